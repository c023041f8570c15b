/*
 * Permission screen for storage read and write and audio recording. needPermissionCheck reports
 * whether any of the three is still missing on API 23 and above. The permission button either
 * confirms with a custom toast or calls getPermission, which gathers every missing permission into
 * one request. The start button opens EnableSwitchActivity through the interstitial helper once
 * nothing is missing, and otherwise asks for permission by toast. Below API 23 nothing is checked,
 * so start proceeds directly.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Request code attached to the batch request made in getPermission.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // The shared ad helper receives this activity plus the placeholder text view and the frame
        // that hosts the native ad.
        AdsGeneralAdMob.getInstance().loadAdMobNative(this,
                findViewById(R.id.tvNativeSpaceForAds),
                findViewById(R.id.flAdMobNative));

        findViewById(R.id.tvPermission).setOnClickListener(this::onPermissionClicked);
        findViewById(R.id.ivStart).setOnClickListener(this::onStartClicked);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void openEnableSwitch() {
        Intent intent = new Intent(getApplicationContext(), EnableSwitchActivity.class);
        startActivity(intent);
    }

    @TargetApi(VERSION_CODES.M)
    @SuppressLint("WrongConstant")
    private boolean addPermission(final List<String> permissionList, final String permission) {
        // A missing permission is queued and the rationale flag is returned; an already granted
        // one returns true. False therefore means missing with no rationale to show.
        if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(permission);
            return this.shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    private void onPermissionClicked(View view) {
        // When nothing is missing the button just confirms; otherwise it starts the request flow.
        if (!needPermissionCheck()) {
            LayoutInflater inflater = getLayoutInflater();
            View toast_layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView tvToast = toast_layout.findViewById(R.id.tvToast);
            tvToast.setText("Permission granted !");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(toast_layout);
            toast.show();
        } else {
            getPermission();
        }
    }

    private void onStartClicked(View view) {
        if (!needPermissionCheck()) {
            // Navigation to EnableSwitchActivity is passed to the interstitial helper as a
            // callback rather than started here.
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> openEnableSwitch());
        } else {
            LayoutInflater inflater = getLayoutInflater();
            View toast_layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView tvToast = toast_layout.findViewById(R.id.tvToast);
            tvToast.setText("Please give permission !");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(toast_layout);
            toast.show();
        }
    }

    @TargetApi(VERSION_CODES.M)
    public void getPermission() {
        List<String> permissions = new ArrayList<>();
        List<String> message = new ArrayList<>();
        // Each call queues its permission if missing. The message list only records those with no
        // rationale to show and is consulted only for its size below.
        if (!addPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            message.add("Read Storage");
        }
        if (!addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message.add("Write Storage");
        }
        if (!addPermission(permissions, Manifest.permission.RECORD_AUDIO)) {
            message.add("Read Audio");
        }
        // An empty list means all three are already granted, so no request is made.
        if (permissions.size() <= 0) {
            return;
        }
        // Both branches end in a single request for every queued permission. For example, with
        // read storage granted and write storage and audio missing, one request carries both
        // missing permissions.
        if (message.size() > 0) {
            for (int i = 0; i < message.size(); i++) {
                requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                return;
            }
            return;
        }
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
    }

    @SuppressLint("WrongConstant")
    public boolean needPermissionCheck() {
        // Each check is guarded by SDK_INT ≥ M because Context.checkSelfPermission exists from API
        // 23; on older releases the whole expression is false.
        return (VERSION.SDK_INT >= VERSION_CODES.M && getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (VERSION.SDK_INT >= VERSION_CODES.M && getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (VERSION.SDK_INT >= VERSION_CODES.M && getApplicationContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED);
    }
}
