/*
 * Checks the screens and background jobs that fill and save the keyboard's shared state in Utils.
 * This covers seeding of languages and templates, word lists loaded from assets, files and
 * contacts, theme images, keyboard height, language choice and setting toggles. Each test starts
 * from freshProcess, because Utils' statics outlive a test. Persistence tests call freshProcess
 * again mid-test and then reload through Utils.setStaticVariables or the application's onCreate,
 * so only what reached the preferences or files survives. Background results are awaited with
 * idleUntil, and tests that touch contacts first register the Contacts provider.
 */
package com.teldanix.prokeyboardforiphone12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.*;
import android.widget.*;

import com.teldanix.prokeyboardforiphone12.activities.*;
import com.teldanix.prokeyboardforiphone12.asynctasks.DictionaryLoadingGreen;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Utils;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UtilsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The three English layouts the app seeds as its starting language list, each written as
     * name.id, with the language id after the last dot.
     */
    private static final List<String> ENGLISH = Arrays.asList("English.0", "English(AZERTY).1", "English(QWERTZ).2");

    /** The contacts provider, holding one contact. */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name"});
            cursor.addRow(new Object[]{"Zelda Quux"});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The app's state as at a fresh process start (Utils' statics outlive a test). */
    @Before
    public void freshProcess() {
        // The three shared lists are emptied in place, so any reference already held elsewhere
        // still points at the same list.
        for (List<String> l : Arrays.asList(Utils.SuggestionWords, Utils.langueges, Utils.TemplatsArray)) l.clear();
        Utils.rootPath = null;
        Utils.selectLangName = "English";
        Utils.selectedThemeNo = Utils.CurrentLang = Utils.selectedLang = 0;
        Utils.DynamicKeyboardHeight = -1;
        Utils.progressDefault = 25;
        Utils.SuggestionView = Utils.isSoundOn = Utils.isPreviewEnabled = Utils.isCapsOn = true;
        Utils.isVibrateOn = Utils.dictionaryisLoad = false;
        // Makes every AsyncTask run its background work inline on the calling thread; only the
        // results it posts wait on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Polls up to 200 rounds 10 ms apart. Unlike the keyboard tests' version, it does not idle
     * once more at the end, so callers that need later posted work idle for themselves.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Splits english.txt on LF or CRLF into a set; a word repeated in the file appears once, which
     * the load test relies on when it compares sizes.
     */
    private Set<String> englishWords() throws Exception {
        return new HashSet<>(Arrays.asList(new String(asset("english.txt"), StandardCharsets.UTF_8).split("\r?\n")));
    }

    /**
     * Reads an asset whole, so copied files can be compared byte for byte.
     */
    private byte[] asset(String path) throws Exception {
        return app.getAssets().open(path).readAllBytes();
    }

    @Test
    public void enableScreenSeedsLanguagesAndTemplates() throws Exception {
        // Opening the enable screen on empty state seeds both lists.
        Robolectric.buildActivity(EnableSwitchActivity.class).setup();
        assertEquals(ENGLISH, Utils.langueges);
        // The language list is stored as a JSON array string of its name.id entries.
        assertEquals(new JSONArray(ENGLISH).toString(), prefs.getString("SelectedLanguages", ""));
        Set<String> templates = prefs.getStringSet("templates", null);
        assertFalse(templates.isEmpty());
        // The stored template set and the in-memory list hold the same entries.
        assertEquals(templates, new HashSet<>(Utils.TemplatsArray));
    }

    @Test
    public void homeScreenFillsSuggestionsFromWordListAndContacts() throws Exception {
        // Registered before MainActivity starts, so its contacts query reaches this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The contact's display name is split into words; each word is added on its own, and the
        // test waits for the second.
        idleUntil(() -> Utils.SuggestionWords.contains("Quux"));
        assertTrue(Utils.SuggestionWords.containsAll(Arrays.asList("Zelda", "Quux")));
        assertTrue(Utils.SuggestionWords.containsAll(englishWords()));

        Throwable[] thrown = {null};
        // copyFile runs on its own thread with /dev/full as the target, where every write fails
        // for lack of space.
        Thread copy = new Thread(() -> home.copyFile("english.txt", new File("/dev/full"))); // a disk with no room
        // The handler catches anything that escapes copyFile; a null result means copyFile handled
        // the failure inside.
        copy.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        copy.start();
        copy.join();
        assertNull(thrown[0]);
        // The failure toast is posted to the main looper, so that work has to run before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Failed To Copy English Dictionary", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeStoreAppliesThemeImageAndMovesMarker() throws Exception {
        Robolectric.buildActivity(EnableSwitchActivity.class).setup(); // sets up the image loader, as in the app
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(store); // as the splash does
        // The file the theme store writes the chosen image to.
        File image = new File(app.getFilesDir(), "keyboard_image.png");
        applyTheme(store, 1);
        assertEquals(1, prefs.getInt("theme_no", -1));
        // The file holds exactly the bytes of the chosen theme asset, found through names, the
        // store's list of theme file names.
        assertArrayEquals(asset("themes/" + store.names[1]), Files.readAllBytes(image.toPath()));
        // Only the applied theme's cell shows the selected marker.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(marker(store, 0), marker(store, 1)));

        applyTheme(store, 2); // a later theme replaces the image
        assertArrayEquals(asset("themes/" + store.names[2]), Files.readAllBytes(image.toPath()));
    }

    private void applyTheme(ThemeStoreActivity store, int position) throws Exception {
        // Counts the toasts shown so far, so a toast from an earlier apply cannot end this wait.
        int toasts = ShadowToast.shownToastCount();
        store.gvTheme.performItemClick(store.themeAdapter.getView(position, null, store.gvTheme), position, position);
        // Confirms the dialog that the grid click opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(position, Utils.selectedThemeNo);
    }

    private static int marker(ThemeStoreActivity store, int position) {
        // Builds a fresh cell view for this position and reads its marker's visibility from it.
        View cell = store.themeAdapter.getView(position, null, store.gvTheme);
        return cell.findViewById(R.id.ivSelectedTheme).getVisibility();
    }

    private static void release(KeyboardHeightActivity screen, int progress) {
        screen.seekBarHeight.setProgress(progress);
        // Sets the progress, then calls the listener's onStopTrackingTouch directly, as a lifted
        // finger would; the checks that follow read the height as it stands after this release.
        shadowOf(screen.seekBarHeight).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekBarHeight);
    }

    @Test
    public void heightScreenSavesStepAndReopensOnIt() {
        KeyboardHeightActivity screen = Robolectric.buildActivity(KeyboardHeightActivity.class).setup().get();
        release(screen, 55);
        // Progress 55 falls in the 41–60 band, which adds 60 dp to the default height.
        int height = screen.defaultKeyboardHeight + Utils.pxFromDp(app, 60);
        assertEquals(Arrays.asList(height, 55),
                Arrays.asList(prefs.getInt("keyboardHeight", 0), prefs.getInt("progressDefault", 0)));

        // Clears the statics, then reloads them from the preferences, as a new process would.
        freshProcess();
        Utils.setStaticVariables(app);
        KeyboardHeightActivity again = Robolectric.buildActivity(KeyboardHeightActivity.class).setup().get();
        assertEquals(55, again.seekBarHeight.getProgress());
        // The reopened screen restores the bar position and sizes its live preview to the saved
        // height.
        assertEquals(height, again.ivLiveKeyboard.getLayoutParams().height);
    }

    @Test
    public void heightStepsAreFiveBandsOfTheBar() {
        KeyboardHeightActivity screen = Robolectric.buildActivity(KeyboardHeightActivity.class).setup().get();
        // Pairs of progress and expected dp offset, checked at the edges of each band: 0–20 gives
        // -20, 21–40 gives 0, 41–60 gives 60, 61–80 gives 110 and 81–100 gives 160.
        int[][] progressAndDp = {{0, -20}, {20, -20}, {21, 0}, {40, 0}, {60, 60}, {61, 110}, {80, 110}, {100, 160}};
        for (int[] step : progressAndDp) {
            release(screen, step[0]);
            // Checked against DynamicKeyboardHeight, the static holding the height last released
            // on the bar.
            assertEquals("progress " + step[0], screen.defaultKeyboardHeight + Utils.pxFromDp(app, step[1]),
                    Utils.DynamicKeyboardHeight);
        }
    }

    /**
     * Clicks the name label on a freshly built row for this position and returns that row, so the
     * caller can read its checkbox.
     */
    private static View label(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.tvNameForLangItem).performClick();
        return row;
    }

    /** The keyboard on a text field. */
    private static SimpleIME keyboardOnAField() {
        EditText field = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        EditorInfo info = new EditorInfo();
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.setInputView(ime.onCreateInputView());
        return ime;
    }

    /** The keyboard on a text field, showing its languages panel. */
    private static SimpleIME keyboardShowingLanguages() {
        SimpleIME ime = keyboardOnAField();
        // The key code alone opens the panel; an empty codes array is passed.
        ime.onKey(SimpleIME.KEY_LANG, new int[0]);
        return ime;
    }

    @Test
    public void languageScreenSavesChoiceAndHandsItToTheKeyboard() throws Exception {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(ENGLISH, Utils.langueges);
        // The panel is already open before the choice is made, so the count checked below shows
        // that the panel picks up list changes while it is open.
        SimpleIME keyboard = keyboardShowingLanguages();
        label(screen.lvLanguage, 10); // Dutch(België): the name before "(", the id after the last "."
        List<String> chosen = Arrays.asList("English.0", "English(AZERTY).1", "English(QWERTZ).2", "Dutch(België).10");
        assertEquals(chosen, Utils.langueges);
        // Four entries: the three English layouts plus Dutch.
        assertEquals(4, keyboard.lvList.getCount()); // the panel took the new list
        // CurrLang stores the chosen id, 10, and SelectLang stores its index, 3, in the four-entry
        // list.
        assertEquals(Arrays.asList(new JSONArray(chosen).toString(), 10, 3), Arrays.asList(prefs.getString(
                "SelectedLanguages", ""), prefs.getInt("CurrLang", -1), prefs.getInt("SelectLang", -1)));
    }

    @Test
    public void languageScreenKeepsTheLastLanguage() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Clicking a language that is already chosen removes it, so after two clicks only the
        // QWERTZ layout is left.
        label(screen.lvLanguage, 0);
        label(screen.lvLanguage, 1);
        assertEquals(Arrays.asList("English(QWERTZ).2"), Utils.langueges);
        // Clicking the only remaining language does not remove it, and its box stays checked.
        View last = label(screen.lvLanguage, 2);
        assertTrue(((CheckBox) last.findViewById(R.id.cbSelLangForLanInflater)).isChecked());
        // The current language falls back to that entry, with id 2 and index 0, and its name is
        // the part before "(".
        assertEquals(Arrays.asList(Arrays.asList("English(QWERTZ).2"), 2, 0, "English"),
                Arrays.asList(Utils.langueges, Utils.CurrentLang, Utils.selectedLang, Utils.selectLangName));
    }

    @Test
    public void savedChoicesShowOnEveryScreenOfANewProcess() throws Exception {
        Robolectric.buildActivity(EnableSwitchActivity.class).setup(); // seeds; sets up the image loader
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        label(languages.lvLanguage, 14); // German
        label(languages.lvLanguage, 17); // Hindi
        // Copied because freshProcess empties Utils.langueges in place.
        List<String> chosen = new ArrayList<>(Utils.langueges);
        SimpleIME keyboard = keyboardOnAField();
        // zq matches no template, so the template key brings up Save.
        for (int code : new int[]{'z', 'q', SimpleIME.KEY_TEMPLATE}) keyboard.onKey(code, new int[]{code});
        idleUntil(() -> keyboard.btnSave.getVisibility() == View.VISIBLE);
        keyboard.btnSave.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tvSoundKeyPressForSetting).performClick();
        settings.findViewById(R.id.tvVibrateKeyPressForSetting).performClick();
        // The checkbox states expected to reappear after the restart.
        boolean[] saved = boxes(settings);
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(store); // as the splash does
        applyTheme(store, 3);

        // Only the preferences and files survive the reset; the application's onCreate and the
        // enable screen reload from them, and the enable screen leaves the saved language list as
        // it is.
        freshProcess();
        ((KeyboardApp) app).onCreate();
        Robolectric.buildActivity(EnableSwitchActivity.class).setup();
        assertEquals(chosen, Utils.langueges);
        assertTrue(prefs.getStringSet("templates", null).contains("zq"));
        assertArrayEquals(saved, boxes(Robolectric.buildActivity(SettingActivity.class).setup().get()));
        store = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
        // After the restart the store marks theme 3, read back from the saved theme_no.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(marker(store, 0), marker(store, 3)));
        // Applying theme 0 after the restart rewrites the image file with theme 0's bytes.
        applyTheme(store, 0);
        assertArrayEquals(asset("themes/" + store.names[0]),
                Files.readAllBytes(new File(app.getFilesDir(), "keyboard_image.png").toPath()));
    }

    /**
     * The order of these boxes matches the preference keys in the toggles test and the statics in
     * flags().
     */
    private static boolean[] boxes(SettingActivity s) {
        return new boolean[]{s.cbSuggestionKeyPressForSetting.isChecked(), s.cbSoundKeyPressForSetting.isChecked(),
                s.cbVibrateKeyPressForSetting.isChecked(), s.cbPopupKeyPressForSetting.isChecked(),
                s.cbAutoCapitalizationForSetting.isChecked()};
    }

    private static boolean[] flags() {
        return new boolean[]{Utils.SuggestionView, Utils.isSoundOn, Utils.isVibrateOn, Utils.isPreviewEnabled,
                Utils.isCapsOn};
    }

    @Test
    public void settingsTogglesSaveAndReadBackAfterRestart() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean[] before = boxes(screen);

        String[] keys = {"suggestionEnable", "soundEnable", "vibEnable", "prevEnable", "capsEnable"};
        int[] labels = {R.id.tvSuggestionKeyPressForSetting, R.id.tvSoundKeyPressForSetting,
                R.id.tvVibrateKeyPressForSetting, R.id.tvPopupKeyPressForSetting, R.id.tvAutoCapitalizationForSetting};
        for (int i = 0; i < labels.length; i++) {
            screen.findViewById(labels[i]).performClick();
            // The default passed is the box's earlier state, so a key that was never written fails
            // the check as well as one left unchanged.
            assertEquals(keys[i], !before[i], prefs.getBoolean(keys[i], before[i]));
        }
        boolean[] after = boxes(screen);
        freshProcess();
        // setStaticVariables has to restore every flag from the preferences, and a newly built
        // screen has to show the same states.
        Utils.setStaticVariables(app);
        assertArrayEquals(after, flags());
        assertArrayEquals(after, boxes(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void startBootLoadsSavedSettingsAndWordListWithoutDuplicates() throws Exception {
        // Stored: sound off, theme 3, and current language id 14 at index 1 of a two-entry list.
        prefs.edit().putBoolean("soundEnable", false).putInt("theme_no", 3).putInt("CurrLang", 14)
                .putInt("SelectLang", 1).putString("SelectedLanguages", "[\"English.0\",\"German.14\"]").commit();
        Set<String> words = englishWords();
        // One word is added before the load, to check that the load does not add it a second time.
        Utils.SuggestionWords.add(words.iterator().next()); // already there before the load
        Robolectric.buildActivity(StartBootActivity.class).setup();
        idleUntil(() -> Utils.dictionaryisLoad);
        // The loaded name is German, the entry of the stored list with id 14 at index 1.
        assertEquals(Arrays.asList(false, 3, 14, "German"),
                Arrays.asList(Utils.isSoundOn, Utils.selectedThemeNo, Utils.CurrentLang, Utils.selectLangName));
        assertEquals(words, new HashSet<>(Utils.SuggestionWords));
        // Same size as the set, so no word appears twice, the pre-added one included.
        assertEquals(words.size(), Utils.SuggestionWords.size());
    }

    /**
     * Writes the word list as UTF-8 to filesDir/dictionaries/<language>.txt, creating the folder
     * when needed.
     */
    private File dictionary(String language, String words) throws Exception {
        File file = new File(app.getFilesDir(), "dictionaries/" + language + ".txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), words.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void homeScreenLoadsTheChosenLanguagesDictionaryWithContacts() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Utils.rootPath = app.getFilesDir().getAbsolutePath(); // as left by an earlier start
        // apfel appears twice in the file, but the load adds it only once.
        dictionary("German", "apfel\nbaum\napfel\n");
        Utils.selectLangName = "German"; // id 14
        Utils.CurrentLang = 14;
        Utils.dictionaryisLoad = true; // so the English load does not run
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> Utils.SuggestionWords.contains("baum"));
        // Four entries: the two German words once each, plus the contact's two name words.
        assertEquals(new HashSet<>(Arrays.asList("apfel", "baum", "Zelda", "Quux")),
                new HashSet<>(Utils.SuggestionWords));
        assertEquals(4, Utils.SuggestionWords.size());
    }

    @Test
    public void nonLatinDictionaryLeavesContactNamesOut() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Utils.CurrentLang = 31; // Russian
        // The loader is run directly on the Cyrillic file; with the executor override its
        // background work runs inline.
        new DictionaryLoadingGreen(app).execute(dictionary("Russian", "мир\nдом\n"));
        idleUntil(() -> Utils.dictionaryisLoad);
        // Only the two dictionary words are loaded: for this language the contact's name words are
        // left out, even though the provider is registered.
        assertEquals(new HashSet<>(Arrays.asList("мир", "дом")), new HashSet<>(Utils.SuggestionWords));
    }
}
