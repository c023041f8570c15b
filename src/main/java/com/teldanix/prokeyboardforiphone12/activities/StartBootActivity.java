/*
 * A boot activity that resets the dictionary-loaded flag, sets up Utils static state, then reads
 * the asset english.txt line by line into Utils.SuggestionWords on an AsyncTask and finishes
 * itself straight away. When the task completes on the main thread, it raises the flag and removes
 * duplicate words.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

@SuppressLint("DefaultLocale")
public class StartBootActivity extends AppCompatActivity {
    /**
     * A static reference to the most recently created instance, assigned in onCreate.
     */
    public static StartBootActivity act;

    /**
     * Runs on the AsyncTask background thread. Each line is added exactly as read, one word per
     * line; an IOException stops reading and keeps the lines already added.
     */
    public void AddDictionaryWord() {
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(getAssets().open("english.txt")));
            while (true) {
                String str = in.readLine();
                if (str != null) {
                    Utils.SuggestionWords.add(str);
                } else {
                    in.close();
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startDictionaryLoad() {
        new DictionaryLoad().execute("load");
        // The activity finishes right after starting the task, and the task keeps running and
        // calls AddDictionaryWord on this instance.
        finish();
    }

    private void startDictionaryLoadOnUiThread() {
        runOnUiThread(() -> startDictionaryLoad());
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.dictionaryisLoad = false;
        Utils.setStaticVariables(getApplicationContext());
        act = this;
        try {
            // The worker thread only hands control back to the UI thread, because AsyncTask must
            // be executed from the main thread.
            new Thread(() -> startDictionaryLoadOnUiThread()).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing zero for both animations suppresses the transition when the activity resumes or
        // pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }

    @SuppressLint("StaticFieldLeak")
    public class DictionaryLoad extends AsyncTask<String, String, String> {
        private final String resp = "load";

        private DictionaryLoad() {
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            AddDictionaryWord();
            return this.resp;
        }

        @Override
        public void onPostExecute(String result) {
            Utils.dictionaryisLoad = true;
            // Remove duplicate words from the loaded dictionary
            Set<String> mHashSet = new HashSet<>();
            // After this step the word order follows HashSet iteration, not file order. For
            // example, "the", "a", "the" becomes two entries in unspecified order.
            mHashSet.addAll(Utils.SuggestionWords);
            Utils.SuggestionWords.clear();
            Utils.SuggestionWords.addAll(mHashSet);
        }

        @Override
        public void onProgressUpdate(String... text) {
        }
    }
}
