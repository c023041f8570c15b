/*
 * Main menu screen: it fills a promoted-app card from AdPlacementPreferences, wires each menu row
 * to another screen or intent, and prepares the shared suggestion word list. On create it makes a
 * dictionaries folder under the app files directory, copies the bundled english.txt asset there as
 * English.txt if absent, and, unless the static Utils.dictionaryisLoad flag is set, runs
 * DictionaryLoad, which calls AddDictionaryWord on a background thread. AddDictionaryWord fills
 * Utils.SuggestionWords first from contacts and the user dictionary through getMobileData, then
 * from the asset. Theme, wallpaper and ringtone rows pass through an interstitial ad when one is
 * loaded, and back must be pressed twice within two seconds to leave.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.UserDictionary;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.asynctasks.DictionaryLoadingGreen;
import com.teldanix.prokeyboardforiphone12.common.AdPlacementPreferences;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class MainActivity extends AppCompatActivity {
    /**
     * Views of the promoted-app card, filled once in onCreate from AdPlacementPreferences; tapping
     * the card opens its stored link.
     */
    public AppCompatImageView ivMoreAppIcon2;
    public AppCompatTextView tvMoreAppName2, tvMoreAppFeature2;
    /**
     * Set by a back press and cleared two seconds later by resetBackPressed; a press while it is
     * still set calls finishAffinity, which finishes this activity and those below it in the task.
     */
    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (this.doubleBackToExitPressedOnce) {
            finishAffinity();
        }
        this.doubleBackToExitPressedOnce = true;
        LayoutInflater layoutInflater = getLayoutInflater();
        // The custom_toast layout is inflated with custom_toast_layout as its root and used as the
        // toast's view, so the message gets the app's own styling.
        @SuppressLint("WrongViewCast") View toast_layout = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
        TextView tvToast = toast_layout.findViewById(R.id.tvToast);
        tvToast.setText("Please click BACK again to exit");
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 150);
        toast.setView(toast_layout);
        toast.show();
        // The Handler is created on the main thread, so the reset runs there after 2000 ms.
        // Presses at 0 s and 1.5 s therefore exit, while presses at 0 s and 2.5 s just show the
        // toast twice.
        new Handler().postDelayed(this::resetBackPressed, 2000);
    }

    private void resetBackPressed() {
        this.doubleBackToExitPressedOnce = false;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ivMoreAppIcon2 = findViewById(R.id.ivMoreAppIcon2);
        tvMoreAppName2 = findViewById(R.id.tvMoreAppName2);
        tvMoreAppFeature2 = findViewById(R.id.tvMoreAppFeature2);
        // Glide loads the icon asynchronously from whatever model AdPlacementPreferences returns,
        // bound to the application context rather than to this activity.
        Glide.with(getApplicationContext()).load(AdPlacementPreferences.getMoreAppIcon2()).into(ivMoreAppIcon2);
        tvMoreAppName2.setText(AdPlacementPreferences.getMoreAppName2());
        tvMoreAppFeature2.setText(AdPlacementPreferences.getMoreAppFeature2());

        findViewById(R.id.rlMoreApp2).setOnClickListener((this::openMoreAppLink));


        // An empty shared list means no words are held in memory, so the dictionary for the saved
        // language is loaded again from its file.
        if (Utils.SuggestionWords.size() < 1) {
            loadDictionaryAgain();
        }
        // The app's private files directory; every dictionary path in this class is built on it.
        Utils.rootPath = getFilesDir().getAbsolutePath();
        final File rootF = new File(Utils.rootPath + "/dictionaries");
        if (!rootF.exists()) {
            rootF.mkdirs();
        }

        // The asset is stored as English.txt, the form loadDictionaryAgain builds from a language
        // name such as "English", so a later reload finds it.
        final File english = new File(rootF.getAbsolutePath() + "/English.txt");
        if (!english.exists()) {
            // On newer platforms the copy goes to the thread pool so it can run alongside other
            // tasks; otherwise it uses serial execute. Both branches run the same copyFile call.
            if (Utils.isUpHoneycomb)
                new AsyncTask<Void, Void, Void>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public Void doInBackground(Void... arg0) {
                        MainActivity.this.copyFile("english.txt", english);
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    public Void doInBackground(Void... arg0) {
                        MainActivity.this.copyFile("english.txt", english);
                        return null;
                    }
                }.execute();
        }

        // The flag is static, so a recreated activity does not start a second load once one has
        // begun or finished.
        if (!Utils.dictionaryisLoad) {
            DictionaryLoad dictionaryLoad = new DictionaryLoad();
            if (Utils.isUpHoneycomb) {
                dictionaryLoad.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "load");
            } else {
                dictionaryLoad.execute("load");
            }
        }
        findViewById(R.id.rlGetPremium).setOnClickListener(this::openGetPremium);
        findViewById(R.id.rlThemeStore).setOnClickListener(this::onThemeStoreClicked);
        findViewById(R.id.rlWallpaper).setOnClickListener(this::onWallpaperClicked);
        findViewById(R.id.rlRingtone).setOnClickListener(this::onRingtoneClicked);
        findViewById(R.id.rlLanguage).setOnClickListener(this::openLanguage);
        findViewById(R.id.rlFancyFont).setOnClickListener(this::openFancyFont);
        findViewById(R.id.rlMoreSetting).setOnClickListener(this::openSettings);
        findViewById(R.id.rlRateUs).setOnClickListener(this::openRateUs);
        findViewById(R.id.rlShareApp).setOnClickListener(this::shareApp);
    }

    /**
     * Runs AddDictionaryWord off the main thread and sets Utils.dictionaryisLoad on the main
     * thread once it returns.
     */
    @SuppressLint("StaticFieldLeak")
    public class DictionaryLoad extends AsyncTask<String, String, String> {

        private final String resp;

        private DictionaryLoad() {
            this.resp = "load";
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            MainActivity.this.AddDictionaryWord();
            return resp;
        }

        @Override
        public void onProgressUpdate(String... text) {
        }

        @Override
        public void onPostExecute(String result) {
            // The flag is also set near the start of AddDictionaryWord; this assignment runs after
            // the whole list has been filled.
            Utils.dictionaryisLoad = true;
        }
    }

    /**
     * ACTION_VIEW hands the stored link to whichever installed app handles that URI.
     */
    private void openMoreAppLink(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdPlacementPreferences.getMoreAppLink2())));
    }

    private void onThemeStoreClicked(View view) {
        // When interstitialAdMob.isLoaded() returns true, navigation waits for the ad callback.
        // Otherwise the screen opens directly.
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> openThemeStore());
        } else {
            Intent intent = new Intent(getApplicationContext(), ThemeStoreActivity.class);
            startActivity(intent);
        }
    }

    private void openThemeStore() {
        Intent intent = new Intent(getApplicationContext(), ThemeStoreActivity.class);
        startActivity(intent);
    }

    /**
     * Same ad-gated navigation as onThemeStoreClicked, leading to WallpaperActivity.
     */
    private void onWallpaperClicked(View view) {
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> openWallpapers());
        } else {
            Intent intent = new Intent(getApplicationContext(), WallpaperActivity.class);
            startActivity(intent);
        }
    }

    private void openWallpapers() {
        Intent intent = new Intent(getApplicationContext(), WallpaperActivity.class);
        startActivity(intent);
    }

    /**
     * Same ad-gated navigation as onThemeStoreClicked, leading to RingtoneActivity.
     */
    private void onRingtoneClicked(View view) {
        if (AdsGeneralAdMob.interstitialAdMob.isLoaded()) {
            AdsGeneralAdMob.getInstance().displayAdMobInterstitial(() -> openRingtones());
        } else {
            Intent intent = new Intent(getApplicationContext(), RingtoneActivity.class);
            startActivity(intent);
        }
    }

    private void openRingtones() {
        Intent intent = new Intent(getApplicationContext(), RingtoneActivity.class);
        startActivity(intent);
    }

    private void openLanguage(View view) {
        Intent intent = new Intent(getApplicationContext(), LanguageActivity.class);
        startActivity(intent);
    }

    private void openFancyFont(View view) {
        Intent intent = new Intent(getApplicationContext(), FancyFontActivity.class);
        startActivity(intent);
    }

    private void openSettings(View view) {
        Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
        startActivity(intent);
    }

    private void openRateUs(View view) {
        // Opens this package's store listing in whatever app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.teldanix.prokeyboardforiphone12"));
        startActivity(intent);
    }

    private void shareApp(View view) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // A plain-text ACTION_SEND, so any app accepting shared text can receive the promotional
        // message and link.
        share.putExtra(Intent.EXTRA_TEXT, "Download iPhone 12 Keyboard : iPhone Theme, iPhone Wallpaper, iPhone Ringtone And More Setting \n \n  " + "https://play.google.com/store/apps/details?id=com.teldanix.prokeyboardforiphone12");
        share.setType("text/plain");
        startActivity(share);
    }

    private void openGetPremium(View view) {
        Intent intent = new Intent(getApplicationContext(), GetPremiumActivity.class);
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void loadDictionaryAgain() {
        try {
            String defaultLanguage = Utils.selectLangName;
            // Cuts Utils.selectLangName at its first "(" or, failing that, at its first ".". For
            // example, "French(FR)" gives "French" and "English.txt" gives "English", so the file
            // looked up is dictionaries/French.txt or dictionaries/English.txt.
            if (defaultLanguage.contains("(")) {
                defaultLanguage = defaultLanguage.substring(0, defaultLanguage.indexOf("(", 0));
            } else if (defaultLanguage.lastIndexOf(".") >= 0) {
                defaultLanguage = defaultLanguage.substring(0, defaultLanguage.indexOf(".", 0));
            }
            File f = new File(Utils.rootPath + "/dictionaries/" + defaultLanguage + ".txt");
            // With no file for the language, nothing is loaded and the list stays empty.
            if (!f.exists()) {
                return;
            }
            // DictionaryLoadingGreen receives the File as its task argument and is built with the
            // application context, so it does not hold this activity.
            if (Utils.isUpHoneycomb) {
                new DictionaryLoadingGreen(getApplicationContext()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, f);
            } else {
                new DictionaryLoadingGreen(getApplicationContext()).execute(f);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the asset to English.txt if missing, then rebuilds Utils.SuggestionWords. It runs
     * inside DictionaryLoad's background thread, so it touches no views.
     */
    public void AddDictionaryWord() {
        try (final InputStream copyStream = this.getAssets().open("english.txt")) {
            final File file = new File(Utils.rootPath + "/dictionaries/English.txt");
            // The dictionaries folder is created here too, so the write below has a parent
            // directory even if onCreate's mkdirs has not yet run.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // An existing English.txt is left as is; only a missing file is written from the
            // asset.
            if (!file.exists()) {
                try (final FileOutputStream fos = new FileOutputStream(file)) {
                    final byte[] buffer = new byte[1024];
                    int length;
                    while ((length = copyStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                    fos.flush();
                }
            }

            // A fresh stream is opened because copyStream may already have been read to its end by
            // the copy above.
            final InputStream wordStream = this.getAssets().open("english.txt");
            // Set before reading begins, so an onCreate that checks the flag in the meantime does
            // not start another load.
            Utils.dictionaryisLoad = true;
            // Clearing first means a reload replaces the words rather than appending a second copy
            // of them.
            Utils.SuggestionWords.clear();

            // Contact names and user-dictionary words go in before the asset words, so they sit at
            // the front of the list.
            getMobileData();
            String s;
            final BufferedReader reader = new BufferedReader(new InputStreamReader(wordStream));

            // Each asset line becomes one entry, added without the duplicate check getMobileData
            // uses.
            while ((s = reader.readLine()) != null) {
                Utils.SuggestionWords.add(s);
            }

            wordStream.close();
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overwrites outputPath with the asset bytes. A failure while copying shows a toast on the main
     * thread, as this runs in a background task; a failure to open either stream is only logged.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(final String inputPath, final File outputPath) {
        try (final InputStream inputStream = this.getAssets().open(inputPath);
             final OutputStream fos = new FileOutputStream(outputPath)) {
            try {
                final byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException ex) {
                runOnUiThread(() -> Toast.makeText(this.getApplicationContext(), "Failed To Copy English Dictionary", Toast.LENGTH_LONG).show());
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Merges contact display names and user-dictionary words into SuggestionWords, split on single
     * spaces and skipping entries already present. For example, "Ann  Lee" splits into "Ann", ""
     * and "Lee"; a contact with no name is passed over. Each block catches its own failure, such
     * as a denied read or a null cursor, so the second source still runs.
     */
    public void getMobileData() {
        try (Cursor c = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            // With zero contacts the loop is skipped entirely.
            if (c.getCount() > 0) {
                while (c.moveToNext()) {
                    String name = c.getString(c.getColumnIndex("display_name"));
                    if (name == null) {
                        continue;
                    }
                    if (name.contains(" ")) {
                        String[] names = name.split(" ");
                        for (String str : names) {
                            // Each candidate is added only if not already present, so a name
                            // shared by several contacts appears once.
                            if (!Utils.SuggestionWords.contains(str)) {
                                Utils.SuggestionWords.add(str);
                            }
                        }
                    } else if (!Utils.SuggestionWords.contains(name)) {
                        Utils.SuggestionWords.add(name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (Cursor cursor = getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null, null)) {
            // moveToNext returns false on an empty result, so no count check is needed before this
            // loop.
            while (cursor.moveToNext()) {
                String word = cursor.getString(cursor.getColumnIndex("word"));
                if (word.contains(" ")) {
                    String[] names = word.split(" ");
                    for (String str : names) {
                        if (!Utils.SuggestionWords.contains(str)) {
                            Utils.SuggestionWords.add(str);
                        }
                    }
                } else if (!Utils.SuggestionWords.contains(word)) {
                    Utils.SuggestionWords.add(word);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
