/*
 * Builds a centered dialog, 85% of the screen wide, holding a list of SubScribeBean rows. The rows
 * come from datas, which initView reads once in onCreate, so setDatas must be called before the
 * dialog is first shown. A click on a row's tvSendContent child passes that row's bean to the
 * listener, and tvAdd notifies it too; neither closes the dialog, and only tvClose dismisses it.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.AddSubscribeAdapter;
import com.rj.xbyang.bean.SubScribeBean;
import com.softgarden.baselibrary.utils.ScreenUtil;

import java.util.List;

/**
 * Lists the user's own subscription channels. "申请订阅号" asks for a new one, and the send button of
 * an approved channel hands that channel to the listener.
 */
public class SubscribeDialog extends Dialog implements View.OnClickListener {

	/**
	 * Unchecked generic cast, so the type is inferred from the assignment; a mismatched view type
	 * fails with ClassCastException at the caller.
	 */
	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public SubscribeDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_subscribe);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.85D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		initView();
	}

	private void initView() {
		RecyclerView mRecyclerView = $(R.id.mRecyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		final AddSubscribeAdapter adapter = new AddSubscribeAdapter(getContext());
		adapter.bindToRecyclerView(mRecyclerView);
		// The list is taken at creation only; a later setDatas call does not refresh rows already
		// shown.
		adapter.setNewData(datas);
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
				// Only clicks on tvSendContent are forwarded; any other child id registered by the
				// adapter is ignored.
				if (view.getId() == R.id.tvSendContent && listener != null) {
					listener.onSendContent(SubscribeDialog.this, adapter.getItem(position));
				}
			}
		});

		$(R.id.tvAdd).setOnClickListener(this);
		$(R.id.tvClose).setOnClickListener(this);
	}

	private List<SubScribeBean> datas;

	public void setDatas(List<SubScribeBean> datas) {
		this.datas = datas;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvAdd:
				if (listener != null) {
					// The dialog stays open, and the listener receives it so it can dismiss it.
					listener.onAddSubscribe(this);
				}
				break;
			case R.id.tvClose:
				dismiss();
				break;
		}
	}

	public interface OnButtonClickListener {
		void onAddSubscribe(SubscribeDialog dialog);

		void onSendContent(SubscribeDialog dialog, SubScribeBean bean);
	}

	private OnButtonClickListener listener;

	public SubscribeDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
