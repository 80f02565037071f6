/*
 * Reads and writes rows of the charging table in the shared AppDbHolder, keyed by title. exists
 * lets a caller choose between insert and updateChargingModel. Inserting a title that is already
 * present fails on the primary key, and updating an absent title changes no row. All five columns
 * are mapped both ways: toValues handles writes and getChargingModel handles reads.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import db.AppDbHolder;

import pribeno.solution.com.superspeed.bean.ChargingModel;

/**
 * Charging records, one row per title.
 */
public class ChargingDao {
    private final AppDbHolder dbHolder;

    public ChargingDao(Context context) {
        // The process-wide helper, so every DAO shares one open database.
        dbHolder = AppDbHolder.getInstance(context);
    }

    public boolean exists(String title) {
        return DatabaseUtils.queryNumEntries(dbHolder.getReadableDatabase(), AppDbHolder.TABLE_CHARGING,
                "title=?", new String[]{title}) > 0;
    }

    public void insert(ChargingModel chargingModel) {
        dbHolder.getWritableDatabase().insert(AppDbHolder.TABLE_CHARGING, null, toValues(chargingModel));
    }

    /**
     * null when no record has this title.
     */
    public ChargingModel getChargingModel(String title) {
        SQLiteDatabase db = dbHolder.getReadableDatabase();
        Cursor cursor = db.query(AppDbHolder.TABLE_CHARGING, null, "title=?", new String[]{title}, null, null, null);
        ChargingModel chargingModel = null;
        // Only the first match is read; title is the primary key, so there is at most one.
        if (cursor.moveToFirst()) {
            chargingModel = new ChargingModel();
            chargingModel.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            chargingModel.time_start = cursor.getLong(cursor.getColumnIndexOrThrow("time_start"));
            chargingModel.time_end = cursor.getLong(cursor.getColumnIndexOrThrow("time_end"));
            chargingModel.percentage_start = cursor.getInt(cursor.getColumnIndexOrThrow("percentage_start"));
            chargingModel.active = cursor.getInt(cursor.getColumnIndexOrThrow("active"));
        }
        // Closed before returning in both the found and the not-found case.
        cursor.close();
        return chargingModel;
    }

    public void updateChargingModel(ChargingModel chargingModel) {
        dbHolder.getWritableDatabase().update(AppDbHolder.TABLE_CHARGING, toValues(chargingModel), "title=?",
                new String[]{chargingModel.title});
    }

    /**
     * Writes every column including title, so an update rewrites the key with the same value it
     * matched on.
     */
    private ContentValues toValues(ChargingModel chargingModel) {
        ContentValues values = new ContentValues();
        values.put("title", chargingModel.title);
        values.put("time_start", chargingModel.time_start);
        values.put("time_end", chargingModel.time_end);
        values.put("percentage_start", chargingModel.percentage_start);
        values.put("active", chargingModel.active);
        return values;
    }
}
