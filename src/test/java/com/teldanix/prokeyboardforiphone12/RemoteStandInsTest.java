package com.teldanix.prokeyboardforiphone12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.teldanix.prokeyboardforiphone12.activities.HDWallpaperActivity;
import com.teldanix.prokeyboardforiphone12.activities.HDWallpaperSetActivity;
import com.teldanix.prokeyboardforiphone12.activities.PermissionActivity;
import com.teldanix.prokeyboardforiphone12.activities.SplashScreenActivity;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.host.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The splash settings and the HD wallpapers, read from the stand-in HTTPS server's files (stubs/data). */
@RunWith(RobolectricTestRunner.class)
public class RemoteStandInsTest {

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    private static JSONObject json(String file) throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    /** Lets background threads deliver while the main looper runs and its clock moves on. */
    private static void pump(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 600; n++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Starts the splash and waits until it has opened the next screen and finished. */
    private static Intent splashNext() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        pump(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashFillsSettingsFromServerAndMovesOn() throws Exception {
        StandInServer.start();
        Intent next = splashNext();
        JSONObject settings = json("stubs/data/settings.json");
        assertEquals(settings.getString("MoreAppName2"), AdPlacementPreferences.getMoreAppName2());
        assertEquals(settings.getString("MoreAppIcon4"), AdPlacementPreferences.getMoreAppIcon4());
        assertEquals(settings.getInt("AdMobAdsCounter"), AdPlacementPreferences.getAdMobAdsCounter());
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashCancelPathWhenServerDownOrJsonBad() throws Exception {
        StandInServer.stop();
        assertEquals(PermissionActivity.class.getName(), splashNext().getComponent().getClassName());
        assertEquals("", AdPlacementPreferences.getMoreAppName2());

        Path bad = Files.createTempDirectory("badjson");
        Files.write(bad.resolve("settings.json"), "{\"MoreAppName2\": ".getBytes(StandardCharsets.UTF_8));
        StandInServer.start(bad);
        splashNext(); // the first splash keeps retrying, now also into the bad JSON
        assertEquals("", AdPlacementPreferences.getMoreAppName2());
    }

    @Test
    public void hdWallpapersListServerAndOpenOneWithGlide() throws Exception {
        StandInServer.start();
        int count = json("stubs/data/api/get_wallpaper.json").getJSONArray("ALL_IN_ONE_WALLPAPER").length();
        HDWallpaperActivity list = Robolectric.buildActivity(HDWallpaperActivity.class).setup().get();
        pump(() -> list.PopularVideoData.size() == count && list.rvHDWallpaper.findViewHolderForAdapterPosition(1) != null);
        assertTrue(count > 1);

        list.rvHDWallpaper.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlMainContain).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(list.PopularVideoData.get(1).imgurl, open.getStringExtra("imageURL"));

        HDWallpaperSetActivity set = Robolectric.buildActivity(HDWallpaperSetActivity.class, open).setup().get();
        Drawable placeholder = set.ivWallpaper.getDrawable();
        pump(() -> set.ivWallpaper.getDrawable() instanceof BitmapDrawable && set.ivWallpaper.getDrawable() != placeholder);
        assertNotSame(placeholder, set.ivWallpaper.getDrawable());
    }
}
