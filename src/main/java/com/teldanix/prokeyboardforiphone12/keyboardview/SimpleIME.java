package com.teldanix.prokeyboardforiphone12.keyboardview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.activities.StartBootActivity;
import com.teldanix.prokeyboardforiphone12.adapter.EmojiAdapter;
import com.teldanix.prokeyboardforiphone12.adapter.HorizontalAdapter;
import com.teldanix.prokeyboardforiphone12.adapter.KeypadAdapter;
import com.teldanix.prokeyboardforiphone12.adapter.SuggestionHintAdapterGreen;
import com.teldanix.prokeyboardforiphone12.adapter.TemplateAdapter;
import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The keyboard: the letters of Utils.CurrentLang (LangKeyboard) or symbols, a suggestion strip from
 * Utils.SuggestionWords, and panels for emoji, templates and languages in place of the keys.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    public static InputMethodService ims;
    public static KeyboardView kv;
    /** Codes of the keys of ime_keys.xml that open the panels. */
    public static final int KEY_EMOJI = -10, KEY_LANG = -11, KEY_TEMPLATE = -12;
    public static final int PANEL_NONE = -1, PANEL_EMOJI = 0, PANEL_TEMPLATES = 1, PANEL_LANGUAGES = 2;
    /** Categories 0-4: faces, flowers and nature, food, cars and travel, symbols; drawables emoji_<category>_<position>. */
    public static final String[] EMOJI = {
            "😀😁😂😃😄😅😉😊😍😎😢😡",
            "🌸🌹🌺🌻🌼🌷🌲🌳🌴🌵🍀🍁",
            "🍎🍌🍇🍉🍓🍒🍕🍔🍟🍩🍪🍰",
            "🚗🚕🚙🚌🚓🚑🚒🚲🚂🚀🚁🚢",
            "💯💔💕💖💢💤✅❌⭐⚡❓❗"};
    /** Two shift taps closer than this lock the capitals. */
    public static final long DOUBLE_TAP_MS = 400;

    /** 0 off, 1 the next letter only, 2 locked. */
    public int shift;
    public boolean symbols;
    public int panel = PANEL_NONE;
    private long lastShift = -DOUBLE_TAP_MS;
    public LinearLayout llRoot, llSuggest, llPanel;
    public View hsvSuggest;
    public GridView gvTabs, gvEmoji;
    public ListView lvList;
    public TextView tvTitle;
    public Button btnSave;
    public TemplateAdapter templateAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        ims = this;
        Utils.setStaticVariables(this);
    }

    @Override
    public void onDestroy() {
        if (ims == this) {
            ims = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        View root = getLayoutInflater().inflate(R.layout.ime_input, null);
        llRoot = root.findViewById(R.id.llImeRoot);
        hsvSuggest = root.findViewById(R.id.hsvImeSuggest);
        llSuggest = root.findViewById(R.id.llImeSuggest);
        llPanel = root.findViewById(R.id.llImePanel);
        tvTitle = root.findViewById(R.id.tvImeTitle);
        btnSave = root.findViewById(R.id.btnImeSave);
        gvTabs = root.findViewById(R.id.gvImeTabs);
        gvEmoji = root.findViewById(R.id.gvImeEmoji);
        lvList = root.findViewById(R.id.lvImeList);
        kv = root.findViewById(R.id.kvIme);
        kv.setOnKeyboardActionListener(this);
        root.findViewById(R.id.btnImeAbc).setOnClickListener(view -> closePanel());
        btnSave.setOnClickListener(view -> saveTemplate());
        gvTabs.setAdapter(new HorizontalAdapter(this, new ArrayList<>(Arrays.asList("Faces", "Nature", "Food", "Travel", "Symbols"))));
        setLetters();
        return root;
    }

    /** The keyboard comes up: settings, theme and height applied, letters of the current language. */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        ims = this;
        if (!Utils.dictionaryisLoad) {
            startActivity(new Intent(this, StartBootActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        kv.setPreviewEnabled(Utils.isPreviewEnabled);
        hsvSuggest.setVisibility(Utils.SuggestionView ? View.VISIBLE : View.GONE);
        setBackground();
        SetSelectKeyBoard();
    }

    /** files/keyboard_image.png (Utils.setPhoto) if present, else the theme at Utils.selectedThemeNo of assets/themes. */
    private void setBackground() {
        File photo = new File(getFilesDir(), "keyboard_image.png");
        try (InputStream in = photo.exists() ? new FileInputStream(photo)
                : getAssets().open("themes/" + getAssets().list("themes")[Utils.selectedThemeNo])) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                llRoot.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the letters of Utils.CurrentLang (set by KeypadAdapter) in place of any panel. */
    public void SetSelectKeyBoard() {
        symbols = false;
        closePanel();
        setLetters();
    }

    private void setLetters() {
        LangKeyboard keyboard = new LangKeyboard(this, symbols ? LangKeyboard.SYMBOLS : LangKeyboard.rowsFor(Utils.CurrentLang),
                Utils.DynamicKeyboardHeight);
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] == Keyboard.KEYCODE_MODE_CHANGE) {
                key.label = symbols ? getString(R.string.ime_abc) : "123";
            }
        }
        kv.setKeyboard(keyboard);
        shift = 0;
        autoCaps();
    }

    public void setShift(int state) {
        shift = state;
        kv.setShifted(state > 0);
    }

    /** Once: the next letter; again within DOUBLE_TAP_MS: locked; else off. */
    private void shiftTap() {
        long now = SystemClock.uptimeMillis();
        if (shift == 0) {
            setShift(1);
        } else if (shift == 1 && now - lastShift < DOUBLE_TAP_MS) {
            setShift(2);
        } else {
            setShift(0);
        }
        lastShift = now;
    }

    /** Unless locked, shift is on for exactly the next letter at a sentence start when auto-capitals are on. */
    private void autoCaps() {
        InputConnection ic = getCurrentInputConnection();
        if (shift != 2) {
            if (Utils.isCapsOn && !symbols && ic != null && isSentenceStart(ic.getTextBeforeCursor(2, 0))) {
                setShift(1);
            } else {
                setShift(0);
            }
        }
    }

    /** Empty text, a new line, or ". " ("! ", "? ") before the cursor. */
    private static boolean isSentenceStart(CharSequence before) {
        String text = before == null ? "" : before.toString();
        return text.isEmpty() || text.endsWith("\n") || text.matches("[.!?] ");
    }

    @Override
    public void onKey(int code, int[] codes) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        feedback(code);
        switch (code) {
            case Keyboard.KEYCODE_SHIFT:
                shiftTap();
                return;
            case KEY_EMOJI:
                openPanel(PANEL_EMOJI);
                return;
            case KEY_TEMPLATE:
                openPanel(PANEL_TEMPLATES);
                return;
            case KEY_LANG:
                openPanel(PANEL_LANGUAGES);
                return;
            case Keyboard.KEYCODE_MODE_CHANGE:
                symbols = !symbols;
                setLetters();
                return;
            case Keyboard.KEYCODE_DELETE:
                delete(ic);
                break;
            case Keyboard.KEYCODE_DONE:
                enter(ic);
                break;
            default:
                String letter = String.valueOf((char) code);
                ic.commitText(shift > 0 ? letter.toUpperCase() : letter, 1);
        }
        autoCaps();
        updateSuggestions();
    }

    private void feedback(int code) {
        if (Utils.isSoundOn) {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (code == Keyboard.KEYCODE_DELETE) {
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
            } else if (code == ' ') {
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
            } else if (code == Keyboard.KEYCODE_DONE) {
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
            } else {
                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            }
        }
        if (Utils.isVibrateOn) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(20);
        }
    }

    /** The selection, else one character (both halves of a surrogate pair, e.g. an emoji). */
    private void delete(InputConnection ic) {
        if (!TextUtils.isEmpty(ic.getSelectedText(0))) {
            ic.commitText("", 1);
            return;
        }
        CharSequence before = ic.getTextBeforeCursor(2, 0);
        if (before != null && before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1))) {
            ic.deleteSurroundingText(2, 0);
        } else {
            ic.deleteSurroundingText(1, 0);
        }
    }

    /** The editor's action if it has one, else a new line. */
    private void enter(InputConnection ic) {
        EditorInfo info = getCurrentInputEditorInfo();
        int action = info == null ? EditorInfo.IME_ACTION_UNSPECIFIED : info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (action > EditorInfo.IME_ACTION_NONE && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            ic.performEditorAction(action);
        } else {
            ic.commitText("\n", 1);
        }
    }

    /** The text after the last space or new line before the cursor. */
    private String currentWord() {
        InputConnection ic = getCurrentInputConnection();
        CharSequence before = ic == null ? null : ic.getTextBeforeCursor(48, 0);
        String text = before == null ? "" : before.toString();
        return text.substring(Math.max(text.lastIndexOf(' '), text.lastIndexOf('\n')) + 1);
    }

    private void replaceWord(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        ic.deleteSurroundingText(currentWord().length(), 0);
        ic.commitText(text, 1);
    }

    /** Up to max words starting with word (any case), shortest first; none for an empty word. */
    private static ArrayList<String> suggest(String word, List<String> words, int max) {
        ArrayList<String> out = new ArrayList<>();
        if (word.isEmpty()) {
            return out;
        }
        String prefix = word.toLowerCase();
        for (int i = 0; i < words.size(); i++) {
            if (words.get(i).toLowerCase().startsWith(prefix)) {
                out.add(words.get(i));
            }
        }
        Collections.sort(out, (first, second) -> first.length() != second.length()
                ? first.length() - second.length() : first.compareTo(second));
        return new ArrayList<>(out.subList(0, Math.min(max, out.size())));
    }

    private void updateSuggestions() {
        llSuggest.removeAllViews();
        if (!Utils.SuggestionView) {
            return;
        }
        ArrayList<String> words = suggest(currentWord(), Utils.SuggestionWords, 5);
        SuggestionHintAdapterGreen adapter = new SuggestionHintAdapterGreen(this, words, Utils.selectedThemeNo, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            String word = words.get(i);
            View view = adapter.getView(i, null, llSuggest);
            view.setOnClickListener(clicked -> pickSuggestion(word));
            llSuggest.addView(view);
        }
    }

    /** Replaces the word being typed by the suggestion (capitalised like it) and a space. */
    private void pickSuggestion(String suggestion) {
        String word = currentWord();
        if (!word.isEmpty() && Character.isUpperCase(word.charAt(0))) {
            suggestion = Character.toUpperCase(suggestion.charAt(0)) + suggestion.substring(1);
        }
        replaceWord(suggestion + " ");
        autoCaps();
        updateSuggestions();
    }

    /** The panel replaces the keys, at their height. */
    private void openPanel(int mode) {
        panel = mode;
        llPanel.getLayoutParams().height = kv.getKeyboard().getHeight();
        llPanel.setVisibility(View.VISIBLE);
        kv.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        gvTabs.setVisibility(mode == PANEL_EMOJI ? View.VISIBLE : View.GONE);
        gvEmoji.setVisibility(mode == PANEL_EMOJI ? View.VISIBLE : View.GONE);
        lvList.setVisibility(mode == PANEL_EMOJI ? View.GONE : View.VISIBLE);
        if (mode == PANEL_EMOJI) {
            tvTitle.setText(R.string.ime_emoji);
            gridLayoutClick(0);
        } else if (mode == PANEL_TEMPLATES) {
            tvTitle.setText(R.string.ime_templates);
            templateAdapter = new TemplateAdapter(this, Utils.TemplatsArray);
            lvList.setAdapter(templateAdapter);
            templateAdapter.getFilter().filter(currentWord());
        } else {
            tvTitle.setText(R.string.ime_languages);
            refreshLanguagePanel();
        }
    }

    public void closePanel() {
        panel = PANEL_NONE;
        llPanel.setVisibility(View.GONE);
        kv.setVisibility(View.VISIBLE);
        autoCaps();
        updateSuggestions();
    }

    /** Rebuilds the languages panel over Utils.langueges (Utils.setLangAdapter, when the list changes). */
    public void refreshLanguagePanel() {
        if (lvList != null && panel == PANEL_LANGUAGES) {
            lvList.setAdapter(new KeypadAdapter(this, Utils.langueges));
        }
    }

    /** Emoji tab category (HorizontalAdapter): that category in the grid. */
    public void gridLayoutClick(int category) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < EMOJI[category].codePointCount(0, EMOJI[category].length()); i++) {
            names.add("emoji_" + category + "_" + i);
        }
        gvEmoji.setAdapter(new EmojiAdapter(this, names, category));
    }

    private void commitEmoji(int category, int position) {
        String emojis = EMOJI[category];
        int start = emojis.offsetByCodePoints(0, position);
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(emojis.substring(start, emojis.offsetByCodePoints(start, 1)), 1);
        }
    }

    public void clickevent(int position) {
        commitEmoji(0, position);
    }

    public void clickeventfl(int position) {
        commitEmoji(1, position);
    }

    public void clickeventfg(int position) {
        commitEmoji(2, position);
    }

    public void clickeventcar(int position) {
        commitEmoji(3, position);
    }

    public void clickeventsymbol(int position) {
        commitEmoji(4, position);
    }

    /** A template (TemplateAdapter) in place of the word being typed. */
    public void onTemplateItemClick(String text) {
        replaceWord(text);
        closePanel();
    }

    /** No template matches the filter (TemplateAdapter): offers to save Utils.tempTemplateItem. */
    public void templateAddFunction() {
        if (Utils.tempTemplateItem.isEmpty()) {
            return;
        }
        tvTitle.setText(getString(R.string.ime_save_template, Utils.tempTemplateItem));
        btnSave.setVisibility(View.VISIBLE);
    }

    /** Saved as EnableSwitchActivity seeds them: the "templates" string set of the default preferences. */
    private void saveTemplate() {
        Utils.TemplatsArray.add(Utils.tempTemplateItem);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putStringSet("templates", new HashSet<>(Utils.TemplatsArray)).apply();
        btnSave.setVisibility(View.GONE);
        tvTitle.setText(R.string.ime_templates);
        templateAdapter.getFilter().filter(Utils.tempTemplateItem);
    }

    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    @Override
    public void onPress(int code) {
    }

    @Override
    public void onRelease(int code) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
