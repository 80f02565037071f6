/*
 * Stores AlarmModel rows in their own SQLite file, separate from AppDbHolder. Each public method
 * opens the database, does one insert, query or update, and closes it before returning, so no
 * connection stays open between calls. toValues and fromCursor are the two halves of the column
 * mapping and must list the same columns. The id column is left to SQLite on insert and read back
 * into the model with setID.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;

/**
 * The reminder alarms, one row each. The receiver reloads a row by its id when the alarm fires.
 */
public class MyAlarmDataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "alarm_database";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ALARM = "alarm_table";

    /**
     * Primary key with AUTOINCREMENT: SQLite gives each new row an id larger than any used before,
     * so the ids of removed rows are not handed out again.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TIME = "time";
    private static final String KEY_WAKE_TYPE = "wake_type";
    private static final String KEY_REPEAT_TYPE = "repeat_type";
    private static final String KEY_REPEAT_CODE = "repeat_code";
    private static final String KEY_RING = "ring";
    private static final String KEY_ACTIVE = "active";
    private static final String KEY_TITLE_CONTENT = "title_content";
    private static final String KEY_STR_BUTTON = "str_button";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_TIME_OFFSET = "time_offset";

    public MyAlarmDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ALARM + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TITLE + " TEXT, "
                + KEY_TIME + " TEXT, "
                + KEY_WAKE_TYPE + " TEXT, "
                + KEY_REPEAT_TYPE + " TEXT, "
                + KEY_REPEAT_CODE + " TEXT, "
                + KEY_RING + " TEXT, "
                + KEY_ACTIVE + " TEXT, "
                + KEY_TITLE_CONTENT + " TEXT, "
                + KEY_STR_BUTTON + " TEXT, "
                + KEY_MESSAGE + " TEXT, "
                + KEY_TIME_OFFSET + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops every stored alarm and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ALARM);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert; the model's own ID is not
     * written.
     */
    public long addAlarm(AlarmModel alarmModel) {
        SQLiteDatabase db = getWritableDatabase();
        long id = db.insert(TABLE_ALARM, null, toValues(alarmModel));
        // Closed after each call; the next call reopens it through getWritableDatabase or
        // getReadableDatabase.
        db.close();
        return id;
    }

    public AlarmModel getAlarm(long id) {
        SQLiteDatabase db = getReadableDatabase();
        // Selects by id, so at most one row matches; an unknown id makes the method return null.
        Cursor cursor = db.query(TABLE_ALARM, null, KEY_ID + "=?", new String[]{String.valueOf(id)},
                null, null, null);
        AlarmModel alarmModel = null;
        if (cursor.moveToFirst()) {
            alarmModel = fromCursor(cursor);
        }
        cursor.close();
        db.close();
        return alarmModel;
    }

    public List<AlarmModel> getAllAlarms() {
        List<AlarmModel> alarms = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordered by id ascending, which is the order in which the alarms were added.
        Cursor cursor = db.query(TABLE_ALARM, null, null, null, null, null, KEY_ID);
        // A fresh cursor sits before the first row, so moveToNext visits each row once, and an
        // empty table gives an empty list.
        while (cursor.moveToNext()) {
            alarms.add(fromCursor(cursor));
        }
        cursor.close();
        db.close();
        return alarms;
    }

    public int updateAlarm(AlarmModel alarmModel) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on the model's ID and returns the number of rows changed. A model that was never
        // saved has ID 0, which AUTOINCREMENT never assigns, so the result is 0.
        int rows = db.update(TABLE_ALARM, toValues(alarmModel), KEY_ID + "=?",
                new String[]{String.valueOf(alarmModel.getID())});
        db.close();
        return rows;
    }

    /**
     * Leaves out the id, so an insert gets a fresh one and an update never changes it.
     */
    private ContentValues toValues(AlarmModel alarmModel) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, alarmModel.getTitle());
        values.put(KEY_TIME, alarmModel.getTime());
        values.put(KEY_WAKE_TYPE, alarmModel.getWakeType());
        values.put(KEY_REPEAT_TYPE, alarmModel.getRepeatType());
        values.put(KEY_REPEAT_CODE, alarmModel.getRepeatCode());
        values.put(KEY_RING, alarmModel.getRing());
        values.put(KEY_ACTIVE, alarmModel.getActive());
        values.put(KEY_TITLE_CONTENT, alarmModel.getTitleContent());
        values.put(KEY_STR_BUTTON, alarmModel.getStrButton());
        values.put(KEY_MESSAGE, alarmModel.getMessage());
        values.put(KEY_TIME_OFFSET, alarmModel.getTimeOffset());
        return values;
    }

    /**
     * Reads the row the cursor points at by column name, so the order of columns in the table does
     * not matter.
     */
    private AlarmModel fromCursor(Cursor cursor) {
        AlarmModel alarmModel = new AlarmModel(
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIME)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_WAKE_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_REPEAT_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_REPEAT_CODE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_RING)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_ACTIVE)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_TITLE_CONTENT)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_STR_BUTTON)),
                cursor.getString(cursor.getColumnIndexOrThrow(KEY_MESSAGE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(KEY_TIME_OFFSET)));
        // Set after construction because the full constructor has no id argument.
        alarmModel.setID(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ID)));
        return alarmModel;
    }
}
