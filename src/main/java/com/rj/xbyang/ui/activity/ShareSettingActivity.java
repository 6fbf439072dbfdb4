/*
 * Lets the user set an anonymity flag and choose either a preset share phrase from a list or a
 * custom phrase of up to 30 characters, with a live preview. initialize() wires the list, switches
 * and editor, then asks the presenter for the current settings. The presenter answers through
 * getShareSetting, which fills the screen and stores the bean in mShareBean. Pressing back does
 * not close the screen directly; it sends the current choices to the presenter, and the screen
 * finishes when setShareSetting is called back. mWordId holds the selected preset id, and that id
 * is what gets saved when custom mode is off.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.ShareSettingAdapter;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.ShareSettingBean;
import com.rj.xbyang.ui.contract.ShareSettingContract;
import com.rj.xbyang.ui.presenter.ShareSettingPresenter;
import com.rj.xbyang.utils.LogUtils;
import com.softgarden.baselibrary.utils.AppUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享设置
 */
public class ShareSettingActivity extends ToolbarActivity<ShareSettingPresenter> implements ShareSettingContract.Display {

    @BindView(R.id.mSwitchBtn_1)
    SwitchButton mSwitchBtn_1;
    @BindView(R.id.mSwitchBtn_2)
    SwitchButton mSwitchBtn_2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the selected preset id, which the rows are redrawn against.
     */
    ShareSettingAdapter mAdapter;
    /**
     * Server state from the last getShareSetting response; stays null until that response arrives.
     */
    ShareSettingBean mShareBean;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.tvTextCount)
    TextView tvTextCount;
    @BindView(R.id.tvPreview)
    TextView tvPreview;
    @BindView(R.id.llCustomer)
    LinearLayout llCustomer;

    /**
     * Id of the chosen preset phrase. It is sent on back press only when custom mode is off, so it
     * must follow list clicks even while the editor shows custom text.
     */
    int mWordId;

    String currWordStr;

    /**
     * Starts the screen with no extras; all data comes from the presenter request made in
     * initialize().
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShareSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initialize() {
        mAdapter = new ShareSettingAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicking the preset that is already selected does nothing. Clicking another
                // preset selects it, redraws the whole list so both the old and new rows update,
                // and copies its phrase into the editor and the preview.
                if (mAdapter.getSelectId() != mAdapter.getData().get(position).getId()) {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        CircleImageView civImage = (CircleImageView) mAdapter.getViewByPosition(position, R.id.civImage);
                        civImage.setBackgroundResource(R.drawable.unselect);
                    }

                    // The select id must be set before notifyDataSetChanged so the redraw reflects
                    // the new choice.
                    mAdapter.setSelectId(mAdapter.getData().get(position).getId());
                    mAdapter.notifyDataSetChanged();
                    mWordId = mAdapter.getData().get(position).getId();
                    etContent.setText(mAdapter.getData().get(position).getWords());
                    tvPreview.setText(mAdapter.getData().get(position).getWords());
                }
            }
        });

        // The anonymity state is read only at back press, so nothing happens when it changes.
        mSwitchBtn_1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

            }
        });

        mSwitchBtn_2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // Switch on means a custom phrase: the list is hidden, the editor panel is shown
                // and the preview shows the editor's current text. Switch off brings the list back
                // and resets the editor and preview to the phrase of the preset whose id equals
                // mWordId, looked up in the stored bean.
                if (isChecked) {
                    mRecyclerView.setVisibility(View.GONE);
                    llCustomer.setVisibility(View.VISIBLE);
                    tvPreview.setText(etContent.getText().toString());
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    llCustomer.setVisibility(View.GONE);
                    // mShareBean is null until the settings request returns.
                    if (mShareBean != null) {
                        for (ShareSettingBean.WordsListBean listBean : mShareBean.getWordsList()) {
                            LogUtils.i("asdasd", "mWordId = " + mWordId + "\nlistBean = " + listBean.getWords());
                            if (mWordId == listBean.getId()) {
                                etContent.setText(listBean.getWords());
                                tvPreview.setText(listBean.getWords());
                            }
                        }
                    }
                }

                // The keyboard is hidden on either change, since the editor has just been hidden
                // or refilled.
                AppUtil.hideSoftKeyboard(etContent);
            }
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 30 characters. Pasting 35 characters keeps the first 30 and
                // moves the cursor to the end. That setText re-enters this watcher with 30
                // characters, which takes the else branch and shows 30/30. Typing "hello" shows
                // 5/30.
                if (s.toString().length() > 30) {
                    etContent.setText(s.toString().substring(0, 30));
                    etContent.setSelection(30);
                    tvTextCount.setText("30/30");
                } else {
                    tvTextCount.setText(s.toString().length() + "/30");
                }
                // The preview always mirrors the editor, including after truncation.
                tvPreview.setText(etContent.getText().toString());
            }
        });

        // Requested last, after all listeners are set, so the response lands on a fully wired
        // screen.
        getPresenter().getShareSetting();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle("分享配置")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_setting;
    }

    @Override
    public ShareSettingPresenter createPresenter() {
        return new ShareSettingPresenter();
    }


    @Override
    public void getShareSetting(ShareSettingBean bean) {
        initViews(bean);
    }

    /**
     * Called by the presenter after saving. The message is ignored and the screen closes, ending
     * the flow started in onBackPressed.
     */
    @Override
    public void setShareSetting(String msg) {
        finish();
    }

    private void initViews(ShareSettingBean bean) {
        mShareBean = bean;

        // The server flags use 1 for on; any other value reads as off.
        mSwitchBtn_1.setChecked(bean.getIs_anonymity() == 1 ? true : false);

        mSwitchBtn_2.setChecked(bean.getIs_diy() == 1 ? true : false);

        // Reads back the switch that was just set, so custom mode follows is_diy == 1.
        if (mSwitchBtn_2.isChecked()) {
            mRecyclerView.setVisibility(View.GONE);
            llCustomer.setVisibility(View.VISIBLE);

            etContent.setText(bean.getDiy_words());
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            llCustomer.setVisibility(View.GONE);

            // Fills the editor with the preset whose id matches words_id; if none matches, the
            // editor keeps its previous text.
            for (ShareSettingBean.WordsListBean listBean : bean.getWordsList()) {
                if (listBean.getId() == bean.getWords_id()) {
                    etContent.setText(listBean.getWords());
                }
            }
        }

        // Stored even in custom mode, so turning the switch off later restores the saved preset.
        mWordId = bean.getWords_id();

        // Set before setNewData so the first draw of the new rows already shows the saved
        // selection.
        mAdapter.setSelectId(bean.getWords_id());
        mAdapter.setNewData(bean.getWordsList());

    }

    @Override
    public void onBackPressed() {

        // The superclass is not called, so back only submits the settings; the screen closes when
        // setShareSetting arrives.
        int is_anonymity = mSwitchBtn_1.isChecked() ? 1 : 0;
        boolean is_diy = mSwitchBtn_2.isChecked();

        int diy = is_diy ? 1 : 0;
        String diy_words = "";
        int words_id = 0;

        // Only one of the two payload fields carries meaning. Custom mode sends the editor text
        // with words_id 0, and preset mode sends an empty string with mWordId. For example, preset
        // 7 with switch 2 off and switch 1 on sends (1, 0, "", 7).
        if (is_diy) {
            diy_words = etContent.getText().toString();
        } else {
            words_id = mWordId;
        }

        getPresenter().setShareSetting(is_anonymity, diy, diy_words, words_id);
    }
}
