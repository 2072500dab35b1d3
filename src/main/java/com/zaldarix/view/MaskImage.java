/*
 * Masks a bitmap into a chat-bubble shape before the bitmap is shown. In the constructor the
 * view's content description must match one of two fixed strings, and the match selects the
 * outgoing or incoming bubble drawable. Any other description throws. setImageBitmap sizes the
 * output from the screen width and draws the bubble drawable, then paints the scaled bitmap over
 * it with SRC_IN. It also resizes the view's layout params to match. Touches dim the view while it
 * is pressed.
 */
package com.zaldarix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldarix.util.CommonUtil;
import com.cyvelix.utils.ResourceHelper;

/**
 * An image view that clips its bitmap to a chat bubble shape chosen by its content description.
 */
@SuppressLint("NewApi")
public class MaskImage extends ImageView {
	Bitmap maskBitmap;
	Drawable maskDrawable;
    /**
     * Stays 0 when the description matches neither string, which makes the constructor throw.
     */
    int maskResId= 0;
    RuntimeException initError;
 
	@SuppressLint("NewApi")
	public MaskImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		ResourceHelper.init(context);
		// The content description must be set, for example in XML; if it is null, toString()
		// throws here.
		String description=getContentDescription().toString();
		if(TextUtils.equals("右图",description)){
			maskResId=ResourceHelper.getDrawableId("message_to_text_bg_normal");
		}else if(TextUtils.equals("左图",description)){
			maskResId=ResourceHelper.getDrawableId("message_from_text_bg_nomal");
		}
		if(maskResId==0){
			initError=new IllegalArgumentException("The ContentDescription is required and must refer to a valid image");
		}
		if(initError!=null){
			throw initError;
		}
	}
 
	@Override
	public void setImageBitmap(Bitmap bm) {
		Bitmap output =null;
		if(bm!=null){
			int maxWidth=CommonUtil.getScreenWidth(getContext());
			Rect rect = null;
			int destWidth=bm.getWidth();
			int destHeight=bm.getHeight();
			// Sizing rules: wider than half the screen becomes a square of half the screen width,
			// 101 to 200 px wide is tripled, and 100 px or less is quadrupled. For example, on a
			// 1080 px screen an 80×60 bitmap becomes 320×240 and a 300×200 one stays unchanged.
			if(bm.getWidth()>maxWidth/2){
				destWidth=maxWidth/2;
				destHeight=maxWidth/2;
			}else if(100<bm.getWidth()&&bm.getWidth()<=200){
				destWidth=bm.getWidth()*3;
				destHeight=bm.getHeight()*3;
			}else if(bm.getWidth()<=100){
				destWidth=bm.getWidth()*4;
				destHeight=bm.getHeight()*4;
			}
			rect = new Rect(0, 0, destWidth, destHeight);
			maskDrawable=getResources().getDrawable(maskResId);
			output = Bitmap.createBitmap(destWidth, destHeight,Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			maskDrawable.setBounds(rect);
			// The bubble is drawn first so that SRC_IN can keep bitmap pixels only where the
			// bubble is opaque.
			maskDrawable.draw(canvas);
			Paint paint = new Paint();
			Xfermode nXfermode=new PorterDuffXfermode(
					PorterDuff.Mode.SRC_IN);
			paint.setXfermode(nXfermode);
			paint.setAntiAlias(true);
			bm=CommonUtil.scaleBitmap(bm, destWidth, destHeight);
			canvas.drawBitmap(bm, 0, 0, paint);
			// The view must already have layout params, from a parent or from XML, because their
			// size is overwritten here.
			ViewGroup.LayoutParams params = getLayoutParams();
			params.width = destWidth;
			params.height = destHeight;
			setLayoutParams(params);
		}
		// A null bitmap passes null through, which clears the image.
		super.setImageBitmap(output);
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setAlpha(0.8f);
			break;
		case MotionEvent.ACTION_UP:
			setAlpha(1f);
			break;
		case MotionEvent.ACTION_MOVE:
			setAlpha(0.8f);
			break;
		case MotionEvent.ACTION_CANCEL:
			setAlpha(1f);
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	
}
