/*
 * Turns a sticker container when its rotate handle is dragged. The constructor installs the helper
 * as the handle's touch listener. On down it records the angle of the touch around the container's
 * pivot. On each move it adds the change in that angle to the container's rotation and copies the
 * result into the container's public mRotation field. The listener gets true while a down or move
 * is handled and false on up or any other action.
 */
package com.rj.xbyang.widget.custom.imaging.view.excel;

import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rj.xbyang.utils.LogUtils;

/**
 * 贴纸旋转助手
 */

public class IMGStickerRotateHelperExcel implements View.OnTouchListener {
    private static final String TAG = "IMGStickerAdjustHelper";
    private View mView;
    private IMGStickerViewExcel mContainer;
    private Matrix M = new Matrix();
    private float mCenterX, mCenterY;//坐标原点
    private double mRadius;
    private double mDegrees;
    private OnAdjustingListener onAdjustingListener;

    public IMGStickerRotateHelperExcel(IMGStickerViewExcel container, View view, OnAdjustingListener onAdjustingListener) {
        mView = view;
        mContainer = container;
        mView.setOnTouchListener(this);
        this.onAdjustingListener = onAdjustingListener;
    }

    @Override

    public boolean onTouch(View v, MotionEvent event) {
        float[] point = new float[2];
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (onAdjustingListener != null)
                    onAdjustingListener.onAdjusting(false);
                return false;
            case MotionEvent.ACTION_DOWN:
                // Stops the view three levels up from taking the gesture away while the handle is
                // being dragged.
                mContainer.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                float originX = event.getX();
                float originY = event.getY();
                mCenterY = 0;
                mCenterX = 0;
                // The handle-local touch plus the handle's offset in the container, minus the
                // pivot, gives the point relative to the container's pivot.
                point[0] = originX + mView.getX() - mContainer.getPivotX();
                point[1] = originY + mView.getY() - mContainer.getPivotY();
                Log.d(TAG, String.format("X=%f,Y=%f", point[0], point[1]));
                mRadius = toLength(mCenterX, mCenterY, point[0], point[1]);
                // This angle is kept for the whole drag. The handle turns with the container, so
                // the local angle falls back toward it and each move adds only the newest turn.
                // For example, a stored 45 and a current 50 add 5 degrees.
                mDegrees = toDegrees(point[1], point[0]);
                M.setTranslate(point[0] - originX, point[1] - originY);
                Log.d(TAG, String.format("degrees=%f", toDegrees(point[1], point[0])));
                M.postRotate((float) -toDegrees(point[1], point[0]), mCenterX, mCenterY);
                if (onAdjustingListener != null)
                    onAdjustingListener.onAdjusting(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX();
                float dy = event.getY();
                point[0] = dx + mView.getX() - mContainer.getPivotX();
                point[1] = dy + mView.getY() - mContainer.getPivotY();
                Log.d(TAG, String.format("X=%f,Y=%f", point[0], point[1]));
                double radius = toLength(mCenterX, mCenterY, point[0], point[1]);
                double degrees = toDegrees(point[1], point[0]);
                double D = degrees - mDegrees;
                Log.d(TAG, "    D   = " + D);
                // Crossing the negative x axis can jump from 179 to -179, which gives a change of
                // -358; that turns the view to the same place as +2.
                mContainer.setRotation((float)(mContainer.getRotation() + degrees - mDegrees));
                mContainer.mRotation = mContainer.getRotation();
                LogUtils.i("Rotation", "Rotation = " + (float)(mContainer.getRotation() + degrees - mDegrees));
                mRadius = radius;
                if (onAdjustingListener != null)
                    onAdjustingListener.onAdjusting(true);
                return true;
        }
        if (onAdjustingListener != null)
            onAdjustingListener.onAdjusting(false);
        return false;
    }

    private static double toDegrees(float y, float x) {
        // atan2 takes y before x and returns -180 to 180 degrees; y 1 and x 0 give 90.
        return Math.toDegrees(Math.atan2(y, x));
    }

    private static double toLength(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
