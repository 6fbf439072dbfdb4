/*
 * Shows the saved drafts, read from SPManager's draft string, as a RecyclerView list. In normal
 * mode the user can open a draft for editing; in edit mode the user can tick drafts and delete
 * them. Event-bus codes from the host screen switch draft_mode between 0 (normal) and 1 (edit),
 * select or clear all rows, trigger deletion, or reload the list. Slow work runs on a plain
 * Thread, such as serialising the tapped draft or writing the pruned list. It reports back through
 * handler, so dialogs, toasts and activity starts happen on that handler's looper.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
import com.rj.xbyang.ui.activity.DraftEditActivity;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.dialog.PromptDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PagerDraftFragment extends ToolbarFragment
{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    protected boolean isOpen2Back;
    PagerDraftAdapter mAdapter;
    int draft_mode; //0 默认 1编辑
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. A what of 1 carries the tapped row index in obj and opens
     * DraftEditActivity with edit type 0, after the worker has stored the draft. A what of 2
     * reloads the list from storage, shows the success toast, then hides the progress dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //草稿详情
                    hideProgressDialog();
                    int position = (int) msg.obj;
                    int editType = 0;
                    DraftEditActivity.start(getContext(), "", position, editType);
                    break;
                case 2: //选择删除
                    getDatas();
                    ToastUtil.s("删除成功");
                    hideProgressDialog();
                    break;
            }
        }
    };
    LinearLayoutManager layoutManager;
    /**
     * Uptimes of the last two taps on a draft image, oldest first, used only by isCanClick.
     */
    private long[] mHits = new long[2];
    List<DraftBean2> mDatas = new ArrayList<>();

    public static PagerDraftFragment newInstance() {
        Bundle args = new Bundle();

        PagerDraftFragment fragment = new PagerDraftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shifts out the older tap and records now. The tap is allowed only if the tap before it is
     * more than 1000 ms old. Example: taps at 5000 and 5400 leave [5000, 5400]; 5000 is not below
     * 5400 - 1000 = 4400, so the second tap is refused. A refused tap is still recorded, so a
     * third tap at 5800 compares 5400 with 4800 and is refused too.
     */
    public boolean isCanClick() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] < (SystemClock.uptimeMillis() - 1000)) {
            return true;
        }
        return false;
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
        // Binding gives the adapter the RecyclerView it needs as parent when setEmptyView inflates
        // the empty layout, so this call must come before that one.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivImage: // 修改
                        // Repeated taps within a second are dropped, and in edit mode (draft_mode
                        // 1) the image does nothing.
                        if (!isCanClick()) return;
                        if (draft_mode == 0) {
                            showProgressDialog();
                            // Serialises the tapped draft to JSON off the main thread and stores
                            // it for the editor, then lets the handler open DraftEditActivity. The
                            // index is captured at tap time, so mDatas must still hold that row
                            // when the thread runs.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    SPManager.setEditDraftString(new Gson().toJson(mDatas.get(position)));
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = position;
                                    handler.sendMessage(message);
                                }
                            }).start();
                        }
                        break;
                    case R.id.mCheckBox:
                        // The row flips from the view's current selected state: the bean gets the
                        // opposite value. notifyItemChanged then rebinds just that row.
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
     * Reloads from the stored JSON string. An empty string clears the current list in place.
     * Otherwise Gson builds a new list that replaces mDatas. The adapter is then handed mDatas, so
     * later ticks made through either reference land on the same beans. The list scrolls to the
     * last row.
     */
    private void getDatas() {
        String mData = SPManager.getDraftList2();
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
            // Shows checkboxes; ticks persist until DRAFT_MODE_NORMAL clears them.
            case MEventBus.DRAFT_MODE_EDIT: //竖向更多->编辑
                draft_mode = 1;
                mAdapter.setShowCB(true);
                break;
            case MEventBus.DRAFT_MODE_NORMAL: //编辑->取消
                draft_mode = 0;
                // Clears every tick in mDatas before the checkboxes are hidden, so re-entering
                // edit mode starts with nothing ticked.
                for (int j = 0, size2 = mDatas.size(); j < size2; j++) {
                    mDatas.get(j).setSelect(false);
                }
                mAdapter.setShowCB(false);
                break;
            case MEventBus.DRAFT_MODE_ALL_SELECT: //全选
                // Select-all and clear-all act only in edit mode; outside it the event is ignored.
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
                // Deletion applies only when DraftActivity's tabOne and tabTwo are both 0. The
                // activity is reached through the parent fragment, so this fragment must be nested
                // in a fragment hosted by a DraftActivity or the cast throws.
                int tabOne = ((DraftActivity) getParentFragment().getActivity()).tabOne;
                int tabTwo = ((DraftActivity) getParentFragment().getActivity()).tabTwo;
                if (tabOne == 0 && tabTwo == 0) {
                    // With nothing ticked, no dialog is shown.
                    if (!isHasSelect()) return;
                    DiaLogUtils.showTipDialog(getContext(), "温馨提示", "是否删除草稿", "取消", "确定", new PromptDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(PromptDialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                showProgressDialog();
                                // Copies the rows on the main thread, so the worker filters and
                                // saves its own list. The shown rows stay unchanged until message
                                // 2 makes getDatas reload them from storage.
                                final List<DraftBean2> mSnapshot = new ArrayList<DraftBean2>(mAdapter.getData());
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<DraftBean2> mDatass = mSnapshot;
                                        // Only in edit mode with rows present is the pruned list
                                        // saved and message 2 sent.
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
                                            SPManager.setDraftList2(mDatass);
                                            Message message = Message.obtain();
                                            message.what = 2;
                                            handler.sendMessage(message);
                                        }
                                    }
                                }).start();
                            }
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
     * Returns true as soon as any adapter row is ticked; an empty list gives false.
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
