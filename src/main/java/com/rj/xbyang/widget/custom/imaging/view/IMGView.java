package com.rj.xbyang.widget.custom.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.bean.IMGBean;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.widget.custom.imaging.HandleTextBean;
import com.rj.xbyang.widget.custom.imaging.core.IMGImage;
import com.rj.xbyang.widget.custom.imaging.core.IMGText;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGSticker;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGStickerPortrait;
import com.rj.xbyang.widget.custom.imaging.view.excel.IMGStickerViewExcel;
import com.softgarden.baselibrary.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The page: a background image with stickers (text, image, picture, table) as children. The
 * shown sticker draws itself with its frame and anchors; every dismissed sticker is drawn here,
 * content only, so the page as drawn (e.g. captured after getmImage().stickAll()) is the finished
 * picture. A new sticker is centred horizontally and shown; a tap on empty page dismisses the
 * shown one. The page grows downwards with its stickers. Selecting a sticker posts SHOW_LAYER_ICON,
 * leaving none selected posts HIDE_LAYER_ICON.
 */
public class IMGView extends FrameLayout implements IMGStickerPortrait.Callback {

    /** Room for the anchors around a sticker's content (IMGStickerViewExcel's margins). */
    private static final int ANCHORS = 68 * 2;

    private IMGImage mImage = new IMGImage();
    private Bitmap mBitmap;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public IMGImage getmImage() {
        return mImage;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Drops the background image, so the background of the view behind the page shows.
     */
    public void setmImage() {
        setImageBitmap(null);
    }

    /**
     * The stickers, bottom to top.
     */
    public List<IMGSticker> getAllStickerViews() {
        List<IMGSticker> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IMGSticker) {
                list.add((IMGSticker) getChildAt(i));
            }
        }
        return list;
    }

    public void addStickerText(int width, int height, int backRes, IMGText text, HandleTextBean bean) {
        IMGStickerTextView view = new IMGStickerTextView(getContext());
        view.setBackInt(backRes);
        view.setText(text);
        view.handlerText(bean);
        addSticker(view, width + ANCHORS, height + ANCHORS);
    }

    public void addStickerImage(Bitmap bitmap, int width, int height) {
        IMGStickerImageView view = new IMGStickerImageView(getContext());
        view.setImageBitmap(bitmap);
        addSticker(view, width + ANCHORS, height + ANCHORS);
    }

    public void addStickerImage(int res, int width, int height) {
        IMGStickerImageView view = new IMGStickerImageView(getContext());
        view.setImageInt(res);
        addSticker(view, width + ANCHORS, height + ANCHORS);
    }

    public void addStickerPicture(Bitmap bitmap, int width, int height) {
        IMGStickerPictureView view = new IMGStickerPictureView(getContext());
        view.setImageBitmap(bitmap);
        addSticker(view, width + ANCHORS, height + ANCHORS);
    }

    /**
     * A 3 x 3 table as wide as given (anchors included).
     */
    public void addStickerTable(int width) {
        IMGStickerExcelView view = new IMGStickerExcelView(getContext());
        addSticker(view, width, ANCHORS);
        view.changeHeight();
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.topMargin = Math.max(0, (getHeight() - lp.height) / 2);
    }

    public void addStickerDraftText(IMGBean bean) {
        IMGStickerTextView view = new IMGStickerTextView(getContext());
        view.setBackInt(bean.getBackInt());
        view.setText(new IMGText(bean.getContent(), ContextCompat.getColor(getContext(), R.color.titleColor)));
        view.setmTypeFace(bean.getmTypeFace());
        view.setmTextSize((int) bean.getSize());
        view.setmTextAlign(bean.getAlign());
        view.setBold(bean.isBold());
        view.setItalic(bean.isItalics());
        view.setUnderLine(bean.isUnderLine());
        view.handlerText(null);
        addDraftSticker(view, bean);
    }

    public void addStickerDraftImage(IMGBean bean) {
        IMGStickerImageView view = new IMGStickerImageView(getContext());
        if (bean.getOtherBitmap() != null) {
            view.setImageBitmap(BitmapUtil.stringtoBitmap(bean.getOtherBitmap()));
        } else {
            view.setImageInt(bean.getImageInt());
        }
        addDraftSticker(view, bean);
    }

    /**
     * The saved picture already has its filter applied; border, lightness and contrast are put
     * back on top.
     */
    public void addStickerDraftPicture(Context context, IMGBean bean) {
        IMGStickerPictureView view = new IMGStickerPictureView(getContext());
        view.setImageBitmap(BitmapUtil.stringtoBitmap(bean.getPicBitmap()));
        view.changeBorder(context, bean.getBorder());
        view.changeLAndC(bean.getLight(), bean.getContrast());
        addDraftSticker(view, bean);
    }

    /**
     * Puts the sticker back at its saved size, centre and rotation. The centre fields are set
     * after the first layout, which would otherwise take them from the screen.
     */
    private void addDraftSticker(IMGStickerViewExcel view, IMGBean bean) {
        view.mRotation = bean.getRotation();
        view.setRotation(bean.getRotation());
        view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                view.setmCenterX(bean.getCenterX());
                view.setmCenterY(bean.getCenterY());
            }
        });
        LayoutParams lp = new LayoutParams(bean.getWidth(), bean.getHeight(), Gravity.LEFT | Gravity.TOP);
        lp.leftMargin = Math.round(bean.getCenterX() - bean.getWidth() / 2f);
        lp.topMargin = Math.round(bean.getCenterY() - bean.getHeight() / 2f);
        addSticker(view, lp);
    }

    private void addSticker(IMGStickerViewExcel view, int width, int height) {
        LayoutParams lp = new LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
        lp.leftMargin = (getWidth() - width) / 2;
        lp.topMargin = Math.max(0, (getHeight() - height) / 2);
        addSticker(view, lp);
    }

    private void addSticker(IMGStickerViewExcel view, LayoutParams lp) {
        view.registerCallback(this);
        addView(view, lp);
        view.show();
    }

    /**
     * The page grows downwards to hold its lowest sticker.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int bottom = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMGSticker) {
                float scale = Math.max(1f, ((IMGSticker) child).getScale());
                float center = ((LayoutParams) child.getLayoutParams()).topMargin + child.getTranslationY()
                        + child.getMeasuredHeight() / 2f;
                bottom = Math.max(bottom, (int) (center + child.getMeasuredHeight() * scale / 2f));
            }
        }
        setMeasuredDimension(getMeasuredWidth(), bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A sticker may have been moved or scaled: measure the page again.
            requestLayout();
        }
        return handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A scaled sticker's frame is larger than its layout params; lay it out at its scale again.
        for (IMGSticker sticker : getAllStickerViews()) {
            if (sticker.getScale() != 1f) {
                sticker.setScale(sticker.getScale());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child instanceof IMGSticker && !((IMGSticker) child).isShowing() && child.getVisibility() == VISIBLE
                && ((ViewGroup) child).getChildCount() > 0) {
            // The sticker's transform, then its content's scale about the content's pivot.
            View content = ((ViewGroup) child).getChildAt(0);
            int save = canvas.save();
            canvas.translate(child.getLeft(), child.getTop());
            canvas.concat(child.getMatrix());
            canvas.scale(content.getScaleX(), content.getScaleY(),
                    content.getX() + content.getPivotX(), content.getY() + content.getPivotY());
            ((IMGSticker) child).onSticker(canvas);
            canvas.restoreToCount(save);
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the page itself (no sticker took it) dismisses the shown sticker.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mImage.stickAll();
        }
        return true;
    }

    @Override
    public void onShowing(IMGSticker sticker) {
        mImage.moveToForeground(sticker);
        invalidate();
        EventBusUtils.post(MEventBus.SHOW_LAYER_ICON, null);
    }

    @Override
    public void onDismiss(IMGSticker sticker) {
        mImage.onDismiss(sticker);
        invalidate();
        if (mImage.getmForeSticker() == null) {
            EventBusUtils.post(MEventBus.HIDE_LAYER_ICON, null);
        }
    }

    @Override
    public boolean onRemove(IMGSticker sticker) {
        boolean wasFore = mImage.getmForeSticker() == sticker;
        mImage.onDismiss(sticker);
        sticker.unregisterCallback(this);
        removeView((View) sticker);
        if (wasFore) {
            EventBusUtils.post(MEventBus.HIDE_LAYER_ICON, null);
        }
        return true;
    }
}
