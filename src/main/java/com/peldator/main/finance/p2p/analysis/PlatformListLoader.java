/*
 * Loads the platforms for the picker's current bookId as an RxJava OnSubscribe source, fills in
 * sort fields where they are missing, then emits the whole list once and completes. The database
 * query runs on whichever thread subscribes.
 */
package com.peldator.main.finance.p2p.analysis;

import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.util.TextConverterManager;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class PlatformListLoader implements Observable.OnSubscribe<List<InVestPlatfrom>> {
    final PickerPlatformActivity activity;

    PlatformListLoader(PickerPlatformActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super List<InVestPlatfrom>> subscriber) {
        List<InVestPlatfrom> list = InVestRecordOp.loadAllPlatformNameByBookId(activity.bookId);
        for (InVestPlatfrom platfrom : list) {
            // Sort fields are computed only for platforms that lack a sortKey and have a non-empty
            // nameCn; every other platform keeps its stored values.
            if (platfrom.sortKey == null && platfrom.nameCn != null && !platfrom.nameCn.equals("")) {
                platfrom.sortKey = TextConverterManager.getInstance().convert(platfrom.nameCn, 3);
                // sortToken is derived from the sortKey just set, so these two steps must stay in
                // this order.
                platfrom.sortToken = TextConverterManager.parsePinyin(platfrom.sortKey);
            }
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }
}
