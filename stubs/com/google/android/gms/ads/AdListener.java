// Stand-in for the Google Mobile Ads SDK (an ad service): no ad is ever served, so these are
// never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
