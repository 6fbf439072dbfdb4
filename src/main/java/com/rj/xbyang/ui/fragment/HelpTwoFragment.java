/*
 * Feedback form: a text field capped at 300 characters and a 4-column grid of up to five picked
 * pictures, followed by an "add" placeholder tile. Tapping the placeholder opens the image picker,
 * and picked paths come back through onActivityResult. Submitting checks the text, then converts
 * the pictures to strings on a background thread with handlePaths. The result returns to the
 * handler as message 1. With pictures, the presenter uploads them first, and the uploadImage
 * callback then sends the feedback with the returned url. Without pictures, the feedback is sent
 * with an empty url. Success posts FEED_BACK_SUCCESS and shows a toast.
 */
package com.rj.xbyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.HelpTwoAdapter;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.HelpAndBackBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.HelpTwoContract;
import com.rj.xbyang.ui.presenter.HelpTwoPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.rj.xbyang.ui.fragment
 * @ClassName: HelpTwoFragment
 */
public class HelpTwoFragment extends ToolbarFragment<HelpTwoPresenter> implements HelpTwoContract.Display {

    @BindView(R.id.tvTextCount)
    TextView tvTextCount;
    @BindView(R.id.mEditText)
    AppCompatEditText mEditText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Number of pictures counted as already chosen. It is taken as the adapter's item count minus
     * one for the placeholder, and handleCount subtracts it from 5.
     */
    int curPicCount = 0;

    HelpTwoAdapter mAdapter;
    /**
     * Replaced in getDatas by the adapter's own data list, so onActivityResult edits the list the
     * adapter shows.
     */
    List<HelpAndBackBean> mDatas = new ArrayList<>();
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    String imagePath;

    public static HelpTwoFragment newInstance() {
        Bundle bundle = new Bundle();
        HelpTwoFragment fragment = new HelpTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.i("afterTextChanged", "afterTextChanged = " + s.toString().length());

                // Cutting the text back to 300 characters fires afterTextChanged again, but the
                // length is then 300, so it does not recurse further. The cursor is moved to the
                // end because setText resets it.
                if (s.toString().length() > 300) {
                    mEditText.setText(s.subSequence(0, 300));
                    mEditText.setSelection(mEditText.getText().toString().length());
                }

            }
        });

        // The pictures grid shows four tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HelpTwoAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage:
                        String picPath = mAdapter.getData().get(position).getPicPath();

                        // Only the placeholder tile opens the picker. Tapping a picture does
                        // nothing.
                        if ("add".equals(picPath)) {
                            OtherUtils.openImages(getActivity(), handleCount());
                        }

                        break;
                    case R.id.ivClose:

                        // With five entries, the last one (index 4) is read before removing. If it
                        // is a picture, the grid was full with no placeholder, so a placeholder is
                        // added back at the end. Otherwise the placeholder is still present and
                        // the removal alone is enough.
                        if (mAdapter.getData().size() == 5) {
                            String picPath1 = mAdapter.getData().get(4).getPicPath();
                            mAdapter.remove(position);
                            if (!"add".equals(picPath1)) {

                                mAdapter.addData(new HelpAndBackBean("add"));
                            }
                        } else {
                            mAdapter.remove(position);
                        }
                        //根据剩余图片的数量来决定	openImages的最大值
                        curPicCount = mAdapter.getItemCount() - 1;
                        break;
                }
            }
        });

        getDatas();

    }

    /**
     * Example: with 3 pictures chosen, curPicCount is 3 and the picker is asked for at most 2
     * more.
     */
    private int handleCount() {
        return 5 - curPicCount;
    }

    public List<HelpAndBackBean> getmDatas() {
        return mDatas;
    }

    public AppCompatEditText getmEditText() {
        return mEditText;
    }

    /**
     * On first setup the adapter's list is empty, so it gets the single "add" placeholder. mDatas
     * then takes that same list object, which is handed back through setNewData.
     */
    private void getDatas() {
        List<HelpAndBackBean> datas = mAdapter.getData();

        if (datas.size() == 0) {
            datas.add(new HelpAndBackBean("add"));
        }

        mDatas = datas;

        LogUtils.i("onBindVH", "getDatas = " + mDatas.size());
        mAdapter.setNewData(mDatas);

    }

    @OnClick({R.id.tvSubmit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvSubmit:
                // Blank or whitespace-only text stops the submit before any dialog or thread
                // starts.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {

                    ToastUtil.s("请输入意见反馈");

                    return;
                }
                showProgressDialog();
                // handlePaths converts every picture to a string off the main thread. Its result
                // is passed back as message 1 so the presenter is called from the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        String temp = handlePaths();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = temp;

                        handler.sendMessage(msg);
                    }
                }).start();
                break;
        }

    }

    /**
     * Created with no looper argument, so messages run on the thread that built the fragment. It
     * closes the progress dialog and chooses upload-then-feedback or feedback alone, depending on
     * whether any picture string came back.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideProgressDialog();

                String content = mEditText.getText().toString().trim();

                String upLoadStr = (String) msg.obj;
                LogUtils.i("upLoadStr", "upLoadStr = " + upLoadStr);

                if (!TextUtils.isEmpty(upLoadStr)) {

                    getPresenter().uploadImage(upLoadStr);
                } else {

                    getPresenter().feedBack(content, "");

                }
            }
        }
    };

    /**
     * Joins the string form of every non-placeholder picture with commas. Example: ["p1", "p2",
     * "add"] builds "s1,s2," and the trailing comma is cut to give "s1,s2". A list holding only
     * the placeholder returns "".
     */
    private String handlePaths() {

        String temp = "";
        List<HelpAndBackBean> datas = mAdapter.getData();
        if (datas.size() > 1) {

            for (HelpAndBackBean friendCircleBean : datas) {
                if (!"add".equals(friendCircleBean.getPicPath()))
                    temp += OtherUtils.bitmapToString(friendCircleBean.getPicPath()) + ",";
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult", "key = value");
        // Only request code 1 with RESULT_OK is read as a picker result. Each path is inserted at
        // index 0, so newer picks come first and the placeholder stays last.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);

            for (String str : mSelected) {
                mDatas.add(0, new HelpAndBackBean(str));

            }

            // Removes only the entry at index 5. With the placeholder last, this drops the
            // placeholder once five pictures are held.
            if (mDatas.size() >= 6) {
                mDatas.remove(5);
            }
            mAdapter.setNewData(mDatas);

            //根据剩余图片的数量来决定	openImages的最大值
            curPicCount = mAdapter.getItemCount() - 1;
        }

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbar) {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public HelpTwoPresenter createPresenter() {
        return new HelpTwoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_two;
    }

    /**
     * Reached after the presenter sends the feedback, with or without uploaded pictures. Other
     * screens learn of it through the posted event.
     */
    @Override
    public void feedBack(String msg) {
        EventBusUtils.post(MEventBus.FEED_BACK_SUCCESS, null);

        ToastUtil.s("提交成功");
    }

    /**
     * The text is checked again because it can change while the upload runs. The upload's url is
     * then sent together with the text.
     */
    @Override
    public void uploadImage(UploadBean data) {
        String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {

            ToastUtil.s("请输入意见反馈");
            return;
        }
        getPresenter().feedBack(content, data.getUrl());
    }
}
