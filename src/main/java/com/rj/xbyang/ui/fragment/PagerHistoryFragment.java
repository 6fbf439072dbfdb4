/*
 * Shows the history list, read from SPManager's history draft string, using the same adapter and
 * layout as the drafts page, but taps on the image do nothing. Event-bus codes toggle edit mode
 * (draft_mode 1) with checkboxes, select or clear all, reload, or delete ticked rows. Deletion
 * runs on the main thread inside the confirm dialog's callback: it removes rows from the adapter's
 * own list, saves that list and reloads it, with no worker thread or handler involved.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.PagerDraftAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.ui.activity.DraftActivity;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PagerHistoryFragment extends ToolbarFragment
{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    PagerDraftAdapter mAdapter;
    int draft_mode; //0 默认 1编辑
    LinearLayoutManager layoutManager;
    /**
     * After getDatas the adapter is given this list, so the clearing loop in DRAFT_MODE_NORMAL
     * reaches the rows on screen.
     */
    List<DraftBean2> mDatas = new ArrayList<>();

    public static PagerHistoryFragment newInstance() {
        Bundle args = new Bundle();

        PagerHistoryFragment fragment = new PagerHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_draft;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initEventAndData() {

        mAdapter = new PagerDraftAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage:
                        //历史记录不用点击
                        break;
                    case R.id.mCheckBox:
                        // The row flips from the view's current selected state: the bean gets the
                        // opposite value. notifyItemChanged then rebinds only that row.
                        boolean isSelect = view.isSelected();
                        LogUtils.i("isSelect", "isSelect = " + isSelect);
                        mAdapter.getData().get(position).setSelect(!isSelect);
                        mAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        getDatas();
    }

    /**
     * Reloads from the stored history JSON. An empty string clears the list in place. Otherwise
     * Gson's new list replaces mDatas and goes to the adapter, and the view scrolls to the last
     * row.
     */
    private void getDatas() {
        String mData = SPManager.getHistoryDraftList2();
        if (TextUtils.isEmpty(mData)) {
            mDatas.clear();
        } else {
            mDatas = new Gson().fromJson(mData, new TypeToken<List<DraftBean2>>() {
            }.getType());
        }
        mAdapter.setNewData(mDatas);
        if (mDatas.size() > 0) {
            layoutManager.scrollToPosition(mDatas.size() - 1);
        }
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.DRAFT_MODE_EDIT: //竖向更多->编辑
                draft_mode = 1;
                mAdapter.setShowCB(true);
                break;
            case MEventBus.DRAFT_MODE_NORMAL: //编辑->取消
                draft_mode = 0;
                for (int j = 0, size2 = mDatas.size(); j < size2; j++) {
                    mDatas.get(j).setSelect(false);
                }
                mAdapter.setShowCB(false);
                break;
            case MEventBus.DRAFT_MODE_ALL_SELECT: //全选
                if (draft_mode == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case MEventBus.DRAFT_MODE_CANCE_ALL_SELECT:
                if (draft_mode == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case MEventBus.DRAFT_MODE_DELETE: // 删除
                // Acts only when DraftActivity's tabOne is 1. This fragment's own activity is cast
                // directly, so it must be a DraftActivity.
                int tabOne = ((DraftActivity) getActivity()).tabOne;
                if (tabOne == 1) {
                    // With nothing ticked, no dialog is shown.
                    if (!isHasSelect()) return;
                    DiaLogUtils.showTipDialog(getContext(), "温馨提示", "是否删除记录", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean confirm) {
                            if (confirm) {
                                // Uses the adapter's list itself, not a copy, so removeAll changes
                                // the displayed rows before the list is saved and reloaded.
                                List<DraftBean2> mDatass = mAdapter.getData();
                                if (draft_mode == 1 && mDatass != null && mDatass.size() > 0) {
                                    int size = mDatass.size();
                                    List<DraftBean2> mi = new ArrayList<DraftBean2>();
                                    for (int i = 0; i < size; i++) {
                                        if (mDatass.get(i).isSelect()) {
                                            mi.add(mDatass.get(i));
                                        }
                                    }
                                    if (mi.size() > 0) {
                                        mDatass.removeAll(mi);
                                    }
                                    SPManager.setHistoryDraftList2(mDatass);
                                    getDatas();//更新
                                }
                                // Shown for every confirm, whether or not the edit-mode branch
                                // ran.
                                ToastUtil.s("删除成功");
                            }
                            // Reached for both buttons; on confirm the dialog closes only after
                            // the save and reload.
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case MEventBus.REFRESH_DRAFT: //刷新
                getDatas();
                break;
        }
    }

    /**
     * Returns true at the first ticked adapter row; an empty list gives false.
     */
    public boolean isHasSelect() {
        List<DraftBean2> mDatass = mAdapter.getData();
        if (mDatass.size() > 0) {
            for (int i = 0; i < mDatass.size(); i++) {
                if (mDatass.get(i).isSelect()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void lazyLoad() {
    }

}
