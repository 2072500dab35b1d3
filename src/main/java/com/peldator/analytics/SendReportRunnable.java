/*
 * Sends one prebuilt report on whichever thread runs it, discarding the result of sendReport.
 */
package com.peldator.analytics;

import com.peldator.http.pojo.account.AnalysisReportBean;

final class SendReportRunnable implements Runnable {
    final AnalysisReportBean report;
    SendReportRunnable(AnalysisReportBean report) {
        this.report = report;
    }

    @Override
    public void run() {
        AnalyticsAgent.sendReport(report);
    }
}
