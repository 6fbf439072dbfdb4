/*
 * Draws a pinned header over a RecyclerView after its children are drawn. A row counts as a header
 * when a creator is registered for its view type and returns true for its position. Each pass
 * finds the nearest header at or above the first visible row, binds it into one cached ViewHolder,
 * and measures and lays it out off-screen. It then draws the header at the top padding, or higher
 * if the next visible header would overlap it.
 */
package com.rj.xbyang.widget.sidebar;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把已登记类型的行（字母标题）钉在列表顶部，下一个标题到来时把它顶上去。
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    private final SparseArray<PinnedHeaderCreator> mCreators = new SparseArray<>();
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mHeaderType = -1;

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        mCreators.put(itemType, creator);
    }

    private boolean isPinned(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        PinnedHeaderCreator creator = mCreators.get(adapter.getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (first == RecyclerView.NO_POSITION || first >= adapter.getItemCount()) {
            return;
        }
        int headerPosition = -1;
        // Walks back from the first visible row, so the header drawn is the one whose section is
        // on screen; if none is found, nothing is drawn.
        for (int p = first; p >= 0; p--) {
            if (isPinned(parent, adapter, p)) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition < 0) {
            return;
        }
        int type = adapter.getItemViewType(headerPosition);
        // The holder is reused across frames and is only recreated when the header's view type
        // changes.
        if (mHeaderHolder == null || mHeaderType != type) {
            mHeaderHolder = adapter.createViewHolder(parent, type);
            mHeaderType = type;
        }
        adapter.bindViewHolder(mHeaderHolder, headerPosition);
        View header = mHeaderHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A fixed layout height is applied exactly; otherwise the header takes its natural height.
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position < adapter.getItemCount() && isPinned(parent, adapter, position)) {
                // Pushes the header up as the next one arrives; e.g. header height 40, top padding
                // 0 and the next header's top at 25 give top -15.
                top = Math.min(top, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        header.draw(c);
        c.restore();
    }
}
