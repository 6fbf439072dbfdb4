package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garrozo.connect.BluetoothAPI;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.ui.activity.E2CActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.SubjectImaeEditActivity;
import com.rj.xbyang.ui.activity.TranslationActivity;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.CropOverlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dictionary (PageOne 英汉互译), translating typed text, and translating a photo's text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TranslationJobsTest {
    private static final String PHONE = "13900000025", PWD = "secret25", MAC = "00:15:83:D6:FD:25";
    private Application ctx;
    private AppDriver app;
    private Printer printer;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Port 0 lets AppDriver take a free port, as RunApp does by default.
        app = new AppDriver(0, false);
        app.register(PHONE, PWD);
        // The returned Printer collects every job the app sends in prints(); its serial and name
        // also go into the deviceAdd call in home().
        printer = PrinterStandIn.attach(MAC).printer();
        // Granted up front so the permission checks of the screens under test pass without a
        // prompt.
        shadowOf(ctx).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        BluetoothAPI.getInstance(ctx).CloseDevice();
        PrinterStandIn.detach();
        app.stop();
    }

    @Test
    public void looksUpAWordHearsItPrintsItAndKeepsTheHistory() throws Exception {
        MainActivity main = home();
        TranslationActivity t = open(main);
        EditText input = t.findViewById(R.id.etContent);
        // Searching with an empty box must only raise a toast; the latest dialog is checked not to
        // be showing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入翻译内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Typing alone, with no search action, fills the suggestion list from the backend, so the
        // wait polls until it is visible and has a row.
        input.setText("app");
        RecyclerView suggestions = t.findViewById(R.id.lxRecycler);
        AppDriver.waitFor(() -> suggestions.isShown() && suggestions.getChildCount() > 0);
        assertEquals("n. 苹果；苹果树", text(suggestions.getChildAt(0), R.id.tvText2));
        tap(suggestions.getChildAt(0));
        TextView word = t.findViewById(R.id.tvWord);
        AppDriver.waitFor(() -> word.isShown() && "apple".contentEquals(word.getText()));
        assertEquals("英[ˈæpl]", text(t.getWindow().getDecorView(), R.id.tvEnglishFY));
        assertEquals("美[ˈæpəl]", text(t.getWindow().getDecorView(), R.id.tvUSAFY));
        // llDMC holds the meanings as TextViews; the first one's text has no space after "n.",
        // unlike the suggestion row above.
        assertEquals("n.苹果；苹果树", ((TextView) ((ViewGroup) t.findViewById(R.id.llDMC)).getChildAt(0)).getText().toString());
        RecyclerView examples = t.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> examples.getChildCount() == 1);
        assertEquals("An apple a day keeps the doctor away.", text(examples.getChildAt(0), R.id.tvText1));
        assertEquals(View.GONE, suggestions.getVisibility());

        // the American pronunciation plays from the dictionary's audio file
        String us = app.server.url() + "files/pron_apple_2.wav";
        // Registers a 100 ms clip with no preparation delay for this URL, so the shadow player
        // knows the source and can be prepared and started.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(us), new ShadowMediaPlayer.MediaInfo(100, 0));
        tap(t.findViewById(R.id.civUSATalk));
        // mMediaPlayer is private, so it is read by reflection to check which URL the tap gave it
        // and that it reached STARTED.
        Field f = TranslationActivity.class.getDeclaredField("mMediaPlayer");
        f.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) f.get(t));
        assertEquals(DataSource.toDataSource(us), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(us).build()).execute()) {
            assertTrue(r.body().string().startsWith("RIFF"));
        }

        // The print icon opens a DialogPlus; dialog() finds its print button in the view added
        // last to the content.
        tap(t.findViewById(R.id.ivPrint));
        tap(dialog(t, R.id.tvPrint));
        AppDriver.waitFor(() -> printer.prints().size() == 1);
        // At least one pixel darker than mid-grey means the print carries drawn content, not a
        // blank page.
        assertTrue(ink(printer.prints().get(0)) > 0);

        // back later: the word is in the history; a tap on it looks it up again; then it is cleared
        tap(t.findViewById(R.id.ivBack));
        // Reopening the screen must show "apple" as the first history tag.
        TranslationActivity again = open(main);
        ViewGroup tags = again.findViewById(R.id.mFlexboxLayout);
        assertEquals("apple", ((TextView) tags.getChildAt(0)).getText().toString());
        tap(tags.getChildAt(0));
        TextView word2 = again.findViewById(R.id.tvWord);
        AppDriver.waitFor(() -> word2.isShown() && "apple".contentEquals(word2.getText()));
        // Clearing asks for confirmation; the 确定 button is found by its text in the latest dialog,
        // and the same tags view is then expected to be empty.
        tap(again.findViewById(R.id.ivClearHistory));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void aPhraseTheDictionaryLacksIsTranslatedAndSoIsTypedText() {
        TranslationActivity t = open(home());
        EditText input = t.findViewById(R.id.etContent);
        // This phrase is not a dictionary entry, so the search opens E2CActivity, which shows its
        // translation.
        input.setText("good morning");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        E2CActivity e2c = app.next(E2CActivity.class);
        TextView result = e2c.findViewById(R.id.tvResult);
        AppDriver.waitFor(() -> "早上好".contentEquals(result.getText()));

        EditText text = e2c.findViewById(R.id.etContent);
        // An empty box must be refused with a toast before anything is translated.
        text.setText("");
        tap(e2c.findViewById(R.id.tvTranslate));
        assertEquals("请输入要翻译的内容", ShadowToast.getTextOfLatestToast());
        // Two lines are translated and the result keeps the line break between them.
        text.setText("I like the cat\nThank you!");
        tap(e2c.findViewById(R.id.tvTranslate));
        AppDriver.waitFor(() -> "我喜欢这猫\n谢谢你".contentEquals(result.getText()));
    }

    @Test
    public void translatesTheTextOfACroppedPhoto() throws Exception {
        TranslationActivity t = open(home());
        tap(t.findViewById(R.id.llOpenImage));
        // The open-image tile starts a content picker for a result; the test answers it itself
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Takes the picker's start off the application's list of started activities as well, so it
        // is not taken for the next screen.
        shadowOf(ctx).getNextStartedActivity();
        // A 480x160 white image with "Good morning" in 64 px text, saved as PNG in the cache,
        // gives the text reader something to read; its file URI goes back as the picker's result.
        Bitmap photo = Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        new Canvas(photo).drawText("Good morning", 30, 100, paint);
        File file = new File(ctx.getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(t).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        SubjectImaeEditActivity edit = app.next(SubjectImaeEditActivity.class);
        CropOverlayView crop = edit.findViewById(R.id.mCropView);
        // Cropping waits until the overlay has laid out a non-empty rectangle.
        AppDriver.waitFor(() -> crop.getCropRect().width() > 0);
        tap(edit.findViewById(R.id.tvCrop));
        E2CActivity e2c = app.next(E2CActivity.class);
        TextView read = e2c.findViewById(R.id.etContent), result = e2c.findViewById(R.id.tvResult);
        // The recognised text lands in etContent and its translation in tvResult; waiting on the
        // result means both are filled.
        AppDriver.waitFor(() -> result.length() > 0);
        assertEquals("Good morning", read.getText().toString());
        assertEquals("早上好", result.getText().toString());
    }

    /** Logs in on a phone that added the printer earlier, so the main screen reconnects to it. */
    private MainActivity home() {
        // deviceAdd records the printer under this account, and SPManager saves it as the
        // remembered device with the guide marked seen, so the splash screen goes straight to
        // login and the main screen connects; home() returns once getIsConnect is true.
        app.call(PHONE, PWD, "api/Device/deviceAdd", "number", printer.getSerial(), "name", printer.getName(),
                "mac", MAC, "version", "U1-V2.03", "close_time", "30", "energy", "100");
        SPManager.setMacBean(new DeviceBean(printer.getName(), MAC));
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), PHONE, PWD);
        MainActivity main = app.next(MainActivity.class);
        AppDriver.waitFor(SPManager::getIsConnect);
        return main;
    }

    /** The 英汉互译 tile of the home tab (tiles take a tap only a second after the last one). */
    private TranslationActivity open(MainActivity main) {
        // Waits 1.1 s, just past the one-second gap the tiles need between taps, so a second
        // open() in the same test is not ignored.
        SystemClock.sleep(1100);
        tap(main.findViewById(R.id.llOne_5));
        return app.next(TranslationActivity.class);
    }

    private static void tap(View v) {
        // performClick returns true only when a click listener ran, so a tap on a view without one
        // fails the test here.
        assertTrue(v.performClick());
        AppDriver.waitFor(() -> true);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree; returns the first TextView whose text equals the given
     * string, or null if there is none.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A view of the DialogPlus the screen shows last (it sits on top of the screen's content). */
    private static View dialog(Activity a, int id) {
        // The DialogPlus is taken to be the content view's last child, as it is added on top of
        // the screen's own content.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    /**
     * Scans every pixel of the print and counts those with grey below 128, for example 0 for an
     * all-white page.
     */
    private static int ink(Printer.Print p) {
        int n = 0;
        for (int y = 0; y < p.image.getHeight(); y++)
            for (int x = 0; x < p.image.getWidth(); x++) if (p.grey(x, y) < 128) n++;
        return n;
    }
}
