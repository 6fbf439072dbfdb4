/*
 * Entry screen for adding a friend. Two rows lead either to keyword search or, once the contacts
 * permission is granted, to the contact list. The screen holds no state of its own. Its toolbar
 * comes from setToolbar, and taps reach onClick through the butterknife binding, which routes both
 * rows to the same method.
 */
package com.rj.xbyang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.ToolbarActivity;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * 添加好友: search users by keyword, or look through the phone's contacts.
 */
public class AddFriendActivity extends ToolbarActivity {

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llContact)
    LinearLayout llContact;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // The bottom divider uses the viewLine color at a thickness of 1.
        return builder.setTitle("添加好友")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {

    }

    /**
     * Both row ids share this handler, and the switch on the view id picks the destination.
     */
    @OnClick({R.id.llSearch, R.id.llContact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                SearchFriendActivity.start(getContext());
                break;
            // Asks for READ_CONTACTS on each tap, so a grant given earlier lets it through at
            // once.
            case R.id.llContact:
                // The contact list reads the phone's contacts, so it opens only once that is allowed.
                RxPermissionsUtil.requestMore(getActivity(), Manifest.permission.READ_CONTACTS)
                        .subscribe(permission -> {
                            // On denial the user only sees a toast, and the request is not
                            // repeated here.
                            if (permission.granted) {
                                ContactListActivity.start(getContext());
                            } else {
                                ToastUtil.s("请允许读取通讯录");
                            }
                        });
                break;
        }
    }
}
