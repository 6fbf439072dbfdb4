/*
 * Edits a device number. start passes the current value in the intent, initialize fills the edit
 * field from it, and the toolbar's right text submits the trimmed value to changeUserInfo. On
 * success the local copy is updated through OtherUtils, REFRESH_USER_DEVICE_NUMBER is posted with
 * the new value, and the screen closes; ivClose only empties the field.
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
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

public class PersonalDeviceNumberActivity extends ToolbarActivity {
    /**
     * Assigned by PersonalDeviceNumberActivity_ViewBinding, together with ivClose.
     */
    @BindView(R.id.etName) AppCompatEditText etName;
    @BindView(R.id.ivClose) AppCompatImageView ivClose;
    String mName;

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, PersonalDeviceNumberActivity.class);
        // Stored under the key "name", which initialize reads back. A null value leaves the field
        // empty.
        intent.putExtra("name",name);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_personal_device_number;
    }

    @Override protected void initialize() {
        mName = getIntent().getStringExtra("name");
        etName.setText(mName);
        // Places the cursor at the trimmed length, which is the end unless the text has
        // surrounding spaces. For "ab " it lands after "b".
        etName.setSelection(etName.getText().toString().trim().length());
    }

    @Nullable @Override protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("设备号")
                .addRightText("确定", view -> {
                    rightClick();
                })
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    private void rightClick() {
        String tempStr = etName.getText().toString().trim();
        // Blank or all-space input stops here with a prompt and sends nothing.
        if (TextUtils.isEmpty(tempStr)) {
            ToastUtil.s("请输入设备号");
            return;
        }
        // The trimmed value goes in the third of the six arguments, and the other five are empty
        // strings.
        RetrofitClient.getMService().changeUserInfo("","",tempStr,"","","").compose(new NetworkTransformer<String>(this))
                .subscribe(new RxCallback<String>() {
                    // finish runs only in this callback, so the screen stays open if the request
                    // does not succeed. The local update uses key 3 and the same value that was
                    // sent.
                    @Override public void onSuccess(@Nullable String o) {
                        OtherUtils.changeUserInfo(3, tempStr);
                        EventBusUtils.post(MEventBus.REFRESH_USER_DEVICE_NUMBER, tempStr);
                        finish();
                    }
                });
    }

    @OnClick(R.id.ivClose)
    public void onClick(View v) {
        // Only ivClose is routed here, so the switch has one case.
        switch (v.getId()) {
            case R.id.ivClose:
                etName.setText("");
                break;
        }
    }
}
