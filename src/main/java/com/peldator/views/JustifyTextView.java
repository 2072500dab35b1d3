/*
 * Draws the TextView's text itself, line by line, and spreads each soft-wrapped line across the
 * full measured width by adding equal space after each character. onDraw takes the line breaks
 * from the view's own Layout. Every line except the last that does not end in a newline goes to
 * drawJustifiedLine, and all other lines are drawn as they are at x = 0. The baseline lineY and
 * viewWidth are fields set in onDraw and read by drawJustifiedLine, so that helper only gives
 * correct output during a draw pass.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使两端对齐的TextView
 */
public class JustifyTextView extends TextView {

	/**
	 * Two ASCII spaces, drawn at natural width at the start of a line that begins with two spaces
	 * and then cut from that line before it is stretched.
	 */
	public static final String INDENT = "  ";
	private int lineY;
	private int viewWidth;

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		viewWidth = getMeasuredWidth();

		String text = getText().toString();
		// The first baseline is placed one text size below the top, and each later line adds
		// verspace.
		lineY = 0;
		lineY += getTextSize();
		Layout layout = getLayout();
		if (layout != null) {
			int lineCount = layout.getLineCount();
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			int currentLineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
			// The line step is the font height (descent minus ascent, rounded up) times the
			// layout's spacing multiplier plus its extra spacing; for example a 20px font height
			// with multiplier 1.2 and add 4 gives 28px.
			int verspace = (int) ((currentLineHeight) * layout.getSpacingMultiplier() + layout.getSpacingAdd());
			// A single line is drawn whole, so it is never stretched.
			if (lineCount == 1) {
				canvas.drawText(text, 0, lineY, paint);
			} else {
				for (int i = 0; i < layout.getLineCount(); i++) {
					int start = layout.getLineStart(i);
					int end = layout.getLineEnd(i);
					float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
					String line = text.substring(start, end);

					// The last line, and any line whose text ends in '\n', keeps natural spacing.
					if (i < layout.getLineCount() - 1 && isSoftWrapped(line)) {
						drawJustifiedLine(canvas, start, line, width);
					} else {
						canvas.drawText(line, 0, lineY, paint);
					}
					lineY += verspace;
				}
			}
		}
	}

	/**
	 * 绘制两边对齐文本
	 * 
	 * @param canvas
	 *            画布
	 * @param lineStart
	 *            当前行的文本起始索引
	 * @param line
	 *            需要绘制的文本行
	 * @param width
	 *            当前行所占总宽度
	 */
	private void drawJustifiedLine(Canvas canvas, int lineStart, String line, float width) {
		float currentX = 0;
		if (hasLeadingSpaces(lineStart, line)) {
			// 从行为开始为空格，需要先填空格
			canvas.drawText(INDENT, currentX, lineY, getPaint());
			currentX += StaticLayout.getDesiredWidth(INDENT, getPaint());
			line = line.substring(INDENT.length());
		}
		int startLoc = 0; // 该行从这开始绘制两端对齐
		int lastLoc = line.length() - 1;
		// Two ideographic spaces (U+3000) at the start are drawn together with no added gap, and
		// the check needs at least three characters.
		if (line.length() > 2) {
			// 前面两个字符为全角空格, 这两个空格要在前面绘制
			char char0 = line.charAt(0);
			char char1 = line.charAt(1);
			if (char0 == '\u3000' && char1 == '\u3000') {
				String startChars = line.substring(0, 2);
				float startWidth = StaticLayout.getDesiredWidth(startChars, getPaint());
				canvas.drawText(startChars, currentX, lineY, getPaint());
				startLoc = 2;
				currentX += startWidth;
			}
		}
		// The spare width is added after each character and divided by length minus one; for
		// example a 300px view, 280px of text and 11 characters give 20 / 10 = 2px per gap.
		float d = (viewWidth - width) / lastLoc;
		// Each character is measured alone and drawn at currentX, and the cursor then moves by
		// that width plus d.
		for (int i = startLoc; i < line.length(); i++) {
			String oneChar = String.valueOf(line.charAt(i));
			float cw = StaticLayout.getDesiredWidth(oneChar, getPaint());
			canvas.drawText(oneChar, currentX, lineY, getPaint());
			currentX += cw + d;
		}
	}

	/**
	 * 判断该行第一个字符前面是否有超过一个空格
	 */
	private boolean hasLeadingSpaces(int lineStart, String line) {
		// Needs more than three characters, so a line of only two or three spaces is not treated
		// as indented.
		if (line.length() > 3) {
			if (line.charAt(0) == ' ' && line.charAt(1) == ' ') {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断该行后面是否没有换行符\n
	 */
	private boolean isSoftWrapped(String line) {
		if (line == null || line.length() == 0) {
			return false;
		} else {
			// Layout line text keeps the trailing '\n' of a hard break, so a line without one was
			// wrapped by the layout.
			char c = line.charAt(line.length() - 1);
			if (c != '\n') {
				return true;
			}
			return false;
		}
	}
}
