/*
 * Callable run by the pool. It sets its thread to nice value 10, below the default 0, then calls
 * the task's doInBackground with the stored params.
 */
package com.cyvelix.api;

import android.os.Process;

class WorkerCallable extends BackgroundTask.WorkerTask {
    final BackgroundTask task;

    WorkerCallable(BackgroundTask task) {
        this.task = task;
    }

    public Object call() throws Exception {
        Process.setThreadPriority(10);
        return this.task.doInBackground(this.params);
    }
}
