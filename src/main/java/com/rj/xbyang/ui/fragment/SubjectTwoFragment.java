/*
 * Shows the second three-column grid of subject icons parsed from the JSON list in its arguments,
 * as a mirror of SubjectOneFragment. A click first posts CLEAR_SELECT_ONE so the first grid drops
 * its highlight. It then clears this grid's visible highlights, selects the clicked cell and posts
 * SELECT_DATA with that item. CLEAR_SELECT_TWO, sent when the first grid is clicked, clears this
 * grid's visible highlights.
 */
package com.rj.xbyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.SubjectIconAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.widget.GridDividerDecoration;

import java.util.List;

public class SubjectTwoFragment extends ToolbarFragment {


	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;

	SubjectIconAdapter mAdapter;

	/**
	 * This builds the only arguments initEventAndData reads: the JSON text stored under "jsonStr".
	 */
	public static SubjectTwoFragment newInstance(String jsonStr) {
		Bundle             args    = new Bundle();
		args.putString("jsonStr", jsonStr);
		SubjectTwoFragment fragment = new SubjectTwoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initEventAndData() {
		String jsonStr = getArguments().getString("jsonStr");
		// Gson needs the TypeToken subclass to know the list holds SubjectIconBean elements.
		List<SubjectIconBean> datas = new Gson().fromJson(jsonStr, new TypeToken<List<SubjectIconBean>>() {}.getType());
		// The divider is 19 dp converted to pixels and drawn in white.
		mRecyclerView.addItemDecoration(new GridDividerDecoration(DisplayUtil.dip2px(getContext(), 19), ContextUtil.getColor(R.color.white)));
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		mAdapter = new SubjectIconAdapter(getContext());
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setNewData(datas);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The first grid is told to clear before this grid's own highlights are reset,
				// which keeps a single selection across the two grids.
				EventBusUtils.post(MEventBus.CLEAR_SELECT_ONE,null);
				//只遍历已显示的子View
				for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
					// Cells scrolled out of view are not in getChildCount(), so their selected
					// state is not touched.
					RelativeLayout rlBack = (RelativeLayout) mRecyclerView.getChildAt(i).findViewById(R.id.rlBack);
					rlBack.setSelected(false);
				}
				RelativeLayout rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
				rlBack.setSelected(true);
				// The posted payload is the bean at the clicked adapter position.
				EventBusUtils.post(MEventBus.SELECT_DATA,mAdapter.getData().get(position));
			}
		});
	}

	@Override
	public void onEventBus(EventBusBean eventBusBean) {
		super.onEventBus(eventBusBean);
		switch (eventBusBean.getCode()){
			case MEventBus.CLEAR_SELECT_TWO:
				// Only the rlBack backgrounds of attached cells are unselected; the adapter data
				// is unchanged.
				for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
					RelativeLayout rlBack = (RelativeLayout) mRecyclerView.getChildAt(i).findViewById(R.id.rlBack);
					rlBack.setSelected(false);
				}
				break;
			default:
				break;
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_subject_two;
	}
	@Override
	protected void lazyLoad() {

	}
	@Nullable
	@Override
	protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
		return null;
	}

}
