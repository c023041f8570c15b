/*
 * Sets up process-wide state when the app starts. It keeps a static reference to the application
 * and opens the private "KeyboardPreferences" store with one shared editor. It reads the theme and
 * wallpaper lock flags into static booleans and hands the context to Utils to load saved settings.
 * Network requests go through a single lazily created Volley queue, and every added request is
 * tagged with the class name.
 */
package com.teldanix.prokeyboardforiphone12;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.teldanix.prokeyboardforiphone12.common.AppOpenManager;
import com.teldanix.prokeyboardforiphone12.common.Utils;

public class KeyboardApp extends Application {

    public static KeyboardApp instance;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    public static boolean isCheckTheme = false;
    public static boolean isCheckWallpaper = false;
    public String TAG = KeyboardApp.class.getSimpleName();

    /**
     * Returns null until onCreate has run and set instance.
     */
    public synchronized static KeyboardApp getInstance() {
        return instance;
    }

    public RequestQueue mRequestQueue;

    /**
     * The queue is created on first use from the application context, so it is not tied to any
     * activity; later calls return the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // from startup on.
        MultiDex.install(this);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new AppOpenManager(this);

        sharedPreferences = getSharedPreferences("KeyboardPreferences", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Both lock flags are false when their keys have never been written.
        isCheckTheme = sharedPreferences.getBoolean("theme_locked", false);
        isCheckWallpaper = sharedPreferences.getBoolean("wallpaper_locked", false);

        // The saved settings, languages, templates and theme, for every screen of this process.
        Utils.setStaticVariables(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
