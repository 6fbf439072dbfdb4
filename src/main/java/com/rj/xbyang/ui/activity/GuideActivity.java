/*
 * Shows three full-screen guide images in a ViewPager. On the third image, a tap leads to login
 * and turns the guide off. The images are decoded in RGB_565 to save memory. A touch listener on
 * the pager sets isMove when a drag goes more than 10 px to the right of where the finger went
 * down. On move and up events, a drag adds a page-change listener, while a touch without one sets
 * the third image's click handler. The listener returns false, so the pager still gets every event
 * and paging works.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.adapter.MyPagerAdapter;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.utils.SPManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends ToolbarActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Page views in order, handed to MyPagerAdapter. The third entry, iv3, is the page that leads
     * on to login.
     */
    private List<ImageView> mDataList;
    private static final float ROT_MAX = 20.f;
    private float mRot;

    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    TextView guide_tv_enter;

    /**
     * Touch-down x position that later move events are measured against.
     */
    int startX;
    int mPosition;
    /**
     * True once the finger has moved more than 10 px right since the last down event.
     */
    boolean isMove;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void initialize() {

        mDataList = new ArrayList<>();
        iv1 = new ImageView(this);
        iv2 = new ImageView(this);
        iv3 = new ImageView(this);
        // FIT_XY stretches each image to fill the page regardless of its aspect ratio.
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv2.setScaleType(ImageView.ScaleType.FIT_XY);
        iv3.setScaleType(ImageView.ScaleType.FIT_XY);
        iv1.setImageBitmap(readBitMap(GuideActivity.this,R.mipmap.guide_1));
        mDataList.add(iv1);
        iv2.setImageBitmap(readBitMap(GuideActivity.this,R.mipmap.guide_2));
        mDataList.add(iv2);
        iv3.setImageBitmap(readBitMap(GuideActivity.this,R.mipmap.guide_3));
        mDataList.add(iv3);

        mViewPager.setAdapter(new MyPagerAdapter(mDataList));

        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each new touch starts as a tap until movement proves otherwise.
                        isMove = false;

                        startX = (int) event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // Only rightward motion counts. A leftward drag leaves isMove false, so it
                        // is handled like a tap.
                        if ((event.getX() - startX) > 10) {

                            isMove = true;
                        }
                        // falls through to ACTION_UP
                    case MotionEvent.ACTION_UP:
                        if (isMove) {
                            // Move events fall through to here too, so this runs on every move
                            // event once the threshold is passed. Each run adds another listener
                            // with empty callbacks.
                            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }else {
                            // On a touch that did not count as a drag, the third image gets its
                            // click handler. It marks the guide as seen and opens login with true.
                            iv3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SPManager.setIsShowGuide(false);
                                    LoginActivity.start(getContext(),true);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event to the ViewPager, so swiping between pages
                // still works.
                return false;
            }
        });

    }

    /**
     * Decodes a raw image resource with 2 bytes per pixel instead of 4. For example, a 1080x1920
     * image takes about 4.1 MB rather than 8.3 MB. It returns whatever decodeStream gives, which
     * may be null if the data can't be decoded.
     */
    public static Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is,null,opt);
        } finally {
            try {
                // The stream is closed even when decoding throws. A failure to close is ignored,
                // since the bitmap is already decoded.
                is.close();
            } catch (IOException ignored) {
            }
        }
    }
}
