/*
 * Opens the chinese_animation.db database through one shared helper per application context. On
 * first creation it runs the same asset script that ChineseDatabaseHelper.runScript executes.
 * getChineseAnimationDao exposes ChineseAnimation rows through an ORMLite DAO, returning null
 * after logging if the DAO cannot be built.
 */
package com.rj.xbyang.widget.chinese.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.rj.xbyang.widget.chinese.bean.ChineseAnimation;

import java.sql.SQLException;

/**
 * 笔顺动画库 chinese_animation.db：首次打开时执行与笔画库相同的脚本 assets/chinese/chinese.sql，
 * 其中 AIMATION(HANZI, ENCODE, ANIMATION) 的动画数据即笔画数据，由 HanzipinyinAnimateView 逐笔播放。
 */
public class ChineseAnimationDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static ChineseAnimationDatabaseHelper sHelper;
    private final Context mContext;

    private ChineseAnimationDatabaseHelper(Context context) {
        // Version 1, so onCreate runs only when the database file does not yet exist.
        super(context, "chinese_animation.db", null, 1);
        mContext = context;
    }

    public static synchronized ChineseAnimationDatabaseHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        // A new helper is built only on the first call or when a different application context is
        // passed; synchronized keeps two threads from each creating one.
        if (sHelper == null || sHelper.mContext != app) {
            sHelper = new ChineseAnimationDatabaseHelper(app);
        }
        return sHelper;
    }

    public Dao<ChineseAnimation, Integer> getChineseAnimationDao() {
        try {
            return getDao(ChineseAnimation.class);
        } catch (SQLException e) {
            Log.e("ChineseAnimationDB", "getChineseAnimationDao", e);
            // Callers must handle null, which means the DAO could not be created.
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Executes the shared script, which builds the CHINESE and AIMATION tables in this
        // database as well.
        ChineseDatabaseHelper.runScript(mContext, database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
