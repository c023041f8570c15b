/*
 * Drives the SimpleIME input method under Robolectric the way an Android host would, and checks
 * what the user sees in the field and the keyboard's panels. Each test resets the app's shared
 * statics, then brings the service up on an EditText through its input-method interface. It then
 * presses keys by label or by code and compares the field's text and the panels' state. Key
 * lookups go through the static SimpleIME.kv view, so bringUp must run before type, key or press.
 * Tests that need the word list or templates first run the activity that fills them, then poll the
 * main looper with idleUntil until the posted results arrive.
 */
package com.teldanix.prokeyboardforiphone12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.activities.EnableSwitchActivity;
import com.teldanix.prokeyboardforiphone12.activities.LanguageActivity;
import com.teldanix.prokeyboardforiphone12.activities.StartBootActivity;
import com.teldanix.prokeyboardforiphone12.common.Utils;
import com.teldanix.prokeyboardforiphone12.keyboardview.LangKeyboard;
import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SimpleIMETest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences file. The keys written here (capsEnable, theme_no, keyboardHeight
     * and so on) are read when the keyboard comes up, so they must be committed before bringUp.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Both are set by bringUp and are null until it runs; a second bringUp replaces both.
     */
    private SimpleIME ime;
    private EditText edit;

    /** A fresh process (Utils' statics outlive a test); auto-capitals off unless a test turns them on. */
    @Before
    public void freshProcess() {
        Utils.SuggestionWords.clear();
        Utils.langueges.clear();
        Utils.TemplatsArray.clear();
        Utils.dictionaryisLoad = false;
        // The chained assignment sets all three statics to 0.
        Utils.selectedThemeNo = Utils.CurrentLang = Utils.selectedLang = 0;
        Utils.DynamicKeyboardHeight = -1;
        // ims is static, so without this reset a service left by an earlier test would still be
        // referenced.
        SimpleIME.ims = null;
        // Makes every AsyncTask run its background work inline on the calling thread, so only the
        // results it posts wait on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // commit rather than apply, so the value is on disk before the service reads it.
        prefs.edit().putBoolean("capsEnable", false).commit();
    }

    /** As the host does: the service started, its input view made, a text field's connection given to it, the view shown. */
    private void bringUp(int imeOptions) {
        // create() only runs onCreate; the input view, connection and start of input are driven by
        // hand in the steps below.
        ime = Robolectric.buildService(SimpleIME.class).create().get();
        ime.onCreateInputView();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(host);
        edit.setImeOptions(imeOptions);
        edit.setSingleLine(imeOptions != 0); // a field with an action is a one-line field
        host.setContentView(edit);
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info from the EditText, including its imeOptions, so the
        // service sees the field's action through the same info object.
        InputConnection ic = edit.onCreateInputConnection(info);
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, info);
        // false means this is a new field, not a restart of input on the same one.
        ime.onStartInputView(info, false);
    }

    /**
     * Polls up to 200 rounds 10 ms apart (about two seconds), running posted main-looper work each
     * round. It does not fail on timeout; the assertions that follow report a load that never
     * finished. The last idle runs work posted after done turned true.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches whatever keyboard kv shows now, so after switching layouts (123, ABC) labels
     * resolve on the new layout. contentEquals is used because label is a CharSequence. A label
     * that is not present fails with an AssertionError naming it.
     */
    private Keyboard.Key key(String label) {
        for (Keyboard.Key k : SimpleIME.kv.getKeyboard().getKeys()) {
            if (label.contentEquals(k.label)) return k;
        }
        throw new AssertionError("no key " + label);
    }

    /** Presses the keys with these labels, as the KeyboardView reports them. */
    private void type(String... labels) {
        // Passes codes[0] as the primary code and the whole codes array, the same shape
        // KeyboardView's listener uses.
        for (String l : labels) ime.onKey(key(l).codes[0], key(l).codes);
    }

    /**
     * For keys reached by their code constant (KEY_LANG, KEY_EMOJI, KEY_TEMPLATE) rather than by
     * their label.
     */
    private void press(int code) {
        ime.onKey(code, new int[]{code});
    }

    private String text() {
        return edit.getText().toString();
    }

    @Test
    public void typesLettersShiftDeleteEnterAndStartsTheWordListLoad() {
        bringUp(0);
        // Coming up while the word list is not loaded starts StartBootActivity; the shadow
        // application records that intent.
        assertEquals(StartBootActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        type("h", "e", "l", "l", "o");
        assertEquals("hello", text());
        // A single ⇧ raises only the next letter, so W is upper case and o is lower case.
        type("space", "⇧", "w", "o");
        assertEquals("hello Wo", text());
        type("⌫");
        assertEquals("hello W", text());
        // With imeOptions 0 the field has no action, so enter inserts a newline.
        type("↵", "a");
        assertEquals("hello W\na", text());
        // 123 switches to the layout holding 7 and ?, and ABC returns to the letters, where z is
        // found.
        type("123", "7", "?", "ABC", "z");
        assertEquals("hello W\na7?z", text());
    }

    @Test
    public void enterRunsTheEditorsActionWhenItHasOne() {
        bringUp(EditorInfo.IME_ACTION_SEND);
        int[] action = {0};
        // Records the action id and returns true when it is positive, so the editor treats the
        // action as handled.
        edit.setOnEditorActionListener((v, id, e) -> (action[0] = id) > 0);
        type("↵");
        assertEquals(EditorInfo.IME_ACTION_SEND, action[0]);
        // When the field has an action, enter runs it and commits no newline.
        assertEquals("", text());
    }

    @Test
    public void autoCapitalsAtTheStartAndAfterFullStop() {
        prefs.edit().putBoolean("capsEnable", true).commit();
        bringUp(0);
        // h is raised at the start of the text; after the full stop, the space makes the next
        // letter, y, upper case.
        type("h", "i", "123", ".", "ABC", "space", "y", "o");
        assertEquals("Hi. Yo", text());
        // Only the first letter of a sentence is raised: a, typed after a space in mid-sentence,
        // stays lower case.
        type("space", "a");
        assertEquals("Hi. Yo a", text());
    }

    @Test
    public void languagesChosenOnTheScreenAndInThePanelTypeTheirLetters() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        for (int id : new int[]{31, 17}) { // Russian, Hindi
            // Clicks each row's name label as a user would; the row position is used as the
            // language id, as the checks below show.
            screen.lvLanguage.getAdapter().getView(id, null, screen.lvLanguage).findViewById(R.id.tvNameForLangItem).performClick();
        }
        bringUp(0);
        type("ब"); // the last chosen (Hindi) comes up
        press(SimpleIME.KEY_LANG);
        // The language panel replaces the keyboard while it is open.
        assertEquals(View.GONE, SimpleIME.kv.getVisibility());
        ListView panel = ime.lvList;
        // Five entries: the three English layouts seeded by the language screen, then the two
        // languages chosen, in the order they were chosen.
        assertEquals(5, panel.getAdapter().getCount());
        // Position 3 is the first entry after the three English ones, the language with id 31.
        panel.getAdapter().getView(3, null, panel).findViewById(R.id.tvLangForKeypadLangItem).performClick();
        assertEquals(31, Utils.CurrentLang);
        assertEquals(View.VISIBLE, SimpleIME.kv.getVisibility());
        type("й", "ц");
        press(SimpleIME.KEY_LANG);
        // Position 0 is the first English entry, which is why 0 is stored as CurrLang below.
        panel.getAdapter().getView(0, null, panel).findViewById(R.id.tvLangForKeypadLangItem).performClick();
        type("q");
        assertEquals("बйцq", text());
        assertEquals(0, prefs.getInt("CurrLang", -1));
    }

    @Test
    public void stripSuggestsWordsOfTheListAndATapReplacesTheWord() throws Exception {
        bringUp(0);
        // Builds the launched StartBootActivity with its own intent, which starts the word-list
        // load.
        Robolectric.buildActivity(StartBootActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idleUntil(() -> Utils.dictionaryisLoad);
        type("h", "e", "l");
        LinearLayout strip = ime.llSuggest;
        // The strip holds at most five suggestions.
        assertTrue(strip.getChildCount() > 0 && strip.getChildCount() <= 5);
        for (int i = 0; i < strip.getChildCount(); i++) {
            String word = ((TextView) strip.getChildAt(i).findViewById(R.id.hint_item)).getText().toString();
            // Every suggestion extends the typed prefix hel and comes from the loaded list.
            assertTrue(word.startsWith("hel") && Utils.SuggestionWords.contains(word));
        }
        String first = ((TextView) strip.getChildAt(0).findViewById(R.id.hint_item)).getText().toString();
        strip.getChildAt(0).performClick();
        // Tapping replaces the partial word hel with the suggestion plus one space, and the strip
        // then empties.
        assertEquals(first + " ", text());
        assertEquals(0, strip.getChildCount());
    }

    /** Touches an emoji of tab n at position p as a finger lifting off it. */
    private void tapEmoji(int tab, int position) {
        // Clicking a tab button selects that category, so the emoji cell must be fetched from
        // gvEmoji's adapter only after this click.
        ime.gvTabs.getAdapter().getView(tab, null, ime.gvTabs).findViewById(R.id.btnItemForCustomGrid).performClick();
        View cell = ime.gvEmoji.getAdapter().getView(position, null, ime.gvEmoji);
        // A cell whose emoji image is missing fails here rather than when it is tapped.
        assertNotNull(((ImageView) cell.findViewById(R.id.ivItemForEmoji)).getBackground());
        // A lone ACTION_UP at (1,1), with no DOWN before it, is all the test sends; this is enough
        // for the cell's touch handling to commit the emoji.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void emojiOfTwoCategoriesAreCommitted() {
        bringUp(0);
        press(SimpleIME.KEY_EMOJI);
        assertEquals(View.VISIBLE, ime.llPanel.getVisibility());
        // The first category shown holds 12 emoji.
        assertEquals(12, ime.gvEmoji.getAdapter().getCount());
        tapEmoji(1, 0);
        tapEmoji(3, 2);
        assertEquals("🌸🚙", text());
        // btnImeAbc hides the emoji panel and shows the letter keyboard again.
        ime.llPanel.findViewById(R.id.btnImeAbc).performClick();
        assertEquals(View.VISIBLE, SimpleIME.kv.getVisibility());
        // A single backspace removes the whole last emoji, both UTF-16 chars of its surrogate
        // pair.
        type("⌫");
        assertEquals("🌸", text());
    }

    @Test
    public void templatesFilteredByTheWordInsertedAndSaved() throws Exception {
        Robolectric.buildActivity(EnableSwitchActivity.class).setup(); // seeds the templates
        bringUp(0);
        // The typed word that the template list is filtered by.
        type("s", "e", "e");
        press(SimpleIME.KEY_TEMPLATE);
        ListView list = ime.lvList;
        // Filtering finishes through posted work, so the test waits until exactly one seeded
        // template matches see.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.textView1).performClick();
        // Inserting a template replaces the typed word see with the whole template text.
        assertEquals("See you soon", text());
        assertEquals(View.VISIBLE, SimpleIME.kv.getVisibility());

        // zq is a word that no template matches.
        type("space", "z", "q");
        press(SimpleIME.KEY_TEMPLATE);
        // With no match, the panel shows Save and a title holding the word in quotes.
        idleUntil(() -> ime.btnSave.getVisibility() == View.VISIBLE);
        assertTrue(ime.tvTitle.getText().toString().contains("\"zq\""));
        // Save adds the word both to the in-memory list and to the stored templates set.
        ime.btnSave.performClick();
        assertTrue(Utils.TemplatsArray.contains("zq"));
        assertTrue(prefs.getStringSet("templates", null).contains("zq"));
        // The list is then filtered again and shows only the new template.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("zq", list.getAdapter().getItem(0));
    }

    /**
     * Decodes the file at this index of the themes asset listing; the test compares theme_no and
     * setPhoto's index against that same index.
     */
    private Bitmap theme(int position) throws Exception {
        try (InputStream in = app.getAssets().open("themes/" + app.getAssets().list("themes")[position])) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * NATIVE graphics mode makes BitmapFactory decode real pixels, so sameAs compares the actual
     * theme image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsThemeAndHeightAppliedWhenTheKeyboardComesUp() throws Exception {
        prefs.edit().putInt("theme_no", 2).putInt("keyboardHeight", 600).putBoolean("prevEnable", false)
                .putBoolean("suggestionEnable", false).putBoolean("vibEnable", true).commit();
        bringUp(0);
        assertTrue(((BitmapDrawable) ime.llRoot.getBackground()).getBitmap().sameAs(theme(2)));
        assertEquals(600, SimpleIME.kv.getKeyboard().getHeight());
        // prevEnable false turns the key preview off, and suggestionEnable false hides the
        // suggestion strip.
        assertFalse(SimpleIME.kv.isPreviewEnabled());
        assertEquals(View.GONE, ime.hsvSuggest.getVisibility());
        type("a");
        // With vibEnable on, a key press vibrates for 20 ms.
        assertEquals(20, shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).getMilliseconds());

        Utils.setPhoto(app, 5); // the theme store's image wins over theme_no
        // A second bringUp builds a new service, which picks up the stored image.
        bringUp(0);
        assertTrue(((BitmapDrawable) ime.llRoot.getBackground()).getBitmap().sameAs(theme(5)));
    }

    @Test
    public void shiftOnceLockedAndOff() {
        bringUp(0);
        type("⇧");
        // 1 is a one-shot shift.
        assertEquals(1, ime.shift);
        assertTrue(SimpleIME.kv.isShifted());
        type("a", "b");
        // Shift drops back to 0 after one letter, so b is typed lower case.
        assertEquals(0, ime.shift);
        type("⇧", "⇧"); // double tap
        // 2 is caps lock, which holds across letters and space.
        assertEquals(2, ime.shift);
        type("c", "d", "space", "e");
        assertEquals("AbCD E", text());
        // A tap while caps lock is on turns shift off.
        type("⇧");
        assertEquals(0, ime.shift);
        type("⇧");
        // Advancing past DOUBLE_TAP_MS makes the next tap a new single tap. That tap cancels the
        // one-shot shift set by the first tap, leaving 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SimpleIME.DOUBLE_TAP_MS + 100));
        type("⇧"); // two single taps, not a double tap
        assertEquals(0, ime.shift);
    }

    @Test
    public void everyLayoutFitsTheScreenWithoutOverlappingKeys() {
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Builds each letter layout on its own, with -1 as the third argument.
        for (String rows : LangKeyboard.LETTERS) {
            List<Keyboard.Key> keys = new LangKeyboard(app, rows, -1).getKeys();
            // A layout has one key for each non-space character of its rows string, plus 8 more
            // keys.
            assertEquals(rows.replace(" ", "").length() + 8, keys.size());
            for (Keyboard.Key a : keys) {
                assertTrue(rows, a.x >= 0 && a.x + a.width <= width);
                for (Keyboard.Key b : keys) {
                    // Two keys overlap only when they share a y and their x ranges intersect. For
                    // example, a.x 0 with width 36 and b.x 36 pass, because 0+36 <= 36.
                    assertTrue(rows, a == b || a.y != b.y || a.x + a.width <= b.x || b.x + b.width <= a.x);
                }
            }
        }
    }
}
