// Stand-in for com.softgarden.baselibrary (the app's base library): a coloured line between the rows of a
// list (below each row for a vertical list, right of it for a horizontal one).
package com.softgarden.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSize;
    private final int mInset;
    private final Paint mPaint = new Paint();

    /** A 1 px line across a vertical list. */
    public ColorDividerDecoration(Context context, int color) {
        this(context, LinearLayoutManager.VERTICAL, color, 1, 0);
    }

    /** A line of size px across a vertical list. */
    public ColorDividerDecoration(Context context, int color, int size) {
        this(context, LinearLayoutManager.VERTICAL, color, size, 0);
    }

    /** A line of size px, inset px short of each end. */
    public ColorDividerDecoration(Context context, int orientation, int color, int size, int inset) {
        mOrientation = orientation;
        mSize = size;
        mInset = inset;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft() + mInset, top, parent.getWidth() - parent.getPaddingRight() - mInset, top + mSize, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + mInset, left + mSize, parent.getHeight() - parent.getPaddingBottom() - mInset, mPaint);
            }
        }
    }
}
