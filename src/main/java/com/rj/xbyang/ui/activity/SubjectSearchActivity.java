/*
 * initialize reads the question picture from SPManager as Base64 once, decoding it to a bitmap for
 * display and keeping the string for upload. Search writes the bitmap to a JPEG in the cache
 * directory and sends it through the presenter; the answer HTML comes back in searchSubject.
 * Saving is a chain of presenter round trips. subjectList fills a popup of subjects, picking one
 * starts uploadImage with the Base64 text, and the returned URL is passed to saveErrorSubject.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.AFTResult1Bean;
import com.rj.xbyang.bean.BDTokenBean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.SubjectSearchContract;
import com.rj.xbyang.ui.presenter.SubjectSearchPresenter;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 搜题: the question cropped on SubjectImaeEditActivity (or picked in MistakesActivity), passed as
 * Base64 through SPManager. It can be searched (the answer opens on ShowAnswerActivity) or saved
 * under a subject in the mistakes book; a subject is added on CreateSubjectActivity.
 */
public class SubjectSearchActivity extends ToolbarActivity<SubjectSearchPresenter> implements SubjectSearchContract.Display {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.etRemark)
    AppCompatEditText etRemark;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * The Base64 text as read from SPManager; the save path uploads this string, not the decoded
     * bitmap.
     */
    String mImage;
    /**
     * Stays null when no picture was stored, which makes onClick refuse both search and save.
     */
    Bitmap mBitmap;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubjectSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_search;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("搜题")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public SubjectSearchPresenter createPresenter() {
        return new SubjectSearchPresenter();
    }

    @Override
    protected void initialize() {
        mImage = SPManager.getBitmapBase64();
        if (!TextUtils.isEmpty(mImage)) {
            mBitmap = BitmapUtil.stringtoBitmap(mImage);
            ivImage.setImageBitmap(mBitmap);
        }
    }

    @OnClick({R.id.tvSearch, R.id.tvSave, R.id.tvAddSubject})
    public void onClick(View view) {
        // Checked before the bitmap test so a subject can be added even without a picture.
        if (view.getId() == R.id.tvAddSubject) {
            getPresenter().subjectIconList(1, 9999);
            return;
        }
        if (mBitmap == null) {
            ToastUtil.s("没有题目图片");
            return;
        }
        switch (view.getId()) {
            case R.id.tvSearch:
                // A fixed name in the cache directory, so each search overwrites the previous
                // file.
                File file = new File(getCacheDir(), "subject.jpg");
                // try-with-resources closes the stream before the file is sent; on a write error
                // the search is not started.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    ToastUtil.s("图片保存失败");
                    return;
                }
                getPresenter().searchSubject(Constants.CO_ID, Constants.CO_KEY, "zh", file);
                break;
            case R.id.tvSave:
                // Saving starts by fetching the subjects; the upload waits until one is picked in
                // subjectList's popup.
                getPresenter().subjectList(1, 9999);
                break;
        }
    }

    @Override
    public void searchSubject(AFTResult1Bean result) {
        // Any missing link (a null result, a null search_result or empty HTML) ends with the
        // fallback text shown instead of an answer.
        String html = result == null || result.getSearch_result() == null ? null : result.getSearch_result().getAnswer_html_content();
        ShowAnswerActivity.start(getContext(), TextUtils.isEmpty(html) ? "未找到答案" : html);
    }

    @Override
    public void subjectList(List<SubjectBean> data) {
        // With no subjects there is nothing to file the question under, so the user is asked to
        // add one first.
        if (data == null || data.isEmpty()) {
            ToastUtil.s("请先添加科目");
            return;
        }
        PopupUtils.showSubjectSortPopup(getContext(), data, new PopupUtils.OnSubjectSortPopupListener() {
            @Override
            public void onItemClick(EasyPopup easyPopup, SubjectBean subjectBean) {
                easyPopup.dismiss();
                // The popup is closed before the upload starts, and the remark is sent trimmed.
                getPresenter().uploadImage(subjectBean.getId(), etRemark.getText().toString().trim(), mImage);
            }

            @Override
            public void onDismiss(EasyPopup easyPopup) {
            }
        }).showAtAnchorView(etRemark, 1, 3, 0, 0);
    }

    @Override
    public void uploadImage(int type, String fileName, UploadBean result) {
        // A null upload result stops the chain, so nothing is saved and no message is shown.
        if (result == null) return;
        // The presenter hands its arguments on by position as subject_id, remark, image.
        getPresenter().saveErrorSubject(type, fileName, result.getUrl());
    }

    @Override
    public void saveErrorSubject(String result) {
        ToastUtil.s("已加入错题本");
    }

    @Override
    public void mEventBus(EventBusBean messageEvent) {
        // 97: "next question" on the answer screen; back to taking a photo.
        if (messageEvent.getCode() == MEventBus.NEXT_ONE) {
            finish();
        }
    }

    @Override
    public void subjectIconList(List<SubjectIconBean> data) {
        // The icon list goes to CreateSubjectActivity as a JSON string built by Gson.
        CreateSubjectActivity.start(getContext(), new Gson().toJson(data));
    }

    @Override
    public void getToken(BDTokenBean result) {
    }

    @Override
    public void searchText(String result) {
    }

    @Override
    public void bdFY(String result) {
    }

    @Override
    public void deleteSubject(String result) {
    }
}
