/*
 * Robolectric tests cover the mailbox as seen by ME. ME creates share links with an expiry and a
 * target, edits the share wording, and handles notes others send through a link: printing,
 * editing, forwarding, saving, deleting and auto-printing on push. Server state is created and
 * checked by calling the mailbox API directly through AppDriver. Notes arrive through app.post
 * with no account. setUp builds a fresh driver, registers both phones and grants storage writes so
 * gallery saves can proceed. tearDown closes any printer link connectPrinter opened, detaches the
 * printer and stops the driver.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rj.xbyang.ui.activity.CreatePageWMActivity;
import com.rj.xbyang.ui.activity.EmailActivity;
import com.rj.xbyang.ui.activity.EmailReplyEditActivity;
import com.rj.xbyang.ui.activity.EmailReplyListActivity;
import com.rj.xbyang.ui.activity.EmailReplySettingActivity;
import com.rj.xbyang.ui.activity.FriendListActivity2;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.ShareSettingActivity;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;
import com.suke.widget.SwitchButton;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static com.rj.xbyang.AppDriver.click;
import static com.rj.xbyang.AppDriver.find;
import static com.rj.xbyang.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mailbox: share links, share settings, received notes and auto-print, each from Splash and log-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MailboxJobsTest {
    private static final String ME = "13900000041", BO = "13900000042", PWD = "secret1";
    /**
     * The first test expects this text as the first line of shared text and as a list row's
     * content.
     */
    private static final String WORDS = "我开通了纸条信箱，快来给我写纸条吧";
    private final Application context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    private PrintTest printTest;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        app.register(ME, PWD);
        app.register(BO, PWD);
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (printTest != null) {
            printTest.closeBluetooth();
        }
        PrinterStandIn.detach();
        app.stop();
    }

    @Test
    public void shareLinksThroughTheShareSheetQrCodeAndCopyThenDelete() throws Exception {
        EmailActivity box = openMailbox();
        RecyclerView list = box.findViewById(R.id.mRecyclerView);
        // Every share creates a mailbox whose link starts with this prefix and differs only in its
        // code.
        String link = app.server.url() + "pages/mailbox?code=";

        share(box, "5h", R.id.llPyq);
        Intent sheet = started();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        String[] text = ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).split("\n");
        assertEquals(WORDS, text[0]);
        assertTrue(text[2].startsWith(link));
        AppDriver.waitFor(() -> find(list, text("5h")) != null);
        assertEquals(WORDS, ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        share(box, "永久", R.id.llQrCode);
        AppDriver.waitFor(() -> ShadowToast.showedToast("已保存至图库") && list.getChildCount() == 2);
        // The QR image is read back from DCIM/xby and decoded with ZXing. Its link must differ
        // from the first share's, because each share makes a new code.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/xby").listFiles();
        String qr = decode(BitmapFactory.decodeFile(saved[0].getPath()));
        assertTrue(qr.startsWith(link) && !qr.equals(text[2]));
        // The list is newest first, so child 0 is the permanent link just made.
        assertEquals("永久", ((TextView) list.getChildAt(0).findViewById(R.id.tvTokenTime)).getText().toString());

        share(box, "1h", R.id.llCopy);
        AppDriver.waitFor(() -> ShadowToast.showedToast("复制成功") && list.getChildCount() == 3);
        String copied = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith(link) && !copied.equals(qr));
        // Each entry is expire:share_app, newest first. The 1h copy gives 1:7, the permanent QR
        // 0:6 and the 5h share 1:5.
        assertEquals("[1:7, 0:6, 5:1]", boxes());

        // Child 0 is the 1h link, so deleting it drops the first entry.
        click(list.getChildAt(0).findViewById(R.id.btnDelete));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("是")));
        AppDriver.waitFor(() -> list.getChildCount() == 2);
        assertEquals("[0:6, 5:1]", boxes());
    }

    @Test
    public void shareSettingsAreRefusedWithoutWordsThenSaved() throws Exception {
        EmailActivity box = openMailbox();
        // the own-words switch is turned on and off before the settings arrive
        CountDownLatch arrive = new CountDownLatch(1);
        BackendServer.Handler info = app.server.routes.get("api/Other/shareInfo");
        // The original handler is kept, and the new route holds each request until the latch
        // opens. If the latch is not counted down within ten seconds, the route returns null
        // instead of calling the original handler.
        app.server.route("api/Other/shareInfo", c -> arrive.await(10, TimeUnit.SECONDS) ? info.handle(c) : null);
        share(box, "24h", R.id.llSetting);
        ShareSettingActivity set = app.next(ShareSettingActivity.class);
        click(set.findViewById(R.id.mSwitchBtn_2));
        click(set.findViewById(R.id.mSwitchBtn_2));
        arrive.countDown();
        RecyclerView words = set.findViewById(R.id.mRecyclerView);
        // After the settings arrive, the word list has three entries; tapping entry 1 copies its
        // text into the preview.
        AppDriver.waitFor(() -> words.getChildCount() == 3);
        click(words.getChildAt(1));
        assertEquals("有什么想对我说的，写张纸条打印给我", ((TextView) set.findViewById(R.id.tvPreview)).getText().toString());

        // Switch 1 turns on anonymity and switch 2 own words. While own words is on and the text
        // is empty, back is refused with a toast and the screen stays.
        click(set.findViewById(R.id.mSwitchBtn_1));
        click(set.findViewById(R.id.mSwitchBtn_2));
        EditText own = set.findViewById(R.id.etContent);
        own.setText("");
        set.onBackPressed();
        AppDriver.waitFor(() -> ShadowToast.showedToast("请输入自定义文案"));
        assertFalse(set.isFinishing());
        own.setText("来信吧");
        set.onBackPressed();
        AppDriver.waitFor(set::isFinishing);
        JsonObject saved = call(ME, "api/Other/shareInfo").getAsJsonObject();
        // The two flags are joined as raw JSON, so the check passes only if the server returns
        // them as numbers, not quoted strings.
        assertEquals("1 1 来信吧", saved.get("is_anonymity") + " " + saved.get("is_diy") + " " + saved.get("diy_words").getAsString());

        // the next link carries the words
        share(box, "24h", R.id.llCopy);
        RecyclerView list = box.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> find(list, text("来信吧")) != null);
    }

    @Test
    public void receivedNotesPrintEditForwardSaveAndDelete() throws Exception {
        call(BO, "api/Chat/friendAdd", "friend_id", id(ME), "desc", "hi");
        // BO becomes ME's only friend, so the forward picker later shows exactly one row.
        call(ME, "api/Chat/friendAccept", "friend_id", id(BO));
        String code = mailbox("2");
        // The anonymous note is sent first, and the note list shows it last at child 1.
        send(code, 1);
        send(code, 0);
        Printer printer = connectPrinter();
        EmailReplyListActivity notes = openNotes();
        assertTrue(find(notes.getToolbar(), text("微信好友")) != null);
        RecyclerView rows = notes.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> rows.getChildCount() == 2);

        // the anonymous note (sent first, listed last) can only be printed
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tvHint).getVisibility());
        click(rows.getChildAt(1));
        // The print button is searched by id in the whole window, because it appears only after
        // the tap.
        AppDriver.waitFor(() -> find(notes.getWindow().getDecorView(), v -> v.getId() == R.id.tvPrint) != null);
        click(find(notes.getWindow().getDecorView(), v -> v.getId() == R.id.tvPrint));
        AppDriver.waitFor(() -> printer.prints().size() == 1);

        click(rows.getChildAt(0));
        EmailReplyEditActivity note = app.next(EmailReplyEditActivity.class);
        ImageView image = note.findViewById(R.id.ivImage);
        // The image must load as a BitmapDrawable before printing, so the print has content.
        AppDriver.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        click(note.findViewById(R.id.llPrint));
        click(find(note.getWindow().getDecorView(), v -> v.getId() == R.id.tvPrint));
        AppDriver.waitFor(() -> printer.prints().size() == 2);
        click(note.findViewById(R.id.llSave));
        AppDriver.waitFor(() -> ShadowToast.showedToast("已保存至图库"));

        click(note.findViewById(R.id.llEdit));
        // The editor opens with the received note as its single sticker.
        StickerView paper = app.next(CreatePageWMActivity.class).findViewById(R.id.mStickerView);
        AppDriver.waitFor(() -> paper.getStickerCount() == 1);

        click(note.findViewById(R.id.llSend));
        FriendListActivity2 pick = app.next(FriendListActivity2.class);
        RecyclerView friends = pick.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> friends.getChildCount() == 1);
        click(friends.getChildAt(0).findViewById(R.id.mCheckBox));
        click(find(pick.getToolbar(), text("发送")));
        AppDriver.waitFor(() -> ShadowToast.showedToast("发送成功"));
        // The forwarded note is BO's only note from ME.
        assertEquals(1, call(BO, "api/Chat/chatList", "friend_id", id(ME)).getAsJsonArray().size());

        click(note.findViewById(R.id.llDelete));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("是")));
        AppDriver.waitFor(() -> note.isFinishing() && rows.getChildCount() == 1);
        // Deleting one of two replies leaves one on the server.
        assertEquals(1, replies().size());
    }

    @Test
    public void autoPrintSwitchThenClearTheNotes() throws Exception {
        // The settings title for platform 4 is checked below.
        String code = mailbox("4");
        send(code, 0);
        Printer printer = connectPrinter();
        EmailReplyListActivity notes = openNotes();
        RecyclerView rows = notes.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> rows.getChildCount() == 1);
        click(find(notes.getToolbar(), v -> v instanceof ImageView && v.hasOnClickListeners()));
        EmailReplySettingActivity set = app.next(EmailReplySettingActivity.class);
        TextView title = set.findViewById(R.id.tvTitle);
        AppDriver.waitFor(() -> "分享：QQ好友".equals(title.getText().toString()));

        SwitchButton auto = set.findViewById(R.id.mSwitchBtn);
        click(auto);
        // Cancelling the confirmation leaves the switch off and the server's is_print at 0.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("取消")));
        assertFalse(auto.isChecked());
        assertEquals(0, info().get("is_print").getAsInt());
        click(auto);
        Dialog ask = ShadowDialog.getLatestDialog();
        click(find(ask.getWindow().getDecorView(), text("确定")));
        AppDriver.waitFor(() -> info().get("is_print").getAsInt() == 1);
        // Confirming saves is_print as 1 and closes the dialog.
        assertFalse(ask.isShowing());

        // a note arrives; the push the server sends prints it
        send(code, 0);
        for (JsonElement push : call(ME, "standin/pushes").getAsJsonArray()) {
            Intent i = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(context.getPackageName());
            // These broadcasts carry the payload and notification id but no ALERT extra, unlike
            // FriendJobsTest's push.
            context.sendBroadcast(i.putExtra("cn.jpush.android.EXTRA", push.toString()).putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        }
        AppDriver.waitFor(() -> printer.prints().size() == 1);

        click(set.findViewById(R.id.llClearHistory));
        // Clearing the history empties both the note list and the server's reply list.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("是")));
        AppDriver.waitFor(() -> rows.getChildCount() == 0);
        assertEquals(0, replies().size());

        // opened again, the switch shows the setting and asks nothing
        set.finish();
        click(find(notes.getToolbar(), v -> v instanceof ImageView && v.hasOnClickListeners()));
        SwitchButton again = app.next(EmailReplySettingActivity.class).findViewById(R.id.mSwitchBtn);
        AppDriver.waitFor(again::isChecked);
        // The latest dialog is still the earlier confirmation; reopening must not have shown it
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, info().get("is_print").getAsInt());
    }

    private EmailActivity openMailbox() {
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        // Same path as FriendJobsTest's logIn, then on to the mailbox icon.
        AppDriver.logIn(app.next(LoginActivity.class), ME, PWD);
        MainActivity main = app.next(MainActivity.class);
        // MainFragment takes no tap within a second of the clock's start (uptime)
        SystemClock.sleep(1000);
        click(main.findViewById(R.id.ivEmail));
        return app.next(EmailActivity.class);
    }

    private EmailReplyListActivity openNotes() {
        RecyclerView list = openMailbox().findViewById(R.id.mRecyclerView);
        // The entry leading to the notes list is found by id within the mailbox list and tapped
        // once it appears.
        AppDriver.waitFor(() -> find(list, v -> v.getId() == R.id.llNext) != null);
        click(find(list, v -> v.getId() == R.id.llNext));
        return app.next(EmailReplyListActivity.class);
    }

    /** The share button: picks the expiry on the wheel, then the share target. */
    private static void share(EmailActivity box, String expiry, int target) {
        click(find(box.getToolbar(), v -> v instanceof ImageView && v.hasOnClickListeners()));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) find(picker.getWindow().getDecorView(), v -> v instanceof NumberPicker);
        // The wheel value is set to the label's index, which matches only if the wheel's minValue
        // is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(expiry));
        click(picker.findViewById(R.id.tvOk));
        click(find(box.getWindow().getDecorView(), v -> v.getId() == target));
    }

    private Intent started() {
        Intent[] found = new Intent[1];
        // The result goes into a one-element array because the lambda cannot assign a local.
        // getNextStartedActivity consumes each intent, so a second call sees the next one.
        AppDriver.waitFor(() -> (found[0] = shadowOf(context).getNextStartedActivity()) != null);
        return found[0];
    }

    private static String decode(Bitmap b) throws Exception {
        // The ARGB pixels feed ZXing's luminance source. decode throws NotFoundException when the
        // image holds no readable code.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private Printer connectPrinter() {
        Printer printer = PrinterStandIn.attach("00:15:83:D6:FD:81").printer();
        printTest = new PrintTest(context);
        // The printer is attached before openDevice, which must return 1000; setIsConnect(true)
        // then records in SPManager that a printer is connected.
        assertEquals(1000, printTest.openDevice("00:15:83:D6:FD:81"));
        SPManager.setIsConnect(true);
        return printer;
    }

    /** My mailboxes as expire:share_app, newest first. */
    private String boxes() {
        StringBuilder s = new StringBuilder();
        for (JsonElement e : call(ME, "api/Other/mailboxList").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            s.append(s.length() == 0 ? "" : ", ").append(m.get("expire").getAsInt()).append(':').append(m.get("share_app").getAsString());
        }
        return "[" + s + "]";
    }

    /** A permanent mailbox of mine shared to that platform; returns the code of its link. */
    private String mailbox(String platform) {
        // expire 0 makes the link permanent. The code is everything after the first "code=", which
        // is five characters; a URL without it would keep all but its first four characters.
        String url = call(ME, "api/Other/mailboxAdd", "expire", "0", "share_app", platform).getAsJsonObject().get("share_url").getAsString();
        return url.substring(url.indexOf("code=") + 5);
    }

    private JsonObject info() {
        return call(ME, "api/Other/mailboxInfo", "mailbox_id", mailboxId()).getAsJsonObject();
    }

    private JsonArray replies() {
        return call(ME, "api/Other/mailboxReplyList", "mailbox_id", mailboxId()).getAsJsonArray();
    }

    private String mailboxId() {
        // mailboxList is newest first, so info and replies refer to the latest mailbox; these
        // tests create only one through mailbox().
        return call(ME, "api/Other/mailboxList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A note as someone sends it through the link's web page. */
    private void send(String code, int anonymous) throws IOException {
        Bitmap b = Bitmap.createBitmap(384, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        b.setPixel(10, 10, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The note is posted through app.post with null in place of a phone, unlike call.
        app.post("api/Other/mailboxSend", null, "code", code, "is_anonymity", String.valueOf(anonymous),
                "content", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
    }

    private String id(String phone) throws IOException {
        return app.id(phone, PWD);
    }

    private JsonElement call(String phone, String path, String... kv) {
        return app.call(phone, PWD, path, kv);
    }
}
