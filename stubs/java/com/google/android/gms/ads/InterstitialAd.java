// Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here: never has an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads always fail, so it is never loaded and show() has nothing to show. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fetches and ignores the unit id, whereas the SDK throws if the id is unset.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
    }
}
