/*
 * Mutable draft record holding a type, a float array of values, text with font, size, alignment
 * and style flags, an image kept as a string, row and column counts, inner and outer colours and
 * types, and a list of ExcelDataBean items. Every field has a plain getter and setter with no
 * checks, so the bean holds whatever the caller last stored. Reference fields are stored and
 * returned as given, so a caller that later changes its values array or excelData list changes
 * this bean too.
 */
package com.rj.xbyang.bean;

import com.xiaopo.flying.sticker.ExcelDataBean;
import java.util.ArrayList;

public class DraftStickerBean {
    private int type;
    /**
     * Stored by reference, not copied, and the bean puts no limit on its length; it is null until
     * setValues is called.
     */
    private float[] values;
    private String bitmapStr;
    private String content;
    /**
     * A float here, while TextDraftBean keeps size as an int.
     */
    private float size;
    private int drawableInt;
    private int typefacePosi;
    private int align;
    /**
     * Boolean fields use is-prefixed getters but setters without the prefix; for example,
     * setBold(true) sets isBold.
     */
    private boolean isBold;
    private boolean isItalic;
    private boolean isUnderLine;
    /**
     * row and column are plain ints; nothing here ties them to the size of excelData.
     */
    private int row;
    private int column;
    private int inColor;
    private int outColor;
    private int inType;
    private int outType;
    /**
     * Null until setExcelData is called; the declared type is ArrayList rather than List, so the
     * setter accepts only an ArrayList.
     */
    private ArrayList<ExcelDataBean> excelData;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public String getBitmapStr() {
        return bitmapStr;
    }

    public void setBitmapStr(String bitmapStr) {
        this.bitmapStr = bitmapStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getDrawableInt() {
        return drawableInt;
    }

    public void setDrawableInt(int drawableInt) {
        this.drawableInt = drawableInt;
    }

    public int getTypefacePosi() {
        return typefacePosi;
    }

    public void setTypefacePosi(int typefacePosi) {
        this.typefacePosi = typefacePosi;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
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

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getInColor() {
        return inColor;
    }

    public void setInColor(int inColor) {
        this.inColor = inColor;
    }

    public int getOutColor() {
        return outColor;
    }

    public void setOutColor(int outColor) {
        this.outColor = outColor;
    }

    public int getInType() {
        return inType;
    }

    public void setInType(int inType) {
        this.inType = inType;
    }

    public int getOutType() {
        return outType;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    public ArrayList<ExcelDataBean> getExcelData() {
        return excelData;
    }

    public void setExcelData(ArrayList<ExcelDataBean> excelData) {
        this.excelData = excelData;
    }
}
