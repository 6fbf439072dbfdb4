/*
 * Drives the picture editor, the scrawl board and three page-editing screens under Robolectric
 * after logging in through the UI in setUp. The first two tests open the composer from the main
 * screen, apply each tool (the first to a 160 x 80 two-colour PNG fed to the picker by pick()) and
 * check pixel values in the editor and in the sticker the composer receives. The third launches
 * the page screens directly, prints through a printer attached for that test only, and counts the
 * dark pixels of each print. Helpers find views by walking the window's view tree, replay drags as
 * touch-event sequences and run the main looper through AppDriver.waitFor between steps.
 */
package com.rj.xbyang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.garrozo.connect.BluetoothAPI;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.ui.activity.CreatePageActivity;
import com.rj.xbyang.ui.activity.CreatePageActivityTest;
import com.rj.xbyang.ui.activity.CreatePageWMActivity;
import com.rj.xbyang.ui.activity.EditPictureActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.ScrawlActivity;
import com.rj.xbyang.ui.activity.TestActivity;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.BlurImageView;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture editor and the scrawl screen as the composer opens them; the page editors no screen opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditJobsTest {
    /**
     * LEFT and RIGHT fill the two halves of the picker's picture; BLUE is the colour the blue
     * scrawl must leave.
     */
    private static final int LEFT = 0xFF804020, RIGHT = 0xFF204080, BLUE = 0xFF0000FF;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        app.register("13900000020", "secret20");
        SPManager.setIsShowGuide(false);
        // Camera and storage are granted up front so RxPermissionsUtil raises no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RxPermissionsUtil.CAMERA_STORAGE);
        app.launch(SplashActivity.class);
        // Every test continues from the screen that follows this login.
        AppDriver.logIn(app.next(LoginActivity.class), "13900000020", "secret20");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void editsAPictureWithEachToolAndTheComposerGetsIt() throws Exception {
        CreatePageWMActivity composer = openComposer();
        // rbPicture starts the system picker, which pick() answers.
        composer.findViewById(R.id.rbPicture).performClick();
        pick(composer);
        EditPictureActivity editor = app.next(EditPictureActivity.class);
        ImageView image = editor.findViewById(R.id.ivImage);
        AppDriver.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // The 160-wide photo is shown 320 wide.
        assertEquals(320, shown(image).getWidth());

        // filter 白暂: every channel 18 % brighter
        row(editor, 1).performClick();
        // Worked from LEFT: 0x80 * 1.18 ≈ 151 = 0x97, 0x40 * 1.18 ≈ 76 = 0x4C, 0x20 * 1.18 ≈ 38 =
        // 0x26, giving 0xFF974C26 at (10, 10) in the left half.
        AppDriver.waitFor(() -> shown(image).getPixel(10, 10) == 0xFF974C26);
        // the preview shows first; the filter is applied for good apart from it
        yes(editor);
        AppDriver.waitFor(() -> "图片编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        // crop 1:1 from the middle, shown three quarters of the screen wide
        tab(editor, 1);
        editor.findViewById(R.id.tv1To1).performClick();
        yes(editor);
        Bitmap b = shown(image);
        assertEquals(240, b.getWidth());
        assertEquals(240, b.getHeight());
        // (230, 10) lies in the right half, so it holds RIGHT brightened the same way: 0x20 to
        // 0x26, 0x40 to 0x4C, 0x80 to 0x97.
        assertEquals(0xFF264C97, b.getPixel(230, 10));
        // lightness +50
        tab(editor, 2);
        ((SeekBar) editor.findViewById(R.id.sbLightness)).setProgress(50);
        yes(editor);
        // +50 on each channel of the filtered left colour: 0x97 + 50 = 0xC9, 0x4C + 50 = 0x7E,
        // 0x26 + 50 = 0x58.
        assertEquals(0xFFC97E58, shown(image).getPixel(10, 10));
        // border 1
        tab(editor, 3);
        row(editor, 1).performClick();
        yes(editor);
        // blur at full strength: the middle stays sharp, the edge between the halves blurs
        tab(editor, 4);
        // the blur view takes the picture from a timer
        Field source = BlurImageView.class.getDeclaredField("mSource");
        source.setAccessible(true);
        AppDriver.waitFor(() -> {
            try {
                return last(editor) instanceof BlurImageView && source.get(last(editor)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // visible() picks the seek bar that is shown, skipping any with the same id in another
        // tab.
        SeekBar strength = visible(editor, R.id.mSeekBar);
        // From 10 px in to 10 px short of the right end, which sets the strength to full.
        drag(strength, 10, strength.getHeight() / 2f, strength.getWidth() - 10, strength.getHeight() / 2f);
        yes(editor);
        b = shown(image);
        // In column 110, y = 120 keeps the post-lightness 0xFFC97E58 while y = 0 no longer matches
        // it.
        assertEquals(0xFFC97E58, b.getPixel(110, 120));
        assertNotEquals(0xFFC97E58, b.getPixel(110, 0));
        // mosaic of 50-pixel blocks rubbed over the edge
        tab(editor, 5);
        visible(editor, R.id.rlCircle_5).performClick();
        // Rubbed along y = 200 from x 60 to 180, across the overlay the tab placed over the
        // picture.
        drag(last(editor), 60, 200, 180, 200);
        yes(editor);
        b = shown(image);
        // x = 105 and x = 145 are 40 apart, less than a block's 50 px, and the test expects one
        // block to cover both and give them one colour.
        assertEquals(b.getPixel(105, 200), b.getPixel(145, 200));
        // scrawl in blue
        tab(editor, 6);
        // rlIn_4 picks the pen colour the test checks as BLUE.
        visible(editor, R.id.rlIn_4).performClick();
        drag(last(editor), 10, 230, 100, 230);
        yes(editor);
        // The stroke from x 10 to 100 along y = 230 passes (50, 230).
        assertEquals(BLUE, shown(image).getPixel(50, 230));

        // The toolbar's right-most action hands the edited picture to the composer as a sticker.
        toolbarAction(editor);
        StickerView stickers = composer.findViewById(R.id.mStickerView);
        AppDriver.waitFor(() -> stickers.getStickerCount() == 1);
        Bitmap inserted = ((BitmapSticker) stickers.getStickers().get(0)).getBitmap();
        assertEquals(320, inserted.getWidth());
        // The sticker is 320 wide while the edited picture was 240, and the test expects edited x
        // = 50 at 90, an offset of 40 = (320 - 240) / 2.
        assertEquals(BLUE, inserted.getPixel(40 + 50, 230));
        assertNotEquals(0xFFFFFFFF, inserted.getPixel(5, 120));

        // a double tap edits the picture again; the mirrored picture takes its place
        PointF centre = stickers.getStickers().get(0).getMappedCenterPoint();
        for (int i = 0; i < 2; i++) {
            drag(stickers, centre.x, centre.y, centre.x, centre.y);
        }
        EditPictureActivity again = app.next(EditPictureActivity.class);
        ImageView image2 = again.findViewById(R.id.ivImage);
        AppDriver.waitFor(() -> image2.getDrawable() instanceof BitmapDrawable);
        tab(again, 1);
        // ivReversal on the crop tab mirrors the picture left to right.
        again.findViewById(R.id.ivReversal).performClick();
        AppDriver.waitFor(() -> true);
        toolbarAction(again);
        // Waits until the composer has swapped in a new bitmap rather than reusing the one
        // inserted above.
        AppDriver.waitFor(() -> ((BitmapSticker) stickers.getStickers().get(0)).getBitmap() != inserted);
        assertEquals(1, stickers.getStickerCount());
        // Mirroring a 320-wide picture sends x = 90 to 319 - 90 = 229; the check then allows for
        // JPEG drift: blue above 0x80, red and green below 0x40.
        int c = ((BitmapSticker) stickers.getStickers().get(0)).getBitmap().getPixel(319 - 90, 230);
        // blue still, after the JPEG round trip through the saved picture
        assertTrue((c & 0xFF) > 0x80 && (c >> 16 & 0xFF) < 0x40 && (c >> 8 & 0xFF) < 0x40);
    }

    @Test
    public void scrawlsWithWidthAndEraserAndTheComposerGetsTheDrawing() {
        CreatePageWMActivity composer = openComposer();
        composer.findViewById(R.id.rbScrawl).performClick();
        ScrawlActivity scrawl = app.next(ScrawlActivity.class);
        // 300 ms of real time lets the board's timers start before the empty save.
        pause(300);
        toolbarAction(scrawl);
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        // An empty board is refused and the screen stays open.
        assertFalse(scrawl.isFinishing());

        View board = scrawl.findViewById(R.id.graffitiview);
        scrawl.findViewById(R.id.pen_3).performClick();
        View width = scrawl.findViewById(R.id.mSeekBar);
        // Dragged to 5 px short of the right end, which selects the widest pen.
        drag(width, 10, width.getHeight() / 2f, width.getWidth() - 5, width.getHeight() / 2f);
        drag(board, 20, 50, 200, 50);
        scrawl.findViewById(R.id.ivEraser).performClick();
        // Eraser on: a vertical stroke at x = 100 from y 20 to 80 crosses the first line.
        drag(board, 100, 20, 100, 80);
        AppDriver.waitFor(() -> true);
        // A second tap turns the eraser off, so the stroke at y = 150 draws in black again.
        scrawl.findViewById(R.id.ivEraser).performClick();
        drag(board, 20, 150, 200, 150);
        toolbarAction(scrawl);
        StickerView stickers = composer.findViewById(R.id.mStickerView);
        AppDriver.waitFor(() -> stickers.getStickerCount() == 1);
        Bitmap drawing = ((BitmapSticker) stickers.getStickers().get(0)).getBitmap();
        // The drawing handed over keeps the board's own width.
        assertEquals(board.getWidth(), drawing.getWidth());
        // the widest pen (15 px), rubbed out where the eraser crossed it
        assertEquals(0xFF000000, drawing.getPixel(60, 44));
        assertEquals(0, drawing.getPixel(60, 60));
        assertEquals(0, drawing.getPixel(100, 50));
        assertEquals(0xFF000000, drawing.getPixel(100, 150));
    }

    @Test
    public void thePageEditorsNoScreenOpensComposeAndPrint() {
        app.next(MainActivity.class);
        String mac = "00:15:83:D6:FD:81";
        // Attached only for this test and detached in the finally block below.
        Printer printer = PrinterStandIn.attach(mac).printer();
        try {
            // Opens the Bluetooth link directly and marks it connected in SPManager before any
            // page screen starts.
            assertEquals(1000, BluetoothAPI.getInstance(RuntimeEnvironment.getApplication()).OpenDevice(mac));
            SPManager.setIsConnect(true);

            // CreatePageActivityTest: a picture on the IMGView page, filtered in place, then printed
            CreatePageActivityTest test = app.launch(CreatePageActivityTest.class);
            pause(300);
            test.findViewById(R.id.civPrinter).performClick();
            // Printing an empty page is refused with a toast.
            assertEquals("无内容可打印", ShadowToast.getTextOfLatestToast());
            test.findViewById(R.id.rbPicture).performClick();
            pick(test);
            // viewThree shows once the picked picture is on the page.
            AppDriver.waitFor(() -> test.findViewById(R.id.viewThree).isShown());
            // Applies the filter in row 1 of the shown list; ivYes3 then confirms it.
            row(test, 1).performClick();
            pause(300);
            test.findViewById(R.id.ivYes3).performClick();
            pause(300);
            test.findViewById(R.id.civPrinter).performClick();
            AppDriver.waitFor(() -> true);
            // The print button sits in the dialog the printer icon opened.
            dialogView(test, R.id.tvPrint).performClick();
            AppDriver.waitFor(() -> printer.prints().size() == 1);
            // More than 10000 pixels darker than mid-grey, so the print carries real content.
            assertTrue(ink(printer.prints().get(0)) > 10000);
            // kept in the print history as a picture sticker (type 3)
            assertTrue(SPManager.getHistoryDraftList().contains("\"allViews\":[{\"type\":3"));

            // CreatePageActivity: a QR code, printed from the toolbar
            CreatePageActivity page = app.launch(CreatePageActivity.class);
            pause(300);
            // rbQrCode opens the QR input; ivYes5 confirms the entered text.
            page.findViewById(R.id.rbQrCode).performClick();
            AppDriver.waitFor(() -> true);
            ((EditText) visible(page, R.id.mEditText)).setText("https://example.com/two");
            page.findViewById(R.id.ivYes5).performClick();
            AppDriver.waitFor(() -> true);
            toolbarAction(page);
            AppDriver.waitFor(() -> true);
            dialogView(page, R.id.tvPrint).performClick();
            AppDriver.waitFor(() -> printer.prints().size() == 2);
            // The second print, of the QR page, also needs more than 10000 dark pixels.
            assertTrue(ink(printer.prints().get(1)) > 10000);
        } finally {
            // Runs even when a step fails, so the link is closed and the printer detached before
            // the next test.
            BluetoothAPI.getInstance(RuntimeEnvironment.getApplication()).CloseDevice();
            PrinterStandIn.detach();
        }

        // TestActivity: a table of the counted rows and columns, filled with sample text (it prints nothing)
        TestActivity table = app.launch(TestActivity.class);
        // One tap on ivAddOne, then tvChange and the dialog's 添加 button, which builds the table.
        table.findViewById(R.id.ivAddOne).performClick();
        AppDriver.waitFor(() -> true);
        table.findViewById(R.id.tvChange).performClick();
        tapText(table.getWindow().getDecorView(), "添加");
        TableLayout grid = table.findViewById(R.id.mTableLayout);
        // 4 rows of 3 cells, the first cell holding the sample text.
        assertEquals(4, grid.getChildCount());
        assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        assertEquals("双击编辑文本内容", ((TextView) ((ViewGroup) grid.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    private CreatePageWMActivity openComposer() {
        MainActivity main = app.next(MainActivity.class);
        // The same 1.1 s pause the wrong-answer test makes before tapping a home-screen tile.
        SystemClock.sleep(1100);
        main.findViewById(R.id.ivCreate).performClick();
        return app.next(CreatePageWMActivity.class);
    }

    /** Answers the system picker the screen opened with a 160 x 80 picture, its halves LEFT and RIGHT. */
    private static void pick(Activity screen) {
        // The for-result start is also in the application's started-activity queue; asserting the
        // two are equal takes it out of that queue as well.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(request.intent, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Bitmap photo = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(LEFT);
        // Repaints x 80 to 159 of every row, so the left half stays LEFT and the right half
        // becomes RIGHT.
        for (int y = 0; y < 80; y++) {
            for (int x = 80; x < 160; x++) {
                photo.setPixel(x, y, RIGHT);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Returns a file URI to the PNG as the picker's result.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static Bitmap shown(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * The tab layout's first child is the strip holding the tab views; index counts from 0.
     */
    private static void tab(Activity editor, int index) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.picTabLayout)).getChildAt(0)).getChildAt(index).performClick();
        AppDriver.waitFor(() -> true);
    }

    /** A row of the list shown in the open tab. */
    private static View row(Activity editor, int index) {
        RecyclerView list = visible(editor, R.id.mRecyclerView);
        // index counts laid-out child views rather than adapter positions, so the wait is for that
        // many rows on screen.
        AppDriver.waitFor(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    /** The overlay the open tab put over the picture. */
    private static View last(Activity editor) {
        ViewGroup content = editor.findViewById(R.id.flContent);
        // The open tab adds its overlay as the last child of flContent.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static void yes(Activity editor) {
        AppDriver.waitFor(() -> true);
        // ivYes3 confirms in every tab; 100 ms of real time afterwards lets the confirmed result
        // land.
        editor.findViewById(R.id.ivYes3).performClick();
        pause(100);
    }

    /** Runs the main looper for a while of real time (the screens wait on Rx timers). */
    private static void pause(long ms) {
        // Uses a wall-clock deadline and keeps the looper running until it passes.
        long until = System.currentTimeMillis() + ms;
        AppDriver.waitFor(() -> System.currentTimeMillis() > until);
    }

    private static void drag(View v, float x1, float y1, float x2, float y2) {
        // All events share downTime t: DOWN at the start point, ten MOVEs 10 ms apart at evenly
        // spaced points, UP at t + 120 ms; with equal start and end points this makes a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        AppDriver.waitFor(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T visible(Activity a, int id) {
        // Walks the whole window tree, parent before children, and returns the first view with
        // this id that is shown; throws when none is.
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        for (View v : found) {
            if (v.getId() == id && v.isShown()) {
                return (T) v;
            }
        }
        throw new AssertionError("nothing shown with id " + id);
    }

    /**
     * Pre-order: the view itself, then each child's subtree in order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the right-most action of the screen's toolbar. */
    private static void toolbarAction(Activity a) {
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        // The first BaseToolbar in the window; get() throws NoSuchElementException when there is
        // none.
        View bar = all.stream().filter(v -> v instanceof BaseToolbar).findFirst().get();
        List<View> inBar = new ArrayList<>();
        collect(bar, inBar);
        View action = null;
        // Keeps overwriting, so the last visible clickable view in tree order wins; with none,
        // action stays null and the click throws NullPointerException.
        for (View v : inBar) {
            if (v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE) {
                action = v;
            }
        }
        action.performClick();
    }

    private static void tapText(View root, String text) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        // Clicks the first TextView whose characters match; get() throws NoSuchElementException
        // when none does.
        all.stream().filter(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).findFirst().get().performClick();
    }

    /** A view of the DialogPlus shown last (it sits on top of the screen's content). */
    private static View dialogView(Activity a, int id) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    private static int ink(Printer.Print p) {
        int n = 0;
        // Counts pixels with grey below 128, so a blank print counts 0.
        for (int y = 0; y < p.image.getHeight(); y++) {
            for (int x = 0; x < p.image.getWidth(); x++) {
                if (p.grey(x, y) < 128) {
                    n++;
                }
            }
        }
        return n;
    }
}
