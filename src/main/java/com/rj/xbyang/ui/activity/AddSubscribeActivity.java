/*
 * Collects a subscription application (a head image picked through Matisse, plus name, header
 * content, tag and intro text) and submits it in two presenter calls. Submit first uploads the
 * head image. The presenter's uploadImage callback then sends subscribeApply with the returned URL
 * and the current trimmed field texts, and the subscribeApply callback shows a toast and closes
 * the screen. The tag field can be typed or filled from a popup; that popup's tag list is fetched
 * by tagList and the popup is kept in filterPopup for reuse. headStr and isHasHead are set in
 * onActivityResult and gate submission.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.AddSubscribeContract;
import com.rj.xbyang.ui.presenter.AddSubscribePresenter;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.PopupUtils;
import com.rj.xbyang.widget.TagsDialog;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;
import com.zhihu.matisse.Matisse;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddSubscribeActivity extends ToolbarActivity<AddSubscribePresenter> implements AddSubscribeContract.Display, TagsDialog.OnButtonClickListener {

    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etTag)
    AppCompatEditText etTag;
    @BindView(R.id.ivSelectTag)
    ClickImageView ivSelectTag;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.etIntro)
    AppCompatEditText etIntro;

    TagsDialog tagsDialog;
    /**
     * Null until the first tagList response builds it; after that, tapping ivSelectTag reopens
     * this popup without another request.
     */
    EasyPopup filterPopup;
    /**
     * Set together in onActivityResult: isHasHead stays false until an image is picked, which
     * blocks submit, and headStr holds the picked image's path.
     */
    boolean isHasHead;
    String headStr;

    /**
     * Plain launch with no extras; the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddSubscribeActivity.class));
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("订阅号申请")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_subscribe;
    }


    @OnClick({R.id.civHead, R.id.tvSubmit, R.id.ivSelectTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civHead:
                //头像
                OtherUtils.openImages(getActivity(), 1);
                break;
            case R.id.tvSubmit:
                // Checks run in a fixed order: head image, name, header content, tag, intro. The
                // first failure shows its prompt and returns, so no request is sent.
                if (!isHasHead) {
                    ToastUtil.s("请选择头像");
                    return;
                }
                if (checkIsNull(etName, "请输入名称")) {
                    return;
                }
                if (checkIsNull(etContent, "请输入头部内容")) {
                    return;
                }
                if (checkIsNull(etTag, "请输入标签")) {
                    return;
                }
                if (checkIsNull(etIntro, "请输入简介")) {
                    return;
                }
                // Only the image is sent here. The text fields are read later, in the uploadImage
                // callback, so the submitted text is whatever the fields hold when the upload
                // returns.
                getPresenter().uploadImage(OtherUtils.bitmapToString(headStr));
                break;
            case R.id.ivSelectTag:
                if (filterPopup != null) {
                    // y gravity 2, x gravity 1: shown below the anchor, to its left
                    filterPopup.showAtAnchorView(ivSelectTag, 2, 1, 100, 10);
                } else {
                    // First tap: request the tag list; the popup is built and shown in the tagList
                    // callback rather than here.
                    getPresenter().tagList(1);
                }
                break;
        }
    }

    /**
     * Returns true and shows toastStr when the field is empty after trimming, so whitespace-only
     * input such as "  " counts as missing; callers stop on true.
     */
    public boolean checkIsNull(AppCompatEditText editText, String toastStr) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastUtil.s(toastStr);
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; a cancelled pick leaves any earlier head
        // image and headStr in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Every loop pass reads element 0, so the first selected path becomes headStr and
                // is shown in civHead; an empty list leaves isHasHead unchanged.
                List<String> mSelected = Matisse.obtainPathResult(data);
                L.i("Matisse", "mSelected: " + mSelected);
                for (int i = 0; i < mSelected.size(); i++) {
                    headStr = mSelected.get(0);
                    ImageUtil.loadImageNone(civHead, mSelected.get(0));
                    isHasHead = true;
                }
            }
        }
    }

    @Override
    public AddSubscribePresenter createPresenter() {
        return new AddSubscribePresenter();
    }

    @Override
    public void uploadImage(UploadBean bean) {
        // Second step of submit: the uploaded image URL from bean plus the four trimmed texts, in
        // the order name, header content, tag, intro.
        getPresenter().subscribeApply(bean.getUrl(), etName.getText().toString().trim(), etContent.getText().toString().trim(), etTag.getText().toString().trim(), etIntro.getText().toString().trim());
    }

    @Override
    public void subscribeApply(String msg) {
        // msg is not read; a fixed success toast is shown and the screen closes.
        ToastUtil.s("提交成功");
        finish();
    }

    @Override
    public void tagList(List<TagBean> list) {
        // Builds the popup from the first list received; if another response arrives later, the
        // existing popup is shown with its original tags.
        if (filterPopup == null) {
            filterPopup = PopupUtils.showFilterPopup(getContext(), list, "", new PopupUtils.OnFilterPopupListener() {
                @Override
                public void onClick(EasyPopup popup, String tagName) {
                    // Picking a tag replaces the field text, moves the cursor to the end and
                    // dismisses the popup.
                    etTag.setText(tagName);
                    etTag.setSelection(etTag.getText().toString().length());
                    popup.dismiss();
                }
            });
        }
        // Same anchor and offsets as the reuse path in onClick, so the popup opens in the same
        // place on first and later taps.
        filterPopup.showAtAnchorView(ivSelectTag, 2, 1, 100, 10);
    }

    @Override
    public void onClick(TagsDialog tagsDialog, TagBean tagBean) {
        // Same fill as the popup path: the dialog closes, the tag's name replaces the field text,
        // and the cursor goes to the end.
        tagsDialog.dismiss();
        etTag.setText(tagBean.getName());
        etTag.setSelection(etTag.getText().toString().length());
    }
}
