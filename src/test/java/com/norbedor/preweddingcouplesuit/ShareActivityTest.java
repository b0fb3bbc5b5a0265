/*
 * Builds the share screen under Robolectric on a freshly saved picture and checks what each of its
 * controls does. Setup writes a 50×50 JPEG into the edit folder and points the static Glob._url
 * and EditActivity2.finalbitmap at it before the activity is created. The tests check three
 * things. A share button for an installed app sends ACTION_SEND with a content URI from the app's
 * FileProvider, while one for an unregistered app starts nothing and shows a toast. The album
 * button opens My_Creation_Activity and finishes. The saving frame, visible after setup, later
 * becomes GONE.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private Activity share;

    @Before
    public void openSharingOnASavedPicture() throws Exception {
        // FileProvider keeps its roots statically, and each test here has its own storage folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The folder sits under external storage with the name from Glob.Edit_Folder_name, and
        // mkdirs creates it because a fresh test storage folder has no subfolders.
        File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        dir.mkdirs();
        File file = new File(dir, "shared.jpg");
        // Both statics are set before the activity is built, so they already hold this picture
        // when its creation callbacks run.
        EditActivity2.finalbitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            EditActivity2.finalbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Glob._url = file.getAbsolutePath();
        share = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void anInstalledAppGetsTheFileAndAMissingOneAToast() throws Exception {
        // With activity checking on, starting an intent that no registered activity resolves
        // throws ActivityNotFoundException instead of being recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(share.getPackageManager());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        packages.addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(whatsapp, filter);

        share.findViewById(R.id.iv_whatsapp).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once.
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // For a package named a.b, the expected authority is a.b.provider.
        assertEquals(share.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/shared.jpg"));

        share.findViewById(R.id.iv_facebook).performClick();
        // No activity was registered for this second package, so nothing is recorded and the toast
        // text is compared verbatim.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumOpensMyCreationsAndCloses() {
        share.findViewById(R.id.album_btn).performClick();
        assertEquals(My_Creation_Activity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void theSavingFrameHidesOnceTheProgressIsFull() throws Exception {
        View frame = share.findViewById(R.id.saveimageframe);
        assertEquals(View.VISIBLE, frame.getVisibility());
        // idleUntil gives up after 200 rounds of 50 ms, about ten seconds, and returns null, which
        // fails assertNotNull if the frame never hides.
        assertNotNull(TestLoop.idleUntil(() -> frame.getVisibility() == View.GONE ? true : null));
    }
}
