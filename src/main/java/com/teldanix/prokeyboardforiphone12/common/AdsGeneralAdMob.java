/*
 * Loads and shows banner, native and interstitial ads through a singleton that getInstance creates
 * lazily. Banners and native ads are built on each call into the views the caller passes, and the
 * placeholder text is hidden once content arrives. The interstitial lives in a static field, and
 * displayAdMobInterstitial can only show it after loadAdMobInterstitial has created and loaded it;
 * otherwise the caller simply continues. When an interstitial closes, the callback runs, a new ad
 * is requested, and setDelayAdMob blocks further interstitials for the stored number of seconds.
 */
package com.teldanix.prokeyboardforiphone12.common;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.teldanix.prokeyboardforiphone12.R;

/**
 * Shared helper for banner, interstitial and native ads. Unless getAdMobShowStatus() is 1, each
 * load call does nothing and displayAdMobInterstitial runs its callback at once.
 */
public class AdsGeneralAdMob {
    /**
     * The native ad currently on screen; it is destroyed when a newer one replaces it.
     */
    private UnifiedNativeAd adMobNativeAd;
    /**
     * Static, so it outlives activities and every display call shares the same loaded ad.
     */
    public static InterstitialAd interstitialAdMob;
    /**
     * Built by loadAdMobInterstitial and reused for every reload after that.
     */
    public AdRequest adRequestAdMob;
    public static AdsGeneralAdMob mInstance;
    /**
     * Holds the caller's callback only while an interstitial is showing; it is set to null after
     * running so that onAdClosed cannot run it twice.
     */
    public AdsCallback myCallback;

    /**
     * False during the cool-down started by setDelayAdMob; while false, displayAdMobInterstitial
     * skips the ad and runs the callback at once.
     */
    public boolean isShowAdMob = true;

    /**
     * Hides the placeholder and shows the frame before inflating; the frame is emptied first so
     * only one native view is ever attached.
     */
    private void showNativeAd(TextView adNotloading, FrameLayout adFram,  Activity activity, final UnifiedNativeAd nativeAd) {
        if (adMobNativeAd != null) {
            adMobNativeAd.destroy();
        }
        adMobNativeAd = nativeAd;

        adNotloading.setVisibility(View.GONE);
        adFram.setVisibility(View.VISIBLE);
        // Inflated with a null parent because adFram.addView attaches it below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native, null);
        populateUnifiedNativeAdView(nativeAd, adView);
        adFram.removeAllViews();
        adFram.addView(adView);
    }

    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.

        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline and media content are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps each missing asset's space so the layout does not shift; only the
            // icon uses GONE.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.

        adView.setNativeAd(nativeAd);
    }

    /**
     * Created on first call and kept in a static field, so isShowAdMob and myCallback are shared
     * by all callers.
     */
    public static AdsGeneralAdMob getInstance() {
        if (mInstance == null) {
            mInstance = new AdsGeneralAdMob();
        }
        return mInstance;
    }
    public void loadAdMobBanner(Activity activity, final TextView textView, final LinearLayout adMobBanner) {

        if (AdPlacementPreferences.getAdMobShowStatus()==1) {
            // A new AdView is added on every call, so calling this twice on the same layout stacks
            // two banners.
            AdView adViewAdMobBanner = new AdView(activity);

            adViewAdMobBanner.setAdSize(AdSize.BANNER);
            adViewAdMobBanner.setAdUnitId((AdPlacementPreferences.getAdMobBanner()));
            adMobBanner.addView(adViewAdMobBanner);
            AdRequest adRequest = new AdRequest.Builder().build();
            adViewAdMobBanner.loadAd(adRequest);

            // The banner container is shown only on a successful load; a failure leaves the
            // placeholder text visible.
            adViewAdMobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    textView.setVisibility(View.GONE);
                    adMobBanner.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void enableShowAdMob() {
        isShowAdMob = true;
    }

    /**
     * The callback runs exactly once: with ads off, immediately; with show status 1, either
     * immediately or, after an ad is shown, from onAdClosed.
     */
    public void displayAdMobInterstitial(AdsCallback callback) {
        if (AdPlacementPreferences.getAdMobShowStatus()==1) {
            myCallback=callback;

            if (!isShowAdMob) {
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback=null;
                }
                return;
            }
            // Three cases: if loaded, show the ad and keep the callback for onAdClosed; if still
            // loading, continue at once; if idle (never loaded, or the load failed), start a new
            // load and continue at once.
            if (interstitialAdMob != null) {
                if (interstitialAdMob.isLoaded()) {
                    // The callback stays in myCallback and runs only when onAdClosed fires.
                    interstitialAdMob.show();
                } else if (interstitialAdMob.isLoading()) {
                    if (myCallback != null) {
                        myCallback.callbackCall();
                        myCallback=null;
                    }
                } else {
                    interstitialAdMob.loadAd(adRequestAdMob);
                    if (myCallback != null) {
                        myCallback.callbackCall();
                        myCallback=null;
                    }
                }
            } else {
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback=null;
                }

            }
        } else if (callback != null) {
            // With ads off, myCallback is left untouched and the callback runs directly.
            callback.callbackCall();
        }
    }
    /**
     * Example: a stored counter of 5 keeps isShowAdMob false for 5 × 1000 = 5000 ms; new Handler()
     * binds to the Looper of the calling thread, which here is the thread that delivered
     * onAdClosed.
     */
    public void setDelayAdMob(){
        isShowAdMob=false;
        new Handler().postDelayed(this::enableShowAdMob, AdPlacementPreferences.getAdMobAdsCounter() * 1000);
    }
    public void loadAdMobInterstitial(Activity activity) {
        // Created even when ads are off, but then it gets no unit id, load or listener. It is kept
        // in a static field, so it holds the application context, not the activity.
        interstitialAdMob = new InterstitialAd(activity.getApplicationContext());
        if (AdPlacementPreferences.getAdMobShowStatus()==1) {
            interstitialAdMob.setAdUnitId(AdPlacementPreferences.getAdMobInterstitial());
            adRequestAdMob = new AdRequest.Builder().build();
            interstitialAdMob.loadAd(adRequestAdMob);
            interstitialAdMob.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Runs the deferred callback before the next load starts, so the caller
                    // resumes as soon as the ad is dismissed.
                    if (myCallback != null) {
                        myCallback.callbackCall();
                        myCallback=null;
                    }
                    // Reuses adRequestAdMob so that the next display call finds an ad that is
                    // loaded or loading.
                    interstitialAdMob.loadAd(adRequestAdMob);
                    // The cool-down starts only after a shown ad closes; interstitials skipped for
                    // any other reason set no delay.
                    setDelayAdMob();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }
            });
        }
    }
    /**
     * Each call builds its own AdLoader; a successful load replaces whatever the frame showed, and
     * a failed one leaves textView visible.
     */
    public void loadAdMobNative(Activity activity, TextView textView, FrameLayout adMobnative) {
        if (AdPlacementPreferences.getAdMobShowStatus()==1) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, AdPlacementPreferences.getAdMobNative());
            // The lambda captures this call's views, so each native ad lands in the frame that
            // requested it.
            builder.forUnifiedNativeAd(nativeAd -> showNativeAd(textView, adMobnative, activity, nativeAd));
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

            }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Implemented by callers to continue their flow after an interstitial closes, or at once when
     * no interstitial is shown.
     */
    public interface AdsCallback {
        void callbackCall();
    }
}
