package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.PrintCardAdapter;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.RefreshActivity;
import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.ui.contract.PrintCardContract;
import com.rj.xbyang.ui.presenter.PrintCardPresenter;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.DisplayUtil;
import com.softgarden.baselibrary.utils.ScreenUtil;

import java.util.List;

public class PrintCardActivity extends RefreshActivity<PrintCardPresenter> implements PrintCardContract.Display {

    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    int mViewWidth;
    int mViewHeight;
    int mViewMargin;


    TextView tvName;
    TextView tvJobName;

    TextView tvPhone;
    TextView tvEmail;
    TextView tvAddress;
    TextView tvCompanyName;
    TextView tvCompanyEName;
    TextView tvQq;
    AppCompatImageView ivQrCodeImage;
    AppCompatImageView ivLogoImage;


    PrintCardAdapter mAdapter;


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("打名片")
                .addRightImage(R.mipmap.add, v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrintCardActivity.class);
        context.startActivity(intent);
    }


    private void rightClick() {
        BusinessCardTemplateActivity.start(getContext(), "");

    }


    @Override
    public PrintCardPresenter createPresenter() {
        return new PrintCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_card;
    }

    @Override
    protected void initialize() {
        mViewWidth = ScreenUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 24);
        mViewHeight = DisplayUtil.dip2px(getContext(), 202);
        mViewMargin = DisplayUtil.dip2px(getContext(), 12);

        PAGE_COUNT = 9999;
        initRecyclerView();
        initRefreshLayout();
        addItemDecoration();
        mAdapter = new PrintCardAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        mAdapter.setEnableLoadMore(true);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });
        mPage = 1;
        getPresenter().cardList(mPage, PAGE_COUNT);
    }


    @Override
    public void onRefresh() {
        mPage = 1;
        getPresenter().cardList(mPage, PAGE_COUNT);
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        getPresenter().cardList(mPage, PAGE_COUNT);
    }


    @Override
    public void cardList(List<BusinessCardBean> data) {

        if (data.size() > 0) {
            llContent.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        if (mPage == 1) {
            llContent.removeAllViews();
        }
        for (int i = 0; i < data.size(); i++) {
            BusinessCardBean bean = data.get(i);
            View itemView = null;

            final int width = mViewWidth;
            final int height = mViewHeight;
            switch (bean.getModule()) {
                case 1://名字+关联交易 +地址，+联系电话,电子邮箱
                    itemView = getViewLayout(R.layout.item_card_1);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);

                    tvJobName.setText(bean.getJob());
                    tvAddress.setText(bean.getAddress());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvName.setText(bean.getName());
                    break;
                case 2://名字 ＋关联交易 ＋地址，＋公司名称 电子邮件＋电话，＋电话，＋二维码
                    itemView = getViewLayout(R.layout.item_card_2);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvCompanyEName = itemView.findViewById(R.id.tvCompanyEName);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);

                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvAddress.setText(bean.getAddress());
                    tvEmail.setText(bean.getEmail());
                    tvPhone.setText(bean.getPhone());
                    tvCompanyName.setText(bean.getCompany());
                    tvCompanyEName.setText(bean.getCompany_en());
                    //二维码图片加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 3://＋名字＋关联交易，＋联系电话，＋QQ，＋电子邮箱，地址，＋二维码
                    itemView = getViewLayout(R.layout.item_card_3);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);

                    tvName.setText(bean.getName());
                    tvJobName.setText("/ " + bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvQq.setText(bean.getQq());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 4://＋名字＋关联交易，＋联系电话，＋电子邮箱，＋地址，＋二维码
                    itemView = getViewLayout(R.layout.item_card_4);

                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 5://＋公司logo+公司名称，＋名字，＋地址，+电话，+邮件，二维码+
                    itemView = getViewLayout(R.layout.item_card_5);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);

                    //数据加载
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvCompanyName.setText(bean.getCompany());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    //公司logo
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    //二维码
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 6://+名字＋公司名称，＋联系电话，＋电子邮箱，＋地址，＋公司logo，＋二维码
                    itemView = getViewLayout(R.layout.item_card_6);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);

                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvCompanyName.setText(bean.getCompany());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    //二维码图片加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    //公司logo 加载
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());

                    break;
                case 7://+ 名字＋关联交易，＋公司名称，＋联系电话，＋电子邮箱，＋地址，＋QQ，＋二维码
                    itemView = getViewLayout(R.layout.item_card_7);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText("/ " + bean.getJob());
                    tvCompanyName.setText(bean.getCompany());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText(bean.getQq());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 8://名字＋关联交易，＋联系电话，＋地址，＋公司logo+电子邮箱，＋二维码
                    itemView = getViewLayout(R.layout.item_card_8);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);

                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvCompanyName.setText(bean.getCompany());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    //图片加载
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());

                    break;
                case 9://名字＋关联交易，＋联系电话，＋地址，＋个人logo＋电子邮箱，＋二维码
                    itemView = getViewLayout(R.layout.item_card_9);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    //图片加载
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    break;
                case 10://+名字＋关联交易，＋联系电话，＋电子邮箱，+公司名称
                    itemView = getViewLayout(R.layout.item_card_10);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);

                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvCompanyName.setText(bean.getCompany());
                    break;
                case 11://+名字＋关联交易，＋联系电话，＋电子邮箱，+地址，+QQ号，二维码
                    itemView = getViewLayout(R.layout.item_card_11);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText(bean.getQq());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 12://名字＋关联交易，＋公司名称，＋联系电话，＋电子邮箱，＋地址，＋QQ号码,＋二维码
                    itemView = getViewLayout(R.layout.item_card_12);

                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvCompanyName.setText(bean.getCompany());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText(bean.getQq());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 13://名字＋关联交易，＋联系电话，＋电子邮箱，＋地址，＋QQ号码，+二维码+名片背景图
                    itemView = getViewLayout(R.layout.item_card_13);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);

                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText(bean.getQq());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    //背景图加载
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    break;
                case 14://名字＋关联交易，＋公司名称，＋联系电话，＋电子邮箱，＋地址+名片背景图，旋转90度
                    itemView = getViewLayout(R.layout.item_card_14);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);

                    //设置值
                    tvName.setText(bean.getName());
                    tvCompanyName.setText(getVerticalText(bean.getCompany()));
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    //背景图加载
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    break;
                case 15://名字＋关联交易，＋联系电话，＋电子邮箱，＋地址，＋QQ号码，+二维码+名片背景图
                    itemView = getViewLayout(R.layout.item_card_15);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);

                    //设置值
                    tvName.setText(bean.getName());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText(bean.getQq());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    //公司背景图加载，模式是logo
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    break;
                case 16://名字+关联交易，＋QQ号码，＋联系电话，﻿＋公司名称，＋电子邮箱，+地址，名片背景图，旋转90
                    itemView = getViewLayout(R.layout.item_card_16);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);

                    //设置值
                    tvName.setText(getVerticalText(bean.getName()));
                    tvJobName.setText(getVerticalText(bean.getJob()));
                    tvCompanyName.setText(bean.getCompany());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText("QQ:" + bean.getQq());
                    //LOGO 加载
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    break;
                case 17://名字＋关联交易，＋公司名称，＋地址，＋联系电话，＋QQ号码，+二维码
                    itemView = getViewLayout(R.layout.item_card_17);

                    tvName = itemView.findViewById(R.id.tvName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvCompanyEName = itemView.findViewById(R.id.tvCompanyEName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    tvQq = itemView.findViewById(R.id.tvQq);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);

                    //设置值
                    tvName.setText(bean.getName());
                    tvCompanyName.setText(bean.getCompany());
                    tvCompanyEName.setText(bean.getCompany_en());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    tvQq.setText(bean.getQq());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 18://名字＋关联交易+公司名称，+联系电话+电子邮箱+地址，+二维码
                    itemView = getViewLayout(R.layout.item_card_18);

                    tvName = itemView.findViewById(R.id.tvName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvCompanyEName = itemView.findViewById(R.id.tvCompanyEName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvCompanyName.setText(bean.getCompany());
                    tvCompanyEName.setText(bean.getCompany_en());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());

                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    break;
                case 19://名字+关联交易，+公司名称，+联系电话+电子邮箱地址
                    itemView = getViewLayout(R.layout.item_card_19);

                    tvName = itemView.findViewById(R.id.tvName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);

                    //设置值
                    tvName.setText(bean.getName());
                    tvCompanyName.setText(bean.getCompany());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    break;
                case 20://名字+关联交易+公司名称+联系电话+电子邮箱+地址+二维码
                    itemView = getViewLayout(R.layout.item_card_20);

                    tvName = itemView.findViewById(R.id.tvName);
                    tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
                    tvJobName = itemView.findViewById(R.id.tvJobName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    tvEmail = itemView.findViewById(R.id.tvEmail);
                    tvAddress = itemView.findViewById(R.id.tvAddress);
                    ivQrCodeImage = itemView.findViewById(R.id.ivQrCodeImage);
                    ivLogoImage = itemView.findViewById(R.id.ivLogoImage);
                    //设置值
                    tvName.setText(bean.getName());
                    tvCompanyName.setText(bean.getCompany());
                    tvJobName.setText(bean.getJob());
                    tvPhone.setText(bean.getPhone());
                    tvEmail.setText(bean.getEmail());
                    tvAddress.setText(bean.getAddress());
                    //二维码加载
                    ImageUtil.loadImage(ivQrCodeImage, bean.getQrcode());
                    ImageUtil.loadImage(ivLogoImage, bean.getLogo());
                    break;
            }

            if (itemView != null) {
                llContent.addView(itemView, llContent.getChildCount());
                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                lp.width = width;
                lp.height = height;
                if (bean.getModule() >= 13) {//旋转90度模式
                    View mRotateView = itemView.findViewById(R.id.mRotateView);
                    handleItemView(mRotateView);
                    final LinearLayout.LayoutParams rotateLp = (LinearLayout.LayoutParams) mRotateView.getLayoutParams();
                    //大小互换
                    rotateLp.width = mViewHeight;
                    rotateLp.height = mViewWidth;
                    mRotateView.setLayoutParams(rotateLp);

                }
                if (llContent.getChildCount() > 1) {
                    lp.setMargins(0, mViewMargin, 0, 0);
                }
                itemView.setLayoutParams(lp);
                final View finalItemView = itemView;
                finalItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showProgressDialog();
                        finalItemView.setDrawingCacheEnabled(true);
                        finalItemView.buildDrawingCache();
                        Bitmap bitmap = finalItemView.getDrawingCache();
                        String base64String = BitmapUtil.bitmaptoBase64(bitmap, 100);
                        SPManager.setBitmapBase64(base64String);
                        CardPreWatchActivity.start(getContext(), new Gson().toJson(bean));
                        hideProgressDialog();

                    }
                });

            }

        }


    }

    private String getVerticalText(String input) {
        String result = "";
        for (int i = 0; i < input.length(); i++) {
            result = result + input.charAt(i) + "\n";
        }
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private View getViewLayout(int layoutId) {
        View view;
        LayoutInflater li = LayoutInflater.from(getContext());
        view = li.inflate(layoutId, null);
        return view;
    }

    private void handleItemView(View view) {
        view.setRotation(90);
        view.setTranslationY((mViewWidth - mViewHeight) / 2 * -1);
    }

    @Override
    public void onEventBus(EventBusBean eventBusBean) {
        super.onEventBus(eventBusBean);
        if (eventBusBean.getCode() == MEventBus.REFRESH_CARD_LIST) {
            mPage = 1;
            getPresenter().cardList(mPage, PAGE_COUNT);
        }
    }
}
