package com.teldanix.prokeyboardforiphone12.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teldanix.prokeyboardforiphone12.adapter.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The tone list: one row per tone with its category, title and res/raw file name. The table starts
 * empty; RingtoneActivity seeds it through insertSongs.
 */
public class SongHelper extends SQLiteOpenHelper {
    // Title and file of each bundled tone in res/raw, all in category 1.
    private static final String[][] TONES = {{"Opening", "opening.ogg"}, {"Chime", "chime.ogg"},
            {"Bell", "bell.ogg"}, {"Marimba", "marimba.ogg"}, {"Beacon", "beacon.ogg"}, {"Radar", "radar.ogg"}};

    public SongHelper(Context context) {
        super(context, "songs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, cat INTEGER, title TEXT, file TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * One collapsed header (type 0) per tone, its action row (type 1) held in invisibleChildren.
     */
    public List<Item> getItemByCat(String cat) {
        List<Item> items = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT title, file FROM songs WHERE cat = ? ORDER BY _id", new String[]{cat})) {
            while (c.moveToNext()) {
                Item header = new Item(0, c.getString(0), c.getString(1));
                header.invisibleChildren = new ArrayList<>();
                header.invisibleChildren.add(new Item(1, c.getString(0), c.getString(1)));
                items.add(header);
            }
        }
        return items;
    }

    public void deleteAllSongs() {
        getWritableDatabase().delete("songs", null, null);
    }

    public void insertSongs() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String[] tone : TONES) {
                ContentValues values = new ContentValues();
                values.put("cat", 1);
                values.put("title", tone[0]);
                values.put("file", tone[1]);
                db.insert("songs", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
