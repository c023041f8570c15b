package com.teldanix.prokeyboardforiphone12.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.UserDictionary;

import com.teldanix.prokeyboardforiphone12.keyboardview.SimpleIME;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * State shared by the app's screens and the keyboard. The settings the screens save to the default
 * preferences are read back by setStaticVariables; field defaults equal the read defaults.
 */
public class Utils {
    public static ArrayList<String> SuggestionWords = new ArrayList<>();
    public static String rootPath;
    public static boolean isUpHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    public static boolean dictionaryisLoad = false;
    /** Language name without its layout and id, e.g. "English" for "English(AZERTY).1". */
    public static String selectLangName = "English";
    public static int h, w;
    /** Chosen keyboard languages as "name.id", the id being the position in LanguageActivity's list. */
    public static ArrayList<String> langueges = new ArrayList<>();
    public static ArrayList<String> TemplatsArray = new ArrayList<>();
    public static int flg_lang_change = 0;
    /** When set, applying a theme keeps the current background image (ThemeStoreActivity). */
    public static boolean isPhotoSet = false;
    public static int selectedThemeNo = 0;
    public static boolean SuggestionView = true;
    public static boolean isSoundOn = true;
    public static boolean isVibrateOn = false;
    public static boolean isPreviewEnabled = true;
    public static boolean isCapsOn = true;
    /** Keyboard height in px; -1 until a height is chosen. */
    public static int DynamicKeyboardHeight = -1;
    /** Height seek bar progress; 25 lies in step 1, the default height. */
    public static int progressDefault = 25;
    /** Position in langueges of the current language. */
    public static int selectedLang = 0;
    /** Id of the current language. */
    public static int CurrentLang = 0;
    public static boolean isSearchOpen = false;
    public static String tempTemplateItem = "";

    /** Ids of the languages whose layouts type no Latin letters (Arabic, Cyrillic, Greek, Asian...). */
    private static final List<Integer> NON_LATIN = Arrays.asList(3, 4, 13, 15, 16, 17, 21, 22, 23, 27, 31, 32, 37,
            40, 41, 43, 44, 45);

    public static void setStaticVariables(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        rootPath = context.getFilesDir().getAbsolutePath();
        SuggestionView = prefs.getBoolean("suggestionEnable", true);
        isSoundOn = prefs.getBoolean("soundEnable", true);
        isVibrateOn = prefs.getBoolean("vibEnable", false);
        isPreviewEnabled = prefs.getBoolean("prevEnable", true);
        isCapsOn = prefs.getBoolean("capsEnable", true);
        DynamicKeyboardHeight = prefs.getInt("keyboardHeight", -1);
        progressDefault = prefs.getInt("progressDefault", 25);
        selectedThemeNo = prefs.getInt("theme_no", 0);
        CurrentLang = prefs.getInt("CurrLang", 0);
        selectedLang = prefs.getInt("SelectLang", 0);
        try {
            JSONArray saved = new JSONArray(prefs.getString("SelectedLanguages", "[]"));
            if (saved.length() > 0) {
                langueges.clear();
                for (int i = 0; i < saved.length(); i++) {
                    langueges.add(saved.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (selectedLang >= 0 && selectedLang < langueges.size()) {
            // Same cut as LangAdapter/KeypadAdapter: before the first "(", else before the first ".".
            String name = langueges.get(selectedLang);
            selectLangName = name.substring(0, name.contains("(") ? name.indexOf("(") : name.indexOf("."));
        }
        Set<String> templates = prefs.getStringSet("templates", null);
        if (templates != null && !templates.isEmpty()) {
            TemplatsArray.clear();
            TemplatsArray.addAll(templates);
        }
    }

    public static void ADDTempWordAsType() {
        TemplatsArray.addAll(Arrays.asList("I am on my way", "Call you later", "I am busy right now",
                "Thank you", "See you soon", "Happy birthday!", "Good morning", "Good night"));
    }

    /** Makes theme position (of assets/themes, as ThemeStoreActivity lists them) files/keyboard_image.png. */
    public static void setPhoto(Context context, int position) throws IOException {
        String[] names = context.getAssets().list("themes");
        try (InputStream in = context.getAssets().open("themes/" + names[position]);
             OutputStream out = new FileOutputStream(context.getFilesDir().getAbsolutePath() + "/keyboard_image.png")) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    public static int pxFromDp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Hands the changed language list to the keyboard's languages panel, if the keyboard runs. */
    public static void setLangAdapter(Context context) {
        if (SimpleIME.ims != null) {
            ((SimpleIME) SimpleIME.ims).refreshLanguagePanel();
        }
    }

    public static boolean isEnglishCharacter() {
        return !NON_LATIN.contains(CurrentLang);
    }

    /** Adds contact names and user-dictionary words, split on spaces, that are not yet in SuggestionWords. */
    public static void getMobileData(Context context) {
        addWords(context, ContactsContract.Contacts.CONTENT_URI, "display_name");
        addWords(context, UserDictionary.Words.CONTENT_URI, "word");
    }

    private static void addWords(Context context, Uri uri, String column) {
        // A denied read or a missing provider (null cursor) is only logged; a row with no text
        // (a contact with no name) is passed over.
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            while (c.moveToNext()) {
                String text = c.getString(c.getColumnIndex(column));
                if (text == null) {
                    continue;
                }
                for (String word : text.split(" ")) {
                    if (!SuggestionWords.contains(word)) {
                        SuggestionWords.add(word);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
