package com.rj.xbyang.widget.scrawl;

/**
 * 涂鸦画笔的种类。
 */
public class DrawAttribute {

    public enum DrawStatus {
        /** 水彩笔 */
        PEN_WATER,
        /** 蜡笔 */
        PEN_CRAYON,
        /** 粗彩笔 */
        PEN_COLOR_BIG,
        /** 橡皮擦 */
        PEN_ERASER,
        /** 印章 */
        PEN_STAMP
    }
}
