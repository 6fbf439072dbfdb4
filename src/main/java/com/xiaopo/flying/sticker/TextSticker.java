/*
 * Lays the text out with a StaticLayout and keeps two rects: realBounds, the sticker's size as
 * read by getWidth and getHeight, and textRect, where the layout sits inside it. resizeText
 * rebuilds the paint size and style, the layout and both rects. The text, size, style and bubble
 * setters only store values, and the new layout and bounds appear on the next resizeText call.
 * draw paints the optional bubble over realBounds, then the text centred vertically in textRect,
 * all through the sticker matrix.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text sticker, optionally on a bubble drawable. Without a bubble the sticker is as big as its
 * text (at most three quarters of the screen wide); with one it takes the bubble's size and the
 * text shrinks until it fits inside. Call resizeText() after changing text or style.
 */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect realBounds = new Rect();
    private final Rect textRect = new Rect();
    private Drawable drawable;//气泡背景，可为空
    private StaticLayout staticLayout;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float mTextSize = 20;//sp
    private int mDrawableInt;
    private int typefaceInt;
    private boolean mIsBold;
    private boolean mIsItalic;
    private boolean mIsUnderLine;

    public TextSticker(@NonNull Context context) {
        this.context = context;
        // Builds a layout once so that draw and getWidth work before any setter runs. Empty text
        // still gets a width of a quarter of the text size plus padding.
        resizeText();
    }

    /**
     * Lays the text out again with the current size and style and updates the sticker bounds.
     */
    @NonNull
    public TextSticker resizeText() {
        // scaledDensity makes mTextSize an sp value that follows the user's font scale; for
        // example, 20sp at 3.0 is 60px. Each call starts again from this size, so an earlier
        // shrink is not carried over.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(mTextSize * density);
        textPaint.setFakeBoldText(mIsBold);
        // A negative skew slants the glyphs to the right, as italic type does.
        textPaint.setTextSkewX(mIsItalic ? -0.25f : 0);
        textPaint.setUnderlineText(mIsUnderLine);
        int maxWidth = ScreenUtils.getScreenWidth(context) * 3 / 4;
        if (drawable == null) {
            int pad = ScreenUtils.dip2px(context, 6);
            // Adds a quarter of the text size to the measured width, for example 15px at 60px
            // text. The width is then clamped to 1..maxWidth, and longer text wraps within
            // maxWidth.
            int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint) + textPaint.getTextSize() / 4);
            width = Math.max(1, Math.min(width, maxWidth));
            staticLayout = new StaticLayout(text, textPaint, width, alignment, 1.0f, 0, false);
            // Leaves 6dp of padding on every side of the text.
            textRect.set(pad, pad, pad + width, pad + staticLayout.getHeight());
            realBounds.set(0, 0, width + pad * 2, staticLayout.getHeight() + pad * 2);
        } else {
            // A drawable with no intrinsic size is treated as maxWidth wide and half maxWidth
            // high.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : maxWidth;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : maxWidth / 2;
            realBounds.set(0, 0, w, h);
            // Insets the text area by an eighth of the width on each side and a sixth of the
            // height at top and bottom; for example, a 400x300 bubble gives 50,50,350,250.
            textRect.set(w / 8, h / 6, w - w / 8, h - h / 6);
            float min = 6 * density;
            staticLayout = new StaticLayout(text, textPaint, textRect.width(), alignment, 1.0f, 0, false);
            // 缩小字号直到文字放得进气泡
            while (staticLayout.getHeight() > textRect.height() && textPaint.getTextSize() > min) {
                textPaint.setTextSize(Math.max(textPaint.getTextSize() - 2, min));
                staticLayout = new StaticLayout(text, textPaint, textRect.width(), alignment, 1.0f, 0, false);
            }
        }
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        // Centres the layout vertically in textRect; for example, a layout 100 high in a 200 high
        // rect starts 50 below textRect.top.
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return realBounds.width();
    }

    @Override
    public int getHeight() {
        return realBounds.height();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        // Only stores the bubble; size and text area follow on the next resizeText.
        this.drawable = drawable;
        return this;
    }

    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Changes the paint's alpha and keeps its RGB. A later setTextColor replaces the alpha
        // with that of the new colour.
        textPaint.setAlpha(alpha);
        if (drawable != null) drawable.setAlpha(alpha);
        return this;
    }

    public String getText() {
        return text;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        // null is stored as empty text, so the layout is never built from null.
        this.text = text == null ? "" : text;
        return this;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
        return this;
    }

    @NonNull
    public TextSticker setTextAlign(@NonNull Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    /** Size in sp. */
    @NonNull
    public TextSticker setMaxTextSize(float size) {
        // This is the starting size; inside a bubble, resizeText may draw the text smaller.
        this.mTextSize = size;
        return this;
    }

    public float getmTextSize() {
        return mTextSize;
    }

    /** typefaceInt is the font's position in the font list (0 = default), kept for drafts. */
    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface, int typefaceInt) {
        textPaint.setTypeface(typeface);
        this.typefaceInt = typefaceInt;
        return this;
    }

    public int getTypefaceInt() {
        return typefaceInt;
    }

    public void setDrawableInt(int drawableInt) {
        // Only stored for callers; neither resizeText nor draw reads it.
        this.mDrawableInt = drawableInt;
    }

    public int getmDrawableInt() {
        return mDrawableInt;
    }

    public void setBold(boolean bold) {
        // Only stored; resizeText applies it to the paint.
        this.mIsBold = bold;
    }

    public boolean ismIsBold() {
        return mIsBold;
    }

    public void setItalic(boolean italic) {
        this.mIsItalic = italic;
    }

    public boolean ismIsItalic() {
        return mIsItalic;
    }

    public void setUnderLine(boolean underLine) {
        this.mIsUnderLine = underLine;
    }

    public boolean ismIsUnderLine() {
        return mIsUnderLine;
    }
}
