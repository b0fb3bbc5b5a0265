/*
 * Robolectric tests of the frame grid and the banner choice. The first test checks that the grid
 * holds one child per frame/ asset. It then checks that tapping position 1 puts that frame in
 * MainActivity.bitmap and opens EditActivity. The second test stores two different ads statuses
 * and checks which banner view class is added first.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theGridShowsEachFrameAndATapOpensTheEditorWithIt() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.Frm_lst);
        String[] frames = main.getAssets().list("frame");
        // getChildCount counts only laid-out rows, so this holds only while every frame fits on
        // the test screen.
        assertEquals(frames.length, grid.getChildCount());

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(BitmapFactory.decodeStream(main.getAssets().open("frame/" + frames[1])).sameAs(MainActivity.bitmap));
        assertEquals(EditActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adsStatusZeroPicksTheAdMobBannerAndAnythingElseFacebook() {
        SharedPrefernceUtility prefs = new SharedPrefernceUtility(RuntimeEnvironment.getApplication());
        // The status is stored before the activity is built, because the banner is chosen during
        // setup.
        prefs.setAdsStaus("0");
        LinearLayout banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        prefs.setAdsStaus("1");
        banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.banner_container);
        // "1" stands for any status other than "0", which picks the com.facebook.ads banner.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
