/*
 * Guides the user through turning on this app's input method: first enabling it in system
 * settings, then choosing it as the default, and it moves on to MainActivity once both hold.
 * onCreate fills a promoted-app card from AdPlacementPreferences, asks for storage permission and
 * stores the screen size in Utils. It also seeds default languages and text templates into the
 * default shared preferences, but only when Utils holds none yet. The enable and switch state is
 * recomputed in onWindowFocusChanged, which runs again when the user comes back from system
 * settings or the picker, so the visible step follows the system state.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import com.bumptech.glide.Glide;
import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.Utils;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import java.io.File;
import java.util.HashSet;

import org.json.JSONArray;

@SuppressLint({"NewApi", "DefaultLocale", "WrongConstant"})
public class EnableSwitchActivity extends AppCompatActivity implements View.OnClickListener {
    // Static reference to the most recently created instance, set in init.
    @SuppressLint("StaticFieldLeak")
    public static Activity act;

    public SharedPreferences prefs;
    public SharedPreferences.Editor edit;
    public ImageView ivSwitch;
    public boolean isKeyboardEnabled;
    public boolean isKeyboardSet;
    public int ActivityIntent;
    public LinearLayout llEnableLayout, llSwitchLayout;
    public TextView tvEnableKeyboard, tvSwitchKeyboard;
    public ImageLoader imageLoader;
    public File file;
    public AppCompatImageView ivMoreAppIcon1;
    public AppCompatTextView tvMoreAppName1, tvMoreAppFeature1;
    public static File mFileTemp;

    // Matches by text. The enabled input method list is turned into one string and searched for
    // the package name, so any enabled entry whose text contains it counts.
    private boolean KeyboardIsEnabled() {
        return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .getEnabledInputMethodList().toString()
                .contains(getApplicationContext().getPackageName());
    }

    // Compares SimpleIME's component with the one stored as the system default input method. If
    // the stored value cannot be parsed into a component, unflattenFromString gives null and the
    // result is false.
    private boolean KeyboardIsSet() {
        return new ComponentName(getApplicationContext(),
                SimpleIME.class)
                .equals(ComponentName
                        .unflattenFromString(Settings.Secure
                                .getString(getApplicationContext()
                                        .getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)));
    }

    // Opens the link from AdPlacementPreferences with ACTION_VIEW, so the system picks the app
    // that handles it.
    private void openMoreAppLink(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdPlacementPreferences.getMoreAppLink1())));
    }

    // Must run after bindView, because it attaches listeners to the views bindView looks up. This
    // activity handles both clicks in onClick.
    private void addList() {
        tvEnableKeyboard.setOnClickListener(this);
        tvSwitchKeyboard.setOnClickListener(this);
        file = new File(getFilesDir().getAbsolutePath() + "/keyboard_image.png");
    }

    private void bindView() {
        tvEnableKeyboard = findViewById(R.id.tvEnableKeyboard);
        tvSwitchKeyboard = findViewById(R.id.tvSwitchKeyboard);
        llEnableLayout = findViewById(R.id.llEnableLayout);
        llSwitchLayout = findViewById(R.id.llSwitchLayout);
        ivSwitch = findViewById(R.id.ivSwitch);
    }

    private void init() {
        initImageLoader(getApplicationContext());
        // The temp photo goes to the root of external storage when it is mounted, otherwise to the
        // app's internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg");
        } else {
            mFileTemp = new File(getFilesDir(), "temp_photo.jpeg");
        }
        act = this;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen size in pixels is copied into the shared Utils fields for other screens.
        Utils.h = displaymetrics.heightPixels;
        Utils.w = displaymetrics.widthPixels;
    }

    // Returns false when a request was issued (result arrives with code 101), true otherwise,
    // including below API 23 and once storage is granted.
    private boolean requestStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is checked, but the request asks for four permissions at once
        // under code 101.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.VIBRATE}, 101);
            return false;
        }
        return true;
    }

    public void PassIntent() {
        // ActivityIntent is set to 6 only in onClick, and the settings screen is started with
        // request code 99.
        if (this.ActivityIntent == 6) {
            startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 99);
        }
    }

    public void initImageLoader(Context context) {
        // Image loader setup: thread priority 3, one cached size per image in memory, MD5-named
        // disk cache files, and the newest tasks first (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to super only when it is not RESULT_OK or its code is 6. An OK result
        // from the settings screen, started with code 99, is therefore not forwarded.
        if (resultCode != Activity.RESULT_OK || requestCode == 6) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // The switch button opens the system input method picker. Any other clicked view, here the
        // enable button, falls through to input method settings.
        if (v.getId() == R.id.tvSwitchKeyboard) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showInputMethodPicker();
                return;
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                return;
            }
        }
        this.ActivityIntent = 6;
        PassIntent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enableswitch);

        ivMoreAppIcon1 = findViewById(R.id.ivMoreAppIcon1);
        tvMoreAppName1 = findViewById(R.id.tvMoreAppName1);
        tvMoreAppFeature1 = findViewById(R.id.tvMoreAppFeature1);
        // The promoted-app icon, name and feature text all come from AdPlacementPreferences, and
        // tapping the card opens its link.
        Glide.with(getApplicationContext()).load(AdPlacementPreferences.getMoreAppIcon1())
                .into(ivMoreAppIcon1);
        tvMoreAppName1.setText(AdPlacementPreferences.getMoreAppName1());
        tvMoreAppFeature1.setText(AdPlacementPreferences.getMoreAppFeature1());
        findViewById(R.id.rlMoreApp1).setOnClickListener(this::openMoreAppLink);

        // The rest of onCreate runs without waiting for the permission answer.
        requestStoragePermission();
        init();
        // bindView has to come before addList, and before onWindowFocusChanged, which uses these
        // views.
        bindView();

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.edit = this.prefs.edit();

        // Languages are seeded only when Utils has none, for example when Utils.setStaticVariables
        // loaded nothing. Each entry is name + "." + index, such as "English(AZERTY).1". They are
        // saved as a JSON array string, with the current and the selected language both set to 0.
        if (Utils.langueges.size() <= 0) {
            try {
                Utils.langueges.add("English" + "." + 0);
                Utils.langueges.add("English(AZERTY)" + "." + 1);
                Utils.langueges.add("English(QWERTZ)" + "." + 2);
                this.edit.putString("SelectedLanguages", new JSONArray(Utils.langueges).toString());
                this.edit.putInt("CurrLang", 0);
                this.edit.putInt("SelectLang", 0);
                this.edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Utils.TemplatsArray.size() <= 0) {
            try {
                // Utils builds the template list first. A fresh editor is then taken, and the list
                // is stored as a string set, so order and duplicates are not kept.
                Utils.ADDTempWordAsType();
                this.edit = this.prefs.edit();
                HashSet<String> tempArray = new HashSet<>();
                tempArray.addAll(Utils.TemplatsArray);
                this.edit.putStringSet("templates", tempArray);

                this.edit.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        addList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked; if it is denied, the request is issued again unless the
        // denial is final (the system then gives no rationale and would deny again at once).
        if (grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(permissions[0])) {
                requestStoragePermission();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Both checks run again on every focus change, so coming back from settings or the picker
        // updates the screen.
        isKeyboardEnabled = KeyboardIsEnabled();
        isKeyboardSet = KeyboardIsSet();

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.buttonanimation);
        // Three states: not enabled shows the enable step; enabled and default opens MainActivity
        // once and closes this screen; enabled only shows the switch step.
        if (!isKeyboardEnabled) {
            llEnableLayout.setVisibility(View.VISIBLE);
            llSwitchLayout.setVisibility(View.GONE);
            tvEnableKeyboard.startAnimation(anim);

        } else if (isKeyboardSet) {
            tvSwitchKeyboard.clearAnimation();
            ivSwitch.setImageResource(R.drawable.img_selected_theme);
            // The isFinishing check keeps a later focus change during closing from starting
            // MainActivity a second time.
            if (!isFinishing()) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        } else {
            tvEnableKeyboard.clearAnimation();
            tvEnableKeyboard.setClickable(false);
            llEnableLayout.setVisibility(View.GONE);
            llSwitchLayout.setVisibility(View.VISIBLE);
            tvSwitchKeyboard.startAnimation(anim);
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
