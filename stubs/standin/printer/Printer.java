/*
 * Stand-in for the U1 Bluetooth pocket printer (the device behind com.garrozo.connect.BluetoothAPI), which
 * can't be had. It reads the commands PocketPrintSDK writes and answers the queries the way the SDK reads
 * them: every message it sends is a 6-byte header {1D, kind, lenLo, lenHi, 0, 0} + payload, kind 'R' for a
 * reply (MAC 12 chars, firmware 25 chars, serial 8 chars, close time 2 bytes) and 'S' for a status report
 * (paper, battery, charge, battery percent; sent on connect and on every change) that BluetoothAPI relays
 * as the net.snbc.android.*_STATUS broadcasts. It keeps the settings it is sent (density, paper type,
 * close time, enable) and decodes each print - raster lines (1D 76 30 ...) or QuickLZ level-3 grey blocks
 * (1D 78 01 ...) - into a grey image, kept in prints() and written as a PNG under the folder named by the
 * system property xbyang.printer.out (default target/printer-out). Plain Java; PrinterStandIn joins it
 * to the app's Bluetooth socket under Robolectric.
 */
package standin.printer;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Printer {

    public static final int PAPER_OK = 0, NO_PAPER = 1, LABEL_POSITION = 2, LOW_POWER = 3;
    public static final int NOT_CHARGING = 0, CHARGING = 1, CHARGED = 2;

    /** One decoded print: mode "raster" (1 = dot) or "grey" (16 levels), the image (0 = black) and its PNG. */
    public static final class Print {
        public final String mode;
        public final BufferedImage image;
        public final File file;

        Print(String mode, BufferedImage image, File file) {
            this.mode = mode;
            this.image = image;
            this.file = file;
        }

        /** Grey level 0..255 (0 = black) at x, y. */
        public int grey(int x, int y) {
            return image.getRaster().getSample(x, y, 0);
        }
    }

    private final String mac;
    private final String name;
    private final String firmware = "Firmware:U1-V2.03";
    private final String boot = "Boot:V1.05";
    private final String serial = "U1808001";
    private volatile int density = 0x64;
    private volatile int paperType;
    private volatile int closeTime = 60;
    private volatile boolean enabled = true;
    private volatile int paper = PAPER_OK;
    private volatile int battery = 80;
    private volatile int charge = NOT_CHARGING;
    private final List<Print> prints = Collections.synchronizedList(new ArrayList<Print>());
    private volatile OutputStream link;
    /**
     * Everything the printer sends goes out on this one long-lived thread: the app's end of the pipe
     * reports a broken link once the thread that wrote last has ended.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "printer-standin-sender");
        t.setDaemon(true);
        return t;
    });

    // job being received: lines of 1-bit dots or of grey levels
    private final List<int[]> lines = new ArrayList<>();
    private String jobMode;

    /** mac like 00:15:83:D6:FD:81; the app lists only names "U1-*" with addresses "00:15*". */
    public Printer(String mac) {
        this.mac = mac.toUpperCase();
        this.name = "U1-" + this.mac.replace(":", "").substring(8);
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getSerial() {
        return serial;
    }

    public String getFirmware() {
        return firmware;
    }

    /** Last density byte received: 0x14 light, 0x64 neutral, 0xC8 dark. */
    public int getDensity() {
        return density;
    }

    /** 0 continuous paper, 1 label paper. */
    public int getPaperType() {
        return paperType;
    }

    /** Minutes before the printer switches itself off. */
    public int getCloseTime() {
        return closeTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Print> prints() {
        synchronized (prints) {
            return new ArrayList<>(prints);
        }
    }

    /** PAPER_OK, NO_PAPER, LABEL_POSITION or LOW_POWER; reported at once while connected. */
    public void setPaper(int paper) {
        this.paper = paper;
        sendStatus();
    }

    public void setBattery(int percent, int charge) {
        this.battery = percent;
        this.charge = charge;
        sendStatus();
    }

    /**
     * Serves one connection: reports the status, then reads commands until the stream ends.
     */
    public void serve(InputStream input, OutputStream output) {
        link = output;
        sendStatus();
        DataInputStream in = new DataInputStream(new BufferedInputStream(input));
        try {
            while (true) {
                int b = in.read();
                if (b == 0x1B) {
                    esc(in);
                } else if (b == 0x1D) {
                    gs(in);
                } else if (b < 0) {
                    break;
                }
                // any other byte (firmware data) is taken and dropped
            }
        } catch (IOException e) {
            // link gone
        } finally {
            if (link == output) {
                link = null;
            }
        }
    }

    private void esc(DataInputStream in) throws IOException {
        int c = in.readUnsignedByte();
        if (c == 0x63 && in.readUnsignedByte() == 0x30) {
            paperType = in.readUnsignedByte();
        } else if (c == 0x6A && in.readUnsignedByte() == 0x21) {
            reply(new byte[]{(byte) closeTime, (byte) (closeTime >> 8)});
        }
    }

    private void gs(DataInputStream in) throws IOException {
        int c = in.readUnsignedByte();
        switch (c) {
            case 0x45:
                density = in.readUnsignedByte();
                break;
            case 0x61:
                enabled = in.readUnsignedByte() == 1;
                break;
            case 0x49:
                if (in.readUnsignedByte() == 0x44) {
                    reply(text(serial, 8));
                }
                break;
            case 0x28: {
                byte[] p = new byte[5];
                in.readFully(p);
                if (p[4] == 0x0A) {
                    int lo = in.readUnsignedByte();
                    int hi = in.readUnsignedByte();
                    in.readUnsignedByte();
                    closeTime = lo | hi << 8;
                } else if (p[4] == 0x07 && in.readUnsignedByte() == 0x05) {
                    reply(text(mac.replace(":", ""), 12));
                }
                break;
            }
            case 0x99: {
                byte[] p = new byte[5];
                in.readFully(p);
                reply(text(p[4] == 0x35 ? firmware : boot, 25));
                break;
            }
            case 0x76:
                if (in.readUnsignedByte() == 0x30) {
                    raster(in, in.readUnsignedByte());
                }
                break;
            case 0x78:
                grey(in, in.readUnsignedByte());
                break;
            default:
                break;
        }
    }

    // 1D 76 30 m: m 8 starts a print, 9 ends it, otherwise xL xH yL yH + lines of dots (MSB leftmost)
    private void raster(DataInputStream in, int m) throws IOException {
        if (m == 8 || m == 9) {
            job(m, "raster");
            return;
        }
        int w = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        int h = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        byte[] data = new byte[w * h];
        in.readFully(data);
        for (int y = 0; y < h; y++) {
            int[] line = new int[w * 8];
            for (int x = 0; x < w * 8; x++) {
                line[x] = (data[y * w + x / 8] >> (7 - x % 8) & 1) == 1 ? 0 : 255;
            }
            addLine("raster", line);
        }
    }

    // 1D 78 m: m 8 starts a print, 9 ends it, 1 = lenLo lenHi res 00 linesLo linesHi + QuickLZ block of
    // lines x 4 planes x res bytes; plane k holds bit 7-k of each pixel's grey, inverted
    private void grey(DataInputStream in, int m) throws IOException {
        if (m == 8 || m == 9) {
            job(m, "grey");
            return;
        }
        if (m != 1) {
            return;
        }
        int len = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        int res = in.readUnsignedByte();
        in.readUnsignedByte();
        int h = in.readUnsignedByte() | in.readUnsignedByte() << 8;
        byte[] block = new byte[len];
        in.readFully(block);
        byte[] data = QuickLZDecoder.decompress(block);
        for (int y = 0; y < h; y++) {
            int[] line = new int[res * 8];
            for (int x = 0; x < res * 8; x++) {
                int level = 0;
                for (int k = 0; k < 4; k++) {
                    int i = (y * 4 + k) * res + x / 8;
                    int dot = i < data.length ? data[i] >> (7 - x % 8) & 1 : 0;
                    level = level << 1 | (1 - dot);
                }
                line[x] = level * 17;
            }
            addLine("grey", line);
        }
    }

    private void addLine(String mode, int[] line) {
        jobMode = mode;
        lines.add(line);
    }

    private void job(int m, String mode) throws IOException {
        if (m == 8) {
            lines.clear();
            jobMode = mode;
            return;
        }
        if (lines.isEmpty() || paper == NO_PAPER) {
            lines.clear();
            return;
        }
        BufferedImage img = new BufferedImage(lines.get(0).length, lines.size(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < lines.size(); y++) {
            int[] line = lines.get(y);
            img.getRaster().setSamples(0, y, Math.min(line.length, img.getWidth()), 1, 0, line);
        }
        lines.clear();
        File dir = new File(System.getProperty("xbyang.printer.out", "target/printer-out"));
        dir.mkdirs();
        File file = new File(dir, "print-" + System.currentTimeMillis() + "-" + prints.size() + "-" + jobMode + ".png");
        ImageIO.write(img, "png", file);
        prints.add(new Print(jobMode, img, file));
    }

    private static byte[] text(String s, int len) {
        byte[] b = new byte[len];
        Arrays.fill(b, (byte) ' ');
        byte[] t = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, b, 0, Math.min(len, t.length));
        return b;
    }

    private void reply(byte[] payload) {
        send('R', payload);
    }

    private void sendStatus() {
        send('S', new byte[]{(byte) paper, (byte) (battery <= 20 ? 1 : 0), (byte) charge, (byte) battery});
    }

    private void send(char kind, byte[] payload) {
        OutputStream out = link;
        if (out == null) {
            return;
        }
        byte[] msg = new byte[6 + payload.length];
        msg[0] = 0x1D;
        msg[1] = (byte) kind;
        msg[2] = (byte) payload.length;
        msg[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, msg, 6, payload.length);
        sender.execute(() -> {
            try {
                out.write(msg);
                out.flush();
            } catch (IOException e) {
                // nobody listening any more
            }
        });
    }
}
