/*
 * Form for submitting material: a four-column grid of picked pictures, an introduction and a tag.
 * The grid's list holds the picture paths followed by an "add" tile (a HelpAndBackBean whose path
 * is "add") while fewer than MAX_COUNT pictures are held. Submitting checks the three inputs,
 * encodes each picture with OtherUtils.bitmapToString on an io thread and uploads the joined
 * string through the presenter. The uploadImage callback then sends the introduction, returned URL
 * and tag with materialApply, whose callback toasts and finishes.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.HelpTwoAdapter;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.HelpAndBackBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.ui.contract.AddMaterialContract;
import com.rj.xbyang.ui.presenter.AddMaterialPresenter;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 上传素材: up to 9 pictures, an introduction and a tag (picked on MaterialTagSearchActivity). The
 * pictures go up in one upload as comma-joined Base64, and the returned URLs are sent with the
 * application.
 */
public class AddMaterialActivity extends ToolbarActivity<AddMaterialPresenter> implements AddMaterialContract.Display {

    /**
     * Limit on pictures; the add tile does not count toward it.
     */
    private static final int MAX_COUNT = 9;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.etIntro)
    AppCompatEditText etIntro;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    HelpTwoAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddMaterialActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_material;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("上传素材")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public AddMaterialPresenter createPresenter() {
        return new AddMaterialPresenter();
    }

    @Override
    protected void initialize() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new HelpTwoAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        // The list starts with only the add tile, so pictureCount is 0.
        mAdapter.addData(new HelpAndBackBean("add"));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivImage) {
                // Only the "add" tile opens the picker.
                if ("add".equals(mAdapter.getData().get(position).getPicPath())) {
                    // Asks for the free slots only: with 3 pictures held the picker gets 9 - 3 =
                    // 6.
                    OtherUtils.openImages(getActivity(), MAX_COUNT - pictureCount());
                }
            } else if (view.getId() == R.id.ivClose) {
                // After removing a picture from a full grid (9 pictures, no tile) the tile is
                // appended again so more can be added.
                mAdapter.remove(position);
                if (!hasAddTile()) {
                    mAdapter.addData(new HelpAndBackBean("add"));
                }
            }
        });
    }

    /**
     * True when the last item is the add tile; an empty list gives false.
     */
    private boolean hasAddTile() {
        List<HelpAndBackBean> datas = mAdapter.getData();
        return datas.size() > 0 && "add".equals(datas.get(datas.size() - 1).getPicPath());
    }

    /**
     * Subtracts the tile when present: 4 items ending in the tile give 3 pictures.
     */
    private int pictureCount() {
        return mAdapter.getData().size() - (hasAddTile() ? 1 : 0);
    }

    @OnClick({R.id.tvTag, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTag:
                MaterialTagSearchActivity.start(this);
                break;
            case R.id.tvSubmit:
                // Checks run in grid, introduction, tag order, and the first failure stops the
                // submit with its toast.
                if (pictureCount() == 0) {
                    ToastUtil.s("请选择图片");
                    return;
                }
                if (TextUtils.isEmpty(etIntro.getText().toString().trim())) {
                    ToastUtil.s("请输入简介");
                    return;
                }
                if (TextUtils.isEmpty(tvTag.getText().toString().trim())) {
                    ToastUtil.s("请选择标签");
                    return;
                }
                showProgressDialog();
                // Encoding the pictures runs off the main thread.
                Observable.fromCallable(() -> {
                    // Skips the tile and puts commas only between encodings, so two pictures give
                    // "a,b".
                    StringBuilder images = new StringBuilder();
                    for (HelpAndBackBean bean : mAdapter.getData()) {
                        if ("add".equals(bean.getPicPath())) continue;
                        if (images.length() > 0) images.append(",");
                        images.append(OtherUtils.bitmapToString(bean.getPicPath()));
                    }
                    return images.toString();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new RxCallback<String>() {
                            @Override
                            public void onSuccess(@Nullable String images) {
                                // The dialog is hidden before the upload request starts.
                                hideProgressDialog();
                                getPresenter().uploadImage(images);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                super.onError(e);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        // Request code 1 is handled as a picture pick, and its paths are read with Matisse.
        if (requestCode == 1) {
            List<String> selected = Matisse.obtainPathResult(data);
            for (String path : selected) {
                // Stops at the limit: with 7 pictures and 4 selected, only 2 are added.
                if (pictureCount() >= MAX_COUNT) break;
                // Inserting at index pictureCount puts each path just before the tile, keeping the
                // tile last.
                mAdapter.getData().add(pictureCount(), new HelpAndBackBean(path));
            }
            // Once full, the trailing tile is dropped so the grid shows exactly 9 pictures.
            if (pictureCount() >= MAX_COUNT && hasAddTile()) {
                mAdapter.getData().remove(mAdapter.getData().size() - 1);
            }
            // The list was changed directly rather than through the adapter, so the grid is told
            // to redraw.
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == MaterialTagSearchActivity.REQUEST_CODE) {
            // The tag screen returns its text in the "tagStr" extra.
            tvTag.setText(data.getStringExtra("tagStr"));
        }
    }

    @Override
    public void uploadImage(UploadBean uploadBean) {
        // A null result, which RxCallback gives for a response without data, stops here without
        // applying.
        if (uploadBean == null) return;
        // materialApply's arguments go to materialAdd by position: intro, images, tag.
        getPresenter().materialApply(etIntro.getText().toString().trim(), uploadBean.getUrl(), tvTag.getText().toString().trim());
    }

    @Override
    public void materialApply(String response) {
        // Reached only after materialApply succeeds, so the form is left as soon as the toast
        // shows.
        ToastUtil.s("提交成功，请等待审核");
        finish();
    }
}
