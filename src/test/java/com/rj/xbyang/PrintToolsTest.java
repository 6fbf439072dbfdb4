/*
 * Robolectric tests that drive the app from the home tab's tiles (text, photo, web page, memo,
 * to-do list, business card) and check what reaches the printer attached through PrinterStandIn,
 * along with saved drafts, the print history kept in SPManager, the saved picture and server
 * records. setUp registers the account and attaches the printer at MAC, and each test then calls
 * home(), which records the device on the server and in SPManager, logs in and waits until the app
 * reports a connection. The helpers tap a view and then settle through AppDriver.waitFor, reach
 * toolbar images by reflection on BaseToolbar's mRight, and reach the DialogPlus sitting last in
 * the content view. Prints are judged by counting dark pixels with ink. tearDown closes the app's
 * Bluetooth link, detaches the printer and stops the driver, in that order.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrozo.connect.BluetoothAPI;
import com.google.gson.JsonObject;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.ui.activity.BusinessCardTemplateActivity;
import com.rj.xbyang.ui.activity.CardPreWatchActivity;
import com.rj.xbyang.ui.activity.EditCardActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.MemoEditActivity;
import com.rj.xbyang.ui.activity.PrintCardActivity;
import com.rj.xbyang.ui.activity.PrintMemoActivity;
import com.rj.xbyang.ui.activity.PrintPhotoActivity;
import com.rj.xbyang.ui.activity.PrintTextActivity;
import com.rj.xbyang.ui.activity.PrintWebActivity;
import com.rj.xbyang.ui.activity.ToDoListActivity;
import com.rj.xbyang.ui.activity.ToDoListEditActivity;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's print tools, from the launcher to the stand-in printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintToolsTest {
    /**
     * PHONE and PWD are the account registered in setUp and reused by home() for both the
     * deviceAdd call and the login. MAC is where the printer is attached and also what SPManager
     * is told to reconnect to.
     */
    private static final String PHONE = "13900000018", PWD = "secret18", MAC = "00:15:83:D6:FD:81";
    private Application ctx;
    private AppDriver app;
    private Printer printer;

    /**
     * The account must exist before home() calls the server with it. Camera and storage
     * permissions are granted up front, so the photo picker and the save to DCIM find them already
     * granted.
     */
    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        app = new AppDriver(0, false);
        app.register(PHONE, PWD);
        // Keeps the attached Printer; nextPrint and ink read its prints() list.
        printer = PrinterStandIn.attach(MAC).printer();
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        BluetoothAPI.getInstance(ctx).CloseDevice();
        PrinterStandIn.detach();
        app.stop();
    }

    /**
     * Covers the text tool from end to end. An empty print is refused, and a bold, enlarged,
     * centred line prints as a wide strip. Saving writes one file under DCIM/xby. Leaving keeps
     * the draft, which reopening restores along with its panel settings. The third style then
     * prints a tall banner from the same text.
     */
    @Test
    public void printsTypedTextKeepsTheDraftAndPrintsABanner() {
        MainActivity main = home();
        PrintTextActivity text = open(main, R.id.llOne_3, PrintTextActivity.class);
        toolbar(text, 1).performClick();
        // With no content the print button only shows the prompt toast and sends nothing, so the
        // first print the printer gets is the typed one, read as nextPrint(0).
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.etContent)).setText("口袋打印机");
        // The first panel's fourth row (index 3), then the second panel's bold and plus buttons.
        // The checks after reopening expect bold, a size above 20 sp and the size bar at 30.
        tap(text, R.id.civ_1);
        tap(((RecyclerView) text.findViewById(R.id.viewOne)).getChildAt(3));
        tap(text, R.id.civ_2);
        tap(text, R.id.ivBold);
        tap(text, R.id.ivAdd);
        text.findViewById(R.id.rbCenter).performClick();
        toolbar(text, 1).performClick();
        // The print dialog's copies field. Once emptied, pressing plus leaves it empty rather than
        // counting up from nothing. It is set back to 1 before printing.
        EditText copies = (EditText) dialog(text, R.id.etCount);
        copies.setText("");
        tap(dialog(text, R.id.ivAdd));
        assertEquals("", copies.getText().toString());
        copies.setText("1");
        tap(dialog(text, R.id.tvPrint));
        Printer.Print typed = nextPrint(0);
        // A single line prints more than twice as wide as it is tall. Any dark pixel shows the
        // characters reached the image.
        assertTrue(ink(typed) > 0 && typed.image.getWidth() > 2 * typed.image.getHeight());
        // The history entry is written on its own thread, so the test waits for it before saving
        // and leaving.
        awaitHistory(1);
        toolbar(text, 0).performClick();
        // Passes once DCIM/xby on external storage holds exactly one file, the picture the first
        // toolbar image saved.
        AppDriver.waitFor(() -> new File(Environment.getExternalStorageDirectory(), "DCIM/xby").list().length == 1);

        // Answering the leave prompt keeps the draft. Reopening the tile asks again, and that
        // answer loads the draft back into etContent.
        text.onBackPressed();
        answer("是");
        AppDriver.waitFor(text::isFinishing);
        PrintTextActivity again = open(main, R.id.llOne_3, PrintTextActivity.class);
        answer("是");
        EditText content = again.findViewById(R.id.etContent);
        AppDriver.waitFor(() -> "口袋打印机".equals(content.getText().toString()));
        // 20 × scaledDensity is 20 sp in pixels, so the restored size must be above 20 sp. The
        // mask keeps only the horizontal gravity bits, ignoring any vertical gravity.
        assertTrue(content.getTypeface().isBold() && content.getTextSize() > 20 * again.getResources().getDisplayMetrics().scaledDensity);
        assertEquals(Gravity.CENTER_HORIZONTAL, content.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // the panel shows the draft's settings
        assertEquals(30, ((BubbleSeekBar) again.findViewById(R.id.mSeekBar)).getProgress());
        assertTrue(again.findViewById(R.id.ivBold).isSelected() && ((RadioButton) again.findViewById(R.id.rbCenter)).isChecked());

        // civ_3 fills mRecyclerView with five items; the wait stops at exactly five before
        // printing again.
        tap(again, R.id.civ_3);
        AppDriver.waitFor(() -> ((RecyclerView) again.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 5);
        toolbar(again, 1).performClick();
        tap(dialog(again, R.id.tvPrint));
        Printer.Print banner = nextPrint(1);
        // Printed as a banner, the same text comes out more than three times taller than wide. It
        // is the printer's second print (index 1) and the second history page.
        assertTrue(ink(banner) > 0 && banner.image.getHeight() > 3 * banner.image.getWidth());
        awaitHistory(2);
    }

    /**
     * A landscape picture, half black on top, is turned a quarter right, split into two strips,
     * brightened and printed. Each strip arrives as its own print.
     */
    @Test
    public void printsAPickedPhotoAsSideBySideStrips() throws Exception {
        MainActivity main = home();
        // Home tiles ignore a tap that comes within a second of the last one, so the test sleeps
        // 1.1 s before this tap.
        SystemClock.sleep(1100);
        tap(main, R.id.llOne_2);
        // The tile starts a picker for a result. It is checked to be ACTION_GET_CONTENT and
        // answered with the file URI built by picked: 300×200 with the top 100 rows black.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // a landscape photo, black above and white below
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked(300, 200, 100, Color.BLACK));
        PrintPhotoActivity photo = app.next(PrintPhotoActivity.class);
        AppDriver.waitFor(() -> ((ImageView) photo.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable);
        tap(photo, R.id.tvRotate);
        EditText strips = photo.findViewById(R.id.etCount);
        // A typed 0 is turned back into 1 straight away, so there is at least one strip; ivAdd
        // then makes two.
        strips.setText("0");
        assertEquals("1", strips.getText().toString());
        tap(photo, R.id.ivAdd);
        tap(photo, R.id.tvImprove);
        ((SeekBar) dialog(photo, R.id.sbLightness)).setProgress(60);
        tap(dialog(photo, R.id.ivYes));
        // On this screen the print dialog is behind toolbar image 0, not image 1 as on the text
        // screen.
        toolbar(photo, 0).performClick();
        tap(dialog(photo, R.id.tvPrint));
        // turned a quarter right, the black half is the right-hand strip; brightened, it prints grey
        Printer.Print left = nextPrint(0), right = nextPrint(1);
        // area counts every pixel of a strip 384 wide. The left strip must be under 2% dark. The
        // right one must be between 20% and 90% dark: grey, not solid black and not blank.
        int area = 384 * right.image.getHeight();
        assertTrue(right.image.getHeight() > 384 && ink(left) < area / 50 && ink(right) > area / 5 && ink(right) < area * 9 / 10);
    }

    /**
     * Adds a group and a site to the web tool, with empty names refused. It opens the site,
     * bookmarks it and prints the current page, then all pages. In managing mode it deletes the
     * site and then the group.
     */
    @Test
    public void printsAWebPageAndKeepsSitesInGroups() {
        PrintWebActivity web = open(home(), R.id.llTwo_3, PrintWebActivity.class);
        RecyclerView groups = web.findViewById(R.id.mRecyclerView);
        // Waits for the group list to load, using a group that is already there ("新闻").
        AppDriver.waitFor(() -> seek(groups, "新闻") != null);
        tap(seek(groups, "添加分组"));
        // With no name typed, OK only toasts and the dialog stays up; the same dialog then gets a
        // name.
        answerDialog(R.id.tvOk);
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("学习");
        answerDialog(R.id.tvOk);
        AppDriver.waitFor(() -> seek(groups, "学习") != null);
        // the group's last tile adds a site
        ViewGroup tiles = ((View) seek(groups, "学习").getParent().getParent()).findViewById(R.id.itemRecycler);
        tap(tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.ivItemImage));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etUrl)).setText(app.server.url() + "pages/recipe");
        answerDialog(R.id.tvOk);
        assertEquals("请输入网站名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etWebName)).setText("菜谱");
        answerDialog(R.id.tvOk);
        AppDriver.waitFor(() -> seek(groups, "菜谱") != null);

        tap(((View) seek(groups, "菜谱").getParent()).findViewById(R.id.ivItemImage));
        assertEquals(app.server.url() + "pages/recipe", ((EditText) web.findViewById(R.id.etAddress)).getText().toString());
        tap(web, R.id.civBookMark);
        answerDialog(R.id.tvOk);
        AppDriver.waitFor(() -> "书签添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The print popup offers the current page and then all pages. Each round waits for print i
        // and history page i + 1, so the second job starts only after the first is kept.
        int[] pages = {R.id.tvCurrPager, R.id.tvAllPager};
        for (int i = 0; i < pages.length; i++) {
            tap(web, R.id.civPrint);
            tap(shadowOf(ctx).getLatestPopupWindow().getContentView().findViewById(pages[i]));
            nextPrint(i);
            awaitHistory(i + 1);
        }
        // nextPrint does not consume, so prints 0 and 1 are read again: the all-pages print has
        // rows, and the current-page print is 384 wide.
        assertTrue(nextPrint(1).image.getHeight() > 0 && nextPrint(0).image.getWidth() == 384);
        tap(web, R.id.civBack);
        // After going back, a row of the list shows the page's full address.
        AppDriver.waitFor(() -> seek(groups, app.server.url() + "pages/recipe") != null);

        // 管理 turns on delete controls. civItemDelete on the site's row removes the site,
        // tvDeleteGroup on the group's row removes the group, and each delete is confirmed with
        // 确定.
        tap(seek(groups, "管理"));
        tap(((View) seek(groups, "菜谱").getParent()).findViewById(R.id.civItemDelete));
        answer("确定");
        AppDriver.waitFor(() -> seek(groups, "菜谱") == null);
        tap(((View) seek(groups, "学习").getParent()).findViewById(R.id.tvDeleteGroup));
        answer("确定");
        AppDriver.waitFor(() -> seek(groups, "学习") == null);
    }

    /**
     * On a phone-sized screen. The memo area is sized when the theme picture arrives, often before
     * the toolbar is laid out (height 0); at 846 dp it then still fits the drawing-cache limit.
     */
    @Test
    @Config(qualifiers = "w411dp-h846dp")
    public void printsAMemoOnATheme() {
        // Picks the third theme and types two lines on it. It prints once with the text and once
        // without; the typed version has more dark pixels. Leaving then asks for confirmation.
        PrintMemoActivity themes = open(home(), R.id.llOne_6, PrintMemoActivity.class);
        ((ViewPager) themes.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // The pager is zero-based and the counter one-based, so item 2 reads "3/".
        assertEquals("3/", ((TextView) themes.findViewById(R.id.tvCurrCount)).getText().toString());
        toolbar(themes, 0).performClick();
        MemoEditActivity memo = app.next(MemoEditActivity.class);
        EditText text = memo.findViewById(R.id.etTemp);
        text.setText("买牛奶");
        // civAddRow starts a new line. civSpace adds a character that civDelete takes away again,
        // so the text ends as the two lines joined by "\n".
        tap(memo, R.id.civAddRow);
        text.append("取快递");
        tap(memo, R.id.civSpace);
        tap(memo, R.id.civDelete);
        assertEquals("买牛奶\n取快递", text.getText().toString());
        toolbar(memo, 1).performClick();
        tap(dialog(memo, R.id.tvPrint));
        int typed = ink(nextPrint(0));
        awaitHistory(1);
        // the same theme without the text prints less ink: the print held the typed text
        text.setText("");
        toolbar(memo, 1).performClick();
        tap(dialog(memo, R.id.tvPrint));
        assertTrue(typed > ink(nextPrint(1)));
        awaitHistory(2);
        // Leaving the editor prompts first; confirming finishes the screen at once, with no wait
        // needed.
        memo.onBackPressed();
        answer("确定");
        assertTrue(memo.isFinishing());
    }

    @Test
    public void printsAToDoList() {
        // The to-do editor: the first civAddView with an empty line brings the list to two rows.
        // Each typed line adds one more, giving four.
        ToDoListActivity themes = open(home(), R.id.llTwo_1, ToDoListActivity.class);
        toolbar(themes, 0).performClick();
        ToDoListEditActivity edit = app.next(ToDoListEditActivity.class);
        EditText line = edit.findViewById(R.id.etContent);
        RecyclerView list = edit.findViewById(R.id.mRecyclerView);
        tap(edit, R.id.civAddView);
        assertEquals(2, list.getAdapter().getItemCount());
        for (String s : new String[]{"买菜", "洗衣服"}) {
            line.setText(s);
            tap(edit, R.id.civAddView);
        }
        // Tapping a row (the TextView's parent) selects it for editing. civAddView then replaces
        // that row instead of adding one, so the count stays at 4.
        tap((View) findText(list, "买菜").getParent());
        line.setText("买菜和水果");
        tap(edit, R.id.civAddView);
        AppDriver.waitFor(() -> findText(list, "买菜和水果") != null && list.getAdapter().getItemCount() == 4);
        toolbar(edit, 1).performClick();
        tap(dialog(edit, R.id.tvPrint));
        assertTrue(ink(nextPrint(0)) > 0);
        awaitHistory(1);
    }

    /**
     * Picks template 5 and fills in the card. A short phone number and a missing logo are each
     * refused. Logo and QR pictures are supplied, then the card is saved, checked on the server,
     * printed, renamed, moved to template 13 and deleted.
     */
    @Test
    public void makesEditsPrintsAndDeletesABusinessCard() throws Exception {
        PrintCardActivity cards = open(home(), R.id.llTwo_2, PrintCardActivity.class);
        // both the list and the empty view show until the (empty) list has come
        AppDriver.waitFor(() -> cards.findViewById(R.id.llContent).getVisibility() == View.GONE);
        toolbar(cards, 0).performClick();
        BusinessCardTemplateActivity templates = app.next(BusinessCardTemplateActivity.class);
        tap(templates, R.id.llCard_5);
        EditCardActivity edit = app.next(EditCardActivity.class);
        String[][] form = {{"etName", "张三"}, {"etPhone", "1390000"}, {"etEmail", "zhang@example.com"}, {"etQq", "10001"},
                {"etJobName", "经理"}, {"etCompanyName", "口袋科技"}, {"etCompanyEName", "Pocket Tech"}, {"etAddress", "北京"}};
        for (String[] f : form) {
            ((EditText) edit.findViewById(ctx.getResources().getIdentifier(f[0], "id", ctx.getPackageName()))).setText(f[1]);
        }
        tap(edit, R.id.tvOk);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.etPhone)).setText("13900000019");
        tap(edit, R.id.tvOk);
        assertEquals("请选择logo图", ShadowToast.getTextOfLatestToast());
        // ivLogo and ivQrCode each start a picker for a result. Each is answered with a 120×120
        // picture; rows equal to height fill all of it, red for the logo and black for the code.
        for (int id : new int[]{R.id.ivLogo, R.id.ivQrCode}) {
            tap(edit, id);
            shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    picked(120, 120, 120, id == R.id.ivLogo ? Color.RED : Color.BLACK));
        }
        tap(edit, R.id.tvOk);
        ViewGroup list = cards.findViewById(R.id.llContent);
        AppDriver.waitFor(() -> list.getVisibility() == View.VISIBLE && findText(list, "口袋科技") != null);
        // Saving closes both the editor and the template chooser, leaving the card list in front.
        assertTrue(edit.isFinishing() && templates.isFinishing());
        // Reads the card back from the server with the login token: module 5 matches llCard_5, and
        // the logo was stored as a .png.
        JsonObject card = app.post("api/Card/cardList", SPManager.getUserInfo().getToken(), "page", "1", "pageSize", "10")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(5, card.get("module").getAsInt());
        assertTrue(card.get("logo").getAsString().endsWith(".png"));

        tap(list.getChildAt(0));
        CardPreWatchActivity shown = app.next(CardPreWatchActivity.class);
        // After llRotate, the printed card is taller than it is wide.
        tap(shown, R.id.llRotate);
        tap(shown, R.id.llPrint);
        tap(dialog(shown, R.id.tvPrint));
        Printer.Print print = nextPrint(0);
        assertTrue(ink(print) > 0 && print.image.getHeight() > print.image.getWidth());
        tap(shown, R.id.llEdit);
        // The llEdit popup offers tvCardEdit, which edits the fields, and tvCardChange, which
        // picks a new template. After the rename, the preview has closed and the list shows the
        // new name.
        tap(shadowOf(ctx).getLatestPopupWindow().getContentView().findViewById(R.id.tvCardEdit));
        EditCardActivity change = app.next(EditCardActivity.class);
        ((EditText) change.findViewById(R.id.etName)).setText("李四");
        tap(change, R.id.tvOk);
        AppDriver.waitFor(() -> findText(list, "李四") != null);
        assertTrue(shown.isFinishing());
        tap(list.getChildAt(0));
        tap(app.next(CardPreWatchActivity.class), R.id.llEdit);
        tap(shadowOf(ctx).getLatestPopupWindow().getContentView().findViewById(R.id.tvCardChange));
        tap(app.next(BusinessCardTemplateActivity.class), R.id.llCard_13);
        // A row built from template 13 contains an mRotateView, which marks the template change.
        AppDriver.waitFor(() -> list.getChildAt(0).findViewById(R.id.mRotateView) != null);
        tap(list.getChildAt(0));
        CardPreWatchActivity again = app.next(CardPreWatchActivity.class);
        tap(again, R.id.llDelete);
        answer("确定");
        AppDriver.waitFor(() -> cards.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertTrue(again.isFinishing());
    }

    // ---- helpers ----

    /**
     * Logs in on a phone that added the printer earlier: the server lists it and the phone remembers
     * it, so the main screen reconnects to it.
     */
    private MainActivity home() {
        // Records the printer on the server for this account, with its serial, name and MAC, a
        // close time of 30 and more. SPManager keeps the same name and MAC.
        app.call(PHONE, PWD, "api/Device/deviceAdd", "number", printer.getSerial(), "name", printer.getName(), "mac", MAC,
                "version", "U1-V2.03", "close_time", "30", "energy", "100", "checkName", "1");
        SPManager.setMacBean(new DeviceBean(printer.getName(), MAC));
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), PHONE, PWD);
        MainActivity main = app.next(MainActivity.class);
        // Returns only once SPManager reports a connection, so every test starts with the printer
        // linked.
        AppDriver.waitFor(SPManager::getIsConnect);
        return main;
    }

    /** A tile of the home tab's pages; they take a tap only a second after the last one. */
    private <T extends Activity> T open(Activity main, int tile, Class<T> cls) {
        // Sleeps past the one-second guard between home-tile taps before tapping.
        SystemClock.sleep(1100);
        tap(main, tile);
        return app.next(cls);
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void tap(View v) {
        // The assertion fails when the view has no click listener. The always-true wait is the
        // settle step taken after each tap.
        assertTrue(v.performClick());
        AppDriver.waitFor(() -> true);
    }

    /** The i-th image on the right of the screen's toolbar. */
    private static View toolbar(Activity a, int i) {
        // The toolbar keeps its right-hand images in the private field mRight, so they are read by
        // reflection. A failed lookup becomes an AssertionError.
        View bar = first(a.getWindow().getDecorView(), v -> v instanceof BaseToolbar);
        try {
            java.lang.reflect.Field f = BaseToolbar.class.getDeclaredField("mRight");
            f.setAccessible(true);
            return ((ViewGroup) f.get(bar)).getChildAt(i);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, parent before children: it returns v itself when it matches, the first match
     * among its descendants, or null.
     */
    private static View first(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** A view of the DialogPlus the screen shows last (it sits on top of the screen's content). */
    private static View dialog(Activity a, int id) {
        // DialogPlus adds its view as the last child of android.R.id.content, so the search starts
        // from that child.
        ViewGroup content = a.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        return top.findViewById(id);
    }

    /** Taps a button of the dialog shown last. */
    private static void answerDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Taps the button of the prompt shown last. */
    private static void answer(String label) {
        // Searches the latest dialog's whole window for a TextView whose text equals label and
        // taps it.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView b = findText(d.getWindow().getDecorView(), label);
        tap(b);
    }

    /** Scrolls the list until a row shows the text. */
    private static TextView seek(RecyclerView list, String text) {
        // Scrolls to each position in turn so rows off screen get bound. It gives the first match,
        // or null after every position has been tried, which is how the tests wait for a deletion.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppDriver.waitFor(() -> true);
            TextView t = findText(list, text);
            if (t != null) return t;
        }
        return null;
    }

    private static TextView findText(View root, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too.
        return (TextView) first(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** A picture in the phone's storage, as the picker hands it back: the upper rows in one colour, the rest white. */
    private Intent picked(int width, int height, int rows, int color) throws java.io.IOException {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The background is white and the top rows are painted in color; with rows equal to height
        // the whole picture is one colour.
        b.eraseColor(Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        new android.graphics.Canvas(b).drawRect(0, 0, width, rows, paint);
        // Written as a PNG in the cache directory and handed back as a file URI in the Intent's
        // data. PNG is lossless, so the quality value of 100 has no effect.
        File file = File.createTempFile("picked", ".png", ctx.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private Printer.Print nextPrint(int seen) {
        // seen is the zero-based index of the print wanted. The wait ends once there are more than
        // seen prints. Nothing is removed, so the same index returns the same print again.
        AppDriver.waitFor(() -> printer.prints().size() > seen);
        return printer.prints().get(seen);
    }

    /**
     * Waits until the print history holds this many pages. The screen shoots and keeps each page
     * on a thread of its own, which must not outlive the step.
     */
    private static void awaitHistory(int pages) {
        AppDriver.waitFor(() -> {
            String history = SPManager.getHistoryDraftList2();
            // Counts occurrences of the "bitmapStr" key in the saved history string. A limit of -1
            // keeps trailing empty pieces, so k occurrences always give k + 1 pieces. For example,
            // a history with one entry splits into 2 pieces, and 2 − 1 = 1 page.
            return history != null && history.split("\"bitmapStr\"", -1).length - 1 == pages;
        });
    }

    /**
     * Counts pixels whose grey value from Printer.Print.grey is below 128, taken as dark.
     */
    private static int ink(Printer.Print p) {
        int n = 0;
        for (int y = 0; y < p.image.getHeight(); y++)
            for (int x = 0; x < p.image.getWidth(); x++) if (p.grey(x, y) < 128) n++;
        return n;
    }
}
