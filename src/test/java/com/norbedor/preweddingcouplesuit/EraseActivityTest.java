/*
 * Robolectric tests of the eraser, run on a solid green 200x100 photo placed in
 * EditActivity.gallerybitmap. One test erases a strip down the left edge plus a dot in the centre,
 * then checks the cropped result. The other checks that back leaves both the photo and the result
 * code alone.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {
    private Bitmap photo;
    private Activity eraser;

    @Before
    public void openTheEraserOnAPhoto() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        EditActivity.gallerybitmap = photo;
        eraser = Robolectric.buildActivity(EraseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDragErasesUnderTheFingerAndDoneHandsBackTheCroppedRest() {
        // Fitted to the 320 px wide screen: 320x160, shown as it is.
        assertEquals(320, Glob.intScreenWidth);
        ImageView picture = eraser.findViewById(R.id.img_erase);
        // Down the left edge in steps of 10 px (the finger erases 20 px around it), then a dot
        // in the middle; in the picture's pixels.
        float[] path = new float[36];
        // Seventeen points at x = 0 and y = 0, 10, …, 160 cover the full 160 px height with
        // overlapping circles. The leftmost columns become wholly transparent, so the crop can
        // drop them.
        for (int i = 0; i < 17; i++) {
            path[2 * i + 1] = i * 10;
        }
        // The eighteenth point, (160, 80), is the centre of the 320x160 picture.
        path[34] = 160;
        path[35] = 80;
        // Mapping through the image matrix turns picture pixels into view coordinates, the reverse
        // of what onTouch does.
        picture.getImageMatrix().mapPoints(path);
        picture.dispatchTouchEvent(EditActivityTest.touch(MotionEvent.ACTION_DOWN, path[0], path[1]));
        for (int i = 2; i < path.length; i += 2) {
            picture.dispatchTouchEvent(EditActivityTest.touch(MotionEvent.ACTION_MOVE, path[i], path[i + 1]));
        }

        eraser.findViewById(R.id.erase_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(eraser).getResultCode());
        assertTrue(eraser.isFinishing());
        Bitmap result = EditActivity.gallerybitmap;
        // The height stays 160 because only whole columns at the left were cleared. The centre dot
        // leaves visible pixels above and below it.
        assertEquals(160, result.getHeight());
        assertTrue(result.getWidth() < 320);
        // The top-right pixel lies far from every touch and stays green.
        assertEquals(Color.GREEN, result.getPixel(result.getWidth() - 1, 0));
        // Cropping shifts x left by the removed width, 320 - width. The centre dot at x = 160
        // therefore lands at 160 - (320 - width) and must be fully transparent.
        assertEquals(0, Color.alpha(result.getPixel(160 - (320 - result.getWidth()), 80)));
    }

    @Test
    public void backLeavesWithoutAPicture() {
        eraser.findViewById(R.id.erase_back).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        // assertSame shows the field still holds the very same photo object, so back neither crops
        // nor replaces it.
        assertSame(photo, EditActivity.gallerybitmap);
    }
}
