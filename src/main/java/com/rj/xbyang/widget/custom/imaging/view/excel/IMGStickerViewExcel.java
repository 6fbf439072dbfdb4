/*
 * Base view for a selectable sticker that can be dragged, scaled, turned and removed. Subclasses
 * supply the content view, which sits centered inside anchor-sized margins. Three anchor images
 * sit at the corners: top-left removes, bottom-right is wired to the adjust helper and top-right
 * to the rotate helper. While hidden, a first down shows the sticker. While shown, drags on the
 * content are taken over and moved by the move helper, and taps are replayed to the content. Show,
 * dismiss, remove, frame and callbacks are passed on to the sticker helper.
 */
package com.rj.xbyang.widget.custom.imaging.view.excel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rj.xbyang.R;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGSticker;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGStickerHelper;
import com.rj.xbyang.widget.custom.imaging.core.sticker.IMGStickerPortrait;
import com.softgarden.baselibrary.utils.ScreenUtil;

public abstract class IMGStickerViewExcel extends RelativeLayout implements IMGSticker, View.OnClickListener {
    private static final String TAG = "IMGStickerView";
    private static final float STROKE_WIDTH = 3;
    private static final int ANCHOR_SIZE = 68;
    private static final int ANCHOR_SIZE_HALF = ANCHOR_SIZE / 2;
    /**
     * Public so the rotate helper can copy the container's rotation into it after each turn.
     */
    public float mRotation;
    private float mScale = 1;
    private IMGStickerHelper<IMGStickerViewExcel> mStickerHelper;
    /**
     * Set by both handle helpers' listeners; while it is true, drags on the content are not
     * intercepted for moving.
     */
    private boolean mIsAdjusting;
    /**
     * Counts the downs that reach onTouchEvent; it is reset to 0 when a down shows the hidden
     * sticker.
     */
    private int mDownShowing = 0;                                   //按下次数计数
    private View      mContentView;
    private ImageView mRemoveView;
    private ImageView mAdjustView;
    private ImageView mRotateView;
    private IMGStickerMoveHelperExcel mMoveHelper;

    private float MAX_SCALE_VALUE = 4.0f;
    private Matrix mMatrix = new Matrix();
    private RectF mFrame = new RectF();
    private Rect mTempFrame = new Rect();
    private Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGStickerViewExcel(Context context) {
        this(context, null);
    }

    public IMGStickerViewExcel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public IMGStickerViewExcel(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        PAINT.setColor(ContextCompat.getColor(getContext(), R.color.image_color_mainColor));
        PAINT.setStyle(Paint.Style.STROKE);
        PAINT.setStrokeWidth(STROKE_WIDTH);
        isCanMove = false;
        onInitialize(context);
    }

    public abstract View onCreateContentView(Context context);

    public void onInitialize(Context context) {
        setBackgroundColor(0);
        mContentView = onCreateContentView(context);
        Log.i("onInitialize", "top = " + mContentView.getTop() + "\nwidth = " + mContentView.getWidth());
        addView(mContentView, getContentLayoutParams());

        mRemoveView = new ImageView(context);
        mRemoveView.setScaleType(ImageView.ScaleType.FIT_XY);
        mRemoveView.setImageResource(R.mipmap.guanbi);
        addView(mRemoveView, getAnchorLayoutParams());
        mRemoveView.setOnClickListener(this);

        mAdjustView = new ImageView(context);
        mAdjustView.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdjustView.setImageResource(R.mipmap.suofang);
        addView(mAdjustView, getAnchorLayoutParams());
        new IMGStickerAdjustHelperExcel(this, mAdjustView, new OnAdjustingListener() {
            @Override
            public void onAdjusting(boolean isAdjusting) {
                mIsAdjusting = isAdjusting;
            }
        });

        mRotateView = new ImageView(context);
        mRotateView.setScaleType(ImageView.ScaleType.FIT_XY);
        mRotateView.setImageResource(R.mipmap.xuanzhuan);
        addView(mRotateView, getAnchorLayoutParams());
        // Not stored here, because the helper installs itself as the handle's touch listener.
        new IMGStickerRotateHelperExcel(this, mRotateView, new OnAdjustingListener() {
            @Override
            public void onAdjusting(boolean isAdjusting) {
                mIsAdjusting = isAdjusting;
            }
        });
        mStickerHelper = new IMGStickerHelper<IMGStickerViewExcel>(this);
        mMoveHelper = new IMGStickerMoveHelperExcel(IMGStickerViewExcel.this, getContext());
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void setScale(float scale) {
        mScale = scale;
        mContentView.setScaleX(mScale);
        mContentView.setScaleY(mScale);
        // Rebuilds the frame around the current center from the content's measured size plus its
        // margins, scales it about that center and lays the view out there. Example: center (500,
        // 400), content 200 by 100 and margins of 68 give half sizes 168 and 118; scale 2 then
        // gives left 164, top 164, right 836, bottom 636.
        int x = (getLeft() + getRight()) >> 1;
        int y = (getTop() + getBottom()) >> 1;
        mFrame.set(x, y, x, y);
        LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
        int halfWidth = (mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin) >> 1;
        int halfHeight = (mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin) >> 1;
        mFrame.inset(-halfWidth, -halfHeight);
        mMatrix.setScale(mScale, mScale, mFrame.centerX(), mFrame.centerY());
        mMatrix.mapRect(mFrame);
        mFrame.round(mTempFrame);
        layout(mTempFrame.left, mTempFrame.top, mTempFrame.right, mTempFrame.bottom);
    }

    @Override
    public void addScale(float factor) {
        // The factor multiplies the current scale, so applying 1.5 twice to scale 1 gives 2.25.
        setScale(getScale() * factor);
    }

    private LayoutParams getContentLayoutParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Margins equal to the anchor size leave room at every edge for the corner images.
        lp.setMargins(ANCHOR_SIZE, ANCHOR_SIZE, ANCHOR_SIZE, ANCHOR_SIZE);
        return lp;
    }

    private LayoutParams getAnchorLayoutParams() {
        return new LayoutParams(ANCHOR_SIZE, ANCHOR_SIZE);
    }

    public void draw(Canvas canvas) {
        if (isShowing()) {
            // The border is inset by half an anchor times the scale, so at scale 1 it runs 34
            // pixels in, through the anchors' centers. It is drawn before super.draw, so the
            // children paint over it.
            float offset = ANCHOR_SIZE_HALF * mScale;
            canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, PAINT);
            Log.i("onDraw", "width() = " + getWidth() + "\nheight() = " + getHeight());
        }
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("onMeasure", "child.getMeasuredWidth() = " + getChildAt(0).getMeasuredWidth() + "\nchild.getMeasuredHeight() = " + getChildAt(0).getMeasuredHeight());
        Log.i("onMeasure", "getMeasuredWidth() = " + MeasureSpec.getSize(widthMeasureSpec) + "\ngetMeasuredHeight() = " + MeasureSpec.getSize(heightMeasureSpec));
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Takes the parent-space bounds; setScale later overwrites this frame.
        mFrame.set(left, top, right, bottom);
        if (getChildCount() == 0) {
            return;
        }
        // Anchors are placed in local coordinates, with width right minus left: remove at
        // top-left, rotate at top-right, adjust at bottom-right.
        mRemoveView.layout(0, 0, mRemoveView.getMeasuredWidth(), mRemoveView.getMeasuredHeight());
        mAdjustView.layout(right - left - mAdjustView.getMeasuredWidth(), (bottom - top - mAdjustView.getMeasuredHeight()), right - left, (bottom - top));
        mRotateView.layout(right - left - mRotateView.getMeasuredWidth(), 0, right - left, mRotateView.getMeasuredHeight());
        int xCenter = (right - left) >> 1;
        int yCenter = (bottom - top) >> 1;
        int Widthmidden = mContentView.getMeasuredWidth() >> 1;
        int Heightmidden = mContentView.getMeasuredHeight() >> 1;
        // The content is centered on its measured size, which leaves equal space on each side for
        // the anchors.
        mContentView.layout(xCenter - (Widthmidden),            //left
                            (yCenter - Heightmidden),           //top
                            xCenter + Widthmidden,              //right
                            yCenter + Heightmidden);            //bottom
        Log.i("onLayout", "Width = " + Widthmidden +
              "\nHeight = " + Heightmidden +
              "\nright = " + right +
              "\nleft = "+left + "" +
              "\nbottom = " + bottom +
              "\ntop = "+top +
              "\n(right - left) = "+(right - left) +
              "\n(bottom - top) = "+(bottom - top));

        // Runs only on the first layout. The center X becomes half the screen width and the center
        // Y becomes this view's top plus half its height, cut to a whole number. After that, only
        // the move helper and the setters change these fields.
        if(isGetCenterXY == false){
            isGetCenterXY = true;
            //居中
            mCenterX = ScreenUtil.getScreenWidth(getContext()) / 2.0F;
            mCenterY = (int) (getY() + getHeight() / 2.0F);
            LogUtils.i("初始中心点", "mCenterX = " + mCenterX + "\nmCenterY = " + mCenterY);
        }
    }

    public float mCenterX;
    public void setmCenterX(float mCenterX){
        this.mCenterX = mCenterX;
    }

    public float mCenterY;
    public void setmCenterY(float mCenterY){
        this.mCenterY = mCenterY;
    }

    /**
     * Makes the first-layout center set-up run just once.
     */
    boolean isGetCenterXY = false;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Hides every child, anchors and content alike, while the sticker is not showing.
        return isShowing() && super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Copy of the last down on the content, kept because the framework reuses the original event.
     * It is recycled before being replaced and after being replayed.
     */
    MotionEvent mDownEvent;
    boolean isMove;
    float startX, startY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Intercepting here sends the rest of the gesture, this down included, to onTouchEvent,
        // where the down raises mDownShowing from 0 to 1.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !isShowing()) {
            Log.i("isShowing", "isShowing = " + isShowing());
            mDownShowing = 0;
            show();
            /** 防止点击第一下以后跳到下一个控件 */
            return true;
        }
        // Raw screen coordinates are used because isTouchPointInView compares against the
        // content's position on screen.
        if (isTouchPointInView(mContentView, ev.getRawX(), ev.getRawY())) {
            LogUtils.i("isTouchPointInView", "mContentView");
            /**
             * 显示时如果单击 向动画可点击View 分发事件
             * 因为当前View仅显示但不可操作，即使将 show() 交给点击View处理，也会造成选中效果延迟
             */
            if (isShowing() && ev.getAction() == MotionEvent.ACTION_DOWN) {
                startX = ev.getX();//获取触碰点X
                startY = ev.getY();
                isMove = false;
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                }
                mDownEvent = MotionEvent.obtain(ev);
            }
            if(!mIsAdjusting){
                if (isShowing() && ev.getAction() == MotionEvent.ACTION_MOVE) {
                    // A move of 5 pixels or more on either axis from the stored down counts as a
                    // drag and is taken over for moving, except while a handle is being adjusted.
                    if (Math.abs(ev.getX() - startX) >= 5 || Math.abs(ev.getY() - startY) >= 5) {
                        isMove = true;
                        return true;
                    }
                }
            }
            // Release without movement replays the stored down and then the release to the
            // content, so a tap reaches it.
            if (isShowing() && ev.getAction() == MotionEvent.ACTION_UP) {
                if (!isMove) {
                    if (mDownEvent != null) {
                        mContentView.onTouchEvent(mDownEvent);
                        mContentView.onTouchEvent(ev);
                        mDownEvent.recycle();
                        mDownEvent = null;
                    }
                }
            }
        }
        // Otherwise the layout intercepts only while showing and only when its default rule also
        // agrees.
        return isShowing() && super.onInterceptTouchEvent(ev);
    }

    /**
     * Inclusive on every edge. The box is the view's screen position plus its measured width and
     * height.
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
            && x <= right) {
            return true;
        }
        return false;
    }

    boolean isCanMove = false;

    public boolean isCanMove() {
        return isCanMove;
    }

    public void setCanMove(boolean canMove){
        isCanMove = canMove;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps the view three levels up from taking the gesture while the sticker is touched.
        getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        // The move helper sees every event first; its result is combined with the layout's own
        // handling at the end.
        boolean handled = mMoveHelper.onTouch(this, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.i("isShowing", "down___");
                mDownShowing++;
                break;
            case MotionEvent.ACTION_UP:
                Log.i("isShowing", "up___");
                //多次按下后抬起视为点击内容
                if (mDownShowing > 1) {
                    // Example: the down that showed the sticker leaves the count at 1, so that
                    // gesture's up is not a tap. A later down that reaches here makes it 2, and
                    // its up calls onContentTap and skips super.
                    onContentTap();
                    return true;
                }
                break;
        }
        handled |= super.onTouchEvent(event);
        return handled;
    }

    /**
     * Empty hook for subclasses, called on an up after more than one counted down.
     */
    public void onContentTap() {
    }

    @Override
    public void onClick(View v) {
        // Only the remove anchor is given this listener.
        if (v == mRemoveView) {
            onRemove();
        }
    }

    public void onRemove() {
        mStickerHelper.remove();
    }

    @Override
    public boolean show() {
        return mStickerHelper.show();
    }

    @Override
    public boolean remove() {
        return mStickerHelper.remove();
    }

    @Override
    public boolean dismiss() {
        return mStickerHelper.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mStickerHelper.isShowing();
    }

    @Override
    public RectF getFrame() {
        return mStickerHelper.getFrame();
    }

    @Override
    public void onSticker(Canvas canvas) {
        // Draws only the content, at its offset inside this view, without frame or anchors; the
        // translation is left on the caller's canvas.
        canvas.translate(mContentView.getX(), mContentView.getY());
        mContentView.draw(canvas);
    }

    @Override
    public void registerCallback(IMGStickerPortrait.Callback callback) {
        mStickerHelper.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(IMGStickerPortrait.Callback callback) {
        mStickerHelper.unregisterCallback(callback);
    }
}
