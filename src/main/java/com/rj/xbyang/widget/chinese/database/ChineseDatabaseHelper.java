/*
 * Opens chinese.db through one shared helper per application context. On first creation, onCreate
 * feeds the asset script chinese/chinese.sql line by line to execSQL, which fills the tables.
 * getChineseDao exposes Chinese rows through an ORMLite DAO, returning null after logging on
 * failure. runScript is package-visible so the animation helper reuses the same script.
 */
package com.rj.xbyang.widget.chinese.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.rj.xbyang.widget.chinese.bean.Chinese;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

/**
 * 笔画库 chinese.db：首次打开时执行 assets/chinese/chinese.sql（每行一条 SQL），
 * 建出 CHINESE(HANZI, ENCODE, POINTS) 和 AIMATION(HANZI, ENCODE, ANIMATION) 两表。
 */
public class ChineseDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Path relative to the assets folder; the animation database reads it too.
     */
    static final String ASSET_FILE = "chinese/chinese.sql";
    private static ChineseDatabaseHelper sHelper;
    private final Context mContext;

    private ChineseDatabaseHelper(Context context) {
        super(context, "chinese.db", null, 1);
        mContext = context;
    }

    public static synchronized ChineseDatabaseHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        // A new helper is made only on the first call or for a different application context;
        // synchronized guards concurrent first calls.
        if (sHelper == null || sHelper.mContext != app) {
            sHelper = new ChineseDatabaseHelper(app);
        }
        return sHelper;
    }

    public Dao<Chinese, Integer> getChineseDao() {
        try {
            return getDao(Chinese.class);
        } catch (SQLException e) {
            Log.e("ChineseDatabaseHelper", "getChineseDao", e);
            // Callers must check for null, which signals that the DAO could not be created.
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs only when chinese.db is first created, since the version stays at 1.
        runScript(mContext, database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * 逐行执行 assets 里的建库脚本。
     */
    static void runScript(Context context, SQLiteDatabase database) {
        // The script is read as UTF-8 so Chinese text survives, and try-with-resources closes the
        // asset stream even if a statement fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(ASSET_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is run as one complete statement, so a statement split across lines
                // would fail.
                database.execSQL(line);
            }
        } catch (IOException e) {
            // Only read errors are caught; an execSQL error is not caught here and propagates.
            // After a logged read error, onCreate still returns normally, so the database counts
            // as created and the script is not retried on later opens.
            Log.e("ChineseDatabaseHelper", "read " + ASSET_FILE, e);
        }
    }
}
