/*
 * Shows the images of one collection in a three-column grid and lets the user delete a selection
 * of them. A fragment starts it for a result with a parcelable CollectionBean, and the images come
 * only from that bean. The toolbar's right text switches edit mode, which shows selection marks in
 * the adapter and a bottom bar with select-all, cancel and delete. Delete sends the selected URLs
 * with the collection id to EditImagesPresenter, and its success callback returns RESULT_OK and
 * finishes.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.CollectionImagesAdapter;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.CollectionBean;
import com.rj.xbyang.ui.contract.EditImagesContract;
import com.rj.xbyang.ui.presenter.EditImagesPresenter;
import com.softgarden.baselibrary.utils.ToastUtil;

public class EditCollectionGroupActivity extends RefreshActivity<EditImagesPresenter>
        implements EditImagesContract.Display, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.tvCancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tvDelete)
    AppCompatTextView tvDelete;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    private TextView tvEdit;
    /**
     * True while selection is shown; outside edit mode a tap on an image opens it for printing
     * instead.
     */
    private boolean isEditing;
    private CollectionBean collectionBean;

    private CollectionImagesAdapter mAdapter;

    public static void start(Fragment fragment, CollectionBean collectionBean) {
        Intent intent = new Intent(fragment.getContext(), EditCollectionGroupActivity.class);
        intent.putExtra("data", collectionBean);
        // The RESULT_OK set in editImages returns to the starting fragment under this request
        // code.
        fragment.startActivityForResult(intent, 22136);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_collection_group;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Each tap flips edit mode and updates the label, the bottom bar and the adapter together.
        // tvEdit is assigned only here, and the bottom bar with the cancel button appears only
        // after this has run.
        return builder.addRightText("编辑", view -> {
            isEditing = !isEditing;
            tvEdit = (TextView) view;
            tvEdit.setText(isEditing ? "完成" : "编辑");
            llBottom.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            mAdapter.showSelect(isEditing);
        });
    }

    @Override
    protected void initialize() {
        // The "data" extra must be present, because its id and images are used below.
        collectionBean = getIntent().getParcelableExtra("data");

        initRecyclerView();
        mAdapter = new CollectionImagesAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // The list is filled once from the intent's images, and nothing is fetched from the
        // network.
        setLoadData(mAdapter, collectionBean.getImages());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap does nothing here, so taps can't open the print screen while the user
        // is selecting.
        if (!isEditing) {
            SubscribePrintActivity.start(this, mAdapter.getItem(position), 0, 0);
        }
    }

    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.ivSelect, R.id.tvCancel, R.id.tvDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelect:
                // ivSelect's selected state follows select-all: if it is already set, every image
                // is unselected, otherwise every image is selected, and then the state is flipped.
                if (ivSelect.isSelected())
                    mAdapter.setUnSelectAll();
                else
                    mAdapter.setSelectAll();
                ivSelect.setSelected(!ivSelect.isSelected());
                break;
            case R.id.tvCancel:
                // Cancel undoes the edit mode that the toolbar tap turned on, including the label,
                // so the two controls stay in step.
                isEditing = false;
                tvEdit.setText("编辑");
                mAdapter.showSelect(false);
                llBottom.setVisibility(View.GONE);
                break;
            case R.id.tvDelete:
                // The adapter builds one string from the selected image URLs, and it is sent with
                // the collection id as the images to delete.
                String selectedUrls = mAdapter.getSelectedUrls();
                getPresenter().editImages(collectionBean.getId(), selectedUrls);
                break;
        }
    }

    @Override
    public void editImages(Object data) {
        ToastUtil.s("已删除");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
