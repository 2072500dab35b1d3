/*
 * Runs doInBackground on a shared thread pool and delivers progress, the result and cancellation
 * back through one static handler. Each instance wraps its worker callable in a FutureTask whose
 * done hook posts a message. The handler's thread then calls finish, onProgressUpdate or
 * onCancelled. A task moves from PENDING to RUNNING in execute and to FINISHED in finish, and it
 * can be executed only once.
 */
package com.cyvelix.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class BackgroundTask<Params, Progress, Result> {
    private static final String TAG = "AsyncTask";
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 1;
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final int MESSAGE_POST_CANCEL = 3;
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

    private static final ThreadFactory threadFactory = new TaskThreadFactory();

    /**
     * The work queue is unbounded, so the pool never grows past its 5 core threads. Further tasks
     * wait in the queue, and the 128 maximum is never reached.
     */
    private static final ThreadPoolExecutor executor
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, workQueue, threadFactory);
    /**
     * This is built with the no-argument Handler constructor during class initialization. Its
     * callbacks therefore run on the looper of the thread that first loads this class.
     */
    static final InternalHandler handler = new InternalHandler();
    /**
     * Volatile, so a status set on the handler thread is seen by getStatus callers on other
     * threads.
     */
    private volatile BackgroundTask.TaskStatus status;
    private final WorkerTask<Params, Result> worker;
    private final FutureTask<Result> future;

    public BackgroundTask() {
        this.status = BackgroundTask.TaskStatus.PENDING;
        this.worker = new WorkerCallable(this);
        // done runs on whichever thread completed or cancelled the future, not on the handler
        // thread, so it only posts messages.
        this.future = new FutureTask(this.worker) {
            protected void done() {
                try {
                    Object result = this.get();
                    // Deliver the result on the handler's thread
                    handler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult(BackgroundTask.this, result)).sendToTarget();
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (CancellationException e) {
                    handler.obtainMessage(MESSAGE_POST_CANCEL, new TaskResult(BackgroundTask.this, (Object[]) null)).sendToTarget();
                } catch (ExecutionException e) {
                    // A failure inside doInBackground surfaces here as an unchecked exception on
                    // the pool thread, and neither a result nor a cancel message is posted.
                    throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
                } catch (Throwable t) {
                    Log.w("AsyncTask", "Failure done task");
                }
            }
        };
    }

    public final BackgroundTask.TaskStatus getStatus() {
        return this.status;
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    protected abstract Result doInBackground(Params... params);

    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, unit);
    }

    /**
     * onPreExecute runs on the calling thread. A second call throws whether the task is still
     * running or has finished.
     */
    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        if (this.status != BackgroundTask.TaskStatus.PENDING) {
            switch (this.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }

        this.status = BackgroundTask.TaskStatus.RUNNING;
        this.onPreExecute();
        // Params are stored before submission; handing the future to the executor makes them
        // visible to the worker thread.
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    /**
     * The literal 2 equals MESSAGE_POST_PROGRESS, so the handler routes this to onProgressUpdate
     * on its thread.
     */
    protected final void publishProgress(Progress... values) {
        handler.obtainMessage(2, new TaskResult(this, values)).sendToTarget();
    }

    /**
     * Runs on the handler thread. onPostExecute gets null instead of the result if the future
     * reports cancelled, and status becomes FINISHED only after it returns.
     */
    private void finish(Result result) {
        this.onPostExecute(this.isCancelled() ? null : result);
        this.status = BackgroundTask.TaskStatus.FINISHED;
    }

    abstract static class WorkerTask<Params, Result> implements Callable<Result> {
        Params[] params;

        WorkerTask() {
        }
    }

    /**
     * Message payload that pairs the task with its values: the single result, the progress array,
     * or null for a cancellation.
     */
    private static class TaskResult<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class InternalHandler extends Handler {
        private InternalHandler() {
        }

        public void handleMessage(Message msg) {
            BackgroundTask.TaskResult result = (BackgroundTask.TaskResult) msg.obj;
            // Codes 1, 2 and 3 equal the result, progress and cancel constants; any other code is
            // ignored.
            switch (msg.what) {
                case 1:
                    // There is only one result
                    result.task.finish(result.data[0]);
                    break;
                case 2:
                    result.task.onProgressUpdate(result.data);
                    break;
                case 3:
                    result.task.onCancelled();
            }

        }
    }

    public static enum TaskStatus {
        PENDING,
        RUNNING,
        FINISHED;

        private TaskStatus() {
        }
    }
}
