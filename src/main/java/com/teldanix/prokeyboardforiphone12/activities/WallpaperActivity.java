/*
 * Shows six bundled wallpaper drawables in a grid and opens WallpaperSetActivity for the tapped
 * one, passing that drawable's resource id under "POSITION". onCreate reads
 * KeyboardApp.isCheckWallpaper once to choose between showing the HD row's arrow or its premium
 * badge. onHdWallpaperClicked then treats the arrow's visibility as the unlock state: visible
 * opens HDWallpaperActivity, and hidden shows a toast and then the premium screen. A further row
 * opens an external store listing.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.airbnb.lottie.LottieAnimationView;
import com.teldanix.prokeyboardforiphone12.KeyboardApp;
import com.teldanix.prokeyboardforiphone12.R;

public class WallpaperActivity extends AppCompatActivity {

    // region Fields
    public GridView grid;
    public AppCompatImageView ivArrow;
    public LottieAnimationView ivPremium;

    // drawable resources shown in the grid
    public int[] imageId = {R.drawable.wallpaper_01, R.drawable.wallpaper_02, R.drawable.wallpaper_03, R.drawable.wallpaper_04, R.drawable.wallpaper_05, R.drawable.wallpaper_06};
    // endregion

    // region Private Methods

    /**
     * Open premium activity
     */
    private void openPremiumActivity() {
        startActivity(new Intent(getApplicationContext(), GetPremiumActivity.class));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onHdWallpaperClicked(View v) {
        // Checks the visibility that onCreate set from isCheckWallpaper, so the flag's value at
        // creation decides, not its current value.
        if (ivArrow.getVisibility() == View.VISIBLE){
            startActivity(new Intent(getApplicationContext(), HDWallpaperActivity.class));
        }else {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView t = layout.findViewById(R.id.tvToast);
            t.setText("Install Trending App And Unlock Premium Wallpaper");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(layout);
            toast.show();
            // The premium screen opens 200 ms after the toast appears.
            new Handler().postDelayed(() -> openPremiumActivity(), 200L);
        }
    }

    private void onPlayStoreClicked(View v) {
        // An ACTION_VIEW intent on a web URI; the system chooses which app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.hdiphonewallpaper.iphonewallapperforandroid")));
    }

    private void onWallpaperItemClicked(AdapterView<?> adapterView, View view, int i, long id) {
        Intent in = new Intent(this, WallpaperSetActivity.class);
        // The "POSITION" extra holds a drawable resource id, which WallpaperSetActivity passes
        // straight to setImageResource; for example, tapping the second cell sends
        // R.drawable.wallpaper_02.
        in.putExtra("POSITION", imageId[i]);
        startActivity(in);
    }
    // endregion

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClicked(v));
        ivArrow = findViewById(R.id.ivArrow);
        ivPremium = findViewById(R.id.ivPremium);
        if(KeyboardApp.isCheckWallpaper) {
            ivArrow.setVisibility(View.VISIBLE);
            ivPremium.setVisibility(View.GONE);
        }else {
            ivArrow.setVisibility(View.GONE);
            ivPremium.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.rlHdWallpaper).setOnClickListener(v -> onHdWallpaperClicked(v));
        findViewById(R.id.llClickWallpaper).setOnClickListener(v -> onPlayStoreClicked(v));

        // show The Image in a GridView
        grid = findViewById(R.id.grid);
        // The adapter gets the same array, so cell i shows imageId[i], which matches what a click
        // on it sends.
        grid.setAdapter(new CustomGrid(this, imageId));

        // Click event for single gridview Item
        grid.setOnItemClickListener((parent, v, position, id) -> onWallpaperItemClicked(parent, v, position, id));
    }

    // region Inner Classes
    public static class CustomGrid extends BaseAdapter {
        // region Fields
        public Context context;
        public int[] logos;
        public LayoutInflater layoutInflater;
        // endregion

        // region Ctor
        public CustomGrid(Context context, int[] imgs) {
            this.context = context;
            logos = imgs;
            layoutInflater = LayoutInflater.from(context);
        }
        // endregion

        // region Public Methods
        @Override
        public int getCount() {
            return logos.length;
        }

        @Override
        public Object getItem(int i) {
            // There is no item object and no stable id; clicks rely on the position alone.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new view on every call, and Glide shows the placeholder until the
            // drawable is loaded.
            View grid = layoutInflater.inflate(R.layout.wallpaper_apply_view, null);
            Glide.with(context).load(logos[i]).placeholder(R.drawable.customplaceholder).into((ImageView) grid.findViewById(R.id.album_image));
            return grid;
        }
        // endregion
    }
    // endregion
}
