/*
 * Runs the agent's pending-report batch on a worker thread, catching and printing any exception so
 * it does not escape the thread.
 */
package com.peldator.analytics;

import android.content.Context;

class UploadRunnable implements Runnable {
    final AnalyticsAgent agent;
    final Context context;

    UploadRunnable(AnalyticsAgent agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            agent.uploadPendingReports(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
