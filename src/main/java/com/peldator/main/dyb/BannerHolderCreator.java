package com.peldator.main.dyb;

import com.peldator.views.BannerItemView;

class BannerHolderCreator implements com.bigkoo.convenientbanner.a.a_2 {
    final BBSFragment fragment;

    BannerHolderCreator(BBSFragment paramBBSFragment) {
        this.fragment = paramBBSFragment;
    }
    @Override
    public Object a() {
        return createHolder();
    }
    public BannerItemView createHolder() {
        return new BannerItemView();
    }
}
