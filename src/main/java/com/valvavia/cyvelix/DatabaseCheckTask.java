/*
 * Background job that sets the activity's flag, uploads logs from the app's databases directory,
 * and reports the outcome to the activity's handler as message 100 on success or 101 on failure.
 */
package com.valvavia.cyvelix;

import com.peldator.analytics.AnalyticsAgent;

class DatabaseCheckTask implements Runnable {
  final HelpCenterTypeChildActivity activity;

  DatabaseCheckTask(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.flag = true;
    String rootPath = "/data/data/" + activity.getApplication().getApplicationInfo().packageName + "/databases";
    boolean updateLog= AnalyticsAgent.uploadLogFile(rootPath);
    if(updateLog){
      activity.handler.sendEmptyMessage(100);
    }else{
      activity.handler.sendEmptyMessage(101);
    }
  }
}
