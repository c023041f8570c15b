/*
 * Lets the user unlock premium themes by watching a rewarded video, and premium wallpapers by
 * installing a promoted app. onCreate shows a native ad and keeps both buttons disabled behind a
 * loader for 5 seconds. When the ad status preference is 1 and themes are still locked, it also
 * prepares and loads a rewarded video. The theme flag KeyboardApp.isCheckTheme is set by the
 * reward callbacks or by unlockTheme, and is persisted under theme_locked. The wallpaper flag is
 * set in onResume once the promoted package is found installed, and both click handlers read these
 * shared static flags to choose between unlocking, showing an ad and saying it is already
 * unlocked.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.teldanix.prokeyboardforiphone12.KeyboardApp;
import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;

public class GetPremiumActivity extends AppCompatActivity {

    /**
     * Both buttons start disabled in onCreate and are enabled together, only by enableButtons.
     */
    public AppCompatTextView btnWatchVideoAd, btnInstallNow;
    public LinearLayout llLoaderLayout;

    /**
     * Created only when ads are on and themes are still locked at onCreate; otherwise it stays
     * null, which is why onDestroy checks it before destroying.
     */
    public RewardedVideoAd rewardedVideoAd;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpremium);

        AdsGeneralAdMob.getInstance().loadAdMobNative(GetPremiumActivity.this,
                findViewById(R.id.tvNativeSpaceForAds),
                findViewById(R.id.flAdMobNative));

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);

        llLoaderLayout = findViewById(R.id.llLoaderLayout);
        // The loader covers the screen from the start until enableButtons hides it.
        llLoaderLayout.setVisibility(View.VISIBLE);

        btnWatchVideoAd = findViewById(R.id.btnWatchVideoAd);
        btnInstallNow = findViewById(R.id.btnInstallNow);

        btnWatchVideoAd.setClickable(false);
        btnWatchVideoAd.setEnabled(false);

        btnInstallNow.setClickable(false);
        btnInstallNow.setEnabled(false);

        // After 5000 ms, enableButtons hides the loader and lets both buttons take taps. The
        // no-argument Handler binds to the looper of the thread running onCreate, the UI thread,
        // so touching views there is allowed.
        new Handler().postDelayed(this::enableButtons, 5000);

        // Only a status of exactly 1 turns on the rewarded path; for any other value
        // onWatchVideoClick unlocks the theme at once without an ad.
        if (AdPlacementPreferences.getAdMobShowStatus() == 1) {

            // If themes are already unlocked no ad object is made, and a tap on the watch button
            // only shows the already-unlocked toast.
            if (!KeyboardApp.isCheckTheme) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {

                    }

                    @Override
                    public void onRewardedVideoAdOpened() {

                    }

                    @Override
                    public void onRewardedVideoStarted() {

                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        // A true flag here means onRewarded or onRewardedVideoCompleted ran for
                        // this video, so the unlock is persisted and announced. A close without a
                        // reward leaves the flag false and falls to the else branch.
                        if (KeyboardApp.isCheckTheme) {
                            KeyboardApp.editor.putBoolean("theme_locked", true);
                            KeyboardApp.editor.apply();

                            View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                            TextView tvToast = myLayout.findViewById(R.id.tvToast);
                            tvToast.setText("Themes Unlock Successfully");
                            Toast toast = new Toast(getApplicationContext());

                            toast.setDuration(Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM, 0, 150);
                            toast.setView(myLayout);
                            toast.show();

                        } else {
                            // Loads a fresh ad after an unrewarded close, so the next tap can show
                            // a video again instead of falling through to the interstitial or
                            // direct unlock.
                            rewardedVideoAd.loadAd(AdPlacementPreferences.getAdMobRewarded(),
                                    new AdRequest.Builder().build());
                        }
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        // Sets only the in-memory flag; writing theme_locked and the toast wait
                        // for onRewardedVideoAdClosed.
                        KeyboardApp.isCheckTheme = true;
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {

                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        // Finishing the video counts as a reward on its own, with the same effect
                        // as onRewarded.
                        KeyboardApp.isCheckTheme = true;
                    }
                });
                // First load; the video is shown only later, from onWatchVideoClick, once isLoaded
                // reports true.
                rewardedVideoAd.loadAd(AdPlacementPreferences.getAdMobRewarded(),
                        new AdRequest.Builder().build());
            }
        }

        btnWatchVideoAd.setOnClickListener(this::onWatchVideoClick);
        btnInstallNow.setOnClickListener(this::onInstallClick);
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity and does not call finish, so this activity is not ended here.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        // The rewarded ad and its listener hold this screen; let them go with it.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back after installing the promoted package unlocks
        // wallpapers without another tap; the flag and wallpaper_locked are rewritten each time.
        if (appInstalled(AdPlacementPreferences.getForceDownloadPackageName())) {
            KeyboardApp.isCheckWallpaper = true;
            KeyboardApp.editor.putBoolean("wallpaper_locked", true);
            KeyboardApp.editor.apply();

            // isFirstRun in the PREFERENCE file defaults to true and is set false after the toast,
            // so the wallpaper message shows only once while that preference is kept.
            SharedPreferences wmbPreference = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
            boolean isFirstRun = wmbPreference.getBoolean("isFirstRun", true);
            if (isFirstRun) {
                View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                TextView tvToast = myLayout.findViewById(R.id.tvToast);
                tvToast.setText("Wallpapers Unlock Successfully");
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 150);
                toast.setView(myLayout);
                toast.show();
                wmbPreference.edit().putBoolean("isFirstRun", false).apply();
            }
        }
    }

    private void enableButtons() {
        // Runs from the delayed post in onCreate: the loader goes away and both buttons become
        // usable at the same moment.
        llLoaderLayout.setVisibility(View.GONE);
        btnWatchVideoAd.setClickable(true);
        btnWatchVideoAd.setEnabled(true);

        btnInstallNow.setClickable(true);
        btnInstallNow.setEnabled(true);
    }

    /**
     * True when the package manager finds the given package; NameNotFoundException is logged and
     * turned into false.
     */
    private boolean appInstalled(String packagename) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Direct unlock for when ads are off or no rewarded video is ready: sets and persists the
     * theme flag, then shows the same toast as the rewarded close path.
     */
    private void unlockTheme() {
        KeyboardApp.isCheckTheme = true;
        KeyboardApp.editor.putBoolean("theme_locked", true);
        KeyboardApp.editor.apply();

        View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView tvToast = myLayout.findViewById(R.id.tvToast);
        tvToast.setText("Themes Unlock Successfully");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(myLayout);
        toast.show();
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onWatchVideoClick(View view) {
        // Order of checks: ads off unlocks at once; already unlocked shows a toast; otherwise a
        // loaded rewarded video is shown, else an interstitial with unlockTheme after it, else
        // unlockTheme alone.
        if (AdPlacementPreferences.getAdMobShowStatus() == 1) {
            if (!KeyboardApp.isCheckTheme) {
                if (rewardedVideoAd.isLoaded()) {
                    // Showing does not unlock; the listener set in onCreate does that when the
                    // video closes after a reward.
                    rewardedVideoAd.show();
                } else {
                    // Whether the interstitial is shown depends on interstitialAdMob.isLoaded(). If
                    // it is shown, unlockTheme runs as its callback. Either way the user is never
                    // left without an unlock.
                    if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
                        AdsGeneralAdMob.getInstance().displayAdMobInterstitial(this::unlockTheme);
                    } else {
                        unlockTheme();
                    }
                }
            } else {
                View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                TextView tvToast = myLayout.findViewById(R.id.tvToast);
                tvToast.setText("You Already Unlocked Premium Theme");
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 150);
                toast.setView(myLayout);
                toast.show();
            }
        } else {
            unlockTheme();
        }
    }

    private void onInstallClick(View view) {
        // While wallpapers are locked, opens the configured download link with ACTION_VIEW; the
        // unlock itself happens later, in onResume, once the package is detected.
        if (!KeyboardApp.isCheckWallpaper) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AdPlacementPreferences.getForceDownloadLink()));
            startActivity(intent);
        } else {
            View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView tvToast = myLayout.findViewById(R.id.tvToast);
            tvToast.setText("You Already Unlocked Premium Wallpaper");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(myLayout);
            toast.show();
        }
    }
}
