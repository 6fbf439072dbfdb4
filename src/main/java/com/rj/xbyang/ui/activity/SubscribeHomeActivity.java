/*
 * Shows the header of one subscription source: logo, name and intro, read from a SubScribeBean
 * passed as a JSON string extra and placed below the status bar. The back button closes the
 * screen, and the messages row opens SubscribesActivity for the source id. The cancel button calls
 * the network service directly, then posts REFRESH_SUBSCRIBE and closes on success. Each
 * SubscribeContract.Display callback is implemented empty.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.SubscribeContract;
import com.rj.xbyang.ui.presenter.SubscribePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class SubscribeHomeActivity extends ToolbarActivity<SubscribePresenter> implements SubscribeContract.Display {


    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.llMessages)
    LinearLayout llMessages;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.llHeader)
    RelativeLayout llHeader;
    @BindView(R.id.llTopLayout)
    LinearLayout llTopLayout;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvAddFriend)
    TextView tvAddFriend;
    @BindView(R.id.tvAttention)
    TextView tvAttention;


    /**
     * Parsed once in initialize from the intent JSON; the click handlers read the source id from
     * it.
     */
    SubScribeBean mSsb;

    /**
     * Callers pass the bean already serialized to JSON; initialize turns it back into a
     * SubScribeBean with Gson.
     */
    public static void start(Context context, String jsonSubscribe) {
        Intent intent = new Intent(context, SubscribeHomeActivity.class);
        intent.putExtra("jsonStr", jsonSubscribe);
        context.startActivity(intent);
    }

    @android.support.annotation.Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // No toolbar builder is returned; the layout's own ivBack view handles going back.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_home;
    }

    @Override
    protected void initialize() {
        // The top margin equals the status bar height so llTopLayout sits below the status bar;
        // the cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTopLayout.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        llTopLayout.setLayoutParams(layoutParams);
        String json = getIntent().getStringExtra("jsonStr");
        // Gson ignores JSON fields that SubScribeBean does not declare.
        mSsb = new Gson().fromJson(json, SubScribeBean.class);
        initViews(mSsb);
    }

    private void initViews(SubScribeBean ssb) {
        ImageUtil.loadImage(ivHead, ssb.getLogo());
        tvNickName.setText(ssb.getName());
        tvSign.setText(ssb.getIntro());
    }

    /**
     * This and the other Display callbacks are required by SubscribeContract and do nothing on
     * this screen.
     */
    @Override
    public void subscribesList(List<SubscribeContentBean> beans) {

    }

    @Override
    public void tagList(List<TagBean> data) {

    }

    @Override
    public void subscribeZan(int position, String id) {

    }

    @Override
    public void subscribeCancelZan(int position, String id) {

    }

    @Override
    public void subscribe(int position, String id) {

    }


    @OnClick({R.id.ivBack, R.id.llMessages, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llMessages:
                SubscribesActivity.start(getContext(), mSsb.getId());
                break;

            case R.id.tvCancel:
                if (mSsb != null) {
                    // Calls RetrofitClient directly instead of the presenter; only onSuccess is
                    // overridden here, so finish runs only after a successful cancel.
                    RetrofitClient.getMService().cancelSubscribe(mSsb.getId())
                            .compose(new NetworkTransformer<String>(SubscribeHomeActivity.this))
                            .subscribe(new RxCallback<String>() {
                                @Override
                                public void onSuccess(@Nullable String json) {
                                    ToastUtil.s("取消成功");
                                    // Posted before finish so listeners hear of the cancellation
                                    // while the screen closes.
                                    EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE, null);
                                    finish();
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void cancelSubscribe(int position, String id) {

    }
}
