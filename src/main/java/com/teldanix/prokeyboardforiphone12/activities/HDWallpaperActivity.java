/*
 * Shows remotely fetched wallpapers in a three-column grid. onCreate wires the adapter to
 * wallpaperList and calls GetAllWallpapers, which sends a Volley GET through the app's shared
 * request queue. The response goes to parseWallpapers, which appends entries to the list and
 * notifies the adapter, while onLoadError only hides the progress bar.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.teldanix.prokeyboardforiphone12.KeyboardApp;
import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.adapter.WallpaperAdapter;
import com.teldanix.prokeyboardforiphone12.model.WallpaperData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HDWallpaperActivity extends AppCompatActivity {

    public RecyclerView rvHDWallpaper;
    public ProgressBar pbLoading;
    public WallpaperAdapter wallpaperAdapter;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<WallpaperData> wallpaperList = new ArrayList<>();

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdwallpaper);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);

        rvHDWallpaper = findViewById(R.id.rvHDWallpaper);
        pbLoading = findViewById(R.id.pbLoading);
        // Three columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, LinearLayout.VERTICAL, false);
        // The adapter holds this same list, so appending to wallpaperList and then notifying is
        // enough to refresh it.
        wallpaperAdapter = new WallpaperAdapter(wallpaperList, HDWallpaperActivity.this);
        // Declares that item changes do not change the RecyclerView's own size, letting it skip
        // relayout of itself.
        rvHDWallpaper.setHasFixedSize(true);
        rvHDWallpaper.setAdapter(wallpaperAdapter);
        rvHDWallpaper.setLayoutManager(gridLayoutManager);

        GetAllWallpapers();
    }

    public void GetAllWallpapers() {
        // The progress bar stays visible until either parseWallpapers or onLoadError hides it.
        pbLoading.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://wallpapers.example/api/get_wallpaper.php",
                response -> {
                    parseWallpapers(response);
                }, error -> {
            onLoadError(error);
        });
        // Timeout 0 and 0 retries: a failed request goes straight to onLoadError with no second
        // attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        KeyboardApp.getInstance().addToRequestQueue(stringRequest);

    }

    private void parseWallpapers(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            // The response must be a JSON object holding an array under ALL_IN_ONE_WALLPAPER; a
            // body that is not such an object, or lacks the key, throws JSONException and adds
            // nothing.
            JSONArray jsonArray = jsonObject.getJSONArray("ALL_IN_ONE_WALLPAPER");


            // An array that serialises to exactly [0] is treated as an empty result, so nothing is
            // added.
            if (!jsonArray.toString().equals("[0]")) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    WallpaperData wallpaperData = new WallpaperData();
                    // Only wallpaper_url is read from each item; it becomes the imgurl the adapter
                    // shows.
                    wallpaperData.imgurl = object.getString("wallpaper_url");
                    // Items are appended and never cleared. Each call to GetAllWallpapers adds onto
                    // what is already listed.
                    wallpaperList.add(wallpaperData);
                }
            }
        } catch (JSONException e) {
            // Entries added before a parse error stay in the list; the adapter is still notified
            // and the progress bar hidden below.
            e.printStackTrace();
        }
        wallpaperAdapter.notifyDataSetChanged();
        pbLoading.setVisibility(View.GONE);
    }

    private void onLoadError(VolleyError error) {
        // On a network error the list is left as it was and no message is shown to the user.
        pbLoading.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }
}
