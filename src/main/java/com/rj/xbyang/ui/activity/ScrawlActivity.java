/*
 * Drives a drawing screen where the user picks one of six pens, one of five stroke widths and an
 * eraser, then draws on graffitiview with undo and redo. Three fields hold the shared selection:
 * penPosi is the pen slot, width is the level from 1 to 5, and isEraserMode is the eraser toggle.
 * handlePenClick and handleCircleClick update the highlights and push these values into
 * graffitiview, and every width change also calls itemClick to set drawView's brush or stamp
 * images for the current pen. drawView gets a background sized to mSrcImage once that view has
 * been measured. The toolbar's confirm image renders graffitiview into a bitmap, posts it on the
 * event bus and closes the screen.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.widget.GraffitiView;
import com.rj.xbyang.widget.bubbleseekbar.BubbleSeekBar;
import com.rj.xbyang.widget.scrawl.BitmapUtil;
import com.rj.xbyang.widget.scrawl.DrawAttribute;
import com.rj.xbyang.widget.scrawl.DrawingBoardView2;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScrawlActivity extends ToolbarActivity {


    /**
     * Six pen buttons: handlePenClick gives the one matching the chosen slot the selected
     * background and every other one the unselected background.
     */
    @BindView(R.id.pen_1)
    AppCompatImageView pen_1;
    @BindView(R.id.pen_2)
    AppCompatImageView pen_2;
    @BindView(R.id.pen_3)
    AppCompatImageView pen_3;
    @BindView(R.id.pen_4)
    AppCompatImageView pen_4;
    @BindView(R.id.pen_5)
    AppCompatImageView pen_5;
    @BindView(R.id.pen_6)
    AppCompatImageView pen_6;
    /**
     * Width indicator dots: only their backgrounds change to show the chosen level, while the
     * rlCircle views below take the clicks.
     */
    @BindView(R.id.circle_1)
    View circle_1;
    @BindView(R.id.circle_2)
    View circle_2;
    @BindView(R.id.circle_3)
    View circle_3;
    @BindView(R.id.circle_4)
    View circle_4;
    @BindView(R.id.circle_5)
    View circle_5;
    @BindView(R.id.rlCircle_1)
    RelativeLayout rlCircle_1;
    @BindView(R.id.rlCircle_2)
    RelativeLayout rlCircle_2;
    @BindView(R.id.rlCircle_3)
    RelativeLayout rlCircle_3;
    @BindView(R.id.rlCircle_4)
    RelativeLayout rlCircle_4;
    @BindView(R.id.rlCircle_5)
    RelativeLayout rlCircle_5;
    /**
     * ivBack and ivNext trigger graffitiview undo and redo, and ivEraser toggles eraser mode, with
     * its image showing the current state.
     */
    @BindView(R.id.ivBack)
    CircleImageView ivBack;
    @BindView(R.id.ivNext)
    CircleImageView ivNext;
    @BindView(R.id.ivEraser)
    CircleImageView ivEraser;
    /**
     * Receives the brush or stamp setup from itemClick and the resized background bitmap from
     * initialize.
     */
    @BindView(R.id.drawView)
    DrawingBoardView2 drawView;
    /**
     * Its path list decides whether confirm has anything to export, and its rendering becomes the
     * exported bitmap.
     */
    @BindView(R.id.graffitiview)
    GraffitiView graffitiview;
    @BindView(R.id.mSrcImage)
    ImageView mSrcImage;

    /**
     * Second way to choose the width: its stops are turned into circle clicks in initialize.
     */
    @BindView(R.id.mSeekBar)
    BubbleSeekBar mSeekBar;
    private Bitmap srcBitmap;

    /**
     * Width level from 1 to 5, passed unchanged to graffitiview.resetPaintWidth; it starts at 1,
     * the same level initialize selects.
     */
    private int width = 1;

    /**
     * Opens the screen with no extras; the drawing comes back through the event bus rather than as
     * an activity result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ScrawlActivity.class));
    }

    @Override
    protected void initialize() {
        // Pen 1 is chosen before width 1 because handlePenClick sets penPosi to 1 and, with eraser
        // mode off, black paint; the itemClick(penPosi) call inside handleCircleClick then
        // installs pen 1's water brush on drawView.
        handlePenClick(1);
        handleCircleClick(1);
        graffitiview.resetPaintColor(Color.BLACK);

        //选择笔 、画笔
        Bitmap mBrush = BitmapFactory.decodeResource(getResources(), R.mipmap.crayon1);
        drawView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_WATER, mBrush, 0xffe6d38e);

        editBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.back_white);
        // The task is delayed 200 ms so mSrcImage has had time to be laid out, because getWidth
        // and getHeight return 0 before layout; the measured size is then handed to
        // BitmapUtil.setImgSize along with back_white.
        mSrcImage.postDelayed(() -> {
            imageWidth = mSrcImage.getWidth();
            imageHeight = mSrcImage.getHeight();

            int bmpWidth = editBitmap.getWidth();
            int bmpHeight = editBitmap.getHeight();
            LogUtils.i("postDelayed", "imageWidth = " + imageWidth + "\nimageHeight = " + imageHeight + "\nbmpWidth = " + bmpWidth + "\nbmpHeight = " + bmpHeight);
            drawView.setBackgroundBitmap(BitmapUtil.setImgSize(editBitmap, imageWidth, imageHeight));

        }, 200);


        mSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                LogUtils.i("mSeekBar", "getProgressOnActionUp = " + progress);
            }

            // Only the exact values 0, 25, 50, 75 and 100 change anything: for example, 75 becomes
            // handleCircleClick(4), which gives width 4 and paintWidth 1.9, while any other value
            // leaves the selection unchanged.
            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                LogUtils.i("mSeekBar", "getProgressOnFinally = " + progress);
                // Seek bar stops map to the five width circles
                switch (progress) {
                    case 0:
                        handleCircleClick(1);
                        break;
                    case 25:
                        handleCircleClick(2);
                        break;
                    case 50:
                        handleCircleClick(3);
                        break;
                    case 75:
                        handleCircleClick(4);
                        break;
                    case 100:
                        handleCircleClick(5);
                        break;
                }
            }
        });
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // Adds the confirm image, which runs rightClick, and a bottom divider in the viewLine
        // colour.
        return builder
                .addRightImage(R.mipmap.yes, view -> rightClick())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    /**
     * Exports only when graffitiview holds at least one drawn path; otherwise it shows a short
     * toast and the screen stays open. The bitmap is ARGB_8888 at graffitiview's current size, and
     * the view paints itself into it through the canvas. It is posted under SCRAWL_BITMAP before
     * finish runs.
     */
    private void rightClick() {
        if (graffitiview.getDrawPathList().size() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(graffitiview.getWidth(), graffitiview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            graffitiview.draw(canvas);

            EventBusUtils.post(MEventBus.SCRAWL_BITMAP, bitmap);
            finish();
        } else
            ToastUtil.s("内容为空");
    }


    @OnClick({R.id.pen_1, R.id.pen_2, R.id.pen_3, R.id.pen_4, R.id.pen_5, R.id.pen_6,
            R.id.rlCircle_1, R.id.rlCircle_2, R.id.rlCircle_3, R.id.rlCircle_4, R.id.rlCircle_5,
            R.id.ivBack, R.id.ivNext, R.id.ivEraser})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pen_1:
                handlePenClick(1);
                break;
            case R.id.pen_2:
                handlePenClick(2);
                break;
            case R.id.pen_3:
                handlePenClick(3);
                break;
            case R.id.pen_4:
                handlePenClick(4);
                break;
            case R.id.pen_5:
                handlePenClick(5);
                break;
            case R.id.pen_6:
                handlePenClick(6);
                break;

            case R.id.rlCircle_1:
                handleCircleClick(1);
                break;

            case R.id.rlCircle_2:
                handleCircleClick(2);
                break;

            case R.id.rlCircle_3:
                handleCircleClick(3);
                break;

            case R.id.rlCircle_4:
                handleCircleClick(4);
                break;

            case R.id.rlCircle_5:
                handleCircleClick(5);
                break;

            case R.id.ivBack:
                graffitiview.undo();
                break;

            case R.id.ivNext:
                graffitiview.reundo();
                break;

            case R.id.ivEraser:
                // The toggle happens before handlePenClick(0) so that call sees the new state.
                // Slot 0 matches no pen, so every pen highlight is cleared and penPosi becomes 0;
                // a later width change then makes itemClick install the eraser brush on drawView.
                isEraserMode = !isEraserMode;
                handlePenClick(0);
                break;

        }
    }

    /**
     * Flipped only by the eraser button, so choosing a pen while it is true keeps graffitiview in
     * eraser mode and only moves the pen highlight.
     */
    private boolean isEraserMode;

    /**
     * The parameter is the level from 1 to 5 and shadows the field of the same name. A value
     * outside that range highlights no circle and leaves paintWidth unchanged, but it is still
     * stored and sent to graffitiview.
     */
    private void handleCircleClick(int width) {
        circle_1.setBackgroundResource(width == 1 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_2.setBackgroundResource(width == 2 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_3.setBackgroundResource(width == 3 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_4.setBackgroundResource(width == 4 ? R.drawable.shape_select : R.drawable.shape_no_select);
        circle_5.setBackgroundResource(width == 5 ? R.drawable.shape_select : R.drawable.shape_no_select);

        // The factor grows by 0.3 per level: level 4 gives 1.0 + 3 × 0.3 = 1.9, and level 5 gives
        // 2.2.
        switch (width) {

            case 1:
                paintWidth = 1f;
                break;

            case 2:
                paintWidth = 1.3f;
                break;

            case 3:
                paintWidth = 1.6f;
                break;

            case 4:
                paintWidth = 1.9f;
                break;

            case 5:
                paintWidth = 2.2f;
                break;
        }


        this.width = width;
        // graffitiview receives the integer level, not paintWidth.
        graffitiview.resetPaintWidth(this.width);
        // Re-applies the current pen's drawView setup, so every width change also resets
        // drawView's brush or stamps; when penPosi is 0 this is the eraser brush.
        itemClick(penPosi);
    }

    /**
     * Current pen slot: 1 to 6 for the pens and 0 after the eraser button is pressed.
     */
    int penPosi = 1;
    /**
     * Background source decoded in initialize and read by the delayed sizing task.
     */
    private Bitmap editBitmap;
    private int imageWidth;
    private int imageHeight;
    /**
     * Factor set for each width level by handleCircleClick, starting at the value for level 1.
     */
    private float paintWidth = 1f;

    /**
     * Sets only graffitiview and the highlights and does not call itemClick, so drawView follows a
     * new pen only after the next width change.
     */
    private void handlePenClick(int position) {
        penPosi = position;
        pen_1.setBackgroundResource(position == 1 ? R.drawable.shape_select_pen : R.drawable.shape_unselect_pen);
        pen_2.setBackgroundResource(position == 2 ? R.drawable.shape_select_pen : R.drawable.shape_unselect_pen);
        pen_3.setBackgroundResource(position == 3 ? R.drawable.shape_select_pen : R.drawable.shape_unselect_pen);
        pen_4.setBackgroundResource(position == 4 ? R.drawable.shape_select_pen : R.drawable.shape_unselect_pen);
        pen_5.setBackgroundResource(position == 5 ? R.drawable.shape_select_pen : R.drawable.shape_unselect_pen);
        pen_6.setBackgroundResource(position == 6 ? R.drawable.shape_select_pen : R.drawable.shape_unselect_pen);

        // In eraser mode graffitiview switches to erasing and the icon shows scrawl_2; otherwise
        // the stored width and black paint are applied again and the icon shows scrawl_1.
        if (isEraserMode) {
            ImageUtil.loadImage(ivEraser, R.mipmap.scrawl_2);
            graffitiview.eraser();
        } else {
            ImageUtil.loadImage(ivEraser, R.mipmap.scrawl_1);
            graffitiview.resetPaintWidth(this.width);
            graffitiview.resetPaintColor(Color.BLACK);
        }
    }

    /**
     * Maps a pen slot to drawView's drawing mode. Slot 0 is the eraser brush, slots 1 and 2 are
     * bitmap brushes, and slots 3 to 6 are stamp sets. Each call decodes the resource bitmaps
     * again.
     */
    private void itemClick(int id) {
        // Slot 0 returns early, so the switch below never sees it.
        if (id == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.eraser);
            drawView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_ERASER, bitmap, 0);
            return;
        }

        Bitmap mBrush;
        int[] mstamp;
        switch (id) {
            case 1:
                mBrush = BitmapFactory.decodeResource(getResources(), R.mipmap.crayon1);
                drawView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_WATER, mBrush, 0xffe6d38e);
                break;
            case 2:
                mBrush = BitmapFactory.decodeResource(getResources(), R.mipmap.green_paint2);
                drawView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_CRAYON, mBrush, 0x000000000000);
                break;
            case 3:
                // Stamp pens pass an array of resource ids, one entry per variant image, instead
                // of decoded bitmaps.
                mstamp = new int[]{
                        R.mipmap.mark_black1,
                        R.mipmap.mark_black2,
                        R.mipmap.mark_black3
                };

                drawView.setStampBitmaps(DrawAttribute.DrawStatus.PEN_STAMP, mstamp, 0x000000000000);
                break;

            case 5:
                mstamp = new int[]{
                        R.mipmap.mark_love11,
                        R.mipmap.mark_love12,
                        R.mipmap.mark_love13,
                        R.mipmap.mark_love14
                };

                drawView.setStampBitmaps(DrawAttribute.DrawStatus.PEN_STAMP, mstamp, 0x000000000000);
                break;
            case 6:
                mstamp = new int[]{
                        R.mipmap.mark_wen2,
                        R.mipmap.mark_wen1,
                        R.mipmap.mark_wen3,
                        R.mipmap.mark_wen4
                };

                drawView.setStampBitmaps(DrawAttribute.DrawStatus.PEN_STAMP, mstamp, 0x000000000000);
                break;

            // Slot 4 shares its branch with any unknown slot, so an out-of-range id still ends
            // with the love1 to love4 stamps.
            case 4:
            default:
                mstamp = new int[]{
                        R.mipmap.mark_love1,
                        R.mipmap.mark_love2,
                        R.mipmap.mark_love3,
                        R.mipmap.mark_love4
                };
                drawView.setStampBitmaps(DrawAttribute.DrawStatus.PEN_STAMP, mstamp, 0x000000000000);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that ScrawlActivity_ViewBinding requires, or binding
        // fails.
        return R.layout.activity_scrawl;
    }

}
