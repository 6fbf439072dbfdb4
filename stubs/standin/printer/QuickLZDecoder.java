/*
 * Stand-in for the printer firmware's QuickLZ decoder: unpacks one QuickLZ level-3 block as
 * com.garrozo.pocketsdk.QuickLZ.compress writes it (header flags 0x40 | level << 2 | long-header 2 |
 * compressed 1; 32-bit control words whose bits 0..30 mark literal (0) or back-reference (1); the five
 * level-3 back-reference forms). Written from the format description.
 */
package standin.printer;

public final class QuickLZDecoder {

    private QuickLZDecoder() {
    }

    public static byte[] decompress(byte[] s) {
        int flags = s[0] & 0xFF;
        boolean longHeader = (flags & 2) != 0;
        int base = longHeader ? 9 : 3;
        int n = longHeader ? le(s, 5, 4) : s[2] & 0xFF;
        byte[] out = new byte[n];
        if ((flags & 1) == 0) {
            System.arraycopy(s, base, out, 0, n);
            return out;
        }
        if ((flags >> 2 & 3) != 3) {
            throw new IllegalArgumentException("not a QuickLZ level 3 block");
        }
        int p = base;
        int d = 0;
        int cword = 1;
        while (d < n) {
            if (cword == 1) {
                cword = le(s, p, 4);
                p += 4;
            }
            if ((cword & 1) == 0) {
                out[d++] = s[p++];
                cword >>>= 1;
                continue;
            }
            cword >>>= 1;
            int f = le(s, p, Math.min(4, s.length - p));
            int off;
            int len;
            if ((f & 3) == 0) {
                off = (f & 0xFF) >>> 2;
                len = 3;
                p += 1;
            } else if ((f & 2) == 0) {
                off = (f & 0xFFFF) >>> 2;
                len = 3;
                p += 2;
            } else if ((f & 1) == 0) {
                off = (f & 0xFFFF) >>> 6;
                len = (f >>> 2 & 15) + 3;
                p += 2;
            } else if ((f & 127) != 3) {
                off = f >>> 7 & 0x1FFFF;
                len = (f >>> 2 & 0x1F) + 2;
                p += 3;
            } else {
                off = f >>> 15;
                len = (f >>> 7 & 255) + 3;
                p += 4;
            }
            for (int i = 0; i < len && d < n; i++, d++) {
                out[d] = out[d - off];
            }
        }
        return out;
    }

    private static int le(byte[] s, int i, int count) {
        int v = 0;
        for (int k = 0; k < count; k++) {
            v |= (s[i + k] & 0xFF) << (8 * k);
        }
        return v;
    }
}
