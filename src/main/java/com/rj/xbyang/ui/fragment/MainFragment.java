/*
 * Hosts the main screen: a two-page pager of child fragments, a printer connection label, and
 * buttons that open the device list, draft and email screens. Setup runs in initEventAndData,
 * which pads the root view for the status bar and installs the pager. Taps arrive in onClick,
 * which passes each one through the shared isCanClick throttle before starting a screen.
 * Connection state is not polled: onEventBus reacts to bus codes by rewriting the label, and finds
 * the connected device's name in a cached device list by its colon-free MAC.
 */
package com.rj.xbyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.DeviceBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.activity.DeviceListActivity;
import com.rj.xbyang.ui.activity.DraftActivity;
import com.rj.xbyang.ui.activity.EmailActivity;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.base.FragmentBasePagerAdapter;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainFragment extends ToolbarFragment {


    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivAdd)
    AppCompatImageView ivAdd;
    @BindView(R.id.tvNameStatus)
    TextView tvNameStatus;
    @BindView(R.id.ivDraft)
    AppCompatImageView ivDraft;
    @BindView(R.id.ivEmail)
    AppCompatImageView ivEmail;
    protected boolean isOpen2Back;
    /**
     * Message code 1 shows the progress dialog and 2 hides it; any other code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showProgressDialog();
                    break;
                case 2:
                    hideProgressDialog();
                    break;
            }
        }
    };
    public static MainFragment newInstance() {
        // An empty argument bundle is attached, so getArguments() returns a bundle rather than
        // null for this fragment.
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initEventAndData() {
        //重定位状态栏
        StatusBarUtil.setStatusBarPadding(getContext(), mRootView);
        // The child fragment manager is used because the pages live inside this fragment; page 0
        // is PageOneFragment and page 1 is PageTwoFragment.
        FragmentBasePagerAdapter adapter = new FragmentBasePagerAdapter(getChildFragmentManager(),
                PageOneFragment.newInstance(),PageTwoFragment.newInstance()
                );
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both pages alive, so neither is recreated when
        // swiping back and forth.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both indices set the same background; any other index leaves the previous
                // background in place.
                if (i == 0) {
                    mRootView.setBackgroundResource(R.mipmap.main_back);
                } else if (i == 1) {
                    mRootView.setBackgroundResource(R.mipmap.main_back);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @OnClick({R.id.tvNameStatus, R.id.ivDraft, R.id.ivEmail})
    public void onClick(View view) {
        int id = view.getId();
        // All three bound views land here and share one throttle, so a tap on one button within a
        // second of a tap on another is ignored too.
        switch (id) {
            case R.id.tvNameStatus:
                if (isCanClick()) {
                    DeviceListActivity.start(getContext());
                }
                break;
            case R.id.ivDraft:
                // The dialog is shown on every tap, before the throttle check; it is closed by the
                // HIDE_PROGRESS_DIALOG bus event handled in onEventBus.
                showProgressDialog();
                if (isCanClick()) {
                    // A 100 ms timer is delivered on the main thread, and its callback then starts
                    // the draft screen from a new background thread.
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxCallback<Long>() {
                                @Override
                                public void onSuccess(@Nullable Long aLong) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DraftActivity.start(getContext());
                                        }
                                    }).start();
                                }
                            });
                }
                break;
            case R.id.ivEmail:
                if (isCanClick()) {
                    EmailActivity.start(getContext());
                }
                break;
        }
    }

    /**
     * Holds the last two tap times from uptimeMillis: index 0 is the previous tap and index 1 the
     * newest. Both start at 0, so the first tap always passes.
     */
    private long[] mHits = new long[2];

    /**
     * Shifts the newest time into slot 0, records now in slot 1, and allows the tap only if the
     * previous tap is more than 1000 ms old. Rejected taps are still recorded, so steady rapid
     * tapping stays blocked. Example: taps at 5000, 5600 and 6700 ms test 0<4000 (true), 5000<4600
     * (false) and 5600<5700 (true).
     */
    public boolean isCanClick() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] < (SystemClock.uptimeMillis() - 1000)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests every permission in Constants.ble_permissions and logs each one's name and grant
     * result as it arrives.
     */
    private void getPermission() {
        RxPermissionsUtil.requestMore(getActivity(), Constants.ble_permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                L.i("requestMuch", "name = " + permission.name + "\nresult = " + permission.granted);
            }
        });
    }

    /**
     * Strips colons by splitting on ':' and joining the pieces, so AA:BB:CC becomes AABBCC. Null
     * or empty input yields an empty string. The lookups in onEventBus compare this colon-free
     * form against each saved entry's MAC.
     */
    public String handleMac(String macStr) {
        String macResult = "";
        if (!TextUtils.isEmpty(macStr)) {
            String[] mac = macStr.split(":");

            for (String s : mac) {
                macResult += s;
            }
        }
        return macResult;
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        int code = event.getCode();

        switch (code) {
            // 已连接：显示已保存的设备名称
            case MEventBus.CONNECT_SUCCESS: {
                // The fixed default label is set first. It is replaced only if the saved device is
                // found in the cached list.
                tvNameStatus.setText("口袋打印机(已连接)");
                tvNameStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                DeviceBean deviceBean = SPManager.getMacBean();
                // Needs both a saved device and the saved connected flag. The device list is a
                // JSON array cached as a string in SPManager and parsed with Gson into
                // DeviceInfoBean entries.
                if (deviceBean!=null&&SPManager.getIsConnect()) {
                    String str = SPManager.getDeviceListBean();
                    if (!TextUtils.isEmpty(str)) {
                        List<DeviceInfoBean> tempList;
                        tempList = new Gson().fromJson(str, new TypeToken<List<DeviceInfoBean>>() {
                        }.getType());
                        // Every entry is checked, so if several entries share the MAC, the last
                        // one's name is shown.
                        for (DeviceInfoBean data : tempList) {
                            String str2=handleMac(deviceBean.getMac());
                            if (str2.equals(data.getMac())) {
                                    tvNameStatus.setText(data.getDevice_name() + "(已连接)");
                            }
                        }
                    }
                }
                break;
            }
            // A failed connection and a closed Bluetooth adapter both clear the label and put the
            // add icon on its left.
            case MEventBus.CONNECT_FAILE:
                tvNameStatus.setText("");
                tvNameStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add, 0, 0, 0);
                break;

            case MEventBus.BLUETOOTH_CLOSE:
               tvNameStatus.setText("");
               tvNameStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.add, 0, 0, 0);

              break;

            // 刷新已连接设备的名称
            case MEventBus.REFRESH_MAIN_NAME: {
                // This is the same lookup as CONNECT_SUCCESS, except the label is left untouched
                // when no entry matches, and the icon is cleared only on a match.
                DeviceBean deviceBean = SPManager.getMacBean();
                if (deviceBean!=null&&SPManager.getIsConnect()) {
                    String str = SPManager.getDeviceListBean();
                    if (!TextUtils.isEmpty(str)) {
                        List<DeviceInfoBean> tempList;
                        tempList = new Gson().fromJson(str, new TypeToken<List<DeviceInfoBean>>() {
                        }.getType());
                        LogUtils.i("deviceBean", "deviceBean = " + deviceBean.getMac() + "\ntempList = " + tempList.toString());
                        for (DeviceInfoBean data : tempList) {
                            String str2=handleMac(deviceBean.getMac());
                            if (str2.equals(data.getMac())) {
                                    tvNameStatus.setText(data.getDevice_name() + "(已连接)");
                                    tvNameStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                        }
                    }
                }
                break;
            }

            // Closes the dialog opened by the draft button.
            case MEventBus.HIDE_PROGRESS_DIALOG:
                hideProgressDialog();
                break;
        }

    }
}
