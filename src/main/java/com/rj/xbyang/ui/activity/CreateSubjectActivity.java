/*
 * Parses the icon list passed at start, splits it into two JSON slices and gives one slice to each
 * pager fragment. The picked icon comes back asynchronously through mEventBus and is stored in
 * mIcon. Save reads the name field and mIcon, and the presenter's request ends in the
 * createSubject callback, which closes the screen. Until an icon is picked, mIcon stays null and
 * save refuses.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.ui.contract.CreateSubjectContract;
import com.rj.xbyang.ui.fragment.SubjectOneFragment;
import com.rj.xbyang.ui.fragment.SubjectTwoFragment;
import com.rj.xbyang.ui.presenter.CreateSubjectPresenter;
import com.softgarden.baselibrary.base.FragmentBasePagerAdapter;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 添加科目: a name and an icon from the two pages of icons (SubjectOneFragment, SubjectTwoFragment),
 * which post the picked icon under code 95.
 */
public class CreateSubjectActivity extends ToolbarActivity<CreateSubjectPresenter> implements CreateSubjectContract.Display {
    /**
     * Icons on the first page; the rest go on the second.
     */
    private static final int PAGE_SIZE = 9;

    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * The last icon picked on either page; null until the first SELECT_DATA event, and each later
     * pick replaces it.
     */
    SubjectIconBean mIcon;

    /**
     * iconsJson: the icons (a JSON array of SubjectIconBean) the subject can be given.
     */
    public static void start(Context context, String iconsJson) {
        Intent intent = new Intent(context, CreateSubjectActivity.class);
        intent.putExtra("iconsJson", iconsJson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_subject;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("添加科目")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public CreateSubjectPresenter createPresenter() {
        return new CreateSubjectPresenter();
    }

    @Override
    protected void initialize() {
        Gson gson = new Gson();
        // The iconsJson extra is required: Gson returns null for a null string, and the size call
        // below would then throw.
        List<SubjectIconBean> icons = gson.fromJson(getIntent().getStringExtra("iconsJson"), new TypeToken<List<SubjectIconBean>>() {
        }.getType());
        // Example: 12 icons give n = 9, so page one gets indices 0 to 8 and page two gets 9 to 11;
        // with 5 icons, page two gets an empty list.
        int n = Math.min(PAGE_SIZE, icons.size());
        // The subList views are turned into JSON at once, so each fragment receives its own
        // string.
        mViewPager.setAdapter(new FragmentBasePagerAdapter(getSupportFragmentManager(),
                SubjectOneFragment.newInstance(gson.toJson(icons.subList(0, n))),
                SubjectTwoFragment.newInstance(gson.toJson(icons.subList(n, icons.size())))));
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.s("请输入科目名称");
            return;
        }
        if (mIcon == null) {
            ToastUtil.s("请选择科目图标");
            return;
        }
        // Only the icon's id is sent along with the name.
        getPresenter().createSubject(name, mIcon.getId());
    }

    @Override
    public void createSubject(String response) {
        ToastUtil.s("添加成功");
        finish();
    }

    @Override
    public void mEventBus(EventBusBean messageEvent) {
        // 95: an icon was picked on one of the pages.
        if (messageEvent.getCode() == MEventBus.SELECT_DATA) {
            // The cast assumes that every SELECT_DATA event reaching this screen carries a
            // SubjectIconBean.
            mIcon = (SubjectIconBean) messageEvent.getData();
        }
    }
}
