/*
 * Shows a paged, tag-filtered list of materials and lets the user like them, follow their authors,
 * collect them into groups, open them or go to search. Taps in the list call the presenter, which
 * answers through the Display callbacks below; each callback patches the MaterialBean at the given
 * adapter position and redraws only that row. currentTag and mPage are shared by every list
 * request, so refresh, load-more and tag changes set mPage before calling materialsList.
 * Collecting passes through a group-picker dialog and, optionally, a create-group dialog.
 * Event-bus messages from other screens apply the same per-row patches or reload the whole list.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MaterialAdapter2;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshFragment;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.activity.MaterialDetailActivity;
import com.rj.xbyang.ui.activity.MaterialSearchActivity;
import com.rj.xbyang.ui.activity.UserHomeActivity;
import com.rj.xbyang.ui.contract.MaterialContract;
import com.rj.xbyang.ui.presenter.MaterialPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.utils.SPManager;
import com.rj.xbyang.widget.CreateGroupDialog;
import com.rj.xbyang.widget.MaterialGroupDialog;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

/**
 * 素材
 */
public class MaterialFragment extends RefreshFragment<MaterialPresenter> implements MaterialContract.Display, MaterialGroupDialog.OnButtonClickListener, CreateGroupDialog.OnButtonClickListener {


    /**
     * Created in initEventAndData; every callback indexes getData() by the position it is handed,
     * so that position must still point at the same row when the answer arrives.
     */
    MaterialAdapter2 mAdapter;
    @BindView(R.id.civSort)
    ClickImageView civSort;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    EasyPopup filterPopup;
    /**
     * Selected filter tag; the literal "全部" is the entry prepended to the tag list, and every
     * request sends it as an empty tag string instead of the literal.
     */
    String currentTag = "全部";

    /**
     * Arguments are an empty Bundle; nothing is read back from them.
     */
    public static MaterialFragment newInstance() {
        Bundle args = new Bundle();
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();

        mAdapter = new MaterialAdapter2(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        // The fragment is its own load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        //设置点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // is_like of 1 means the row is already liked, so the tap cancels the like;
                    // any other value sends a like.
                    case R.id.tvZan:
                        if (mAdapter.getData().get(position).getIs_like() == 1) {
                            getPresenter().materialCancelZan(position, mAdapter.getData().get(position).getId());
                        } else {
                            getPresenter().materialZan(position, mAdapter.getData().get(position).getId());
                        }
                        break;
                    case R.id.tvSubscribe://关注
                        // Follow state is toggled for the item's author (user_id), not for the
                        // material id.
                        if (mAdapter.getData().get(position).getIs_attention() == 1) {
                            getPresenter().cancelSubscribe(position, mAdapter.getData().get(position).getUser_id());
                        } else {
                            getPresenter().subscribe(position, mAdapter.getData().get(position).getUser_id());
                        }
                        break;
                    case R.id.tvCollect:
                        //收藏或取消收藏
                        if (mAdapter.getData().get(position).getIs_collect() == 1) {
                            getPresenter().materialCancelCollect(position, mAdapter.getData().get(position).getId());
                        } else {
                            getPresenter().materialGroupList(position, mAdapter.getData().get(position).getId());
                        }
                        break;
                    case R.id.civHead: //用户主页
                        // When the item's author is the signed-in user stored in SPManager, the
                        // avatar tap does nothing.
                        if (mAdapter.getData().get(position).getUser_id() == SPManager.getUserInfo().getUser_id()) {
                            return;
                        }
                        UserHomeActivity.start(getContext(), mAdapter.getData().get(position).getUser_id());
                        break;
                }

            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the adapter position along with the material id; the last argument is the
                // constant 1.
                MaterialDetailActivity.start(getContext(), position, mAdapter.getData().get(position).getId(),1);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load always asks for page 1 with the current tag, an empty first argument and
        // 0 as the third argument.
        mPage = 1;
        getPresenter().materialsList("", "全部".equals(currentTag) ? "" : currentTag, 0, mPage, PAGE_COUNT);
    }

    @Override
    public void onUserVisible() {
        // Every time the fragment becomes visible again the list is reloaded from page 1, which
        // replaces the rows rather than appending.
        super.onUserVisible();
        mPage = 1;
        getPresenter().materialsList("", "全部".equals(currentTag) ? "" : currentTag, 0, mPage, PAGE_COUNT);
    }

    @Override
    public MaterialPresenter createPresenter() {
        return new MaterialPresenter();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        getPresenter().materialsList("", "全部".equals(currentTag) ? "" : currentTag, 0, mPage, PAGE_COUNT);
    }

    @Override
    public void onLoadMoreRequested() {
        // mPage is raised before the request, so materialsList sees a value other than 1 and
        // appends; from page 1, one load-more requests page 2.
        mPage++;
        getPresenter().materialsList("", "全部".equals(currentTag) ? "" : currentTag, 0, mPage, PAGE_COUNT);
    }

    @Override
    public void materialsList(List<MaterialBean> materialBeans) {
        // mPage picks replace versus append: 1 replaces all rows through setLoadData; after two
        // load-mores mPage is 3 and the rows are appended through setLoadMore.
        if (mPage == 1) {
            setLoadData(mAdapter, materialBeans);
        } else {
            setLoadMore(mAdapter, materialBeans);
        }
    }

    @Override
    public void materialZan(int posi, String materialId) {
        ToastUtil.s("点赞成功");
        // The bean is changed in place, then removed and re-added at the same index so the order
        // stays unchanged, and only that row is rebound; likes_num 4 becomes 5.
        MaterialBean bean = mAdapter.getData().get(posi);
        if (bean != null) {
            bean.setLikes_num(bean.getLikes_num() + 1);
            bean.setIs_like(1);
            mAdapter.getData().remove(posi);
            mAdapter.getData().add(posi, bean);
            mAdapter.notifyItemChanged(posi);
        }
    }

    @Override
    public void materialCancelZan(int posi, String materialId) {
        ToastUtil.s("取消点赞");
        MaterialBean bean = mAdapter.getData().get(posi);
        if (bean != null) {
            // The count is clamped at zero: likes_num 0 gives num -1, which is stored as 0.
            int num = bean.getLikes_num() - 1;
            bean.setLikes_num(num < 0 ? 0 : num);
            bean.setIs_like(0);
            mAdapter.getData().remove(posi);
            mAdapter.getData().add(posi, bean);
            mAdapter.notifyItemChanged(posi);
        }
    }

    @Override
    public void subscribe(int posi, String userId) {
        ToastUtil.s("关注成功");
        MaterialBean bean = mAdapter.getData().get(posi);
        if (bean != null) {
            bean.setIs_attention(1);
            mAdapter.getData().remove(posi);
            mAdapter.getData().add(posi, bean);
            mAdapter.notifyItemChanged(posi);
        }
        // REFRESH_MATERIAL is also handled by this fragment's onEventBus, which reloads page 1
        // when it receives the message, so other rows by the same author pick up the new follow
        // state.
        EventBusUtils.post(MEventBus.REFRESH_MATERIAL, null);
    }

    @Override
    public void cancelSubscribe(int posi, String userId) {
        ToastUtil.s("取消关注");
        MaterialBean bean = mAdapter.getData().get(posi);
        if (bean != null) {
            bean.setIs_attention(0);
            mAdapter.getData().remove(posi);
            mAdapter.getData().add(posi, bean);
            mAdapter.notifyItemChanged(posi);
        }
        EventBusUtils.post(MEventBus.REFRESH_MATERIAL, null);
    }

    //展示筛选标签
    @Override
    public void materialTagList(int posi, List<TagBean> tagBeans) {
        // The "all" entry is prepended before the popup is built. The popup is built once and
        // cached, so tags fetched later are not shown.
        tagBeans.add(0, new TagBean("全部"));
        if (filterPopup == null) {
            filterPopup = PopupUtils.showFilterPopup(getContext(), tagBeans, currentTag, new PopupUtils.OnFilterPopupListener() {
                @Override
                public void onClick(EasyPopup easyPopup, String tag) {
                    // Choosing a tag resets mPage to 1, so the filtered result replaces the list
                    // instead of being appended to it.
                    currentTag = tag;
                    mPage = 1;
                    getPresenter().materialsList("", "全部".equals(currentTag) ? "" : currentTag, 0, mPage, PAGE_COUNT);
                    easyPopup.dismiss();
                }
            });

        }
        filterPopup.showAtAnchorView(civSort, 2, 1, 100, 10);
    }

    @Override
    public void materialCollect(int posi, String materialId) {
        ToastUtil.s("收藏成功");
        MaterialBean bean = mAdapter.getData().get(posi);
        if (bean != null) {
            // Mirrors materialZan for collections: collects_num 2 becomes 3 and is_collect is set
            // to 1.
            bean.setCollects_num(bean.getCollects_num() + 1);
            bean.setIs_collect(1);
            mAdapter.getData().remove(posi);
            mAdapter.getData().add(posi, bean);
            mAdapter.notifyItemChanged(posi);
        }
    }

    @Override
    public void materialCancelCollect(int posi, String materialId) {
        ToastUtil.s("取消收藏");
        MaterialBean bean = mAdapter.getData().get(posi);
        if (bean != null) {
            // Clamped at zero the same way as likes: 0 stays 0.
            int num = bean.getCollects_num() - 1;
            bean.setCollects_num(num < 0 ? 0 : num);
            bean.setIs_collect(0);
            mAdapter.getData().remove(posi);
            mAdapter.getData().add(posi, bean);
            mAdapter.notifyItemChanged(posi);
        }
    }

    @Override
    public void createGroup(int posi, int materialId, MaterialGroupBean groupBean) {
        // Called after a new group has been created; the material is then collected into that
        // group using the id of the new group.
        getPresenter().materialCollect(posi, materialId, groupBean.getId());
    }

    /**
     * Each per-row event carries an adapter position as Integer data (other data fails the cast),
     * and -1 means there is no row to patch.
     */
    @Override
    public void onEventBus(EventBusBean event) {
        super.onEventBus(event);
        switch (event.getCode()) {
            case MEventBus.REFRESH_PRINT_NUM_OUT_M:
                int position = (int) event.getData();
                if (position == -1) return;
                MaterialBean bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setPrint_num(bean.getPrint_num() + 1);
                    mAdapter.getData().remove(position);
                    mAdapter.getData().add(position, bean);
                    mAdapter.notifyItemChanged(position);
                }
                break;
            case MEventBus.MATERIAL_ZAN_SUCCESS:
                int posi1 = (int) event.getData();
                if (posi1 == -1) return;
                MaterialBean bean1 = mAdapter.getData().get(posi1);
                if (bean1 != null) {
                    bean1.setLikes_num(bean1.getLikes_num() + 1);
                    bean1.setIs_like(1);
                    mAdapter.getData().remove(posi1);
                    mAdapter.getData().add(posi1, bean1);
                    mAdapter.notifyItemChanged(posi1);
                }
                break;

            case MEventBus.MATERIAL_CANCEL_ZAN_SUCCESS:
                int posi2 = (int) event.getData();
                if (posi2 == -1) return;
                MaterialBean bean2 = mAdapter.getData().get(posi2);
                if (bean2 != null) {
                    bean2.setLikes_num(bean2.getLikes_num() - 1);
                    bean2.setIs_like(0);
                    mAdapter.getData().remove(posi2);
                    mAdapter.getData().add(posi2, bean2);
                    mAdapter.notifyItemChanged(posi2);
                }
                break;
            case MEventBus.MATERIAL_ATTENTION_SUCCESS:
                int posi3 = (int) event.getData();
                if (posi3 == -1) return;
                MaterialBean bean3 = mAdapter.getData().get(posi3);
                if (bean3 != null) {
                    bean3.setIs_attention(1);
                    mAdapter.getData().remove(posi3);
                    mAdapter.getData().add(posi3, bean3);
                    mAdapter.notifyItemChanged(posi3);
                }
                break;
            case MEventBus.MATERIAL_CANCEL_ATTENTION_SUCCESS:
                int posi4 = (int) event.getData();
                if (posi4 == -1) return;
                MaterialBean bean4 = mAdapter.getData().get(posi4);
                if (bean4 != null) {
                    bean4.setIs_attention(0);
                    mAdapter.getData().remove(posi4);
                    mAdapter.getData().add(posi4, bean4);
                    mAdapter.notifyItemChanged(posi4);
                }
                break;
            case MEventBus.MATERIAL_COLLECT_SUCCESS:
                int posi5 = (int) event.getData();
                if (posi5 == -1) return;
                MaterialBean bean5 = mAdapter.getData().get(posi5);
                if (bean5 != null) {
                    bean5.setCollects_num(bean5.getCollects_num() + 1);
                    bean5.setIs_collect(1);
                    mAdapter.getData().remove(posi5);
                    mAdapter.getData().add(posi5, bean5);
                    mAdapter.notifyItemChanged(posi5);
                }
                break;
            case MEventBus.MATERIAL_CANCEL_COLLECT_SUCCESS:
                int posi6 = (int) event.getData();
                if (posi6 == -1) return;
                MaterialBean bean6 = mAdapter.getData().get(posi6);
                if (bean6 != null) {
                    bean6.setCollects_num(bean6.getCollects_num() - 1);
                    bean6.setIs_collect(0);
                    mAdapter.getData().remove(posi6);
                    mAdapter.getData().add(posi6, bean6);
                    mAdapter.notifyItemChanged(posi6);
                }
                break;
            // Both refresh codes reload from page 1 and replace the list.
            case MEventBus.REFRESH_MATERIAL:
            case MEventBus.REFRESH_MATERIAL_LIST:
                onRefresh();
                break;
        }
    }

    @OnClick({R.id.civSort, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civSort:
                // The first tap asks the presenter for tags, and the popup appears only when
                // materialTagList receives them; later taps reuse the cached popup without
                // fetching tags again.
                if (filterPopup != null) {
                    filterPopup.showAtAnchorView(civSort, 2, 1, 100, 10);
                } else {
                    getPresenter().materialTagList(1, "");
                }
                break;
            case R.id.tvSearch:
                MaterialSearchActivity.start(getContext());
                break;
        }
    }

    @Override
    public void materialGroupList(int posi, int materialId, List<MaterialGroupBean> materialGroupBeans) {
        // A new dialog is built for each request and carries the material id and row position, so
        // its button callbacks know which row to collect.
        MaterialGroupDialog dialog = new MaterialGroupDialog(getContext());
        dialog.setMaterialId(materialId);
        dialog.setMaterialPosi(posi);
        dialog.setDatas(materialGroupBeans);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListener(this);
        dialog.show();
    }

    @Override
    public void onCreateGroup(MaterialGroupDialog dialog, int materialId, int materialposi) {
        // The picker closes before the create dialog opens; the same material id and position are
        // passed on.
        dialog.dismiss();
        CreateGroupDialog createGroupDialog = new CreateGroupDialog(getContext());
        createGroupDialog.setMaterialId(materialId);
        createGroupDialog.setMaterialPosi(materialposi);
        createGroupDialog.setCanceledOnTouchOutside(false);
        createGroupDialog.setOnButtonClickListener(this);
        createGroupDialog.show();
    }

    @Override
    public void onSelectGroup(MaterialGroupDialog dialog, int materialId, int groupId, int materialPosi) {
        // The row is not changed here; it updates when the presenter reports success through
        // materialCollect.
        getPresenter().materialCollect(materialPosi, materialId, groupId);
        dialog.dismiss();
    }

    @Override
    public void onCreateGroup(CreateGroupDialog dialog, int materialId, String name, int materialPosi) {
        // The presenter's createGroup answer then calls createGroup above, which performs the
        // collect.
        getPresenter().createGroup(materialPosi, materialId, name);
        dialog.dismiss();
    }
}
