/*
 * Keeps an ordered list of stickers and draws them over the FrameLayout's children, later entries
 * on top. Touches drive a small state machine held in mode. Each gesture copies the sticker's
 * matrix at its start into downMatrix and rebuilds the matrix from that copy on every move, so
 * rounding errors do not pile up. handlingSticker is the selection shared by drawing, touch
 * handling, the layer methods and replace. Icon events call back into rotateSticker, zoomSticker
 * or removeCurrentSticker, which use midPoint, oldDistance and oldRotation captured on the down.
 * After additions and gestures, fitHeight may enlarge a fixed layout height.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Page of stickers. Draws every sticker with its matrix, the selected one with a border and the
 * corner icons. A touch selects the top sticker under the finger and drags it, two fingers scale
 * and rotate it, the icons run their events. A selected sticker gets the touches first
 * (Sticker.onTouchEvent). The view grows downwards (fixed layout height only) to hold its
 * stickers.
 */
public class StickerView extends FrameLayout {
    /**
     * Gesture states. ICON means a corner icon was pressed, and that icon receives the move and up
     * events.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;

    /**
     * Drawing order and hit-test order: index 0 is at the bottom and the last entry is on top.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Matrix at the start of the gesture. Each move rebuilds from it plus the total change since
     * the down.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Pivot for scaling and rotation: the midpoint between the two fingers in a pinch, or the
     * sticker centre in icon gestures.
     */
    private final PointF midPoint = new PointF();
    private final int touchSlop;
    private final float iconRadius;
    /**
     * Margin in px (10dp) that separates stickers placed below one another and that fitHeight adds
     * under the lowest sticker.
     */
    private final int gap;

    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * When locked, touches go to FrameLayout handling and no border or icons are drawn.
     */
    private boolean locked;
    private boolean constrained;
    /**
     * passToSticker: the touch began on the sticker that was already selected, so that sticker
     * receives the events. consumedBySticker: the sticker claimed a move, so no drag-finished or
     * click callback follows. moved: the finger passed touch slop or a pinch began, so the up does
     * not count as a click.
     */
    private boolean passToSticker;
    private boolean consumedBySticker;
    private boolean moved;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float oldDistance;
    private float oldRotation;
    /**
     * Used for double-tap detection: the last clicked sticker and the event time of that click.
     */
    private Sticker lastClickSticker;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Distance in px a finger must travel before a down turns into a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Icons are drawn at a 12dp radius but hit-tested at 1.5 times that radius in findIcon.
        iconRadius = ScreenUtils.dip2px(context, 12);
        gap = ScreenUtils.dip2px(context, 10);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtils.dip2px(context, 1));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers sit over any child views.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            // Corners in BitmapStickerIcon position order: left top, right top, left bottom, right bottom.
            float[] p = handlingSticker.getMappedBoundPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                // Position 0..3 times 2 gives the index of the corner's x; for example,
                // LEFT_BOTTOM 2 reads p[4] and p[5].
                int i = icon.getPosition() * 2;
                icon.draw(canvas, p[i], p[i + 1], iconRadius);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // Switches to a pinch only from a drag on a sticker, and only when exactly two
                // fingers are down. A third finger, or a second finger in ICON mode, is ignored.
                if (handlingSticker != null && mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM_WITH_TWO_FINGER;
                    moved = true;
                    downMatrix.set(handlingSticker.getMatrix());
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    // The distance and angle between the first two pointers become the baseline;
                    // onTouchMove divides by the distance and subtracts the angle.
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch. mode becomes NONE, so the remaining finger
                // does not resume dragging.
                if (mode == ZOOM_WITH_TWO_FINGER) {
                    mode = NONE;
                    fitHeight();
                    if (onStickerOperationListener != null && handlingSticker != null) {
                        onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture leaves the sticker where the last move put it and fires no
                // callback.
                mode = NONE;
                currentIcon = null;
                break;
        }
        // Returning true keeps the rest of the gesture coming here. The exception is a down on
        // empty area, where onTouchDown returns false.
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        downX = x;
        downY = y;
        moved = false;
        passToSticker = false;
        consumedBySticker = false;
        // Icons can only be hit while a sticker is selected, which matches dispatchDraw drawing
        // them only then.
        currentIcon = handlingSticker == null ? null : findIcon(x, y);
        if (currentIcon != null) {
            mode = ICON;
            // Icon gestures pivot on the sticker centre. The finger's distance and angle from the
            // centre become the baseline for zoomSticker and rotateSticker.
            downMatrix.set(handlingSticker.getMatrix());
            PointF center = handlingSticker.getMappedCenterPoint();
            midPoint.set(center.x, center.y);
            oldDistance = distance(center.x, center.y, x, y);
            oldRotation = rotation(center.x, center.y, x, y);
            currentIcon.onActionDown(this, event);
        } else {
            Sticker touched = findSticker(x, y);
            if (touched == null) {
                mode = NONE;
                // A tap on empty space deselects. Returning false means the rest of this gesture
                // is not delivered here.
                handlingSticker = null;
                invalidate();
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerEmptyAreaClicked();
                }
                return false;
            }
            // Only an already selected sticker gets the touches itself; the first tap selects.
            passToSticker = touched == handlingSticker;
            handlingSticker = touched;
            mode = DRAG;
            downMatrix.set(touched.getMatrix());
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(touched);
            }
            if (passToSticker) {
                // The down is passed on only when the sticker was already selected before this
                // touch.
                touched.onTouchEvent(event);
            }
        }
        if (getParent() != null) {
            // Keeps a scrolling parent from taking the gesture once a sticker or icon is pressed.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        invalidate();
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mode == ICON && currentIcon != null) {
            currentIcon.onActionMove(this, event);
        } else if (mode == DRAG && handlingSticker != null) {
            // When the selected sticker returns true for a move, it handles that move itself and
            // is not dragged.
            if (passToSticker && handlingSticker.onTouchEvent(event)) {
                consumedBySticker = true;
            } else if (moved || distance(downX, downY, x, y) >= touchSlop) {
                moved = true;
                Matrix matrix = new Matrix(downMatrix);
                // Applies the total offset since the down to downMatrix, instead of adding up the
                // small steps between moves.
                matrix.postTranslate(x - downX, y - downY);
                handlingSticker.setMatrix(matrix);
                if (constrained) {
                    // constrain shifts the matrix that setMatrix just stored, pulling the
                    // sticker's centre back inside the view.
                    constrain(handlingSticker);
                }
            }
        } else if (mode == ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() >= 2 && oldDistance > 0) {
            // Scale is the current finger spread over the spread at the start of the pinch; for
            // example, 300px now over 150px doubles the size about midPoint.
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            Matrix matrix = new Matrix(downMatrix);
            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
            // Rotation is the change in angle of the line between the fingers, applied about the
            // same fixed midpoint.
            matrix.postRotate(rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation,
                    midPoint.x, midPoint.y);
            handlingSticker.setMatrix(matrix);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == ICON && currentIcon != null) {
            currentIcon.onActionUp(this, event);
        } else if (mode == DRAG && handlingSticker != null) {
            Sticker sticker = handlingSticker;
            // The up reaches the sticker only for a tap on an already selected sticker; drags do
            // not forward it.
            if (passToSticker && !moved) {
                sticker.onTouchEvent(event);
            }
            if (!consumedBySticker && onStickerOperationListener != null) {
                if (moved) {
                    onStickerOperationListener.onStickerDragFinished(sticker);
                } else {
                    onStickerOperationListener.onStickerClicked(sticker);
                    // A second click on the same sticker within the double-tap timeout fires a
                    // double tap after the click. Clearing lastClickSticker keeps a third quick
                    // click from counting as another double tap.
                    if (sticker == lastClickSticker
                            && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastClickSticker = null;
                        onStickerOperationListener.onStickerDoubleTapped(sticker);
                    } else {
                        lastClickSticker = sticker;
                        lastClickTime = event.getEventTime();
                    }
                }
            }
        }
        mode = NONE;
        currentIcon = null;
        // The height is refit after every up, whether or not anything moved.
        fitHeight();
        invalidate();
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        for (BitmapStickerIcon icon : icons) {
            // Icons are checked in list order, so where icons overlap the first one in the list
            // wins.
            if (icon.isHit(x, y, iconRadius * 1.5f)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the end, so the sticker drawn on top wins where stickers overlap.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Keeps the sticker's centre inside the view. */
    private void constrain(Sticker sticker) {
        PointF c = sticker.getMappedCenterPoint();
        // Shift that brings the mapped centre back to the nearest edge. For example, a centre x of
        // -30 gives dx 30, a centre x of width+20 gives -20, and a centre inside gives 0.
        float dx = c.x < 0 ? -c.x : c.x > getWidth() ? getWidth() - c.x : 0;
        float dy = c.y < 0 ? -c.y : c.y > getHeight() ? getHeight() - c.y : 0;
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /** Grows a fixed layout height so the lowest sticker fits, with a small margin. */
    private void fitHeight() {
        float bottom = 0;
        for (Sticker sticker : stickers) {
            bottom = Math.max(bottom, sticker.getMappedBottom());
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // For example, a lowest bottom of 812.7 with a gap of 30 truncates to 812 and needs 842.
        int need = (int) bottom + gap;
        // Only a fixed height (lp.height >= 0) is grown. MATCH_PARENT and WRAP_CONTENT are
        // negative and left alone, and the height never shrinks here.
        if (lp != null && lp.height >= 0 && need > lp.height) {
            lp.height = need;
            setLayoutParams(lp);
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle in degrees of the line from the first point to the second, between -180 and 180.
        // Because y grows downward, a clockwise turn is positive.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    /** Rotation icon: turns the current sticker about its centre with the finger. */
    public void rotateSticker(MotionEvent event) {
        if (handlingSticker == null) return;
        // Uses downMatrix, midPoint and oldRotation as set by onTouchDown in ICON mode for this
        // gesture. Called outside such a gesture, it uses whatever values they last held.
        Matrix matrix = new Matrix(downMatrix);
        matrix.postRotate(rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation,
                midPoint.x, midPoint.y);
        handlingSticker.setMatrix(matrix);
        invalidate();
    }

    /** Zoom icon: scales the current sticker about its centre by the finger's distance to it. */
    public void zoomSticker(MotionEvent event) {
        if (handlingSticker == null || oldDistance <= 0) return;
        // Scale is the finger's distance from the centre over its distance at the down; for
        // example, 120 over 60 doubles the size.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        Matrix matrix = new Matrix(downMatrix);
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(matrix);
        invalidate();
    }

    /**
     * With placeBelow the sticker is centred under the lowest sticker (shrunk to the view width if
     * wider) and becomes the current one; otherwise it keeps the matrix it has (drafts).
     */
    public StickerView addSticker(@NonNull Sticker sticker, boolean placeBelow) {
        if (placeBelow) {
            // Before the first layout getWidth is 0, so the screen width is used instead.
            int width = getWidth() > 0 ? getWidth() : ScreenUtils.getScreenWidth(getContext());
            float top = gap;
            for (Sticker s : stickers) {
                // top ends up at gap below the lowest mapped point of any existing sticker, or at
                // gap when the list is empty.
                top = Math.max(top, s.getMappedBottom() + gap);
            }
            // The sticker is only ever shrunk. For example, a 1440px sticker in a 1080px view gets
            // 0.75, and a narrower one keeps 1.
            float scale = sticker.getWidth() > width ? width * 1f / sticker.getWidth() : 1f;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Centres the scaled width horizontally; with 0.75 the sticker is 1080 wide and its x
            // is 0.
            matrix.postTranslate((width - sticker.getWidth() * scale) / 2, top);
            sticker.setMatrix(matrix);
            handlingSticker = sticker;
        }
        // Added last, so the new sticker draws on top and is hit first.
        stickers.add(sticker);
        fitHeight();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Puts the sticker in place of the current one, at the same matrix. */
    public boolean replace(@Nullable Sticker sticker) {
        // indexOf returns -1 when nothing is selected, so replace returns false then.
        int index = stickers.indexOf(handlingSticker);
        if (sticker == null || index < 0) {
            return false;
        }
        // Sticker.setMatrix copies the values, so the two stickers do not share a Matrix object.
        sticker.setMatrix(handlingSticker.getMatrix());
        stickers.set(index, sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        // remove returns false when the selection is not in the list, and then nothing changes.
        if (sticker == null || !stickers.remove(sticker)) {
            return false;
        }
        handlingSticker = null;
        // release runs after the sticker leaves the list and before the listener is told.
        sticker.release();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    /** 上移一层 */
    public void moveUpLayer() {
        int index = stickers.indexOf(handlingSticker);
        if (index >= 0 && index < stickers.size() - 1) {
            // Swapping with the next index raises the sticker one step in drawing and hit order;
            // it does nothing at the top.
            Collections.swap(stickers, index, index + 1);
            invalidate();
        }
    }

    /** 下移一层 */
    public void moveDownLayer() {
        int index = stickers.indexOf(handlingSticker);
        if (index > 0) {
            // Swapping with the previous index lowers the sticker one step; it does nothing at the
            // bottom.
            Collections.swap(stickers, index, index - 1);
            invalidate();
        }
    }

    /** Deselects: no sticker is current and no border or icons are drawn (before a capture). */
    public void clearAllSticker() {
        // Only deselects; the stickers stay in the list.
        handlingSticker = null;
        invalidate();
    }

    /** The view as drawn now, background included. */
    public Bitmap createBitmap() {
        // Width and height are at least 1, because Bitmap.createBitmap rejects zero sizes, as
        // happens before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        // draw also runs dispatchDraw, so the border and icons appear in the image unless the
        // sticker was deselected first.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public List<Sticker> getStickers() {
        // Returns the live list, so changing it changes what is drawn and hit-tested.
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        this.icons.clear();
        // Copies the entries, so later changes to the caller's list do not affect the view.
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        // Only drag moves are constrained; pinch and icon gestures are not.
        this.constrained = constrained;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerEmptyAreaClicked();
    }
}
