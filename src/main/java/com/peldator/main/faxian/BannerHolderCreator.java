/*
 * Holder factory that the ConvenientBanner library calls to build the page views of
 * FindingFragment's banner.
 */
package com.peldator.main.faxian;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.peldator.views.BannerItemView;

/**
 * createHolder() returns a new BannerItemView on every call.
 */
class BannerHolderCreator implements CBViewHolderCreator<BannerItemView> {
	final FindingFragment fragment;
	BannerHolderCreator(FindingFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public BannerItemView createHolder() {
		return new BannerItemView();
	}

}
