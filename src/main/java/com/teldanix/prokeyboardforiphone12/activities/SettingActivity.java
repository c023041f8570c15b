/*
 * A settings screen that mirrors five keyboard options between checkboxes, the default
 * SharedPreferences and static flags in Utils, and also shows a remotely configured "more app"
 * card and a native ad. onCreate sets each checkbox from the in-memory Utils flag, not from the
 * stored preferences. A tap on a label then flips its box, stores the new value under that
 * option's key with apply, and copies the value back into Utils, so code reading those flags sees
 * the change at once. The card's icon, name, feature text and link come from
 * AdPlacementPreferences, which SplashScreenActivity fills from the remote database.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Utils;

public class SettingActivity extends AppCompatActivity {
    public CheckBox cbAutoCapitalizationForSetting;
    public CheckBox cbPopupKeyPressForSetting;
    public CheckBox cbSoundKeyPressForSetting;
    public CheckBox cbSuggestionKeyPressForSetting;
    public CheckBox cbVibrateKeyPressForSetting;
    /**
     * One editor, created in onCreate, is shared by every toggle; each toggle puts a single key
     * and then applies it.
     */
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;
    public AppCompatImageView ivMoreAppIcon3;
    public AppCompatTextView tvMoreAppName3, tvMoreAppFeature3;

    private void openMoreAppLink3(View v) {
        // Reads the third promoted app's link at tap time and hands it to the system with
        // ACTION_VIEW, which picks the app that opens it.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(AdPlacementPreferences.getMoreAppLink3())));
    }

    //------------------------ Common Functions ----------------------------//
    private void onBackClicked(View v) {
        finish();
    }

    //---------------------------------- On Click Functions ---------------------------------------//
    private void openKeyboardHeight(View view) {
        startActivity(new Intent(this.getApplicationContext(), KeyboardHeightActivity.class));
    }

    private void toggleSuggestion(View view) {
        // The box is flipped first, so the new state is what gets stored and copied. For example,
        // a checked box becomes unchecked, false is written under suggestionEnable, and
        // Utils.SuggestionView becomes false. apply writes to disk in the background. The four
        // toggles below follow the same three steps.
        this.cbSuggestionKeyPressForSetting.setChecked(!this.cbSuggestionKeyPressForSetting.isChecked());
        this.edit.putBoolean("suggestionEnable", this.cbSuggestionKeyPressForSetting.isChecked());
        this.edit.apply();
        Utils.SuggestionView = this.cbSuggestionKeyPressForSetting.isChecked();
    }

    private void toggleSound(View view) {
        this.cbSoundKeyPressForSetting.setChecked(!this.cbSoundKeyPressForSetting.isChecked());
        this.edit.putBoolean("soundEnable", this.cbSoundKeyPressForSetting.isChecked());
        this.edit.apply();
        Utils.isSoundOn = this.cbSoundKeyPressForSetting.isChecked();
    }

    private void toggleVibrate(View view) {
        this.cbVibrateKeyPressForSetting.setChecked(!this.cbVibrateKeyPressForSetting.isChecked());
        this.edit.putBoolean("vibEnable", this.cbVibrateKeyPressForSetting.isChecked());
        this.edit.apply();
        Utils.isVibrateOn = this.cbVibrateKeyPressForSetting.isChecked();
    }

    private void togglePopup(View view) {
        this.cbPopupKeyPressForSetting.setChecked(!this.cbPopupKeyPressForSetting.isChecked());
        // The popup option is stored under the key prevEnable and drives Utils.isPreviewEnabled.
        this.edit.putBoolean("prevEnable", this.cbPopupKeyPressForSetting.isChecked());
        this.edit.apply();
        Utils.isPreviewEnabled = this.cbPopupKeyPressForSetting.isChecked();
    }

    private void toggleAutoCapitalization(View view) {
        this.cbAutoCapitalizationForSetting.setChecked(!this.cbAutoCapitalizationForSetting.isChecked());
        // Auto-capitalization is stored under capsEnable and drives Utils.isCapsOn.
        this.edit.putBoolean("capsEnable", this.cbAutoCapitalizationForSetting.isChecked());
        this.edit.apply();
        Utils.isCapsOn = this.cbAutoCapitalizationForSetting.isChecked();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ivMoreAppIcon3 = findViewById(R.id.ivMoreAppIcon3);
        tvMoreAppName3 = findViewById(R.id.tvMoreAppName3);
        tvMoreAppFeature3 = findViewById(R.id.tvMoreAppFeature3);
        // Glide loads the icon asynchronously into the image view from whatever value
        // getMoreAppIcon3 holds at this moment.
        Glide.with(getApplicationContext()).load(AdPlacementPreferences.getMoreAppIcon3()).into(ivMoreAppIcon3);
        tvMoreAppName3.setText(AdPlacementPreferences.getMoreAppName3());
        tvMoreAppFeature3.setText(AdPlacementPreferences.getMoreAppFeature3());
        findViewById(R.id.rlMoreApp3).setOnClickListener(v -> {
            openMoreAppLink3(v);
        });
        // The native ad loader receives both the placeholder text view and the frame layout that
        // hosts the ad.
        AdsGeneralAdMob.getInstance().loadAdMobNative(SettingActivity.this, findViewById(R.id.tvNativeSpaceForAds), findViewById(R.id.flAdMobNative));
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            onBackClicked(v);
        });
        // prefs and edit must exist before any toggle can run. The label listeners are attached
        // further down, so no click can reach a toggle earlier.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        this.edit = this.prefs.edit();
        this.cbAutoCapitalizationForSetting = findViewById(R.id.cbAutoCapitalizationForSetting);
        this.cbPopupKeyPressForSetting = findViewById(R.id.cbPopupKeyPressForSetting);
        this.cbVibrateKeyPressForSetting = findViewById(R.id.cbVibrateKeyPressForSetting);
        this.cbSoundKeyPressForSetting = findViewById(R.id.cbSoundKeyPressForSetting);
        this.cbSuggestionKeyPressForSetting = findViewById(R.id.cbSuggestionKeyPressForSetting);
        findViewById(R.id.goKeyboardHeight).setOnClickListener(v -> {
            openKeyboardHeight(v);
        });
        // The initial states come from the Utils flags as they are held in memory, not from a
        // fresh read of the preferences.
        this.cbSuggestionKeyPressForSetting.setChecked(Utils.SuggestionView);
        this.cbSoundKeyPressForSetting.setChecked(Utils.isSoundOn);
        this.cbVibrateKeyPressForSetting.setChecked(Utils.isVibrateOn);
        this.cbPopupKeyPressForSetting.setChecked(Utils.isPreviewEnabled);
        this.cbAutoCapitalizationForSetting.setChecked(Utils.isCapsOn);
        // The click listeners sit on the text labels, and each label flips its matching checkbox.
        findViewById(R.id.tvSuggestionKeyPressForSetting).setOnClickListener(v -> {
            toggleSuggestion(v);
        });
        findViewById(R.id.tvSoundKeyPressForSetting).setOnClickListener(v -> {
            toggleSound(v);
        });
        findViewById(R.id.tvVibrateKeyPressForSetting).setOnClickListener(v -> {
            toggleVibrate(v);
        });
        findViewById(R.id.tvPopupKeyPressForSetting).setOnClickListener(v -> {
            togglePopup(v);
        });
        findViewById(R.id.tvAutoCapitalizationForSetting).setOnClickListener(v -> {
            toggleAutoCapitalization(v);
        });
    }
}
