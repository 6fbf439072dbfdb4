package com.rj.xbyang.widget.chinese.database;

import android.content.ContentValues;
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
import java.net.URLEncoder;
import java.sql.SQLException;

/**
 * 笔画库 chinese.db：首次打开时建表 CHINESE(HANZI, ENCODE, POINTS)，
 * 并从 assets/chinese/bihua.txt 装入数据（每行“汉字<Tab>笔画数据”）。
 */
public class ChineseDatabaseHelper extends OrmLiteSqliteOpenHelper {

    static final String ASSET_FILE = "chinese/bihua.txt";
    private static ChineseDatabaseHelper sHelper;
    private final Context mContext;

    private ChineseDatabaseHelper(Context context) {
        super(context, "chinese.db", null, 1);
        mContext = context;
    }

    public static synchronized ChineseDatabaseHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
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
            return null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.execSQL("CREATE TABLE CHINESE (HANZI TEXT, ENCODE TEXT, POINTS TEXT)");
        fillFromAssets(mContext, database, "CHINESE", "POINTS");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * 把笔画文件的每一行写入 table：HANZI、ENCODE（与 OtherUtils 查询时同样算出）和 dataColumn。
     */
    static void fillFromAssets(Context context, SQLiteDatabase database, String table, String dataColumn) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(ASSET_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length < 2) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("HANZI", parts[0]);
                values.put("ENCODE", URLEncoder.encode(parts[0]).replace("%", ""));
                values.put(dataColumn, parts[1]);
                database.insert(table, null, values);
            }
        } catch (IOException e) {
            Log.e("ChineseDatabaseHelper", "read " + ASSET_FILE, e);
        }
    }
}
