/*
 * Shows one material's details. It loads the material by its intent id through the presenter and
 * fills the header views and a three-column image grid. It also lets the user like, collect and
 * follow. Each presenter callback updates the cached mBean and its views in place instead of
 * reloading, then posts EventBus events chosen by mType so the list screens that opened it can
 * sync their rows. Collecting goes through group dialogs: either pick an existing group, or create
 * one and collect into it once the server returns the new group. Every click handler does nothing
 * until the first load has set mBean.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MaterialDetailAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.ui.contract.MaterialDetailContract;
import com.rj.xbyang.ui.presenter.MaterialDetailPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.CreateGroupDialog;
import com.rj.xbyang.widget.MaterialGroupDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * **********************
 * 类名：素材详情
 * 包名：com.rj.xbyang.ui.activity
 * **********************
 */
public class MaterialDetailActivity extends RefreshActivity<MaterialDetailPresenter> implements MaterialDetailContract.Display
        , MaterialGroupDialog.OnButtonClickListener, CreateGroupDialog.OnButtonClickListener {

    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPrintNum)
    TextView tvPrintNum;
    @BindView(R.id.tvZan)
    TextView tvZan;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Grid adapter for the material's images; its items are passed on to the print screen when
     * tapped.
     */
    MaterialDetailAdapter mAdapter;

    //来源类型，决定通知哪些列表刷新
    int mType;
    /**
     * Row index of this material in the caller's list, sent with every row event;
     * MaterialListActivity passes -1.
     */
    int mPosition;
    //素材id
    int mMaterialId;
    /**
     * Null until the first materialDetail response reaches initViews, so every handler that reads
     * it checks for null first.
     */
    MaterialBean mBean;


    /**
     * The extra keys written here must match the ones read in initialize.
     */
    public static void start(Context context, int position, int materialId, int type) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("materialId", materialId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("素材详情")
                .addRightImage(R.mipmap.report, view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Taps on the report icon before the detail has loaded are ignored because there is no id to
     * report yet.
     */
    private void rightClick() {
        if (mBean != null) {
            ReportActivity.start(getContext(), 0, 2, mBean.getId());
        }
    }

    @Override
    protected void initialize() {
        // Missing extras default to 0, so a start without materialId would request id 0.
        mType = getIntent().getIntExtra("type", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        mMaterialId = getIntent().getIntExtra("materialId", 0);
        initRecyclerView();
        initRefreshLayout();

        // Three images per row, with 10dp white gaps between cells.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridDividerDecoration(DisplayUtil.dip2px(getContext(), 10), ContextUtil.getColor(R.color.white)));
        mAdapter = new MaterialDetailAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped image item together with the material id, so the print screen
                // knows which material it came from.
                SubscribePrintActivity.start(getContext(), mAdapter.getData().get(position), mMaterialId, 2);
            }
        });
        // First load; the views stay empty until materialDetail calls back.
        getPresenter().materialDetail(mMaterialId);
    }


    /**
     * Pull-to-refresh prefers the loaded bean's id and falls back to the intent id if the first
     * load has not returned.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        getPresenter().materialDetail(mBean != null ? mBean.getId() : mMaterialId);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_detail;
    }

    @Override
    public MaterialDetailPresenter createPresenter() {
        return new MaterialDetailPresenter();
    }

    /**
     * Presenter callback; all of the view filling is done in initViews.
     */
    @Override
    public void materialDetail(MaterialBean bean) {
        initViews(bean);
    }

    /**
     * Like succeeded. Type 1 posts only the row event, type 2 also asks the material list to
     * reload, and any other type posts nothing. The count is then bumped locally, for example 5
     * likes becomes 6, and is_like is set to 1 so the next tap on tvZan cancels.
     */
    @Override
    public void materialZan(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.MATERIAL_ZAN_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.MATERIAL_ZAN_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
        }
        ToastUtil.s("点赞成功");
        if (mBean != null) {
            int mZanNum = mBean.getLikes_num() + 1;
            mBean.setLikes_num(mZanNum);
            mBean.setIs_like(1);
            tvZan.setText(mZanNum + "");
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        }
    }

    /**
     * Mirror of materialZan: it decrements the local count (6 becomes 5) and clears is_like so the
     * next tap likes again.
     */
    @Override
    public void materialCancelZan(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.MATERIAL_CANCEL_ZAN_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.MATERIAL_CANCEL_ZAN_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
        }
        ToastUtil.s("取消点赞");
        if (mBean != null) {
            int mZanNum = mBean.getLikes_num() - 1;
            mBean.setLikes_num(mZanNum);
            mBean.setIs_like(0);
            tvZan.setText(mZanNum + "");
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
    }

    /**
     * Follow succeeded. Only the flag and the button text change; no count is kept for follows.
     */
    @Override
    public void attention(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.MATERIAL_ATTENTION_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.MATERIAL_ATTENTION_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
        }
        ToastUtil.s("关注成功");
        if (mBean != null) {
            mBean.setIs_attention(1);
            tvAttention.setText("取消关注");
        }
    }

    /**
     * Sets is_attention back to 0 so the next tap on tvAttention follows again.
     */
    @Override
    public void cancelAttention(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.MATERIAL_CANCEL_ATTENTION_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.MATERIAL_CANCEL_ATTENTION_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
        }
        ToastUtil.s("取消关注");
        if (mBean != null) {
            mBean.setIs_attention(0);
            tvAttention.setText("关注");
        }
    }

    /**
     * Opens the group picker once the user's groups have loaded. The position is -1 because this
     * screen is not a list row, and tapping outside the dialog does not close it, so a choice must
     * be made with its buttons.
     */
    @Override
    public void materialGroupList(int materialId, List<MaterialGroupBean> list) {
        MaterialGroupDialog dialog = new MaterialGroupDialog(getContext());
        dialog.setMaterialId(materialId);
        dialog.setMaterialPosi(-1);
        dialog.setDatas(list);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(this);
        dialog.show();
    }

    /**
     * Collect succeeded after a group was chosen or created. The collect count rises by one and
     * the icon switches, so the next tap cancels directly without a dialog.
     */
    @Override
    public void materialCollect(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.MATERIAL_COLLECT_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.MATERIAL_COLLECT_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
        }
        ToastUtil.s("收藏成功");
        if (mBean != null) {
            int mCollect = mBean.getCollects_num() + 1;
            mBean.setCollects_num(mCollect);
            mBean.setIs_collect(1);
            tvCollect.setText(mCollect + "");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect, 0, 0, 0);
        }
    }

    /**
     * Cancel needs no group; the count drops by one and is_collect is cleared.
     */
    @Override
    public void materialCancelCollect(String result) {
        if (mType == 1) {
            EventBusUtils.post(MEventBus.MATERIAL_CANCEL_COLLECT_SUCCESS, mPosition);
        } else if (mType == 2) {
            EventBusUtils.post(MEventBus.MATERIAL_CANCEL_COLLECT_SUCCESS, mPosition);
            EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
        }
        ToastUtil.s("取消收藏");
        if (mBean != null) {
            int mCollect = mBean.getCollects_num() - 1;
            mBean.setCollects_num(mCollect);
            mBean.setIs_collect(0);
            tvCollect.setText(mCollect + "");
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_collect, 0, 0, 0);
        }
    }

    /**
     * Presenter callback after a new group has been saved. It collects the material into that
     * group using the id the server returned, and materialCollect then updates the views.
     */
    @Override
    public void createGroup(int materialId, MaterialGroupBean bean) {
        getPresenter().materialCollect(materialId, bean.getId());
    }

    /**
     * mBean is assigned before anything else so the click handlers and later callbacks work from
     * the fresh data. finishRefresh ends a running pull-to-refresh whether this load came from
     * initialize or onRefresh.
     */
    private void initViews(MaterialBean bean) {
        this.mBean = bean;
        finishRefresh();
        ImageUtil.loadImage(civHead, bean.getAvatar());
        tvIntro.setText(bean.getNickname());
        tvTag.setText(bean.getTag());
        tvContent.setText(bean.getIntro());
        // The follow button is hidden when the material belongs to the logged-in user.
        if (bean.getUser_id() == SPManager.getUserInfo().getUser_id()) {
            tvAttention.setVisibility(View.INVISIBLE);
        }
        if (bean.getIs_attention() == 1) {
            tvAttention.setText("取消关注");
        } else {
            tvAttention.setText("关注");
        }
        tvPrintNum.setText(mBean.getPrint_num() + "");
        if (bean.getIs_like() == 1) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zan, 0, 0, 0);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_zan, 0, 0, 0);
        }
        tvZan.setText(bean.getLikes_num() + "");

        if (bean.getIs_collect() == 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.collect, 0, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.un_collect, 0, 0, 0);
        }
        tvCollect.setText(bean.getCollects_num() + "");
        // Replaces the grid's images with those of the newly loaded material.
        mAdapter.setNewData(bean.getImages());
    }


    /**
     * Each button reads the current flag on mBean to choose between the action and its undo.
     * Collecting first fetches the user's groups instead of collecting at once.
     */
    @OnClick({R.id.tvZan, R.id.tvCollect, R.id.tvAttention})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAttention:
                //关注
                if (mBean != null) {
                    if (mBean.getIs_attention() == 1) {
                        //取消关注
                        getPresenter().cancelAttention(mBean.getUser_id());
                    } else {
                        getPresenter().attention(mBean.getUser_id());
                    }
                }
                break;
            case R.id.tvCollect:
                if (mBean != null) {
                    if (mBean.getIs_collect() == 1) {
                        getPresenter().materialCancelCollect(mBean.getId());
                    } else {
                        //收藏
                        getPresenter().materialGroupList(mBean.getId());
                    }
                }
                break;
            case R.id.tvZan:
                if (mBean != null) {
                    if (mBean.getIs_like() == 1) {
                        //取消点赞
                        getPresenter().materialCancelZan(mBean.getId());
                    } else {
                        //点赞
                        getPresenter().materialZan(mBean.getId());
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Swaps the group picker for the create-group dialog and carries the material id and position
     * across.
     */
    @Override
    public void onCreateGroup(MaterialGroupDialog dialog, int materialId, int posi) {
        //新建用户分组
        dialog.dismiss();
        CreateGroupDialog mDialog = new CreateGroupDialog(getContext());
        mDialog.setMaterialId(materialId);
        mDialog.setMaterialPosi(posi);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnButtonClickListener(this);
        mDialog.show();
    }

    /**
     * Collecting into the chosen group; the views update later in materialCollect.
     */
    @Override
    public void onSelectGroup(MaterialGroupDialog dialog, int materialId, int id, int posi) {
        //选择我的分组，进行收藏
        getPresenter().materialCollect(materialId, id);
        dialog.dismiss();
    }

    /**
     * Only requests the new group; the collect itself follows in the createGroup callback.
     */
    @Override
    public void onCreateGroup(CreateGroupDialog dialog, int materialId, String groupName, int posi) {
        //保存该新的分组，并收藏
        getPresenter().createGroup(materialId, groupName);
        dialog.dismiss();
    }

    /**
     * super runs first so the base class still handles its own events.
     */
    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            // On a print-count event, the local print count goes up by one and the count is
            // relayed to the caller's lists as REFRESH_PRINT_NUM_OUT_M with this row, using the
            // same mType rules as the other actions.
            case MEventBus.REFRESH_PRINT_NUM:
                if (mType == 1) {
                    EventBusUtils.post(MEventBus.REFRESH_PRINT_NUM_OUT_M, mPosition);
                } else if (mType == 2) {
                    EventBusUtils.post(MEventBus.REFRESH_PRINT_NUM_OUT_M, mPosition);
                    EventBusUtils.post(MEventBus.REFRESH_MATERIAL_LIST, null);
                }
                if (mBean != null) {
                    int mPrint = mBean.getPrint_num() + 1;
                    mBean.setPrint_num(mPrint);
                    tvPrintNum.setText(mPrint + "");
                }
                break;
            default:
                break;
        }
    }
}
