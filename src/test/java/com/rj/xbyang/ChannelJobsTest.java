/*
 * Tests the channel (订阅号) features from the user's side. Each test first seeds data through direct
 * backend calls, made as a second account or through the operator paths under standin/. It then
 * logs in through the UI as ME, opens the Find tab and taps through lists, post details, search,
 * reporting, saving and printing, applying for a channel and composing a post. Each check compares
 * the views with what the backend reports afterwards. The UI helpers wait on RecyclerView adapter
 * data and laid-out view holders. api() posts form fields with an optional token and asserts a
 * success code of 1.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.ui.activity.AddSubscribeActivity;
import com.rj.xbyang.ui.activity.EditSubscribeActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.MySubscribeActivity;
import com.rj.xbyang.ui.activity.PreSubscribeActivity;
import com.rj.xbyang.ui.activity.ReportActivity;
import com.rj.xbyang.ui.activity.SubscribeDetailActivity;
import com.rj.xbyang.ui.activity.SubscribeHomeActivity;
import com.rj.xbyang.ui.activity.SubscribePrintActivity;
import com.rj.xbyang.ui.activity.SubscribeSearchActivity;
import com.rj.xbyang.ui.activity.SubscribeSearchShowActivity;
import com.rj.xbyang.ui.activity.SubscribesActivity;
import com.rj.xbyang.ui.fragment.AttentionFragment;
import com.rj.xbyang.ui.fragment.FindFragment;
import com.rj.xbyang.ui.fragment.SubscribeFragment;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;
import com.xiaopo.flying.sticker.ExcelSticker;
import com.xiaopo.flying.sticker.StickerView;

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
import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Channels (订阅号) and their posts on the Find tab, from the launcher, against the backend and printer stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class ChannelJobsTest {
    /**
     * ME logs in through the UI, and 13900000022 acts as the author. Both accounts share PWD.
     */
    private static final String ME = "13900000021", PWD = "secret1";
    private final Application context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    /**
     * The data of the author's login reply (token, user_id), passed to api() to create channels
     * and posts as that user.
     */
    private Map<?, ?> author;
    /**
     * PNG bytes of a 96x48 bitmap, uploaded as post images and as a channel logo. Its width and
     * byte length are checked again after the app or server hands the image back.
     */
    private byte[] picture;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        app.register(ME, PWD);
        app.register("13900000022", PWD);
        // The author logs in only through the backend. The UI session belongs to ME.
        author = login("13900000022");
        Bitmap b = Bitmap.createBitmap(96, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF000000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        picture = png.toByteArray();
    }

    @After
    public void tearDown() {
        // Runs after every test, including tests that never attached a printer.
        PrinterStandIn.detach();
        app.stop();
    }

    @Test
    public void browseByTagLikeSubscribeThenTheSubscribedFeed() throws Exception {
        // Three posts over two channels: two in the 美食 channel and one in 旅行. So the unfiltered
        // list has 3 rows and the 美食 filter leaves 2.
        int food = channel(author, "小厨房", "美食");
        publish(author, food);
        publish(author, channel(author, "去远方", "旅行"));
        publish(author, food);
        MainActivity main = logInAndOpenFind();
        View page = fragment(main, SubscribeFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(list).size() == 3);

        click(page.findViewById(R.id.civSort));
        choose("美食");
        AppDriver.waitFor(() -> data(list).size() == 2);
        assertEquals("美食", text(row(list, 1), R.id.tvTag));
        click(row(list, 0).findViewById(R.id.tvZan));
        AppDriver.waitFor(() -> "1".equals(text(row(list, 0), R.id.tvZan)));
        // The like is read back from the backend as the author, not from the view.
        assertEquals(1, num(post(author, post(list, 0).getId()).get("likes_num")));
        click(row(list, 0).findViewById(R.id.tvSubscribe));
        // Row 1 flips as well because subscribing is per channel and both rows belong to the food
        // channel.
        AppDriver.waitFor(() -> "取消订阅".equals(text(row(list, 1), R.id.tvSubscribe)));

        View find = fragment(main, FindFragment.class).getView();
        // The TabLayout's first child is its strip of tab views, and child 2 is the third tab, the
        // subscribed feed.
        click(((ViewGroup) ((ViewGroup) find.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(2));
        RecyclerView feed = fragment(main, AttentionFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(feed).size() == 2);
        // Only the subscribed channel's two posts appear, so the 旅行 post is left out.
        assertEquals(food, post(feed, 0).getSubscribe_id());
        assertEquals(food, post(feed, 1).getSubscribe_id());
    }

    @Test
    public void searchPostsByHotTagAndByKeyword() throws Exception {
        publish(author, channel(author, "小厨房", "烘焙"));
        publish(author, channel(author, "去远方", "旅行"));
        MainActivity main = logInAndOpenFind();
        click(fragment(main, SubscribeFragment.class).getView().findViewById(R.id.tvSearch));
        SubscribeSearchActivity search = app.next(SubscribeSearchActivity.class);
        FlexboxLayout chips = search.findViewById(R.id.mFlexboxLayout);
        // Waits for six hot-tag chips. The result-row assertion further down shows that the sixth
        // chip, tapped next, is 烘焙.
        AppDriver.waitFor(() -> chips.getChildCount() == 6);
        click(chips.getChildAt(5));
        SubscribeSearchShowActivity byTag = app.next(SubscribeSearchShowActivity.class);
        RecyclerView tagged = byTag.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(tagged).size() == 1);
        assertEquals("烘焙", text(row(tagged, 0), R.id.tvTag));

        // The search screen stays alive beneath the result screens, so its field can be edited and
        // searched again.
        EditText keyword = search.findViewById(R.id.etContent);
        keyword.setText("远方");
        click(search.findViewById(R.id.tvSearch));
        RecyclerView found = app.next(SubscribeSearchShowActivity.class).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(found).size() == 1);
        assertEquals("旅行", text(row(found, 0), R.id.tvTag));
        keyword.setText("");
        click(search.findViewById(R.id.tvSearch));
        // With an empty keyword, the search button closes the screen instead of opening results.
        assertTrue(search.isFinishing());
    }

    @Test
    public void readAPostCommentLikeSubscribeAndReportIt() throws Exception {
        publish(author, channel(author, "小厨房", "美食"));
        SubscribeDetailActivity detail = openFirstPost(logInAndOpenFind());
        // The post id travels in the intent, and is used below to read the post back through the
        // backend.
        int id = detail.getIntent().getIntExtra("subscribeId", 0);
        click(detail.findViewById(R.id.tvSend));
        // The empty-comment check fires before any request, so the toast is already there without
        // waiting.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.etContent)).setText("看起来很好吃");
        click(detail.findViewById(R.id.tvSend));
        RecyclerView replies = detail.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(replies).size() == 1);
        assertEquals("看起来很好吃", text(row(replies, 0), R.id.tvContent));
        // tvReply is read from the whole window because it sits outside the comment list; it
        // counts the one comment just sent.
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tvReply));
        click(row(replies, 0).findViewById(R.id.tvZan));
        AppDriver.waitFor(() -> "1".equals(text(row(replies, 0), R.id.tvZan)));
        click(detail.findViewById(R.id.tvZan));
        click(detail.findViewById(R.id.tvSubscribe));
        View screen = detail.getWindow().getDecorView();
        AppDriver.waitFor(() -> "1".equals(text(screen, R.id.tvZan)) && "取消订阅".equals(text(screen, R.id.tvSubscribe)));
        Map<?, ?> post = post(me(), id);
        // Likes, comments and ME's subscription flag, each expected to be 1 after the taps above.
        assertEquals("[1, 1, 1]", List.of(num(post.get("likes_num")), num(post.get("comments_num")), num(post.get("is_subscibe"))).toString());
        // The comment's own like is stored apart from the post's like and is checked through the
        // comment list.
        assertEquals(1, num(((Map<?, ?>) ((List<?>) api(me(), "api/Subscribe/commentList", "message_id", id)).get(0)).get("likes_num")));

        // Opens the report screen from the toolbar's right-hand icon, found by clickableImage.
        click(clickableImage(detail.mBaseToolbar));
        ReportActivity report = app.next(ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(reasons).size() == 6);
        click(report.findViewById(R.id.tvPrintNum));
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        click(row(reasons, 2));
        click(report.findViewById(R.id.tvPrintNum));
        // The checks run in order: a reason first, then text. Each failing tap leaves the screen
        // open with a toast.
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etRemark)).setText("与标签不符");
        click(report.findViewById(R.id.tvPrintNum));
        AppDriver.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The report log is read without a token. Gson parses every JSON number as a double, hence
        // the ".0" after both ids.
        assertEquals("[{message_id=" + id + ".0, user_id=" + SPManager.getUserInfo().getUser_id() + ".0, type=广告营销, remark=与标签不符}]",
                api(null, "standin/subscribeReports").toString());
    }

    @Test
    public void saveAndPrintAPostsPicture() throws Exception {
        publish(author, channel(author, "小厨房", "美食"));
        PrinterStandIn printer = PrinterStandIn.attach("00:15:83:D6:FD:81");
        MainActivity main = logInAndOpenFind();
        // Opens the device through the app's printer helper and then sets the connected flag by
        // hand, so the print screen treats a printer as present.
        assertEquals(1000, new PrintTest(main).openDevice("00:15:83:D6:FD:81"));
        SPManager.setIsConnect(true);
        // Saving the picture writes to external storage, which needs this permission.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SubscribeDetailActivity detail = openFirstPost(main);
        click(detail.findViewById(R.id.ivImage));
        SubscribePrintActivity print = app.next(SubscribePrintActivity.class);
        ImageView photo = print.findViewById(R.id.mPhotoView);
        // Waits until the downloaded image is decoded: a bitmap 96 wide is the uploaded picture.
        AppDriver.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 96);

        click(print.findViewById(R.id.llSave));
        assertEquals("已保存至图库", ShadowToast.getTextOfLatestToast());
        // Exactly one file, the saved picture, in the app's gallery folder.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "DCIM/xby").list().length);
        click(print.findViewById(R.id.llPrint));
        // tvPrint is looked up through the decor view because it belongs to the print options
        // opened by llPrint, not to the screen's content layout.
        click(print.getWindow().getDecorView().findViewById(R.id.tvPrint));
        AppDriver.waitFor(() -> printer.printer().prints().size() == 1);
        View screen = detail.getWindow().getDecorView();
        // The detail screen behind the print screen updates its print count to 1.
        AppDriver.waitFor(() -> "1".equals(text(screen, R.id.tvPrintNum)));
        assertEquals(1, num(post(me(), detail.getIntent().getIntExtra("subscribeId", 0)).get("print_num")));
    }

    @Test
    public void applyForAChannelWithLogoAndTag() throws Exception {
        MainActivity main = logInAndOpenFind();
        click(main.findViewById(R.id.ivAddSubscribe));
        // A loading dialog may show first, so the wait is for the dialog that contains tvAdd.
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvAdd) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAdd));
        AddSubscribeActivity add = app.next(AddSubscribeActivity.class);
        click(add.findViewById(R.id.tvSubmit));
        // The logo check comes before the name check: with nothing filled in, the toast asks for a
        // picture.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.civHead));
        // Tapping the head image starts a GET_CONTENT pick, which is answered below with a file
        // URI as if the user had chosen it.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File logo = new File(context.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            out.write(picture);
        }
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        click(add.findViewById(R.id.tvSubmit));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etName)).setText("手帐小站");
        ((EditText) add.findViewById(R.id.etContent)).setText("每周一篇手帐");
        ((EditText) add.findViewById(R.id.etIntro)).setText("分享手帐");
        click(add.findViewById(R.id.ivSelectTag));
        choose("手帐");
        // The chosen tag is written into the read-only etTag field.
        assertEquals("手帐", text(add.getWindow().getDecorView(), R.id.etTag));
        click(add.findViewById(R.id.tvSubmit));
        AppDriver.waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // status -1 lists ME's channels whatever their review state, and the new one is the only
        // entry.
        Map<?, ?> ch = (Map<?, ?>) ((List<?>) api(me(), "api/Subscribe/subscribeList", "author_id", SPManager.getUserInfo().getUser_id(), "status", -1)).get(0);
        // status 0.0 is the unreviewed state as Gson parses it. The dialog below shows it as 审核中.
        assertEquals("[手帐小站, 每周一篇手帐, 手帐, 分享手帐, 0.0]", List.of(ch.get("name"), ch.get("head"), ch.get("tag"), ch.get("intro"), ch.get("status")).toString());
        // The logo URL the server stored serves exactly the bytes that were uploaded.
        assertEquals(picture.length, new OkHttpClient().newCall(new Request.Builder().url((String) ch.get("logo")).build()).execute().body().bytes().length);
        click(main.findViewById(R.id.ivAddSubscribe));
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvStatus) != null);
        assertEquals("审核中", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void composeAndPublishAPostToMyApprovedChannel() throws Exception {
        // channel() also approves the new channel, so it shows as 已通过 in the dialog.
        int mine = channel(login(ME), "手帐小站", "手帐");
        MainActivity main = logInAndOpenFind();
        click(main.findViewById(R.id.ivAddSubscribe));
        // the channel dialog, not the loading one
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView) != null);
        View approved = row(ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView), 0);
        assertEquals("已通过", text(approved, R.id.tvStatus));
        click(approved.findViewById(R.id.tvSendContent));
        EditSubscribeActivity edit = app.next(EditSubscribeActivity.class);
        click(edit.findViewById(R.id.civPrinter));
        // Sending with nothing on the canvas is refused before any preview opens.
        assertEquals("无内容可发送", ShadowToast.getTextOfLatestToast());
        // the count fields start empty: a table gets the default size
        click(edit.findViewById(R.id.rbTable));
        click(edit.findViewById(R.id.ivAddTable));
        ExcelSticker table = (ExcelSticker) ((StickerView) edit.findViewById(R.id.mStickerView)).getStickers().get(0);
        // 3 rows by 4 columns is the default size used when the count fields are empty.
        assertEquals(3, table.getRow());
        assertEquals(4, table.getColumn());
        click(edit.findViewById(R.id.rbQrCode));
        ((EditText) edit.findViewById(R.id.flQrCodeFragments).findViewById(R.id.mEditText)).setText("https://xbyang.example/tz");
        // Confirms the QR-code text, which puts the code on the canvas so civPrinter now opens a
        // preview.
        click(edit.findViewById(R.id.ivYes5));
        click(edit.findViewById(R.id.civPrinter));
        PreSubscribeActivity preview = app.next(PreSubscribeActivity.class);
        ImageView image = preview.findViewById(R.id.ivImage);
        AppDriver.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        // tvName on the preview shows the channel's tag, 手帐.
        assertEquals("手帐", text(preview.getWindow().getDecorView(), R.id.tvName));
        click(preview.findViewById(R.id.llSend));
        AppDriver.waitFor(preview::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        RecyclerView list = fragment(main, SubscribeFragment.class).getView().findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(list).size() == 1);
        assertEquals(mine, post(list, 0).getSubscribe_id());
        // The composed image was uploaded to the server's files/ path before the post was created.
        assertTrue(post(list, 0).getImage().startsWith(app.server.url() + "files/"));
    }

    @Test
    public void mySubscribedChannelsTheirPostsAndUnsubscribing() throws Exception {
        int food = channel(author, "小厨房", "美食");
        publish(author, food);
        publish(author, food);
        // ME subscribes through the backend before logging in, so the subscription list has one
        // entry from the start.
        api(login(ME), "api/Subscribe/userSubscribe", "subscribe_id", food);
        MainActivity main = logInAndOpenFind();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ivCreate).getParent();
        // The fifth bottom tab, which holds the llSubscribe entry.
        click(((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(4));
        click(main.findViewById(R.id.llSubscribe));
        MySubscribeActivity mySubscriptions = app.next(MySubscribeActivity.class);
        RecyclerView list = mySubscriptions.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(list).size() == 1);
        assertEquals("小厨房", text(row(list, 0), R.id.tvName));
        click(row(list, 0));
        SubscribeHomeActivity home = app.next(SubscribeHomeActivity.class);
        assertEquals("小厨房", text(home.getWindow().getDecorView(), R.id.tvNickName));
        click(home.findViewById(R.id.llMessages));
        RecyclerView posts = app.next(SubscribesActivity.class).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> data(posts).size() == 2);
        // tvIntro shows the channel's head text, which channel() builds as name + 每日推送.
        assertEquals("小厨房每日推送", text(row(posts, 0), R.id.tvIntro));

        click(home.findViewById(R.id.tvCancel));
        AppDriver.waitFor(home::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The subscription list behind the channel home reloads after the cancel and ends empty.
        AppDriver.waitFor(() -> data(list).isEmpty());
        // The backend's own count confirms the unsubscribe.
        assertEquals(0, num(((Map<?, ?>) api(me(), "api/User/userInfo")).get("subscribe_num")));
    }

    // ---- the user's way in

    private MainActivity logInAndOpenFind() {
        // With the guide flag off, Splash goes straight to login.
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), ME, PWD);
        MainActivity main = app.next(MainActivity.class);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ivCreate).getParent();
        // The fourth bottom tab is the Find tab, whose fragments the tests look up.
        click(((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(3));
        return main;
    }

    private SubscribeDetailActivity openFirstPost(MainActivity main) {
        RecyclerView list = fragment(main, SubscribeFragment.class).getView().findViewById(R.id.mRecyclerView);
        // the feed may reload under the finger: tap the first row again until the post opens
        long end = System.currentTimeMillis() + 10000;
        // peek does not consume the start, so the loop only taps until one is queued. next() then
        // takes it.
        while (shadowOf(context).peekNextStartedActivity() == null) {
            // Gives up after 10 s, as AppDriver.waitFor does.
            assertTrue("timed out", System.currentTimeMillis() < end);
            click(row(list, 0));
            SystemClock.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SubscribeDetailActivity detail = app.next(SubscribeDetailActivity.class);
        // The detail fills in asynchronously; the author label shows that the post has loaded.
        AppDriver.waitFor(() -> "作者:用户0022".equals(text(detail.getWindow().getDecorView(), R.id.tvAuthor)));
        return detail;
    }

    /** A tap; the looper then runs so ButterKnife takes the next tap too. */
    private static void click(View v) {
        // Unlike AppDriver.click, it does not climb to a clickable parent: the view itself must
        // take the tap.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a tag popup that shows the given tag. */
    private void choose(String tag) {
        AppDriver.waitFor(() -> shadowOf(context).getLatestPopupWindow() != null);
        RecyclerView tags = shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        // More than one row, not just any row, must be present before the rows are matched.
        AppDriver.waitFor(() -> data(tags).size() > 1);
        for (int i = 0; i < data(tags).size(); i++) {
            if (tag.equals(text(row(tags, i), R.id.tvName))) {
                click(row(tags, i));
                return;
            }
        }
        // Reached only when no row's tvName equals the tag.
        throw new AssertionError("no tag " + tag);
    }

    /** The last image with a tap action in a view tree (a toolbar's right-hand icon). */
    private static View clickableImage(View v) {
        if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        // Children are visited from last to first, so the last match in tree order wins. For a
        // view that is not a group, i starts at -1 and the loop is skipped.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = clickableImage(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        return find(main.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first: a fragment that does not match is searched through its child manager,
            // but only if it is added. The first match found is returned.
            T found = cls.isInstance(f) ? cls.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static List<?> data(RecyclerView list) {
        // Holds only for lists backed by a BaseQuickAdapter; any other adapter throws
        // ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static SubscribeContentBean post(RecyclerView list, int position) {
        return (SubscribeContentBean) data(list).get(position);
    }

    private static View row(RecyclerView list, int position) {
        // The view holder exists only once the position is laid out, so this waits up to 10 s and
        // then fails.
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- the backend, as other users and the operator use it

    private Map<?, ?> login(String phone) throws IOException {
        return (Map<?, ?>) api(null, "api/Login/login", "account", phone, "password", PWD);
    }

    private Map<?, ?> me() {
        // Carries only the token of the UI session. That is enough for api(), but not for
        // channel(), which also reads user_id.
        return Map.of("token", SPManager.getUserInfo().getToken());
    }

    /** Applies for a channel as owner and has the operator pass it; returns its id. */
    private int channel(Map<?, ?> owner, String name, String tag) throws IOException {
        api(owner, "api/Subscribe/subscribeApply", "logo", app.server.url() + "files/logo.png", "name", name,
                "head", name + "每日推送", "tag", tag, "intro", name + "简介");
        // status -1 asks for the owner's channels in every review state.
        List<?> mine = (List<?>) api(owner, "api/Subscribe/subscribeList", "author_id", num(owner.get("user_id")), "status", -1);
        // Takes the newest application as the last entry. For example, an author who already has
        // one channel gets a list of two, and index 1 is the one just applied for.
        int id = num(((Map<?, ?>) mine.get(mine.size() - 1)).get("id"));
        // The operator path takes no token. status 1 approves the channel, so it becomes visible
        // and open to posting.
        api(null, "standin/subscribeAudit", "id", id, "status", 1);
        return id;
    }

    private void publish(Map<?, ?> owner, int channel) throws IOException {
        // The picture goes up as Base64 text, and the reply's url is used as the post image.
        Map<?, ?> upload = (Map<?, ?>) api(owner, "api/Assistant/fileUpload", "content", Base64.getEncoder().encodeToString(picture));
        api(owner, "api/Subscribe/messageAdd", "subscribe_id", channel, "image", upload.get("url"));
    }

    private Map<?, ?> post(Map<?, ?> user, int id) throws IOException {
        return (Map<?, ?>) api(user, "api/Subscribe/messageDetail", "message_id", id);
    }

    private Object api(Map<?, ?> user, String path, Object... kv) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys must be Strings and values go through String.valueOf, so an int id is sent as
            // "5". An odd number of arguments throws ArrayIndexOutOfBoundsException.
            form.add((String) kv[i], String.valueOf(kv[i + 1]));
        }
        Request.Builder request = new Request.Builder().url(app.server.url() + path).post(form.build());
        if (user != null) {
            request.header("token", (String) user.get("token"));
        }
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            // Parsing into a raw Map turns every JSON number into a Double, so callers read
            // numbers through num().
            Map<?, ?> body = new Gson().fromJson(r.body().string(), Map.class);
            // Any code other than 1 fails the test and prints the whole reply.
            assertEquals(body.toString(), 1, num(body.get("code")));
            return body.get("data");
        }
    }

    private static int num(Object o) {
        // Truncates the Doubles from Gson, for example 5.0 to 5.
        return ((Number) o).intValue();
    }
}
