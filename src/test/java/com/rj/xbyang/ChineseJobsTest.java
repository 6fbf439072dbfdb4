/*
 * Robolectric tests drive the app's Chinese character screens the way a user would, by tapping
 * real views. Before each test, setUp registers the account, and each test then logs in through
 * the splash and login screens. The first test covers search input checks, the detail screen's
 * strokes, pinyin, speech and history tags. The second matches all 32 basic stroke rows against
 * the stroke database, and the third prints a practice sheet to the printer attached at MAC and
 * inspects its pixels. Helpers follow each tap with AppDriver.waitFor and read texts and grid
 * contents from the view tree, while tearDown closes the Bluetooth device, detaches the printer
 * and stops the driver.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrozo.connect.BluetoothAPI;
import com.rj.xbyang.adapter.ChineseStrokesAdapter;
import com.rj.xbyang.app.App;
import com.rj.xbyang.ui.activity.ChineseSearchActivity;
import com.rj.xbyang.ui.activity.ChineseStrokesActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.StudyChineseActivity;
import com.rj.xbyang.ui.activity.StudyChineseDetailActivity;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.BaseRVAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static com.rj.xbyang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chinese characters: stroke order of up to five characters, the 32 basic strokes, a practice sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChineseJobsTest {
    /**
     * PHONE and PWD are registered in setUp and reused by logIn. MAC is both where the printer is
     * attached and what PrintTest opens.
     */
    private static final String PHONE = "13900000170", PWD = "secret17", MAC = "00:15:83:D6:FD:81";
    private Application ctx;
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The guide flag is cleared after registering and before any screen launches, so each test
        // starts with it off.
        ctx = RuntimeEnvironment.getApplication();
        app = new AppDriver(0, false);
        app.register(PHONE, PWD);
        SPManager.setIsShowGuide(false);
    }

    @After
    public void tearDown() {
        // The BluetoothAPI device opened by the print test is closed before the printer is
        // detached and the driver stopped, so no connection carries into the next test.
        BluetoothAPI.getInstance(ctx).CloseDevice();
        PrinterStandIn.detach();
        app.stop();
    }

    @Test
    public void looksUpCharactersWithStrokesPinyinSpeechAndHistory() {
        ChineseSearchActivity search = search(logIn());
        EditText input = search.findViewById(R.id.etContent);
        // The toast count is taken before two bad searches: an empty field and "大a" with a Latin
        // letter. Each must add exactly one toast, hence toasts + 2, and the latest must be the
        // prompt to enter Chinese characters.
        int toasts = ShadowToast.shownToastCount();
        tap(search.findViewById(R.id.tvSearch));
        input.setText("大a");
        tap(search.findViewById(R.id.tvSearch));
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("请输入汉字", ShadowToast.getTextOfLatestToast());
        // five characters at most: the sixth is not taken
        input.setText("大山龙一十八");
        tap(search.findViewById(R.id.tvSearch));
        StudyChineseDetailActivity detail = app.next(StudyChineseDetailActivity.class);
        // tvChinese5 is the fifth and last character slot, and it holds 十, so 八, typed sixth, was
        // dropped.
        assertEquals("十", text(detail, R.id.tvChinese5));
        // the strokes and the stroke animation are looked up apart: both must come in
        waitFor(() -> "笔画:3画".equals(text(detail, R.id.tvChineseCount)) && spells(detail).size() == 3
                && detail.findViewById(R.id.rlLayout_2).getVisibility() == View.VISIBLE);
        // These are the three strokes of 大 in order, which is why the wait above looks for exactly
        // three names.
        assertEquals(Arrays.asList("横", "撇", "捺"), spells(detail));
        assertEquals("da", text(detail, R.id.tvPinYin));
        // 龙 is not in the stroke database
        tap(detail.findViewById(R.id.tvChinese3));
        // The missing-data toast comes asynchronously, so waitFor polls for it; the stroke panel
        // llLayout_1 is then hidden.
        waitFor(() -> "很遗憾,没有查到笔画数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.llLayout_1).getVisibility());
        tap(detail.findViewById(R.id.tvChinese2));
        // Tapping 山 must both change the pinyin and show the stroke panel again; waiting on only
        // one could read the other stale.
        waitFor(() -> "shan".equals(text(detail, R.id.tvPinYin)) && detail.findViewById(R.id.llLayout_1).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("竖", "竖折", "竖"), spells(detail));

        // speech asks for the microphone permission first, then speaks the chosen character
        tap(detail.findViewById(R.id.civTalk));
        // The first tap does not speak. Robolectric records the permission request as a started
        // activity, whose extra lists the requested names; only RECORD_AUDIO is expected.
        Intent ask = shadowOf(detail).getNextStartedActivity();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // Once granted, the same tap speaks instead of asking.
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(detail.findViewById(R.id.civTalk));
        // The spoken text is the selected character 山, not the first one, 大.
        assertEquals("山", spoken());

        // back on the search screen: the search is kept as a tag that searches again, until cleared
        tap(detail.findViewById(R.id.ivBack));
        assertTrue(detail.isFinishing());
        ViewGroup tags = search.findViewById(R.id.mFlexboxLayout);
        // The history tag holds the five characters kept from the search, not the six typed.
        assertEquals("大山龙一十", ((TextView) tags.getChildAt(0)).getText().toString());
        tap(tags.getChildAt(0));
        // The tag searches again and opens a new detail screen that starts with 大.
        assertEquals("大", text(app.next(StudyChineseDetailActivity.class), R.id.tvChinese1));
        tap(search.findViewById(R.id.ivClearHistory));
        // Clearing needs confirming in a dialog; findText walks the dialog's view tree for the
        // button labelled 确认.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertEquals(View.GONE, search.findViewById(R.id.llTagsHistory).getVisibility());
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void basicStrokesSpeakTheirNameAndOpenTheirExample() throws Exception {
        StudyChineseActivity study = study(logIn());
        tap(study.findViewById(R.id.llStrokes));
        ChineseStrokesActivity strokes = app.next(ChineseStrokesActivity.class);
        RecyclerView rows = strokes.findViewById(R.id.mRecyclerView);
        // The rows arrive asynchronously. The test waits for at least two because it reads index
        // 1, whose middle text is 横.
        waitFor(() -> rows.getChildCount() > 1);
        View row = rows.getChildAt(1);
        assertEquals("横", text(row, R.id.tvMiddleText));
        // The permission is granted before the first tap, so the speaker icon speaks at once.
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(row.findViewById(R.id.civmiddleTalk));
        assertEquals("横", spoken());
        // Tapping the row opens the detail screen on the row's example character, 大 for 横, with
        // its three strokes.
        tap(row);
        StudyChineseDetailActivity detail = app.next(StudyChineseDetailActivity.class);
        assertEquals("大", text(detail, R.id.tvChinese1));
        waitFor(() -> "笔画:3画".equals(text(detail, R.id.tvChineseCount)));

        // every row's example character is in the stroke database and holds the row's stroke
        ChineseStrokesAdapter adapter = (ChineseStrokesAdapter) rows.getAdapter();
        assertEquals(32, adapter.getData().size());
        // rightStrings is private and read by reflection; entry i is taken as the example for
        // adapter row i.
        Field f = ChineseStrokesActivity.class.getDeclaredField("rightStrings");
        f.setAccessible(true);
        String[] examples = (String[]) f.get(strokes);
        for (int i = 0; i < 32; i++) {
            // Each character of bihuaStep is one stroke and is mapped to its name through
            // App.sCharacterAndSpell; for 大 that gives [横, 撇, 捺], which contains the row's 横. A
            // failure message shows the example and its names.
            String step = OtherUtils.queryBihuaFromDb(ctx, examples[i]).bihuaStep;
            List<String> names = new ArrayList<>();
            for (char c : step.toCharArray()) {
                names.add(App.sCharacterAndSpell.get(String.valueOf(c)));
            }
            assertTrue(examples[i] + names, names.contains(adapter.getData().get(i).getMiddleString()));
        }
    }

    @Test
    public void printsAPracticeSheet() {
        // The printer is attached before logging in, so openDevice can find it at MAC.
        Printer printer = PrinterStandIn.attach(MAC).printer();
        MainActivity main = logIn();
        // The test requires openDevice to return 1000 and marks the connection in SPManager, so
        // the detail screen's print path sees a joined printer.
        assertEquals(1000, new PrintTest(main).openDevice(MAC));
        SPManager.setIsConnect(true);
        ChineseSearchActivity search = search(main);
        ((EditText) search.findViewById(R.id.etContent)).setText("中");
        tap(search.findViewById(R.id.tvSearch));
        StudyChineseDetailActivity detail = app.next(StudyChineseDetailActivity.class);
        // 中 has four strokes; the wait ensures the grid holds them before print mode is entered.
        waitFor(() -> "笔画:4画".equals(text(detail, R.id.tvChineseCount)));
        View bottom = detail.findViewById(R.id.llBottomLayout);
        assertEquals(View.GONE, bottom.getVisibility());

        // print mode: the grid filled up to whole rows of five, rows added and taken away
        tap(detail.findViewById(R.id.civPrinter));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Print mode pads the four cells to one whole row of five.
        assertEquals(5, cells(detail).size());
        // the blank cell added shows no stroke name
        waitFor(() -> spells(detail).size() == 5);
        assertEquals("", spells(detail).get(4));
        // At count 0 a subtraction removes nothing, leaving five cells. Add, add, subtract then
        // gives count 1 and 5 + 5 = 10 cells, so each counted row adds five cells.
        tap(detail.findViewById(R.id.civSub));
        assertEquals(5, cells(detail).size());
        tap(detail.findViewById(R.id.civAdd));
        tap(detail.findViewById(R.id.civAdd));
        tap(detail.findViewById(R.id.civSub));
        assertEquals("1", text(detail, R.id.etCount));
        assertEquals(10, cells(detail).size());
        // A second printer tap opens the print dialog, whose tvPrint is in the activity's window.
        tap(detail.findViewById(R.id.civPrinter));
        tap(detail.getWindow().getDecorView().findViewById(R.id.tvPrint));
        waitFor(() -> printer.prints().size() == 1);
        Printer.Print sheet = printer.prints().get(0);
        // two rows of five square cells, wider than high, with the strokes in ink
        assertTrue(sheet.image.getHeight() < sheet.image.getWidth() / 2);
        int ink = 0;
        for (int x = 0; x < sheet.image.getWidth(); x++) {
            for (int y = 0; y < sheet.image.getHeight(); y++) {
                // A pixel with grey below 128 counts as ink; the sheet needs more than 500 of
                // them, so it cannot be blank.
                ink += sheet.grey(x, y) < 128 ? 1 : 0;
            }
        }
        assertTrue(ink > 500);
        // Saving to the history is asynchronous and is checked only through the stored JSON text
        // containing a bitmapStr key.
        waitFor(() -> String.valueOf(SPManager.getHistoryDraftList2()).contains("bitmapStr"));

        // back leaves print mode first: the character's own strokes again
        tap(detail.findViewById(R.id.ivBack));
        assertEquals(View.GONE, bottom.getVisibility());
        // Leaving print mode restores the four strokes of 中 and resets the count to "0".
        assertEquals(4, cells(detail).size());
        assertEquals("0", text(detail, R.id.etCount));
    }

    // ---- helpers ----

    private MainActivity logIn() {
        // Launches the splash screen, logs in with the registered account and returns the home
        // screen that follows.
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), PHONE, PWD);
        return app.next(MainActivity.class);
    }

    /** 学汉字 on the home page (its entries take a tap only a second after the last). */
    private StudyChineseActivity study(MainActivity main) {
        SystemClock.sleep(1100);
        tap(main.findViewById(R.id.llOne_4));
        return app.next(StudyChineseActivity.class);
    }

    private ChineseSearchActivity search(MainActivity main) {
        // The search screen is reached through the study screen, so it inherits that screen's
        // one-second wait.
        tap(study(main).findViewById(R.id.llSearch));
        return app.next(ChineseSearchActivity.class);
    }

    /** The text spoken last, once the host's speech engine says it is ready. */
    private static String spoken() {
        // The newest TextToSpeech instance is the one the screen just created. Its listener is
        // called by hand with SUCCESS before the last spoken text is read.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    @SuppressWarnings("unchecked")
    private static List<String> cells(StudyChineseDetailActivity detail) {
        // Returns the adapter's data, one entry per cell including padding, whether or not a cell
        // is laid out; spells reads only attached child views.
        return ((BaseRVAdapter<String>) ((RecyclerView) detail.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
    }

    /** The stroke names under the grid's cells, in order. */
    private static List<String> spells(StudyChineseDetailActivity detail) {
        RecyclerView grid = detail.findViewById(R.id.mRecyclerView);
        List<String> names = new ArrayList<>();
        // Only attached children are read, which is why callers wait for their count before
        // comparing names.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.tvSpell));
        }
        return names;
    }

    private static String text(Object screen, int id) {
        // Accepts either a View or an Activity; for an Activity it searches the window's decor
        // view.
        View root = screen instanceof View ? (View) screen : ((android.app.Activity) screen).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View findText(View v, String text) {
        // A depth-first search that returns the first TextView whose text equals the string, or
        // null if none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    private static void tap(View v) {
        v.performClick();
        // waitFor is given a condition that holds at once, so the click's effects are read only
        // after waitFor returns.
        waitFor(() -> true);
    }
}
