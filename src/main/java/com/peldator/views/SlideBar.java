/*
 * Draws a vertical A to Z index and reports which letter a finger is over. The view height is
 * split into 26 equal bands. onDraw centers each letter horizontally in its band and colors the
 * chosen one differently, while dispatchTouchEvent maps the touch y to a band index. When that
 * index changes to a valid band, it notifies the listener, shows the letter in the optional
 * TextView and redraws; lifting the finger clears the choice and hides that TextView.
 */
package com.peldator.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;

@SuppressLint("NewApi")
public class SlideBar extends View {
	// 侧边栏事件监听
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 默认字母
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * -1 means no letter is highlighted.
	 */
	private int choose = -1;// 选中
	private Paint paint = new Paint();
	private TextView mTextDialog;

	private int textSize = 0;
	private Context context;

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public SlideBar(Context context) {
		this(context, null);
	}

	public SlideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		textSize = context.getResources().getDimensionPixelSize(R.dimen.list_search_slide_text_size);
	}

	/**
	 * 重写这个方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		int size = getResources().getDimensionPixelSize(R.dimen.list_search_slide_text_size);

		// Integer division: a height of 520 gives 20 px per letter, and letter i gets its baseline
		// at 20*(i+1), so A sits at 20 and Z at 520.
		int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.parseColor("#999999"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(size);
			// 选中的状态
			if (i == choose) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			// x坐标等于中间-字符串宽度的一半.
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// The reset keeps the highlight color and fake bold from carrying over to the next
			// letter, which is why every attribute is set again on each pass.
			paint.reset();// 重置画笔
		}

	}

	/**
	 * 重写这个方法
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// For example, y 130 of height 520 gives 6.5, truncated to 6, the letter G. A y just above
		// the top gives a value above -1, which truncates to 0 (A). A y at or past the bottom
		// gives 26 or more and is skipped below.
		final int c = (int) (y / getHeight() * LETTERS.length);// 点击y坐标所占总高度的比例*LETTERS.length就是点击字母的
		
		switch (action) {
		case MotionEvent.ACTION_UP:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				setBackgroundDrawable(new ColorDrawable(0x00000000));
			} else {
				setBackground(new ColorDrawable(0x0000000));
			}
			// Going back to -1 means the next gesture reports its first letter even when it
			// matches the last one.
			choose = -1;//
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			// Fires only when the band changes, so small moves within one letter send nothing.
			if (oldChoose != c) {
				if (c >= 0 && c < LETTERS.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(LETTERS[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText(LETTERS[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}

					choose = c;
					invalidate();
				}
			}

			break;
		}
		// Every event is consumed here without calling super, so the bar keeps the whole gesture
		// and onTouchEvent is never reached.
		return true;
	}

	/**
	 * 向外公开的方法
	 * 
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(
			OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 接口
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
