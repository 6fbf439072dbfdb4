package com.rj.xbyang;

import com.rj.xbyang.ui.activity.GuideActivity;
import com.rj.xbyang.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start under Robolectric, its host here (README: "Start the program"): the backend
 * stand-in on 127.0.0.1 (port from -Dxbyang.port, default a free one), then the app from its
 * launcher, SplashActivity, printing each screen it opens. On a first run the guide's last page is
 * tapped; then a demo account is registered and logged in. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(Integer.getInteger("xbyang.port", 0), true);
        System.out.println("[app] backend stand-in at " + app.server.url());
        app.register("13800138000", "123456");
        app.launch(SplashActivity.class);
        AppDriver.tapLastGuidePage(app.next(GuideActivity.class));
        LoginActivity login = app.next(LoginActivity.class);
        System.out.println("[app] logging in as 13800138000 / 123456");
        AppDriver.logIn(login, "13800138000", "123456");
        app.next(com.rj.xbyang.ui.activity.MainActivity.class);
        app.stop();
    }
}
