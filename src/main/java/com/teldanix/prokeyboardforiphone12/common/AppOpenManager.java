package com.teldanix.prokeyboardforiphone12.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Asks for an app-open ad each time the app comes to the front (its first activity starts) while
 * ads are on, and shows it on the activity in front if one loads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public int startedActivities;
    public boolean isLoadingAd;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    private void fetchAd(Activity activity) {
        if (isLoadingAd || AdPlacementPreferences.getAdMobShowStatus() != 1) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(activity, AdPlacementPreferences.getAdMobAppOpen(), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        isLoadingAd = false;
                        if (currentActivity != null) {
                            ad.show(currentActivity);
                        }
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError error) {
                        isLoadingAd = false;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only the move from background (no started activity) to the front asks for an ad.
        if (startedActivities++ == 0) {
            fetchAd(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
