/*
 * Drives the app from SplashActivity through an AppDriver whose backend has one account registered
 * before each test, and stops that backend after. The first test follows a first run: guide, login
 * and the main screen, then taps the bottom tabs and checks that the pager and its fragments
 * follow. The second turns the guide flag off in SPManager first, so Splash goes straight to
 * login, and checks that a wrong password shows a toast and starts no further screen.
 */
package com.rj.xbyang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.rj.xbyang.ui.activity.GuideActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher: Splash, the guide on a first run, log in, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // false means no ScreenLogger is registered, so screen names are not printed.
        app = new AppDriver(0, false);
        // The account is created through backend calls before any screen runs, so the later UI
        // login has something to match.
        app.register("13900000001", "secret1");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void firstRunGuideThenLoginThenEveryTab() {
        app.launch(SplashActivity.class);
        // next() idles the looper until Splash starts a screen, and fails if that screen is not
        // GuideActivity or nothing starts within 10 s.
        AppDriver.tapLastGuidePage(app.next(GuideActivity.class));
        AppDriver.logIn(app.next(LoginActivity.class), "13900000001", "secret1");
        MainActivity main = app.next(MainActivity.class);
        assertEquals("13900000001", SPManager.getUserInfo().getPhone());

        ViewPager pages = main.findViewById(R.id.mViewPager);
        // the tab bar beside ivCreate (the pages hold tab layouts of the same id)
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ivCreate).getParent();
        // The first child of the bar's first child holds the tab views, indexed by pager position.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        // Each tap moves the pager away from the position it was on, so a tap that did nothing
        // would fail the assertion. Ending on 0 sets up the centre-tab check below.
        for (int tab : new int[]{1, 3, 4, 0}) {
            tabs.getChildAt(tab).performClick();
            // An always-true condition just idles the main looper once, enough for the page change
            // and the fragment's resume to run.
            AppDriver.waitFor(() -> true);
            assertEquals(tab, pages.getCurrentItem());
            Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(tab);
            assertTrue(shown.isResumed() && shown.getView() != null);
        }
        // the centre tab is a placeholder: the pager stays where it was
        tabs.getChildAt(2).performClick();
        // 0 is the position left by the last loop pass (tab 0).
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void laterRunGoesStraightToLoginAndAWrongPasswordIsRefused() {
        SPManager.setIsShowGuide(false);
        app.launch(SplashActivity.class);
        AppDriver.logIn(app.next(LoginActivity.class), "13900000001", "wrong");
        // The login request goes over HTTP, so the looper is idled until a toast has been posted.
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // next() already consumed LoginActivity's start, so null here means MainActivity was never
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
