// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here: never has an ad.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The SDK's "no fill" code: the only answer this stand-in gives. */
    public static final int NO_FILL = 3;

    /**
     * The SDK exposes this through getCode() instead.
     */
    public final int code;

    public LoadAdError(int code) {
        this.code = code;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL);
    }
}
