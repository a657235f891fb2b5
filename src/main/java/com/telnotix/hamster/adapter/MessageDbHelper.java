package com.telnotix.hamster.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The stored push messages, one row each, in the columns that MessageActivity reads by index.
 */
public class MessageDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "message";
    private static MessageDbHelper instance;
    private final Context context;
    /**
     * The database of the last query; its reader closes it.
     */
    public SQLiteDatabase db;

    private MessageDbHelper(Context context) {
        // Version 1; onUpgrade does nothing, so raising the version leaves the table unchanged.
        super(context, "message.db", null, 1);
        this.context = context;
    }

    public static synchronized MessageDbHelper getInstance(Context context) {
        // Holds only the application context; a call with a different one builds a new helper.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MessageDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // MessageActivity reads these columns by index, so a column inserted in the middle shifts
        // every one after it.
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " msg_id TEXT, title TEXT, description TEXT, date_time TEXT, json_ext TEXT,"
                + " url TEXT, icon TEXT, sound TEXT, msg_type TEXT, ring_type TEXT,"
                + " ring_time TEXT, ring_picture TEXT, is_read TEXT, payload TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Every message, newest first: the first page is the newest eight.
     */
    public Cursor queryAll() {
        // Kept so the caller can close it; the next query replaces it.
        db = getReadableDatabase();
        // Messages with the same date_time show the later-inserted row first.
        return db.query(TABLE, null, null, null, null, null, "date_time DESC, _id DESC");
    }
}
