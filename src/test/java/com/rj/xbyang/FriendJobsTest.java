/*
 * End-to-end Robolectric tests start the app at SplashActivity, log in as ME, and walk through the
 * friend, chat, search and push screens. Meanwhile the test acts for the other accounts by calling
 * the backend API through AppDriver. Each test first seeds server state with call, befriend and
 * upload. It then drives the UI, waits on views or toasts with AppDriver.waitFor, and reads the
 * server again to confirm the result. setUp builds a new AppDriver and registers all three phones
 * before any test runs. tearDown closes any printer link connectPrinter opened, detaches the
 * printer and stops the driver.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rj.xbyang.ui.activity.AddFriendActivity;
import com.rj.xbyang.ui.activity.AddFriendDetailActivity;
import com.rj.xbyang.ui.activity.ChatActivity;
import com.rj.xbyang.ui.activity.ChatPicActivity;
import com.rj.xbyang.ui.activity.ChatUserSetActivity;
import com.rj.xbyang.ui.activity.ContactListActivity;
import com.rj.xbyang.ui.activity.CreatePageWMActivity;
import com.rj.xbyang.ui.activity.FriendHomeActivity;
import com.rj.xbyang.ui.activity.FriendListActivity2;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.NewFriendsActivity;
import com.rj.xbyang.ui.activity.SearchFriendActivity;
import com.rj.xbyang.ui.activity.WebViewWithUrlActivity;
import com.rj.xbyang.ui.fragment.FriendListFragment;
import com.rj.xbyang.ui.fragment.MessageListFragment;
import com.rj.xbyang.utils.PrintTest;
import com.rj.xbyang.utils.SPManager;

import com.softgarden.baselibrary.utils.RxPermissionsUtil;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.printer.Printer;
import standin.printer.PrinterStandIn;

import static com.rj.xbyang.AppDriver.click;
import static com.rj.xbyang.AppDriver.find;
import static com.rj.xbyang.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends, chat notes and push: each from Splash and log-in, through the screens the app joins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendJobsTest {
    /**
     * Each phone is a separate account. The UI only ever logs in as ME, and BO and CY act only
     * through API calls. The tests expect an account's default list name to end in its phone's
     * last four digits, so BO (13900000012) shows as 用户0012.
     */
    private static final String ME = "13900000011", BO = "13900000012", CY = "13900000013", PWD = "secret1";
    private static final String MAC = "00:15:83:D6:FD:81";
    /**
     * Used for shadow lookups (popup windows, permissions, clipboard) and to send the push
     * broadcasts.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private AppDriver app;
    /**
     * Set only by connectPrinter, so tearDown closes Bluetooth only in tests that opened a
     * printer.
     */
    private PrintTest printTest;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        // All three accounts exist before the test body runs, so befriend and call can log in as
        // any of them.
        for (String phone : new String[]{ME, BO, CY}) {
            app.register(phone, PWD);
        }
    }

    @After
    public void tearDown() {
        if (printTest != null) {
            printTest.closeBluetooth();
        }
        // Detach and stop run in every test, whether or not a printer was connected.
        PrinterStandIn.detach();
        app.stop();
    }

    @Test
    public void conversationPrintEncryptedNoteForwardAndDelete() throws Exception {
        // Both friendships are needed: CY must show up in the forward picker, which is expected to
        // hold two rows.
        befriend(BO);
        befriend(CY);
        String url = upload(BO);
        // BO sends the same image twice, encrypted first, so the encrypted note sits at child 0 of
        // the chat list.
        call(BO, "api/Chat/send", "friend_id", id(ME), "image", url, "is_encrypt", "1");
        call(BO, "api/Chat/send", "friend_id", id(ME), "image", url, "is_encrypt", "0");
        // The printer is connected before log-in so the print tapped later has a device to reach.
        Printer printer = connectPrinter();
        RecyclerView talks = page(logIn(), MessageListFragment.class);
        AppDriver.waitFor(() -> find(talks, text("有新的纸条")) != null);
        click(row(talks, "用户0012"));
        ChatActivity chat = app.next(ChatActivity.class);
        RecyclerView notes = chat.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> notes.getChildCount() == 2);

        // the encrypted note: printed, then gone
        click(notes.getChildAt(0));
        // The print button exists only after the note is tapped, so the test polls for it before
        // clicking.
        AppDriver.waitFor(() -> chat.findViewById(R.id.tvPrint) != null);
        click(chat.findViewById(R.id.tvPrint));
        // Printing the encrypted note must both produce one print and remove the note from the
        // list. The next line confirms that BO's side of the conversation also holds one note now.
        AppDriver.waitFor(() -> printer.prints().size() == 1 && notes.getChildCount() == 1);
        assertEquals(1, call(BO, "api/Chat/chatList", "friend_id", id(ME)).getAsJsonArray().size());

        // forward the other one to CY
        click(notes.getChildAt(0));
        // After the removal, child 0 is the plain note. Tapping it opens a popup whose send and
        // delete icons are found through the latest popup window.
        click(shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.civSend));
        FriendListActivity2 pick = app.next(FriendListActivity2.class);
        // Sending before any friend is checked is refused with a toast. The picker stays open for
        // the real selection.
        click(find(pick.getToolbar(), text("发送")));
        assertEquals("请先选择好友再发送纸条", ShadowToast.getTextOfLatestToast());
        RecyclerView friends = pick.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> friends.getChildCount() == 2);
        click(row(friends, "用户0013").findViewById(R.id.mCheckBox));
        click(find(pick.getToolbar(), text("发送")));
        AppDriver.waitFor(() -> ShadowToast.showedToast("发送成功"));
        // The forwarded note reaches CY with ME as sender, not BO.
        JsonArray got = call(CY, "api/Chat/chatList", "friend_id", id(ME)).getAsJsonArray();
        assertEquals(id(ME), got.get(0).getAsJsonObject().get("sender").getAsString());

        // delete it
        click(notes.getChildAt(0));
        click(shadowOf(context).getLatestPopupWindow().getContentView().findViewById(R.id.civDelete));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("确定")));
        AppDriver.waitFor(() -> ShadowToast.showedToast("聊天记录删除成功") && notes.getChildCount() == 0);
        // Zero notes between ME and BO means the print-removed note and the deleted one are both
        // gone on the server.
        assertEquals(0, call(ME, "api/Chat/chatList", "friend_id", id(BO)).getAsJsonArray().size());
    }

    @Test
    public void drawAndSendANoteThenChatSettings() throws Exception {
        befriend(BO);
        // One note from BO is sent first so a conversation row exists to open ChatActivity.
        call(BO, "api/Chat/send", "friend_id", id(ME), "image", upload(BO), "is_encrypt", "0");
        RecyclerView talks = page(logIn(), MessageListFragment.class);
        AppDriver.waitFor(() -> row(talks, "用户0012") != null);
        click(row(talks, "用户0012"));
        ChatActivity chat = app.next(ChatActivity.class);

        // The camera and storage permissions are granted before civEditPic is tapped, so the tap
        // leads straight on to CreatePageWMActivity.
        shadowOf(context).grantPermissions(RxPermissionsUtil.CAMERA_STORAGE);
        click(chat.findViewById(R.id.civEditPic));
        CreatePageWMActivity draw = app.next(CreatePageWMActivity.class);
        // The editor refuses to send while the text is empty and shows a toast instead of opening
        // ChatPicActivity.
        click(draw.findViewById(R.id.tvSend));
        assertEquals("为编辑内容，纸条为空", ShadowToast.getTextOfLatestToast());
        ((EditText) draw.findViewById(R.id.etTemp)).setText("明天见");
        click(draw.findViewById(R.id.tvSend));
        ChatPicActivity send = app.next(ChatPicActivity.class);
        ((CompoundButton) send.findViewById(R.id.cbEncrypt)).setChecked(true);
        click(find(send.getToolbar(), text("发送")));
        AppDriver.waitFor(() -> ShadowToast.showedToast("发送成功"));
        // Index 1 is the note ME just sent, after BO's earlier one. Its is_encrypt of 1 comes from
        // the checked cbEncrypt.
        JsonObject note = call(BO, "api/Chat/chatList", "friend_id", id(ME)).getAsJsonArray().get(1).getAsJsonObject();
        assertEquals(1, note.get("is_encrypt").getAsInt());
        RecyclerView notes = chat.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> notes.getChildCount() == 2);

        // 聊天设置: pin the conversation, clear it
        click(find(chat.getToolbar(), v -> v instanceof ImageView && v.hasOnClickListeners()));
        ChatUserSetActivity settings = app.next(ChatUserSetActivity.class);
        click(settings.findViewById(R.id.sbTop));
        AppDriver.waitFor(() -> ShadowToast.showedToast("设置成功"));
        click(settings.findViewById(R.id.llClear));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("确定")));
        AppDriver.waitFor(() -> ShadowToast.showedToast("清空成功") && notes.getChildCount() == 0);
        assertEquals(0, call(ME, "api/Chat/chatList", "friend_id", id(BO)).getAsJsonArray().size());
        // Clearing removes the conversation's notes, so BO sends a new one to bring it back into
        // ME's messageList. is_top of 1 then shows the pin outlived the clear.
        call(BO, "api/Chat/send", "friend_id", id(ME), "image", upload(BO), "is_encrypt", "0");
        assertEquals(1, call(ME, "api/Chat/messageList").getAsJsonArray().get(0).getAsJsonObject().get("is_top").getAsInt());
    }

    @Test
    public void friendListRemarkAndDelete() throws Exception {
        befriend(BO);
        befriend(CY);
        call(BO, "api/User/infoEdit", "nickname", "Amy");
        call(CY, "api/User/infoEdit", "nickname", "陈小鱼");
        RecyclerView list = page(logIn(), FriendListFragment.class);
        // Four rows means two section headers plus two friends. The next assertion shows the
        // Chinese name grouped under C.
        AppDriver.waitFor(() -> list.getChildCount() == 4);
        assertEquals("[A, Amy, C, 陈小鱼]", texts(list).toString());

        click(row(list, "Amy"));
        FriendHomeActivity home = app.next(FriendHomeActivity.class);
        TextView name = home.findViewById(R.id.tvName);
        AppDriver.waitFor(() -> "Amy".equals(name.getText().toString()));
        click(find(home.findViewById(R.id.mToolBar), text("备注")));
        EditText remark = ShadowDialog.getLatestDialog().findViewById(R.id.etInput);
        // This remark is 21 characters, one past the limit the toast states, so the dialog rejects
        // it. The two-character remark after it is accepted and replaces the shown name.
        remark.setText("一二三四五六七八九十一二三四五六七八九十一");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        assertEquals("请输入20字以内", ShadowToast.getTextOfLatestToast());
        remark.setText("阿博");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        AppDriver.waitFor(() -> "阿博".equals(name.getText().toString()));

        click(home.findViewById(R.id.tvDelete));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text("确定")));
        // Deleting both shows the toast and finishes FriendHomeActivity. The list then shrinks to
        // CY's header and row.
        AppDriver.waitFor(() -> ShadowToast.showedToast("好友已删除") && home.isFinishing());
        AppDriver.waitFor(() -> list.getChildCount() == 2);
        assertEquals("[C, 陈小鱼]", texts(list).toString());
    }

    @Test
    public void friendRequestsAcceptAndReject() throws Exception {
        // Both requests are made by API before log-in, so NewFriendsActivity loads them together
        // and rows are told apart by their desc text.
        call(BO, "api/Chat/friendAdd", "friend_id", id(ME), "desc", "我是阿博");
        call(CY, "api/Chat/friendAdd", "friend_id", id(ME), "desc", "我是小鱼");
        MainActivity main = logIn();
        // The friend list page is opened before NewFriendsActivity, so its list exists to receive
        // the later update.
        RecyclerView list = page(main, FriendListFragment.class);
        click(main.findViewById(R.id.llNewFriends));
        NewFriendsActivity asks = app.next(NewFriendsActivity.class);
        RecyclerView rows = asks.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> rows.getChildCount() == 2 && row(rows, "我是阿博") != null);

        click(row(rows, "我是阿博").findViewById(R.id.tvAdd));
        AppDriver.waitFor(() -> ShadowToast.showedToast("好友添加成功") && find(row(rows, "我是阿博"), text("已同意")) != null);
        click(row(rows, "我是小鱼").findViewById(R.id.btnDelete));
        AppDriver.waitFor(() -> ShadowToast.showedToast("删除成功") && rows.getChildCount() == 1);
        // Deleting CY's request leaves CY with no friends, so rejecting never created a
        // friendship.
        assertEquals(0, call(CY, "api/Chat/friendList").getAsJsonArray().size());
        // the friend list heard of it (event 54)
        AppDriver.waitFor(() -> row(list, "用户0012") != null);
    }

    @Test
    public void findAUserOrAContactAndAsk() throws Exception {
        MainActivity main = logIn();
        page(main, MessageListFragment.class);
        click(main.findViewById(R.id.ivAddFriend));
        AddFriendActivity add = app.next(AddFriendActivity.class);
        click(add.findViewById(R.id.llSearch));
        SearchFriendActivity search = app.next(SearchFriendActivity.class);
        // Searching with an empty field only shows a toast.
        click(search.findViewById(R.id.tvSearch));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.etContent)).setText(BO);
        click(search.findViewById(R.id.tvSearch));
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> row(found, "用户0012") != null);
        // the history chip shows ten digits and searches the whole number again
        ((EditText) search.findViewById(R.id.etContent)).setText("");
        click(((ViewGroup) search.findViewById(R.id.mFlexboxLayout)).getChildAt(0));
        assertEquals(BO, ((EditText) search.findViewById(R.id.etContent)).getText().toString());
        // BO was searched twice but is stored once, so repeating a search adds no second history
        // entry.
        assertEquals(List.of(BO), SPManager.getHisSearch());
        AppDriver.waitFor(() -> row(found, "用户0012") != null);
        click(row(found, "用户0012").findViewById(R.id.tvAdd));
        AddFriendDetailActivity ask = app.next(AddFriendDetailActivity.class);
        EditText desc = ask.findViewById(R.id.etDesc);
        // The field is cleared first; sending with no text is refused with a toast.
        desc.setText("");
        click(ask.findViewById(R.id.tvSend));
        assertEquals("请输入验证信息", ShadowToast.getTextOfLatestToast());
        desc.setText("我是小明");
        click(ask.findViewById(R.id.tvSend));
        AppDriver.waitFor(() -> ShadowToast.showedToast("发送申请成功"));
        // The request reaches BO with the text typed here as its desc.
        assertEquals("我是小明", call(BO, "api/Chat/newFriendList").getAsJsonArray().get(0).getAsJsonObject().get("desc").getAsString());

        // from the phone's contacts
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Contacts answers every query under the contacts authority. The test expects its spaced
        // number "139 0000 0013" to match CY's account.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        click(add.findViewById(R.id.llContact));
        ContactListActivity contacts = app.next(ContactListActivity.class);
        RecyclerView people = contacts.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> row(people, "用户0013") != null);
        click(row(people, "用户0013").findViewById(R.id.tvAdd));
        // This second request is sent without touching the desc field and still succeeds, giving
        // CY one pending request.
        click(app.next(AddFriendDetailActivity.class).findViewById(R.id.tvSend));
        AppDriver.waitFor(() -> call(CY, "api/Chat/newFriendList").getAsJsonArray().size() == 1);
    }

    @Test
    public void pushPostsPrintsAndOpens() throws Exception {
        befriend(BO);
        befriend(CY);
        // A first note from BO creates the conversation that leads to ChatUserSetActivity.
        call(BO, "api/Chat/send", "friend_id", id(ME), "image", upload(BO), "is_encrypt", "0");
        Printer printer = connectPrinter();
        MainActivity main = logIn();
        RecyclerView talks = page(main, MessageListFragment.class);
        // 自动打印 on for BO, in the chat settings
        AppDriver.waitFor(() -> row(talks, "用户0012") != null);
        click(row(talks, "用户0012"));
        ChatActivity chat = app.next(ChatActivity.class);
        click(find(chat.getToolbar(), v -> v instanceof ImageView && v.hasOnClickListeners()));
        // sbPrint turns on auto-print for this one friend; the success toast confirms the server
        // accepted it.
        click(app.next(ChatUserSetActivity.class).findViewById(R.id.sbPrint));
        AppDriver.waitFor(() -> ShadowToast.showedToast("设置成功"));

        // notes from CY (off) and BO (on): the server pushes each, and only BO's prints
        call(CY, "api/Chat/send", "friend_id", id(ME), "image", upload(CY), "is_encrypt", "0");
        call(BO, "api/Chat/send", "friend_id", id(ME), "image", upload(BO), "is_encrypt", "0");
        // Every push the server holds for ME is replayed as a receive broadcast, in the order the
        // server returns them.
        JsonArray pushes = call(ME, "standin/pushes").getAsJsonArray();
        assertEquals(3, pushes.size());
        for (JsonElement p : pushes) {
            push("NOTIFICATION_RECEIVED", p.toString());
        }
        // Besides one print, the push must make CY's new conversation appear in the message list.
        AppDriver.waitFor(() -> printer.prints().size() == 1 && row(talks, "用户0013") != null);
        RecyclerView friends = page(main, FriendListFragment.class);
        // A fourth account is created and befriended after log-in. Only the type 1 push can bring
        // it into the already loaded friend list.
        app.register("13900000014", PWD);
        befriend("13900000014");
        push("NOTIFICATION_RECEIVED", "{\"type\":1}");
        AppDriver.waitFor(() -> row(friends, "用户0014") != null);

        // Opening a type 1 push leads to NewFriendsActivity. A type 0 push opens its content_url
        // in WebViewWithUrlActivity under the urlStr extra. A note push reopens MainActivity at
        // page 1.
        push("NOTIFICATION_OPENED", "{\"type\":1}");
        app.next(NewFriendsActivity.class);
        push("NOTIFICATION_OPENED", "{\"type\":0,\"content_url\":\"" + app.server.url() + "pages/welcome\"}");
        assertEquals(app.server.url() + "pages/welcome", app.next(WebViewWithUrlActivity.class).getIntent().getStringExtra("urlStr"));
        push("NOTIFICATION_OPENED", pushes.get(2).toString());
        MainActivity opened = app.next(MainActivity.class);
        assertEquals(1, ((ViewPager) opened.findViewById(R.id.mViewPager)).getCurrentItem());
        // Opening the note push does not print again, so the count stays at one.
        assertEquals(1, printer.prints().size());
    }

    /** The contacts provider of the phone, holding one contact: CY. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each row has two values, so the caller's projection must name exactly two columns,
            // or MatrixCursor.addRow throws. The uri, selection and sort order are ignored.
            // Besides CY's number, the rows carry one null number and one blank number.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"小鱼", "139 0000 0013"});
            c.addRow(new Object[]{"无号码", null});
            c.addRow(new Object[]{"空格", " "});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A broadcast as the push SDK sends it. */
    private void push(String action, String extras) {
        // The category is the app's package name, and the JSON payload goes in the EXTRA key,
        // matching how the push tests expect the receiver to see it.
        Intent i = new Intent("cn.jpush.android.intent." + action).addCategory(context.getPackageName());
        i.putExtra("cn.jpush.android.EXTRA", extras);
        i.putExtra("cn.jpush.android.ALERT", "小白羊");
        i.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        context.sendBroadcast(i);
        AppDriver.waitFor(() -> true);
    }

    private MainActivity logIn() {
        // The guide flag is cleared before launch; the next line expects SplashActivity to lead to
        // LoginActivity.
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), ME, PWD);
        return app.next(MainActivity.class);
    }

    /** Opens the friends tab and the page of that fragment; returns its list. */
    private RecyclerView page(MainActivity main, Class<? extends Fragment> cls) {
        // The tab bar is reached by layout position. It is the parent of ivCreate, and the friends
        // tab is the second child of its first child's first child. Item 1 of the pager's adapter
        // is the friends fragment. Any class other than MessageListFragment picks the second
        // sub-tab. An AssertionError naming the class is thrown if no child fragment matches.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ivCreate).getParent();
        click(((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(1));
        ViewPager pages = main.findViewById(R.id.mViewPager);
        Fragment friends = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
        click(find(friends.getView(), text(cls == MessageListFragment.class ? "消息列表" : "我的好友")));
        for (Fragment f : friends.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    private Printer connectPrinter() {
        // The printer is attached at MAC before openDevice, and the test expects 1000 back.
        // setIsConnect(true) then records in SPManager that a printer is connected.
        Printer printer = PrinterStandIn.attach(MAC).printer();
        printTest = new PrintTest(context);
        assertEquals(1000, printTest.openDevice(MAC));
        SPManager.setIsConnect(true);
        return printer;
    }

    private void befriend(String phone) throws IOException {
        // The phone asks ME and ME accepts, both through the API, so no screen is involved.
        call(phone, "api/Chat/friendAdd", "friend_id", id(ME), "desc", "hi");
        call(ME, "api/Chat/friendAccept", "friend_id", id(phone));
    }

    private String upload(String phone) throws IOException {
        // A 384 by 48 white image with one black pixel is PNG-encoded; PNG is lossless, so the
        // quality argument has no effect. It is sent as single-line Base64 (NO_WRAP), and the url
        // the server returns is what notes cite as image.
        Bitmap b = Bitmap.createBitmap(384, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        b.setPixel(10, 10, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, png);
        return call(phone, "api/Assistant/fileUpload", "content", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
                .getAsJsonObject().get("url").getAsString();
    }

    private String id(String phone) throws IOException {
        return app.id(phone, PWD);
    }

    private JsonElement call(String phone, String path, String... kv) {
        return app.call(phone, PWD, path, kv);
    }

    /** The row of the list that shows this text, or null. */
    private static View row(RecyclerView list, String s) {
        // Returns the item view holding the first view that shows this text, not the text view
        // itself.
        View v = find(list, text(s));
        return v == null ? null : list.findContainingItemView(v);
    }

    /** The visible texts of a list's rows, top to bottom (first text of each row). */
    private static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row needs a visible TextView. Otherwise find returns null and getText throws a
            // NullPointerException.
            TextView t = (TextView) find(list.getChildAt(i), v -> v instanceof TextView && v.getVisibility() == View.VISIBLE);
            out.add(t.getText().toString());
        }
        return out;
    }
}
