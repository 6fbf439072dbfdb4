/*
 * Drives the app's wrong-answer screens end to end under Robolectric, against the server AppDriver
 * exposes and with a printer attached at MAC. Each test starts with home(), which logs in through
 * the backend API to get a token, registers the printer as a device, then launches the splash
 * screen and logs in through the UI so the main screen reconnects. From there the helpers
 * photograph a question by answering the picker with a rendered PNG, then tap through search, save
 * and delete. Results are checked on screen and by reading back through api(), which fails the
 * test on any response code other than 1.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrozo.connect.BluetoothAPI;
import com.google.gson.Gson;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.network.AFTRetrofitClient;
import com.rj.xbyang.ui.activity.CreateSubjectActivity;
import com.rj.xbyang.ui.activity.ErrorSubjectActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.MistakesActivity;
import com.rj.xbyang.ui.activity.ShowAnswerActivity;
import com.rj.xbyang.ui.activity.SubjectImaeEditActivity;
import com.rj.xbyang.ui.activity.SubjectSearchActivity;
import com.rj.xbyang.ui.fragment.SubjectTwoFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wrong-answer book (收集错题) and the photo answer search, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MistakeJobsTest {
    /**
     * Account and printer address shared by setUp, home() and api(); MAC is both where the printer
     * is attached and the address registered for the device.
     */
    private static final String PHONE = "13900000016", PWD = "secret16", MAC = "00:15:83:D6:FD:16";
    private Application ctx;
    private AppDriver app;
    private Printer printer;
    /**
     * Null until home() logs in; while it is null, api() sends no token header.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        app = new AppDriver(0, false);
        // the answer search client keeps its Retrofit (and so the server's address) between tests
        AFTRetrofitClient.retrofit = null;
        // The account must exist before home() calls the login API with it.
        app.register(PHONE, PWD);
        // The same printer is registered as a device in home() and has its prints read by the
        // tests.
        printer = PrinterStandIn.attach(MAC).printer();
        // Granted up front so no permission prompt stands between a tap and the camera or picker
        // it starts.
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Closes the Bluetooth link before detaching the printer and stopping the app, so the next
        // test starts with no open device.
        BluetoothAPI.getInstance(ctx).CloseDevice();
        PrinterStandIn.detach();
        app.stop();
    }

    @Test
    public void photographsAQuestionFindsItsAnswerAndPrintsIt() throws Exception {
        // Two lines, so picture() renders a 560 x 188 PNG (60 + 64 * 2 high).
        SubjectSearchActivity search = photograph(errorSubject(home()), "What is the capital", "of France?");
        tap(search.findViewById(R.id.tvSearch));
        ShowAnswerActivity answer = app.next(ShowAnswerActivity.class);
        assertTrue(shown(answer).contains("巴黎（Paris）"));

        // The toolbar's right-hand clickable image opens a dialog that is added as the last child
        // of the content frame, which is where its print button is then looked up.
        tap(clickableImage(answer.mBaseToolbar));
        ViewGroup content = answer.findViewById(android.R.id.content);
        tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tvPrint));
        // Printing finishes off the tap, so the test waits until the printer has recorded exactly
        // one print.
        AppDriver.waitFor(() -> printer.prints().size() == 1);

        // 下一步: back to the wrong-answer book for the next question
        tap(answer.findViewById(R.id.tvNext));
        // Both the answer screen and the search screen under it close.
        assertTrue(answer.isFinishing() && search.isFinishing());
    }

    @Test
    public void addsASubjectWithAnIconAndSavesTheQuestionUnderIt() throws Exception {
        // Saving while the account has no subject yet is refused with a toast.
        SubjectSearchActivity search = photograph(errorSubject(home()), "Solve for x:", "2x + 6 = 10");
        tap(search.findViewById(R.id.tvSave));
        AppDriver.waitFor(() -> "请先添加科目".equals(ShadowToast.getTextOfLatestToast()));

        tap(search.findViewById(R.id.tvAddSubject));
        CreateSubjectActivity create = app.next(CreateSubjectActivity.class);
        tap(create.findViewById(R.id.tvSave));
        // An empty name is checked before the icon, so the two toasts come in this order.
        assertEquals("请输入科目名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.etName)).setText("数学");
        tap(create.findViewById(R.id.tvSave));
        assertEquals("请选择科目图标", ShadowToast.getTextOfLatestToast());
        ViewPager pages = create.findViewById(R.id.mViewPager);
        // The icons sit on the pager's second page; its SubjectTwoFragment is found among the
        // screen's fragments, and its list is used only once three rows are laid out and shown.
        pages.setCurrentItem(1, false);
        RecyclerView icons = create.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SubjectTwoFragment)
                .findFirst().get().getView().findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> icons.getChildCount() == 3 && icons.isShown());
        tap(icons.getChildAt(1));
        tap(create.findViewById(R.id.tvSave));
        AppDriver.waitFor(create::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.etRemark)).setText("移项");
        tap(search.findViewById(R.id.tvSave));
        // Saving with a subject on the account opens the subject popup instead of the toast.
        choose("数学");
        AppDriver.waitFor(() -> "已加入错题本".equals(ShadowToast.getTextOfLatestToast()));
        // With one subject on the account, entry 0 is the new one; the server keeps its icon as a
        // file under its own URL.
        Map<?, ?> subject = (Map<?, ?>) ((List<?>) api("api/Mistake/subjectList")).get(0);
        assertEquals(app.server.url() + "files/subject_icon_11.png", subject.get("icon"));
        // subject_id 0 lists mistakes across all subjects, as the last test's count of 2, after
        // deleting one maths entry out of three, also shows.
        Map<?, ?> mistake = (Map<?, ?>) ((List<?>) api("api/Mistake/mistakeList", "subject_id", 0)).get(0);
        assertEquals("[数学, 移项]", List.of(mistake.get("name"), mistake.get("remark")).toString());
        assertTrue(((String) mistake.get("image")).startsWith(app.server.url() + "files/"));
    }

    @Test
    public void browsesFiltersDeletesAndSearchesAMistakeAgain() throws Exception {
        ErrorSubjectActivity book = errorSubject(home());
        // Made through the API as the logged-in user, so the book screen's lists pick them up;
        // mistake() uses each question as its remark.
        int maths = subject("数学", 1), english = subject("英语", 2);
        mistake(maths, "The quick brown fox");
        mistake(maths, "Solve for x");
        mistake(english, "What is the past tense of go?");
        tap(book.findViewById(R.id.llIcon_2));
        MistakesActivity mistakes = app.next(MistakesActivity.class);
        RecyclerView list = mistakes.findViewById(R.id.mRecyclerView);
        // Unfiltered at first, so all three entries of both subjects are listed.
        AppDriver.waitFor(() -> data(list).size() == 3);

        tap(mistakes.findViewById(R.id.tvSelectSubject));
        choose("数学");
        AppDriver.waitFor(() -> data(list).size() == 2);
        // Row 0 is the later of the two maths entries, shown as the subject name with its remark
        // in brackets.
        assertEquals("数学(Solve for x)", text(row(list, 0), R.id.tvNameAndRemark));
        tap(mistakes.findViewById(R.id.tvEdit));
        tap(mistakes.findViewById(R.id.tvDelete));
        // Delete with nothing ticked is refused with a toast before any dialog.
        assertEquals("请选择删除的题目", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0).findViewById(R.id.rlCheckBox));
        tap(mistakes.findViewById(R.id.tvDelete));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        AppDriver.waitFor(() -> data(list).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server still holds the other maths entry and the English one.
        assertEquals(2, ((List<?>) api("api/Mistake/mistakeList", "subject_id", 0)).size());

        // A second tap on tvEdit leaves edit mode, after which a row tap opens the search screen
        // for that entry rather than ticking it.
        tap(mistakes.findViewById(R.id.tvEdit));
        tap(row(list, 0));
        SubjectSearchActivity search = app.next(SubjectSearchActivity.class);
        tap(search.findViewById(R.id.tvSearch));
        assertEquals("未找到答案", shown(app.next(ShowAnswerActivity.class)));
    }

    // ---- the user's way in

    /** Logs in on a phone that added the printer earlier, so the main screen reconnects to it. */
    private MainActivity home() throws IOException {
        // The API login sets token for deviceAdd and every later api() call; the UI login below is
        // separate.
        token = (String) ((Map<?, ?>) api("api/Login/login", "account", PHONE, "password", PWD)).get("token");
        api("api/Device/deviceAdd", "number", printer.getSerial(), "name", printer.getName(), "mac", MAC,
                "version", "U1-V2.03", "close_time", "30", "energy", "100");
        // Stores the printer as the last used device and skips the guide, so the main screen tries
        // to reconnect and the splash screen goes on to login.
        SPManager.setMacBean(new DeviceBean(printer.getName(), MAC));
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), PHONE, PWD);
        MainActivity main = app.next(MainActivity.class);
        // Returns only once the reconnect has set the connected flag.
        AppDriver.waitFor(SPManager::getIsConnect);
        return main;
    }

    /** The 收集错题 tile of the home tab (tiles take a tap only a second after the last one). */
    private ErrorSubjectActivity errorSubject(MainActivity main) {
        // 1100 ms is just past that one-second gap.
        SystemClock.sleep(1100);
        tap(main.findViewById(R.id.llOne_1));
        return app.next(ErrorSubjectActivity.class);
    }

    /** 拍照录入: a picture of the question's lines, cropped as it is. */
    private SubjectSearchActivity photograph(ErrorSubjectActivity book, String... lines) throws IOException {
        // llIcon_1 starts the picker for a result; the same start also sits in the application's
        // started-activity queue and is taken out of it here.
        tap(book.findViewById(R.id.llIcon_1));
        ShadowActivity.IntentForResult pick = shadowOf(book).getNextStartedActivityForResult();
        shadowOf(ctx).getNextStartedActivity();
        File file = new File(ctx.getCacheDir(), "question.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture(lines));
        }
        // Answers the picker with a file URI to the rendered PNG, which opens the crop screen.
        shadowOf(book).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        SubjectImaeEditActivity edit = app.next(SubjectImaeEditActivity.class);
        CropOverlayView crop = edit.findViewById(R.id.mCropView);
        // The crop box has width only once the picture is laid out, and tvCrop is tapped only
        // after that.
        AppDriver.waitFor(() -> crop.getCropRect().width() > 0);
        tap(edit.findViewById(R.id.tvCrop));
        SubjectSearchActivity search = app.next(SubjectSearchActivity.class);
        assertTrue(((ImageView) search.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable);
        return search;
    }

    private static byte[] picture(String... lines) {
        // 60 px plus 64 per line; baselines sit at 80 + 64 * i, so two lines of 48 px text land at
        // 80 and 144, 44 px above the bottom edge.
        Bitmap b = Bitmap.createBitmap(560, 60 + 64 * lines.length, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < lines.length; i++) new Canvas(b).drawText(lines[i], 20, 80 + 64 * i, paint);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the pixels.
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The page the answer screen loaded. */
    private static String shown(ShowAnswerActivity answer) {
        // The WebView is the first child of the mWebView container; its Robolectric shadow keeps
        // the data of the last loadDataWithBaseURL call.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) answer.findViewById(R.id.mWebView)).getChildAt(0);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the subject of the subject popup that shows the given name. */
    private void choose(String name) {
        // Waits until a popup exists and is showing, since the subject list appears after the tap
        // returns.
        AppDriver.waitFor(() -> shadowOf(ctx).getLatestPopupWindow() != null && shadowOf(ctx).getLatestPopupWindow().isShowing());
        RecyclerView subjects = shadowOf(ctx).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        // Compares each row's tvName against the name; when no row matches, the loop ends in an
        // AssertionError.
        for (int i = 0; i < data(subjects).size(); i++) {
            if (name.equals(text(row(subjects, i), R.id.tvName))) {
                tap(row(subjects, i));
                return;
            }
        }
        throw new AssertionError("no subject " + name);
    }

    /**
     * performClick returns false when no click listener ran, so a tap on a dead view fails the
     * test; the wait afterwards lets the main looper run queued work.
     */
    private static void tap(View v) {
        assertTrue(v.performClick());
        AppDriver.waitFor(() -> true);
    }

    private static List<?> data(RecyclerView list) {
        // The adapter's whole data list, not only the rows laid out on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the row at that adapter position is bound, since lists fill after layout.
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View findText(View v, String text) {
        // Depth-first, parent before children; returns the first TextView whose characters match,
        // or null, and contentEquals lets styled text match too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The last image with a tap action in a view tree (a toolbar's right-hand icon). */
    private static View clickableImage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        // Walks children from last to first, so the last clickable image in the tree wins; for a
        // plain View the loop starts at -1 and does not run.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = clickableImage(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    // ---- earlier entries, made through the backend as the user

    private int subject(String name, int iconId) throws IOException {
        // Takes the last entry of the list as the new subject; Gson reads JSON numbers as Double,
        // hence the Number cast.
        api("api/Mistake/subjectAdd", "name", name, "icon_id", iconId);
        List<?> all = (List<?>) api("api/Mistake/subjectList");
        return ((Number) ((Map<?, ?>) all.get(all.size() - 1)).get("id")).intValue();
    }

    private void mistake(int subject, String question) throws IOException {
        // The PNG goes up as Base64 text; the URL the upload returns becomes the mistake's image.
        Map<?, ?> upload = (Map<?, ?>) api("api/Assistant/fileUpload", "content", Base64.getEncoder().encodeToString(picture(question)));
        api("api/Mistake/mistakeAdd", "subject_id", subject, "remark", question, "image", upload.get("url"));
    }

    private Object api(String path, Object... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds alternating keys and values; values pass through String.valueOf, so 0 becomes
        // "0", and an odd length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) form.add((String) kv[i], String.valueOf(kv[i + 1]));
        Request.Builder request = new Request.Builder().url(app.server.url() + path).post(form.build());
        if (token != null) request.header("token", token);
        // try-with-resources closes the response once its body has been read.
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            Map<?, ?> body = new Gson().fromJson(r.body().string(), Map.class);
            // The whole body is the assertion message, so a failing call shows what the server
            // sent.
            assertEquals(body.toString(), 1, ((Number) body.get("code")).intValue());
            return body.get("data");
        }
    }
}
