/*
 * Runs SplashScreenActivity, the home menu and the HD wallpaper screens against StandInServer,
 * which serves files from stubs/data or from a temporary directory, and checks what each screen
 * stores or starts. pump waits for work on background threads by moving the paused main looper on
 * in steps and sleeping briefly in real time, until a condition holds. stopServer runs after every
 * test, so a server started in one test never reaches the next. The last test instead switches ads
 * on through AdPlacementPreferences and runs AsyncTasks inline, then checks that every ad-carrying
 * screen still opens and leads on with no ad loaded.
 */
package com.teldanix.prokeyboardforiphone12;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import com.teldanix.prokeyboardforiphone12.activities.EnableSwitchActivity;
import com.teldanix.prokeyboardforiphone12.activities.FancyFontActivity;
import com.teldanix.prokeyboardforiphone12.activities.GetPremiumActivity;
import com.teldanix.prokeyboardforiphone12.activities.HDWallpaperActivity;
import com.teldanix.prokeyboardforiphone12.activities.HDWallpaperSetActivity;
import com.teldanix.prokeyboardforiphone12.activities.LanguageActivity;
import com.teldanix.prokeyboardforiphone12.activities.MainActivity;
import com.teldanix.prokeyboardforiphone12.activities.PermissionActivity;
import com.teldanix.prokeyboardforiphone12.activities.RingtoneActivity;
import com.teldanix.prokeyboardforiphone12.activities.SettingActivity;
import com.teldanix.prokeyboardforiphone12.activities.SplashScreenActivity;
import com.teldanix.prokeyboardforiphone12.activities.ThemeStoreActivity;
import com.teldanix.prokeyboardforiphone12.activities.WallpaperActivity;
import com.teldanix.prokeyboardforiphone12.activities.WallpaperSetActivity;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.host.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The splash settings and the HD wallpapers, read from the stand-in HTTPS server's files (stubs/data). */
@RunWith(RobolectricTestRunner.class)
public class RemoteStandInsTest {

    @After
    public void stopServer() {
        // Also runs for tests that never start a server, so every test begins with none running.
        StandInServer.stop();
    }

    private static JSONObject json(String file) throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds stubs/data. Expected values come from the same files the server serves, so no
        // assertion hard-codes them.
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Lets background threads deliver while the main looper runs and its clock moves on. */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        // 600 rounds of 50 ms looper time and 20 ms of real sleep allow about 30 s of looper time
        // and 12 s of real time before the timeout.
        for (int n = 0; n < 600; n++) {
            if (done.getAsBoolean()) return;
            // Moves the paused main looper's clock forward and runs what was posted, including
            // results handed back from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to progress, since moving the looper's
            // clock does not advance them.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void splashFillsSettingsFromServerAndMovesOn() throws Exception {
        StandInServer.start();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits until the splash has called finish.
        pump(splash::isFinishing);
        JSONObject settings = json("stubs/data/settings.json");
        // Checks a string, a second string and an int from the served settings.json, so each type
        // reached AdPlacementPreferences.
        assertEquals(settings.getString("MoreAppName2"), AdPlacementPreferences.getMoreAppName2());
        assertEquals(settings.getString("MoreAppIcon4"), AdPlacementPreferences.getMoreAppIcon4());
        assertEquals(settings.getInt("AdMobAdsCounter"), AdPlacementPreferences.getAdMobAdsCounter());
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOverEthernetGoesOnPastBadSettings() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Set before the splash is built, so it sees a connected Ethernet network from its first
        // step.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        // A copy of settings.json without MoreAppLink4 is written to a temporary directory, which
        // the server then serves in place of stubs/data.
        Path data = Files.createTempDirectory("settings");
        JSONObject settings = json("stubs/data/settings.json");
        settings.remove("MoreAppLink4");
        Files.write(data.resolve("settings.json"), settings.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer.start(data);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        pump(splash::isFinishing);
        assertEquals(settings.getString("MoreAppName4"), AdPlacementPreferences.getMoreAppName4()); // read before the gap
        // Even with the key missing, the splash still moves on to PermissionActivity.
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // AdMobAdsCounter becomes a string where the first file held an int. The served directory
        // is rewritten in place, so the next fetch reads this version.
        settings.put("AdMobAdsCounter", "thirty");
        Files.write(data.resolve("settings.json"), settings.toString().getBytes(StandardCharsets.UTF_8));
        // A new splash is needed because the first one has already finished.
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        pump(splash::isFinishing);
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashGoesOnOnceWhenTheServerIsDownAndTheHomeMenuWorks() throws Exception {
        // Stops the server before the splash is built, so the splash's fetch finds nothing to
        // reach.
        StandInServer.stop();
        AdsGeneralAdMob.interstitialAdMob = null; // a new process
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        pump(splash::isFinishing);
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        StandInServer.start(); // a further fetch would now fill the settings
        // 100 rounds of 100 ms looper time and 20 ms real sleep, 10 s and 2 s in all, give any
        // later fetch or timer time to run.
        for (int n = 0; n < 100; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Null means the splash started nothing more after its single move on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // MoreAppName2 keeps its empty default, because no fetch filled the settings.
        assertEquals("", AdPlacementPreferences.getMoreAppName2());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.rlThemeStore, R.id.rlWallpaper, R.id.rlRingtone};
        Class<?>[] next = {ThemeStoreActivity.class, WallpaperActivity.class, RingtoneActivity.class};
        // items[i] pairs with next[i]; even without remote settings, each home entry opens its
        // screen.
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(next[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hdWallpapersListServerAndOpenOneWithGlide() throws Exception {
        StandInServer.start();
        // The count comes from the served JSON, so the wait ends only when every entry has reached
        // wallpaperList.
        int count = json("stubs/data/api/get_wallpaper.json").getJSONArray("ALL_IN_ONE_WALLPAPER").length();
        HDWallpaperActivity list = Robolectric.buildActivity(HDWallpaperActivity.class).setup().get();
        // Position 1 must also have a bound view holder, because it is tapped next.
        pump(() -> list.wallpaperList.size() == count && list.rvHDWallpaper.findViewHolderForAdapterPosition(1) != null);

        list.rvHDWallpaper.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlMainContain).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The tapped item's imgurl is handed on as the imageURL extra.
        assertEquals(list.wallpaperList.get(1).imgurl, open.getStringExtra("imageURL"));

        // Built with the started intent, so the set screen loads that same imageURL.
        HDWallpaperSetActivity set = Robolectric.buildActivity(HDWallpaperSetActivity.class, open).setup().get();
        // The server's pictures are portrait, the placeholder square.
        pump(() -> set.ivWallpaper.getDrawable() instanceof BitmapDrawable
                && set.ivWallpaper.getDrawable().getIntrinsicHeight() > set.ivWallpaper.getDrawable().getIntrinsicWidth());
        set.findViewById(R.id.btnShareWallpaper).performClick(); // the media store here takes no image
        assertNull(shadowOf(set).getNextStartedActivity());
        // The failed share starts no activity and shows this toast instead.
        assertEquals("Share Wallpaper Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAdsOnEveryAdScreenOpensAndLeadsOn() {
        AdPlacementPreferences.setAdMobShowStatus(1); // as DataGet stores the remote AdMobShowStatus
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        // AsyncTask work runs on the calling thread, so it completes before each setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One extras intent carries POSITION and an empty imageURL. new Intent(extras).setClass
        // copies it for each screen and points the copy at that class.
        Intent extras = new Intent().putExtra("POSITION", R.drawable.wallpaper_01).putExtra("imageURL", "");
        Robolectric.buildActivity(EnableSwitchActivity.class).setup(); // sets up the image loader, as in the app
        List<Activity> screens = new ArrayList<>();
        for (Class<? extends Activity> c : Arrays.asList(PermissionActivity.class, MainActivity.class,
                GetPremiumActivity.class, ThemeStoreActivity.class, WallpaperSetActivity.class,
                HDWallpaperSetActivity.class, LanguageActivity.class, SettingActivity.class, FancyFontActivity.class)) {
            screens.add(Robolectric.buildActivity(c, new Intent(extras).setClass(app, c)).setup().get());
            if (screens.size() == 1) AdsGeneralAdMob.getInstance().loadAdMobInterstitial(screens.get(0)); // as the splash does
            shadowOf(Looper.getMainLooper()).idle(); // every ad load fails
        }
        // Index 3 is ThemeStoreActivity in the order of the list above.
        assertEquals(1, ((LinearLayout) screens.get(3).findViewById(R.id.llAdMobBanner)).getChildCount()); // asked for

        Activity permission = screens.get(0);
        for (int i = 0; i < 2; i++) { // a reload after the failed one starts; the second tap comes while it runs
            permission.findViewById(R.id.ivStart).performClick();
            assertEquals(EnableSwitchActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        }
        int[] items = {R.id.rlThemeStore, R.id.rlWallpaper, R.id.rlRingtone};
        Class<?>[] next = {ThemeStoreActivity.class, WallpaperActivity.class, RingtoneActivity.class};
        // screens.get(1) is MainActivity. With ads on, its items open the same screens as in the
        // server-down test.
        for (int i = 0; i < items.length; i++) {
            screens.get(1).findViewById(items[i]).performClick();
            assertEquals(next[i].getName(), shadowOf(screens.get(1)).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
