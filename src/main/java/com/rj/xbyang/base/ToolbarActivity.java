/*
 * Builds an activity base that stacks an optional toolbar above the subclass layout and wires the
 * analytics and crash-reporting hooks into the lifecycle. It routes photo capture, picking,
 * cropping and permission results through TakePhoto. Subclasses shape or drop the toolbar through
 * setToolbar and receive EventBus messages by overriding mEventBus. The flags isDisplay and
 * isActivity follow the lifecycle and gate both event delivery and the re-login dialog. One
 * two-slot timestamp array is shared by click throttling and the press-back-twice-to-exit check.
 */
package com.rj.xbyang.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.pgyersdk.crash.PgyCrashManager;
import com.rj.xbyang.R;
import com.rj.xbyang.ui.activity.LoginActivity;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.BaseActivity;
import com.softgarden.baselibrary.base.IBasePresenter;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.BaseSPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is the presenter type handed to BaseActivity. The class is also TakePhoto's result listener
 * and the permission InvokeListener, and getTakePhoto wires both roles to this same instance.
 */
public abstract class ToolbarActivity<P extends IBasePresenter> extends BaseActivity<P> implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Stays null when setToolbar returns null, and each method here that uses it checks for null
     * first.
     */
    public BaseToolbar mBaseToolbar;
    /**
     * Subclasses set this to true to make onKeyDown require a second back press; left false, back
     * keys go straight to the parent handling.
     */
    protected boolean isOpen2Back;    // 点两次返回键退出
    /**
     * Created on the first showReLoginDialog call and reused afterwards.
     */
    PromptDialog promptDia;

    @Override
    protected void initContentView() {
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        // Defaults are set first (back icon, transparent status bar color, white background, title
        // colors). They are then passed to setToolbar, which may adjust them or return null to
        // show no toolbar.
        BaseToolbar.Builder toolbar = setToolbar(new BaseToolbar.Builder(getContext())
                .setBackButton(R.mipmap.back)
                .setStatusBarColor(Color.TRANSPARENT)
                .setBackgroundColor(ContextUtil.getColor(R.color.white))
                .setSubTextColor(ContextUtil.getColor(R.color.titleColor))
                .setTitleTextColor(ContextUtil.getColor(R.color.titleColor)));

        if (toolbar != null) {
            mBaseToolbar = toolbar.build();
        }

        if (mBaseToolbar != null) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            linearLayout.addView(mBaseToolbar);
            // Inflating with the LinearLayout as parent but attachToRoot false gives the content
            // LinearLayout layout params from its root attributes. addView then places it below
            // the toolbar.
            final View contentView = getLayoutInflater().inflate(getLayoutId(), linearLayout, false);
            linearLayout.addView(contentView);

            setContentView(linearLayout);
            // setSupportActionBar only runs in this branch, because without a toolbar there is
            // nothing to register as the action bar.
            setSupportActionBar(mBaseToolbar);
        } else {
            setContentView(getLayoutId());
        }

        // Binding runs after setContentView so the injected views exist in whichever layout was
        // chosen. setStatusBarLightMode follows because it reads the toolbar built above.
        unbinder = ButterKnife.bind(this);
        setStatusBarLightMode();
        PgyCrashManager.register(this);
    }

    @Override
    public void setStatusBarLightMode() {
        //夜间模式下不设置浅色状态栏
        if (!BaseSPManager.isNightMode()) {
            // The toolbar's status-bar part is hidden only when light mode was actually applied;
            // in night mode, or when this call returns false, it stays as built.
            if (StatusBarUtil.setStatusBarLightModeWithNoSupport(this, true)) {
                if (getToolbar() != null)
                    getToolbar().hideStatusBar();
            }
        }
    }

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    /**
     * 显示toolbar
     */
    public void showToolbar() {
        if (null != mBaseToolbar) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏toolbar
     */
    public void hideToolbar() {
        if (null != mBaseToolbar) {
            mBaseToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // isDisplay is true only between onResume and onPause, while isActivity stays true from
        // the first onResume until onDestroy. A paused activity therefore still receives events
        // but cannot show the re-login dialog.
        isDisplay = true;
        isActivity = true;

        // onResume runs on every return to the screen, so this check stops the same instance from
        // being registered more than once.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isDisplay = false;
        MobclickAgent.onPause(this);
    }

    public boolean isDisplay;

    public boolean isActivity;

    @Override
    protected void onDestroy() {
        // Cleared before unregistering, so an event arriving during teardown is not forwarded to
        // mEventBus.
        isActivity = false;
        PgyCrashManager.unregister();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so its calls pass through
            // this activity's invoke for a permission check. The instance is created once and
            // reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            File file = new File(Environment.getExternalStorageDirectory(), getApplicationInfo().packageName);
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto has restored its saved state before the base
        // activity's own setup.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is matched against the invokeParam that invoke kept when a check had to wait,
        // so the held call can be resumed or reported.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // The call is kept only when the check answers WAIT, because its outcome then arrives
        // later in onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    //=============================================================================================================
    //                                     下面一部分是关于图片压缩，裁剪
    //=============================================================================================================

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.i("take_photo", "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.i("take_photo", "takeCancel");
    }

    private void configTakePhoto() {
        // onCreate already creates takePhoto, so this null check, and the one in configCompress,
        // only matters if configuration runs before that.
        if (takePhoto != null) {
            TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
            builder.setWithOwnGallery(true);  //使用自带相册
            builder.setCorrectImage(true);  //是否纠正旋转后的图片
            takePhoto.setTakePhotoOptions(builder.create());
        }
    }

    /**
     * 压缩配置
     */
    private void configCompress() {
        if (takePhoto != null) {
            // Images are limited to 800 by 800 pixels and 1024 * 100 = 102400 bytes, and
            // enableReserveRaw keeps the uncompressed original as well.
            CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                    .setMaxHeight(800)
                    .setMaxWidth(800)
                    .setMaxSize(1024 * 100)     //压缩到100kb以内
                    .create());
            config.enableReserveRaw(true);
            takePhoto.onEnableCompress(config, true);
        }
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Cropped output is fixed at 800 by 800, so captures and picks come out square when crop
        // is true.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);//使用自带的裁剪工具
        return builder.create();
    }

    /**
     * 拍照
     */
    public void takePhoto(boolean crop) {
        // Each capture gets a new file named by the current millisecond count, as <millis>.jpg in
        // a folder named after the package on external storage. Consecutive photos therefore get
        // distinct names, and the folder is created first.
        File file = new File(Environment.getExternalStorageDirectory(), getApplicationInfo().packageName + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // Options and compression are applied again before every request, so each pick uses the
        // same settings.
        configTakePhoto();
        configCompress();
        if (crop) {
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else {
            getTakePhoto().onPickFromCapture(imageUri);
        }
    }

    /**
     * 选择图片
     */
    public void selectPhoto(boolean crop, int maxNum) {
        configTakePhoto();
        configCompress();
        if (crop) {
            // maxNum caps how many images the multi-picker returns.
            getTakePhoto().onPickMultipleWithCrop(maxNum, getCropOptions());
        } else {
            getTakePhoto().onPickMultiple(maxNum);
        }
    }
    //==========================================
    // 下面是evenbusL类
    //==========================================


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean messageEvent) {
        // Events are forwarded only from the first onResume until onDestroy. Subclasses override
        // mEventBus rather than this subscriber.
        if (isActivity)
            mEventBus(messageEvent);
    }

    public void mEventBus(EventBusBean messageEvent) {

    }

    /**
     * Holds the two most recent timestamps and is used by both isCanClick and onKeyDown, so a back
     * press also shifts the click history, and a click shifts the back-press history.
     */
    private long[] mHits = new long[2];

    public boolean isCanClick() {
        // Shifts out the older entry and appends now, then allows the click only if the previous
        // entry is more than 1000 ms old. Example: clicks at 5000 and 5600 give [5000, 5600], and
        // 5000 is not below 4600, so the result is false. A click at 7000 gives [5600, 7000], and
        // 5600 < 6000, so the result is true. The first call compares against 0 and passes once
        // uptime exceeds 1000.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] < (SystemClock.uptimeMillis() - 1000)) {//快速连续点击，只生效一次
            return true;
        }

        return false;
    }

    public void doubleBack() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isOpen2Back) {
            return super.onKeyDown(keyCode, event);
        }
        // A repeat count of 0 ignores auto-repeats from a held key, so only distinct presses
        // count.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // Two presses within 2000 ms finish the activity. Example: presses at 10000 and 11500
            // leave mHits[0] = 10000, which is at least 9500, so finish runs. Otherwise a toast
            // asks for one more press and doubleBack lets subclasses react. Either way, returning
            // true consumes the key.
            if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
                finish();
            } else {
                ToastUtil.s("再按一次退出");
                doubleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showReLoginDialog() {
        // The dialog shows only when the activity is both resumed and not yet destroyed.
        if (isActivity && isDisplay) {
            if (promptDia == null) {
                promptDia = new PromptDialog(getContext());
                promptDia.setTitle("注意");
                promptDia.setContent("登陆验证失效,请重新登录");
                promptDia.setNegativeButton("退出", R.color.textColor);
                promptDia.setPositiveButton("确定", R.color.mainColor);
                // Touching outside cannot dismiss the dialog. Confirm clears stored user info and
                // opens LoginActivity, while the other button ends the process with
                // System.exit(0).
                promptDia.setCanceledOnTouchOutside(false);
                promptDia.setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(PromptDialog dialog, boolean isPositiveClick) {
                        if (isPositiveClick) {
                            SPManager.removeUserInfo();
                            LoginActivity.start(getContext(), true);
                        } else {
                            System.exit(0);
                        }
                        dialog.dismiss();
                    }
                });
            }
            // Repeated calls while the dialog is already up do not show it a second time.
            if (!promptDia.isShowing()) {
                promptDia.show();
            }
        }
    }

    /**
     * Subclasses return the given builder, possibly modified, to get a toolbar, or null to use the
     * plain layout with no toolbar.
     */
    @Nullable
    protected abstract BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbar);

}
