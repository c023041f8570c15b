package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.airbnb.lottie.LottieAnimationView;
import com.teldanix.prokeyboardforiphone12.KeyboardApp;
import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class ThemeStoreActivity extends AppCompatActivity {

    // region Fields
    public GridView gvTheme;
    public SharedPreferences sharedPreferences;
    public ThemeAdapter themeAdapter;
    /**
     * Asset file names in the order the AssetManager lists them; an index into this order is the
     * theme position that gets saved and compared with Utils.selectedThemeNo.
     */
    public String[] names;
    /**
     * Editor taken in onCreate; applyTheme and applyThemeInBackground write "theme_no" through it,
     * so onCreate must have run before any theme is applied.
     */
    public SharedPreferences.Editor preEditor;
    public ArrayList<String> themeGridArray = new ArrayList<>();
    /**
     * Built in onCreate with memory and disk caching and RGB_565 decoding, which uses two bytes
     * per pixel instead of the four of ARGB_8888.
     */
    public DisplayImageOptions options;
    // endregion

    // region Ctor
    public ThemeStoreActivity() {
        // Created with the activity, before onCreate, so it is ready when the grid is given its
        // adapter; as an inner class it reads this activity's themeGridArray.
        this.themeAdapter = new ThemeAdapter();
    }
    // endregion

    // region Private Methods

    /**
     * Show success message after theme is applied
     * @param dialog The dialog to dismiss
     * @param progress The progress dialog to dismiss
     */
    private void showThemeAppliedToast(Dialog dialog, ProgressDialog progress) {
        // Reached through runOnUiThread, so the dialogs are closed on the main thread before the
        // result and toast are set up.
        dialog.dismiss();
        progress.dismiss();
        
        Intent returnIntent = new Intent();
        // The caller gets RESULT_OK with "selected" set to 0, and the shared flg_lang_change flag
        // is reset first.
        Utils.flg_lang_change = 0;
        returnIntent.putExtra("selected", 0);
        setResult(RESULT_OK, returnIntent);
        // Redraws every row so the selected marker moves to the position just stored in
        // Utils.selectedThemeNo.
        this.themeAdapter.notifyDataSetChanged();

        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.custom_toast, dialog.findViewById(R.id.custom_toast_layout));
        TextView tvToast = toastLayout.findViewById(R.id.tvToast);
        tvToast.setText("Theme Apply Successfully");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        // The shared custom toast layout, placed 150 pixels above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Apply theme and show progress dialog
     * @param position The theme position to apply
     * @param dialog The dialog to dismiss
     * @param progress The progress dialog to show/dismiss
     */
    private void applyTheme(int position, Dialog dialog, ProgressDialog progress) {
        // Runs on a worker thread, so the synchronous commit does not block the UI; for example,
        // confirming the third grid item stores 2.
        preEditor.putInt("theme_no", position);
        preEditor.commit();
        // The theme photo is set only when no custom photo is in use and the position differs from
        // the current one; a failure is logged and the theme number is still saved.
        if (!Utils.isPhotoSet && Utils.selectedThemeNo != position) {
            try {
                Utils.setPhoto(getApplicationContext(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Updated after the save so that the adapter's marker check finds the new position when
        // the grid redraws.
        Utils.selectedThemeNo = position;

        // Dialogs, views and toasts must be handled on the main thread, so the wrap-up is posted
        // back to it.
        runOnUiThread(() -> {
            showThemeAppliedToast(dialog, progress);
        });
    }

    /**
     * Handle theme application after interstitial ad is shown
     * @param position The theme position to apply
     * @param dialog The dialog to dismiss
     */
    private void startThemeApplyAfterAd(int position, Dialog dialog) {
        // The progress dialog stays up until the worker posts its wrap-up, while the confirm
        // dialog is closed at once below.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please Wait !");
        progress.show();

        new Thread(() -> applyTheme(position, dialog, progress)).start();
        dialog.dismiss();
    }

    private String[] getImage() throws IOException {
        AssetManager am = getAssets();
        // Returns the names only, relative to the assets root; an empty folder gives an empty
        // grid.
        return am.list("themes");
    }

    /**
     * Show theme applied message
     * @param setthemeprogress The progress dialog to dismiss
     */
    private void showThemeAppliedMessage(Dialog dialog, ProgressDialog setthemeprogress) {
        dialog.dismiss();
        setthemeprogress.dismiss();

        Intent returnIntent = new Intent();
        Utils.flg_lang_change = 0;
        returnIntent.putExtra("selected", 0);
        // The same result that showThemeAppliedToast sets.
        setResult(RESULT_OK, returnIntent);
        this.themeAdapter.notifyDataSetChanged();

        LayoutInflater inflater = this.getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.custom_toast, dialog.findViewById(R.id.custom_toast_layout));
        ((TextView) toastLayout.findViewById(R.id.tvToast)).setText("Theme Apply Successfully");
        Toast toast = new Toast(this.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Apply theme and show progress dialog
     * @param position The theme position to apply
     * @param dialog The dialog to dismiss
     * @param setthemeprogress The progress dialog
     */
    private void applyThemeInBackground(int position, Dialog dialog, ProgressDialog setthemeprogress) {
        // Follows the same steps as applyTheme, but it wraps up through showThemeAppliedMessage;
        // it is used on the path where no ad is shown.
        preEditor.putInt("theme_no", position);
        preEditor.commit();
        if (!Utils.isPhotoSet && Utils.selectedThemeNo != position) {
            try {
                Utils.setPhoto(getApplicationContext(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Utils.selectedThemeNo = position;
        
        runOnUiThread(() -> {
            showThemeAppliedMessage(dialog, setthemeprogress);
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onKeyboardTestClicked(View v) {
        KeyboardTestDialog();
    }

    private void onApplyThemeClicked(int position, Dialog dialog, View v) {
        // With a loaded interstitial the theme is applied only from the ad's callback; otherwise
        // the same progress dialog and worker-thread steps run right away.
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> {
                startThemeApplyAfterAd(position, dialog);
            });
        } else {
            ProgressDialog setthemeprogress = new ProgressDialog(ThemeStoreActivity.this);
            setthemeprogress.setMessage("Please Wait !");
            setthemeprogress.show();

            new Thread(() -> {
                applyThemeInBackground(position, dialog, setthemeprogress);
            }).start();

            dialog.dismiss();
        }
    }
    // endregion

    // region Public Methods
    /**
     * Show the keyboard test dialog
     */
    public void KeyboardTestDialog() {
        Dialog dialog = new Dialog(this);
        // A transparent window, so only the layout's own background shows. The no-title feature
        // must be requested before setContentView.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_keyboardtest);
        // Not cancelable, so the back key and outside taps leave it open; only tvClose closes it.
        dialog.setCancelable(false);
        TextView btnclose = dialog.findViewById(R.id.tvClose);
        btnclose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    // endregion

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themestore);
        AdsGeneralAdMob.getInstance().loadAdMobBanner(this, findViewById(R.id.tvBannerSpaceForAds), findViewById(R.id.llAdMobBanner));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClicked(v));
        findViewById(R.id.ivKeyboardTest).setOnClickListener(v -> onKeyboardTestClicked(v));
        gvTheme = findViewById(R.id.gvTheme);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preEditor = sharedPreferences.edit();

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0) 
                .showImageForEmptyUri(0xff00ff00) 
                .showImageOnFail(0xff000000)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        
        try {
            this.names = getImage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        for (String str : this.names) {
            this.themeGridArray.add("assets://themes/" + str);
        }
        this.gvTheme.setAdapter(this.themeAdapter);
    }

    // region Public Methods

    /**
     * On click item of Theme
     * 
     * @param position position
     */
    @SuppressLint("SetTextI18n")
    public void setTheme(AdapterView<?> adapterView, View view, int position, long id) {
        // Confirm dialog for the tapped position; only the yes button goes on to apply the theme,
        // and no just closes the dialog.
        Dialog setThemeDialog = new Dialog(ThemeStoreActivity.this);
        Window window = setThemeDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // requestWindowFeature has to come before setContentView; if it throws, the error is
            // logged and the dialog is still built and shown.
            setThemeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setThemeDialog.setContentView(R.layout.dialog_settheme);
        
        
        setThemeDialog.findViewById(R.id.txt_no).setOnClickListener(v -> setThemeDialog.dismiss());

        setThemeDialog.findViewById(R.id.txt_yes).setOnClickListener(v -> onApplyThemeClicked(position, setThemeDialog, v));
        
        setThemeDialog.show();
    }
    // endregion

    // region Inner Classes
    public class ThemeAdapter extends BaseAdapter {
        
        /**
         * Handle theme item click - apply the theme directly, or for a locked premium theme show a toast and open the premium screen
         * @param premium The premium icon view
         * @param adapterView The adapter view
         * @param view The clicked view
         * @param position The position clicked
         * @param id The item id
         */
        private void onThemeItemClicked(LottieAnimationView premium, AdapterView adapterView, View view, int position, long id) {
            // When isCheckTheme is set, every theme is applied directly; otherwise positions 5 to
            // 11 are locked. For example, position 4 applies, 5 shows the unlock toast, and 12
            // applies.
            if (KeyboardApp.isCheckTheme) {
                setTheme(adapterView, view, position, id);
            } else if (position > 4 && position < 12) {
                premium.setVisibility(View.VISIBLE);
                LayoutInflater inflater = getLayoutInflater();
                View toastLayout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
                TextView t = toastLayout.findViewById(R.id.tvToast);
                t.setText("Watch Video And Unlock Premium Theme");
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 150);
                toast.setView(toastLayout);
                toast.show();
                
                // The premium screen opens 200 ms after the toast starts.
                new Handler().postDelayed(() -> openPremiumActivity(), 200L);
            } else {
                premium.setVisibility(View.GONE);
                setTheme(adapterView, view, position, id);
            }
        }

        /**
         * Open premium activity
         */
        private void openPremiumActivity() {
            startActivity(new Intent(getApplicationContext(), GetPremiumActivity.class));
        }

        @Override
        public int getCount() {
            return themeGridArray.size();
        }

        @Override
        public Object getItem(int i) {
            return themeGridArray.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position also serves as the item id.
            return i;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call; the view passed in is not reused.
            View itemView = getLayoutInflater().inflate(R.layout.adapter_theme, null);
            AppCompatImageView ivTheme = itemView.findViewById(R.id.ivTheme);
            ImageView ivSelectedTheme = itemView.findViewById(R.id.ivSelectedTheme);
            LottieAnimationView premium = itemView.findViewById(R.id.ivPremium);
            // Uses the same rule as onThemeItemClicked: no badge anywhere when isCheckTheme is
            // set, otherwise a badge on positions 5 to 11.
            if (KeyboardApp.isCheckTheme){
                premium.setVisibility(View.GONE);
            } else {
                if (i > 4 && i < 12) {
                    premium.setVisibility(View.VISIBLE);
                }else {
                    premium.setVisibility(View.GONE);
                }
            }
            // Set again each time a row is built; the handler receives the premium badge of the
            // row that was clicked, not this one.
            gvTheme.setOnItemClickListener((adapterView, clickedView, position, id) -> onThemeItemClicked(clickedView.findViewById(R.id.ivPremium), adapterView, clickedView, position, id));

            // Loads asynchronously with the caching in options; the listener callbacks are empty.
            ImageLoader.getInstance().displayImage(themeGridArray.get(i), ivTheme, options, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String str, View view) {
                }

                @Override
                public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                }

                @Override
                public void onLoadingFailed(String str, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingStarted(String str, View view) {
                }
            });
            // Only the row whose position equals the stored theme number shows the selected
            // marker.
            if (i == Utils.selectedThemeNo) {
                ivSelectedTheme.setVisibility(View.VISIBLE);
            } else {
                ivSelectedTheme.setVisibility(View.GONE);
            }
            return itemView;
        }
    }
    // endregion
}
