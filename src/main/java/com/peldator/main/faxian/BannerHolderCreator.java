package com.peldator.main.faxian;

import com.bigkoo.convenientbanner.a.a_2;
import com.peldator.views.BannerItemView;

/**
 * a() returns a new BannerItemView on every call.
 */
class BannerHolderCreator implements a_2 {
	final FindingFragment fragment;
	BannerHolderCreator(FindingFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public Object a() {
		return createHolder();
	}

	public BannerItemView createHolder() {
		return new BannerItemView();
	}

}
