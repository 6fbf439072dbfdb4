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
import com.rj.xbyang.adapter.MaterialGroupAdapter;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.softgarden.baselibrary.base.BaseRVHolder;
import com.softgarden.baselibrary.utils.ScreenUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

/**
 * Picks the collection group a material goes into. Tapping a row selects it; OK hands the chosen
 * group to the listener, "新建分组" asks for a new one. Neither closes the dialog by itself.
 */
public class MaterialGroupDialog extends Dialog implements View.OnClickListener {
	MaterialGroupAdapter adapter;
	int selectedPosition = -1;

	public <T extends View> T $(@IdRes int id) {
		return (T) findViewById(id);
	}

	public MaterialGroupDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_material_group);

		getWindow().setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8D);
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(attributes);

		initView();
	}

	private void initView() {
		RecyclerView mRecyclerView = $(R.id.mRecyclerView);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// A recycled row keeps its old selected flag, so each bind sets it from selectedPosition.
		adapter = new MaterialGroupAdapter(getContext()) {
			@Override public void onBindVH(BaseRVHolder holder, MaterialGroupBean bean, int position) {
				holder.getView(R.id.llRootView).setSelected(position == selectedPosition);
				super.onBindVH(holder, bean, position);
			}
		};
		adapter.bindToRecyclerView(mRecyclerView);
		adapter.setNewData(datas);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override public void onItemClick(BaseQuickAdapter a, View view, int position) {
				selectedPosition = position;
				// The adapter draws the tick from the row's selected flag, so the flags are set
				// and the rows rebound in place (a payload keeps each row in its own holder).
				for (int i = 0; i < adapter.getItemCount(); i++) {
					View row = adapter.getViewByPosition(i, R.id.llRootView);
					if (row != null) {
						row.setSelected(i == position);
					}
				}
				adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "selected");
			}
		});

		$(R.id.tvCreateGroup).setOnClickListener(this);
		$(R.id.tvCancel).setOnClickListener(this);
		$(R.id.tvOk).setOnClickListener(this);
	}

	int mMaterialId;

	public void setMaterialId(int materialId) {
		mMaterialId = materialId;
	}

	int mMaterialPosi;

	public void setMaterialPosi(int materialPosi) {
		mMaterialPosi = materialPosi;
	}

	private List<MaterialGroupBean> datas;

	public void setDatas(List<MaterialGroupBean> datas) {
		this.datas = datas;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCancel:
				dismiss();
				break;
			case R.id.tvCreateGroup:
				if (listener != null) {
					listener.onCreateGroup(this, mMaterialId, mMaterialPosi);
				}
				break;
			case R.id.tvOk:
				MaterialGroupBean group = adapter.getItem(selectedPosition);
				if (group == null) {
					ToastUtil.s("请选择分组");
				} else if (listener != null) {
					listener.onSelectGroup(this, mMaterialId, group.getId(), mMaterialPosi);
				}
				break;
		}
	}

	public interface OnButtonClickListener {
		void onCreateGroup(MaterialGroupDialog dialog, int materialId, int posi);

		void onSelectGroup(MaterialGroupDialog dialog, int materialId, int groupId, int posi);
	}

	private OnButtonClickListener listener;

	public MaterialGroupDialog setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
		return this;
	}
}
