/*
 * Exercises RingtoneActivity's tone list and the actions for each tone: seeding the SongHelper
 * table, preview playback, setting the default ringtone, notification and alarm, setting a
 * contact's ringtone, and sharing. setUp runs AsyncTasks inline and gives ShadowMediaPlayer a 1500
 * ms duration for the bundled raw tone, so playback can start. Most tests go through openSeeded,
 * which fills the table and stores lastVersion before building the activity. They then call
 * actions, which expands the first row so its action row appears at position 1. The expected Uri
 * in tone is checked by every set and share test.
 */
package com.teldanix.prokeyboardforiphone12;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.WRITE_CONTACTS;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.prokeyboardforiphone12.activities.MainActivity;
import com.teldanix.prokeyboardforiphone12.activities.RingtoneActivity;
import com.teldanix.prokeyboardforiphone12.common.AdsGeneralAdMob;
import com.teldanix.prokeyboardforiphone12.database.SongHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default store where the activity keeps lastVersion; tests write it beforehand to decide
     * whether a reseed runs.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // MediaStore has no provider here, so SetTone hands on the copied file's own Uri.
    private final Uri tone = Uri.fromFile(new File(app.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "opening.ogg"));

    @Before
    public void setUp() {
        // Work the activity hands to AsyncTask runs on the calling thread, so it finishes before
        // the click or setup that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaInfo(1500, 0) is a 1500 ms duration with no preparation delay. The source string
        // must match the android.resource Uri the player is given, or the shadow player has no
        // media for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.opening),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    private static void idle() {
        // Every row lookup and action step idles through this, so posted UI updates land before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String toastText() {
        // Used for toasts built on the custom layout; their text sits in tvToast, not in the plain
        // toast text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
    }

    private RingtoneActivity open(Intent intent) {
        RingtoneActivity a = Robolectric.buildActivity(RingtoneActivity.class, intent).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(a); // as the splash does
        idle();
        return a;
    }

    // The tones already seeded at the current version, so no reseed runs.
    private RingtoneActivity openSeeded() {
        // try-with-resources closes the helper once the tones are inserted.
        try (SongHelper songs = new SongHelper(app)) {
            songs.insertSongs();
        }
        // apply() updates the in-memory preferences at once, so the activity built next already
        // reads the value.
        prefs.edit().putInt("lastVersion", 9).apply();
        return open(null);
    }

    private static View row(Activity a, int position) {
        idle();
        // Idles first so the adapter's latest change is laid out. findViewHolderForAdapterPosition
        // returns null for a row that is not bound, which would throw here.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    // Expands the first tone ("Opening") and returns its action row.
    private static View actions(RingtoneActivity a) {
        // moreImg inserts an action row straight after the tone, so the list grows by one and the
        // actions sit at position 1.
        row(a, 0).findViewById(R.id.moreImg).performClick();
        return row(a, 1);
    }

    private void allowWriteSettings(boolean allowed) {
        // Sets the WRITE_SETTINGS app op for this app's uid; MODE_ERRORED is the denied case.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void homeEntryShowsTheTonesSeededOnTheFirstVisit() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdsGeneralAdMob.getInstance().loadAdMobInterstitial(home);
        idle();
        home.findViewById(R.id.rlRingtone).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Opens the activity with the intent the home tap started, so it gets whatever the home
        // screen put in it.
        RingtoneActivity first = open(intent);
        // The list is read before the seed, as the first-run toast says, and again once seeded.
        assertEquals("Data Not Fetch ! Try Again", toastText());
        // After the seed, lastVersion holds 9, the same value openSeeded writes to skip seeding.
        assertEquals(9, prefs.getInt("lastVersion", 0));
        List<String> titles = new ArrayList<>();
        // Each row is bound through row(), which idles before it reads the header_title.
        for (int i = 0; i < first.recycleAdapterRegular.getItemCount(); i++) {
            titles.add(((TextView) row(first, i).findViewById(R.id.header_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Opening", "Chime", "Bell", "Marimba", "Beacon", "Radar"), titles);
    }

    @Test
    public void version9KeepsTheTable() {
        prefs.edit().putInt("lastVersion", 9).apply();
        open(null);
        // With lastVersion already at 9 and nothing inserted, opening seeds nothing, so category
        // "1" stays empty.
        assertEquals(0, new SongHelper(app).getItemByCat("1").size());
    }

    @Test
    public void playShowsTheEqualizerAndASecondTapStops() {
        RingtoneActivity a = openSeeded();
        // The first tap starts the static mediaPlayer on the registered source. The row is looked
        // up again after each tap because idling may rebind it.
        row(a, 0).findViewById(R.id.btn_play).performClick();
        assertTrue(RingtoneActivity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.equalizer_view).getVisibility());

        // A second tap on the same row stops playback rather than restarting it, and it hides the
        // equalizer.
        row(a, 0).findViewById(R.id.btn_play).performClick();
        assertFalse(RingtoneActivity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.equalizer_view).getVisibility());
    }

    @Test
    public void withWriteSettingsTheActionsSetEachDefault() {
        // Granted before opening, so every action sets its default directly instead of showing the
        // dialog.
        allowWriteSettings(true);
        RingtoneActivity a = openSeeded();
        View child = actions(a);
        // Six tones plus the expanded action row.
        assertEquals(7, a.recycleAdapterRegular.getItemCount());
        assertEquals("Opening", ((TextView) child.findViewById(R.id.txt)).getText().toString());
        int[] buttons = {R.id.relativeViewRingtone, R.id.relativeViewNotification, R.id.relativeViewAlarm};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < types.length; i++) {
            // Each button sets one type, and idle lets the set finish before
            // getActualDefaultRingtoneUri reads it back. All three types expect the same copied
            // file's Uri.
            child.findViewById(buttons[i]).performClick();
            idle();
            assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(a, types[i]));
        }
        // Only the latest toast remains, and it is the alarm's.
        assertEquals("Opening set as alarm", toastText());
        // More than 1000 bytes shows that the tone's content was copied, not just an empty file
        // created.
        assertTrue(new File(tone.getPath()).length() > 1000);
    }

    @Test
    public void withoutWriteSettingsTheDialogLeadsToTheSettingsScreen() {
        // With the app op denied, the notification tap shows a dialog instead of setting the tone.
        allowWriteSettings(false);
        RingtoneActivity a = openSeeded();
        actions(a).findViewById(R.id.relativeViewNotification).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The default stays as it was while the dialog is open.
        assertNotEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_NOTIFICATION));
        dialog.findViewById(R.id.tvYes).performClick();
        // tvYes opens the write-settings screen for a result, with request code 3.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(3, settings.requestCode);

        allowWriteSettings(true); // granted on that screen
        // Delivering the result lets the activity carry out the pending notification set, which
        // now succeeds.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_NOTIFICATION));
    }

    @Test
    public void contactPickerSetsThePickedContactsRingtone() {
        RingtoneActivity a = openSeeded();
        a.onRequestPermissionsResult(5, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_DENIED}); // for good
        assertNull(shadowOf(a).getLastRequestedPermission()); // not asked again
        // The contact action asks for permissions, and their names are kept so that the answers
        // below use the same array.
        actions(a).findViewById(R.id.relativeViewContact).performClick();
        String[] contacts = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // The shadow records the permission request as an activity started for a result; draining
        // it here leaves only the picker for the later lookup.
        shadowOf(a).getNextStartedActivityForResult(); // the permission request
        // One denial for each of the two requested permissions.
        a.onRequestPermissionsResult(1, contacts, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult()); // no picker without the permission
        // Granting in the shadow as well as in the result keeps any later permission check in line
        // with what is reported.
        shadowOf(app).grantPermissions(READ_CONTACTS, WRITE_CONTACTS);
        a.onRequestPermissionsResult(1, contacts, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        // The picker uses request code 1, the same code as the contacts permission request.
        assertEquals(1, pick.requestCode);

        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("_id", "display_name"));
        // A single row with _id "7" and display_name "Ann", returned for the picked contact's Uri.
        cursor.setResults(new Object[][]{{"7", "Ann"}});
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        resolver.setCursor(contact, cursor);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        // Takes the last recorded update, so any earlier updates do not affect the check.
        ShadowContentResolver.UpdateStatement update = resolver.getUpdateStatements().get(resolver.getUpdateStatements().size() - 1);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, update.getUri());
        // The update selects the contact by its _id, and CUSTOM_RINGTONE holds the tone Uri as a
        // string.
        assertArrayEquals(new String[]{"7"}, update.getSelectionArgs());
        assertEquals(tone.toString(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // The toast ends with the display name read from the cursor.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Ann"));
    }

    @Test
    public void shareSendsTheTone() {
        RingtoneActivity a = openSeeded();
        actions(a).findViewById(R.id.relativeViewShare).performClick();
        idle();
        // Sharing starts ACTION_SEND directly, with no chooser to unwrap, and the copied tone's
        // Uri is in EXTRA_STREAM.
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(tone, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
