/*
 * Lists the text drafts stored as a JSON array in SPManager, scrolled to the last entry, and
 * supports a checkbox edit mode driven by event-bus codes from the draft screen. getDatas is the
 * single load path: it parses the stored JSON with Gson into mDatas and hands that list to the
 * adapter. Every change, whether a deletion or a refresh event, is written to storage first and
 * then reloaded through getDatas. draft_mode is shared state: 0 allows opening a draft for
 * editing, while 1 shows checkboxes and enables select-all, clear-all and delete.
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
import com.rj.xbyang.adapter.TextDraftAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.TextDraftBean;
import com.rj.xbyang.ui.activity.DraftActivity;
import com.rj.xbyang.ui.activity.DraftEditActivity;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TextDraftFragment extends ToolbarFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Replaced by a newly parsed list on each non-empty load, so code should not hold on to an
     * earlier reference.
     */
    List<TextDraftBean> mDatas = new ArrayList<>();
    TextDraftAdapter mAdapter;
    /**
     * 0 means normal and 1 means edit mode; only the DRAFT_MODE_EDIT and DRAFT_MODE_NORMAL events
     * change it.
     */
    int draft_mode;
    LinearLayoutManager layoutManager;

    public static TextDraftFragment newInstance() {
        Bundle args = new Bundle();
        TextDraftFragment fragment = new TextDraftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_draft;
    }

    @Override
    protected void initEventAndData() {
        mAdapter = new TextDraftAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.mCheckBox:
                        // The box's current selected state is read from the view and the bean
                        // stores its inverse; the row is then redrawn from the changed bean.
                        boolean isSelect = view.isSelected();
                        LogUtils.i("isSelect", "isSelect = " + isSelect);
                        mAdapter.getData().get(position).setSelect(!isSelect);
                        mAdapter.notifyItemChanged(position);
                        break;
                    case R.id.ivImage:
                        // A draft can be opened only outside edit mode; it is passed as Gson JSON
                        // together with its list position.
                        if (draft_mode == 0) {
                            DraftEditActivity.start(getContext(), new Gson().toJson(mDatas.get(position)), position, 1);
                        }
                        break;
                }
            }
        });

        // Drafts load once here because lazyLoad is empty; later reloads come only from events.
        getDatas();
    }

    private void getDatas() {
        String json = SPManager.getTextDraftList();
        // Missing or empty JSON leaves an empty list instead of being parsed.
        if (TextUtils.isEmpty(json)) mDatas.clear();
        else {
            Type type = new TypeToken<List<TextDraftBean>>() {
            }.getType();
            mDatas = new Gson().fromJson(json, type);
        }
        mAdapter.setNewData(mDatas);
        // Scrolls only when there is at least one row; with a single draft the target index is 0.
        if (mDatas.size() > 0) {
            layoutManager.scrollToPosition(mDatas.size() - 1);
        }
    }

    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            // 52 and 53 (a text draft deleted in DraftEditActivity) reload drafts from storage.
            case MEventBus.REFRESH_DRAFT:
            case MEventBus.REFRESH_TEXT_DRAFT:
                getDatas();
                break;
            case MEventBus.DRAFT_MODE_EDIT:
                draft_mode = 1;
                mAdapter.setShowCB(true);
                break;
            case MEventBus.DRAFT_MODE_NORMAL:
                draft_mode = 0;
                // Leaving edit mode clears every selection so the next edit session starts with
                // nothing checked.
                for (TextDraftBean bean : mDatas) {
                    bean.setSelect(false);
                }
                mAdapter.setShowCB(false);
                break;
            case MEventBus.DRAFT_MODE_ALL_SELECT:
                // Select-all and clear-all are ignored outside edit mode; because every row
                // changes at once, the whole list is redrawn.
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
            case MEventBus.DRAFT_MODE_DELETE://删除草稿
                // Deletion runs only while the hosting DraftActivity's tabOne is 0 and tabTwo is
                // 1, and only when at least one draft is checked; otherwise the event is ignored
                // and no dialog appears.
                if (((DraftActivity) getParentFragment().getActivity()).tabOne == 0 && ((DraftActivity) getParentFragment().getActivity()).tabTwo == 1) {
                    if (!isHasSelect()) return;
                    DiaLogUtils.showTipDialog(getContext(), "温馨提示", "是否删除草稿", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean confirm) {
                            if (confirm) {
                                List<TextDraftBean> dataList = mAdapter.getData();
                                if (draft_mode == 1 && dataList != null && dataList.size() > 0) {
                                    int dataSize = dataList.size();
                                    // Selected beans are gathered first and removed in a single
                                    // removeAll, so indexes do not shift during the scan.
                                    List<TextDraftBean> removeList = new ArrayList<>();
                                    for (int i = 0; i < dataSize; i++) {
                                        if (dataList.get(i).isSelect()) {
                                            removeList.add(dataList.get(i));
                                        }
                                    }
                                    if (removeList.size() > 0) {
                                        dataList.removeAll(removeList);
                                    }
                                    // The trimmed list is saved and then reloaded through
                                    // getDatas, so the screen shows what storage now holds.
                                    SPManager.setTextDraftList(dataList);
                                    getDatas();
                                }
                                ToastUtil.s("删除成功");
                            }
                            // Either button dismisses the dialog; cancel leaves the data
                            // untouched.
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Returns true at the first checked draft; an empty list returns false.
     */
    public boolean isHasSelect() {
        List<TextDraftBean> dataList = mAdapter.getData();
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) return true;
            }
        }
        return false;
    }
}
