/*
 * Shows twenty card templates and turns a tap on one of them into a template number from 1 to 20.
 * If the launching intent carries no card JSON, it opens the editor for a new card with that
 * number. If it carries JSON, it parses the stored card and asks the presenter to save its fields
 * again with the newly chosen template. The presenter reports back through editCard, which shows a
 * toast, broadcasts EDIT_CARD_SUCCESS and closes the screen. A CLOSE_TEMPLATE event also closes
 * it, after asking card lists to refresh.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.EditCardContract;
import com.rj.xbyang.ui.presenter.EditCardPresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class BusinessCardTemplateActivity extends ToolbarActivity<EditCardPresenter> implements EditCardContract.Display {


    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llCard_1)
    LinearLayout llCard1;
    @BindView(R.id.llCard_2)
    LinearLayout llCard2;
    @BindView(R.id.llCard_3)
    LinearLayout llCard3;
    @BindView(R.id.llCard_4)
    LinearLayout llCard4;
    @BindView(R.id.llCard_5)
    LinearLayout llCard5;
    @BindView(R.id.llCard_6)
    LinearLayout llCard6;
    @BindView(R.id.llCard_7)
    LinearLayout llCard7;
    @BindView(R.id.llCard_8)
    LinearLayout llCard8;
    @BindView(R.id.llCard_9)
    LinearLayout llCard9;
    @BindView(R.id.llCard_10)
    LinearLayout llCard10;
    @BindView(R.id.llCard_11)
    LinearLayout llCard11;
    @BindView(R.id.llCard_12)
    LinearLayout llCard12;
    @BindView(R.id.llCard_13)
    LinearLayout llCard13;
    @BindView(R.id.llCard_14)
    LinearLayout llCard14;
    @BindView(R.id.llCard_15)
    LinearLayout llCard15;
    @BindView(R.id.llCard_16)
    LinearLayout llCard16;
    @BindView(R.id.llCard_17)
    LinearLayout llCard17;
    @BindView(R.id.llCard_18)
    LinearLayout llCard18;
    @BindView(R.id.llCard_19)
    LinearLayout llCard19;
    @BindView(R.id.llCard_20)
    LinearLayout llCard20;
    @BindView(R.id.lll)
    TextView tvTitle;
    @BindView(R.id.aaa)
    AppCompatImageView ivPreview;
    /**
     * Card JSON from the intent; null or empty means a new card is being created.
     */
    String jsonStr;
    /**
     * Stays -1 until a template is tapped; onClick sets it before using it.
     */
    int cardType = -1;


    /**
     * Pass null or an empty string to pick a template for a new card, or a BusinessCardBean
     * serialized as JSON to change the template of an existing card.
     */
    public static void start(Context context,String jsonStr) {
        Intent intent = new Intent(context, BusinessCardTemplateActivity.class);
        intent.putExtra("jsonStr",jsonStr);
        context.startActivity(intent);
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Title string with a bottom divider of size 1 in the viewLine colour.
        return builder.setTitle("名片模板")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }


    @Override
    protected void initialize() {
        // Read once here; on every tap, onClick uses this value to choose between create and edit.
        jsonStr = getIntent().getStringExtra("jsonStr");
    }



    @OnClick({R.id.llCard_1, R.id.llCard_10, R.id.llCard_11, R.id.llCard_12, R.id.llCard_13, R.id.llCard_14, R.id.llCard_15, R.id.llCard_16, R.id.llCard_17, R.id.llCard_2, R.id.llCard_20, R.id.llCard_3, R.id.llCard_4, R.id.llCard_5, R.id.llCard_6, R.id.llCard_7, R.id.llCard_8, R.id.llCard_9, R.id.llCard_18, R.id.llCard_19})
    public void onClick(View view) {
        // Each of the twenty bound ids maps to its own number, e.g. llCard_13 gives 13; only these
        // ids are wired to this method, and the default branch would keep the previous value.
        switch (view.getId()) {
            case R.id.llCard_1:
                cardType = 1;
                break;
            case R.id.llCard_2:
                cardType = 2;
                break;
            case R.id.llCard_3:
                cardType = 3;
                break;
            case R.id.llCard_4:
                cardType = 4;
                break;
            case R.id.llCard_5:
                cardType = 5;
                break;
            case R.id.llCard_6:
                cardType = 6;
                break;
            case R.id.llCard_7:
                cardType = 7;
                break;
            case R.id.llCard_8:
                cardType = 8;
                break;
            case R.id.llCard_9:
                cardType = 9;
                break;
            case R.id.llCard_10:
                cardType = 10;
                break;
            case R.id.llCard_11:
                cardType = 11;
                break;
            case R.id.llCard_12:
                cardType = 12;
                break;
            case R.id.llCard_13:
                cardType = 13;
                break;
            case R.id.llCard_14:
                cardType = 14;
                break;
            case R.id.llCard_15:
                cardType = 15;
                break;
            case R.id.llCard_16:
                cardType = 16;
                break;
            case R.id.llCard_17:
                cardType = 17;
                break;
            case R.id.llCard_18:
                cardType = 18;
                break;
            case R.id.llCard_19:
                cardType = 19;
                break;
            case R.id.llCard_20:
                cardType = 20;
                break;
            default:

                break;
        }

        // TextUtils.isEmpty is true for both null and "", so a missing extra also takes the create
        // path.
        if (TextUtils.isEmpty(jsonStr)) { // 新建名片
            EditCardActivity.start(getContext(), 0,cardType);

        } else {
            // The card is sent again with its stored id, contact fields, company names, site,
            // address, logo and qrcode, plus the newly chosen cardType; the result arrives in
            // editCard.
            BusinessCardBean cardBean= new Gson().fromJson(jsonStr, BusinessCardBean.class);
            getPresenter().editCard(cardBean.getId(),cardBean.getName(),cardBean.getPhone(),cardBean.getEmail(),cardBean.getQq(),cardBean.getJob(),
                    cardBean.getCompany(),cardBean.getCompany_en(),cardBean.getSite(),cardBean.getAddress(),cardBean.getLogo(),cardBean.getQrcode(),cardType);
        }
    }




    @Override
    public EditCardPresenter createPresenter() {
        return new EditCardPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_card;
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        // Other event codes are handled only by the superclass call above; the refresh is posted
        // before finish so card lists update as this screen closes.
        if (eventBusBean.getCode() == MEventBus.CLOSE_TEMPLATE){
            EventBusUtils.post(MEventBus.REFRESH_CARD_LIST,null);
            finish();


        }
    }

    @Override
    public void uploadImage(UploadBean uploadBean) {

    }

    @Override
    public void addCard(BusinessCardBean bean) {
    }

    @Override
    public void editCard(BusinessCardBean bean) {
        // Broadcasts the success so other screens can react, then closes the template picker.
        ToastUtil.s("修改成功");
        EventBusUtils.post(MEventBus.EDIT_CARD_SUCCESS,null);
        finish();
    }
}
