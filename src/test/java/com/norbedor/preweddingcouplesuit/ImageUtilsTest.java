package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    private static Bitmap bitmap(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void resizeFitsThePictureToTheScreenKeepingItsShape() {
        // Too wide: fit the width.
        assertSize(108, 54, ImageUtils.resizeBitmap(bitmap(200, 100, Color.RED), 108, 192));
        // Too wide, and still too tall at that width: fit the height.
        assertSize(96, 192, ImageUtils.resizeBitmap(bitmap(200, 400, Color.RED), 108, 192));
        // Only too tall: fit the height.
        assertSize(48, 192, ImageUtils.resizeBitmap(bitmap(100, 400, Color.RED), 108, 192));
        // Smaller than the screen: grown to the width, or to the height when it is tall.
        assertSize(108, 54, ImageUtils.resizeBitmap(bitmap(20, 10, Color.RED), 108, 192));
        // 10x20 at width 108 would be 216 tall, so the height wins: 96x192.
        assertSize(96, 192, ImageUtils.resizeBitmap(bitmap(10, 20, Color.RED), 108, 192));
        // 30x40 at width 108 is 144 tall and fits.
        assertSize(108, 144, ImageUtils.resizeBitmap(bitmap(30, 40, Color.RED), 108, 192));
    }

    @Test
    public void cropKeepsTheSmallestRectangleHoldingEveryVisiblePixel() {
        Bitmap bitmap = bitmap(10, 10, Color.TRANSPARENT);
        // A fully transparent bitmap crops to null.
        assertNull(ImageUtils.CropBitmapTransparency(bitmap));
        bitmap.setPixel(2, 3, Color.RED);
        bitmap.setPixel(5, 7, Color.BLUE);
        Bitmap cropped = ImageUtils.CropBitmapTransparency(bitmap);
        // Visible pixels span x 2..5 and y 3..7 inclusive, giving 4x5.
        assertSize(4, 5, cropped);
        // The two set pixels end up in opposite corners.
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertEquals(Color.BLUE, cropped.getPixel(3, 4));
    }
}
