/*
 * Robolectric tests that drive the app's screens end to end. They build activities, click their
 * views, and check the toasts, dialogs, started intents and preferences each action leaves behind.
 * Three private helpers read the newest custom toast text and the next started intent, and every
 * test observes its results through them. Several screens share static state, such as
 * AdPlacementPreferences values, Utils flags, KeyboardApp.sharedPreferences and the
 * AdsGeneralAdMob singleton, so a test sets what it needs before building a screen. Work posted to
 * the main looper runs only when a test idles the looper, which is why clicks are often followed
 * by idle calls before the assertions.
 */
package com.teldanix.prokeyboardforiphone12;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.activities.EnableSwitchActivity;
import com.teldanix.prokeyboardforiphone12.activities.FancyFontActivity;
import com.teldanix.prokeyboardforiphone12.activities.GetPremiumActivity;
import com.teldanix.prokeyboardforiphone12.activities.LanguageActivity;
import com.teldanix.prokeyboardforiphone12.activities.MainActivity;
import com.teldanix.prokeyboardforiphone12.activities.PermissionActivity;
import com.teldanix.prokeyboardforiphone12.activities.RingtoneActivity;
import com.teldanix.prokeyboardforiphone12.activities.SearchActivity;
import com.teldanix.prokeyboardforiphone12.activities.SettingActivity;
import com.teldanix.prokeyboardforiphone12.activities.SplashScreenActivity;
import com.teldanix.prokeyboardforiphone12.activities.ThemeStoreActivity;
import com.teldanix.prokeyboardforiphone12.activities.WallpaperActivity;
import com.teldanix.prokeyboardforiphone12.activities.WallpaperSetActivity;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Utils;
import com.teldanix.prokeyboardforiphone12.host.StandInServer;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    /**
     * The package manager, permission grants and connectivity shadows that the tests adjust are
     * all reached through this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the view with id tvToast inside the latest toast's custom view, so it only works for
     * toasts built from that layout and throws NullPointerException when no toast has been shown
     * yet.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one start and
     * returns null once none remain; tests rely on that to assert nothing more was launched.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Throws NullPointerException when nothing was started or when the intent is implicit and has
     * no component, so it is only used for screen-to-screen starts.
     */
    private static String nextScreen(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /**
     * Runs every manifest activity through create, start and resume and collects failures instead
     * of stopping at the first, so one report names every screen that crashes.
     */
    @Test
    public void everyManifestActivityIsCreated() throws Exception {
        // No network: the splash shows its dialog instead of fetching.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Each screen gets the same extras: a bundled drawable id under POSITION and an empty
        // string under imageURL.
        Intent extras = new Intent().putExtra("POSITION", R.drawable.wallpaper_01).putExtra("imageURL", "");
        List<String> failed = new ArrayList<>();
        ActivityInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Pins the declared count, so adding or removing a manifest activity fails here until the
        // number is updated.
        assertEquals(17, declared.length);
        for (ActivityInfo info : declared) {
            try {
                // asSubclass throws ClassCastException for a declared name that is not an
                // Activity, and the catch records that like any other crash.
                Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
                Robolectric.buildActivity(screen, new Intent(extras).setClassName(app, info.name)).setup();
                // Runs work the screen posted during setup now, so a crash in a posted callback is
                // charged to this screen rather than the next one.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        // The failure list becomes the assertion message, naming each broken screen with its
        // exception.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    /**
     * Before any grant, the start button only shows a toast and starts nothing; the permission
     * label requests the three permissions in exactly this order, and after a grant the same label
     * reports success.
     */
    @Test
    public void permissionScreenAsksForStorageAndAudio() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.ivStart).performClick();
        assertEquals("Please give permission !", toastText());
        assertNull(next(screen));
        screen.findViewById(R.id.tvPermission).performClick();
        assertEquals(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO),
                Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        // Granting through the application shadow makes the second click's permission check pass.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        screen.findViewById(R.id.tvPermission).performClick();
        assertEquals("Permission granted !", toastText());
    }

    /**
     * The home screen loads suggestion words in the background, shows the promoted app name, opens
     * one screen per menu row, and exits only on a second back press.
     */
    @Test
    public void homeMenuOpensEveryScreenAndBackTwiceLeaves() {
        // Static state from other tests is reset first: the promoted app fields are set before
        // setup reads them, and the dictionary is emptied with its loaded flag cleared so this
        // launch must load it again.
        AdPlacementPreferences.setMoreAppName2("Promoted");
        AdPlacementPreferences.setMoreAppLink2("https://apps.example/promoted");
        Utils.SuggestionWords.clear();
        Utils.dictionaryisLoad = false;
        // AsyncTask bodies run inline on the calling thread instead of a background pool, so the
        // dictionary load has finished once the idle below delivers its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(home); // as the splash does
        // Runs what the task and the ad load posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Utils.SuggestionWords.contains("the"));
        assertEquals("Promoted", home.tvMoreAppName2.getText().toString());

        // items and screens are parallel arrays: row i must start screens[i], and each nextScreen
        // call consumes that start so the next row is checked against its own intent.
        int[] items = {R.id.rlGetPremium, R.id.rlThemeStore, R.id.rlWallpaper, R.id.rlRingtone,
                R.id.rlLanguage, R.id.rlFancyFont, R.id.rlMoreSetting};
        Class<?>[] screens = {GetPremiumActivity.class, ThemeStoreActivity.class, WallpaperActivity.class,
                RingtoneActivity.class, LanguageActivity.class, FancyFontActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(home));
        }
        // These three rows start implicit intents, so the test reads their data or action instead
        // of a component name.
        home.findViewById(R.id.rlMoreApp2).performClick();
        assertEquals("https://apps.example/promoted", next(home).getDataString());
        home.findViewById(R.id.rlRateUs).performClick();
        assertTrue(next(home).getDataString().endsWith("id=com.teldanix.prokeyboardforiphone12"));
        home.findViewById(R.id.rlShareApp).performClick();
        assertEquals(Intent.ACTION_SEND, next(home).getAction());

        // The first back press only arms the exit and shows the hint; the second, with no time
        // passed in between, finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Please click BACK again to exit", toastText());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * The watch-video button sets theme_locked at once, while the install button only opens the
     * configured link; wallpaper_locked flips on a later resume once the package manager reports
     * the configured package.
     */
    @Test
    public void premiumUnlocksThemesWithoutAnAdAndWallpapersOnceAppInstalled() {
        AdPlacementPreferences.setAdMobShowStatus(1); // ads on, but the stand-in never has one
        AdPlacementPreferences.setForceDownloadPackageName("com.example.promoted");
        AdPlacementPreferences.setForceDownloadLink("https://apps.example/promoted");
        ActivityController<GetPremiumActivity> controller = Robolectric.buildActivity(GetPremiumActivity.class).setup();
        GetPremiumActivity premium = controller.get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(premium);
        // Advances five seconds of main-looper time so any delayed work that enables the watch
        // button has run before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(premium.btnWatchVideoAd.isEnabled());

        premium.btnWatchVideoAd.performClick();
        assertTrue(KeyboardApp.sharedPreferences.getBoolean("theme_locked", false));
        assertEquals("Themes Unlock Successfully", toastText());

        premium.btnInstallNow.performClick();
        assertEquals("https://apps.example/promoted", next(premium).getDataString());
        // Right after the click nothing is installed, so the flag stays false; the unlock depends
        // on the package check, not on the click.
        assertFalse(KeyboardApp.sharedPreferences.getBoolean("wallpaper_locked", false));
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.example.promoted";
        shadowOf(app.getPackageManager()).installPackage(promoted);
        // Pausing and resuming reruns onResume, which is where the installed package is found;
        // installing alone leaves the flag unchanged.
        controller.pause().resume();
        assertTrue(KeyboardApp.sharedPreferences.getBoolean("wallpaper_locked", false));
        assertEquals("Wallpapers Unlock Successfully", toastText());
    }

    /** Robolectric's own WallpaperManager shadow names an API 36 class that android-all 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class WallpaperRecorder {
        /**
         * Last bitmap passed to setBitmap; it is static so the test can read it after the call,
         * and it is never reset between tests.
         */
        static Bitmap wallpaper;

        /**
         * Replaces the four-argument setBitmap so no real wallpaper is written; a non-zero return
         * is the success value WallpaperManager callers expect.
         */
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            return 1;
        }
    }

    /**
     * Covers the bundled wallpaper grid, the locked HD entry, and the set, share and download
     * buttons of the detail screen, each download and share path checked in both a success and a
     * forced failure case.
     */
    @Test
    @Config(shadows = WallpaperRecorder.class)
    public void bundledWallpaperIsSetSharedAndSaved() throws Exception {
        WallpaperActivity list = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(list);
        // Pins the bundled grid at six entries.
        assertEquals(6, list.grid.getAdapter().getCount());
        list.findViewById(R.id.rlHdWallpaper).performClick();
        assertEquals("Install Trending App And Unlock Premium Wallpaper", toastText());
        // Advancing 200 ms of looper time runs the posted start of the premium screen before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GetPremiumActivity.class.getName(), nextScreen(list));

        // performItemClick with a freshly inflated row for position 0 fires the grid's item
        // listener; the detail screen is then built from the intent that listener started, with
        // its extras.
        list.grid.performItemClick(list.grid.getAdapter().getView(0, null, list.grid), 0, 0);
        WallpaperSetActivity set = Robolectric.buildActivity(WallpaperSetActivity.class, next(list)).setup().get();
        set.findViewById(R.id.btnSetWallpaper).performClick();
        // The set button asks for confirmation first; tvYes in that dialog leads to the setBitmap
        // call the recorder captures.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertNotNull(WallpaperRecorder.wallpaper);
        assertEquals("Set Wallpaper Successfully", toastText());

        // The media store the share goes through: its first inserted image (id 1) lands in this stream.
        Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream media = new ByteArrayOutputStream();
        // Bytes the share flow writes to that uri land in this buffer, so a non-zero size proves
        // the image itself was written and not only a uri passed on.
        shadowOf(set.getContentResolver()).registerOutputStream(item, media);
        set.findViewById(R.id.btnShareWallpaper).performClick();
        // The started intent is a chooser, and the real share intent is unwrapped from its
        // EXTRA_INTENT.
        Intent share = next(set).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(item, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(media.size() > 0);
        set.findViewById(R.id.btnShareWallpaper).performClick(); // the store takes no second image
        assertNull(next(set));
        // This failure toast is a plain text toast, so it is read through ShadowToast rather than
        // toastText.
        assertEquals("Share Wallpaper Failed", ShadowToast.getTextOfLatestToast());

        // Public DCIM subfolder the download button writes into; the test first blocks it, then
        // clears the way.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "iPhone 12 Keyboard Wallpaper");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile()); // a file where the folder goes: nothing can be saved
        set.findViewById(R.id.btnDownloadWallpaper).performClick();
        assertEquals("Download Wallpaper Failed", toastText());
        // Removing the blocking file lets the next click create the folder and write exactly one
        // non-empty image.
        saved.delete();
        set.findViewById(R.id.btnDownloadWallpaper).performClick();
        assertEquals("Download Wallpaper Successfully", toastText());
        assertEquals(1, saved.listFiles().length);
        assertTrue(saved.listFiles()[0].length() > 0);
    }

    /**
     * SearchActivity sets Utils.isSearchOpen while shown, finishes itself when its window loses
     * focus, and has cleared the flag once paused.
     */
    @Test
    public void searchScreenTracksOpenStateAndClosesOnFocusLoss() throws Exception {
        // getActivityInfo throws NameNotFoundException if the component is not in the manifest,
        // failing the test before the screen is built.
        app.getPackageManager().getActivityInfo(new ComponentName(app, SearchActivity.class), 0); // declared
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        assertTrue(Utils.isSearchOpen);
        controller.get().onWindowFocusChanged(false);
        assertTrue(controller.get().isFinishing());
        // Under Robolectric, finishing does not drive the lifecycle, so the pause is stepped
        // explicitly to reach the code that clears the flag.
        controller.pause();
        assertFalse(Utils.isSearchOpen);
    }

    /**
     * Offline, the splash shows a dialog that cannot be cancelled; Cancel finishes it with nothing
     * started, Retry while still offline shows a fresh dialog, and a retry once online fetches
     * placement data from StandInServer and moves on to the permission screen.
     */
    @Test
    public void splashWithoutNetworkOffersRetryAndCancel() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored for the successful retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity cancelled = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && !shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertTrue(!dialog.isShowing() && cancelled.isFinishing());
        assertNull(next(cancelled));

        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvRetry).performClick(); // still none: asked again
        // Retry dismisses the old dialog and shows a new instance rather than reusing it.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(!dialog.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        // The server starts just before the try so the finally always stops it, even when the wait
        // below throws.
        StandInServer.start();
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvRetry).performClick(); // back: fetch, then on
            // The fetch finishes on another thread, so the loop alternates 50 ms of looper time
            // with real 20 ms sleeps and gives up after 300 rounds, about six seconds of real
            // sleep, if the splash never finishes.
            for (int i = 0; i < 300 && !splash.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } finally {
            StandInServer.stop();
        }
        // A non-empty promoted app name shows the fetched placement data was stored.
        assertFalse(AdPlacementPreferences.getMoreAppName2().isEmpty());
        assertEquals(PermissionActivity.class.getName(), nextScreen(splash));
    }

    /**
     * The enable screen shows the enable step until this keyboard is enabled, then the switch step
     * until it is also the default input method, and only then opens home, once.
     */
    @Test
    public void enableStepsLeadHomeOnceKeyboardEnabledAndDefault() {
        // Flattened component form compared against Settings.Secure.DEFAULT_INPUT_METHOD; it must
        // match SimpleIME's package and class exactly.
        String ours = "com.teldanix.prokeyboardforiphone12/.keyboardview.SimpleIME";
        // Another keyboard is the default at the start, so the screen cannot skip any step.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Other");
        ActivityController<EnableSwitchActivity> controller = Robolectric.buildActivity(EnableSwitchActivity.class).setup();
        // The steps are re-evaluated when the window gains focus, so each stage of the test
        // delivers focus through the controller.
        EnableSwitchActivity screen = controller.windowFocusChanged(true).get();
        assertEquals(View.VISIBLE, screen.llEnableLayout.getVisibility());
        screen.tvEnableKeyboard.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(screen).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission(); // from onCreate
        // -1 is PackageManager.PERMISSION_DENIED and 0 is PERMISSION_GRANTED, so only the last
        // requested permission counts as granted.
        screen.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{-1, -1, -1, 0}); // denied for good
        assertSame(asked, shadowOf(screen).getLastRequestedPermission()); // not asked again
        shadowOf(screen).clearNextStartedActivities(); // the permission request from onCreate

        // An InputMethodInfo for SimpleIME placed in the enabled list makes the screen treat the
        // keyboard as enabled.
        InputMethodInfo ime = new InputMethodInfo(app.getPackageName(), SimpleIME.class.getName(), "Keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Arrays.asList(ime));
        controller.windowFocusChanged(true); // enabled, not yet the default: the switch step
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE),
                Arrays.asList(screen.llEnableLayout.getVisibility(), screen.llSwitchLayout.getVisibility()));
        assertNull(next(screen));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours);
        controller.windowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
        assertTrue(screen.isFinishing());
        controller.windowFocusChanged(false); // the home screen takes the focus: no second one
        assertNull(next(screen));
    }

    /**
     * Premium themes show a lock badge and send the user to the premium screen; after unlocking, a
     * theme can be applied and its index is stored as theme_no, and the keyboard test dialog opens
     * and closes.
     */
    @Test
    public void themeStoreLocksPremiumThemesUntilUnlockedAndOpensKeyboardTest() throws Exception {
        Robolectric.buildActivity(EnableSwitchActivity.class).setup(); // sets up the image loader, as in the app
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(store); // as the splash does
        // Position 5 must be a premium theme while themes are locked; getView is called directly
        // to inspect the badge without laying out the grid.
        View locked = store.themeAdapter.getView(5, null, store.gvTheme);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ivPremium).getVisibility());
        store.gvTheme.performItemClick(locked, 5, 5);
        assertEquals("Watch Video And Unlock Premium Theme", toastText());
        // No dialog has been shown in this test, so the null proves a locked tap did not open the
        // apply dialog.
        assertNull(ShadowDialog.getLatestDialog()); // no apply dialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GetPremiumActivity.class.getName(), nextScreen(store));

        // Building a premium screen and tapping its watch button is the unlock path, the same one
        // the premium test checks.
        Robolectric.buildActivity(GetPremiumActivity.class).setup().get().btnWatchVideoAd.performClick(); // unlocks
        View unlocked = store.themeAdapter.getView(11, null, store.gvTheme);
        assertEquals(View.GONE, unlocked.findViewById(R.id.ivPremium).getVisibility());
        store.gvTheme.performItemClick(unlocked, 11, 11);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        // Applying finishes off the main thread, so the loop idles and sleeps until the success
        // toast appears, up to 200 rounds; toastText cannot hit a missing toast because earlier
        // steps already showed some.
        for (int i = 0; i < 200 && !"Theme Apply Successfully".equals(toastText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // theme_no is read from the default shared preferences, and the -1 default makes a missing
        // write fail.
        assertEquals(11, PreferenceManager.getDefaultSharedPreferences(app).getInt("theme_no", -1));

        store.findViewById(R.id.ivKeyboardTest).performClick();
        Dialog test = ShadowDialog.getLatestDialog();
        // The keyboard test dialog cannot be dismissed by back or an outside tap, only by its
        // close button.
        assertTrue(test.isShowing() && !shadowOf(test).isCancelable());
        test.findViewById(R.id.tvClose).performClick();
        assertFalse(test.isShowing());
    }
}
