/*
 * Lists materials found by a single tag or a single keyword, with paging and per-row like, follow
 * and collect actions. The search term comes from the launching intent and is reread on every
 * refresh and load-more. The presenter answers through the Display callbacks, and mPage decides
 * whether a result replaces or extends the list. Like and follow callbacks patch the tapped row in
 * place and broadcast a refresh, while collect callbacks route through onEventBus, which also
 * handles events such as print counts. Collecting first shows a group picker, optionally followed
 * by a create-group dialog, before the collect request goes out.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MaterialAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.ui.contract.MaterialContract;
import com.rj.xbyang.ui.presenter.MaterialPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.widget.CreateGroupDialog;
import com.rj.xbyang.widget.MaterialGroupDialog;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 素材库->素材列表界面,标签或关键字搜索过来的
 */
public class MaterialSearchShowActivity extends RefreshActivity<MaterialPresenter> implements MaterialContract.Display,
        MaterialGroupDialog.OnButtonClickListener, CreateGroupDialog.OnButtonClickListener {

    String mKeyword;//关键字
    String mTagName;//标签搜索

    /**
     * Callers pass one of the two as an empty string: the tag chips send ("", tag) and the search
     * button sends (text, ""). If both are empty or both are set, initialize and the paging
     * methods send no request.
     */
    public static void start(Context context, String keyword, String tagName) {
        Intent intent = new Intent(context, MaterialSearchShowActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("tagName", tagName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_search_show;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder;
    }

    MaterialAdapter mAdapter;
    /**
     * Starts as 全部 and is replaced by the tag only in the tag branch of initialize; the paging
     * methods use mTagName directly.
     */
    String currentTag = "全部";

    @Override
    protected void initialize() {
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();
        mAdapter = new MaterialAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Each button acts on the row's current flag: a flag of 1 sends the cancel request, and
        // any other value sends the add request. Uncollected rows first fetch the group list so
        // the user can pick where to collect.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvCollect://收藏
                        if (mAdapter.getData().get(position).getIs_collect() == 1) {
                            getPresenter().materialCancelCollect(position, mAdapter.getData().get(position).getId());
                        } else {
                            getPresenter().materialGroupList(position, mAdapter.getData().get(position).getId());
                        }
                        break;
                    case R.id.tvSubscribe://关注
                        if (mAdapter.getData().get(position).getIs_attention() == 1) {
                            // Follow requests carry the row's user id rather than the material id.
                            getPresenter().cancelSubscribe(position, mAdapter.getData().get(position).getUser_id());
                        } else {
                            getPresenter().subscribe(position, mAdapter.getData().get(position).getUser_id());
                        }
                        break;
                    case R.id.tvZan://点赞
                        if (mAdapter.getData().get(position).getIs_like() == 1) {
                            getPresenter().materialCancelZan(position, mAdapter.getData().get(position).getId());
                        } else {
                            getPresenter().materialZan(position, mAdapter.getData().get(position).getId());
                        }
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //素材详情
                MaterialDetailActivity.start(getContext(), position, mAdapter.getData().get(position).getId(), 2);
            }
        });

        // Reads both search terms; exactly one must be non-empty for a request to go out. Example:
        // a chip tap gives keyword "" and tagName "x", so the title becomes x and the tag search
        // runs.
        mKeyword = getIntent().getStringExtra("keyword");
        mTagName = getIntent().getStringExtra("tagName");
        if (TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mTagName)) {
            mBaseToolbar.setTitle(mTagName);
            //标签搜索素材
            currentTag = mTagName;
            getPresenter().materialsList("", currentTag, 0, mPage, PAGE_COUNT);
        } else if (TextUtils.isEmpty(mTagName) && !TextUtils.isEmpty(mKeyword)) {
            mBaseToolbar.setTitle(mKeyword);
            //关键字搜索素材
            getPresenter().materialsList(mKeyword, "", 0, mPage, PAGE_COUNT);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the request makes materialsList replace the list instead of
        // appending.
        mPage = 1;
        if (TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mTagName)) {
            //标签搜索素材
            getPresenter().materialsList("", mTagName, 0, mPage, PAGE_COUNT);
        } else if (TextUtils.isEmpty(mTagName) && !TextUtils.isEmpty(mKeyword)) {
            //关键字搜索素材
            getPresenter().materialsList(mKeyword, "", 0, mPage, PAGE_COUNT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so materialsList sees mPage above 1 and
        // appends; for example, after the first page this asks for page 2.
        mPage++;
        if (TextUtils.isEmpty(mKeyword) && !TextUtils.isEmpty(mTagName)) {
            //标签搜索素材
            getPresenter().materialsList("", mTagName, 0, mPage, PAGE_COUNT);
        } else if (TextUtils.isEmpty(mTagName) && !TextUtils.isEmpty(mKeyword)) {
            //关键字搜索素材
            getPresenter().materialsList(mKeyword, "", 0, mPage, PAGE_COUNT);
        }
    }

    @Override
    public MaterialPresenter createPresenter() {
        return new MaterialPresenter();
    }

    @Override
    public void materialGroupList(int page, int position, List<MaterialGroupBean> beans) {
        // MaterialPresenter hands back the row first and the material id second.
        MaterialGroupDialog dialog = new MaterialGroupDialog(getContext());
        // The dialog receives the second argument as its material id and the first as its row
        // position; the listener methods below take a material id and a row position alongside the
        // dialog.
        dialog.setMaterialId(position);
        dialog.setMaterialPosi(page);
        dialog.setDatas(beans);
        dialog.setOnButtonClickListener(this);
        dialog.show();
    }

    @Override
    public void onCreateGroup(MaterialGroupDialog dialog, int materialId, int posi) {
        dialog.dismiss();
        CreateGroupDialog createGroupDialog = new CreateGroupDialog(getContext());
        createGroupDialog.setMaterialId(materialId);
        createGroupDialog.setMaterialPosi(posi);
        createGroupDialog.setOnButtonClickListener(this);
        createGroupDialog.show();
    }

    @Override
    public void onSelectGroup(MaterialGroupDialog dialog, int materialId, int groupId, int posi) {
        // Sends the collect request for the chosen group; the result comes back through
        // materialCollect with the row position.
        getPresenter().materialCollect(posi, materialId, groupId);
        dialog.dismiss();
    }

    @Override
    public void onCreateGroup(CreateGroupDialog dialog, int materialId, String name, int posi) {
        // Creating the group is the first of two requests; createGroup then issues the collect
        // with the new group's id.
        getPresenter().createGroup(posi, materialId, name);
        dialog.dismiss();
    }

    @Override
    public void materialsList(List<MaterialBean> beans) {
        // Page 1 replaces the adapter data and any later page is appended, so the caller must set
        // mPage before requesting.
        if (mPage == 1) {
            setLoadData(mAdapter, beans);
        } else {
            setLoadMore(mAdapter, beans);
        }
    }

    @Override
    public void materialTagList(int page, List<TagBean> beans) {

    }

    @Override
    public void materialZan(int position, String materialId) {
        //点赞
        //1.通知素材mRecyclerView更新列表
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("点赞成功");
        //2.置灰或者恢复
        MaterialBean bean = mAdapter.getData().get(position);
        if (bean != null) {
            bean.setLikes_num(bean.getLikes_num() + 1);
            bean.setIs_like(1);
            mAdapter.getData().remove(position);//先删除
            mAdapter.getData().add(position, bean);//再添加
            mAdapter.notifyItemChanged(position);//再局部刷新
        }
    }

    /**
     * Mirror of materialZan: the count goes down by one and the flag is cleared to 0.
     */
    @Override
    public void materialCancelZan(int position, String materialId) {
        //取消点赞
        //1.通知素材mRecyclerView更新列表
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("取消点赞");
        //2.置灰或者恢复
        MaterialBean bean = mAdapter.getData().get(position);
        if (bean != null) {
            bean.setLikes_num(bean.getLikes_num() - 1);
            bean.setIs_like(0);
            mAdapter.getData().remove(position);//先删除
            mAdapter.getData().add(position, bean);//再添加
            mAdapter.notifyItemChanged(position);//再局部刷新
        }
    }

    @Override
    public void materialCollect(int position, String materialId) {
        ToastUtil.s("收藏成功");
        onEventBus(new EventBusBean.Builder().setCode(MEventBus.MATERIAL_COLLECT_SUCCESS).setData(position).build());
    }

    @Override
    public void materialCancelCollect(int position, String materialId) {
        ToastUtil.s("取消收藏");
        onEventBus(new EventBusBean.Builder().setCode(MEventBus.MATERIAL_CANCEL_COLLECT_SUCCESS).setData(position).build());
    }

    @Override
    public void subscribe(int position, String materialId) {
        //关注他 -->刷新素材列表
        //1.通知素材mRecyclerView更新列表
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("关注成功");
        //2.置灰或者恢复
        MaterialBean bean = mAdapter.getData().get(position);
        if (bean != null) {
            bean.setIs_attention(1);
            mAdapter.getData().remove(position);//先删除
            mAdapter.getData().add(position, bean);//再添加
            mAdapter.notifyItemChanged(position);//再局部刷新
        }
    }

    @Override
    public void cancelSubscribe(int position, String materialId) {
        //取消关注
        //1.通知素材mRecyclerView更新列表
        EventBusUtils.post(MEventBus.REFRESH_SUBSCRIBE_LIST, null);
        ToastUtil.s("取消关注");
        //2.置灰或者恢复
        MaterialBean bean = mAdapter.getData().get(position);
        if (bean != null) {
            bean.setIs_attention(0);
            mAdapter.getData().remove(position);//先删除
            mAdapter.getData().add(position, bean);//再添加
            mAdapter.notifyItemChanged(position);//再局部刷新
        }
    }

    @Override
    public void createGroup(int type, int position, MaterialGroupBean bean) {
        getPresenter().materialCollect(type, position, bean.getId());
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        int code = eventBusBean.getCode();
        switch (code) {
            // Print events only add one to the print count and leave every flag alone.
            case MEventBus.REFRESH_PRINT_NUM_OUT_M://打印数 +1 -->刷新素材列表

                int position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                MaterialBean bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setPrint_num(bean.getPrint_num() + 1);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
            case MEventBus.MATERIAL_ZAN_SUCCESS://点赞 -->刷新素材列表

                position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setLikes_num(bean.getLikes_num() + 1);
                    bean.setIs_like(1);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
            case MEventBus.MATERIAL_CANCEL_ZAN_SUCCESS://取消点赞 -->刷新素材列表
                position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setLikes_num(bean.getLikes_num() - 1);
                    bean.setIs_like(0);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
            // Collect changes count and flag together, so 2 collects with flag 0 become 3 with
            // flag 1; cancel reverses both.
            case MEventBus.MATERIAL_COLLECT_SUCCESS://添加到收藏 -->刷新素材列表

                position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setCollects_num(bean.getCollects_num() + 1);
                    bean.setIs_collect(1);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
            case MEventBus.MATERIAL_CANCEL_COLLECT_SUCCESS://取消收藏 -->刷新素材列表

                position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setCollects_num(bean.getCollects_num() - 1);
                    bean.setIs_collect(0);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
            // Follow events touch only the attention flag, matching subscribe and cancelSubscribe.
            case MEventBus.MATERIAL_ATTENTION_SUCCESS://关注 -->刷新素材列表

                position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setIs_attention(1);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
            case MEventBus.MATERIAL_CANCEL_ATTENTION_SUCCESS://取消关注 -->刷新素材列表

                position = (int) eventBusBean.getData();
                if (position == -1) {
                    return;
                }
                //2.置灰或者恢复
                bean = mAdapter.getData().get(position);
                if (bean != null) {
                    bean.setIs_attention(0);
                    mAdapter.getData().remove(position);//先删除
                    mAdapter.getData().add(position, bean);//再添加
                    mAdapter.notifyItemChanged(position);//再局部刷新
                }

                break;
        }
    }
}
