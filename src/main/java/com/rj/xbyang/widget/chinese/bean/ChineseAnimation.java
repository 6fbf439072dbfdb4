/*
 * Maps one row of the ORMLite table AIMATION to an object holding a Chinese character with its
 * encode and animation strings.
 */
package com.rj.xbyang.widget.chinese.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "AIMATION")
public class ChineseAnimation {
    @DatabaseField(columnName = "HANZI")
    public String chinese;
    @DatabaseField(columnName = "ENCODE")
    public String encode;
    @DatabaseField(columnName = "ANIMATION")
    public String animation;

}
