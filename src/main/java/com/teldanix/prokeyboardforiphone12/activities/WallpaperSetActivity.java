/*
 * Shows one wallpaper drawable, whose resource id arrives as the "POSITION" extra, and lets the
 * user share it, save it or set it as the wallpaper. Each action reads the bitmap back from
 * ivWallpaper's BitmapDrawable, so onCreate must have filled the view first. Sharing inserts a
 * copy into MediaStore and hands its URI to a chooser. Downloading writes a JPEG to a folder under
 * DCIM. Setting asks for confirmation, may show an interstitial first, then calls setAsWallpaper
 * and reports the result in a toast.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WallpaperSetActivity extends AppCompatActivity {

    // region Fields
    public ImageView ivWallpaper;
    /**
     * Holds the drawable resource id read from the intent extra in onCreate.
     */
    public int position;
    // endregion

    // region Private Methods

    /**
     * Handle wallpaper set after user confirms, showing an interstitial ad first if one is loaded
     * @param dialog The dialog to dismiss
     * @param v The view that was clicked
     */
    private void onSetWallpaperConfirmed(Dialog dialog, View v) {
        // When the interstitial check passes, the wallpaper is set only from the ad callback.
        // Otherwise it is set at once. Both paths show the same toast, success or failure, and
        // dismiss the dialog.
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> {
                setWallpaperWithoutAd(dialog);
            });
        } else {
            boolean set = setAsWallpaper(((BitmapDrawable) this.ivWallpaper.getDrawable()).getBitmap());
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView t = layout.findViewById(R.id.tvToast);
            t.setText(set ? "Set Wallpaper Successfully" : "Set Wallpaper Failed");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(layout);
            toast.show();
            dialog.dismiss();
        }
    }

    /**
     * Set wallpaper and show toast message
     * @param dialog The dialog to dismiss after setting wallpaper
     */
    private void setWallpaperWithoutAd(Dialog dialog) {
        // Called from the ad callback; the boolean from setAsWallpaper picks the toast text.
        boolean set = setAsWallpaper(((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap());
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView t = layout.findViewById(R.id.tvToast);
        t.setText(set ? "Set Wallpaper Successfully" : "Set Wallpaper Failed");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(layout);
        toast.show();
        dialog.dismiss();
    }

    /**
     * Saves the bitmap to DCIM; false when nothing was saved.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean downloadWallpaper(Bitmap bitmap) {
        // The public DCIM directory, with a fixed subfolder that is created when it is missing.
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        File myDir = new File(root + "/iPhone 12 Keyboard Wallpaper");
        myDir.mkdirs();

        // The timestamp goes down to the second, so two saves within one second get the same name
        // and the later one replaces the earlier through the delete below.
        String fileName = "iPhoneWallpaper" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        File file = new File(myDir, fileName);
        if (file.exists()) {
            file.delete();
        }

        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is JPEG's maximum; the method returns what compress reports, and
            // try-with-resources closes the stream either way.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one raised when the file is opened, makes the method return
            // false.
            return false;
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onShareClicked(View v) {
        Bitmap bitmap = ((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap();
        // Every share inserts a new copy into MediaStore and shares the returned content URI; when
        // the insert fails there is nothing to share.
        String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);
        if (saved == null) {
            Toast.makeText(this, "Share Wallpaper Failed", Toast.LENGTH_LONG).show();
            return;
        }
        Uri path = Uri.parse(saved);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The chooser lets the user pick the target app; the URI points at the MediaStore copy,
        // not at the drawable.
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, path);
        startActivity(Intent.createChooser(shareIntent, "Share Wallpaper"));
    }

    private void onDownloadClicked(View v) {
        // The toast text follows the boolean that downloadWallpaper returns.
        boolean saved = downloadWallpaper(((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap());
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView t = layout.findViewById(R.id.tvToast);
        t.setText(saved ? "Download Wallpaper Successfully" : "Download Wallpaper Failed");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(layout);
        toast.show();
    }

    private void onSetWallpaperClicked(View v) {
        SetWallpaperDialog();
    }
    // endregion

    // region Public Methods
    /**
     * On Set Wallpaper Click
     */
    @SuppressLint("SetTextI18n")
    public void SetWallpaperDialog() {
        // A transparent window with no title, as in the other dialogs; it is not cancelable, so
        // only tvNo or tvYes closes it.
        Dialog d = new Dialog(WallpaperSetActivity.this);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_setwallpaper);
        d.setCancelable(false);
        TextView btnno = d.findViewById(R.id.tvNo);
        TextView btnyes = d.findViewById(R.id.tvYes);
        btnno.setOnClickListener(v -> d.dismiss());

        btnyes.setOnClickListener(v -> onSetWallpaperConfirmed(d, v));
        d.show();
    }
    // endregion

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaperset);
        AdsGeneralAdMob.getInstance().loadAdMobBanner(this, findViewById(R.id.tvBannerSpaceForAds), findViewById(R.id.llAdMobBanner));

        // Back Button
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClicked(v));

        Bundle extras = getIntent().getExtras();
        // Read as an int resource id, which setImageResource below loads into the view.
        position = extras.getInt("POSITION");

        ivWallpaper = findViewById(R.id.ivWallpaper);
        ivWallpaper.setImageResource(position);

        // Share Button
        findViewById(R.id.btnShareWallpaper).setOnClickListener(v -> onShareClicked(v));
        findViewById(R.id.btnDownloadWallpaper).setOnClickListener(v -> onDownloadClicked(v));

        // Set Wallpaper
        findViewById(R.id.btnSetWallpaper).setOnClickListener(v -> onSetWallpaperClicked(v));
    }

    /**
     * Needs the SET_WALLPAPER permission. Failures, including IOException, are logged and give
     * false.
     */
    @SuppressLint("WrongConstant")
    public boolean setAsWallpaper(Bitmap bitmap) {
        try {
            // Replaces the system wallpaper with the bitmap as given; any exception is caught
            // below and returns false.
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }
}
