/*
 * Robolectric tests for the printer itself. They cover adding a printer from the device list or by
 * its QR code, the server record this makes, and MyService reconnecting after Bluetooth is toggled
 * or the printer is detached and attached again. They also cover renaming and deleting devices,
 * detail settings that reach both the printer and the server, and the print dialog's quality,
 * density and copies, including printing that waits for a connection. Unlike the home-tab tests,
 * waits here go through await, which idles the main looper with a timeout in seconds. Toolbar
 * images, dialogs and rows are reached with local helpers. tearDown clears the camera property,
 * stops the service's connecting if a test bound one, closes Bluetooth, detaches the printer and
 * stops the driver.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrozo.connect.BluetoothAPI;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.service.MyService;
import com.rj.xbyang.ui.activity.AddDeviceActivity;
import com.rj.xbyang.ui.activity.DeviceCloseTimeSetActivity;
import com.rj.xbyang.ui.activity.DeviceConcentrationSetActivity;
import com.rj.xbyang.ui.activity.DeviceDetailActivity;
import com.rj.xbyang.ui.activity.DeviceListActivity;
import com.rj.xbyang.ui.activity.DevicePageSetActivity;
import com.rj.xbyang.ui.activity.DeviceRenameActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.PrintTextActivity;
import com.rj.xbyang.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.bertsir.zbar.QRUtils;
import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The printer jobs: find, connect, reconnect, the device screens and the print dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterJobsTest {
    /**
     * BARE is MAC without its colons, the form the server record and the detail screen show.
     */
    private static final String PHONE = "13900000077", PWD = "secret7", MAC = "00:15:83:D6:FD:81", BARE = "001583D6FD81";
    private Application ctx;
    private AppDriver app;
    private Printer printer;
    /**
     * Set only by reconnectsByItself; tearDown stops its connecting when it is non-null.
     */
    private MyService.MyBinder service;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        app = new AppDriver(0, false);
        app.register(PHONE, PWD);
        printer = PrinterStandIn.attach(MAC).printer();
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPManager.setIsShowGuide(false);
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the scan picture set by the QR test is
        // cleared after every test.
        System.clearProperty("xbyang.camera");
        if (service != null) {
            service.stopConnect();
        }
        BluetoothAPI.getInstance(ctx).CloseDevice();
        PrinterStandIn.detach();
        app.stop();
    }

    /**
     * Starts from a phone that knows no printer: it finds it in the list and connects. The server
     * then holds the device with its bare MAC, serial, version and a close time of 60, and the
     * main screen shows it as connected.
     */
    @Test
    public void findsConnectsAndRegistersAPrinter() {
        MainActivity main = logIn();
        AddDeviceActivity add = addDevice(main);
        assertEquals(printer.getName(), ((TextView) foundPrinter(add).findViewById(R.id.tvDeviceName)).getText().toString());
        // discovery may refill the list under the finger: tap the printer again until it is connecting
        long end = System.currentTimeMillis() + 10000;
        while (add.findViewById(R.id.llConnecting).getVisibility() != View.VISIBLE && !add.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            tap(foundPrinter(add));
            SystemClock.sleep(200);
        }
        await(add::isFinishing, 20);
        JsonObject d = serverDevice();
        assertEquals(BARE, d.get("mac").getAsString());
        assertEquals(printer.getSerial(), d.get("number").getAsString());
        assertEquals("U1-V2.03", d.get("version").getAsString());
        assertEquals("60", d.get("close_time").getAsString());
        TextView status = main.findViewById(R.id.tvNameStatus);
        await(() -> (printer.getName() + "(已连接)").equals(status.getText().toString()), 10);
    }

    @Test
    public void addsAPrinterByItsQrCode() throws Exception {
        AddDeviceActivity add = addDevice(logIn());
        File picture = new File(ctx.getCacheDir(), "label.png");
        // Points the xbyang.camera property at the picture file; each pass rewrites that file with
        // the next code before scanning.
        System.setProperty("xbyang.camera", picture.getPath());
        // a code too short to hold an address is refused
        for (String label : new String[]{"U1-", "U1-" + BARE}) {
            Bitmap code = QRUtils.getInstance().createQRCode(label);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                code.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            tap(add.findViewById(R.id.tvScan));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvScan));
            // Only "U1-" has length 3: that label carries no address and must toast a failure. The
            // second label adds BARE and connects.
            if (label.length() == 3) {
                await(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()), 10);
            }
        }
        await(add::isFinishing, 10);
        // The server keeps the scanned label as the name, and SPManager keeps the MAC with its
        // colons.
        assertEquals("U1-" + BARE, serverDevice().get("name").getAsString());
        assertTrue(SPManager.getIsConnect());
        assertEquals(MAC, SPManager.getMacBean().getMac());
    }

    @Test
    public void reconnectsByItself() {
        // what the system hands MainActivity when it binds MyService
        service = (MyService.MyBinder) Robolectric.setupService(MyService.class).onBind(new Intent(ctx, MyService.class));
        shadowOf(ctx).setComponentNameAndServiceForBindService(new ComponentName(ctx, MyService.class), service);
        MainActivity main = connected(home());
        TextView status = main.findViewById(R.id.tvNameStatus);
        await(() -> "口袋打印机(已连接)".equals(status.getText().toString()), 10);
        // With Bluetooth off the app drops the connection at once and clears the status label;
        // turning it on brings the label back.
        bluetooth(false);
        assertFalse(SPManager.getIsConnect());
        assertEquals("", status.getText().toString());
        bluetooth(true);
        await(() -> "口袋打印机(已连接)".equals(status.getText().toString()), 10);
        // the printer is switched off and on again: the service finds it within 10 s
        int toasts = ShadowToast.shownToastCount();
        PrinterStandIn.detach();
        await(() -> "设备连接断开".equals(ShadowToast.getTextOfLatestToast()), 10);
        // connected twice, yet the drop is told once
        AppDriver.waitFor(() -> true);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", status.getText().toString());
        PrinterStandIn.attach(MAC);
        // Allows 25 s for the service to find the attached printer again, then 5 s more for the
        // label.
        await(SPManager::getIsConnect, 25);
        await(() -> "口袋打印机(已连接)".equals(status.getText().toString()), 5);
    }

    /**
     * The device list shows the printer as connected. An 11-character name is refused and "客厅" is
     * accepted, and the main label follows. Detail shows battery, close time, serial and bare MAC.
     * Deleting clears the server record, the connection and the row.
     */
    @Test
    public void listsRenamesShowsAndDeletesDevices() {
        MainActivity main = connected(home());
        DeviceListActivity list = deviceList(main);
        await(() -> row(list) != null, 10);
        View row = row(list);
        assertEquals("已连接", ((TextView) row.findViewById(R.id.tvDeviceStatus)).getText().toString());
        tap(row.findViewById(R.id.tvDeviceReName));
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.etInput);
        name.setText("客厅里那台口袋打印机呀");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        // The rename dialog stays open after the refusal, so the same field is reused.
        assertEquals("请注意名字长度不能超过10位", ShadowToast.getTextOfLatestToast());
        name.setText("客厅");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        await(() -> "客厅".equals(((TextView) row(list).findViewById(R.id.tvDeviceName)).getText().toString()), 10);
        TextView status = main.findViewById(R.id.tvNameStatus);
        assertEquals("客厅(已连接)", status.getText().toString());

        // Sets the printer to 55%, not charging, before the detail screen opens and reads it.
        printer.setBattery(55, Printer.NOT_CHARGING);
        tap(row(list));
        DeviceDetailActivity detail = app.next(DeviceDetailActivity.class);
        // the server kept 30 minutes; the printer itself says one hour
        await(() -> "1小时".equals(text(detail, R.id.tvCloseTime)), 10);
        await(() -> "55%".equals(text(detail, R.id.tvElectric)), 10);
        assertEquals(printer.getSerial(), text(detail, R.id.tvDeviceNumber));
        assertEquals(BARE, text(detail, R.id.tvMacNumber));
        detail.onBackPressed();

        tap(row(list).findViewById(R.id.tvDeviceDel));
        answer("确定");
        await(() -> serverDevice() == null && !SPManager.getIsConnect(), 10);
        await(() -> "".equals(status.getText().toString()), 10);
        await(() -> row(list) == null, 10);
    }

    /**
     * Each detail setting goes to the printer (close time 30, density 0x14, paper type 1) and to
     * its label. A rename with an empty name is refused. The server record then shows close_time
     * "30", concentration 1, paper 2 and the new name.
     */
    @Test
    public void settingsReachThePrinterAndTheServer() {
        DeviceListActivity list = deviceList(connected(home()));
        await(() -> row(list) != null, 10);
        tap(row(list));
        DeviceDetailActivity detail = app.next(DeviceDetailActivity.class);
        await(() -> "1小时".equals(text(detail, R.id.tvCloseTime)), 10);

        tap(detail.findViewById(R.id.llClosetime));
        tap(app.next(DeviceCloseTimeSetActivity.class).findViewById(R.id.rb_3));
        await(() -> printer.getCloseTime() == 30 && "30分钟".equals(text(detail, R.id.tvCloseTime)), 10);
        tap(detail.findViewById(R.id.llConcentration));
        tap(app.next(DeviceConcentrationSetActivity.class).findViewById(R.id.rb_1));
        await(() -> printer.getDensity() == 0x14 && "淡".equals(text(detail, R.id.tvConcentration)), 10);
        tap(detail.findViewById(R.id.llPageSelect));
        tap(app.next(DevicePageSetActivity.class).findViewById(R.id.llPageTwo));
        await(() -> printer.getPaperType() == 1 && "特有纸".equals(text(detail, R.id.tvPageType)), 10);
        tap(detail.findViewById(R.id.llReName));
        DeviceRenameActivity rename = app.next(DeviceRenameActivity.class);
        ((EditText) rename.findViewById(R.id.etName)).setText("");
        tap(rightOfToolbar(rename, 0));
        assertEquals("请输入10位以内名字", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.etName)).setText("书房");
        tap(rightOfToolbar(rename, 0));
        await(() -> "书房".equals(text(detail, R.id.tvDeviceName)), 10);

        JsonObject d = serverDevice();
        assertEquals("30", d.get("close_time").getAsString());
        assertEquals(1, d.get("concentration").getAsInt());
        assertEquals(2, d.get("paper").getAsInt());
        assertEquals("书房", d.get("device_name").getAsString());
    }

    /**
     * The printer is detached before home(), so the first print finds no connection and opens
     * AddDeviceActivity. Attaching and tapping the printer then sends the waiting job. Two later
     * jobs check how the quality and density bar positions map to print mode and density.
     */
    @Test
    public void printDialogSendsWhatIsChosenAndGoesOnOnceConnected() {
        // the phone added this printer before, but it is switched off when the app starts
        PrinterStandIn.detach();
        MainActivity main = home();
        assertFalse(SPManager.getIsConnect());
        SystemClock.sleep(1100);
        tap(main.findViewById(R.id.llOne_3));
        PrintTextActivity text = app.next(PrintTextActivity.class);
        ((EditText) text.findViewById(R.id.etContent)).setText("口袋打印机");
        // clearest quality, dark, two copies
        choose(text, 1f, 1f, 1);
        // attach returns a new Printer; reassigning the field makes the checks below read the
        // prints that reach it.
        printer = PrinterStandIn.attach(MAC).printer();
        AddDeviceActivity add = app.next(AddDeviceActivity.class);
        tap(foundPrinter(add));
        await(() -> printer.prints().size() == 2, 15);
        assertTrue(add.isFinishing());
        // At full quality the second copy arrives in "grey" mode, and density is set to 0xC8.
        assertEquals("grey", printer.prints().get(1).mode);
        assertEquals(0xC8, printer.getDensity());
        await(() -> "发送成功，正在打印".equals(ShadowToast.getTextOfLatestToast()), 10);
        await(() -> SPManager.getHistoryDraftList2() != null && SPManager.getHistoryDraftList2().contains("bitmapStr"), 10);

        // text quality, medium density, one copy; then the normal quality, light
        choose(text, 0f, 0.5f, 0);
        await(() -> printer.prints().size() == 3, 10);
        assertEquals("raster", printer.prints().get(2).mode);
        assertEquals(0x64, printer.getDensity());
        choose(text, 0.5f, 0f, 0);
        await(() -> printer.prints().size() == 4, 10);
        assertEquals("raster", printer.prints().get(3).mode);
        assertEquals(0x14, printer.getDensity());
    }

    // ---- helpers ----

    private MainActivity logIn() {
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), PHONE, PWD);
        return app.next(MainActivity.class);
    }

    /** Logs in on a phone that added the printer earlier: the server lists it and the phone remembers it. */
    private MainActivity home() {
        app.call(PHONE, PWD, "api/Device/deviceAdd", "number", printer.getSerial(), "name", printer.getName(), "mac", MAC,
                "version", "U1-V2.03", "close_time", "30", "energy", "100", "checkName", "1");
        SPManager.setMacBean(new DeviceBean(printer.getName(), MAC));
        // Also saves the bare MAC as the device list, unlike the home-tab test's home().
        SPManager.setDeviceList(BARE);
        return logIn();
    }

    private static MainActivity connected(MainActivity main) {
        // Waits up to 10 s for SPManager to report a connection, then returns the same screen.
        await(SPManager::getIsConnect, 10);
        return main;
    }

    private DeviceListActivity deviceList(MainActivity main) {
        // Sleeps past the one-second guard on home-tab taps; the status label opens the device
        // list.
        SystemClock.sleep(1100);
        tap(main.findViewById(R.id.tvNameStatus));
        DeviceListActivity list = app.next(DeviceListActivity.class);
        // an empty list from the server closes the link: let it arrive before a printer is connected
        await(() -> !TextUtils.isEmpty(SPManager.getDeviceListBean()), 10);
        return list;
    }

    private AddDeviceActivity addDevice(MainActivity main) {
        // The device list's first toolbar image opens the add screen.
        tap(rightOfToolbar(deviceList(main), 0));
        return app.next(AddDeviceActivity.class);
    }

    private static View foundPrinter(AddDeviceActivity add) {
        ViewGroup found = add.findViewById(R.id.mRecyclerView);
        // Waits up to 10 s for discovery to show a row, then returns the first one.
        await(() -> found.getChildCount() > 0, 10);
        return found.getChildAt(0);
    }

    /** The first device row of the list, or null when it shows none. */
    private static View row(DeviceListActivity list) {
        ViewGroup rows = list.findViewById(R.id.mRecyclerView);
        View row = rows.getChildAt(0);
        // Returns null when the list has no child, or when its first child has no tvDeviceName,
        // such as a row that is not a device.
        return row == null || row.findViewById(R.id.tvDeviceName) == null ? null : row;
    }

    /** In the print dialog: quality and density as a share of each bar, copies added, then 打印. */
    private static void choose(Activity screen, float quality, float density, int more) {
        // Toolbar image 1 opens the print dialog, whose view is the last child of the content
        // view. mSeekBar3 sets quality and mSeekBar2 density.
        tap(rightOfToolbar(screen, 1));
        ViewGroup content = screen.findViewById(android.R.id.content);
        View dialog = content.getChildAt(content.getChildCount() - 1);
        slide(dialog.findViewById(R.id.mSeekBar3), quality);
        slide(dialog.findViewById(R.id.mSeekBar2), density);
        for (int i = 0; i < more; i++) {
            tap(dialog.findViewById(R.id.ivAdd));
        }
        tap(dialog.findViewById(R.id.tvPrint));
    }

    private static void slide(View bar, float share) {
        // Waits for layout so the width is known. Then it touches down and up at the same point 50
        // ms apart. For example, share 0.5 on a 400-pixel bar touches x = 200, at half the height.
        await(() -> bar.getWidth() > 0, 5);
        long t = SystemClock.uptimeMillis();
        float x = share * bar.getWidth(), y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The phone's Bluetooth switched off or on, with the broadcast the system sends. */
    private void bluetooth(boolean on) {
        // The shadow adapter takes both the enabled flag and the state, and the broadcast carries
        // the same state in EXTRA_STATE.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(on);
        int state = on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
        shadowOf(adapter).setState(state);
        ctx.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        AppDriver.waitFor(() -> true);
    }

    private static View rightOfToolbar(Activity a, int i) {
        // Same reflection on BaseToolbar's mRight as in the home-tab test; a failed lookup becomes
        // an AssertionError.
        View bar = find(a.getWindow().getDecorView());
        try {
            Field f = BaseToolbar.class.getDeclaredField("mRight");
            f.setAccessible(true);
            return ((ViewGroup) f.get(bar)).getChildAt(i);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View v) {
        if (v instanceof BaseToolbar) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        // Unlike the home-tab test's tap, this ignores whether performClick found a listener.
        v.performClick();
        AppDriver.waitFor(() -> true);
    }

    /** Taps the button of the prompt shown last. */
    private static void answer(String label) {
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }

    private static View findText(View v, String text) {
        // Depth-first match on text; it returns the View, and answer taps it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Runs the main looper until the condition holds. */
    private static void await(BooleanSupplier condition, int seconds) {
        // 1000L makes the product long. Each round idles the main looper before testing, so work
        // that is already queued runs before the first check.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails with "timed out" only after a false check, once the deadline has passed;
            // otherwise it sleeps 20 ms and tries again.
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
    }

    /** The user's first device as the server keeps it, or null. */
    private JsonObject serverDevice() {
        // Asks the server for the first page of this account's devices with the login token, and
        // takes the first one.
        JsonArray all = app.post("api/Device/deviceList", SPManager.getUserInfo().getToken(), "page", "1", "pageSize", "10")
                .getAsJsonArray();
        return all.size() == 0 ? null : all.get(0).getAsJsonObject();
    }
}
