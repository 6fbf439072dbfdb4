/*
 * Mutable record of a long time, text content, an image kept as a string, int size, align and
 * mTypeFace values, bold, italics and underline flags, and an isSelect flag. Every field has an
 * unchecked getter and setter, so values are whatever the caller last stored.
 */
package com.rj.xbyang.bean;

public class TextDraftBean {
    /**
     * A long with no unit or range enforced here; 0 is both the default and a storable value.
     */
    private long time;
    private String content;
    private String bitmapStr;
    /**
     * An int here, while DraftStickerBean and IMGBean keep size as a float; copying from them with
     * (int) drops the fraction, so 14.5f becomes 14.
     */
    private int size;
    private int align;
    private int mTypeFace;
    private boolean isBold;
    private boolean isItalics;
    private boolean isUnderLine;
    /**
     * Starts false and changes through setSelect.
     */
    private boolean isSelect;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBitmapStr() {
        return bitmapStr;
    }

    public void setBitmapStr(String bitmapStr) {
        this.bitmapStr = bitmapStr;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public int getmTypeFace() {
        return mTypeFace;
    }

    public void setmTypeFace(int mTypeFace) {
        this.mTypeFace = mTypeFace;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalics() {
        return isItalics;
    }

    public void setItalics(boolean italics) {
        isItalics = italics;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
