/*
 * Static bitmap helpers that do not depend on each other. One fits a bitmap into a screen-sized
 * box while keeping its aspect ratio. Others convert dp to pixels, pin one bitmap into the
 * bottom-right corner of another, and trim fully transparent borders. A private helper computes a
 * whole-number downsampling factor. Scaling uses createScaledBitmap without filtering.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

public class ImageUtils {

        /**
         * Returns the largest whole n with n * maxDim not above the longer side, at least 1. For
         * cx 1000, cy 600 and maxDim 300: 900 fits and 1200 does not, so 3. For a longer side
         * under maxDim the loop backs off to 0 and 1 is returned. With maxDim 0 the test never
         * passes, and Integer.MAX_VALUE comes back.
         */
        private static int getClosestResampleSize(int cx, int cy, int maxDim) {
            int max = Math.max(cx, cy);

            int resample;
            for (resample = 1; resample < Integer.MAX_VALUE; resample++) {
                if (resample * maxDim > max) {
                    resample--;
                    break;
                }
            }

            if (resample > 0) {
                return resample;
            }
            return 1;
        }


    /**
     * Picks a target size from the bitmap's own ratios rat1 (width/height) and rat2 (height/width)
     * and scales once at the end; the first branch that matches, in width, height, fits-already
     * order, decides the size.
     */
    public static Bitmap resizeBitmap (Bitmap bm,int screenWidth,int screenHeight){

        float currentWidth = bm.getWidth();
        float currentHeight = bm.getHeight();

        float rat1 = currentWidth/currentHeight;
        float rat2 = currentHeight/currentWidth;

        int nwidth = 0;
        int nheight = 0;

        int wd = screenWidth;
        int he = screenHeight;
        Log.i("testings",wd+"  "+he+"  and  "+currentWidth+"  "+currentHeight);

        // Too wide: the width is set to the screen width and the height follows; if that height is
        // over the screen height, the height is pinned instead. For 2000x1000 on a 1080x1920
        // screen, cal is 540, so the result is 1080x540.
        if(currentWidth > wd){
            int cal = (int)(rat2 * wd);
            Log.i("testings","if (wd > wr) "+wd+"  "+cal);

            if(cal > he){
                int cal2 = (int)(he * rat1);
                Log.i("testings","  if (he > hr) "+cal2+"  "+he);

                nwidth = cal2;
                nheight = he;
            }else{
                Log.i("testings"," in else "+wd+"  "+cal);
                nwidth = wd;
                nheight = cal;
            }

        }else if(currentHeight > he ){

            // Fits in width but is too tall: the height is pinned to the screen height and the
            // width follows, unless that width is over the screen width.
            int cal = (int)(rat1 * he);
            Log.i("testings","  if (he > hr) "+cal+"  "+he);
            if(cal > wd){
                int cal2 = (int)(wd * rat2);
                nwidth = wd;
                nheight = cal2;
            }else{
                Log.i("testings"," in else "+cal+"  "+he);
                nwidth = cal;
                nheight = he;
            }

        }else{

            // Already fits: it is scaled up, not left alone. Above a 0.75 width/height ratio the
            // width fills the screen; below about 0.667 (rat2 over 1.5) the height fills it; in
            // between the width fills it. A 400x300 bitmap on 1080x1920 becomes 1080x810.
            if(rat1 > 0.75f){
                int cal2 = (int)(wd * rat2);
                nwidth = wd;
                nheight = cal2;

                Log.i("testings"," if (rat1 > .75f) ");
            }else if(rat2 > 1.5f){
                int cal = (int)(rat1 * he);
                nwidth = cal;
                nheight = he;
                Log.i("testings"," if (rat2 > 1.5f) ");

            }else{
                int cal2 = (int)(wd * rat2);

                nwidth = wd;
                nheight = cal2;
                Log.i("testings"," in else ");
            }
        }

        return Bitmap.createScaledBitmap(bm,nwidth,nheight, false);
    }

    /**
     * Uses the system display density, not the given context; 10 dp at density 2.0 gives 20, and
     * fractions are truncated.
     */
    public static int dpToPx(Context context,int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * Returns a new bitmap the size of bmp1, with bmp1 drawn first and bmp2 drawn so its
     * bottom-right corner meets bmp1's. For bmp1 1000x800 and bmp2 500x200 nothing is scaled and
     * bmp2 lands at (500, 600).
     */
    public static Bitmap mergelogo(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        float currentWidth = bmp1.getWidth();
        float currentHeight = bmp1.getHeight();

        float currentBmpWidth = bmp2.getWidth();
        float currentBmpHeight = bmp2.getHeight();
        float rat1 = currentBmpWidth / currentBmpHeight;
        float rat2 = currentBmpHeight / currentBmpWidth;

        // A wider bmp2 is shrunk to bmp1's width; only if it is not wider, a taller bmp2 is shrunk
        // to bmp1's height; both keep bmp2's aspect ratio.
        if (currentBmpWidth > currentWidth) {
            bmp2 = Bitmap.createScaledBitmap(bmp2, (int) currentWidth, (int) (currentWidth * rat2), false);
        } else if (currentBmpHeight > currentHeight) {
            bmp2 = Bitmap.createScaledBitmap(bmp2, (int) (currentHeight * rat1), (int) currentHeight, false);
        }

        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, 0, 0, null);
        canvas.drawBitmap(bmp2, bmp1.getWidth() - bmp2.getWidth(), bmp1.getHeight() - bmp2.getHeight(), null);
        return bmOverlay;
    }

    /**
     * Scans every pixel with getPixel, so cost grows with width times height, and returns the
     * smallest rectangle holding every pixel whose alpha is above zero.
     */
    public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        // The minimums start past the far edge and the maximums at -1, so the first visible pixel
        // sets all four; if only (3, 5) is visible the result is the 1x1 bitmap at (3, 5).
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for(int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for(int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // Shifts the packed ARGB int down 24 bits and masks to get alpha, 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if(alpha > 0)   // pixel is not 100% transparent
                {
                    if(x < minX)
                        minX = x;
                    if(x > maxX)
                        maxX = x;
                    if(y < minY)
                        minY = y;
                    if(y > maxY)
                        maxY = y;
                }
            }
        }
        if((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

}
