/*
 * Queues PublishArticle uploads and runs them one at a time on the application's shared publish
 * executor. Articles enter through addUpload, which UPLOAD_ARTICLE_ACTION intents call. The first
 * article in WAITING state is started while the rest wait in pendingArticles. Upload results
 * arrive as PublishArticle events on EventBus: a completed or failed article makes uploadNext
 * start the next waiting one, or stop the service when none is left. The uploading flag keeps a
 * second task from starting while one is in flight.
 */
package com.peldator.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.peldator.R;
import com.peldator.http.pojo.bbs.PublishArticle;
import com.peldator.main.DybApplication;
import com.peldator.util.LogUtil;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章发布到服务器服务
 */
public class PublishUploadService extends Service {

    // ======================================================== Params
    public static final String UPLOAD_ARTICLE_ACTION = "publish.intent.action.UPLOAD_ARTISH";

    public static final String UPLOAD_ALL_ACTION = "publish.intent.action.UPLOAD_ALL";

    static final String TAG = "PublishUploadService";

    // ======================================================== Members
    // Internal
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * True from startUpload until stopUpload, onDestroy, or an upload ends with nothing left;
     * ensureUploading does nothing while it is true.
     */
    private boolean uploading;

    /**
     * Upload queue in insertion order; this class picks entries by their WAITING state rather than
     * removing them, and addUpload guards its check-and-add with the service lock.
     */
    LinkedList<PublishArticle> pendingArticles = new LinkedList<>();
    private ExecutorService executor;
    /**
     * Handle of the running task, kept so stopUpload can cancel it.
     */
    private Future<?> uploadFuture;
    private Context context;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Registered here and unregistered in onDestroy, so article events reach the service only
        // while it exists.
        EventBus.getDefault().register(this);
        executor = DybApplication.getInstance().getPublishExecutor();
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        uploading = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (a restart under START_STICKY) or UPLOAD_ALL first tries ensureUploading.
        // Example: with a null intent and nothing waiting, ensureUploading calls stopSelf and
        // returns false, the second condition is true, nothing is added, and START_STICKY is
        // returned. With UPLOAD_ALL and nothing waiting, both conditions fail and START_NOT_STICKY
        // is returned.
        if ((intent == null || UPLOAD_ALL_ACTION.equals(intent.getAction())) && ensureUploading()) {
            return START_STICKY;
        } else if (intent == null || UPLOAD_ARTICLE_ACTION.equals(intent.getAction())) {
            // add article upload task if exists
            if (intent != null) {
                // The article arrives as a Serializable extra under "PublishArticle"; a missing
                // extra becomes null and addUpload rejects it.
                addUpload((PublishArticle) intent.getSerializableExtra("PublishArticle"));
            }
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        uploading = false;
        EventBus.getDefault().unregister(this);
        try {
            // stopForeground(true) also removes the foreground notification; failures are printed
            // so that super.onDestroy still runs.
            stopForeground(true);
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void releaseResources() {

    }

    /**
     * 处理文章发布状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishArticle article) {
        // Delivered on the main thread (ThreadMode.MAIN), so queue handling runs there rather than
        // on the executor.
        switch (article.getUploadState()) {
            case PublishArticle.STATE_UPLOAD_IN_PROGRESS:
                onArticleQueued(article);
                break;
            case PublishArticle.STATE_UPLOAD_ERROR:
            // Errors advance the queue just like completions, so a failed article does not block
            // later ones; it is not picked again because only WAITING articles are chosen.
            case PublishArticle.STATE_UPLOAD_COMPLETED:
                uploadNext();
                showSuccessNotification();
                break;
            default:
                break;
        }
    }

    private void startUpload(PublishArticle article) {
        resetState();
        onArticleQueued(article);
        // The task receives this service as its first argument, and its Future is kept for
        // cancellation.
        uploadFuture = executor.submit(new ArticlePublishTask(this, article));
        uploading = true;
    }

    /**
     * Cancels the task, interrupting it if it is already running, then stops the service even if
     * articles are still waiting.
     */
    void stopUpload() {
        if (uploadFuture != null) {
            uploadFuture.cancel(true);
        }
        uploading = false;
        stopSelf();
    }

    void uploadNext() {
        PublishArticle article = findPendingArticle();
        // With no waiting article the service stops itself; isNetworkAvailable is part of the same
        // condition.
        if (article != null && isNetworkAvailable()) {
            startUpload(article);
        } else {
            uploading = false;
            stopSelf();
        }
    }

    private void resetState() {

    }

    /**
     * Returns true if an upload is already running or one was just started; otherwise stops the
     * service and returns false. Example: when idle with one WAITING article, startUpload runs and
     * true is returned.
     */
    private boolean ensureUploading() {
        boolean isUploading = true;
        if (!uploading) {
            if (isNetworkAvailable()) {
                PublishArticle article = findPendingArticle();
                if (article != null) {
                    startUpload(article);
                    return true;
                }
            }
            uploading = false;
            stopSelf();
            isUploading = false;
        }
        return isUploading;
    }

    /**
     * Returns false for a null article, an invalid one, or one already queued (matched with
     * contains, so by equals). Otherwise it marks the article WAITING, appends it, starts it at
     * once if the service is idle, and returns true.
     */
    public boolean addUpload(PublishArticle article) {
        LogUtil.debug(TAG, "========addUpload=======");
        if (article == null || !article.isValid(context)) {
            return false;
        }
        synchronized (this) {
            if (!pendingArticles.contains(article)) {
                article.setUploadState(PublishArticle.STATE_UPLOAD_WAITING);
                pendingArticles.add(article);
                ensureUploading();
                return true;
            }
        }
        return false;
    }

    public PublishArticle findPendingArticle() {
        PublishArticle pendingArticle = null;
        // Scans in insertion order, so the oldest WAITING article goes first; returns null when
        // none is waiting.
        for (PublishArticle article : pendingArticles) {
            if (article.getUploadState() == PublishArticle.STATE_UPLOAD_WAITING) {
                pendingArticle = article;
                break;
            }
        }
        return pendingArticle;
    }

    /**
     * 网络检查，目前始终视为可用
     */
    private boolean isNetworkAvailable() {
        return true;
    }

    void onArticleQueued(PublishArticle article) {
    }

    /**
     * 成功
     */
    private void showSuccessNotification() {
        // Drops foreground status but keeps the notification, so it can be replaced below.
        stopForeground(false);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // setProgress(0, 0, false) removes any progress bar left on the shared builder, and
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent in place.
        notificationBuilder.setContentTitle("发布成功").setContentText("发布帖子成功").setContentIntent(pi)
                .setSmallIcon(R.drawable.ic_launcher_small).setProgress(0, 0, false)
                .setOngoing(false);
        // Fixed id 1, so each success replaces the previous one; it is not ongoing, so it can be
        // swiped away.
        notificationManager.notify(1, notificationBuilder.build());
    }
}
