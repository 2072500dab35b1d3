/*
 * Drawable that paints a text label centred in its bounds over a white background. The Paint is
 * built once in the constructor with gray fill, antialiasing, centre alignment and a text size
 * from the platform_logo_text_size dimension. Alpha and colour filter calls are accepted but have
 * no effect.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.peldator.R;

public class PlatformLogoDrawable extends Drawable {
	private Paint paint; 
	private String text;//显示的字符串

	public PlatformLogoDrawable(Context context, String text){
		int textSize = context.getResources().getDimensionPixelSize(R.dimen.platform_logo_text_size);
		paint = new Paint();
		paint.setColor(0xff515151);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		this.text = text;
	}
	
	@Override
	public void draw(Canvas canvas) {
		// With null text nothing is drawn, not even the white fill.
		if(text != null){
			int x = getBounds().centerX();
			// Ascent is negative and descent positive, so subtracting their half-sum lowers the
			// baseline to centre the glyphs, e.g. ascent -30 and descent 8 give centerY + 11.
			int y = (int) (getBounds().centerY() -((paint.descent() + paint.ascent()) / 2)) ;
			canvas.drawColor(Color.WHITE);
			canvas.drawText(text, x , y, paint);
		}
	}

	/* (non-Javadoc)
	 * 重写其他抽象方法
	 * @see android.graphics.drawable.Drawable#setAlpha(int)
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#setColorFilter(android.graphics.ColorFilter)
	 */
	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	/* (non-Javadoc)
	 * @see android.graphics.drawable.Drawable#getOpacity()
	 */
	@Override
	public int getOpacity() {
		// 0 is PixelFormat.UNKNOWN.
		return 0;
	}

}
