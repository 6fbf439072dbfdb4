/*
 * Resolves the picture once in initialize; the toolbar's 发送 text then calls send. send either
 * hands the picture to the friend picker or uploads it and posts the returned URL as a message.
 * The upload and the chat send run one after the other: the second request starts only from the
 * first one's success callback, using the URL it returned. A finished send posts REFRESH_MESSAGE
 * so message lists reload, then closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.ChatSendBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.network.NetworkTransformer;
import com.rj.xbyang.network.RetrofitClient;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

/**
 * 发送纸条: shows the page made for a friend and sends it. The picture comes as Base64, either in
 * the start argument or, when that is empty, in SPManager's bitmap. With no friend given
 * (friendId 0) the friends are picked on FriendListActivity2.
 */
public class ChatPicActivity extends ToolbarActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.cbEncrypt)
    AppCompatCheckBox cbEncrypt;

    /**
     * Base64 picture text; it can still be empty after initialize if neither source had one, and
     * send checks for that.
     */
    String imageStr;
    /**
     * 0 means no friend was chosen; getIntExtra falls back to 0 when the extra is absent.
     */
    int friendId;

    /**
     * Pass friendId 0 to let the user pick the recipients afterwards.
     */
    public static void start(Context context, String imageStr, int friendId) {
        Intent intent = new Intent(context, ChatPicActivity.class);
        intent.putExtra("imageStr", imageStr);
        intent.putExtra("friendId", friendId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_pic;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("发送纸条")
                .addRightText("发送", view -> send())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    protected void initialize() {
        imageStr = getIntent().getStringExtra("imageStr");
        friendId = getIntent().getIntExtra("friendId", 0);
        if (TextUtils.isEmpty(imageStr)) {
            imageStr = SPManager.getBitmapBase64();
        }
        // Empty text gives a null bitmap, which leaves ivImage blank instead of decoding nothing.
        Bitmap bitmap = TextUtils.isEmpty(imageStr) ? null : BitmapUtil.stringtoBitmap(imageStr);
        ivImage.setImageBitmap(bitmap);
        // The encryption choice applies only to a direct send; the picker path never reads
        // cbEncrypt.
        if (friendId == 0) {
            cbEncrypt.setVisibility(View.GONE);
        }
    }

    private void send() {
        if (TextUtils.isEmpty(imageStr)) {
            ToastUtil.s("无内容可发送");
            return;
        }
        if (friendId == 0) {
            // FriendListActivity2 loads its picture through Glide, which reads a data URL.
            FriendListActivity2.start(getContext(), "data:image/jpeg;base64," + imageStr.replaceAll("\\s", ""), 0);
            // On the picker path this screen closes without sending anything itself.
            finish();
            return;
        }
        // An encrypted note is printed by the friend on tap and then deleted.
        int isEncrypt = cbEncrypt.isChecked() ? 1 : 0;
        // Upload comes first; chatSend delivers the URL from the result, not the Base64 text.
        RetrofitClient.getMService().uploadImage(imageStr)
                .compose(new NetworkTransformer<UploadBean>(this))
                .subscribe(new RxCallback<UploadBean>() {
                    @Override
                    public void onSuccess(@Nullable UploadBean result) {
                        // A null upload result ends the flow silently, with no toast and no
                        // finish.
                        if (result == null) return;
                        // friendId goes out as a string, and isEncrypt is 1 or 0 from the check
                        // box.
                        RetrofitClient.getMService().chatSend(friendId + "", result.getUrl(), isEncrypt)
                                .compose(new NetworkTransformer<ChatSendBean>(ChatPicActivity.this))
                                .subscribe(new RxCallback<ChatSendBean>() {
                                    @Override
                                    public void onSuccess(@Nullable ChatSendBean bean) {
                                        EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);
                                        ToastUtil.s("发送成功");
                                        finish();
                                    }
                                });
                    }
                });
    }
}
