/*
 * Checks that each of the home screen's two buttons starts its own activity: btn_start opens
 * MainActivity and btn_creation opens My_Creation_Activity.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void itsTwoControlsOpenTheFrameGridAndMyCreations() {
        Activity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The first intent was already removed by getNextStartedActivity, so this check sees only
        // the second click's intent.
        home.findViewById(R.id.btn_creation).performClick();
        assertEquals(My_Creation_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
