// Stand-in for UMeng share (com.umeng.socialize): no share service, so there is no result to take back,
// and no sign-in service: asking for a platform's user info fails at once, as it does without the client app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 2, new IllegalStateException("没有可用的第三方登录服务"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
