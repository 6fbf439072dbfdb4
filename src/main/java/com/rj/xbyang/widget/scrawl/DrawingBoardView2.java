/*
 * Runs a finger-painting surface: setBackgroundBitmap sizes a transparent paint layer to the
 * background, setBrushBitmap or setStampBitmaps builds tinted and scaled brush images for the
 * inner listener, and each touch is passed to a GestureDetector whose callbacks draw those images
 * onto paintCanvas. The order matters: the background must be set and a brush prepared before the
 * first touch, because the callbacks draw straight into paintCanvas with the prepared bitmaps.
 * onDraw shows only the paint layer, and getDrawBitmap merges it over the background. The drawing
 * mode held in mDrawStatus is read again on every touch-down to choose between brush and stamp
 * drawing.
 */
package com.rj.xbyang.widget.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** 
 * 
 * 涂鸦板（自定义View）
 * 
 *
 */
public class DrawingBoardView2 extends View {
	ImageView imageView;
	/**
	 * 是否已经画过
	 */
	boolean isDraw;
     /**
     * 画笔的颜色
     */
    private int mBrushColor;
	/**
	 * 画笔的类型
	 */
	private DrawAttribute.DrawStatus mDrawStatus;
	View overView;
	
	
	private Bitmap backgroundBitmap = null; //背景图
	private Bitmap paintBitmap = null; //画板，画出来的东西在这个bitmap上面
	private Canvas paintCanvas = null; //画布，利用bitmap生成canvas
	private GestureDetector brushGestureDetector = null; //手势检测器
	private BrushGestureListener brushGestureListener = null; //手势监听器
	
	/**
	 * 画笔的伸缩比例
	 */
	private float mPaintScale = 1f;
	
	private Context context;
	/**
	 * The listener is a member inner class, so it reads and writes this view's mDrawStatus,
	 * paintCanvas and isDraw directly.
	 */
	public DrawingBoardView2(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context=context;
		
		//创建手势识别器
		brushGestureListener = new BrushGestureListener();
		brushGestureDetector = new GestureDetector(context, brushGestureListener);
	
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Only the paint layer is drawn here; the background joins it only in getDrawBitmap.
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);

		//将paintBitmap画上去
		if (paintBitmap!=null && !paintBitmap.isRecycled() ) canvas.drawBitmap(paintBitmap, 0, 0, null);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//返回true表明事件被处理
		brushGestureDetector.onTouchEvent(event);
		
		// The detector has already drawn into paintBitmap, so a redraw is requested after every
		// event to show it; returning true consumes ACTION_DOWN, which Android requires before it
		// sends the rest of the gesture.
		this.postInvalidate();
		return true;
	}
	
	/**
	 * 设置初始背景图
	 * @param backgroundBitmap 背景图
	 */
	public void setBackgroundBitmap(Bitmap backgroundBitmap) {
		this.backgroundBitmap = backgroundBitmap;
		// A new transparent layer matches the background pixel for pixel, so calling this again
		// discards all strokes; touch coordinates are used unscaled as bitmap coordinates.
		this.paintBitmap = Bitmap.createBitmap(this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888); //绑定到paintBitmap
		this.paintCanvas = new Canvas(paintBitmap);
		
	}
	
    /**
     * 设置画笔类型
     * 
     * @param drawStatus
     */
	public void setDrawStatus(DrawAttribute.DrawStatus drawStatus) {
		// Changes only the mode; the brush bitmaps stay as they were last built.
		this.mDrawStatus = drawStatus;
	}
	
    /**
     * 设置画笔颜色
     * 
     * @param color
     */
	public void setPaintColor(int color) {
		mBrushColor = color;
	}

	/**
	 * 设置画笔
	 * @param drawStatus 画笔类型
	 * @param bitmap 画笔
	 * @param color 画笔颜色
	 */
	public void setBrushBitmap(DrawAttribute.DrawStatus drawStatus, Bitmap bitmap,int color) {
		this.mDrawStatus = drawStatus;
		this.mBrushColor = color;
		
		Bitmap b = null;
		// Pixel step between dabs in onScroll; for example a 40 px crayon brush steps 20 px, water
		// steps 1, and the big pen keeps 2; all are taken from the unscaled width.
		int brushDistance = 2;
		Paint p = null;
		
		switch (mDrawStatus) {
		case PEN_WATER:
			// casualStroke recycles the passed bitmap, so the caller must not use it after this
			// call.
			b = casualStroke(bitmap,mBrushColor);
			brushDistance = 1;
			break;
		case PEN_CRAYON:
			brushDistance = bitmap.getWidth() / 2;
			b = casualStroke(bitmap,mBrushColor);
			break;
		case PEN_COLOR_BIG:
			b = casualStroke(bitmap,mBrushColor);
			break;
		case PEN_ERASER:
			p = new Paint();  
	         p.setFilterBitmap(true);  
	         // DST_OUT removes paint-layer pixels where the brush is opaque, so the background
	         // shows through in getDrawBitmap.
	         p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); 
			brushDistance = bitmap.getWidth() / 4;  
			
			// The eraser image is scaled but not tinted or recycled.
			b = scaleBitmap(bitmap, mPaintScale);
			break;

		default:
			brushDistance = 0;
			break;
		}
		// A null paint makes pen dabs draw with default source-over blending.
		brushGestureListener.setBrush(b, brushDistance, p);  
	}
	
	public void setStampBitmaps(DrawAttribute.DrawStatus paintStatus,int[] brushResId,int color) {  
        // Each resource is tinted and scaled separately; the listener later picks one at random
        // per stamp.
        Bitmap[] brushBitmaps = new Bitmap[brushResId.length];  
        for (int i = 0; i < brushResId.length; ++i)  
            brushBitmaps[i] = casualStroke(brushResId[i],color);  
        //装载手势识别器  
        brushGestureListener.setStampBrush(brushBitmaps);  
        mDrawStatus = paintStatus;  
    }  
	
 
	public boolean isDraw(){
		
		return isDraw;
	}
    /*
     * 伸缩位图
     * @parame bitmap 原始位图
     * @parame scale 伸缩比例
     * @return 返回一个伸缩后的新bitmap
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {  
        Matrix matrix = new Matrix();  
        matrix.setScale(scale, scale);  
        // Builds a new scaled bitmap without filtering; scale 0.5 on an 80x80 brush gives 40x40.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);  
    } 
    

    
    /**
     * 伸缩笔刷比例
     * @param scale 伸缩比例
     */
    public void setPaintScale(float scale) {  
        mPaintScale = scale;  
    } 
    
    /*
     * 将图片png转为指定颜色，原图会被回收
     * @parame mBrush 图片
     * brushColor 颜色，0表示保留原色
     * @return 修改后的图片
     */
    private Bitmap casualStroke(Bitmap mBrush, int brushColor){
    	Bitmap newBitmap;
    	//创建bitmap,画布
    	Bitmap bitmap = mBrush.copy(Bitmap.Config.ARGB_8888, true);
    	// Works on a mutable ARGB_8888 copy because the source may be immutable.
    	Canvas canvas = new Canvas();
    	canvas.setBitmap(bitmap);
    	
    	
        // Zero keeps the image's colours; any other colour replaces them while keeping the brush's
        // alpha.
        if(brushColor == 0) {
        	//如果颜色 是0 选择本来颜色
        	 Paint backPaint = new Paint(); 
             backPaint.setFilterBitmap(true); 
        	canvas.drawBitmap(mBrush, 0, 0, backPaint); 
        	mBrush.recycle();
        	//按比例伸缩笔刷
        	newBitmap = scaleBitmap(bitmap, mPaintScale); 
        }else {
        	//改变颜色
        	Paint p = new Paint();
        	p.setColor(brushColor);  
    		// Fills the whole copy with the colour, covering the original pixels.
    		canvas.drawPaint(p);
        	Paint backPaint = new Paint(); 
             backPaint.setFilterBitmap(true);
             //DST_IN模式：按笔刷图像的透明度保留底色
    		backPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); 
        	canvas.drawBitmap(mBrush, 0, 0, backPaint);
        	// The caller's bitmap is recycled here after its last use.
        	mBrush.recycle();
        	 newBitmap = scaleBitmap(bitmap, mPaintScale);  
		}
        return newBitmap;  
    } 
    
    
    
    /*
     * 将图片png转为指定颜色
     * @parame resourceId 图片id
     * brushColor 颜色
     * @return 修改后的图片
     */
    private Bitmap casualStroke(int resourceId, int brushColor) {
        //获取drawable需要的位图  
        Bitmap mBrush = ((BitmapDrawable) getResources().getDrawable(resourceId)).getBitmap();  
        //笔刷位图的可修改副本  
        Bitmap bitmap = mBrush.copy(Bitmap.Config.ARGB_8888, true);//载入笔刷资源  
        // Unlike the Bitmap overload, the image is drawn over the fill with default blending, so
        // where the image is transparent the fill colour remains, and the resource bitmap is not
        // recycled.
        Canvas canvas = new Canvas();  
        canvas.setBitmap(bitmap);   
        //载入颜色  
        Paint p = new Paint();  
        p.setColor(brushColor);  
        //绘制位图  
        canvas.drawPaint(p); 
        //在颜色上面绘制笔刷图像  
        Paint backPaint = new Paint();  
        backPaint.setFilterBitmap(true);  
        canvas.drawBitmap(mBrush, 0, 0, backPaint);  
        return scaleBitmap(bitmap, mPaintScale);  
    }  
	
	  class BrushGestureListener extends GestureDetector.SimpleOnGestureListener{
	        /**
	         * Holds the brush state that setBrush and setStampBrush set and the gesture callbacks
	         * read.
	         */
	        private Bitmap brushBitmap = null;//被渲染的笔刷位图  
	        private Paint brushPaint = null;//辅助以渲染的画笔  
	        private int brushDistance;// 笔刷间距  
	        // lastX，lastY记录戳点图画的最后一次绘制位置  
	        private float lastX, lastY;//lastX和lastY作用为在画印章时，指定印章与印章间隙  
	        private int halfBrushBitmapWidth;//记录笔刷宽度的一半值  
	        private int brushBitmapWidth;//笔刷位图宽度  
	        //印章相关  
	        private Bitmap[] stampBrushBitmaps = null;//随机印章组  
	        private boolean isStamp = false;//是否是印章模式  
	          
	        /** 
	         * 构造函数 
	         */  
	        public BrushGestureListener(){  
	            isStamp = false;  
	        }  
	          
	        /** 
	         * 设置画笔 
	         * @param brushBitmap 画笔图片 
	         * @param brushDistance 画笔间隙 
	         * @param paintBrush 
	         */  
	        public void setBrush(Bitmap brushBitmap, int brushDistance, Paint paintBrush){  
	            this.brushBitmap = brushBitmap;  
	            this.brushDistance = brushDistance;  
	            // Half the width is subtracted on both axes, so dabs are centred on the touch
	            // point only for square brushes.
	            halfBrushBitmapWidth = brushBitmap.getWidth() / 2;//初始化笔刷半宽  
	            brushBitmapWidth = brushBitmap.getWidth();//初始化笔刷宽度  
	            brushPaint = paintBrush;  
	        }  
	          
	        /** 
	         * 设置印章 
	         */  
	        public void setStampBrush(Bitmap[] stampBitmaps){  
	            stampBrushBitmaps = stampBitmaps;  
	            // Only the first stamp's width is used to position and space every stamp.
	            halfBrushBitmapWidth = stampBitmaps[0].getWidth() / 2;  
	            brushBitmapWidth = stampBitmaps[0].getWidth();  
	        }  

        /*
         * 按下事件时回调
         * @param  MotionEvent e
         * @return 是否事件被消耗
         */
	        @Override  
	        public boolean onDown(MotionEvent e) {  
	        	// Set even when the stamp spacing check ends up drawing nothing.
	        	isDraw = true;
	            switch (mDrawStatus) {  
	            case PEN_WATER:
	        	case PEN_CRAYON:  
	        	case PEN_COLOR_BIG:
	        	case PEN_ERASER:  
	                isStamp = false;  
	                break;  
	            case PEN_STAMP:  
	                isStamp = true;  
	                break;  
	            default:  
	                isStamp = false;  
	                break;  
	            }  
	            // Stamps go through the spacing check; other modes draw one dab centred on the
	            // touch point.
	            if(isStamp){  
	            	paintSingleStamp(e.getX(), e.getY());  //印章做渲染
	            }else{
	            	//在画板上画一笔
	            	paintCanvas.drawBitmap(brushBitmap, e.getX() - halfBrushBitmapWidth, e.getY() - halfBrushBitmapWidth, brushPaint);  
	            }
	            return true;  
	        }  
	        
	        /*
	         * 拖动事件时回调
	         * @param  MotionEvent e1 按下的事件
	         * @parma MotionEvent e2 移动到的事件
	         * @param float distanceX 分方向距离
	         * @param float distanceY 分方向距离
	         * @return 是否事件被消耗
	         */
	        @Override  
	        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {  
	            // distanceX and distanceY are the previous position minus the current one, so dabs
	            // start at the current point and step back along the last segment.
	            if(isStamp){  
	                paintSingleStamp(e2.getX(), e2.getY());  
	            }else{  
	                //通过手指触摸的范围来确定屏幕多个点，然后针对这些点绘图  
	                float endX = e2.getX();  
	                float endY = e2.getY();  
	                //计算移动坐标与上一次移动坐标的单位向量和笔刷间距的乘积差值，来确定下一笔刷位置，尽量保证笔刷的均匀性  
	                float offsetX = 0, offsetY = 0;  
	                float dir = (float) Math.sqrt(distanceX*distanceX + distanceY*distanceY);  
	                float xDir = (float) (distanceX / dir);  
	                float yDir = (float) (distanceY / dir);  
	                //当偏移量不超过本次移动距离时，循环  
	                while (Math.abs(offsetX) <= Math.abs(distanceX) && Math.abs(offsetY) <= Math.abs(distanceY)) {  
	                    offsetX += brushDistance * xDir;  
	                    offsetY += brushDistance * yDir;  
	                    /* 
	                     * 每刷一次随机旋转笔刷角度 
	                     */  
	                    paintCanvas.save();  
	                    // Each dab is turned by a random angle about its own centre; save and
	                    // restore keep that rotation from reaching the next dab.
	                    paintCanvas.rotate((float) (10000 * Math.random()), endX + offsetX, endY + offsetY);  
	                    paintCanvas.drawBitmap(brushBitmap, endX + offsetX - halfBrushBitmapWidth, endY + offsetY - halfBrushBitmapWidth, brushPaint);  
	                    paintCanvas.restore();  
	                }  
	            }  
	            return true;  
	        }  
	        
	        /** 
	         * 戳点绘制方法 
	         */  
	        private void paintSingleStamp(float x, float y) {  
	            // Draws only after moving more than one brush width on either axis; with width 60
	            // and last stamp at (100,100), a point at (150,130) is skipped and one at
	            // (170,100) is drawn.
	            if (Math.abs(lastX - x) > brushBitmapWidth || Math.abs(lastY - y) > brushBitmapWidth) {  
	                lastX = x;  
	                lastY = y;  
	                //根据不同点划过时绘制不同的印章图片来实现多个印章组的绘制  
	                double random=Math.random();  
	                double v=1.0f/stampBrushBitmaps.length;  
	                // With three stamps v*10 is 3, so random digits 0-9 divided by 3 give 0 to 3,
	                // and min caps 3 at index 2: indexes 0 and 1 get 30% each and index 2 gets
	                // 40%.
	                int rp=(int) (random*10) / (int) (v*10);  
	                int preIndex=Math.min(stampBrushBitmaps.length-1, rp);  
	                //绘制印章图片  
	                paintCanvas.drawBitmap(stampBrushBitmaps[preIndex], x - halfBrushBitmapWidth, y - halfBrushBitmapWidth,null);  
	            }  
	        } 

	   }
	  
	  
//----------------------保存相关
		/*
		 * 合成背景图和画板
		 */
		public Bitmap getDrawBitmap() {
			// Needs setBackgroundBitmap first; the result is a new bitmap with the background
			// underneath and the paint layer on top at the same origin.
			Bitmap bitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(backgroundBitmap, 0, 0, null);
			canvas.drawBitmap(paintBitmap, 0, 0, null);
			canvas.save();
		    return bitmap;

		}
		
}
