/*
 * Robolectric tests that walk the app's account screens the way a user would. Each test either
 * launches SplashActivity or first registers through the AppDriver, then taps views, types into
 * fields and takes each newly started activity with app.next. Results are read from toasts, open
 * dialogs, shown text, the user stored in SPManager and the driver's server, whose records (user
 * info maps, issued codes, feedbacks, app version) the tests also change directly to act as
 * another client. Every click idles the main looper, and anything that completes later is awaited
 * with waitFor. setUp builds a fresh driver with the guide turned off, and tearDown stops it.
 */
package com.rj.xbyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.activity.*;
import com.rj.xbyang.ui.fragment.HelpTwoFragment;
import com.rj.xbyang.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import static com.rj.xbyang.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the launcher (Splash, log in, then the route each job takes): register,
 * password reset, the My tab, profile, settings, account security, about, help, themes, messages,
 * the re-login prompt and third-party login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * One account shared by all tests: registerAndLogIn uses PHONE and PWD, and the email tests
     * register EMAIL with the same password.
     */
    private static final String PHONE = "13900000002", PWD = "secret2", EMAIL = "me@xb.example";
    private final Application ctx = RuntimeEnvironment.getApplication();
    /**
     * A new driver for each test. Its server holds the state the tests read and edit.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver(0, false);
        // With the guide flag cleared, the launcher leads straight to LoginActivity, which every
        // test expects right after SplashActivity.
        SPManager.setIsShowGuide(false);
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        app.launch(SplashActivity.class);
        LoginActivity login = app.next(LoginActivity.class);
        // Registration opens from the log-in screen. Its protocol link is checked first: the web
        // page's title and the server URL it loads.
        click(login.findViewById(R.id.tvRegist));
        RegistActivity regist = app.next(RegistActivity.class);
        click(regist.findViewById(R.id.tvProtocol));
        WebViewActivity protocol = app.next(WebViewActivity.class);
        assertEquals("注册协议", protocol.getToolbar().getTitle());
        assertLoads(protocol, "pages/service1");

        // Submitting with nothing filled in is refused with the phone prompt.
        tapFor(regist.findViewById(R.id.tvRegist), "请输入手机号");
        type(regist, R.id.etPhone, PHONE);
        click(regist.findViewById(R.id.mTtvTime));
        // The code is issued away from the main looper, so the test waits until the server has
        // recorded one for this phone.
        waitFor(() -> app.server.lastCode(PHONE) != null);
        type(regist, R.id.etPassword, PWD);
        type(regist, R.id.etPassword2, PWD);
        // A wrong code, "1", is refused first. The passwords stay filled in while the issued code
        // is typed over it.
        type(regist, R.id.etCode, "1");
        tapFor(regist.findViewById(R.id.tvRegist), "验证码错误");
        type(regist, R.id.etCode, app.server.lastCode(PHONE));
        tapFor(regist.findViewById(R.id.tvRegist), "注册成功");
        // Success finishes RegistActivity, so the LoginActivity taken earlier is used again to log
        // in.
        assertTrue(regist.isFinishing());

        AppDriver.logIn(login, PHONE, PWD);
        app.next(MainActivity.class);
        assertEquals(PHONE, SPManager.getUserInfo().getPhone());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        app.register(PHONE, PWD);
        app.launch(SplashActivity.class);
        LoginActivity login = app.next(LoginActivity.class);
        // A password typed before going to reset must be empty on return, as asserted once the
        // reset finishes.
        type(login, R.id.etPassword, PWD);
        click(login.findViewById(R.id.tvForget));
        ForgetPwdActivity forget = app.next(ForgetPwdActivity.class);
        tapFor(forget.findViewById(R.id.tvSubmit), "请输入手机号或邮箱");
        resetWithTheIssuedCode(forget, PHONE);
        assertTrue(forget.isFinishing());
        assertEquals("", text(login, R.id.etPassword));

        // Old toasts are cleared so that only the refusal of the old password can satisfy the
        // wait.
        ShadowToast.reset();
        AppDriver.logIn(login, PHONE, PWD);
        expectToast("密码错误");
        AppDriver.logIn(login, PHONE, "newpass");
        app.next(MainActivity.class);
    }

    @Test
    public void forgottenPasswordOfAnEmailAccountIsResetWithTheEmailCode() throws Exception {
        // The email account is created through the server API, as another client would, using the
        // code the server recorded for the address.
        post("api/Assistant/sendEmail", "email", EMAIL, "type", "1");
        post("api/Login/register", "phone", "", "email", EMAIL, "code", app.server.lastCode(EMAIL), "password", PWD, "repassword", PWD);
        app.launch(SplashActivity.class);
        LoginActivity login = app.next(LoginActivity.class);
        click(login.findViewById(R.id.tvForget));
        ForgetPwdActivity forget = app.next(ForgetPwdActivity.class);
        type(forget, R.id.etAccount, "me@");
        // A partial address is rejected as soon as a code is asked for.
        tapFor(forget.findViewById(R.id.mTtvTime), "请输入正确的手机号或邮箱");
        resetWithTheIssuedCode(forget, EMAIL);
        AppDriver.logIn(login, EMAIL, "newpass");
        app.next(MainActivity.class);
    }

    @Test
    public void myTabShowsTheUserRefreshedFromTheServer() throws Exception {
        MainActivity main = registerAndLogIn();
        // Tab 4 is the My page. Its view is kept so it can be checked again after leaving and
        // coming back.
        View my = tab(main, 4).getView();
        assertEquals("用户0002", text(my, R.id.tvName));
        app.server.find(PHONE).info.put("nickname", "小白"); // edited on another phone
        // Leaving for tab 0 and returning makes the page reload the user from the server, so the
        // nickname changed there appears and SPManager stores it.
        tab(main, 0);
        tab(main, 4);
        waitFor(() -> "小白".equals(text(my, R.id.tvName)));
        assertEquals("小白", SPManager.getUserInfo().getNickname());
        assertEquals("0", text(my, R.id.tvFansNum));
    }

    @Test
    public void profileEditsAreSavedAndShown() throws Exception {
        View my = tab(registerAndLogIn(), 4).getView();
        click(my.findViewById(R.id.ivHead));
        PersonalActivity personal = app.next(PersonalActivity.class);
        // The server's info map for this user. Every save below is checked there directly.
        Map<String, Object> saved = app.server.find(PHONE).info;

        // nickname, device number and signature each have their own screen, saved by 确定
        int[] rows = {R.id.llName, R.id.llDeviceNumber, R.id.llSign}, shown = {R.id.tvName, R.id.tvDeviceNumber, R.id.tvSign};
        String[] keys = {"nickname", "device", "signature"}, values = {"小白羊", "XB-0001", "天天向上"};
        // Each row opens an edit screen, taken as whatever activity starts next. Only the nickname
        // is first saved empty, to check the refusal.
        for (int i = 0; i < rows.length; i++) {
            click(personal.findViewById(rows[i]));
            Activity edit = app.next(Activity.class);
            if (i == 0) {
                type(edit, R.id.etName, "");
                tapFor(find(edit.getWindow().getDecorView(), "确定"), "请输入昵称");
            }
            type(edit, R.id.etName, values[i]);
            click(find(edit.getWindow().getDecorView(), "确定"));
            // Saving finishes the edit screen later. After that, both the server and the personal
            // screen must show the new value.
            waitFor(edit::isFinishing);
            assertEquals(values[i], saved.get(keys[i]));
            assertEquals(values[i], text(personal, shown[i]));
        }

        click(personal.findViewById(R.id.llSex));
        click(personal.getWindow().getDecorView().findViewById(R.id.tvWoman));
        waitFor(() -> "女".equals(text(personal, R.id.tvSex)));
        // The server stores sex as a number: 女 is saved as 2.
        assertEquals(2, saved.get("sex"));

        click(personal.findViewById(R.id.llBirthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so month 4 is May, shown as 1999-05-20.
        date.updateDate(1999, 4, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "1999-05-20".equals(text(personal, R.id.tvBirthday)));
        assertEquals("1999-05-20", saved.get("birthday"));

        click(personal.findViewById(R.id.llArea));
        Dialog areas = ShadowDialog.getLatestDialog();
        NumberPicker wheel = findType(areas.getWindow().getDecorView(), NumberPicker.class);
        // The wheel is set to the index of the wanted entry in its displayed list. The screen
        // shows the three parts joined by commas, while the server keeps each part, for example
        // the district as 南山区.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf("广东省 深圳市 南山区"));
        click(areas.findViewById(R.id.tvOk));
        waitFor(() -> "广东省,深圳市,南山区".equals(text(personal, R.id.tvArea)));
        assertEquals("南山区", saved.get("district_name"));

        // avatar: a photo picked from the album, cut and compressed, uploaded, then set
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage permission granted, the head row opens a dialog whose album entry starts a
        // pick intent.
        click(personal.findViewById(R.id.llHead));
        tapInDialog("相册");
        Intent pick = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is delivered straight to PersonalActivity with a file URI for a 40 by 30
        // PNG.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("face.png"))));
        // The wait ends when the avatar no longer ends in logo.png. The new one must sit under the
        // server's files path and reach SPManager.
        waitFor(() -> !saved.get("avatar").toString().endsWith("logo.png"));
        assertTrue(saved.get("avatar").toString().startsWith(app.server.url() + "files/"));
        waitFor(() -> saved.get("avatar").equals(SPManager.getUserInfo().getAvatar()));
    }

    @Test
    public void settingsCheckTheVersionClearTheCacheOpenTheMarketAndLogOut() throws Exception {
        MainActivity main = registerAndLogIn();
        // Writes 2048 bytes into the cache directory so the cache size shown starts at about 2KB.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = openSettings(main);
        // the image loader may have cached up to a kilobyte too (its journal and the avatar)
        assertTrue(text(setting, R.id.tvCache), text(setting, R.id.tvCache).matches("2(\\.\\d\\d?)?KB"));
        tapFor(setting.findViewById(R.id.llCache), "清理成功");
        assertEquals("0K", text(setting, R.id.tvCache));

        // With the server's version unchanged, the check reports no update. Setting appVersion to
        // "2" makes the next check show a dialog whose 确定 starts a view intent for the download
        // URL.
        tapFor(setting.findViewById(R.id.llCheckVersion), "当前已是最新版本");
        app.server.appVersion = "2";
        click(setting.findViewById(R.id.llCheckVersion));
        tapInDialog("确定");
        Intent download = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.dl.example:8090/xbyang.apk", download.getDataString());

        click(setting.findViewById(R.id.llMarket));
        assertLoads(app.next(WebViewWithUrlActivity.class), "pages/market");

        // Cancel must close the logout dialog and keep the user. Only 确定 clears SPManager and
        // returns to log in.
        click(setting.findViewById(R.id.tvLogout));
        tapInDialog("取消");
        assertNull(shownInDialog("退出登录？"));
        assertTrue(SPManager.getUserInfo() != null);
        click(setting.findViewById(R.id.tvLogout));
        tapInDialog("确定");
        app.next(LoginActivity.class);
        assertNull(SPManager.getUserInfo());

        // a chat notification from before the logout is tapped: the main screen opens with no user
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(ctx.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":2}"));
        // The extra's type 2 opens MainActivity on page 1 of its pager, even though no user is
        // stored.
        MainActivity opened = app.next(MainActivity.class);
        assertEquals(1, ((ViewPager) opened.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        SafeActivity safe = safe(openSettings(registerAndLogIn()));
        click(safe.findViewById(R.id.llChangePwd));
        ChangePwdActivity change = app.next(ChangePwdActivity.class);
        // The refusals come in order: empty old password, then a wrong one once the new pair is
        // filled in. Success logs the user out.
        tapFor(change.findViewById(R.id.tvSubmit), "请输入原密码");
        type(change, R.id.etOldPassword, "wrong");
        type(change, R.id.etPassword, "newpass");
        type(change, R.id.etPassword2, "newpass");
        tapFor(change.findViewById(R.id.tvSubmit), "原密码错误");
        type(change, R.id.etOldPassword, PWD);
        tapFor(change.findViewById(R.id.tvSubmit), "修改成功，请重新登录");
        LoginActivity login = app.next(LoginActivity.class);
        assertNull(SPManager.getUserInfo());
        AppDriver.logIn(login, PHONE, "newpass");
        app.next(MainActivity.class);
    }

    @Test
    public void phoneUserBindsAnEmailThenChangesThePhone() throws Exception {
        SettingActivity setting = openSettings(registerAndLogIn());
        SafeActivity safe = safe(setting);
        // A phone account offers change-phone and bind-email, and the email test expects the
        // opposite pair.
        assertEquals("修改手机号", text(safe, R.id.tvPhoneStr));
        assertEquals("绑定邮箱", text(safe, R.id.tvEmailStr));
        click(safe.findViewById(R.id.llChangeEmail));
        BindEmailActivity bind = app.next(BindEmailActivity.class);
        tapFor(bind.findViewById(R.id.mTtvTime), "请输入邮箱");
        type(bind, R.id.etEmail, EMAIL);
        click(bind.findViewById(R.id.mTtvTime));
        waitFor(() -> app.server.lastCode(EMAIL) != null);
        type(bind, R.id.etCode, app.server.lastCode(EMAIL));
        tapFor(bind.findViewById(R.id.tvSubmit), "绑定成功");
        // Binding finishes both the bind screen and SafeActivity, so a new SafeActivity is opened
        // from the same settings screen.
        waitFor(() -> bind.isFinishing() && safe.isFinishing());
        assertEquals(EMAIL, SPManager.getUserInfo().getEmail());

        SafeActivity safe2 = safe(setting);
        click(safe2.findViewById(R.id.llChangePhone));
        ChangePhoneActivity change = app.next(ChangePhoneActivity.class);
        assertEquals(PHONE, text(change, R.id.etPhone));
        // The new phone is filled in first, and a wrong old phone is refused when a code is asked
        // for. The code then goes to the new number.
        type(change, R.id.etPhone2, "13900000003");
        type(change, R.id.etPhone, "13900000009");
        tapFor(change.findViewById(R.id.mTtvTime), "请检查原手机号是否正确");
        type(change, R.id.etPhone, PHONE);
        click(change.findViewById(R.id.mTtvTime));
        waitFor(() -> app.server.lastCode("13900000003") != null);
        type(change, R.id.etCode, app.server.lastCode("13900000003"));
        // Changing the phone logs the user out, and the new number with the same password logs in.
        click(change.findViewById(R.id.tvSubmit));
        LoginActivity login = app.next(LoginActivity.class);
        assertNull(SPManager.getUserInfo());
        AppDriver.logIn(login, "13900000003", PWD);
        app.next(MainActivity.class);
    }

    @Test
    public void emailUserBindsAPhoneThenChangesTheEmail() throws Exception {
        post("api/Assistant/sendEmail", "email", EMAIL, "type", "1");
        post("api/Login/register", "phone", "", "email", EMAIL, "code", app.server.lastCode(EMAIL), "password", PWD, "repassword", PWD);
        SettingActivity setting = openSettings(logIn(EMAIL, PWD));
        SafeActivity safe = safe(setting);
        assertEquals("绑定手机号", text(safe, R.id.tvPhoneStr));
        assertEquals("修改邮箱", text(safe, R.id.tvEmailStr));
        click(safe.findViewById(R.id.llChangePhone));
        BindPhoneActivity bind = app.next(BindPhoneActivity.class);
        type(bind, R.id.etPhone, PHONE);
        click(bind.findViewById(R.id.mTtvTime));
        waitFor(() -> app.server.lastCode(PHONE) != null);
        // Sending the code is not enough: submitting without typing it is refused.
        tapFor(bind.findViewById(R.id.tvSubmit), "请输入验证码");
        type(bind, R.id.etCode, app.server.lastCode(PHONE));
        tapFor(bind.findViewById(R.id.tvSubmit), "绑定成功");
        waitFor(() -> bind.isFinishing() && safe.isFinishing());
        assertEquals(PHONE, SPManager.getUserInfo().getPhone());

        SafeActivity safe2 = safe(setting);
        click(safe2.findViewById(R.id.llChangeEmail));
        ChangeEmailActivity change = app.next(ChangeEmailActivity.class);
        assertEquals(EMAIL, text(change, R.id.etEmail));
        // The old address is prefilled, so only the new one is typed, and the code goes to the new
        // address.
        type(change, R.id.etEmail2, "new@xb.example");
        click(change.findViewById(R.id.mTtvTime));
        waitFor(() -> app.server.lastCode("new@xb.example") != null);
        type(change, R.id.etCode, app.server.lastCode("new@xb.example"));
        click(change.findViewById(R.id.tvSubmit));
        LoginActivity login = app.next(LoginActivity.class);
        assertNull(SPManager.getUserInfo());
        AppDriver.logIn(login, "new@xb.example", PWD);
        app.next(MainActivity.class);
    }

    @Test
    public void aboutShowsTheServersDetailsAndOpensItsPages() throws Exception {
        SettingActivity setting = openSettings(registerAndLogIn());
        click(setting.findViewById(R.id.llAbout));
        AboutActivity about = app.next(AboutActivity.class);
        // The details come from the server, so the test waits for the phone number before reading
        // the rest.
        waitFor(() -> "400-000-0000".equals(text(about, R.id.tvPhone)));
        assertEquals("xbyang", text(about, R.id.tvWeChat));
        assertEquals("V1.0-20190715", text(about, R.id.tvVersion));
        // Both links open WebViewWithUrlActivity at the server's base URL plus the page.
        click(about.findViewById(R.id.tvProtocol));
        assertLoads(app.next(WebViewWithUrlActivity.class), "pages/service1");
        click(about.findViewById(R.id.llWeb));
        assertLoads(app.next(WebViewWithUrlActivity.class), "pages/web");
    }

    @Test
    public void helpListsTheFaqAndSendsFeedbackWithPictures() throws Exception {
        SettingActivity setting = openSettings(registerAndLogIn());
        click(setting.findViewById(R.id.llHelp));
        HelpActivity help = app.next(HelpActivity.class);
        View screen = help.getWindow().getDecorView();
        // The FAQ list loads from the server, so the test waits for its first question.
        waitFor(() -> find(screen, "1.如何连接打印机？") != null);

        // Switches to the feedback tab, then checks that an empty submit is refused.
        tapText(screen, "意见反馈");
        tapFor(help.findViewById(R.id.tvSubmit), "请输入意见反馈");
        shadowOf(ctx).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpTwoFragment feedback = null;
        // Finds the feedback page among the activity's fragments. If there are several, the last
        // HelpTwoFragment found wins.
        for (Fragment f : help.getSupportFragmentManager().getFragments()) {
            if (f instanceof HelpTwoFragment) feedback = (HelpTwoFragment) f;
        }
        ViewGroup grid = feedback.getView().findViewById(R.id.mRecyclerView);
        // Tapping the grid's first cell starts a picker. Its result carries two file URIs in
        // ClipData.
        click(grid.getChildAt(0).findViewById(R.id.ivImage));
        Intent pick = shadowOf(ctx).getNextStartedActivity();
        ClipData two = ClipData.newRawUri("", Uri.fromFile(picture("a.png")));
        two.addItem(new ClipData.Item(Uri.fromFile(picture("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(two);
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, picked);
        // With two pictures picked, the grid grows to three cells.
        waitFor(() -> grid.getChildCount() == 3);
        type(help, R.id.mEditText, "打印机很好用");
        tapFor(help.findViewById(R.id.tvSubmit), "提交成功");
        assertTrue(help.isFinishing());
        Map<String, String> sent = app.server.feedbacks.get(0);
        assertEquals("打印机很好用", sent.get("content"));
        // The server receives the images as one comma-separated string, here with two entries.
        assertEquals(2, sent.get("image").split(",").length);
    }

    @Test
    public void themePickedReachesTheCreateScreen() throws Exception {
        MainActivity main = registerAndLogIn();
        click(main.findViewById(R.id.ivCreate));
        CreatePageWMActivity create = app.next(CreatePageWMActivity.class);
        click(create.findViewById(R.id.llTheme));
        ThemesActivity themes = app.next(ThemesActivity.class);
        ((ViewPager) themes.findViewById(R.id.mViewPager)).setCurrentItem(2);
        // Page index 2 shows as count 3. tvCurrCount holds only the "3/" part.
        assertEquals("3/", text(themes, R.id.tvCurrCount));
        // The toolbar's right item confirms the choice: ThemesActivity finishes and the create
        // screen gets the theme_3 background.
        click(toolbarRight(themes));
        assertTrue(themes.isFinishing());
        assertEquals(R.drawable.theme_3, shadowOf(create.findViewById(R.id.mFrameLayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void messageCentreListsNoticesAndAnAdvertOpensItsPage() throws Exception {
        // Tab 3's page holds the message icon.
        View find = tab(registerAndLogIn(), 3).getView();
        click(find.findViewById(R.id.ivMwssage));
        MessageListActivity messages = app.next(MessageListActivity.class);
        View screen = messages.getWindow().getDecorView();
        // Notices load first. The 广告 tab then lists adverts, and tapping one opens its page.
        waitFor(() -> find(screen, "欢迎加入小白羊社区") != null);
        tapText(screen, "广告");
        waitFor(() -> find(screen, "新款口袋打印机上市") != null);
        tapText(screen, "新款口袋打印机上市");
        assertLoads(app.next(WebViewWithUrlActivity.class), "pages/advert");
    }

    @Test
    public void aTokenNoLongerAcceptedBringsUpTheReLoginPrompt() throws Exception {
        MainActivity main = registerAndLogIn();
        // the password is reset on another phone, so the server drops this phone's login
        post("api/Assistant/sendSms", "phone", PHONE, "type", "2");
        post("api/Login/resetPassword", "account", PHONE, "code", app.server.lastCode(PHONE), "password", "other1", "repassword", "other1");
        // Going away from tab 4 and back makes the My page ask the server again, which now refuses
        // this login and shows the re-login dialog.
        tab(main, 4);
        tab(main, 0);
        tab(main, 4);
        waitFor(() -> shownInDialog("登陆验证失效,请重新登录") != null);
        tapInDialog("确定");
        app.next(LoginActivity.class);
        assertNull(SPManager.getUserInfo());
    }

    @Test
    public void thirdPartyLoginStopsWhereTheSignInServiceIsMissing() {
        app.launch(SplashActivity.class);
        LoginActivity login = app.next(LoginActivity.class);
        // With no third-party sign-in service available, the tap ends in a failure toast and
        // starts no activity.
        tapFor(login.findViewById(R.id.tvQQ), "授权失败：没有可用的第三方登录服务");
        assertNull(shadowOf(ctx).getNextStartedActivity());
    }

    // ---- the user's moves ----

    private MainActivity registerAndLogIn() throws Exception {
        // Registers through the driver, then logs in from SplashActivity and returns the main
        // screen that opens.
        app.register(PHONE, PWD);
        return logIn(PHONE, PWD);
    }

    private MainActivity logIn(String account, String pwd) {
        // Launches SplashActivity, logs in on the LoginActivity that follows and returns the next
        // MainActivity.
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), account, pwd);
        return app.next(MainActivity.class);
    }

    /** Taps a tab of the main screen's bar and gives its page. */
    private static Fragment tab(MainActivity main, int tab) {
        // The bar is found as the parent of the create button, with its tabs two groups down in
        // order. The page comes from the pager adapter at the same index.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ivCreate).getParent();
        click(((ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getChildAt(tab));
        ViewPager pages = main.findViewById(R.id.mViewPager);
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab);
    }

    /** On 找回密码: asks a code for the account, is refused a wrong one, then sets "newpass" with the issued one. */
    private void resetWithTheIssuedCode(ForgetPwdActivity forget, String account) {
        type(forget, R.id.etAccount, account);
        click(forget.findViewById(R.id.mTtvTime));
        // Codes are issued later, so the test waits for the server's record before typing.
        waitFor(() -> app.server.lastCode(account) != null);
        type(forget, R.id.etPassword, "newpass");
        type(forget, R.id.etPassword2, "newpass");
        type(forget, R.id.etCode, "1");
        tapFor(forget.findViewById(R.id.tvSubmit), "验证码错误");
        type(forget, R.id.etCode, app.server.lastCode(account));
        tapFor(forget.findViewById(R.id.tvSubmit), "修改成功");
    }

    private SettingActivity openSettings(MainActivity main) {
        // Settings open from the gear on the My tab.
        click(tab(main, 4).getView().findViewById(R.id.ivSetting));
        return app.next(SettingActivity.class);
    }

    private SafeActivity safe(SettingActivity setting) {
        click(setting.findViewById(R.id.llSafe));
        return app.next(SafeActivity.class);
    }

    private static void click(View v) {
        // performClick must report that a listener took the click. Idling the main looper then
        // runs whatever the click posted, such as starting the next activity.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapFor(View v, String toast) {
        // Old toasts are cleared first so an earlier identical toast cannot satisfy the wait.
        ShadowToast.reset();
        click(v);
        expectToast(toast);
    }

    /** Taps the text, or the row or tab holding it. */
    private static void tapText(View root, String text) {
        // Climbs from the text to the first ancestor that has a click listener, and clicks that.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static void expectToast(String text) {
        // Only the latest toast is compared, so a later toast with different text hides an earlier
        // match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View find(View v, String text) {
        // Depth-first in child order. Returns the first view whose whole text equals the string,
        // or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends View> T findType(View v, Class<T> type) {
        // The same depth-first walk, matching by class, subclasses included.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = findType(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void tapInDialog(String text) {
        // Waits for the text to appear, then looks it up again to click it.
        waitFor(() -> shownInDialog(text) != null);
        click(shownInDialog(text));
    }

    /** The view showing this text in the newest open dialog that has it. */
    private static View shownInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks newest first and skips dialogs that are no longer showing, since the list can
        // still hold dismissed ones.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /** The first item at the right of the screen's toolbar. */
    private static View toolbarRight(ToolbarActivity<?> a) {
        // Relies on fixed child positions in the toolbar: its first child, that child's second
        // child, then the first item of the third group.
        ViewGroup bar = (ViewGroup) ((ViewGroup) a.getToolbar().getChildAt(0)).getChildAt(1);
        return ((ViewGroup) bar.getChildAt(2)).getChildAt(0);
    }

    private void assertLoads(Activity web, String page) {
        // The web view is the first child of the webView container. Once it has loaded something,
        // the URL must equal the server's base URL plus the page.
        android.webkit.WebView view = (android.webkit.WebView) ((ViewGroup) web.findViewById(R.id.webView)).getChildAt(0);
        waitFor(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals(app.server.url() + page, shadowOf(view).getLastLoadedUrl());
    }

    private File picture(String name) throws Exception {
        // Writes a blank 40 by 30 PNG into the cache directory for pickers to return.
        File file = new File(ctx.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A call from another client (another phone, the web site). */
    private void post(String path, String... kv) {
        // The arguments alternate key and value, and are posted to the path on the driver's
        // server.
        app.post(path, null, kv);
    }
}
