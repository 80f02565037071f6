/*
 * Keeps one time value per title in the time_config table of the shared AppDbHolder. exists tells
 * a caller whether to insert a new row or update the stored one. Inserting a title that already
 * exists fails on the primary key, and updating an absent title changes no row.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import db.AppDbHolder;

import pribeno.solution.com.superspeed.bean.TimeConfigActive;

/**
 * The time each feature, named by title, last ran.
 */
public class TimeConfigDb {
    private final AppDbHolder dbHolder;

    public TimeConfigDb(Context context) {
        dbHolder = AppDbHolder.getInstance(context);
    }

    public boolean exists(String title) {
        return DatabaseUtils.queryNumEntries(dbHolder.getReadableDatabase(), AppDbHolder.TABLE_TIME_CONFIG,
                "title=?", new String[]{title}) > 0;
    }

    public void insert(TimeConfigActive config) {
        dbHolder.getWritableDatabase().insert(AppDbHolder.TABLE_TIME_CONFIG, null, toValues(config));
    }

    public void update(TimeConfigActive config) {
        dbHolder.getWritableDatabase().update(AppDbHolder.TABLE_TIME_CONFIG, toValues(config), "title=?",
                new String[]{config.title});
    }

    private ContentValues toValues(TimeConfigActive config) {
        ContentValues values = new ContentValues();
        values.put("title", config.title);
        values.put("time", config.time);
        return values;
    }
}
