/*
 * Shows an account's platform logo with Fresco. loadLogo sets a PlatformLogoDrawable built from
 * accNo as both the placeholder and the failure image. It then loads platformNo as an image URI,
 * or shows the placeholder directly when StringUtil.isEmpty2 reports platformNo empty. setLogo
 * records the index before loading, and setClickListener stores the account and attaches a
 * PlatformLogoClickListener that is given this view.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.peldator.database.entity.AccountBook;
import com.peldator.util.StringUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlatformLogoView extends SimpleDraweeView {

	/**
	 * Kept so the no-URI branch can show the same drawable that the hierarchy uses as its
	 * placeholder.
	 */
	PlatformLogoDrawable placeholderDrawable;
	String logoName;
	AccountBook account;
	int index = -1;

	public PlatformLogoView(Context context) {
		super(context);
	}

	public PlatformLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlatformLogoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PlatformLogoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public void setLogo(String accNo, String platfromNo, int index) {
			this.index = index;
			loadLogo(accNo, platfromNo);
	}
	
	public void setClickListener(AccountBook account){
		this.account = account;
		setOnClickListener(new PlatformLogoClickListener(this));
	}

	public void loadLogo(String accNo, String platformNo) {
		placeholderDrawable = new PlatformLogoDrawable(getContext(), accNo);
		logoName = accNo;
		getHierarchy().setPlaceholderImage(placeholderDrawable);
		getHierarchy().setFailureImage(new PlatformLogoDrawable(getContext(), accNo));
		getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
		if (!StringUtil.isEmpty2(platformNo)) {
			this.setImageURI(Uri.parse(platformNo));
		} else {
			this.setImageDrawable(placeholderDrawable);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
	}
}
