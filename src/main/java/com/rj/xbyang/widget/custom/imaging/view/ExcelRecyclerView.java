/*
 * Keeps the table as a flat row-major list of cell strings, shown through a GridLayoutManager
 * whose span count is mColumn. initAdapter must run before any cells appear: it fills mData with
 * empty strings and installs the manager and adapter. The row and column methods reshape mData in
 * place, so index r*mColumn+c stays cell (r,c). onTableChanged then updates the span count,
 * rebinds every cell and, for row changes, posts the height event. The black background shows
 * through the item offsets as the grid lines.
 */
package com.rj.xbyang.widget.custom.imaging.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.widget.custom.imaging.IMGTextEditDialog;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.softgarden.baselibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of a table sticker: mRow x mColumn cells (3 x 3 at first), row by row, each 60dp high
 * with 6dp above and below, between 4px black lines. Tapping a cell edits its text in
 * IMGTextEditDialog. A change in the number of rows posts CHANGE_TABLE_HEIGHT so the host resizes the
 * sticker (IMGStickerExcelView.changeHeight).
 */
public class ExcelRecyclerView extends RecyclerView {

    /**
     * Width in pixels of each grid line.
     */
    private static final int LINE = 4;

    private int mRow = 3;
    private int mColumn = 3;
    private final List<String> mData = new ArrayList<>();
    private GridLayoutManager mManager;

    public ExcelRecyclerView(Context context) {
        this(context, null);
    }

    public ExcelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Together with the manager's disabled vertical scrolling, the table lays out at its full
        // height inside the sticker instead of scrolling.
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // A view being removed has no adapter position (-1) and gets no offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Each cell adds its right and bottom line, the first column also its left line
                // and the first row its top line, so every line is drawn once. E.g. with 3
                // columns, position 4 gets (0,0,4,4) and position 0 gets 4 on all sides.
                outRect.set(position % mColumn == 0 ? LINE : 0, position < mColumn ? LINE : 0, LINE, LINE);
            }
        });
    }

    /**
     * Clears all cell texts but keeps the current mRow and mColumn.
     */
    public void initAdapter() {
        mData.clear();
        for (int i = 0; i < mRow * mColumn; i++) {
            mData.add("");
        }
        mManager = new GridLayoutManager(getContext(), mColumn) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        setLayoutManager(mManager);
        setAdapter(new CellAdapter());
    }

    public int getmRow() {
        return mRow;
    }

    public void addRow() {
        // A new row is appended at the end as mColumn empty strings.
        for (int i = 0; i < mColumn; i++) {
            mData.add("");
        }
        mRow++;
        onTableChanged(true);
    }

    public void addColumn() {
        // From the last row up, so the earlier insert positions stay valid.
        for (int r = mRow - 1; r >= 0; r--) {
            // E.g. 2x3 [a b c d e f]: r=1 inserts at 6 and r=0 at 3, giving [a b c _ d e f _],
            // which reads as rows of 4.
            mData.add((r + 1) * mColumn, "");
        }
        mColumn++;
        onTableChanged(false);
    }

    /**
     * Drops the last row; one row is always kept.
     */
    public void deleteRow() {
        if (mRow <= 1) {
            return;
        }
        for (int i = 0; i < mColumn; i++) {
            // The last mColumn entries are removed, and their text is lost.
            mData.remove(mData.size() - 1);
        }
        mRow--;
        onTableChanged(true);
    }

    /**
     * Drops the last column; one column is always kept.
     */
    public void deleteColumn() {
        if (mColumn <= 1) {
            return;
        }
        for (int r = mRow - 1; r >= 0; r--) {
            // E.g. 2x3 [a b c d e f]: r=1 removes index 5 (f) and r=0 removes index 2 (c), leaving
            // [a b d e]. Working from the last row up keeps the earlier indexes valid.
            mData.remove(r * mColumn + mColumn - 1);
        }
        mColumn--;
        onTableChanged(false);
    }

    private void onTableChanged(boolean rowsChanged) {
        // Before initAdapter the manager and adapter are null; the data and counts still change.
        if (mManager != null) {
            mManager.setSpanCount(mColumn);
        }
        if (getAdapter() != null) {
            // The full rebind also makes the decoration recompute its offsets with the new
            // mColumn.
            getAdapter().notifyDataSetChanged();
        }
        if (rowsChanged) {
            // Adding or removing a column does not change the table's height, so only row changes
            // post the event.
            EventBusUtils.post(MEventBus.CHANGE_TABLE_HEIGHT, null);
        }
    }

    private class CellAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(getContext(), 60) + 2 * DisplayUtil.dip2px(getContext(), 6)));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(Color.BLACK);
            ViewHolder holder = new ViewHolder(tv) {
            };
            // The position is read at click time, because holders are reused; a holder that is no
            // longer bound gives -1, which editCell ignores.
            tv.setOnClickListener(v -> editCell(holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private void editCell(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // The confirmed text replaces this cell's string and only that item is rebound; the
        // returned colour is not used.
        IMGTextEditDialog dialog = new IMGTextEditDialog(getContext(), text -> {
            mData.set(position, text.getText());
            getAdapter().notifyItemChanged(position);
        });
        // Cells are always black, so the dialog opens on the cell's text in black.
        dialog.setText(new IMGText(mData.get(position), Color.BLACK));
        dialog.show();
    }
}
