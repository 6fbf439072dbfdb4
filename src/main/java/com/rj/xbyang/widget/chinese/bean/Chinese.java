package com.rj.xbyang.widget.chinese.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 汉字笔画表 CHINESE 的一行：ENCODE 为汉字 UTF-8 编码的十六进制（如 一 -> E4B880），
 * POINTS 为笔画数据，格式见 BihuaParser。
 */
@DatabaseTable(tableName = "CHINESE")
public class Chinese {
    @DatabaseField(columnName = "HANZI")
    public String chinese;
    @DatabaseField(columnName = "ENCODE")
    public String encode;
    @DatabaseField(columnName = "POINTS")
    public String points;

}
