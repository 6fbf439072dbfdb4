/*
 * Waits one second on the splash layout and then opens either the guide screen or the login
 * screen, chosen by a stored flag, before closing itself. The timer is bound to the activity
 * lifecycle, so the navigation only runs while this screen is still alive.
 */
package com.rj.xbyang;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.activity.GuideActivity;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.utils.SPManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initialize() {
        // The timer emits off the main thread, so the result is moved to the main thread before
        // starting activities. Leaving the screen first ends the timer.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long timer) {
                        // When the stored guide flag is false the login screen is opened and
                        // passed true.
                        if (SPManager.getIsShowGuide()) {
                            GuideActivity.start(getContext());
                        } else {
                            LoginActivity.start(getContext(), true);
                        }
                        // Finishing takes the splash off the back stack, so pressing back on the
                        // next screen does not return here.
                        finish();
                    }
                });
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }
}
