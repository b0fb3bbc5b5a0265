// Stand-in for the Facebook Audience Network SDK (an ad service): no ad is ever served.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
