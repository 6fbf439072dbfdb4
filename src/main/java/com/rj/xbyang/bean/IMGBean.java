/*
 * Mutable record of a type code, integer width and height, a float centre point and rotation, text
 * with font, size, alignment and style flags, a backInt value, two images kept as strings, int
 * filter, border, light and contrast settings, and an imageInt. Every field has an unchecked
 * getter and setter, so values are whatever the caller last stored, with defaults of 0, false or
 * null.
 */
package com.rj.xbyang.bean;

public class IMGBean {
    private int type;
    /**
     * width and height are ints while the centre and rotation are floats, so a float size must be
     * cast; for example, (int) 120.7f stores 120.
     */
    private int width;
    private int height;
    private float centerX;
    private float centerY;
    /**
     * No range is enforced, so negative values or values past a full turn are kept as given.
     */
    private float rotation;
    private String content;
    private int backInt;
    /**
     * Stored as an int rather than a Typeface object; its accessors are named getmTypeFace and
     * setmTypeFace.
     */
    private int mTypeFace;
    private float size;
    private int align;
    /**
     * Setters drop the is prefix (setBold, setItalics, setUnderLine); the field is isItalics here
     * but isItalic in DraftStickerBean, so code copying between the two must map the names by
     * hand.
     */
    private boolean isBold;
    private boolean isItalics;
    private boolean isUnderLine;
    /**
     * Image kept as a String, with otherBitmap as a second one; the bean neither encodes nor
     * decodes either.
     */
    private String picBitmap;
    private int filter;
    private int border;
    /**
     * filter, border, light and contrast are plain ints with no range checks, and since 0 is the
     * default, an unset field cannot be told apart from one set to 0.
     */
    private int light;
    private int contrast;
    private String otherBitmap;
    private int imageInt;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBackInt() {
        return backInt;
    }

    public void setBackInt(int backInt) {
        this.backInt = backInt;
    }

    public int getmTypeFace() {
        return mTypeFace;
    }

    public void setmTypeFace(int mTypeFace) {
        this.mTypeFace = mTypeFace;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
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

    public String getPicBitmap() {
        return picBitmap;
    }

    public void setPicBitmap(String picBitmap) {
        this.picBitmap = picBitmap;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getBorder() {
        return border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public String getOtherBitmap() {
        return otherBitmap;
    }

    public void setOtherBitmap(String otherBitmap) {
        this.otherBitmap = otherBitmap;
    }

    public int getImageInt() {
        return imageInt;
    }

    public void setImageInt(int imageInt) {
        this.imageInt = imageInt;
    }
}
