package com.rj.xbyang.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Pinyin tables read by OtherUtils.toPinyin, filled once from pinyin4j's dictionary: PINYIN_TABLE
 * holds each syllable once (upper case, no tone, ü written V), index 0 being "" for "no pinyin";
 * each character of U+4E00..U+9FA5 gets the index of its first reading as a 9-bit code, kept as
 * a low byte in PinyinCodeN.PINYIN_CODE and a ninth bit in PinyinCodeN.PINYIN_CODE_PADDING
 * (bit i % 8 of byte i / 8, tested with BIT_MASKS).
 */
public class PinyinData {

    public static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 0x80};

    public static final String[] PINYIN_TABLE;

    private static final short[] CODES = new short[0x9FA5 - 0x4E00 + 1];

    static {
        String[] first = new String[CODES.length];
        TreeSet<String> syllables = new TreeSet<>();
        for (int i = 0; i < CODES.length; i++) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray((char) (0x4E00 + i));
            if (readings != null && readings.length > 0) {
                first[i] = readings[0].replaceAll("[0-9]", "").replace("u:", "v").toUpperCase();
                syllables.add(first[i]);
            }
        }
        List<String> table = new ArrayList<>();
        table.add("");
        table.addAll(syllables);
        PINYIN_TABLE = table.toArray(new String[0]);
        for (int i = 0; i < CODES.length; i++) {
            CODES[i] = (short) (first[i] == null ? 0 : Collections.binarySearch(table, first[i]));
        }
    }

    /**
     * {padding, code} of the count characters from U+4E00 + from.
     */
    static byte[][] encode(int from, int count) {
        byte[] padding = new byte[(count + 7) / 8];
        byte[] code = new byte[count];
        for (int i = 0; i < count; i++) {
            short c = CODES[from + i];
            code[i] = (byte) c;
            if (c > 0xff) {
                padding[i / 8] |= BIT_MASKS[i % 8];
            }
        }
        return new byte[][]{padding, code};
    }
}
