/*
 * Shows a centered dialog, 80% of the screen wide, whose list is built in onCreate from datas.
 * Because of that, setDatas has to come before the first show. Tapping a row passes its TagBean to
 * the listener; the dialog has no buttons and never dismisses itself.
 */
package com.rj.xbyang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.TagAdapter;
import com.rj.xbyang.bean.TagBean;
import com.softgarden.baselibrary.utils.ScreenUtil;

import java.util.List;

/**
 * Lists tags; tapping one hands it to the listener, which closes the dialog.
 */
public class TagsDialog extends Dialog {

	public TagsDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tags);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		final TagAdapter adapter = new TagAdapter(getContext());
		adapter.bindToRecyclerView(mRecyclerView);
		// The list is read once here; later setDatas calls do not change rows already shown.
		adapter.setNewData(datas);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter a, View view, int position) {
				if (listener != null) {
					// Closing is left to the listener, or to the back key, since Dialog is
					// cancelable by default.
					listener.onClick(TagsDialog.this, adapter.getItem(position));
				}
			}
		});
	}

	private List<TagBean> datas;

	public void setDatas(List<TagBean> datas) {
		this.datas = datas;
	}

	public interface OnButtonClickListener {
		void onClick(TagsDialog dialog, TagBean tagBean);
	}

	private OnButtonClickListener listener;

	/**
	 * Returns this so it can be chained; with no listener, taps do nothing.
	 */
	public TagsDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
