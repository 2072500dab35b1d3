/*
 * URLSpan that paints its link text in a chosen colour and without an underline. The link target
 * falls back to a fixed agreement address when no URL is given or the URL is null.
 */
package com.peldator.views;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;

import com.peldator.R;

/**
 * 自定义链接颜色且不显示下划线的URLSpan
 */
public class MyURLSpan extends URLSpan {

	private Context context;
	/**
	 * Holds a colour resource id, not a colour value. updateDrawState resolves it through the
	 * context's resources, and it stays white unless the three-argument constructor sets it.
	 */
	private int color = R.color.white;

	private static final String AGREEMENT_URL = "http://www.loanhelper.example/agreement.htm";

	public MyURLSpan(Context context) {
		super(AGREEMENT_URL);
		this.context = context;
	}

	public MyURLSpan(Context context, String url) {
		super(url);
		this.context = context;
	}

	public MyURLSpan(Context context, String url, int color) {
		super(null == url ? AGREEMENT_URL : url);
		this.context = context;
		this.color = color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(context.getResources().getColor(color));// 超链接的字体颜色
		ds.setUnderlineText(false);// 不显示下划线
	}

}
