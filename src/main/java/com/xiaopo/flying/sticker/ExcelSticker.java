/*
 * A table-shaped sticker that draws a grid of row × column cells, each cell backed by an
 * ExcelDataBean, inside the sticker's transformed space. Cell data sits in one flat list in
 * row-major order, so cell (r, c) is at index column * r + c; drawText, onTouchEvent and the row
 * and column editing methods all rely on this layout. draw strokes the outer border, then the
 * inner grid lines, then lays out each cell's text through resizeText, which shrinks the font to
 * fit and ellipsizes when even the minimum size overflows. Row and column edits change the list
 * and counts, then call replace, which builds a new ExcelSticker and swaps it into the StickerView
 * in place of the current sticker. A tap is mapped back through the inverse matrix to report the
 * clicked cell to an OnItemClickListener.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

public class ExcelSticker extends Sticker{
    public static final String TAG = "ExcelSticker";
    /*--行、列数限定--*/
    private static final int MAX_ROW = 8;
    /**
     * addRow and addColumn stop at these caps and return the cap instead of growing; the
     * constructors do not check them.
     */
    private static final int MAX_COLUMN = 8;
    /**
     * The single ellipsis character that resizeText appends after cutting a cell's last visible
     * line.
     */
    private static final String mEllipsis = "\u2026";


    /**
     * Needed by convertSpToPx and by getWidth and getHeight, so it must be assigned before either
     * is called.
     */
    private final Context context;
    private Drawable drawable;//背景图
    /**
     * Shared between resizeText and drawText: resizeText replaces it for every cell, and drawText
     * reads it right after, so it always holds the layout of the cell being drawn.
     */
    private StaticLayout staticLayout;
    /**
     * The outer border rectangle, fixed at construction from getWidth and getHeight; since
     * getHeight grows with row, a row change goes through replace, whose new sticker computes a
     * new rectangle.
     */
    private final Rect realBounds;
    /**
     * Its text size is changed by getTextHeightPixels on every trial and then set to the chosen
     * size by resizeText.
     */
    private final TextPaint textPaint;
    private float minTextSizePixels;
    private float maxTextSizePixels;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private Layout.Alignment alignment;
    /**
     * Fills the cell rectangle of every selected cell, under its text.
     */
    Paint backPaint;
    private int row = DEF_ROW;
    private int column = DEF_COLUMN;
    public static final int DEF_COLUMN = 4;
    public static final int DEF_ROW = 3;
    /**
     * Height of one row in dp; getHeight multiplies its pixel value by row.
     */
    public static final int DEF_HEIGHT = 70;

    private Paint insidePaint;
    private Paint outsidePaint;
    private Path insidePath;
    int DEF_LINE_WIDTH = 2;
    int mInColor = Color.BLACK;
    int mOutColor = Color.BLACK;

    int mInLinePosi = 2;
    int mOutLinePosi = 2;

    /**
     * Read only when a sticker is built: 1 gives a 1sp solid line, 2 a 2sp solid line, 3 a 1sp
     * line dashed 5 on and 5 off, 4 a 1sp line dashed 2 on and 2 off; other values leave the
     * paint's default stroke.
     */
    public int mInType = 2;
    public int mOutType = 2;

    /**
     * Must hold exactly row * column beans; drawText reads every index up to that count.
     */
    private ArrayList<ExcelDataBean> strList;//Excel数据集合，按行依次存放
    private OnItemClickListener onItemClickListener;
    /**
     * Reports 0-based row and column plus the flat list index, column * row + column index.
     */
    public static interface OnItemClickListener{
        void onItemClick(int row,int column,int index);//row:行号，column:列号，index:单元格序号
    }

    /**
     * A null list is replaced by row * column empty beans; a given list is used as is, so it must
     * already hold row * column beans in row-major order.
     */
    public ExcelSticker(@NonNull Context context,int row,int column,ArrayList<ExcelDataBean> list,
                        int inType,int inColor,int outType,int outColor){
        this.context = context;
        this.row = row;
        this.column = column;
        this.mInType = inType;
        this.mInColor = inColor;
        this.mOutType = outType;
        this.mOutColor = outColor;
        if(list != null)
            strList = list;
        else{
            strList = new ArrayList<>();
            // With 3 rows and 4 columns this adds 12 empty beans.
            int len = row * column;
            for(int i =0;i<len;i++)strList.add(new ExcelDataBean());
        }

        // getWidth and getHeight read context and row, which are assigned above, so this must stay
        // after them.
        this.realBounds = new Rect(0,0,getWidth(),getHeight());
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        minTextSizePixels = convertSpToPx(6);//默认最小是6号字体大小
        maxTextSizePixels = convertSpToPx(32);//默认最大是32号字体大小
        alignment = Layout.Alignment.ALIGN_CENTER;
        // resizeText starts its search from the maximum size, so the paint starts there too.
        textPaint.setTextSize(maxTextSizePixels);

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(1);
        backPaint.setColor(Color.LTGRAY);

        insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        insidePaint.setStyle(Paint.Style.STROKE);
        insidePaint.setColor(mInColor);
        Log.i(TAG, "mInColor = "+mInColor+"\nmOutColor = "+mOutColor+"\nmInType = "+mInType+"\nmOutType = "+mOutType);
        // Turns the stored style code into stroke width and dash pattern; see mInType for the
        // mapping.
        switch (mInType)
        {
            case 1:
                setInsideDivider(1,1,0);
                break;
            case 2:
                setInsideDivider(2,1,0);
                break;
            case 3:
                setInsideDivider(1,5,5);
                break;
            case 4:
                setInsideDivider(1,2,2);
                break;
        }
        outsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outsidePaint.setStyle(Paint.Style.STROKE);
        outsidePaint.setColor(mOutColor);
        switch (mOutType)
        {
            case 1:
                setOutsideDivider(1,1,0);
                break;
            case 2:
                setOutsideDivider(2,1,0);
                break;
            case 3:
                setOutsideDivider(1,5,5);
                break;
            case 4:
                setOutsideDivider(1,2,2);
                break;
        }

        // Rebuilt from scratch on every draw by drawInsideDivider.
        insidePath = new Path();
    }

    /**
     * Same setup as the styled constructor, but mInType and mOutType stay at 2 and both colours at
     * black, so both borders come out as 2sp solid black lines.
     */
    public ExcelSticker(@NonNull final Context context,int row,int column,ArrayList<ExcelDataBean> list){
        this.context = context;
        this.row = row;
        this.column = column;
        if(list != null)
            strList = list;
        else{
            strList = new ArrayList<>();
            int len = row * column;
            for(int i =0;i<len;i++)strList.add(new ExcelDataBean());
        }

        this.realBounds = new Rect(0,0,getWidth(),getHeight());
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        minTextSizePixels = convertSpToPx(6);//默认最小是6号字体大小
        maxTextSizePixels = convertSpToPx(32);//默认最大是32号字体大小
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(maxTextSizePixels);

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setStrokeWidth(1);
        backPaint.setColor(Color.LTGRAY);

        insidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        insidePaint.setStyle(Paint.Style.STROKE);
        insidePaint.setColor(mInColor);
        Log.i(TAG, "mInColor = "+mInColor+"\nmOutColor = "+mOutColor+"\nmInType = "+mInType+"\nmOutType = "+mOutType);
        switch (mInType)
        {
            case 1:
                setInsideDivider(1,1,0);
                break;
            case 2:
                setInsideDivider(2,1,0);
                break;
            case 3:
                setInsideDivider(1,5,5);
                break;
            case 4:
                setInsideDivider(1,2,2);
                break;
        }
        outsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outsidePaint.setStyle(Paint.Style.STROKE);
        outsidePaint.setColor(mOutColor);
        switch (mOutType)
        {
            case 1:
                setOutsideDivider(1,1,0);
                break;
            case 2:
                setOutsideDivider(2,1,0);
                break;
            case 3:
                setOutsideDivider(1,5,5);
                break;
            case 4:
                setOutsideDivider(1,2,2);
                break;
        }

        insidePath = new Path();
    }

    /**
     * Gives a grid of 3 rows by 4 columns of empty cells.
     */
    public ExcelSticker(@NonNull final Context context) {
        this(context,DEF_ROW,DEF_COLUMN);
    }

    public ExcelSticker(@NonNull final Context context,int row,int column){
        this(context,row,column,null);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);
        canvas.restore();
        /*--叠加Excel表格内容--*/
        canvas.save();
        // The grid is drawn in sticker space so the matrix moves, scales and rotates it; text and
        // selection fills come last, so a selected cell's fill paints over the grid lines beneath
        // it.
        canvas.concat(matrix);
        drawOutsideDivider(canvas);
        drawInsideDivider(canvas);
        drawText(canvas);
        canvas.restore();
    }

    /**
     * Accepts a list only when its size equals row * column and otherwise ignores the call; a null
     * list becomes empty, so it is kept only when row * column is 0.
     */
    public void setData(ArrayList<ExcelDataBean> list){
        if(list == null)
            list = new ArrayList<>();
        if(list.size() != (column * row))return;
        this.strList = list;
    }

    /**
     * Returns the live list, so edits to its beans show on the next draw.
     */
    public ArrayList<ExcelDataBean> getData(){
        return strList;
    }

    public int getRow(){return row;}
    public int getColumn(){return column;}

    /**
     * Takes effect on the next draw, while setmInColor only stores the value that replace passes
     * to a new sticker.
     */
    public void setInsideDividerColor(@ColorInt int color) {
        insidePaint.setColor(color);
    }

    public int getmInLinePosi() {
        return mInLinePosi;
    }

    public void setmInLinePosi(int mInLinePosi) {
        this.mInLinePosi = mInLinePosi;
    }

    public int getmOutLinePosi() {
        return mOutLinePosi;
    }

    public void setmOutLinePosi(int mOutLinePosi) {
        this.mOutLinePosi = mOutLinePosi;
    }

    public int getmInColor() {
        return mInColor;
    }

    public void setmInColor(int mInColor) {
        this.mInColor = mInColor;
    }

    public int getmOutColor() {
        return mOutColor;
    }

    public void setmOutColor(int mOutColor) {
        this.mOutColor = mOutColor;
    }

    /**
     * All three arguments are in sp and converted to pixels; with scaledDensity 2, (1, 5, 5) gives
     * a 2px line with 10px dashes and 10px gaps.
     */
    public void setInsideDivider(int width,int on,int off){
        insidePaint.setStrokeWidth(convertSpToPx(width));
        insidePaint.setPathEffect(new DashPathEffect(
                new float[]{convertSpToPx(on),
                        convertSpToPx(off)}, 0));
    }

    public int getmInType() {
        return mInType;
    }

    public void setmInType(int mInType) {
        this.mInType = mInType;
    }

    public int getmOutType() {
        return mOutType;
    }

    public void setmOutType(int mOutType) {
        this.mOutType = mOutType;
    }

    public void setOutsideDividerColor(@ColorInt int color) {
        outsidePaint.setColor(color);
    }

    /**
     * Same conversion as setInsideDivider, but the width may be fractional.
     */
    public void setOutsideDivider(float width,int on,int off){
        outsidePaint.setStrokeWidth(convertSpToPx(width));
        outsidePaint.setPathEffect(new DashPathEffect(
                new float[]{convertSpToPx(on),
                        convertSpToPx(off)},0));

    }

    public void replace(StickerView stickerView){
        Log.d(TAG, String.format("row=%d column=%d strList.size=%d Sticker==null %s",row,column,
                strList.size(),
                (stickerView.getCurrentSticker() == null))+"");

        // The view's current sticker must be an ExcelSticker; its border types and colours carry
        // over, while row, column and the cell list come from this object.
        ExcelSticker orgSticker = (ExcelSticker) stickerView.getCurrentSticker();
        ExcelSticker newSticker =
                new ExcelSticker(stickerView.getContext(),row,column,strList,orgSticker.getmInType(),orgSticker.getmInColor(),
                        orgSticker.getmOutType(),orgSticker.getmOutColor());
        // The new sticker is a separate object, so the listener has to be copied or taps would
        // stop being reported.
        newSticker.setOnItemClickListener(onItemClickListener);
        stickerView.replace(newSticker);
    }

    /**
     * Appending column empty beans adds a whole row because rows sit at the end of the row-major
     * list; returns the new row count, or MAX_ROW unchanged when full.
     */
    public int addRow(StickerView stickerView){
        if(row >= MAX_ROW)return MAX_ROW;
        for(int i = 0;i<column;i++){
            strList.add(new ExcelDataBean());
        }
        row++;
        replace(stickerView);
        return row;
    }

    /**
     * Keeps at least one row; removing the last column beans drops exactly the last row, e.g. with
     * 3 rows and 4 columns it removes indices 11 down to 8.
     */
    public int deleteRow(StickerView stickerView){
        if(row < 2)return row;
        for(int i =0;i<column;i++){
            strList.remove(strList.size() -1);
        }
        row--;
        replace(stickerView);
        return row;
    }

    /**
     * Columns are interleaved in the flat list, so it is rebuilt with a new empty bean at the end
     * of each row; 2 × 2 [a, b, c, d] becomes [a, b, new, c, d, new].
     */
    public int addColumn(StickerView stickerView){
        if(column >= MAX_COLUMN)return MAX_COLUMN;
        ArrayList<ExcelDataBean> newList = new ArrayList<>();
        for(int i = 0;i<row;i++)
            for(int j = 0;j<column + 1;j++)
                if(j == column)newList.add(new ExcelDataBean());
                else newList.add(strList.get(column*i+j));
        strList = newList;
        column++;
        replace(stickerView);
        return column;
    }

    /**
     * Rebuilds the list without the last bean of each row, keeping at least one column; 2 × 3 [a,
     * b, c, d, e, f] becomes [a, b, d, e].
     */
    public int deleteColumn(StickerView stickerView){
        if(column < 2)return column;

        ArrayList<ExcelDataBean> newList = new ArrayList<>();
        for(int i = 0;i<row;i++)
            for(int j = 0;j<column;j++)
                if(j == column-1)continue;
                else newList.add(strList.get(column*i+j));
        strList = newList;
        column--;
        replace(stickerView);
        return column;
    }

    private void drawText(Canvas canvas){
        // One cell-sized rectangle at the origin; the canvas is translated to each cell instead of
        // moving the rectangle.
        Rect rect = new Rect(0,0,(int)(getWidth() * 1.0f / column),(int)(getHeight() * 1.0f / row));
        for(int i = 0;i<row;i++)
        {
            for(int j = 0;j<column;j++){
                ExcelDataBean dataBean = strList.get(column * i + j);
                if(dataBean.isSelected){
                    canvas.drawRect(rect,backPaint);
                }
                // Empty or null text is drawn as a single space so resizeText still builds a new
                // layout for this cell.
                resizeText(rect,(dataBean.data == null || dataBean.data.isEmpty()) ? " " : dataBean.data);//每次绘制前都要重置字体,否则下一个单元格会乘载上一个单元格的数据
                //Layout的getHeight()是整个布局内容的高度
                int offset = (rect.height() / 2 - staticLayout.getHeight() / 2);
                canvas.translate(0,offset);
                staticLayout.draw(canvas);
                canvas.translate(0,-offset);
                // Moves one cell to the right, so after a row the canvas has moved the full width.
                canvas.translate((getWidth() * 1.0f / column),0);
            }
            // Steps down one row and back to the left edge; draw's save and restore undo all these
            // moves.
            canvas.translate(0,(getHeight() * 1.0f / row));
            canvas.translate(-getWidth(),0);
        }
    }

    private void drawOutsideDivider(Canvas canvas){
        canvas.drawRect(realBounds,outsidePaint);
    }

    /**
     * Draws only the row - 1 horizontal and column - 1 vertical lines; the outer edges come from
     * drawOutsideDivider. With a height of 630 and 3 rows, the lines fall at y = 210 and 420.
     */
    private void drawInsideDivider(Canvas canvas){
        insidePath.reset();
        for(int i = 1;i<row;i++)
        {
            insidePath.moveTo(
                    0,
                    (getHeight() * 1.0f / row) * i);
            insidePath.lineTo(
                    getWidth(),
                    (getHeight() * 1.0f / row) * i);
        }
        for(int i = 1;i<column;i++)
        {
            insidePath.moveTo(
                    (getWidth() * 1.0f / column) * i,
                    0
            );
            insidePath.lineTo(
                    (getWidth() * 1.0f / column) * i,
                    getHeight()
            );
        }
        canvas.drawPath(insidePath,insidePaint);
    }

    @Override
    public int getWidth() {
        // Three quarters of the screen width whatever the column count; a 1080px screen gives
        // 810px, so 4 columns get 202px cell rectangles.
        return (int) (ScreenUtils.getScreenWidth(context) * 3.0f / 4);
    }

    @Override
    public int getHeight() {
        // Grows by one DEF_HEIGHT row for each row, so adding rows makes the sticker taller rather
        // than the cells smaller.
        return ScreenUtils.dip2px(context,DEF_HEIGHT) * row;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * 设置透明度 0 -255
     * @param alpha 0 - 255
     * @return
     */
    @Override
    @NonNull
    public ExcelSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Only the text paint changes; grid lines and selection fills keep their alpha.
        textPaint.setAlpha(alpha);
        return this;
    }


    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    @NonNull
    public ExcelSticker setDrawable(@NonNull Drawable drawable) {
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // A click is a DOWN followed by an UP; the flag is set here and cleared after the
                // UP.
                isItemClicking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_UP:
                if(isItemClicking){
                    float[] point = {event.getX(), event.getY()};
                    Matrix inverse = new Matrix();
                    getMatrix().invert(inverse);
                    inverse.mapPoints(point);
                    float x = point[0];
                    float y = point[1];//getWidth()和getHeight()：sticker变换前的长和宽
                    // The tap is mapped back into the untransformed sticker; with a local y of
                    // 250 and a cell height of 210, the row is 250 / 210 = 1.
                    int row_cur = (int)(y / (getHeight() * 1.0f / row));
                    int col_cur = (int)(x / (getWidth() * 1.0f / column));
                    row_cur = row_cur < 0? row_cur + (row-1):row_cur;
                    col_cur = col_cur < 0? col_cur + (column-1):col_cur;
                    // A tap on the bottom or right edge gives an index equal to row or column;
                    // these two lines pull it back to the last row or column.
                    row_cur = row_cur >= row?row-1:row_cur;
                    col_cur = col_cur >= column?column-1:col_cur;
                    // Index follows the row-major list, e.g. row 1, column 2 with 4 columns gives
                    // 6.
                    if(onItemClickListener != null)
                        onItemClickListener.onItemClick(row_cur,col_cur,column * row_cur + col_cur);
                }
                isItemClicking = false;
                break;
        }
        return true;
    }
    boolean isItemClicking;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    public ExcelSticker setDrawable(@NonNull Drawable drawable, @Nullable Rect realBounds) {
        this.realBounds.set(0, 0, getWidth(), getHeight());;
        return this;
    }

    /**
     * 设置字体
     * @param typeface
     * @return
     */
    @NonNull
    public ExcelSticker setTypeface(@Nullable Typeface typeface) {
        textPaint.setTypeface(typeface);
        return this;
    }
    @NonNull
    public ExcelSticker setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
        return this;
    }

    @NonNull
    public ExcelSticker setTextAlign(@NonNull final Layout.Alignment alignment) {
        // Used only for the final drawn layout; the height trials use ALIGN_NORMAL, which does not
        // change line breaks or height.
        this.alignment = alignment;
        return this;
    }

    @NonNull
    public ExcelSticker setMaxTextSize(@Dimension(unit = Dimension.SP) float size) {
        // Sets where resizeText starts its search; the paint size itself is overwritten when the
        // next cell is laid out.
        textPaint.setTextSize(convertSpToPx(size));
        maxTextSizePixels = textPaint.getTextSize();
        return this;
    }


    @NonNull
    public ExcelSticker setMinTextSize(float minTextSize) {
        // Floor of the search; text still too tall at this size is cut and ellipsized.
        this.minTextSizePixels = convertSpToPx(minTextSize);
        return this;
    }

    @NonNull
    public ExcelSticker setLineSpacing(float add, float mult) {
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
        return this;
    }

    /**
     * 重置文字的大小
     * @param rect
     * @param text
     */
    @NonNull
    public ExcelSticker resizeText(Rect rect, CharSequence text) {
        final int rectHeight = rect.height();
        final int rectWidth = rect.width();

        if (text != null && text.length() > 0 && rectHeight > 0 && rectWidth > 0) {
            float targetTextSize = maxTextSizePixels;
            if (targetTextSize > 0) {
                int layoutHeight = getTextHeightPixels(text, rectWidth, targetTextSize);
                // 减小字号
                while ((layoutHeight > rectHeight) && (targetTextSize > minTextSizePixels)) {
                    targetTextSize = Math.max(targetTextSize - 2, minTextSizePixels);
                    layoutHeight = getTextHeightPixels(text, rectWidth, targetTextSize);
                }
                //最小字号还放不下时，截断最后一行可见文字并显示：…
                if (targetTextSize == minTextSizePixels && layoutHeight > rectHeight) {
                    final TextPaint paint = new TextPaint(textPaint);
                    paint.setTextSize(targetTextSize);
                    final StaticLayout layout = new StaticLayout(text,paint,rectWidth
                            , Layout.Alignment.ALIGN_NORMAL,lineSpacingMultiplier,lineSpacingExtra,false);
                    if(layout.getLineCount() > 0){
                        int lastLine = layout.getLineForVertical(rectHeight) - 1;
                        if(lastLine >= 0){
                            int start = layout.getLineStart(lastLine);
                            int end = layout.getLineEnd(lastLine);
                            float lineWidth =  layout.getLineWidth(lastLine);
                            float ellipseWidth = paint.measureText(mEllipsis);
                            // Drops one character at a time from the end of that line until the
                            // line plus the ellipsis fits the cell width.
                            while (lineWidth + ellipseWidth > rectWidth) {
                                lineWidth = paint.measureText(text.subSequence(start, --end).toString());
                            }
                            // Everything after the cut point is discarded, so later lines are not
                            // drawn.
                            text = text.subSequence(0, end) + mEllipsis;
                        }
                    }
                }
                // getTextHeightPixels also changes this paint, so the chosen size is set
                // explicitly before the drawn layout is built with it.
                textPaint.setTextSize(targetTextSize);

                staticLayout = new StaticLayout(text,textPaint,rect.width()
                        , alignment,lineSpacingMultiplier,lineSpacingExtra,true);
            }
        }

        return this;
    }

    public float getMinTextSizePixels() {
        return minTextSizePixels;
    }

    /**
     * Side effect: leaves textPaint at textSizePixels, which resizeText relies on being reset
     * afterwards.
     */
    protected int getTextHeightPixels(@NonNull CharSequence source, int maxWidth, float textSizePixels) {
        textPaint.setTextSize(textSizePixels);
        StaticLayout staticLayout = new StaticLayout(source, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);

        return staticLayout.getHeight();
    }

    private float convertSpToPx(float sp) {
        // Scales by the user font scale as well as density, e.g. 6sp with scaledDensity 2 gives
        // 12px.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
