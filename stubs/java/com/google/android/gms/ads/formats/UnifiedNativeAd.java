// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here: never has an ad.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Never created by the stand-in (no native ad ever loads); the shape its callers read. */
public abstract class UnifiedNativeAd {
    /** destroy */
    public abstract void b();

    /** advertiser */
    public abstract String e();

    /** body */
    public abstract String f();

    /** call to action */
    public abstract String g();

    /** headline */
    public abstract String i();

    /** icon */
    public abstract Image j();

    /** price */
    public abstract String o();

    /** star rating */
    public abstract Double q();

    /** store */
    public abstract String r();

    public abstract static class Image {
        /** drawable */
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
