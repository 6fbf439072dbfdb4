/*
 * Lists the user's saved mistakes page by page, optionally filtered by a chosen subject, and lets
 * the user select and delete them or open one for search. The presenter answers through the
 * Display callbacks: mistakesList fills or appends to the adapter depending on mPage, subjectList
 * caches the subjects and opens the subject popup, and deleteMistakes reloads from page 1.
 * mSubjectId, mPage and mMode are shared state: every list request reads the first two, and the
 * select-all and delete controls act only while mMode is 1.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MistakesAdapter;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.MistakesBean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.ui.contract.MistakesContract;
import com.rj.xbyang.ui.presenter.MistakesPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.GlideApp;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class MistakesActivity extends RefreshActivity<MistakesPresenter> implements MistakesContract.Display {
    /**
     * Subject filter sent with every list request; it is 0 while no subject is chosen, and
     * choosing the active subject again resets it to 0.
     */
    int mSubjectId = 0;
    @BindView(R.id.tvSelectSubject)
    TextView tvSelectSubject;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llIcons)
    LinearLayout llIcons;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    MistakesAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MistakesActivity.class));
    }


    @Override
    protected void initialize() {
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();
        mAdapter = new MistakesAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showProgressDialog();
                MistakesBean bean = mAdapter.getData().get(position);
                // The full-size image is saved as base64 at quality 100 in SPManager before
                // SubjectSearchActivity starts. The progress dialog is hidden once the bitmap
                // arrives or the load fails.
                GlideApp.with(getContext()).asBitmap().load(ImageUtil.handlePath(bean.getImage()))
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                SPManager.setBitmapBase64(BitmapUtil.bitmaptoBase64(resource, 100));
                                hideProgressDialog();
                                SubjectSearchActivity.start(getContext());
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                hideProgressDialog();
                            }
                        });
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.rlCheckBox:
                         // The new state is the inverse of what the row's checkbox view currently
                         // shows. It is written to the bean, and then the row is rebound so the
                         // checkbox reflects it; an unselected row becomes selected on one tap and
                         // unselected again on the next.
                         boolean isSelect = view.findViewById(R.id.mCheckBox).isSelected();
                         LogUtils.i("isSelect","isSelect = " + isSelect);
                        mAdapter.getData().get(position).setSelect(!isSelect);
                        mAdapter.notifyItemChanged(position);
                        break;

                }
            }
        });
        // The first load always starts at page 1 with the current filter, which is 0 at this
        // point.
        mPage = 1;
        getPresenter().mistakesList(mSubjectId, mPage, PAGE_COUNT);
    }


    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("错题集")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mistakes;
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so that mistakesList replaces the rows rather than appending.
        mPage = 1;
        getPresenter().mistakesList(mSubjectId, mPage, PAGE_COUNT);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request so that mistakesList sees mPage > 1 and appends;
        // after pages 1 and 2 have loaded, the next request asks for page 3.
        mPage++;
        getPresenter().mistakesList(mSubjectId, mPage, PAGE_COUNT);
    }

    @Override
    public MistakesPresenter createPresenter() {
        return new MistakesPresenter();
    }

    @Override
    public void mistakesList(List<MistakesBean> data) {
        // Chooses replace or append by mPage when the response arrives, so any request that reset
        // mPage to 1 (refresh, subject change, delete) clears the older rows.
        if (mPage == 1) {
            setLoadData(mAdapter, data);
        } else {
            setLoadMore(mAdapter, data);
        }
    }

    List<SubjectBean> mData = new ArrayList<>();

    @Override
    public void subjectList(List<SubjectBean> data) {
        // Subjects are cached, so later taps on the subject button skip the request while this
        // list is non-empty.
        mData = data;
        showPopup();
    }

    @Override
    public void deleteMistakes(String result) {
        ToastUtil.s("删除成功");
        // Reloads from page 1 so removed rows disappear and paging restarts; mMode is not changed
        // here.
        onRefresh();
    }

    int mMode;//0 编辑，1取消

    @OnClick({R.id.tvSelectSubject, R.id.tvAllSelect, R.id.tvDelete, R.id.tvEdit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectSubject:
                // Opening the subject picker first leaves edit mode: the action row hides, the
                // edit button reads "编辑" again and the checkboxes are hidden.
                llIcons.setVisibility(View.GONE);
                tvEdit.setText("编辑");
                mMode = 0;
                mAdapter.setShowCB(false);
                if (mData.size() <= 0) {
                    // Fetches subjects only when none are cached; once they arrive, subjectList
                    // opens the popup.
                    getPresenter().subjectList(1, 9999);
                } else {
                    showPopup();
                }
                break;
            case R.id.tvAllSelect:
                // Select-all works only in edit mode, and it only selects; nothing here deselects
                // every row.
                if (mMode == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(true);
                    }
                mAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.tvDelete:
                List<MistakesBean> data = mAdapter.getData();
                if (mMode == 1 && data != null && data.size() > 0) {
                    // Builds a comma-joined id string from the selected rows. With ids 3 and 7
                    // selected it becomes "3,7," and then "3,7" once the trailing comma is cut.
                    // With nothing selected it stays empty, and a prompt is shown instead of the
                    // dialog. tempStr is a field so the dialog listener can read it when the user
                    // confirms.
                    tempStr = "";
                    for (int i = 0, size = data.size(); i < size; i++) {
                        if (data.get(i).isSelect()) {
                            tempStr += data.get(i).getId() + ",";
                        }
                    }
                    if (!TextUtils.isEmpty(tempStr))
                        tempStr = tempStr.substring(0, tempStr.length() - 1);
                    if (TextUtils.isEmpty(tempStr)) {
                        ToastUtil.s("请选择删除的题目");
                        return;
                    }
                    // The delete request is sent only on the positive button ("确定"); cancelling
                    // leaves the selection as it is.
                    DiaLogUtils.showTipDialog(getContext(), "温馨提示", "是否将选择的题目删除？", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean positive) {
                            if (positive) {
                                getPresenter().deleteMistakes(tempStr);
                            }
                        }
                    });
                }

                break;
            case R.id.tvEdit:
                // The button's current text drives the mode. "编辑" enters edit mode (mMode 1,
                // checkboxes shown). "取消" leaves it and clears every row's selection, so no
                // selection carries into the next edit session.
                String type = tvEdit.getText().toString().trim();
                if ("编辑".equals(type)) {
                    llIcons.setVisibility(View.VISIBLE);
                    tvEdit.setText("取消");
                    mMode = 1;
                    mAdapter.setShowCB(true);
                } else if ("取消".equals(type)) {
                    llIcons.setVisibility(View.GONE);
                    tvEdit.setText("编辑");
                    mMode = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                    mAdapter.setShowCB(false);
                }

                break;
        }
    }

    /**
     * Created on the first showPopup() call and reused afterwards, so it keeps the subject list it
     * was built with.
     */
    EasyPopup subjectSortPopup;
    /**
     * The subject currently used as the filter, or null when there is none; onDismiss and
     * showPopup use it to restore the labels.
     */
    SubjectBean currSubjectBean;
    String tempStr;

    public void showPopup() {
        if (subjectSortPopup == null) {
            subjectSortPopup = PopupUtils.showSubjectSortPopup(getContext(), mData, new PopupUtils.OnSubjectSortPopupListener() {
                @Override
                public void onItemClick(EasyPopup easyPopup, SubjectBean subjectBean) {
                    // Tapping the subject that is already active clears the filter, and any other
                    // subject becomes the filter. Either way the list reloads from page 1 and the
                    // popup closes.
                    if (subjectBean.getId() == mSubjectId) {

                        currSubjectBean = null;
                        mSubjectId = 0;
                        tvSelectSubject.setText("科目");
                    } else {
                        currSubjectBean = subjectBean;
                        mSubjectId = currSubjectBean.getId();
                        tvSelectSubject.setText(subjectBean.getName());

                    }
                    mPage = 1;
                    getPresenter().mistakesList(mSubjectId, mPage, PAGE_COUNT);
                    easyPopup.dismiss();
                }


                @Override
                public void onDismiss(EasyPopup easyPopup) {
                    // Restores the closed look: hides tvName, sets a white background and the down
                    // arrow, and puts the chosen subject's name back on the button, or keeps "科目"
                    // when no subject is chosen.
                    tvName.setText("");
                    tvName.setVisibility(View.GONE);
                    tvSelectSubject.setBackgroundColor(ContextUtil.getColor(R.color.white));
                    tvSelectSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_down, 0);
                    if (currSubjectBean != null) {
                        tvSelectSubject.setText(currSubjectBean.getName());
                    }
                }
            });
        }


        View anchor = tvSelectSubject;
        subjectSortPopup.showAtAnchorView(anchor, 2, 2, 0, 10);
        // While the popup is open, the button shows the open style with an up arrow and the
        // generic label, and tvName shows the active subject if there is one.
        tvSelectSubject.setBackgroundResource(R.drawable.shape_select_subject);
        tvSelectSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.arrow_up, 0);
        tvSelectSubject.setText("科目");
        if (currSubjectBean != null) {
            tvName.setText(currSubjectBean.getName());
            tvName.setVisibility(View.VISIBLE);
        }
    }
}
