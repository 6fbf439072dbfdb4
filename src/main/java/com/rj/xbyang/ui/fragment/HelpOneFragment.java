/*
 * Shows the help list as an expandable list: each numbered title expands to show its content. The
 * adapter is created empty in initEventAndData, and lazyLoad asks the presenter for the list. The
 * answer arrives in getHelpList, which reshapes it with generateData and replaces the adapter's
 * data.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ExpandableItemAdapter;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.HelpBean;
import com.rj.xbyang.bean.HelpListBean;
import com.rj.xbyang.bean.HelpOneBean;
import com.rj.xbyang.bean.HelpTwoBean;
import com.rj.xbyang.ui.contract.HelpOneContract;
import com.rj.xbyang.ui.presenter.HelpOnePresenter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.widget.ColorDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.rj.xbyang.ui.fragment
 * @ClassName: HelpOneFragment
 */
public class HelpOneFragment extends ToolbarFragment<HelpOnePresenter> implements HelpOneContract.Display {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    ExpandableItemAdapter mAdapter;
    /**
     * Null until the first getHelpList call, so the adapter is created with no data.
     */
    ArrayList<MultiItemEntity> list;


    public static HelpOneFragment newInstance() {
        Bundle bundle = new Bundle();
        HelpOneFragment fragment = new HelpOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

        // The click callback handed to the adapter is left empty, so these clicks have no effect
        // here.
        mAdapter = new ExpandableItemAdapter(list, new ExpandableItemAdapter.OnMyClickListener() {
            @Override
            public void onMyClick(int type) {
            }
        });

        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getActivity(), ContextUtil.getColor(R.color.viewLine)));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        getPresenter().getHelpList();
    }

    /**
     * Builds two levels: every entry becomes a HelpOneBean titled with its 1-based index, holding
     * one HelpTwoBean child for its content. Example: titles "Login" and "Pay" become "1.Login"
     * and "2.Pay". Each has a single child "1 ." followed by its content, since the explains list
     * always holds one item.
     */
    private ArrayList<MultiItemEntity> generateData(List<HelpListBean> datas) {
        List<HelpBean> mDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<String> explains = new ArrayList<>();
            explains.add(1 + " ." + datas.get(i).getContent());
            HelpBean level0 = new HelpBean((i + 1) + "." + datas.get(i).getTitle(), explains);
            mDatas.add(level0);

        }
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (HelpBean level0 : mDatas) {
            HelpOneBean helpOneBean = new HelpOneBean(level0.title);
            for (String explain : level0.explains) {
                helpOneBean.addSubItem(new HelpTwoBean(explain));
            }
            res.add(helpOneBean);
        }
        return res;
    }


    @Override
    public HelpOnePresenter createPresenter() {
        return new HelpOnePresenter();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder toolbar) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_one;
    }

    @Override
    public void getHelpList(List<HelpListBean> datas) {
        // Each result replaces the whole list instead of appending to it.
        list = generateData(datas);
        mAdapter.setNewData(list);
    }
}
