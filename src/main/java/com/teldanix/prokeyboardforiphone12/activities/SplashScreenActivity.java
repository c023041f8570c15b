package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import c.c.d.v.c_2;
import c.c.d.v.d_2;
import c.c.d.v.i;
import c.c.d.v.w;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;

/**
 * Entry screen. It checks connectivity, loads remote ad and promotion values into
 * AdPlacementPreferences, then opens the next screen after a delay.
 */
public class SplashScreenActivity extends AppCompatActivity {

    public static i firebaseDatabase;
    private final Handler nextScreenHandler = new Handler();

    private void DataGet() {
        // Every key is read and turned into text. A missing key, or AdMobAdsCounter or
        // AdMobShowStatus not holding integer text, stops the reading there: the keys read before
        // it are kept and the app still moves on.
        firebaseDatabase.k().c(new w() {
            @Override
            public void onDataChange(@NonNull c_2 snapshot) {
                try {

                    //--------------- AdMob Ads -----------------

                    AdPlacementPreferences.setAdMobAdsCounter(Integer.parseInt(snapshot.b("AdMobAdsCounter").i().toString()));
                    AdPlacementPreferences.setAdMobBanner(snapshot.b("AdMobBanner").i().toString());
                    AdPlacementPreferences.setAdMobInterstitial(snapshot.b("AdMobInterstitial").i().toString());
                    AdPlacementPreferences.setAdMobNative(snapshot.b("AdMobNative").i().toString());
                    AdPlacementPreferences.setAdMobRewarded(snapshot.b("AdMobRewarded").i().toString());
                    AdPlacementPreferences.setAdMobAppOpen(snapshot.b("AdMobAppOpen").i().toString());
                    AdPlacementPreferences.setAdMobShowStatus(Integer.parseInt(snapshot.b("AdMobShowStatus").i().toString()));

                    AdPlacementPreferences.setForceDownloadLink(snapshot.b("ForceDownloadLink").i().toString());
                    AdPlacementPreferences.setForceDownloadPackageName(snapshot.b("ForceDownloadPackageName").i().toString());

                    AdPlacementPreferences.setMoreAppIcon1(snapshot.b("MoreAppIcon1").i().toString());
                    AdPlacementPreferences.setMoreAppName1(snapshot.b("MoreAppName1").i().toString());
                    AdPlacementPreferences.setMoreAppFeature1(snapshot.b("MoreAppFeature1").i().toString());
                    AdPlacementPreferences.setMoreAppLink1(snapshot.b("MoreAppLink1").i().toString());

                    AdPlacementPreferences.setMoreAppIcon2(snapshot.b("MoreAppIcon2").i().toString());
                    AdPlacementPreferences.setMoreAppName2(snapshot.b("MoreAppName2").i().toString());
                    AdPlacementPreferences.setMoreAppFeature2(snapshot.b("MoreAppFeature2").i().toString());
                    AdPlacementPreferences.setMoreAppLink2(snapshot.b("MoreAppLink2").i().toString());

                    AdPlacementPreferences.setMoreAppIcon3(snapshot.b("MoreAppIcon3").i().toString());
                    AdPlacementPreferences.setMoreAppName3(snapshot.b("MoreAppName3").i().toString());
                    AdPlacementPreferences.setMoreAppFeature3(snapshot.b("MoreAppFeature3").i().toString());
                    AdPlacementPreferences.setMoreAppLink3(snapshot.b("MoreAppLink3").i().toString());

                    AdPlacementPreferences.setMoreAppIcon4(snapshot.b("MoreAppIcon4").i().toString());
                    AdPlacementPreferences.setMoreAppName4(snapshot.b("MoreAppName4").i().toString());
                    AdPlacementPreferences.setMoreAppFeature4(snapshot.b("MoreAppFeature4").i().toString());
                    AdPlacementPreferences.setMoreAppLink4(snapshot.b("MoreAppLink4").i().toString());
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }

                // Navigation is only scheduled here, 3000 ms later. The interstitial load below
                // therefore starts during that wait.
                goNext();

                AdsGeneralAdMob.getInstance().loadAdMobInterstitial(SplashScreenActivity.this);
            }

            @Override
            public void onCancelled(@NonNull d_2 error) {
                // On cancel, the next screen is scheduled once, without a new fetch, and the
                // interstitial is set up as on success.
                goNext();

                AdsGeneralAdMob.getInstance().loadAdMobInterstitial(SplashScreenActivity.this);
            }
        });
    }

    private void closeAppFromDialog(Dialog dialog, View view) {
        dialog.dismiss();
        // finishAffinity closes every activity in this task, not just the splash.
        finishAffinity();
    }

    private void retryConnection(Dialog dialog, View view) {
        dialog.dismiss();
        // Retry repeats the whole check. With a network present, this starts a fresh fetch.
        getConnectivityStatusString(getApplicationContext());
    }

    private void openNextScreen() {
        // Any missing permission routes to PermissionActivity, otherwise EnableSwitchActivity.
        // finish removes the splash from the back stack.
        if (!needPermissionCheck()) {
            startActivity(new Intent(getApplicationContext(), EnableSwitchActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
        }

        finish();
    }

    private String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                DataGet();
                return "Wifi enabled";
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                DataGet();
                return "Mobile data enabled";
            }
            // Any other connected type, such as ethernet or a VPN, fetches too.
            DataGet();
            return null;
        } else {
            // With no active network, a blocking dialog is shown instead of fetching.
            dialogNoInternet();
        }
        return "No internet is available";
    }

    private void goNext() {
        // 3000 ms delay on the main looper; none once the user has left, and onDestroy drops one
        // still waiting.
        if (!isFinishing()) {
            nextScreenHandler.postDelayed(() -> openNextScreen(), 3000);
        }
    }

    public void dialogNoInternet() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // This must run before setContentView. Any exception is logged and the dialog is still
            // shown.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_network);
        // Back cannot dismiss the dialog, so the user must pick Retry or Cancel.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            closeAppFromDialog(dialog, v);
        });
        dialog.findViewById(R.id.tvRetry).setOnClickListener(v -> {
            retryConnection(dialog, v);
        });
        dialog.show();
    }

    @SuppressLint("WrongConstant")
    public boolean needPermissionCheck() {
        // True when, on API 23 or later, read storage, write storage or record audio is not
        // granted. Below API 23 it is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationContext().checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen_activity);

        // Installs a VM policy built with no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        getConnectivityStatusString(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        nextScreenHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    static {

        // Created once when the class loads and shared by every instance.
        firebaseDatabase = i.j("https://sample-app.firebase.example/");

    }
}
