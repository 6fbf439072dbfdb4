/*
 * Handles JPush broadcasts by action: registrations and custom messages are only logged, and
 * notifications are acted on according to the type field in their JSON extras. The extras bundle
 * is first turned into a JPushBean by JPushUtils.getJPushData; the notification branches then
 * parse its extras string into MJPushBean. When a notification arrives, the type decides which
 * EventBus refresh code is posted, and chat notifications flagged for printing load an image and
 * send it to OtherUtils.autoPrintPicture. When a notification is tapped, the type picks the screen
 * to start.
 */
package com.rj.xbyang.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.bean.JPushBean;
import com.rj.xbyang.bean.MJPushBean;
import com.rj.xbyang.ui.activity.MainActivity;
import com.rj.xbyang.ui.activity.NewFriendsActivity;
import com.rj.xbyang.ui.activity.WebViewWithUrlActivity;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.JPushUtils;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;

public class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "MyJPushReceiver";
    /**
     * Fetched on the first broadcast handled by this instance and reused for later ones.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        intent.getExtras();
        // Converted once, before any branch, so every branch and the log line below read the same
        // bean.
        JPushBean jpushBean = JPushUtils.getJPushData(intent.getExtras());
        LogUtils.i(TAG, "action = " + intent.getAction() +
                "\njpushBean =  " + jpushBean.toString());

        // The constant sits on the left of equals, so a null action skips every branch and reaches
        // the final else instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.i(TAG, "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.i(TAG, "接受到推送下来的自定义消息");

            String message = jpushBean.getMessage();
            if ("状态返回".equals(message)) {

            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.i(TAG, "接受到推送下来的通知");

            String s = jpushBean.getExtras();
            // The notification extras are JSON read into MJPushBean. The type picks the EventBus
            // code: 0 posts REFRESH_SYSTEM, 1 posts REFRESH_FRIEND_LIST, and 2, 3 and 5 post
            // REFRESH_MESSAGE.
            MJPushBean mjPushBean = new Gson().fromJson(s, MJPushBean.class);
            if (mjPushBean.getType() == 0) {
                EventBusUtils.post(MEventBus.REFRESH_SYSTEM, null);
            } else if (mjPushBean.getType() == 1) {
                //新的好友消息
                EventBusUtils.post(MEventBus.REFRESH_FRIEND_LIST, null);
            } else if (mjPushBean.getType() == 2 || mjPushBean.getType() == 3) {
                //聊天消息，点对点 群聊
                if (mjPushBean.getIs_print() == 1) {
                    String image = mjPushBean.getImage();
                    // Printing starts only when is_print is 1 and an image URL is present. Types 2
                    // and 3 post REFRESH_MESSAGE whether or not printing runs.
                    if (!TextUtils.isEmpty(image)) {
                        //立即打印
                        Glide.with(context)
                                .asBitmap()
                                .load(image)
                                .apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL) {
                                    // Glide loads the bitmap asynchronously at its original size,
                                    // so this runs after the post of REFRESH_MESSAGE below has already
                                    // happened.
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                        LogUtils.i("getBitmap",
                                                "bitmap width = " + bitmap.getWidth() +
                                                        "\nbitmap height = " + bitmap.getHeight());
                                        OtherUtils.autoPrintPicture(context, 100, 1, bitmap);
                                    }
                                });

                    }

                }
                // Posted right away, before any image load started above has finished.
                EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);

            } else if (mjPushBean.getType() == 5) {
                // Type 5 only refreshes; types outside 0, 1, 2, 3 and 5 post nothing.
                EventBusUtils.post(MEventBus.REFRESH_MESSAGE, null);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.i(TAG, "用户点击打开了通知");

            String s = jpushBean.getExtras();
            // The extras are parsed the same way as on arrival, but here the type selects a screen
            // to start instead of an event to post.
            MJPushBean mjPushBean = new Gson().fromJson(s, MJPushBean.class);
            if (mjPushBean.getType() == 0) {
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // activity, and Android rejects starting an activity from such a context without
                // it. The page URL travels in the "urlStr" extra.
                context.startActivity(new Intent(context, WebViewWithUrlActivity.class).putExtra("urlStr", mjPushBean.getContent_url()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (mjPushBean.getType() == 1) {
                //新的好友消息
                context.startActivity(new Intent(context, NewFriendsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (mjPushBean.getType() == 2) {
                //聊天消息
                MainActivity.start(context, "newMsg");
            }

        } else {
            // Any other action is only logged.
            LogUtils.i(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

}
