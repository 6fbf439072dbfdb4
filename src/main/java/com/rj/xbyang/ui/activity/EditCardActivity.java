/*
 * Lets the user add a new business card or edit an existing one, then saves it through
 * EditCardPresenter. The two start overloads put "type" (0 add, 1 edit) and either a template
 * number or the card as JSON into the Intent, and initialize reads them back. Tapping the logo or
 * QR image opens an image picker, and onActivityResult keeps the chosen path in the add-mode or
 * edit-mode fields. Confirming checks the fields, then either uploads the picked images, whose
 * reply comes back to uploadImage, or calls editCard at once. The presenter callbacks addCard and
 * editCard post an event and close the screen.
 */
package com.rj.xbyang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.EditCardContract;
import com.rj.xbyang.ui.presenter.EditCardPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RegularUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class EditCardActivity extends ToolbarActivity<EditCardPresenter>
        implements EditCardContract.Display {

    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etJobName)
    AppCompatEditText etJobName;
    @BindView(R.id.etCompanyName)
    AppCompatEditText etCompanyName;
    @BindView(R.id.etWeb)
    AppCompatEditText etWeb;
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;
    @BindView(R.id.ivLogo)
    AppCompatImageView ivLogo;
    @BindView(R.id.ivQrCode)
    AppCompatImageView ivQrCode;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.etQq)
    AppCompatEditText etQq;
    @BindView(R.id.etCompanyEName)
    AppCompatEditText etCompanyEName;

    /**
     * Screen mode read from the "type" extra: 0 adds a card, 1 edits one, and -1 means the extra
     * was missing.
     */
    int mType;
    /**
     * Local file paths picked in add mode; onViewClicked needs both before it submits.
     */
    String logoStr, qrCodeStr;
    /**
     * Local file paths picked in edit mode; an empty one means the card keeps its current image
     * URL from mCardBean.
     */
    String logoStr2, qrCodeStr2;
    /**
     * Template number from the add overload of start, -1 if it is absent; it is passed to addCard
     * as the last argument.
     */
    int mCardType;
    /**
     * Which image view opened the picker, 0 for the logo and 1 for the QR code; onActivityResult
     * reads it to know where the picked path goes.
     */
    int selectType;

    /**
     * In edit mode, isUpload1 and isUpload2 record whether the logo and the QR code were part of
     * the pending upload, so uploadImage can tell what the returned URL string holds.
     */
    boolean isUpload, isUpload1, isUpload2;


    String jsonStr;
    /**
     * Card being edited, set only in edit mode; it supplies the id, the module and the existing
     * logo and QR URLs that are kept when no new image is picked.
     */
    BusinessCardBean mCardBean;

    /**
     * 添加名片的.
     *
     * @param cardType 名片模板.
     */
    public static void start(Context context, int addType, int cardType) {
        // Add launch: initialize treats only a type of 0 as add, and cardType later becomes the
        // template passed to addCard.
        Intent intent = new Intent(context, EditCardActivity.class);
        intent.putExtra("type", addType);
        intent.putExtra("cardType", cardType);
        context.startActivity(intent);
    }

    /**
     * 编辑名片的.
     *
     * @param jsonStr 名片详情.
     */
    public static void start(Context context, int editType, String jsonStr) {
        // Edit launch: jsonStr must be a BusinessCardBean in Gson form, because initialize parses
        // it with Gson when the type is 1.
        Intent intent = new Intent(context, EditCardActivity.class);
        intent.putExtra("type", editType);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_card;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("编辑名片")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    @Override
    protected void initialize() {
        // The default of -1 marks a launch without "type", and that case finishes the screen.
        mType = getIntent().getIntExtra("type", -1);
        if (mType == -1) {
            finish();
        } else if (mType == 0) {//添加名片
            getToolbar().setTitle("添加名片");
            mCardType = getIntent().getIntExtra("cardType", -1);
            LogUtils.i(TAG, "mCardType = " + mCardType);
        } else if (mType == 1) {//编辑名片
            getToolbar().setTitle("编辑名片");
            jsonStr = getIntent().getStringExtra("jsonStr");
            // mCardBean is set only on this path, and the edit branches in onViewClicked and
            // uploadImage read it.
            mCardBean = new Gson().fromJson(jsonStr, BusinessCardBean.class);
            LogUtils.i(TAG, "mCardBean = " + mCardBean.toString());
            initViews(mCardBean);
        }
    }

    /**
     * Fills the form from the parsed card; the images load from the card's stored URLs, while
     * images picked later load from local paths in onActivityResult.
     */
    private void initViews(BusinessCardBean bean) {
        etName.setText(bean.getName());
        etPhone.setText(bean.getPhone());
        etEmail.setText(bean.getEmail());
        etQq.setText(bean.getQq());
        etJobName.setText(bean.getJob());
        etCompanyName.setText(bean.getCompany());
        etCompanyEName.setText(bean.getCompany_en());
        etWeb.setText(bean.getSite());
        etAddress.setText(bean.getAddress());
        ImageUtil.loadImage(ivLogo, bean.getLogo());
        ImageUtil.loadImage(ivQrCode, bean.getQrcode());
    }

    @OnClick({R.id.ivLogo, R.id.ivQrCode, R.id.tvOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLogo:
                // selectType has to be set before the picker opens, because the result arrives
                // later in onActivityResult with request code 1.
                selectType = 0;
                OtherUtils.openImages(getActivity(), 1);
                break;
            case R.id.ivQrCode:
                selectType = 1;
                OtherUtils.openImages(getActivity(), 1);
                break;
            case R.id.tvOk:
                // Checks run in order: name, phone, email, then QQ, job, company name, English
                // company name and address must not be empty. The first failure shows a toast and
                // stops; the website field is never checked and may be empty.
                if (!handleName()) return;
                if (!handlePhone()) return;
                if (!handleEmail()) return;
                if (!handleOther(etQq, "QQ")) return;
                if (!handleOther(etJobName, "职位")) return;
                if (!handleOther(etCompanyName, "公司名称")) return;
                if (!handleOther(etCompanyEName, "公司英文名称")) return;
                if (!handleOther(etAddress, "公司地址")) return;
                if (mType == 0) {
                    if (TextUtils.isEmpty(logoStr)) {
                        ToastUtil.s("请选择logo图");
                        return;
                    }
                    if (TextUtils.isEmpty(qrCodeStr)) {
                        ToastUtil.s("请选择二维码图");
                        return;
                    }
                    // Both images are converted with bitmapToString and joined logo first with a
                    // comma. uploadImage splits the reply on commas and takes index 0 as the logo
                    // and 1 as the QR code, so the order must stay the same.
                    String images = OtherUtils.bitmapToString(logoStr) + "," + OtherUtils.bitmapToString(qrCodeStr);
                    getPresenter().uploadImage(images);
                } else if (mType == 1) {
                    // Edit mode picks one of four cases by which images were picked again. The
                    // flags set in each case tell uploadImage how to map the URLs in the reply.
                    if (TextUtils.isEmpty(logoStr2) && !TextUtils.isEmpty(qrCodeStr2)) {//只有二维码的
                        isUpload1 = false;
                        isUpload2 = true;
                        String images = OtherUtils.bitmapToString(qrCodeStr2);
                        getPresenter().uploadImage(images);
                    } else if (!TextUtils.isEmpty(logoStr2) && TextUtils.isEmpty(qrCodeStr2)) {//只有logo的
                        isUpload1 = true;
                        isUpload2 = false;
                        String images = OtherUtils.bitmapToString(logoStr2);
                        getPresenter().uploadImage(images);
                    } else if (!TextUtils.isEmpty(logoStr2) && !TextUtils.isEmpty(qrCodeStr2)) {//都上传过的
                        isUpload1 = true;
                        isUpload2 = true;
                        String images = OtherUtils.bitmapToString(logoStr2) + "," + OtherUtils.bitmapToString(qrCodeStr2);
                        getPresenter().uploadImage(images);
                    } else if (TextUtils.isEmpty(logoStr2) && TextUtils.isEmpty(qrCodeStr2)) {//都没有上传的
                        isUpload1 = false;
                        isUpload2 = false;
                        String name = etName.getText().toString().trim();
                        String phone = etPhone.getText().toString().trim();
                        String email = etEmail.getText().toString().trim();
                        String qq = etQq.getText().toString().trim();
                        String jobName = etJobName.getText().toString().trim();
                        String companyName = etCompanyName.getText().toString().trim();
                        String companyEName = etCompanyEName.getText().toString().trim();
                        String web = etWeb.getText().toString().trim();
                        String address = etAddress.getText().toString().trim();
                        getPresenter().editCard(mCardBean.getId(), name, phone, email, qq, jobName, companyName, companyEName, web, address, mCardBean.getLogo(), mCardBean.getQrcode(), mCardBean.getModule());
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the picker opened in onViewClicked. Only the first picked path is
        // used, and it replaces any earlier pick for the same image.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            L.i("Matisse", "mSelected: " + mSelected);
            isUpload = false;
            // mType decides whether the path goes into the add fields or the edit fields, so the
            // add check and the edit cases in onViewClicked each read their own pair.
            if (selectType == 0) {
                if (mType == 0) {
                    logoStr = mSelected.get(0);
                    ImageUtil.loadImageNone(ivLogo, logoStr);
                } else {
                    logoStr2 = mSelected.get(0);
                    ImageUtil.loadImageNone(ivLogo, logoStr2);
                }
            } else if (selectType == 1) {
                if (mType == 0) {
                    qrCodeStr = mSelected.get(0);
                    ImageUtil.loadImageNone(ivQrCode, qrCodeStr);
                } else {
                    qrCodeStr2 = mSelected.get(0);
                    ImageUtil.loadImageNone(ivQrCode, qrCodeStr2);
                }
            }
        }
    }

    /**
     * Trims the text and, if it is empty, shows "请输入" plus the label and returns false; for
     * example the label "QQ" gives the toast "请输入QQ".
     */
    private boolean handleOther(AppCompatEditText editText, String str) {
        String other = editText.getText().toString().trim();
        if (TextUtils.isEmpty(other)) {
            ToastUtil.s("请输入" + str);
            return false;
        }
        return true;
    }

    /**
     * An email must be present and also pass RegularUtil.isEmail, with a separate toast for each
     * failure.
     */
    private boolean handleEmail() {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.s("请输入邮箱");
            return false;
        }
        if (!RegularUtil.isEmail(email)) {
            ToastUtil.s("请输入正确邮箱");
            return false;
        }
        return true;
    }

    /**
     * A phone number must be present and also pass RegularUtil.isMobileSimple, with a separate
     * toast for each failure.
     */
    private boolean handlePhone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.s("请输入手机号");
            return false;
        }
        if (!RegularUtil.isMobileSimple(phone)) {
            ToastUtil.s("请输入正确手机号");
            return false;
        }
        return true;
    }

    private boolean handleName() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.s("请输入名字");
            return false;
        }
        return true;
    }

    @Override
    public EditCardPresenter createPresenter() {
        return new EditCardPresenter();
    }

    @Override
    public void addCard(BusinessCardBean bean) {
        ToastUtil.s("添加成功");
        EventBusUtils.post(MEventBus.CLOSE_TEMPLATE, null);
        finish();
    }

    @Override
    public void editCard(BusinessCardBean bean) {
        ToastUtil.s("修改成功");
        EventBusUtils.post(MEventBus.EDIT_CARD_SUCCESS, null);
        finish();
    }

    @Override
    public void uploadImage(UploadBean bean) {
        // The form is read again here, so any text changed between confirming and the upload reply
        // is what gets saved.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String qq = etQq.getText().toString().trim();
        String jobName = etJobName.getText().toString().trim();
        String companyName = etCompanyName.getText().toString().trim();
        String companyEName = etCompanyEName.getText().toString().trim();
        String web = etWeb.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (mType == 0) {
            // Add mode always uploads two images. A reply of "u1,u2", for example, becomes logo u1
            // and QR code u2.
            String[] split = bean.getUrl().split(",");
            getPresenter().addCard(name, phone, email, qq, jobName, companyName, companyEName, web, address, split[0], split[1], mCardType);
        } else if (mType == 1) {
            // When only one image was uploaded, the whole reply URL becomes that image and the
            // other comes unchanged from mCardBean.
            if (isUpload1 && !isUpload2) {//只有logo的
                getPresenter().editCard(mCardBean.getId(), name, phone, email, qq, jobName, companyName, companyEName, web, address, bean.getUrl(), mCardBean.getQrcode(), mCardBean.getModule()); //编辑logo图片
            } else if (!isUpload1 && isUpload2) {//只有二维码的
                getPresenter().editCard(mCardBean.getId(), name, phone, email, qq, jobName, companyName, companyEName, web, address, mCardBean.getLogo(), bean.getUrl(), mCardBean.getModule()); //编辑二维码
            } else if (isUpload1 && isUpload2) {//都上传过的
                String[] split = bean.getUrl().split(",");
                getPresenter().editCard(mCardBean.getId(), name, phone, email, qq, jobName, companyName, companyEName, web, address, split[0], split[1], mCardBean.getModule());
            }
            // The flags are cleared after each reply, so the next confirm sets them again from the
            // current picks.
            isUpload1 = false;
            isUpload2 = false;
        }
    }
}
