/*
 * Supplies the banner widget with a new BannerItemView for each page it asks for; the stored
 * fragment is not read here.
 */
package com.peldator.main.dyb;

import com.peldator.views.BannerItemView;

class BannerHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator<BannerItemView> {
    final BBSFragment fragment;

    BannerHolderCreator(BBSFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public BannerItemView createHolder() {
        return new BannerItemView();
    }
}
