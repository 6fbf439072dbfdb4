/*
 * Edits a device's name. The current name and the device id arrive as intent extras, and the name
 * is prefilled with the cursor after it. The toolbar's confirm button checks the trimmed input and
 * sends the valid name through the change-device presenter. Its success callback posts a
 * detail-refresh event and closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.ui.contract.ChangeDeviceContract;
import com.rj.xbyang.ui.presenter.ChangeDevicePresenter;
import com.rj.xbyang.utils.EventBusUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * 修改设备名称
 */
public class DeviceRenameActivity extends ToolbarActivity<ChangeDevicePresenter> implements ChangeDeviceContract.Display {

    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;

    /**
     * Both fields are read once in initialize; deviceId is 0 if the extra is missing.
     */
    String mName;
    int deviceId;

    public static void start(Context context, String name,int deviceId) {
        Intent starter = new Intent(context, DeviceRenameActivity.class);
        starter.putExtra("name",name);
        starter.putExtra("deviceId",deviceId);
        context.startActivity(starter);
    }

    @Override
    protected void initialize() {
        mName = getIntent().getStringExtra("name");
        deviceId = getIntent().getIntExtra("deviceId",0);
        etName.setText(mName);
        // The cursor goes to the trimmed length. For "abc  " it lands at 3, before the trailing
        // spaces.
        etName.setSelection(etName.getText().toString().trim().length());

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("设备重命名")
                .addRightText("确定", v -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    //确定修改设备名字
    private void rightClick() {
        // The input is trimmed before both checks, so "  abc  " is sent as "abc". An empty or
        // over-10-character name shows the same hint and sends nothing.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.s("请输入10位以内名字");
            return;
        }
        if (name.length() > 10) {
            ToastUtil.s("请输入10位以内名字");
            return;
        }
        // Only the name slot is filled, as in the device list's inline rename.
        getPresenter().changeDevice(deviceId + "", name, "", "", "");
    }


    @OnClick(R.id.ivClose)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // The close icon only clears the field; nothing is saved until confirm.
                etName.setText("");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_rename;
    }

    @Override
    public ChangeDevicePresenter createPresenter() {
        return new ChangeDevicePresenter();
    }

    @Override
    public void changeDevice(String result) {
        ToastUtil.s("设备设置成功");
        //修改设备信息成功
        EventBusUtils.post(MEventBus.REFRESH_DEVICE_DETAIL, null);
        finish();
    }
}
