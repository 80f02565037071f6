package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.UserInfo;

/**
 * The app's one database: the charging record (dao.ChargingDao), the last run of each feature
 * (database.TimeConfigDb) and the user as the config server knows them. One helper for the
 * process, so the database is opened once and never closed under another user.
 */
public class AppDbHolder extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "app_database";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_CHARGING = "charging";
    public static final String TABLE_TIME_CONFIG = "time_config";
    private static final String TABLE_USER = "user_info";

    private static AppDbHolder instance;

    private AppDbHolder(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized AppDbHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AppDbHolder(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CHARGING + "(title TEXT PRIMARY KEY, time_start INTEGER, "
                + "time_end INTEGER, percentage_start INTEGER, active INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_TIME_CONFIG + "(title TEXT PRIMARY KEY, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_USER + "(user_id TEXT, country_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHARGING);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME_CONFIG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        onCreate(db);
    }

    /**
     * null while no user is stored.
     */
    public UserInfo getUserInfo() {
        Cursor cursor = getReadableDatabase().query(TABLE_USER, null, null, null, null, null, null, "1");
        UserInfo userInfo = null;
        if (cursor.moveToFirst()) {
            userInfo = new UserInfo();
            userInfo.userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
            userInfo.countryCode = cursor.getString(cursor.getColumnIndexOrThrow("country_code"));
        }
        cursor.close();
        return userInfo;
    }
}
