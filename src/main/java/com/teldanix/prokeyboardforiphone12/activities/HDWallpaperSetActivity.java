/*
 * Shows one wallpaper, named by the imageURL extra, and lets the user share it, save it to DCIM or
 * set it as the device wallpaper. Each action reads the bitmap from the drawable currently in
 * ivWallpaper, so all three use the pixels on screen rather than downloading again. Setting goes
 * through a confirmation dialog whose Yes button shows a loaded interstitial first and applies the
 * wallpaper from the ad's callback, or applies at once when none is loaded. setAsWallpaper and
 * downloadWallpaper report success as true or false, and that choice picks the text of the custom
 * toast.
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
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HDWallpaperSetActivity extends AppCompatActivity {

    public ImageView ivWallpaper;
    public String imageURL;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdwallpaperset);

        // A banner ad is requested into the banner container when the screen opens, before the
        // wallpaper itself is loaded.
        AdsGeneralAdMob.getInstance().loadAdMobBanner(HDWallpaperSetActivity.this,
                findViewById(R.id.tvBannerSpaceForAds),
                findViewById(R.id.llAdMobBanner));

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);

        ivWallpaper = findViewById(R.id.ivWallpaper);

        // The caller must pass the image address as the imageURL extra; it is read once here and
        // loaded by Glide, with the placeholder shown until the image arrives.
        imageURL = (String) getIntent().getExtras().get("imageURL");
        Glide.with(getApplicationContext())
                .load(imageURL)
                .placeholder(R.drawable.customplaceholder)
                .into(ivWallpaper);

        findViewById(R.id.btnShareWallpaper).setOnClickListener(this::onShareClick);
        findViewById(R.id.btnDownloadWallpaper).setOnClickListener(this::onDownloadClick);
        findViewById(R.id.btnSetWallpaper).setOnClickListener(this::onSetClick);

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        // Casts the displayed drawable to BitmapDrawable, so the shared image is whatever the view
        // currently holds.
        Bitmap bitmap = ((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap();
        // Each share inserts a new image into MediaStore, so repeated shares add repeated gallery
        // entries. The returned content URI string is what gets shared; when the insert fails
        // there is nothing to share.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                "title", null);
        if (path == null) {
            Toast.makeText(this, "Share Wallpaper Failed", Toast.LENGTH_LONG).show();
            return;
        }

        Uri imageUri = Uri.parse(path);

        Intent share = new Intent(Intent.ACTION_SEND);
        // The content URI from MediaStore is sent with type image/png through a chooser, so the
        // user picks the receiving app.
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(share, "Share Wallpaper"));
    }

    private void onDownloadClick(View view) {
        Bitmap bitmap = ((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap();
        // downloadWallpaper logs its exceptions and tells whether the file was saved.
        boolean saved = downloadWallpaper(bitmap);
        View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView tvToast = myLayout.findViewById(R.id.tvToast);
        // The saved flag alone chooses between the success and failure text.
        tvToast.setText(saved ? "Download Wallpaper Successfully" : "Download Wallpaper Failed");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(myLayout);
        toast.show();
    }

    private void onSetClick(View view) {
        SetWallpaperDialog();
    }

    private void setWallpaperWithAd(Dialog dialog, View view) {
        // With an interstitial loaded, the wallpaper is applied and the dialog dismissed only from
        // the ad's callback; otherwise the same steps as applyWallpaper run inline.
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> applyWallpaper(dialog));
        } else {
            Bitmap bitmap = ((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap();
            boolean set = setAsWallpaper(bitmap);
            View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView tvToast = myLayout.findViewById(R.id.tvToast);
            tvToast.setText(set ? "Set Wallpaper Successfully" : "Set Wallpaper Failed");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(myLayout);
            toast.show();
            // Dismissing last keeps the dialog up until the wallpaper call has returned and the
            // result toast is shown.
            dialog.dismiss();
        }
    }

    @SuppressLint("SetTextI18n")
    public void SetWallpaperDialog() {
        Dialog dialog = new Dialog(this);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, so the title is removed first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setwallpaper);
        // Not cancelable: back presses and outside taps do not close it; only No or Yes does.
        dialog.setCancelable(false);

        final TextView noButton = dialog.findViewById(R.id.tvNo);
        final TextView yesButton = dialog.findViewById(R.id.tvYes);

        noButton.setOnClickListener(v -> dialog.dismiss());
        // Yes passes the dialog along, so whichever path applies the wallpaper can dismiss it
        // afterwards.
        yesButton.setOnClickListener(v -> setWallpaperWithAd(dialog, v));

        dialog.show();
    }

    private void applyWallpaper(Dialog dialog) {
        // Same steps as the no-ad branch of setWallpaperWithAd, run as the interstitial's
        // callback.
        Bitmap bitmap = ((BitmapDrawable) ivWallpaper.getDrawable()).getBitmap();
        boolean set = setAsWallpaper(bitmap);
        View myLayout = getLayoutInflater().inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView tvToast = myLayout.findViewById(R.id.tvToast);
        tvToast.setText(set ? "Set Wallpaper Successfully" : "Set Wallpaper Failed");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(myLayout);
        toast.show();
        dialog.dismiss();
    }
    /**
     * Any failure from setBitmap is logged and gives false, so callers show a failure toast.
     */
    @SuppressLint("WrongConstant")
    public boolean setAsWallpaper(Bitmap r) {
        try {
            WallpaperManager mywallpaper = WallpaperManager.getInstance(this);
            mywallpaper.setBitmap(r);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves the bitmap to DCIM; false when nothing was saved.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean downloadWallpaper(Bitmap bitmap) {
        String ExternalStorageDirectoryPath = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM)
                .toString();

        // Saves into a subfolder of the public DCIM directory. mkdirs does nothing when it already
        // exists, and its result is unchecked, so a folder that cannot be made shows up as an
        // exception when the stream opens.
        File dir = new File(ExternalStorageDirectoryPath + "/iPhone 12 Keyboard Wallpaper");
        dir.mkdirs();
        String imageName = "iPhoneWallpaper";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Time to the second gives names of the form prefix, then yyyyMMdd_HHmmss, then .jpg, so
        // two saves in the same second get the same name.
        String timeStamp = dateFormat.format(new Date());
        String fileName = imageName + timeStamp + ".jpg";
        File file = new File(dir, fileName);
        // Any file with that name is removed first, so a second save within the same second
        // replaces the first.
        if (file.exists())
            file.delete();

        // try-with-resources closes the stream on every path, including after an exception.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // JPEG at quality 100; compress returns false when it could not write, and that value
            // becomes the method's result.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
