/*
 * Runs end-to-end Robolectric scenarios for the app's material features: browsing and filtering on
 * the Find tab, keyword and tag search, the detail screen with report, save and print, upload with
 * a new tag, the My tab's channel, tag and collection-group pages, and following users from a fans
 * list. setUp registers two accounts. Acting as AUTHOR through direct backend calls, it then
 * uploads one PNG and publishes two materials that every test starts from. Each test logs in as ME
 * through the UI and drives screens with view-tree helpers that tap and then wait. It checks
 * results both on screen and by reading the backend through api. tearDown stops the driver and
 * releases the Bluetooth and printer hooks that the print test opens.
 */
package com.rj.xbyang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrozo.connect.BluetoothAPI;
import com.google.gson.JsonElement;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.ui.activity.AddMaterialActivity;
import com.rj.xbyang.ui.activity.EditCollectionGroupActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.MaterialDetailActivity;
import com.rj.xbyang.ui.activity.MaterialListActivity;
import com.rj.xbyang.ui.activity.MaterialSearchActivity;
import com.rj.xbyang.ui.activity.MaterialSearchShowActivity;
import com.rj.xbyang.ui.activity.MaterialTagSearchActivity;
import com.rj.xbyang.ui.activity.MyFansActivity;
import com.rj.xbyang.ui.activity.OtherFansActivity;
import com.rj.xbyang.ui.activity.ReportActivity;
import com.rj.xbyang.ui.activity.ShowBigImageActivity;
import com.rj.xbyang.ui.activity.SubscribePrintActivity;
import com.rj.xbyang.ui.activity.UserHomeActivity;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.CreateGroupDialog;
import com.rj.xbyang.widget.EditGroupDialog;
import com.rj.xbyang.widget.MaterialGroupDialog;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;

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
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import standin.printer.PrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Materials on the Find tab, their detail and upload, the My tab lists, follows and another user's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialJobsTest {
    /**
     * ME is the account the UI logs in as. AUTHOR owns the seeded materials and is the user ME
     * likes, follows and visits. Both share PWD, which token and userId rely on when they log in
     * again.
     */
    private static final String ME = "13900000221", AUTHOR = "13900000222", PWD = "secret22";
    private AppDriver app;
    /**
     * URL that the backend returned for the PNG uploaded in setUp. Tests reuse it to seed more
     * content and to look for it again in collection results.
     */
    private String picture;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        app.register(ME, PWD);
        app.register(AUTHOR, PWD);
        // The guide flag is cleared before any launch, because logIn expects LoginActivity to be
        // the screen that follows SplashActivity.
        SPManager.setIsShowGuide(false);
        // Camera and storage permissions are granted up front, so picking, saving and printing
        // pictures meet no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RxPermissionsUtil.CAMERA_STORAGE);
        // A 96x64 dark-grey bitmap is encoded to PNG in memory and sent as Base64 in the content
        // field. The url field of the reply is the address the seeded materials point at.
        Bitmap bmp = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF202020);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        String author = token(AUTHOR);
        picture = api(author, "api/Assistant/fileUpload", "content", Base64.getEncoder().encodeToString(png.toByteArray()))
                .getAsJsonObject().get("url").getAsString();
        // Two materials by AUTHOR are seeded: 小猫咪 tagged 动物 with one image, and 雪山 tagged 风景 with
        // the same image twice, joined by a comma. The detail test expects 雪山 at row 0 with two
        // images, so the list shows the later one first.
        api(author, "api/Material/materialAdd", "intro", "小猫咪", "images", picture, "tag", "动物");
        api(author, "api/Material/materialAdd", "intro", "雪山", "images", picture + "," + picture, "tag", "风景");
    }

    @After
    public void tearDown() {
        // Stops the app driver first, then closes any Bluetooth device that OpenDevice left open
        // and detaches the printer, so no connection carries into the next test.
        app.stop();
        BluetoothAPI.getInstance(RuntimeEnvironment.getApplication()).CloseDevice();
        PrinterStandIn.detach();
    }

    @Test
    public void browsesByTagLikesFollowsAndCollectsIntoANewGroup() throws Exception {
        View materials = materialTab(logIn());
        RecyclerView list = materials.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(list) == 2);
        click(materials.findViewById(R.id.civSort));
        // The sort control opens a PopupWindow whose tag list fills later, so the test waits for
        // the 动物 entry to appear before tapping it.
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.waitFor(() -> find(tags, v -> v instanceof TextView && "动物".contentEquals(((TextView) v).getText())) != null);
        clickText(tags, "动物");
        AppDriver.waitFor(() -> count(list) == 1);
        assertEquals("动物", text(row(list, 0), R.id.tvTag));

        click(row(list, 0).findViewById(R.id.tvZan));
        AppDriver.waitFor(() -> "1".equals(text(row(list, 0), R.id.tvZan)));
        click(row(list, 0).findViewById(R.id.tvSubscribe));
        AppDriver.waitFor(() -> "取消关注".equals(text(row(list, 0), R.id.tvSubscribe)));
        click(row(list, 0).findViewById(R.id.tvCollect));
        Dialog groups = latestDialog(MaterialGroupDialog.class);
        click(groups.findViewById(R.id.tvCreateGroup));
        Dialog create = latestDialog(CreateGroupDialog.class);
        // OK with an empty name only shows a toast and keeps the dialog open, so the same dialog
        // then takes the name 猫.
        click(create.findViewById(R.id.tvOk));
        assertEquals("请输入分组名", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.etName)).setText("猫");
        click(create.findViewById(R.id.tvOk));
        AppDriver.waitFor(() -> "1".equals(text(row(list, 0), R.id.tvCollect)));

        // collectList, read as ME, must hold the new group's name and the uploaded picture's URL.
        // AUTHOR's fans_num of 1 comes from the tvSubscribe tap above.
        String mine = api(token(ME), "api/Material/collectList").toString();
        assertTrue(mine, mine.contains("\"name\":\"猫\"") && mine.contains(picture));
        assertEquals(1, api(token(AUTHOR), "api/User/userInfo").getAsJsonObject().get("fans_num").getAsInt());
    }

    @Test
    public void searchesByKeywordAndHotTagAndCollectsAResult() throws Exception {
        // A group is made through the backend first, so the collect dialog has a row 0 to choose.
        api(token(ME), "api/Material/groupAdd", "name", "收藏夹");
        View materials = materialTab(logIn());
        click(materials.findViewById(R.id.tvSearch));
        MaterialSearchActivity search = app.next(MaterialSearchActivity.class);
        ViewGroup chips = search.findViewById(R.id.mFlexboxLayout);
        // The hot-tag chips load after the screen opens; typing starts only once six are shown.
        AppDriver.waitFor(() -> chips.getChildCount() == 6);
        ((EditText) search.findViewById(R.id.etContent)).setText("雪");
        click(search.findViewById(R.id.tvSearch));
        RecyclerView found = app.next(MaterialSearchShowActivity.class).findViewById(R.id.mRecyclerView);
        // Searching 雪 matches only 雪山 among the two seeded intros.
        AppDriver.waitFor(() -> count(found) == 1);
        assertEquals("雪山", ((com.rj.xbyang.bean.MaterialBean) adapter(found).getItem(0)).getIntro());

        // The search screen stays alive under the results screen, so its chips can still be
        // tapped. Each search opens a fresh MaterialSearchShowActivity, read through app.next.
        clickText(chips, "动物");
        RecyclerView tagged = app.next(MaterialSearchShowActivity.class).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(tagged) == 1);
        click(row(tagged, 0).findViewById(R.id.tvCollect));
        Dialog groups = latestDialog(MaterialGroupDialog.class);
        // Confirming before a group is picked only shows a toast and leaves the dialog open for
        // the pick.
        click(groups.findViewById(R.id.tvOk));
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        RecyclerView names = groups.findViewById(R.id.mRecyclerView);
        click(row(names, 0));
        click(groups.findViewById(R.id.tvOk));
        AppDriver.waitFor(() -> "1".equals(text(row(tagged, 0), R.id.tvCollect)));
        // Collecting leaves the like count at 0, since this test never taps tvZan.
        assertEquals("0", text(row(tagged, 0), R.id.tvZan));

        // an empty search field makes the button close the screen
        ((EditText) search.findViewById(R.id.etContent)).setText("");
        click(search.findViewById(R.id.tvSearch));
        assertTrue(search.isFinishing());
    }

    @Test
    public void detailLikesCollectsFollowsReportsAndPrintsAPicture() throws Exception {
        api(token(ME), "api/Material/groupAdd", "name", "收藏夹");
        String mac = "00:15:83:D6:FD:82";
        // The handle from attach is read at the end to count prints. OpenDevice must return 1000
        // for the test to go on. The connected flag is set before the UI starts.
        PrinterStandIn printer = PrinterStandIn.attach(mac);
        assertEquals(1000, BluetoothAPI.getInstance(RuntimeEnvironment.getApplication()).OpenDevice(mac));
        SPManager.setIsConnect(true);

        RecyclerView list = materialTab(logIn()).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(list) == 2);
        // Row 0 is 雪山, the material seeded with two images, which is why the detail's image list
        // waits for two.
        click(row(list, 0));
        MaterialDetailActivity detail = app.next(MaterialDetailActivity.class);
        RecyclerView images = detail.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(images) == 2);
        assertEquals("雪山", text(detail.getWindow().getDecorView(), R.id.tvContent));
        click(detail.findViewById(R.id.tvZan));
        AppDriver.waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.tvZan)));
        click(detail.findViewById(R.id.tvAttention));
        AppDriver.waitFor(() -> "取消关注".equals(text(detail.getWindow().getDecorView(), R.id.tvAttention)));
        click(detail.findViewById(R.id.tvCollect));
        Dialog groups = latestDialog(MaterialGroupDialog.class);
        click(row(groups.findViewById(R.id.mRecyclerView), 0));
        click(groups.findViewById(R.id.tvOk));
        AppDriver.waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.tvCollect)));
        // the list that opened the detail shows the same counts
        AppDriver.waitFor(() -> "1".equals(text(row(list, 0), R.id.tvZan)) && "1".equals(text(row(list, 0), R.id.tvCollect)));

        // The report entry is taken to be the last tappable ImageView inside the detail's
        // BaseToolbar, in the depth-first order that all walks.
        BaseToolbar bar = (BaseToolbar) find(detail.getWindow().getDecorView(), v -> v instanceof BaseToolbar);
        List<View> taps = all(bar, v -> v instanceof ImageView && v.hasOnClickListeners(), new ArrayList<>());
        click(taps.get(taps.size() - 1));
        ReportActivity report = app.next(ReportActivity.class);
        // On ReportActivity, tvPrintNum is the submit control. Validation asks first for a type
        // and then for text, each by toast, before a valid report is sent.
        click(report.findViewById(R.id.tvPrintNum));
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        click(row(report.findViewById(R.id.mRecyclerView), 1));
        click(report.findViewById(R.id.tvPrintNum));
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etRemark)).setText("盗用我的图片");
        click(report.findViewById(R.id.tvPrintNum));
        // A valid report closes the screen; the success toast is checked once it is finishing.
        AppDriver.waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // Tapping the second image opens SubscribePrintActivity for that picture, while the detail
        // stays underneath to show the print count later.
        click(row(images, 1));
        SubscribePrintActivity picture = app.next(SubscribePrintActivity.class);
        ImageView photo = picture.findViewById(R.id.mPhotoView);
        // the layout's placeholder shows until the picture has loaded
        AppDriver.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        // Saving writes into DCIM/xby on external storage, which must then hold exactly one file.
        click(picture.findViewById(R.id.llSave));
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/xby");
        AppDriver.waitFor(() -> saved.exists() && saved.list().length == 1);
        // llPrint brings up a print control found through the window's decor view. Its tvPrint
        // sends the picture, which the attached printer records as one print, and the detail's
        // tvPrintNum then reads 1.
        click(picture.findViewById(R.id.llPrint));
        click(picture.getWindow().getDecorView().findViewById(R.id.tvPrint));
        AppDriver.waitFor(() -> printer.printer().prints().size() == 1);
        AppDriver.waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.tvPrintNum)));
    }

    @Test
    public void uploadsAMaterialWithANewTag() throws Exception {
        // Reaches the upload screen from the Find tab's 素材 page. Submit checks its inputs in
        // order: picture, then intro, then tag.
        View find = mainTab(logIn(), 3);
        clickText(find, "素材");
        click(find.findViewById(R.id.ivAddSubscribe));
        AddMaterialActivity add = app.next(AddMaterialActivity.class);
        click(add.findViewById(R.id.tvSubmit));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Tapping the first cell's image starts an activity for result. The test answers it itself
        // with a file Uri to an 80x60 PNG written to the cache dir.
        click(row(add.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.ivImage));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File file = new File(add.getCacheDir(), "dog.png");
        Bitmap bmp = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The adapter must hold two items once the picked picture is taken in.
        AppDriver.waitFor(() -> count(add.findViewById(R.id.mRecyclerView)) == 2);
        click(add.findViewById(R.id.tvSubmit));
        assertEquals("请输入简介", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etIntro)).setText("我的小狗");
        click(add.findViewById(R.id.tvSubmit));
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.tvTag));
        MaterialTagSearchActivity tags = app.next(MaterialTagSearchActivity.class);
        ((EditText) tags.findViewById(R.id.etContent)).setText("小狗");
        click(tags.findViewById(R.id.tvSearch));
        // llTagCreate becomes visible for the typed text. Tapping it finishes the tag screen with
        // a result.
        AppDriver.waitFor(() -> tags.findViewById(R.id.llTagCreate).getVisibility() == View.VISIBLE);
        click(tags.findViewById(R.id.llTagCreate));
        assertTrue(tags.isFinishing());
        // The finished tag screen's result code and intent are handed back to AddMaterialActivity.
        // receiveResult matches the pending request by intent, so an intent naming
        // MaterialTagSearchActivity is built for it.
        shadowOf(add).receiveResult(new Intent(add, MaterialTagSearchActivity.class), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("小狗", text(add.getWindow().getDecorView(), R.id.tvTag));
        click(add.findViewById(R.id.tvSubmit));
        AppDriver.waitFor(add::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        String me = token(ME);
        // The upload is looked up by its intro. searchHistory, read as ME, must hold exactly one
        // entry: 小狗, the text typed on the tag screen.
        String mine = api(me, "api/Material/materialList", "keyword", "我的小狗").toString();
        assertTrue(mine, mine.contains("\"tag\":\"小狗\"") && mine.contains("/files/"));
        assertEquals("[\"小狗\"]", api(me, "api/Material/searchHistory").toString());
    }

    @Test
    public void myTabListsAndEditsACollectionGroup() throws Exception {
        // Seeds ME's own material, a group 旅行 holding material 2, and a channel application
        // through the backend. The test then checks the three pages of the My tab.
        String me = token(ME);
        api(me, "api/Material/materialAdd", "intro", "晚霞", "images", picture, "tag", "风景");
        int group = api(me, "api/Material/groupAdd", "name", "旅行").getAsJsonObject().get("id").getAsInt();
        // group_id comes from the groupAdd reply; material_id is passed as a literal string.
        api(me, "api/Material/materialCollect", "material_id", "2", "group_id", "" + group);
        api(me, "api/Subscribe/subscribeApply", "logo", picture, "name", "旅行日记", "head", "头部", "tag", "旅行", "intro", "记录");
        View my = mainTab(logIn(), 4);
        // Page 0 of the My tab lists the channel created by subscribeApply.
        RecyclerView channels = page(my, 0).getView().findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(channels) == 1);
        assertEquals("旅行日记", text(row(channels, 0), R.id.tvTitle));

        clickText(my, "素材");
        View tagsPage = page(my, 1).getView();
        RecyclerView tags = tagsPage.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(tags) == 1);
        // ME owns one material, so the tag page counts one tag, and tapping that tag lists one
        // material.
        assertEquals("标签（1）", text(tagsPage, R.id.tvTagNum));
        click(row(tags, 0));
        RecyclerView listed = app.next(MaterialListActivity.class).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(listed) == 1);

        clickText(my, "收藏");
        View groupsPage = page(my, 2).getView();
        RecyclerView groups = groupsPage.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(groups) == 1);
        click(row(groups, 0).findViewById(R.id.ivEdit));
        Dialog edit = latestDialog(EditGroupDialog.class);
        ((EditText) edit.findViewById(R.id.etName)).setText("远方");
        // Renaming and the sticky option are set in one dialog. The backend then reports is_top 1
        // for the group.
        click(edit.findViewById(R.id.rbSticky));
        click(edit.findViewById(R.id.tvOk));
        AppDriver.waitFor(() -> "远方".equals(text(row(groups, 0), R.id.tvName)));
        assertTrue(api(me, "api/Material/collectList").toString().contains("\"is_top\":1"));

        click(row(groups, 0));
        EditCollectionGroupActivity pictures = app.next(EditCollectionGroupActivity.class);
        clickText(pictures.getWindow().getDecorView(), "编辑");
        click(pictures.findViewById(R.id.tvDelete));
        // After 编辑 is tapped, delete with nothing selected only shows a toast, which the test
        // waits for rather than asserting at once.
        AppDriver.waitFor(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
        click(row(pictures.findViewById(R.id.mRecyclerView), 0));
        click(pictures.findViewById(R.id.tvDelete));
        AppDriver.waitFor(pictures::isFinishing);
        // Deleting the only picture finishes the screen and leaves the first group's images empty.
        assertEquals("[]", api(me, "api/Material/collectList").getAsJsonArray().get(0).getAsJsonObject().get("images").toString());

        // Deleting the group needs the PromptDialog's 确定. Afterwards both the on-screen list and
        // collectList are empty.
        click(row(groups, 0).findViewById(R.id.ivDelete));
        clickText(latestDialog(PromptDialog.class).getWindow().getDecorView(), "确定");
        AppDriver.waitFor(() -> count(groups) == 0);
        assertEquals("[]", api(me, "api/Material/collectList").toString());
    }

    @Test
    public void visitsAFansPageFollowsThemBackAndUnfollows() throws Exception {
        String author = token(AUTHOR);
        // AUTHOR follows ME through the backend, using the user_id from a fresh login, so ME has
        // one fan to find.
        api(author, "api/Material/attention", "target_id", "" + userId(ME));
        View my = mainTab(logIn(), 4);
        AppDriver.waitFor(() -> "1".equals(text(my, R.id.tvFansNum)));
        click(my.findViewById(R.id.llFans));
        MyFansActivity fans = app.next(MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(list) == 1);
        // The expected nickname carries the last four digits of AUTHOR's phone number.
        assertEquals("用户0222", text(row(list, 0), R.id.tvName));

        click(row(list, 0).findViewById(R.id.ivHeader));
        UserHomeActivity home = app.next(UserHomeActivity.class);
        View page = home.getWindow().getDecorView();
        AppDriver.waitFor(() -> "用户0222".equals(text(page, R.id.tvNickName)));
        // Following from the user page turns the button to 已关注 and gives AUTHOR one fan.
        // tvAddFriend then sends a friend request, confirmed by toast.
        click(home.findViewById(R.id.tvAttention));
        AppDriver.waitFor(() -> "已关注".equals(text(page, R.id.tvAttention)));
        assertEquals(1, api(author, "api/User/userInfo").getAsJsonObject().get("fans_num").getAsInt());
        click(home.findViewById(R.id.tvAddFriend));
        AppDriver.waitFor(() -> "发送申请成功".equals(ShadowToast.getTextOfLatestToast()));

        clickText(page, "素材");
        View tagsPage = page(page, 1).getView();
        // AUTHOR's 素材 page lists two tags, one for each seeded material. The tag at row 1 lists a
        // single material.
        AppDriver.waitFor(() -> count(tagsPage.findViewById(R.id.mRecyclerView)) == 2);
        click(row(tagsPage.findViewById(R.id.mRecyclerView), 1));
        RecyclerView theirs = app.next(MaterialListActivity.class).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(theirs) == 1);

        click(home.findViewById(R.id.tvFansNum));
        RecyclerView theirFans = app.next(OtherFansActivity.class).findViewById(R.id.mRecyclerView);
        AppDriver.waitFor(() -> count(theirFans) == 1);
        // AUTHOR's fan list shows ME, whose nickname carries ME's last four digits.
        assertEquals("用户0221", text(row(theirFans, 0), R.id.tvName));
        click(home.findViewById(R.id.ivHead));
        // Tapping the avatar must open ShowBigImageActivity; app.next only has to find it.
        app.next(ShowBigImageActivity.class);

        // A second tap unfollows: the button returns to 关注 and AUTHOR's count falls back to 0.
        click(home.findViewById(R.id.tvAttention));
        AppDriver.waitFor(() -> "关注".equals(text(page, R.id.tvAttention)));
        assertEquals(0, api(author, "api/User/userInfo").getAsJsonObject().get("fans_num").getAsInt());
        // back on the fan list: follow back
        click(row(list, 0).findViewById(R.id.tvAttention));
        AppDriver.waitFor(() -> "已关注".equals(text(row(list, 0), R.id.tvAttention)));
        assertEquals(1, api(author, "api/User/userInfo").getAsJsonObject().get("fans_num").getAsInt());
        // and unfollow again: the row reads 关注
        click(row(list, 0).findViewById(R.id.tvAttention));
        AppDriver.waitFor(() -> "关注".equals(text(row(list, 0), R.id.tvAttention)));
        assertEquals(0, api(author, "api/User/userInfo").getAsJsonObject().get("fans_num").getAsInt());
    }

    // --- the app as the user drives it ---

    private MainActivity logIn() {
        // Runs the UI login from SplashActivity on each call, so every test gets a fresh
        // MainActivity logged in as ME.
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), ME, PWD);
        return app.next(MainActivity.class);
    }

    /** Taps a tab of the main screen and gives the shown page's view. */
    private static View mainTab(MainActivity main, int tab) {
        // The tab buttons sit two levels inside the first child of ivCreate's parent. The index
        // tab picks the button, and the same index picks the page from the main ViewPager.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ivCreate).getParent();
        click(((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(tab));
        // getView() is non-null only if getItem returns the fragment the pager is already showing.
        return page(main.getWindow().getDecorView(), tab).getView();
    }

    /** Find tab, page 素材: the MaterialFragment's view. */
    private static View materialTab(MainActivity main) {
        View find = mainTab(main, 3);
        clickText(find, "素材");
        return page(find, 1).getView();
    }

    /**
     * Returns the fragment that the adapter of the first mViewPager under root gives for index i.
     * Passing a tab's view as root finds that tab's inner pager instead of the main one.
     */
    private static Fragment page(View root, int i) {
        ViewPager pager = root.findViewById(R.id.mViewPager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's data, not laid-out rows, so it reflects a finished load before any
        // row is bound.
        return adapter(list).getData().size();
    }

    private static View row(RecyclerView list, int i) {
        // Waits until position i has a bound view holder, because a freshly loaded list lays out
        // its rows later. Row-level finds then search inside the returned itemView.
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog(Class<? extends Dialog> type) {
        // Waits until the most recent dialog is of the given type and showing, so a dialog opened
        // by an earlier tap is not returned instead.
        AppDriver.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void click(View v) {
        v.performClick();
        // The condition is already true, so this adds no wait on any state; every tap still passes
        // through waitFor once.
        AppDriver.waitFor(() -> true);
    }

    /** Taps the view showing the text (or the nearest parent that takes taps). */
    private static void clickText(View root, String text) {
        // Only shown TextViews whose text equals the string exactly count, and the first in
        // depth-first order wins. If none match, v is null and the loop throws
        // NullPointerException.
        View v = find(root, x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()) && x.isShown());
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View find(View v, Predicate<View> p) {
        // Collects every match and returns the first, or null when nothing matches.
        List<View> found = all(v, p, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<View> all(View v, Predicate<View> p, List<View> out) {
        // Visits v before its children and the children in index order, adding each view the
        // predicate accepts to out, and returns that same list.
        if (p.test(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), p, out);
        return out;
    }

    // --- other users act through the backend's own calls ---

    private int userId(String phone) throws Exception {
        // Each call logs in afresh with PWD and reads user_id from the reply; token does the same
        // for the token field.
        return api(null, "api/Login/login", "account", phone, "password", PWD).getAsJsonObject().get("user_id").getAsInt();
    }

    private String token(String phone) throws Exception {
        return api(null, "api/Login/login", "account", phone, "password", PWD).getAsJsonObject().get("token").getAsString();
    }

    private JsonElement api(String token, String path, String... kv) {
        // Posts to the backend through the driver. kv alternates keys and values, and token is
        // null for the login calls.
        return app.post(path, token, kv);
    }
}
