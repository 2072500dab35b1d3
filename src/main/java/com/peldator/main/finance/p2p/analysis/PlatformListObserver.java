/*
 * Receives the loaded platform list and hands it to the picker activity's adapter. Completion and
 * errors are ignored, so a failed load leaves the list as it was.
 */
package com.peldator.main.finance.p2p.analysis;

import com.peldator.database.entity.InVestPlatfrom;

import java.util.List;

import rx.Observer;

class PlatformListObserver implements Observer<List<InVestPlatfrom>> {
    final PickerPlatformActivity activity;

    PlatformListObserver(PickerPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(List<InVestPlatfrom> list) {
        activity.adapter.setPlatfromList(list);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
