/*
 * Abstract ImageView that draws its drawable stretched to the view bounds and then keeps only the
 * parts covered by the mask bitmap that the subclass returns from createMask. onDraw paints the
 * drawable into an offscreen layer and draws the mask over it with DST_IN, so the drawable keeps
 * only the mask's alpha. Restoring the layer then blends the result onto the canvas.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 实现bitmap的mask功能
 * 
 * bitmap : 原图
 * mask bitmap : 透明图
 * 
 * createMask是生成一张透明图
 * 
 */
public abstract class MaskedImage extends ImageView {

    /**
     * DST_IN scales the destination pixels by the source alpha, so the transparent areas of the
     * mask remove the image there.
     */
    static final private Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap maskBitmap;
    private Paint maskPaint;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called on the first draw and again whenever the cached mask has been recycled. The mask is
     * drawn unscaled at 0,0, so its size decides which area of the view is kept.
     */
    public abstract Bitmap createMask();

    @Override
    protected void onDraw(Canvas canvas) {
        //原图
        Drawable drawable = getDrawable();
        //原图不为空
        if (null != drawable) {
            try {
                //创建画笔
                if (null == maskPaint) {
                    // The paint is built once and reused; bitmap filtering is turned off when the
                    // mask is drawn.
                    maskPaint = new Paint();
                    maskPaint.setFilterBitmap(false);
                    maskPaint.setXfermode(dstInXfermode);
                }
                //在新图层上绘制，restore时合成回原画布
                int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                        | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                //设置原图的大小
                drawable.setBounds(0, 0, getWidth(), getHeight());
                //将原图画入
                drawable.draw(canvas);
                //创建透明图
                if (null == maskBitmap || maskBitmap.isRecycled()) {
                    // The mask is cached across draws and rebuilt only after it has been recycled.
                    maskBitmap = createMask();
                }
                //按照画笔的mode来draw透明图
                canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
                //将图像填入原图
                canvas.restoreToCount(sc);
            } catch (Exception e) {
            }
        }
    }

}
