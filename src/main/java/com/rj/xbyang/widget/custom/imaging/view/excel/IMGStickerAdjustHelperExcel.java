/*
 * Turns drags on an anchor view into scale changes of a sticker container. The constructor
 * installs itself as the anchor's touch listener. ACTION_DOWN records the finger's distance from
 * the container's pivot and the container's current scale. Each ACTION_MOVE then sets the scale to
 * the recorded scale times the ratio of the current distance to the recorded one. The optional
 * listener hears true while a press or move is handled and false for any other action.
 */
package com.rj.xbyang.widget.custom.imaging.view.excel;

import android.view.MotionEvent;
import android.view.View;

/**
 * 贴纸缩放助手: dragging the adjust anchor scales the sticker by the finger's distance from the
 * sticker's pivot, relative to that distance at the press.
 */
public class IMGStickerAdjustHelperExcel implements View.OnTouchListener {

    /**
     * Bounds for the applied scale; e.g. a recorded scale 1 at radius 100 and a move to radius 500
     * gives 5, which is stored as 4.
     */
    private static final float MIN_SCALE = 0.3f, MAX_SCALE = 4.0f;

    private View mView;
    private IMGStickerViewExcel mContainer;
    private OnAdjustingListener onAdjustingListener;
    private double mRadius;
    private float mScale;

    public IMGStickerAdjustHelperExcel(IMGStickerViewExcel container, View view, OnAdjustingListener onAdjustingListener) {
        mView = view;
        mContainer = container;
        this.onAdjustingListener = onAdjustingListener;
        mView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch point relative to the pivot, in the sticker's own (rotated) frame.
        float x = event.getX() + mView.getX() - mContainer.getPivotX();
        float y = event.getY() + mView.getY() - mContainer.getPivotY();
        double radius = Math.hypot(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mContainer.getParent() != null) {
                    mContainer.getParent().requestDisallowInterceptTouchEvent(true);
                }
                mRadius = radius;
                mScale = mContainer.getScale();
                setAdjusting(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Guards the division, so a press exactly on the pivot leaves the scale unchanged
                // for the whole drag.
                if (mRadius > 0) {
                    float scale = (float) (mScale * radius / mRadius);
                    mContainer.setScale(Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale)));
                }
                setAdjusting(true);
                return true;
        }
        // Up, cancel and every other action land here, which ends the adjusting state and returns
        // false.
        setAdjusting(false);
        return false;
    }

    private void setAdjusting(boolean adjusting) {
        if (onAdjustingListener != null) {
            onAdjustingListener.onAdjusting(adjusting);
        }
    }
}
