package com.rj.xbyang.widget.custom.imaging.core;

/**
 * A piece of sticker text with its colour.
 */
public class IMGText {

    private String text;

    private int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
