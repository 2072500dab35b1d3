/*
 * Handler callback that, on any message, redraws the fragment's bar chart and replays a one-second
 * Y-axis animation, returning true so the Handler treats the message as consumed.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.os.Handler;
import android.os.Message;

class ChartRedrawCallback implements Handler.Callback {
    final AnalaysisMonthlyIncomeFragment fragment;

    ChartRedrawCallback(AnalaysisMonthlyIncomeFragment analaysismonthlyincomefragment) {
        fragment = analaysismonthlyincomefragment;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        fragment.barChart.invalidate();
        fragment.barChart.animateY(1000);
        return true;
    }
}
