/*
 * Holds one set of text styling choices as a mutable bean with getters, setters and a debug
 * string: typeface, size, alignment code, and bold, italic and underline flags. Every field is set
 * at construction and can be changed on its own afterward, and nothing checks ranges or
 * combinations.
 */
package com.rj.xbyang.widget.custom.imaging;

import android.graphics.Typeface;

/**
 * description:文本编辑工具类
 */
public class HandleTextBean {

    /**
     * These initial values never take effect, because the only constructor assigns every field.
     */
    private Typeface mTypeFace = Typeface.DEFAULT;

    private int mTextSize = 16;//多大的字号
    private int mTextAlign = 1;//文字排列
    private boolean isBold;//是否加粗
    private boolean isItalic;//是否斜体
    private boolean isUnderLine;//是否加下划线

    /**
     * Stores each argument as given with no validation, so a null typeface or a zero or negative
     * size is kept unchanged.
     */
    public HandleTextBean(Typeface mTypeFace, int mTextSize, int mTextAlign, boolean isBold, boolean isItalic, boolean isUnderLine) {
        this.mTypeFace = mTypeFace;
        this.mTextSize = mTextSize;
        this.mTextAlign = mTextAlign;
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isUnderLine = isUnderLine;
    }

    public Typeface getmTypeFace() {
        return mTypeFace;
    }

    public void setmTypeFace(Typeface mTypeFace) {
        this.mTypeFace = mTypeFace;
    }

    public int getmTextSize() {
        return mTextSize;
    }

    public void setmTextSize(int mTextSize) {
        this.mTextSize = mTextSize;
    }

    public int getmTextAlign() {
        return mTextAlign;
    }

    public void setmTextAlign(int mTextAlign) {
        this.mTextAlign = mTextAlign;
    }


    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    /**
     * Lists all six fields in declaration order, rendering the typeface through its own toString.
     */
    @Override
    public String toString() {
        return "HandleTextBean{" +
                "mTypeFace=" + mTypeFace +
                ", mTextSize=" + mTextSize +
                ", mTextAlign=" + mTextAlign +
                ", isBold=" + isBold +
                ", isItalic=" + isItalic +
                ", isUnderLine=" + isUnderLine +
                '}';
    }
}
