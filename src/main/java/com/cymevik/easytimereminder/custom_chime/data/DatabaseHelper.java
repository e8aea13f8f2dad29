package com.cymevik.easytimereminder.custom_chime.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.util.AlarmUtilsCustom;

import java.util.ArrayList;

/**
 * SQLite store of the custom chimes, one row per {@link Alarm}. The column names are the keys
 * used by AlarmUtilsCustom.toContentValues and read back by buildAlarm and buildAlarmList.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "custom_chimes.db";
    private static final int SCHEMA = 1;

    private static final String TABLE_NAME = "alarms";
    private static final String COL_ID = "_id";
    private static final String COL_IS_ENABLED = "is_enabled";
    private static final String COL_TTS_LANGUAGE = "tts_language";

    private static DatabaseHelper sInstance = null;

    /**
     * One helper for the whole app, built on the application context so no activity is kept.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "time INTEGER NOT NULL, "
                + "label TEXT, "
                + "position INTEGER, "
                + "vposition INTEGER, "
                + "switch_ots INTEGER, "
                + "switch_before INTEGER, "
                + "switch_enable_sound INTEGER, "
                + "tts TEXT, "
                + COL_TTS_LANGUAGE + " TEXT, "
                + "tts_voice TEXT, "
                + "mon INTEGER, "
                + "tues INTEGER, "
                + "wed INTEGER, "
                + "thurs INTEGER, "
                + "fri INTEGER, "
                + "sat INTEGER, "
                + "sun INTEGER, "
                + COL_IS_ENABLED + " INTEGER"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one schema version exists so far.
    }

    /**
     * Inserts a row holding a new, empty {@link Alarm} and returns its row id, or -1 on failure.
     */
    public long addAlarm() {
        return getWritableDatabase().insert(TABLE_NAME, null, AlarmUtilsCustom.toContentValues(new Alarm()));
    }

    /**
     * Returns the number of rows updated, 1 when the alarm's row exists.
     */
    public int updateAlarm(Alarm alarm) {
        return getWritableDatabase().update(TABLE_NAME, AlarmUtilsCustom.toContentValues(alarm),
                COL_ID + "=?", new String[]{Long.toString(alarm.getId())});
    }

    /**
     * Writes only the enabled flag of the row with this id and returns the number of rows updated.
     */
    public int onOffAlarm(boolean isEnabled, long id) {
        ContentValues values = new ContentValues();
        values.put(COL_IS_ENABLED, isEnabled);
        return getWritableDatabase().update(TABLE_NAME, values, COL_ID + "=?", new String[]{Long.toString(id)});
    }

    /**
     * Returns the number of rows deleted, 1 when the alarm's row existed.
     */
    public int deleteAlarm(Alarm alarm) {
        return getWritableDatabase().delete(TABLE_NAME, COL_ID + "=?", new String[]{Long.toString(alarm.getId())});
    }

    /**
     * Reads the stored row with the given alarm's id, or null when there is none.
     */
    public Alarm getAlarm(Alarm alarm) {
        try (Cursor c = getReadableDatabase().query(TABLE_NAME, null, COL_ID + "=?",
                new String[]{Long.toString(alarm.getId())}, null, null, null)) {
            return AlarmUtilsCustom.buildAlarm(c);
        }
    }

    /**
     * All stored alarms, in row order.
     */
    public ArrayList<Alarm> getAlarms() {
        try (Cursor c = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null)) {
            return AlarmUtilsCustom.buildAlarmList(c);
        }
    }

    /**
     * The stored TTS language tag of the alarm with this id, or null when there is no such row.
     */
    public String getLanguageById(int id) {
        try (Cursor c = getReadableDatabase().query(TABLE_NAME, new String[]{COL_TTS_LANGUAGE}, COL_ID + "=?",
                new String[]{Integer.toString(id)}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
