/*
 * Shows wallpaper images in a RecyclerView and starts HDWallpaperSetActivity for the tapped one.
 * onCreateViewHolder always builds a LatestVideoHolder. onBindViewHolder loads the item's imgurl
 * into it with Glide and sets a tap handler. That handler passes the same URL on to the new
 * activity.
 */
package com.teldanix.prokeyboardforiphone12.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.activities.HDWallpaperSetActivity;
import com.teldanix.prokeyboardforiphone12.model.WallpaperData;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<WallpaperData> arrayListData;

    public WallpaperAdapter(ArrayList<WallpaperData> arrayListData, Activity activity) {
        this.arrayListData = arrayListData;
        this.activity = activity;
    }

    private void openHdWallpaper(int i, View view) {
        Intent intent = new Intent(this.activity, HDWallpaperSetActivity.class);
        // The image address travels as a string extra under the key "imageURL".
        intent.putExtra("imageURL", this.arrayListData.get(i).imgurl);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return this.arrayListData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof LatestVideoHolder) {
            LatestVideoHolder latestVideoHolder = (LatestVideoHolder) viewHolder;
            // A holder marked not recyclable is not put back in the pool for another position once
            // it scrolls away.
            latestVideoHolder.setIsRecyclable(false);
            try {
                // Glide.with throws IllegalArgumentException when the activity is already
                // destroyed. That error is only logged, the image is not loaded, and the click
                // listener below is still set.
                Glide.with(activity).load(arrayListData.get(i).imgurl).placeholder(R.drawable.customplaceholder).into(latestVideoHolder.ivHDWallpaper);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // The lambda captures the position from bind time, so openHdWallpaper reads
            // arrayListData at that index when tapped.
            latestVideoHolder.rlMainContain.setOnClickListener(view -> openHdWallpaper(i, view));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated against the parent but not attached, since RecyclerView adds item
        // views itself.
        return new LatestVideoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_wallpaper, viewGroup, false));
    }

    public static class LatestVideoHolder extends RecyclerView.ViewHolder {
        public ImageView ivHDWallpaper;
        public RelativeLayout rlMainContain;

        public LatestVideoHolder(View view) {
            super(view);
            rlMainContain = view.findViewById(R.id.rlMainContain);
            ivHDWallpaper = view.findViewById(R.id.ivHDWallpaper);
        }
    }
}
