/*
 * Ringtone list screen: it shows category 1 tones from the SongHelper database in an expandable
 * recycler adapter and reseeds that database on resume while the stored "lastVersion" is below 9,
 * showing a progress dialog and rebuilding the adapter when done. Results from other screens
 * arrive through onActivityResult: code 1 sets a picked contact's custom ringtone to
 * Constant.selUrl, and code 3 runs SetTone once write-settings access is held. Permission results
 * for codes 1 and 5 are handled in onRequestPermissionsResult. A static MediaPlayer is created in
 * onCreate, paused in onPause and released in onDestroy.
 */
package com.teldanix.prokeyboardforiphone12.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.prokeyboardforiphone12.R;
import com.teldanix.prokeyboardforiphone12.adapter.iPhoneExpandableRecyclerView;
import com.teldanix.prokeyboardforiphone12.common.Constant;
import com.teldanix.prokeyboardforiphone12.common.SetTone;
import com.teldanix.prokeyboardforiphone12.database.SongHelper;

import java.util.ArrayList;
import java.util.List;

public class RingtoneActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by all instances; each onCreate replaces it and onDestroy releases
     * it. onPause relies on it being non-null.
     */
    public static MediaPlayer mediaPlayer;
    public iPhoneExpandableRecyclerView recycleAdapterRegular;
    public SongHelper songHelper;
    public SharedPreferences prefs;
    /**
     * Passed to SongHelper.getItemByCat as a string, so the query uses "1".
     */
    public int category = 1;
    public RecyclerView recyclerview;
    public ProgressDialog progressDialog;
    /**
     * Points to the "MyPref" file, which is separate from the default preferences held in prefs.
     */
    public SharedPreferences prefsCheck = null;

    @SuppressLint({"WrongConstant", "SetTextI18n"})
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
        findViewById(R.id.llClickRingtone).setOnClickListener(this::onRateUsClicked);

        recyclerview = findViewById(R.id.recyclerView);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // Builds the adapter from the database as it is now. A reseed started later in onResume
        // builds it again once the tones are in.
        getListRecycleData();
        recyclerview.setAdapter(recycleAdapterRegular);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        this.prefsCheck = this.getSharedPreferences("MyPref", MODE_PRIVATE);
        // firstRun defaults to true, so the toast appears on the first onCreate only; storing
        // false makes later opens skip it.
        if (this.prefsCheck.getBoolean("firstRun", true)) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View toast_layout = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout));
            TextView tvToast = toast_layout.findViewById(R.id.tvToast);
            tvToast.setText("Data Not Fetch ! Try Again");
            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(toast_layout);
            toast.show();
            this.prefsCheck.edit().putBoolean("firstRun", false).apply();
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the screen leaves the foreground.
        mediaPlayer.pause();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRateUsClicked(View view) {
        // Opens a store listing for another package through ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.bestringtoneforiphone.iphoneringtone")));
    }

    private void getListRecycleData() {
        songHelper = new SongHelper(getApplicationContext());
        // A new SongHelper and adapter are built on each call, so the list reflects the database
        // at that moment.
        recycleAdapterRegular = new iPhoneExpandableRecyclerView(this, songHelper.getItemByCat(category + ""));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void getPermissionToRead() {
        int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        // Requests WRITE_EXTERNAL_STORAGE under code 5, which onRequestPermissionsResult handles.
        if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permissions.isEmpty()) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), 5);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        Cursor c;
        // Code 1 brings back a picked contact's URI. Its _id and display_name are read from the
        // first row, the contact's CUSTOM_RINGTONE is set to Constant.selUrl, and a toast names
        // the tone and the contact. Any exception, such as a null intent or an empty cursor, is
        // shown as its message in a toast.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                try {
                    c = getContentResolver().query(resultIntent.getData(), new String[]{"_id", "display_name"}, null, null, null);
                    c.moveToFirst();
                    String contactId = c.getString(c.getColumnIndexOrThrow("_id"));
                    String display_name = c.getString(c.getColumnIndexOrThrow("display_name"));
                    c.close();
                    ContentValues values = new ContentValues();
                    values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Constant.selUrl);
                    getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id = ?", new String[]{contactId});
                    Toast.makeText(this, Constant.selTone + " " + getString(R.string.success_contact_ring) + " " + display_name, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == 3 && Settings.System.canWrite(this)) {
            new SetTone(Constant.selFile, Constant.selTone, Constant.onlineUrl, Constant.selType, this).execute("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 runs SetTone with type 100 once the contact permissions are granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && recycleAdapterRegular.checkContactPermission()) {
                new SetTone(Constant.selFile, Constant.selTone, Constant.onlineUrl, 100, this).execute("");
            }
        } else if (requestCode != 5) {
            // Request codes other than 1 and 5 go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Code 5 stores "permission" = true for each grant. A denial asks again through
            // getPermissionToRead, unless it is final (no rationale is due).
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("permission", true);
                    editor.apply();
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED
                        && shouldShowRequestPermissionRationale(permissions[i])) {
                    getPermissionToRead();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // A reseed still running must not dismiss its dialog after this window is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the adapter's static ringtone field and redraws the rows each time the screen
        // returns.
        iPhoneExpandableRecyclerView.ringtone = "";
        recycleAdapterRegular.notifyDataSetChanged();
        insertSongData();
    }

    private void insertSongData() {
        // Seed version 9: a fresh install reads the default 0, so it reseeds; once onPostExecute
        // stores 9, later resumes skip this.
        if (9 > prefs.getInt("lastVersion", 0)) {
            new insertTone(this).execute("");
        }
    }

    /**
     * Holds its own SongHelper built from the given context and uses the activity's
     * progressDialog, prefs and recyclerview.
     */
    @SuppressLint("StaticFieldLeak")
    public class insertTone extends AsyncTask<String, String, String> {
        public SongHelper songHelper;
        public Context context;

        public insertTone(Context context) {
            this.context = context;
            this.songHelper = new SongHelper(this.context);
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the work starts; the dialog is kept in the activity
            // field so onDestroy can dismiss it.
            progressDialog = new ProgressDialog(RingtoneActivity.this);
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            // Deleting before inserting keeps a reseed from doubling the rows.
            songHelper.deleteAllSongs();
            songHelper.insertSongs();
            return null;
        }

        @Override
        public void onPostExecute(String f) {
            progressDialog.dismiss();
            SharedPreferences.Editor editPrefs = prefs.edit();
            // Written only after the seed finishes, so a run cut off before this point is repeated
            // on the next resume.
            editPrefs.putInt("lastVersion", 9);
            editPrefs.apply();
            // The list shows the tones just seeded.
            getListRecycleData();
            recyclerview.setAdapter(recycleAdapterRegular);
        }
    }
}
