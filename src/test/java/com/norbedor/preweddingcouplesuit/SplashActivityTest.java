/*
 * Launches the app the way the launcher does and checks the splash screen's ad-configuration fetch
 * against local HTTP servers whose address is written into Util.url before launch. When the answer
 * has status "1" and the ids from ads.json, the app reaches StartActivity and keeps each of the
 * seven ids in SharedPrefernceUtility. A 500 or an answer with an empty ads object still leads to
 * StartActivity. A status other than "1" starts nothing and stores nothing. With no active
 * network, a toast appears after a delay and nothing starts. Replies that arrive off the main
 * thread are picked up by TestLoop polling the main looper.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import adserver.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app as Android does: the launcher intent that the manifest declares. */
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the class from the launch intent makes the test follow whichever activity is
        // declared as the launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(main, launcher).setup().get();
        // Advancing the main looper clock by 1500 ms runs every post delayed up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    /** The seven values that the stand-in serves. */
    private static String ads() throws Exception {
        // The relative path is resolved against the working directory, so the run must start in
        // the folder that contains it.
        return new String(Files.readAllBytes(Paths.get("stubs", "adserver", "ads.json")), "UTF-8");
    }

    @Test
    public void startFetchesTheAdConfigurationAndOpensHome() throws Exception {
        // Port 0 lets the system pick any free port, which url() then reports.
        AdConfigServer server = new AdConfigServer(0);
        try {
            // The address is set before launch so the splash screen's request reaches this server.
            Util.url = server.url();
            Activity splash = launch();
            Intent home = TestLoop.idleUntil(() -> shadowOf(splash).getNextStartedActivity());
            assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            JSONObject ads = new JSONObject(ads());
            SharedPrefernceUtility prefs = new SharedPrefernceUtility(splash);
            // Each key in ads.json maps to one getter, so every one of the seven values must have
            // arrived and been stored.
            assertEquals(ads.getString("banner"), prefs.getbannerid());
            assertEquals(ads.getString("interstrial"), prefs.getintertialid());
            assertEquals(ads.getString("fb_banner"), prefs.getFBbannerid());
            assertEquals(ads.getString("fb_interstrial"), prefs.getFBintertialid());
            assertEquals(ads.getString("native"), prefs.getFbnative());
            assertEquals(ads.getString("g_app_id"), prefs.getAppid());
            assertEquals(ads.getString("ads_status"), prefs.getAdsStaus());

            // Building the home screen from the received intent checks that it sets up without
            // throwing.
            Robolectric.buildActivity(StartActivity.class, home).setup();
            System.out.println("Home screen reached: " + home.getComponent().getShortClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineShowsTheToastAfterTheDelayAndStays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network info makes the connectivity manager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No toast at 1400 ms and one at 1500 ms places the delay in the range above 1400 ms and
        // up to 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A local server that answers every request with this code and body, and marks it answered. */
    private static HttpServer answering(int code, String text, AtomicBoolean answered) throws Exception {
        byte[] body = text.getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The length argument is the byte count of the UTF-8 body, not the character count of
            // the text.
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // The flag is set only after the exchange is closed, so a waiting test sees it only
            // once the reply has been fully sent.
            answered.set(true);
        });
        server.start();
        // The root context accepts any path, so the /ads suffix only matches the shape of
        // AdConfigServer.url().
        Util.url = "http://localhost:" + server.getAddress().getPort() + "/ads";
        return server;
    }

    @Test
    public void aServerErrorOrAnUnreadableAnswerStillOpensHome() throws Exception {
        // The first case is a 500 with a plain-text body. The second is a 200 with status "1"
        // whose ads object holds no ids.
        for (String[] answer : new String[][] {{"500", "error"}, {"200", "{\"status\":\"1\",\"ads\":{}}"}}) {
            HttpServer server = answering(Integer.parseInt(answer[0]), answer[1], new AtomicBoolean());
            try {
                Activity splash = launch();
                Intent home = TestLoop.idleUntil(() -> shadowOf(splash).getNextStartedActivity());
                // The body is the failure message, so a failure names which case opened nothing.
                assertNotNull(answer[1], home);
                assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
            } finally {
                server.stop(0);
            }
        }
    }

    @Test
    public void anAnswerWhoseStatusIsNotOneOpensNothing() throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        // The full set of ids is sent, so nothing being stored can only come from the status of
        // "0".
        HttpServer server = answering(200, "{\"status\":\"0\",\"ads\":" + ads() + "}", answered);
        try {
            Activity splash = launch();
            // The wait first lasts until the server has answered, so the checks below do not pass
            // just because the request was never sent.
            TestLoop.idleUntil(() -> answered.get() ? true : null);
            // Then for about one more second the looper is drained, giving the reply time to be
            // handled on the main thread before the test asserts that nothing started.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull(shadowOf(splash).getNextStartedActivity());
            // The banner id from the answer was not saved to preferences.
            assertEquals("", new SharedPrefernceUtility(splash).getbannerid());
        } finally {
            server.stop(0);
        }
    }
}
