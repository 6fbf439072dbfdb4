package com.rj.xbyang.utils;

/**
 * Pinyin codes of U+4E00 + 0 and the characters after it (see PinyinData).
 */
public class PinyinCode1 {

    public static final byte[] PINYIN_CODE_PADDING;

    public static final byte[] PINYIN_CODE;

    static {
        byte[][] table = PinyinData.encode(0, 7000);
        PINYIN_CODE_PADDING = table[0];
        PINYIN_CODE = table[1];
    }
}
