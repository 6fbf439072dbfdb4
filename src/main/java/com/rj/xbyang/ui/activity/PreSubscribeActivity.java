/*
 * Previews an image saved as a Base64 string in shared preferences, under a logo and tag name
 * passed in by the launching Intent, and lets the user print it or send it. initialize decodes the
 * string on a background thread into mBitmap and then sends message 1 to handler, which shows the
 * bitmap on the main thread and hides the progress dialog. Sending takes two presenter calls:
 * uploadImage returns an UploadBean whose URL is passed with mId to sendSubscribe. When the
 * presenter calls sendSubscribe back, the screen shows a toast, posts SEND_SUBSCRIBE_SUCCESS on
 * the event bus and closes.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.orhanobut.dialogplus.DialogPlus;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.DraftBean2;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.PreSubscribeContract;
import com.rj.xbyang.ui.presenter.PreSubscribePresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreSubscribeActivity extends ToolbarActivity<PreSubscribePresenter> implements PreSubscribeContract.Display {


    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.ivImage)
    AppCompatImageView ivImage;
    @BindView(R.id.llPrint)
    LinearLayout llPrint;
    @BindView(R.id.llSend)
    LinearLayout llSend;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Read from the "id" extra and 0 when that extra is absent; it is passed unchanged to
     * sendSubscribe along with the uploaded URL.
     */
    int mId;
    /**
     * bitmapStr is the Base64 text that is decoded into mBitmap; logoStr and tagStr fill the
     * header avatar and name.
     */
    String bitmapStr, logoStr, tagStr;

    /**
     * The extra keys "id", "logoStr" and "tagStr" must match the keys read in initialize.
     */
    public static void start(Context context, int id, String logoStr, String tagStr) {
        Intent intent = new Intent(context, PreSubscribeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("logoStr", logoStr);
        intent.putExtra("tagStr", tagStr);
        context.startActivity(intent);
    }

    DraftBean2 draftBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_subscribe;
    }

    @Override
    protected void initialize() {

        // The image comes from preferences and not from the Intent, so it must be stored there
        // before this screen starts.
        bitmapStr = SPManager.getBitmapBase64();
        mId = getIntent().getIntExtra("id", 0);
        logoStr = getIntent().getStringExtra("logoStr");
        tagStr = getIntent().getStringExtra("tagStr");
        ImageUtil.loadImage(civHead, logoStr);
        tvName.setText(tagStr);

        //创建线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                mBitmap = BitmapUtil.stringtoBitmap(bitmapStr);
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The decoding thread assigns this before it sends message 1, so handler reads it after the
     * assignment.
     */
    Bitmap mBitmap;


    @Override
    @Nullable
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {

        return builder.setTitle("推送预览")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * activity, which is the main thread. Messages whose what is not 1 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LogUtils.i("bitmap大小", getBitmapSize(mBitmap) + "\nwidth = " + mBitmap.getWidth() + "\nheight = " + mBitmap.getHeight());
                ivImage.setImageBitmap(mBitmap);
                hideProgressDialog();
            }
        }
    };

    /**
     * Returns the bitmap's memory size in bytes using the most exact call the running API level
     * offers: the allocation size from KitKat, the byte count from Honeycomb MR1, and otherwise
     * row bytes times height. For example, 1080 rows of 4320 bytes give 4,665,600.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }


    /**
     * Builds a new bitmap with the same size and config, fills it with color, then draws the
     * original on top so transparent pixels show the color. The same paint is used for both draws.
     */
    public static Bitmap drawBg4Bitmap(int color, Bitmap orginBitmap) {
        Paint paint = new Paint();
        paint.setColor(color);
        Bitmap bitmap = Bitmap.createBitmap(orginBitmap.getWidth(), orginBitmap.getHeight(), orginBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);

        canvas.drawRect(0, 0, orginBitmap.getWidth(), orginBitmap.getHeight(), paint);
        canvas.drawBitmap(orginBitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Scales each axis on its own to exactly w by h, so the aspect ratio is not kept. For example,
     * 200x100 resized to 100x100 gives scales of 0.5 and 1.0. Filtering is on to smooth the
     * result.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);
    }

    @OnClick({R.id.llPrint, R.id.llSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPrint:
                // Printing sends the image view's drawing cache, which is what is rendered on
                // screen, not mBitmap. The cache is enabled and built first so that
                // getDrawingCache returns the rendered view.
                DiaLogUtils.showPrintTextDialog(getActivity(), 1, new DiaLogUtils.OnPrintTextListener() {
                    @Override
                    public void onPrintText(DialogPlus dialog, int mPrintCount, int mLine, int mDistance, int mSpace) {
                        ivImage.setDrawingCacheEnabled(true);
                        ivImage.buildDrawingCache();
                        OtherUtils.printPicture(getContext(), mPrintCount, mDistance, mSpace, ivImage.getDrawingCache());
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.llSend:
                // Sending turns mBitmap back into a string and uploads it; the uploadImage
                // callback below carries on from there.
                getPresenter().uploadImage(OtherUtils.bitmapToString(mBitmap));
                break;

        }
    }

    @Override
    public PreSubscribePresenter createPresenter() {
        return new PreSubscribePresenter();
    }


    @Override
    public void uploadImage(UploadBean bean) {

        // This is the second step: the URL returned by the upload becomes the content sent with
        // mId.
        getPresenter().sendSubscribe(mId, bean.getUrl());
    }

    @Override
    public void sendSubscribe(String s) {
        ToastUtil.s("发布成功");
        // Listeners for SEND_SUBSCRIBE_SUCCESS are told of the send before this screen finishes.
        EventBusUtils.post(MEventBus.SEND_SUBSCRIBE_SUCCESS, null);
        finish();
    }
}
