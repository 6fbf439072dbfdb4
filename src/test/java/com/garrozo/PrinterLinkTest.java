/*
 * Robolectric tests that drive the app's Bluetooth print path against a printer attached through
 * PrinterStandIn under a fixed MAC. PrintTest opens the link, reads device details and sends
 * settings. PocketPrintSDK prints over the BluetoothAPI instance for the same application. setUp
 * attaches the printer before building PrintTest, and tearDown closes Bluetooth before detaching
 * it. Status that arrives as broadcasts is checked by waitFor, which idles the main looper and
 * polls until a matching intent has been sent or five seconds have passed.
 */
package com.garrozo;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.garrozo.connect.BluetoothAPI;
import com.garrozo.enumeration.BitmapQuality;
import com.garrozo.pocketsdk.PocketPrintSDK;
import com.rj.xbyang.utils.PrintTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's Bluetooth link and print path (PrintTest, BluetoothAPI, PocketPrintSDK) against the printer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterLinkTest {

    /**
     * The address the printer is attached under; failsWithTheSdkCodes shows that any other address
     * fails to open with 1001.
     */
    private static final String MAC = "00:15:83:D6:FD:81";
    /**
     * Size of the test picture: 384 columns, 64 rows. The top 32 rows are grey bands and the
     * bottom 32 a ramp (see grey).
     */
    private static final int W = 384, H = 64;

    private Application app;
    private PrinterStandIn standIn;
    private Printer printer;
    private PrintTest printTest;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        standIn = PrinterStandIn.attach(MAC);
        // The printer object is read back by the tests for its density, paper type and received
        // prints, and it is changed to drop the paper.
        printer = standIn.printer();
        printTest = new PrintTest(app);
    }

    @After
    public void tearDown() {
        // The link is closed while the printer is still attached. detach takes no address.
        printTest.closeBluetooth();
        PrinterStandIn.detach();
    }

    @Test
    public void connectsAndReadsThePrinter() {
        // 1000 is the success code. The status receiver is registered only once the link is up,
        // and the MAC is then reported without colons.
        assertEquals(1000, printTest.openDevice(MAC));
        printTest.setBroadcast(app);
        assertEquals("001583D6FD81", printTest.MACAddress());
        // as AddDeviceActivity cuts it
        assertEquals("U1-V2.03", printTest.FirmwareVersion().substring(0, 25).split(":")[1].trim());
        assertEquals("U1808001", PrintTest.printsdkcommand.getSerialNumberofFactory());
        // Battery status comes later as a broadcast with a string extra, so the test polls instead
        // of asserting once.
        waitFor(() -> broadcast("net.snbc.android.ELECTRICITY_STATUS", "electricity", "80"));
        // Taking the paper out must lead to a second broadcast, this time for paper status.
        printer.setPaper(Printer.NO_PAPER);
        waitFor(() -> broadcast("net.snbc.android.PAPER_STATUS", "paperStatus", "ERR_NOPAPER"));
    }

    @Test
    public void keepsTheSettingsItIsSent() {
        assertEquals(1000, printTest.openDevice(MAC));
        // Each setter answers 1000. Afterwards the printer holds density 0xC8 and the paper type
        // as sent, and getCloseTime returns the 30 just set.
        assertEquals(1000, printTest.printDensity(2));
        assertEquals(1000, printTest.paperType(1));
        assertEquals(1000, printTest.CloseTime(30));
        assertEquals(30, printTest.getCloseTime());
        assertEquals(0xC8, printer.getDensity());
        assertEquals(1, printer.getPaperType());
    }

    @Test
    public void printsInEachQuality() {
        assertEquals(1000, printTest.openDevice(MAC));
        // No second openDevice: the SDK prints over the link that PrintTest opened, through the
        // instance BluetoothAPI.getInstance gives for app.
        PocketPrintSDK sdk = new PocketPrintSDK(BluetoothAPI.getInstance(app));
        for (BitmapQuality q : new BitmapQuality[]{BitmapQuality.Text, BitmapQuality.Normal, BitmapQuality.Clearer}) {
            assertEquals(1000, sdk.printBitmap(picture(), q));
            sdk.getMACAddress();
        }
        List<Printer.Print> prints = printer.prints();
        // One print per quality, kept in the order sent: Text, Normal, Clearer.
        assertEquals(3, prints.size());
        Printer.Print text = prints.get(0), normal = prints.get(1), clearer = prints.get(2);
        assertEquals(H, text.image.getHeight());
        // A Clearer print comes out 72 rows high instead of 64. The pixel checks below cover only
        // the first 64 rows.
        assertEquals(72, clearer.image.getHeight());
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int g = grey(x, y);
                // Text is thresholded: grey below 127 prints black (0) and anything else white
                // (255). For example, band 96 gives 0, and ramp x=200 gives 200*255/383=133, so it
                // prints 255.
                assertEquals("text " + x + "," + y, g < 127 ? 0 : 255, text.grey(x, y));
                // Clearer keeps the top four bits, scaled back up by 17. For example, 96>>4=6
                // gives 102, and 255>>4=15 gives 255 again.
                assertEquals("clearer " + x + "," + y, (g >> 4) * 17, clearer.grey(x, y));
            }
        }
        // dithered: each 16 x 16 patch as dark as the picture
        for (int by = 0; by < H; by += 16) {
            for (int bx = 0; bx < W; bx += 16) {
                double want = 0, got = 0;
                for (int y = by; y < by + 16; y++) {
                    for (int x = bx; x < bx + 16; x++) {
                        want += grey(x, y);
                        got += normal.grey(x, y);
                    }
                }
                // Single dithered pixels differ, so only the patch means are compared, within 40.
                // An all-96 patch passes with any mean from 56 to 136.
                assertEquals("normal " + bx + "," + by, want / 256, got / 256, 40);
            }
        }
    }

    @Test
    public void failsWithTheSdkCodes() {
        // An address with no printer attached fails with 1001, and the right address still
        // connects afterwards.
        assertEquals(1001, printTest.openDevice("00:15:00:00:00:01"));
        assertEquals(1000, printTest.openDevice(MAC));
        // Once the link is cut, both the print and the close-time query return 1001 and the
        // printer records no print.
        standIn.cutLinkAfter(1000);
        PocketPrintSDK sdk = new PocketPrintSDK(BluetoothAPI.getInstance(app));
        assertEquals(1001, sdk.printBitmap(picture(), BitmapQuality.Text));
        assertEquals(1001, sdk.getCloseTime());
        assertTrue(printer.prints().isEmpty());
    }

    // left black, then grey 96, white, a black last byte; lower half a left-to-right ramp
    private static int grey(int x, int y) {
        // Rows 32 to 63 form the ramp x*255/383, running from 0 at x=0 to 255 at x=383. For
        // example, x=191 gives 127.
        if (y >= H / 2) {
            return x * 255 / (W - 1);
        }
        return x < 128 ? 0 : x < 256 ? 96 : x < 376 ? 255 : 0;
    }

    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int g = grey(x, y);
                // Opaque grey, with the same value in red, green and blue and alpha 0xFF. For
                // example, g=96 gives 0xFF606060.
                b.setPixel(x, y, 0xFF000000 | g << 16 | g << 8 | g);
            }
        }
        return b;
    }

    private boolean broadcast(String action, String key, String value) {
        // Scans every broadcast sent so far, not only the latest, so one sent before polling began
        // still matches.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction()) && value.equals(i.getStringExtra(key))) {
                return true;
            }
        }
        return false;
    }

    private static boolean idleMain(BooleanSupplier condition) {
        // Runs all work posted to the main looper before testing the condition, so the condition
        // sees what those tasks produced.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Between idles the loop sleeps 10 ms so background
        // threads can post more work, and once the deadline passes it fails with "timed out".
        long end = System.currentTimeMillis() + 5000;
        // the status broadcasts are sent from the main looper
        while (!idleMain(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
