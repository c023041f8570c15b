/*
 * Lets the user choose a keyboard height on a seek bar and previews it on an image of the current
 * keyboard theme. The baseline height is a third of the display height. When the seek bar is
 * released, its 0–100 progress is mapped by getPro to one of five steps. The resulting pixel
 * height and the raw progress are stored in Utils and in the default shared preferences, and the
 * preview is resized to match. A reset button restores the baseline step, and the screen also
 * shows a fourth promoted app from AdPlacementPreferences whose row opens its link.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.Utils;

public class KeyboardHeightActivity extends AppCompatActivity {

    /**
     * Baseline height in pixels, set in onCreate; every one of the five steps is an offset from
     * it.
     */
    public int defaultKeyboardHeight = 0;
    public SeekBar seekBarHeight;
    /**
     * One editor is taken from prefs in onCreate and reused by every save, and each save ends with
     * apply.
     */
    public SharedPreferences.Editor edit;
    public SharedPreferences prefs;
    public ImageView ivLiveKeyboard;
    public RelativeLayout rlResetKeyboard;
    public AppCompatImageView ivMoreAppIcon4;
    public AppCompatTextView tvMoreAppName4;
    public AppCompatTextView tvMoreAppFeature4;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_keyboardheight);

        ivMoreAppIcon4 =findViewById(R.id.ivMoreAppIcon4);
        tvMoreAppName4 =findViewById(R.id.tvMoreAppName4);
        tvMoreAppFeature4 =findViewById(R.id.tvMoreAppFeature4);

        Glide.with(getApplicationContext())
                .load(AdPlacementPreferences.getMoreAppIcon4())
                .into(ivMoreAppIcon4);

        tvMoreAppName4.setText(AdPlacementPreferences.getMoreAppName4());
        tvMoreAppFeature4.setText(AdPlacementPreferences.getMoreAppFeature4());
        findViewById(R.id.rlMoreApp4).setOnClickListener(view -> openMoreAppLink(view));

        findViewById(R.id.ivBack).setOnClickListener(view -> closeActivity(view));

        Display display = ((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Integer division by 3 gives the baseline, so a display 2400 px tall gives 800 px and one
        // 2340 px tall gives 780 px.
        defaultKeyboardHeight = metrics.heightPixels/3;

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        edit = prefs.edit();

        ivLiveKeyboard = findViewById(R.id.ivLiveKeyboard);
        rlResetKeyboard = findViewById(R.id.rlResetKeyboard);
        seekBarHeight = findViewById(R.id.seekBarHeight);

        // theme_no picks the preview image, with 0 to 10 mapping to kbd01 to kbd11; any other
        // value matches no case and leaves the background the layout gave.
        int theme = prefs.getInt("theme_no", 0);
        switch (theme) {
            case 0:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd01);
                break;
            case 1:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd02);
                break;
            case 2:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd03);
                break;
            case 3:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd04);
                break;
            case 4:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd05);
                break;
            case 5:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd06);
                break;
            case 6:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd07);
                break;
            case 7:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd08);
                break;
            case 8:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd09);
                break;
            case 9:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd10);
                break;
            case 10:
                ivLiveKeyboard.setBackgroundResource(R.drawable.kbd11);
                break;
        }

        // A maximum of 100 keeps progress inside getPro's ranges, so its final fallback is not
        // reached from the seek bar.
        seekBarHeight.setMax(100);

        // A value of -1 means no height has been chosen yet in this process, so the baseline is
        // used and the thumb goes to 25, which getPro places in step 1, the baseline step;
        // otherwise the thumb is restored from Utils.progressDefault.
        if(Utils.DynamicKeyboardHeight == -1){
            Utils.DynamicKeyboardHeight = defaultKeyboardHeight;
            seekBarHeight.setProgress(25);
        }else
            seekBarHeight.setProgress(Utils.progressDefault);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.DynamicKeyboardHeight);
        ivLiveKeyboard.setLayoutParams(params1);

        // Only onStopTrackingTouch acts, so the height is recomputed and saved once per release
        // and not on every progress change during a drag.
        seekBarHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int i = seekBarHeight.getProgress();
                int iPro = getPro(i);
                // Step 0 is 20 dp below the baseline, step 1 is the baseline, and steps 2 to 4 add
                // 60, 110 and 160 dp; for example, progress 70 is step 3, so a baseline of 800 px
                // becomes 800 plus Utils.pxFromDp of 110.
                switch (iPro) {
                    case 0:
                        Utils.DynamicKeyboardHeight = defaultKeyboardHeight - Utils.pxFromDp(getApplicationContext(), 20);
                        break;
                    case 1:
                        Utils.DynamicKeyboardHeight = defaultKeyboardHeight;
                        break;
                    case 2:
                        Utils.DynamicKeyboardHeight = defaultKeyboardHeight + Utils.pxFromDp(getApplicationContext(), 60);
                        break;
                    case 3:
                        Utils.DynamicKeyboardHeight = defaultKeyboardHeight + Utils.pxFromDp(getApplicationContext(), 110);
                        break;
                    case 4:
                        Utils.DynamicKeyboardHeight = defaultKeyboardHeight + Utils.pxFromDp(getApplicationContext(), 160);
                        break;
                    default:
                        Utils.DynamicKeyboardHeight = defaultKeyboardHeight;
                }
                // The raw progress, not the step, is kept so that reopening the screen puts the
                // thumb back where it was released.
                Utils.progressDefault = i;
                edit.putInt("keyboardHeight", Utils.DynamicKeyboardHeight);
                edit.putInt("progressDefault", i);
                edit.apply();
                // The preview takes the new height at full width, matching what was just saved.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.DynamicKeyboardHeight);
                ivLiveKeyboard.setLayoutParams(params);
            }
        });

        rlResetKeyboard.setOnClickListener(view -> resetKeyboardHeight( view));
    }

    // Maps seek bar progress (0-100) to one of five height steps
    public int getPro(int i) {
        // Each range includes its upper bound: 0–20 gives 0, 21–40 gives 1, 41–60 gives 2, 61–80
        // gives 3 and 81–100 gives 4; negative input also gives 0, and anything above 100 falls
        // through to 0.
        if (i <= 20)
            return 0;
        if (i <= 40)
            return 1;
        if (i <= 60)
            return 2;
        if (i <= 80)
            return 3;
        if (i <= 100)
            return 4;
        return 0;
    }

    private void openMoreAppLink(View v) {
        // The stored link string is parsed as a URI and opened with an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdPlacementPreferences.getMoreAppLink4())));
    }

    private void closeActivity(View v) {
        finish();
    }

    private void resetKeyboardHeight(View v) {
        // Progress 40 is the top of step 1, the baseline step; it is saved with the baseline height.
        int progressDefault = 40;

        // Reset uses the same baseline height that step 1 yields on release.
        Utils.DynamicKeyboardHeight = defaultKeyboardHeight;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.DynamicKeyboardHeight);
        ivLiveKeyboard.setLayoutParams(params);

        Utils.progressDefault = progressDefault;
        edit.putInt("keyboardHeight", Utils.DynamicKeyboardHeight);
        edit.putInt("progressDefault", progressDefault);
        edit.apply();
        // setProgress does not trigger onStopTrackingTouch, so the height set above is not
        // recomputed.
        seekBarHeight.setProgress(progressDefault);
    }
}
