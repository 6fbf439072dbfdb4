/*
 * Drags a sticker view within its parent and measures how far the stickers reach downward. The
 * owning sticker view passes each touch to onTouch. onTouch rotates the finger's step from the
 * view's own axes into the parent's axes, adds it to the view's translation and adds it to the
 * sticker's public center fields. getMaxHeight scans the parent's sticker children for the lowest
 * bottom edge.
 */
package com.rj.xbyang.widget.custom.imaging.view.excel;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.widget.custom.imaging.view.IMGStickerView;

public class IMGStickerMoveHelperExcel {
    private static final String TAG = "IMGStickerMoveHelper";
    /**
     * Static, so every helper instance shares this one matrix; each down resets it to the touched
     * view's rotation before it is used.
     */
    private static final Matrix M = new Matrix();
    private View mView;

    float centerX, centerY;

    /**
     * Touch anchor in view-local coordinates. It is not updated while moving: the view slides
     * under the finger, so the local point returns toward it, and each move measures only the
     * newest step.
     */
    private float mX, mY;

    public IMGStickerMoveHelperExcel(View view, Context context) {
        mView = view;
    }

    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                M.reset();
                M.setRotate(v.getRotation());

                mX = event.getX();//获取触碰点X
                mY = event.getY();
                LogUtils.i("isShowing", "mX = " + mX + "\nmY = " + mY);

                ret = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Zero serves as the sign that no down was seen, so the first move takes its own
                // point as the anchor and produces a zero step.
                if (mX == 0||mY == 0) {
                    mX = event.getX();//获取触碰点X
                    mY = event.getY();
                    LogUtils.i("isShowing", "mX = " + mX + "\nmY = " + mY);

                    M.reset();
                    M.setRotate(v.getRotation());
                }
                float[] dxy = new float[2];
                dxy[0] = event.getX() - mX;
                dxy[1] = event.getY() - mY;

                // Turns the local step into parent axes; at a rotation of 90 degrees a step of
                // (10, 0) becomes (0, 10).
                M.mapPoints(dxy);

                float tranX = mView.getTranslationX();
                float tranY = mView.getTranslationY();
                v.setTranslationX(tranX + dxy[0]);
                //防止Y轴移出顶部
                if ((mView.getY() + dxy[1]) <= 0) {
                    // A move that would put the top edge at or above 0 is dropped vertically. The
                    // horizontal shift above is kept, and only the center X follows it.
                    ((IMGStickerViewExcel)mView).mCenterX += dxy[0];
                    ret = true;
                    break;
                }
                v.setTranslationY(tranY + dxy[1]);

                LogUtils.i("isShowing", "tranX = " + tranX + "\ntranY = " + tranY + "\ndxy[0] = " + dxy[0] + "\ndxy[1] = " + dxy[1]);
                ((IMGStickerViewExcel)mView).mCenterX += dxy[0];
                ((IMGStickerViewExcel)mView).mCenterY += dxy[1];
                LogUtils.i("ACTION_MOVE", "X = " + ((IMGStickerViewExcel)mView).mCenterX + "\nY = " + ((IMGStickerViewExcel)mView).mCenterY);
                ret = true;
                break;
        }
        return ret;
    }

    public int getMaxHeight(){
        ViewGroup group = (ViewGroup) mView.getParent();
        int count = group.getChildCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);
            if (view instanceof IMGStickerView || view instanceof IMGStickerViewExcel) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Needs a ViewGroup parent whose children carry FrameLayout params. The bottom
                // counts the scaled height and the bottom margin, so y 100, height 200, scale 1.5
                // and margin 10 give 410. The result is 0 when there is no sticker child.
                height = Math.round(Math.max(height, (int) (view.getY() + (view.getMeasuredHeight() * view.getScaleY()) + lp.bottomMargin)));
            }

        }
        return height;
    }

}
