/*
 * Runs the platform list's main-thread steps by message code. Code 0 turns the spinner on and
 * starts a cached load, 1 applies the loaded data and stops the spinner, and 4 stores a local sort
 * record.
 */
package com.peldator.main.finance.p2p.pick;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.InVestPlatfromLocalSort;
import com.peldator.database.op.InvestPlatfromOp;

class MessageHandlerCallback implements Handler.Callback {

    final PlatformsListActivity activity;

    MessageHandlerCallback(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.refreshLayout.setRefreshing(true);
            // The AsyncTask has to be created and executed on the main thread, which is where this
            // handler's callbacks run.
            activity.new LoadPlatformsTask().execute();
            break;
        case 1:
            activity.onDataLoaded();
            activity.refreshLayout.setRefreshing(false);
            break;
        // msg.obj must be an InVestPlatfromLocalSort, or the cast throws. The database write runs
        // on the handler's thread.
        case 4:
            // save to db
            InvestPlatfromOp.addPlatfromLocalSortInfo((InVestPlatfromLocalSort) msg.obj);
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
