/*
 * Lets the user pick a report reason from a two-column grid and write a remark, then submits both
 * through ReportPresenter. start packs the type, position and id into Intent extras, and
 * initialize reads them back, wires the grid and the remark box, and asks the presenter for the
 * reason list that matches the type. The presenter answers through reportTypeList or
 * reportTypeList2, which fill mDatas and the adapter. A tap on an item records its index in
 * selectPosi, and the submit click sends that reason's text with the remark through report or
 * report2, whose callbacks show a toast and close the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ReportAdapter;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.contract.ReportContract;
import com.rj.xbyang.ui.presenter.ReportPresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends ToolbarActivity<ReportPresenter> implements ReportContract.Display {
    /**
     * Read from the "type" extra (default 0); the value 1 or 2 picks both the reason list that is
     * loaded and the presenter call used on submit.
     */
    int mType;
    int mReportId;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etRemark)
    AppCompatEditText etRemark;
    @BindView(R.id.tvPrintNum)
    TextView tvReport;

    ReportAdapter mAdapter;

    /**
     * Adapter position of the last tapped reason; -1 means nothing is chosen yet, and submission
     * is refused while it stays -1.
     */
    int selectPosi = -1;
     int reportPosi = -1;

    /**
     * Holds the reason list delivered by the presenter, so that selectPosi can be turned back into
     * reason text on submit.
     */
    List<String> mDatas = new ArrayList<>();


    /**
     * The extra keys written here must match the keys read in initialize.
     */
    public static void start(Context mContext, int reportPosi, int mType,int mReportId) {
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("position", reportPosi);
        intent.putExtra("reportId", mReportId);
        mContext.startActivity(intent);
    }


    @Override
    protected void initialize() {
        mType = getIntent().getIntExtra("type", 0);
        reportPosi = getIntent().getIntExtra("position", 0);
        mReportId = getIntent().getIntExtra("reportId", 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new ReportAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the selected state on each item that currently has a laid-out view, so
                // that the tapped item is the one left marked.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    View itemView = mRecyclerView.getChildAt(i);
                    // only items currently laid out have a child view
                    if (itemView != null) {
                        itemView.findViewById(R.id.civImage).setSelected(false);
                    }
                }
                // The item's root view is cast to LinearLayout, so the adapter's item layout must
                // have one at its root, or this throws ClassCastException.
                LinearLayout linearLayout = (LinearLayout) view;
                linearLayout.findViewById(R.id.civImage).setSelected(true);
                selectPosi = position;
            }
        });
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the first 200 characters and moves the cursor to the end; pasting 250
                // characters leaves 200. The setText call fires this method again, but the length
                // is then 200, so the branch is skipped and no loop occurs.
                if (editable.length() > 200) {
                    etRemark.setText(editable.toString().substring(0, 200));
                    etRemark.setSelection(200);
                }

            }
        });

        if (mType == 1) {
            etRemark.setHint("请输入举报该订阅内容的原因");
            getPresenter().reportTypeList();
        } else if (mType == 2) {
            etRemark.setHint("请输入举报该素材内容的原因");
            getPresenter().reportTypeList2();
        }
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("举报")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void reportTypeList(List<String> datas) {
        initViews(datas);
    }

    @Override
    public void reportTypeList2(List<String> datas) {
        initViews(datas);
    }

    @Override
    public void report(String result) {
        ToastUtil.s("举报成功");
        finish();
    }

    @Override
    public void report2(String result) {
        ToastUtil.s("举报成功");
        finish();
    }

    /**
     * Both list callbacks share this method, so either reason list replaces the grid contents in
     * the same way.
     */
    private void initViews(List<String> datas) {
        mDatas = datas;
        mAdapter.setNewData(mDatas);
    }

    @OnClick({R.id.tvPrintNum})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPrintNum:
                // Checks run in order: a reason must be chosen, then the trimmed remark must be
                // non-empty. A remark of only spaces counts as empty. Each failure shows a toast
                // and returns before any request is made.
                if (selectPosi == -1) {
                    ToastUtil.s("请选择举报类型");
                    return;

                }
                String msg = etRemark.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.s("请输入举报内容");
                    return;

                }
                if (mType == 1) {
                    // Sends the reason's text rather than its index, together with the id from the
                    // Intent and the trimmed remark.
                    getPresenter().report(mReportId, mDatas.get(selectPosi), msg);
                } else if (mType == 2) {
                    getPresenter().report2(mReportId, mDatas.get(selectPosi), msg);
                }
                break;
        }
    }
}
