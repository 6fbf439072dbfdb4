package com.rj.xbyang.utils;

/**
 * Pinyin codes of U+4E00 + 7000 and the characters after it (see PinyinData).
 */
public class PinyinCode2 {

    public static final byte[] PINYIN_CODE_PADDING;

    public static final byte[] PINYIN_CODE;

    static {
        byte[][] table = PinyinData.encode(7000, 7000);
        PINYIN_CODE_PADDING = table[0];
        PINYIN_CODE = table[1];
    }
}
