/*
 * Callback that receives the index of a tapped image; EditActivity implements it.
 */
package com.norbedor.preweddingcouplesuit;

public interface FrameClick {
    public void onimageclick(int i);
}
