/*
 * Robolectric tests drive the page composer end to end: text, table, code, face, theme and photo
 * stickers, moved with synthetic touch events, then printed, saved as drafts and handled in the
 * draft box. setUp registers an account, grants camera, storage and audio permissions and attaches
 * a printer at MAC. logIn then opens the device through PrintTest and marks it connected. The
 * printer's prints() list and the SPManager history and draft strings are the state that tests
 * check after each action. click advances the main looper 1100 ms before every tap and 300 ms
 * after, and decode reads a code sticker's bitmap back with ZXing.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.ui.activity.CreatePageWMActivity;
import com.rj.xbyang.ui.activity.DraftActivity;
import com.rj.xbyang.ui.activity.DraftEditActivity;
import com.rj.xbyang.ui.activity.EditPictureActivity;
import com.rj.xbyang.ui.activity.FacesActivity;
import com.rj.xbyang.ui.activity.ThemesActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.PrintTextActivity;
import com.rj.xbyang.ui.fragment.PagerDraftFragment;
import com.rj.xbyang.ui.fragment.PagerHistoryFragment;
import com.rj.xbyang.ui.fragment.TextDraftFragment;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.ExcelSticker;
import com.xiaopo.flying.sticker.ImageSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page composer with its stickers, page drafts, the draft box and the print history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposerJobsTest {
    private static final String MAC = "00:15:83:D6:FD:81";
    private AppDriver app;
    /**
     * Collects every print in order, so the first print is index 0 and a reprint is index 1.
     */
    private Printer printer;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        app.register("13900000009", "secret9");
        // Granting these up front keeps permission requests from opening instead of the camera,
        // picker or recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The printer is attached before logIn calls openDevice at the same MAC.
        printer = PrinterStandIn.attach(MAC).printer();
    }

    @After
    public void tearDown() {
        PrinterStandIn.detach();
        app.stop();
    }

    /** Splash, log in, and the printer already joined as MainActivity's reconnect leaves it. */
    private MainActivity logIn() {
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), "13900000009", "secret9");
        MainActivity main = app.next(MainActivity.class);
        // The test requires openDevice to return 1000 and then sets the connected flag, so print
        // buttons go straight to the print dialog.
        assertEquals(1000, new PrintTest(main).openDevice(MAC));
        SPManager.setIsConnect(true);
        return main;
    }

    private CreatePageWMActivity compose(MainActivity main) {
        click(main.findViewById(R.id.ivCreate));
        return app.next(CreatePageWMActivity.class);
    }

    /** A user's tap, a second after the last one (the screens drop quicker taps). */
    private static void click(View v) {
        // Advancing the looper's clock 1100 ms puts each tap more than a second after the previous
        // one. The 300 ms after lets work posted by the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Views inside a RecyclerView skip the isShown check; any other view must be on screen to
        // be tapped.
        assertTrue(v + " not clickable", v.isShown() || v.getParent() instanceof RecyclerView);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertTrue("no " + text, v != null);
        click(v);
    }

    private static View findText(View root, String text) {
        // Only shown views match, so a label in a hidden tab or panel is never chosen.
        for (TextView v : finds(root, TextView.class)) if (v.isShown() && text.equals(v.getText().toString())) return v;
        return null;
    }

    /** The latest dialog: types into its field and taps the button. */
    private static void answer(String typed, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Types into the dialog's first EditText; with null, the field is left as it is.
        if (typed != null) finds(root, EditText.class).get(0).setText(typed);
        clickText(root, button);
    }

    private static void tab(Activity a, int layoutId, int index) {
        // The layout's first child holds the tabs as its own children, and index picks one of
        // them.
        click(((ViewGroup) ((ViewGroup) a.findViewById(layoutId)).getChildAt(0)).getChildAt(index));
    }

    private static void touch(View v, long down, int action, float x, float y) {
        // Every event of a gesture shares the same down time, with the current uptime as event
        // time; each event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger put down at one point and lifted at another (a tap when they are the same). */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x0, y0);
        // Five evenly spaced moves: from (0,0) to (10,40) they land at (2,8), (4,16), (6,24),
        // (8,32) and (10,40).
        for (int i = 1; i <= 5; i++) {
            touch(v, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        }
        touch(v, t, MotionEvent.ACTION_UP, x1, y1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapOn(StickerView sv, Sticker s) {
        // The mapped centre is in view coordinates after the sticker's matrix, so the tap lands on
        // the sticker wherever it has moved.
        PointF c = s.getMappedCenterPoint();
        drag(sv, c.x, c.y, c.x, c.y);
    }

    @Test
    public void composesAPageFromEveryPanelAndPrintsIt() throws Exception {
        CreatePageWMActivity page = compose(logIn());
        StickerView sv = page.findViewById(R.id.mStickerView);
        click(page.findViewById(R.id.civPrinter));
        // An empty page refuses to print with a toast.
        assertEquals("无内容可打印", ShadowToast.getTextOfLatestToast());

        // text: a plain text sticker, typed in the editor a double tap opens, styled from the panel
        click(page.findViewById(R.id.rbText));
        click(page.findViewById(R.id.rlBubble_1));
        TextSticker text = (TextSticker) sv.getStickers().get(0);
        // Two taps on the same sticker open its text editor, and answer fills it in and presses
        // 完成.
        tapOn(sv, text);
        tapOn(sv, text);
        answer("小白羊", "完成");
        assertEquals("小白羊", text.getText());
        tab(page, R.id.textTabLayout, 1);
        RecyclerView fonts = page.findViewById(R.id.fragTwoRecycler);
        // The font in row index 3 gives typeface 3. The later ivAdd tap leaves the size at 30 and
        // each style toggle turns on.
        click(fonts.getChildAt(3));
        tab(page, R.id.textTabLayout, 2);
        click(page.findViewById(R.id.ivAdd));
        click(page.findViewById(R.id.ivBold));
        click(page.findViewById(R.id.ivItalic));
        click(page.findViewById(R.id.ivUnderline));
        assertEquals(3, text.getTypefaceInt());
        assertEquals(30, (int) text.getmTextSize());
        assertTrue(text.ismIsBold() && text.ismIsItalic() && text.ismIsUnderLine());
        click(page.findViewById(R.id.ivYes));

        // a table, and a word typed into one of its cells; an emptied count counts as none
        click(page.findViewById(R.id.rbTable));
        EditText rows = page.findViewById(R.id.etCount_1);
        // An emptied row count increments to 1, so it counts as 0. Emptied again, it gives a table
        // of three rows.
        rows.setText("");
        click(page.findViewById(R.id.ivAdd_1));
        assertEquals("1", rows.getText().toString());
        rows.setText("");
        click(page.findViewById(R.id.ivAddTable));
        ExcelSticker table = (ExcelSticker) sv.getStickers().get(1);
        assertEquals(3, table.getRow());
        float[] p = table.getMappedBoundPoints();
        // A tap 5 px inside the table's first bound point lands in cell 0, the one whose data is
        // checked.
        drag(sv, p[0] + 5, p[1] + 5, p[0] + 5, p[1] + 5);
        answer("姓名", "完成");
        assertEquals("姓名", table.getData().get(0).data);
        click(page.findViewById(R.id.ivYes2));

        // a QR code and a barcode, each refused while its text is empty
        click(page.findViewById(R.id.rbQrCode));
        click(page.findViewById(R.id.ivYes5));
        assertEquals("输入二维码内容为空", ShadowToast.getTextOfLatestToast());
        // addCode types into whichever code tab is shown. decode then reads the QR sticker's
        // pixels and must return the same text.
        addCode(page, "xbyang://page");
        assertEquals("xbyang://page", decode(sv.getStickers().get(2)));
        click(page.findViewById(R.id.rbQrCode));
        // Tab 1 is the barcode tab; a 13-digit number is used and read back by the same
        // multi-format decoder.
        tab(page, R.id.qrCodeTabLayout, 1);
        click(page.findViewById(R.id.ivYes5));
        assertEquals("输入条形码内容为空", ShadowToast.getTextOfLatestToast());
        addCode(page, "6901234567892");
        assertEquals("6901234567892", decode(sv.getStickers().get(3)));

        // a face from the faces screen, and a background theme
        click(page.findViewById(R.id.rbPaster));
        click(page.findViewById(R.id.llFace));
        Activity faces = app.next(FacesActivity.class);
        RecyclerView grid = faces.findViewById(R.id.mViewPager).findViewById(R.id.mRecyclerView);
        click(grid.getChildAt(4));
        toolbarButton(faces).performClick();
        // The face is added after the faces screen closes, so the test waits for the fifth
        // sticker.
        AppDriver.waitFor(() -> sv.getStickerCount() == 5);
        click(page.findViewById(R.id.rbPaster));
        click(page.findViewById(R.id.llTheme));
        // The first theme becomes the page background and is checked in the history entry later.
        toolbarButton(app.next(ThemesActivity.class)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // a photo from the picker, through the picture editor
        File photo = new File(page.getCacheDir(), "photo.png");
        // A 120 × 80 dark grey PNG is written to the cache dir to be returned as the picked photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap b = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.DKGRAY);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(page.findViewById(R.id.rbPicture));
        // The picture button starts a GET_CONTENT pick. receiveResult answers it with the photo's
        // file Uri, which opens the picture editor.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity editor = app.next(EditPictureActivity.class);
        // The editor's 插入 button appears asynchronously, so the test waits for it before tapping.
        AppDriver.waitFor(() -> findText(editor.getWindow().getDecorView(), "插入") != null);
        clickText(editor.getWindow().getDecorView(), "插入");
        AppDriver.waitFor(() -> sv.getStickerCount() == 6);
        assertTrue(sv.getStickers().get(5) instanceof ImageSticker);

        // the QR code moved, made smaller and turned by its corner icons, then a layer up and down
        Sticker qr = sv.getStickers().get(2);
        // Tapping first selects the QR code, so later drags act on it and its corner icons get
        // drawn.
        tapOn(sv, qr);
        PointF c = qr.getMappedCenterPoint();
        // Dragging from the centre by (10, 40) must move the centre by the same amount, within
        // half a pixel.
        drag(sv, c.x, c.y, c.x + 10, c.y + 40);
        PointF moved = qr.getMappedCenterPoint();
        assertEquals(c.x + 10, moved.x, 0.5);
        assertEquals(c.y + 40, moved.y, 0.5);
        float[] corners = shown(sv, qr);
        // Dragging corner point 3 (values 6 and 7) to halfway between it and the centre halves its
        // distance, so the scale must come to 0.5.
        drag(sv, corners[6], corners[7], (moved.x + corners[6]) / 2, (moved.y + corners[7]) / 2);
        assertEquals(0.5, qr.getCurrentScale(), 0.02);
        corners = shown(sv, qr);
        // r is the centre's distance to corner point 1. The target lies at 45° from the centre
        // (0.7071 ≈ cos 45°) at the same radius, so the drag changes the angle, which must reach
        // 90° in either direction.
        float r = (float) Math.hypot(corners[2] - moved.x, corners[3] - moved.y);
        drag(sv, corners[2], corners[3], moved.x + r * 0.7071f, moved.y + r * 0.7071f);
        assertEquals(90, Math.abs(qr.getCurrentAngle()), 1);
        // Up moves the QR code from index 2 to 3, and two downs take it to index 1.
        click(page.findViewById(R.id.civToUp));
        assertEquals(3, sv.getStickers().indexOf(qr));
        click(page.findViewById(R.id.civToDown));
        click(page.findViewById(R.id.civToDown));
        assertEquals(1, sv.getStickers().indexOf(qr));
        // the face deleted by its corner icon
        Sticker face = sv.getStickers().get(4);
        tapOn(sv, face);
        corners = shown(sv, face);
        // A tap on corner point 0 of the selected face hits its delete icon, leaving five
        // stickers.
        drag(sv, corners[0], corners[1], corners[0], corners[1]);
        assertEquals(5, sv.getStickerCount());
        assertTrue(!sv.getStickers().contains(face));

        // printed from the print dialog; the page goes to the print history
        click(page.findViewById(R.id.civPrinter));
        // tvPrint belongs to the print dialog opened in the page's window.
        click(page.getWindow().getDecorView().findViewById(R.id.tvPrint));
        AppDriver.waitFor(() -> printer.prints().size() == 1 && SPManager.getHistoryDraftList2().length() > 0);
        // the whole page, reduced to fit, on the paper's 384 dots
        View pageView = page.findViewById(R.id.mFrameLayout2);
        // The print is 384 dots wide, so its height follows the page's aspect within 12 dots: a
        // 768 × 1024 page would print 512 high.
        assertEquals(384.0 * pageView.getHeight() / pageView.getWidth(), printer.prints().get(0).image.getHeight(), 12);
        AppDriver.waitFor(() -> "发送成功，正在打印".equals(ShadowToast.getTextOfLatestToast()));
        List<DraftBean2> history = new Gson().fromJson(SPManager.getHistoryDraftList2(), new TypeToken<List<DraftBean2>>() {
        }.getType());
        // The history entry stores the background theme and five views, matching the five stickers
        // left after the delete.
        assertEquals(R.drawable.theme_1, history.get(0).getBackInt());
        assertEquals(5, history.get(0).getAllViews().size());
    }

    @Test
    public void recordsASoundCodeThatLinksToTheUploadedRecording() throws Exception {
        CreatePageWMActivity page = compose(logIn());
        StickerView sv = page.findViewById(R.id.mStickerView);
        click(page.findViewById(R.id.rbQrCode));
        // Tab 2 is the sound code tab, which refuses to add a code until something is recorded.
        tab(page, R.id.qrCodeTabLayout, 2);
        click(page.findViewById(R.id.ivYes5));
        assertEquals("请先录制音频文件", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.civRecord));
        TextView time = page.findViewById(R.id.tvTime);
        // tvTime counts recording seconds; the test waits until it reads 2s before writing the
        // sound file.
        AppDriver.waitFor(() -> time.getText().toString().equals("2s"));
        // what the microphone gave, in the file the recorder writes to (Robolectric's recorder writes nothing)
        Field recorder = AudioRecorder.class.getDeclaredField("mRecorder");
        recorder.setAccessible(true);
        // Fixed UTF-8 bytes let the download be compared byte for byte.
        byte[] sound = "recorded sound".getBytes("UTF-8");
        Files.write(new File(shadowOf((MediaRecorder) recorder.get(AudioRecorder.getInstance())).getOutputPath()).toPath(), sound);
        click(page.findViewById(R.id.ivYes5));
        AppDriver.waitFor(() -> sv.getStickerCount() == 1);
        // The QR code holds a URL, and fetching it with OkHttp must return the recorded bytes.
        String url = decode(sv.getStickers().get(0));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(sound, r.body().bytes());
        }
    }

    @Test
    public void savesAPageAsADraftAndReopensItWithEveryStickerInPlace() throws Exception {
        MainActivity main = logIn();
        CreatePageWMActivity page = compose(main);
        StickerView sv = page.findViewById(R.id.mStickerView);
        click(page.findViewById(R.id.rlSave));
        // An empty page refuses to save with a toast.
        assertEquals("无内容可保存", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.rbText));
        click(page.findViewById(R.id.rlBubble_2));
        tab(page, R.id.textTabLayout, 2);
        click(page.findViewById(R.id.ivBold));
        click(page.findViewById(R.id.rbTable));
        // One ivAdd_1 tap from the default count gives the four-row table checked after reopening.
        click(page.findViewById(R.id.ivAdd_1));
        click(page.findViewById(R.id.ivAddTable));
        Sticker table = sv.getStickers().get(1);
        float[] p = table.getMappedBoundPoints();
        // A tap 5 px inside bound point 3 lands in the last cell, which is index 15 of the
        // reopened four-by-four table's data.
        drag(sv, p[6] - 5, p[7] - 5, p[6] - 5, p[7] - 5);
        answer("合计", "完成");
        addCode(page, "draft");
        Sticker text = sv.getStickers().get(0);
        tapOn(sv, text);
        PointF c = text.getMappedCenterPoint();
        drag(sv, c.x, c.y, c.x - 30, c.y + 20);
        List<float[]> where = new ArrayList<>();
        // Each sticker's nine matrix values are recorded in order, to be matched after reopening.
        for (Sticker s : sv.getStickers()) where.add(values(s));

        click(page.findViewById(R.id.rlSave));
        answer(null, "是");
        AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        click(page.findViewById(R.id.ivBack));
        // Leaving asks a question, and 是 closes the page.
        answer(null, "是");
        AppDriver.waitFor(page::isFinishing);

        StickerView again = compose(main).findViewById(R.id.mStickerView);
        // A new composer offers the saved draft, and 是 restores its three stickers asynchronously.
        answer(null, "是");
        AppDriver.waitFor(() -> again.getStickerCount() == 3);
        TextSticker t = (TextSticker) again.getStickers().get(0);
        ExcelSticker e = (ExcelSticker) again.getStickers().get(1);
        assertEquals(R.mipmap.bubble_1_max, t.getmDrawableInt());
        assertTrue(t.ismIsBold());
        assertEquals(4, e.getRow());
        assertEquals("合计", e.getData().get(15).data);
        assertEquals("draft", decode(again.getStickers().get(2)));
        // Each restored sticker must have the same matrix within 0.01, so position, scale and turn
        // all survived.
        for (int i = 0; i < 3; i++) assertArrayEquals(where.get(i), values(again.getStickers().get(i)), 0.01f);
    }

    @Test
    public void draftBoxAndPrintHistoryListReprintEditAndDelete() throws Exception {
        MainActivity main = logIn();
        // a printed page that is also kept as a draft, and a text draft from the text printer
        CreatePageWMActivity page = compose(main);
        addCode(page, "box");
        click(page.findViewById(R.id.civPrinter));
        click(page.getWindow().getDecorView().findViewById(R.id.tvPrint));
        AppDriver.waitFor(() -> printer.prints().size() == 1 && SPManager.getHistoryDraftList2().length() > 0);
        // Grey 255 at (1,1) means the printed page corner is white.
        assertEquals(255, printer.prints().get(0).grey(1, 1));
        click(page.findViewById(R.id.rlSave));
        answer(null, "是");
        AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        click(page.findViewById(R.id.ivBack));
        // Answering 否 leaves without another prompt, so only the one draft exists.
        answer(null, "否");
        // llOne_3 opens the text printer; typed text followed by back and 是 stores a text draft.
        click(main.findViewById(R.id.llOne_3));
        Activity typing = app.next(PrintTextActivity.class);
        ((EditText) typing.findViewById(R.id.etContent)).setText("便条");
        typing.onBackPressed();
        answer(null, "是");
        AppDriver.waitFor(typing::isFinishing);

        click(main.findViewById(R.id.ivDraft));
        DraftActivity box = app.next(DraftActivity.class);
        // The box's page draft, text draft and print history lists each hold one row.
        assertEquals(1, rows(box, PagerDraftFragment.class).size());
        assertEquals(1, rows(box, TextDraftFragment.class).size());
        assertEquals(1, rows(box, PagerHistoryFragment.class).size());

        // the history: select the page and delete it
        tab(box, R.id.stTypeSelect, 1);
        clickText(box.getWindow().getDecorView(), "选择");
        click(list(box, PagerHistoryFragment.class).getChildAt(0).findViewById(R.id.mCheckBox));
        click(box.findViewById(R.id.tvDelete));
        answer(null, "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(box, PagerHistoryFragment.class).size());
        assertEquals("[]", SPManager.getHistoryDraftList2());
        // 取消 leaves selection mode before returning to the draft tab.
        clickText(box.getWindow().getDecorView(), "取消");
        tab(box, R.id.stTypeSelect, 0);

        // the page draft: printed again, edited, deleted
        click(list(box, PagerDraftFragment.class).getChildAt(0).findViewById(R.id.ivImage));
        DraftEditActivity draft = app.next(DraftEditActivity.class);
        // the draft is read on a thread and its picture loaded after: the placeholder shows till then
        AppDriver.waitFor(() -> ((ImageView) draft.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable);
        click(draft.findViewById(R.id.llPrint));
        click(draft.getWindow().getDecorView().findViewById(R.id.tvPrint));
        AppDriver.waitFor(() -> printer.prints().size() == 2);
        // The reprint from the draft screen is the printer's second print, again white at the
        // corner.
        assertEquals(255, printer.prints().get(1).grey(1, 1));
        // 保存 puts the draft's picture in the gallery folder
        click(draft.findViewById(R.id.llSave));
        // Saving copies the draft's picture into DCIM/xby. Its width is compared with the stored
        // draft bitmap's width.
        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/xby");
        AppDriver.waitFor(() -> gallery.list() != null && gallery.list().length == 1);
        Bitmap stored = BitmapFactory.decodeFile(new Gson().fromJson(SPManager.getEditDraftString(), DraftBean2.class).getBitmapStr());
        assertEquals(stored.getWidth(), BitmapFactory.decodeFile(gallery.listFiles()[0].getPath()).getWidth());
        click(draft.findViewById(R.id.llEdit));
        // llEdit opens the composer on the draft, which must hold the single "box" code. The draft
        // screen stays open, so it can be deleted next.
        StickerView edited = app.next(CreatePageWMActivity.class).findViewById(R.id.mStickerView);
        AppDriver.waitFor(() -> edited.getStickerCount() == 1);
        assertEquals("box", decode(edited.getStickers().get(0)));
        click(draft.findViewById(R.id.llDelete));
        answer(null, "是");
        assertTrue(draft.isFinishing());
        // Deleting closes the draft screen and empties the box's page draft list.
        assertEquals(0, rows(box, PagerDraftFragment.class).size());

        // the text draft, deleted the same way
        tab(box, R.id.stDraftType, 1);
        click(list(box, TextDraftFragment.class).getChildAt(0).findViewById(R.id.ivImage));
        DraftEditActivity textDraft = app.next(DraftEditActivity.class);
        AppDriver.waitFor(() -> ((ImageView) textDraft.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable);
        click(textDraft.findViewById(R.id.llDelete));
        answer(null, "是");
        assertEquals(0, rows(box, TextDraftFragment.class).size());
    }

    private static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        // The fragment may sit inside other fragments, so it is found through every child manager.
        return fragment(a.getSupportFragmentManager(), cls).getView().findViewById(R.id.mRecyclerView);
    }

    private static List<?> rows(FragmentActivity a, Class<? extends Fragment> cls) {
        return ((BaseQuickAdapter<?, ?>) list(a, cls).getAdapter()).getData();
    }

    /**
     * Depth first over each manager's fragments and their children; returns null if no fragment is
     * of the class.
     */
    private static Fragment fragment(FragmentManager fm, Class<? extends Fragment> cls) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = cls.isInstance(f) ? f : fragment(f.getChildFragmentManager(), cls);
            if (found != null) return found;
        }
        return null;
    }

    private static float[] values(Sticker s) {
        // The nine values of the sticker's 3 × 3 matrix, holding its position, scale and rotation.
        float[] v = new float[9];
        s.getMatrix().getValues(v);
        return v;
    }

    /** Draws the page as the screen does (the selected sticker's icons go to its corners); its corners. */
    private static float[] shown(StickerView sv, Sticker s) {
        sv.draw(new Canvas(Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888)));
        return s.getMappedBoundPoints();
    }

    /** Types into the open tab of the code panel and adds the code. */
    private static void addCode(Activity page, String content) {
        click(page.findViewById(R.id.rbQrCode));
        for (EditText e : finds(page.findViewById(R.id.flQrCodeFragments), EditText.class)) if (e.isShown()) e.setText(content);
        click(page.findViewById(R.id.ivYes5));
    }

    private static String decode(Sticker s) throws Exception {
        // Only BitmapSticker pixels can be read. Their ARGB values give ZXing luminance, and
        // decode throws if no code is found.
        Bitmap b = ((BitmapSticker) s).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        return new MultiFormatReader().decode(bin).getText();
    }

    private static <T extends View> List<T> finds(View v, Class<T> cls) {
        List<T> all = new ArrayList<>();
        if (cls.isInstance(v)) all.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(finds(((ViewGroup) v).getChildAt(i), cls));
        }
        return all;
    }

    /** The right-hand button of a screen's toolbar. */
    private static View toolbarButton(Activity a) {
        View last = null;
        // Takes the last clickable ImageView in the toolbar; returns null if there is none.
        for (ImageView v : finds(((ToolbarActivity<?>) a).mBaseToolbar, ImageView.class)) if (v.hasOnClickListeners()) last = v;
        return last;
    }
}
