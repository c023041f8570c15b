/*
 * A start-up screen that, when a network is active, reads one snapshot of the remote database root
 * into AdPlacementPreferences. After a 3 second delay it opens either the permission screen or the
 * enable screen, and it also starts loading an interstitial ad. With no active network it shows a
 * dialog that cannot be dismissed: retry repeats the connectivity check, and cancel closes the
 * app's activities in the task. Control runs from onCreate to getConnectivityStatusString, then
 * DataGet, then the listener, then goNext and finally openNextScreen. The shared Handler lets
 * onDestroy drop a navigation that is still pending.
 */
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * A single database handle, assigned once in the static initializer when the class loads and
     * shared by every instance.
     */
    public static FirebaseDatabase firebaseDatabase;
    /**
     * Created while the activity is constructed on the main thread, so its delayed posts run on
     * the main looper.
     */
    private final Handler nextScreenHandler = new Handler();

    private void DataGet() {
        // Every key is read and turned into text. A missing key, or AdMobAdsCounter or
        // AdMobShowStatus not holding integer text, stops the reading there: the keys read before
        // it are kept and the app still moves on.
        firebaseDatabase.getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {

                    //--------------- AdMob Ads -----------------

                    AdPlacementPreferences.setAdMobAdsCounter(Integer.parseInt(snapshot.child("AdMobAdsCounter").getValue().toString()));
                    AdPlacementPreferences.setAdMobBanner(snapshot.child("AdMobBanner").getValue().toString());
                    AdPlacementPreferences.setAdMobInterstitial(snapshot.child("AdMobInterstitial").getValue().toString());
                    AdPlacementPreferences.setAdMobNative(snapshot.child("AdMobNative").getValue().toString());
                    AdPlacementPreferences.setAdMobRewarded(snapshot.child("AdMobRewarded").getValue().toString());
                    AdPlacementPreferences.setAdMobAppOpen(snapshot.child("AdMobAppOpen").getValue().toString());
                    // A worked case: if AdMobShowStatus holds "on", parseInt throws, and every
                    // ForceDownload and MoreApp key keeps its earlier value.
                    AdPlacementPreferences.setAdMobShowStatus(Integer.parseInt(snapshot.child("AdMobShowStatus").getValue().toString()));

                    AdPlacementPreferences.setForceDownloadLink(snapshot.child("ForceDownloadLink").getValue().toString());
                    AdPlacementPreferences.setForceDownloadPackageName(snapshot.child("ForceDownloadPackageName").getValue().toString());

                    AdPlacementPreferences.setMoreAppIcon1(snapshot.child("MoreAppIcon1").getValue().toString());
                    AdPlacementPreferences.setMoreAppName1(snapshot.child("MoreAppName1").getValue().toString());
                    AdPlacementPreferences.setMoreAppFeature1(snapshot.child("MoreAppFeature1").getValue().toString());
                    AdPlacementPreferences.setMoreAppLink1(snapshot.child("MoreAppLink1").getValue().toString());

                    AdPlacementPreferences.setMoreAppIcon2(snapshot.child("MoreAppIcon2").getValue().toString());
                    AdPlacementPreferences.setMoreAppName2(snapshot.child("MoreAppName2").getValue().toString());
                    AdPlacementPreferences.setMoreAppFeature2(snapshot.child("MoreAppFeature2").getValue().toString());
                    AdPlacementPreferences.setMoreAppLink2(snapshot.child("MoreAppLink2").getValue().toString());

                    AdPlacementPreferences.setMoreAppIcon3(snapshot.child("MoreAppIcon3").getValue().toString());
                    AdPlacementPreferences.setMoreAppName3(snapshot.child("MoreAppName3").getValue().toString());
                    AdPlacementPreferences.setMoreAppFeature3(snapshot.child("MoreAppFeature3").getValue().toString());
                    AdPlacementPreferences.setMoreAppLink3(snapshot.child("MoreAppLink3").getValue().toString());

                    AdPlacementPreferences.setMoreAppIcon4(snapshot.child("MoreAppIcon4").getValue().toString());
                    AdPlacementPreferences.setMoreAppName4(snapshot.child("MoreAppName4").getValue().toString());
                    AdPlacementPreferences.setMoreAppFeature4(snapshot.child("MoreAppFeature4").getValue().toString());
                    AdPlacementPreferences.setMoreAppLink4(snapshot.child("MoreAppLink4").getValue().toString());
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }

                // This call sits after the try, so navigation is scheduled even when reading
                // stopped partway.
                goNext();

                // Loading starts only after the ad ids above have been stored in
                // AdPlacementPreferences.
                AdsGeneralAdMob.getInstance().loadAdMobInterstitial(SplashScreenActivity.this);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancel, the next screen is scheduled once, without a new fetch, and the
                // interstitial is set up as on success.
                goNext();

                AdsGeneralAdMob.getInstance().loadAdMobInterstitial(SplashScreenActivity.this);
            }
        });
    }

    private void closeAppFromDialog(Dialog dialog, View view) {
        dialog.dismiss();
        // finishAffinity finishes this activity and the activities below it in the same task that
        // share its affinity.
        finishAffinity();
    }

    private void retryConnection(Dialog dialog, View view) {
        dialog.dismiss();
        // Dismisses the dialog and repeats the check. If there is still no network, a new dialog
        // appears; if there is one, the fetch starts.
        getConnectivityStatusString(getApplicationContext());
    }

    private void openNextScreen() {
        // If any required permission is missing, PermissionActivity opens; otherwise
        // EnableSwitchActivity opens. finish then removes the splash screen from the back stack.
        if (!needPermissionCheck()) {
            startActivity(new Intent(getApplicationContext(), EnableSwitchActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PermissionActivity.class));
        }

        finish();
    }

    private String getConnectivityStatusString(Context context) {
        // The returned label is ignored by the callers shown here. What matters is the side
        // effect: a fetch when a network is active, or the dialog when none is.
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
            // With no active network, the dialog is shown and the method returns the no-internet
            // text below.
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
        // The transparent window background lets the shape of the dialog's own layout show
        // through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // A window feature has to be requested before content is set, and Android throws
            // otherwise, so the call is wrapped in try.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.dialog_network);
        // Back presses and outside taps cannot dismiss the dialog; only the two buttons leave it.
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
        // Below API 23 (M) every clause is false, so the result is false. On API 23 and above, any
        // one missing permission gives true: for example, storage granted but RECORD_AUDIO denied
        // returns true.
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

        // Installs a VM policy with no checks enabled, replacing any earlier policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        getConnectivityStatusString(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Drops a pending openNextScreen so that no activity is started after this one is
        // destroyed.
        nextScreenHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    static {

        firebaseDatabase = FirebaseDatabase.getInstance("https://sample-app.firebase.example/");

    }
}
