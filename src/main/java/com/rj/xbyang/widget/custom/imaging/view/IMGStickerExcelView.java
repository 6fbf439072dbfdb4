/*
 * Hosts an ExcelRecyclerView grid as the content of an Excel-style sticker view.
 * onCreateContentView builds the grid and keeps it in rv, and the row and column methods pass
 * through to that grid. changeHeight then resizes the sticker to fit the grid's current row count.
 */
package com.rj.xbyang.widget.custom.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.widget.custom.imaging.view.excel.IMGStickerViewExcel;
import com.softgarden.baselibrary.utils.DisplayUtil;

public class IMGStickerExcelView extends IMGStickerViewExcel {

    ExcelRecyclerView rv;

    public IMGStickerExcelView(Context context) {
        super(context);
    }

    public IMGStickerExcelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGStickerExcelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateContentView(Context context) {
        // The grid is kept in rv so that getRV and the row, column and height methods act on the
        // same instance that is returned.
        rv = new ExcelRecyclerView(context);
        rv.initAdapter();
        return rv;
    }

    public ExcelRecyclerView getRV() {
        return rv;
    }

    @Override
    public void onContentTap() {
        super.onContentTap();

        LogUtils.i("onContentTap", "onContentTap = onContentTap");
    }

    public void addRow() {
        // Calls made before onCreateContentView has run find rv null and do nothing.
        if (rv != null){
            rv.addRow();
        }
    }

    public void addColumn() {
        if (rv != null){
            rv.addColumn();
        }
    }

    public void reduceRow() {
        if (rv != null){
            rv.deleteRow();
        }
    }

    public void reduceColumn() {
        if (rv != null){
            rv.deleteColumn();
        }
    }

    public void changeHeight() {
        // The cast needs a FrameLayout parent, and rv must already exist because it is not
        // null-checked here. For example, with two rows and dip2px returning 60 and 6 (density 1),
        // the height is 2*60 + 136 + 2*2*6 + 3*4 = 292 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

        // rows of 60dp cells, a fixed 136px extra, 6dp padding above and below each row, 4px per divider
        lp.height = rv.getmRow() * DisplayUtil.dip2px(getContext(), 60.0F) + 136
                + rv.getmRow() * 2 * DisplayUtil.dip2px(getContext(), 6.0F) + (rv.getmRow() + 1) * 4;
        setLayoutParams(lp);

    }

}
