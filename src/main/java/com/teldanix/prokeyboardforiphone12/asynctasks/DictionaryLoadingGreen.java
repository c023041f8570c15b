/*
 * Reads a word-list file on a background thread into the shared Utils.SuggestionWords collection,
 * one entry per line. On the UI thread it then drops repeated entries and sets
 * Utils.dictionaryisLoad. The collection is cleared in onPreExecute and again just before reading,
 * so each run replaces the previous words instead of adding to them.
 */
package com.teldanix.prokeyboardforiphone12.asynctasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.teldanix.prokeyboardforiphone12.common.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

public class DictionaryLoadingGreen extends AsyncTask<File, String, String> {
    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * Returned unchanged by doInBackground; onPostExecute ignores the value it receives.
     */
    public String resp="load";
    public DictionaryLoadingGreen(Context context){
        this.context=context;
    }
    public void AddDictionaryWord(File filename) {
        try {
            FileInputStream dataInputStream = new FileInputStream (filename);
            InputStreamReader inputStreamReader =
                    new InputStreamReader (dataInputStream);

            BufferedReader bufferedReader = new BufferedReader (inputStreamReader);
            String strLine;
            Utils.SuggestionWords.clear ();
            if(Utils.isEnglishCharacter ()) {
                Utils.getMobileData (context);
            }
            while ((strLine=bufferedReader.readLine ()) != null){
                Utils.SuggestionWords.add (strLine);
            }
            bufferedReader.close ();
            dataInputStream.close ();
        } catch (IOException e) {
            e.printStackTrace ();

        }
    }

    @Override public void onPreExecute() {
        Utils.SuggestionWords.clear ();
    }
    @Override public String doInBackground(File... params) {
        // Only params[0] is read, so any further files passed to execute are ignored and an empty
        // array throws.
        AddDictionaryWord (params[0]);
        return resp;
    }
    @Override public void onPostExecute(String result) {
        try {

            // Copying into a HashSet and back drops repeated lines, so the order afterwards
            // follows HashSet iteration, not the file.
            Set<String> lhSet = new HashSet<> (Utils.SuggestionWords);
            Utils.SuggestionWords.clear ();
            Utils.SuggestionWords.addAll(lhSet);
        }
        catch(Exception e) {
            e.printStackTrace ();
        }
        // Set even when AddDictionaryWord hit an IOException, because that exception is caught
        // there and only logged.
        Utils.dictionaryisLoad=true;

    }
    @Override public void onProgressUpdate(String... text) {

    }
}
