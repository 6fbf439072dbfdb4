/*
 * Compresses a byte array in one pass. It searches for earlier matches of at least 3 bytes and
 * writes literals and back-references behind 32-bit control words, then fills in the header once
 * the size is known. head maps a 12-bit hash of the next three bytes to the newest position with
 * that hash, and prev links each position to the previous one, so a search walks at most CHAIN
 * candidates, newest first. If the encoding is not shorter, the input is copied raw behind the
 * header.
 */
package com.garrozo.pocketsdk;

import java.util.Arrays;

/**
 * QuickLZ 第 3 级压缩（灰度打印块用）。
 * 输出 = 头 + 正文。头的第一字节：0x40 | 级别 << 2 | 长头 2 | 已压缩 1；长头（9 字节）再跟总长度和原长度
 * （各 4 字节，低位在前），短头（3 字节，原长度小于 216 时）各 1 字节。正文是一串 32 位控制字（低位在前），
 * 每个控制字的第 0..30 位依次说明后面 31 项：0 = 一个原样字节，1 = 一个回指（距离，长度）；第 31 位是哨兵。
 * 回指按第 3 级的 5 种写法编码（见 writeMatch）。末尾 11 个字节总是原样写出。压缩不划算时原样存放。
 */
public class QuickLZ {

    private static final int TAIL = 11;
    private static final int MIN_OFFSET = 4;
    private static final int MAX_OFFSET = 131071;
    private static final int MAX_LEN = 258;
    private static final int CHAIN = 32;

    public static byte[] compress(byte[] source, int level) {
        if (level != 3) {
            throw new IllegalArgumentException("QuickLZ level " + level + " not supported");
        }
        int n = source.length;
        int base = n < 216 ? 3 : 9;
        // Worst case is the header, every byte as a literal, and one 4-byte control word per 31
        // items plus two spare; n = 100 needs 3 + 100 + 5 * 4 = 123.
        byte[] dst = new byte[base + n + (n / 31 + 2) * 4];
        int[] head = new int[1 << 12];
        int[] prev = new int[Math.max(n, 1)];
        Arrays.fill(head, -1);
        int cwordPos = base;
        int d = base + 4;
        // The top bit is the sentinel, and each item shifts it down one place; after 31 items it
        // reaches bit 0 and the word is full.
        int cword = 0x80000000;
        int p = 0;
        while (p < n) {
            // Flushes the full word with the sentinel shifted out, then reserves 4 bytes for the
            // next one.
            if ((cword & 1) == 1) {
                putInt(dst, cwordPos, (cword >>> 1) | 0x80000000);
                cwordPos = d;
                d += 4;
                cword = 0x80000000;
            }
            int bestLen = 0;
            int bestOff = 0;
            // Matches stop before the tail and at MAX_LEN; near the end max falls under 3 and no
            // search runs.
            int max = Math.min(MAX_LEN, n - TAIL - p);
            if (max >= 3) {
                for (int c = head[hash(source, p)], tries = 0; c >= 0 && tries < CHAIN; c = prev[c], tries++) {
                    int off = p - c;
                    // Chains only get older, so once one candidate is too far away, all later ones
                    // are too.
                    if (off > MAX_OFFSET) {
                        break;
                    }
                    if (off < MIN_OFFSET) {
                        continue;
                    }
                    int len = 0;
                    // c + len may run past p; that is fine, since only source is compared.
                    while (len < max && source[c + len] == source[p + len]) {
                        len++;
                    }
                    if (len > bestLen) {
                        bestLen = len;
                        bestOff = off;
                    }
                }
            }
            int step = 1;
            if (bestLen >= 3) {
                d = writeMatch(dst, d, bestOff, bestLen);
                cword = (cword >>> 1) | 0x80000000;
                step = bestLen;
            } else {
                dst[d++] = source[p];
                cword >>>= 1;
            }
            // Every position covered, whether by a literal or a match, joins the hash chains while
            // three bytes remain for the hash.
            for (int k = 0; k < step; k++, p++) {
                if (p + 2 < n) {
                    int h = hash(source, p);
                    prev[p] = head[h];
                    head[h] = p;
                }
            }
        }
        // Shifts a partly filled word until the sentinel reaches bit 0, so its items take the same
        // bit places as in a full word; 5 items leave it at bit 26, so 26 more shifts.
        while ((cword & 1) != 1) {
            cword >>>= 1;
        }
        putInt(dst, cwordPos, (cword >>> 1) | 0x80000000);
        // Stores raw when the encoding reaches or passes the raw size.
        boolean stored = d >= base + n;
        int size = stored ? base + n : d;
        byte[] out = new byte[size];
        if (stored) {
            System.arraycopy(source, 0, out, base, n);
        } else {
            System.arraycopy(dst, base, out, base, size - base);
        }
        // A long compressed header gives 0x40 | 0x0C | 2 | 1 = 0x4F.
        out[0] = (byte) (0x40 | (3 << 2) | (base == 9 ? 2 : 0) | (stored ? 0 : 1));
        if (base == 9) {
            putInt(out, 1, size);
            putInt(out, 5, n);
        } else {
            // With n under 216 the size is at most 218, so both values fit in one byte.
            out[1] = (byte) size;
            out[2] = (byte) n;
        }
        return out;
    }

    /**
     * 长度 3 且距离 < 64：1 字节 off<<2；长度 3 且距离 < 16384：2 字节 off<<2|1；
     * 长度 ≤ 18 且距离 < 1024：2 字节 off<<6|(len-3)<<2|2；长度 ≤ 33：3 字节 off<<7|(len-2)<<2|3；
     * 其余：4 字节 off<<15|(len-3)<<7|3。
     */
    private static int writeMatch(byte[] dst, int d, int off, int len) {
        // Forms are tried shortest first; off 100 with len 10 takes the third form, 100<<6 | 7<<2
        // | 2 = 6430, written as two bytes, low first.
        int code;
        int bytes;
        if (len == 3 && off < 64) {
            code = off << 2;
            bytes = 1;
        } else if (len == 3 && off < 16384) {
            code = (off << 2) | 1;
            bytes = 2;
        } else if (len <= 18 && off < 1024) {
            code = (off << 6) | ((len - 3) << 2) | 2;
            bytes = 2;
        } else if (len <= 33) {
            code = (off << 7) | ((len - 2) << 2) | 3;
            bytes = 3;
        } else {
            code = (off << 15) | ((len - 3) << 7) | 3;
            bytes = 4;
        }
        for (int i = 0; i < bytes; i++) {
            dst[d++] = (byte) (code >>> (8 * i));
        }
        return d;
    }

    /**
     * Folds three bytes, low first, into 12 bits; callers must keep p + 2 < n.
     */
    private static int hash(byte[] s, int p) {
        int v = (s[p] & 0xFF) | (s[p + 1] & 0xFF) << 8 | (s[p + 2] & 0xFF) << 16;
        return ((v >>> 12) ^ v) & 0xFFF;
    }

    /**
     * Little-endian, like the control words and the long header.
     */
    private static void putInt(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >>> 8);
        b[i + 2] = (byte) (v >>> 16);
        b[i + 3] = (byte) (v >>> 24);
    }
}
