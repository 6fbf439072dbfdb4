package com.rj.xbyang.utils;

/**
 * Pinyin codes of U+4E00 + 14000 and the characters after it (see PinyinData).
 */
public class PinyinCode3 {

    public static final byte[] PINYIN_CODE_PADDING;

    public static final byte[] PINYIN_CODE;

    static {
        byte[][] table = PinyinData.encode(14000, 0x9FA5 - 0x4E00 + 1 - 14000);
        PINYIN_CODE_PADDING = table[0];
        PINYIN_CODE = table[1];
    }
}
