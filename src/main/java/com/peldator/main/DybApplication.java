/*
 * Application entry point. onCreate sets the static instance and loads the saved access token,
 * then starts crash reporting, analytics, push, the Fresco image pipeline, the font, Volley and
 * the IM client, in that order. It also owns the shared executors and starts SyncInvestTask runs
 * that upload or refresh investment projects. After records change, it holds the upload until an
 * activity stops. Other classes reach it through getInstance, which returns null until onCreate
 * has run.
 */
package com.peldator.main;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.peldator.analytics.AnalyticsAgent;
import com.peldator.analytics.tracking.ExceptionReporter;
import com.peldator.http.ApiConfig;
import com.peldator.http.ApiRequest;
import com.peldator.http.ImagePipelineConfigFactory;
import com.peldator.http.SyncInvestTask;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.my.AppSettings;
import com.peldator.util.DeviceUtils;
import com.peldator.util.FontUtil;
import com.peldator.util.MemoryMonitor;
import com.peldator.util.NamedThreadFactory;
import com.peldator.util.ZhugeTracker;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import okhttp3.OkHttpClient;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DybApplication extends MultiDexApplication {
    public static final String APP_CODE = "appcode";
    private static final String TAG = "DybApplication";
    static DybApplication instance;
    ExecutorService publishExecutor;
    public static boolean debugEnabled;
    public static long lastSyncTime;
    public static int syncCount;
    private static final int CORE_POOL_SIZE = 10;
    // 线程池最大线程数
    private static final int MAX_POOL_SIZE = 128;
    // 额外线程空状态生存时间
    private static final int KEEP_ALIVE_SECONDS = 3;
    // 任务队列
    private static final BlockingQueue<Runnable> networkQueue = new LinkedBlockingQueue<Runnable>(MAX_POOL_SIZE);
    /**
     * Threads beyond the 10 core ones are created only once the 128-slot queue is full. When 128
     * threads are busy and the queue is full, DiscardOldestPolicy drops the oldest queued task to
     * make room for the new one.
     */
    private static final Executor networkExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, networkQueue, new ThreadPoolExecutor.DiscardOldestPolicy());

    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(10);
    // 任务线程池
    public static final Executor taskExecutor = new ThreadPoolExecutor(1, 5, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, taskQueue,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    private SyncInvestTask investPrjTask;
    private boolean recordsChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because initEmClient, getImageLoader and MemoryCacheSupplier all read the
        // static instance.
        instance = this;
        AppSettings.checkVersion(this);
        // checkVersion runs before any setting is read, and the token becomes an empty string when
        // none is saved.
        ApiConfig.accessToken = (String) AppSettings.loadSetting(this,
                "token", "");

        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(this);
        userStrategy.setAppChannel(DeviceUtils.getAppChannel());
        userStrategy.setBuglyLogUpload(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(this));
        new AnalyticsAgent().upload2Service(this);

        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面埋点

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Push notifications are silenced from 22:30 to 7:59, and at most 3 are kept in the tray.
        JPushInterface.setSilenceTime(this, 22, 30, 7, 59);
        JPushInterface.setLatestNotificationNumber(this, 3);

        initImageLoader(this);
        FontUtil.setFont(this, "SERIF", "fonts/opensans.ttf");
        ZhugeTracker.disableTracking();

        // Called only to set up the Volley helper with this context; the returned instance is
        // discarded.
        VolleyHelper.getInstance(this);
        initEmClient();
    }

    /**
     * 仅在主进程中初始化环信
     */
    private void initEmClient() {
        // Application.onCreate runs in every process of the app. Comparing the current process
        // name to the package name, ignoring case, makes the IM setup run once; a null name also
        // skips it.
        int pid = android.os.Process.myPid();
        String processAppName = DeviceUtils.getProcessName(this, pid);
        if (processAppName != null && processAppName.equalsIgnoreCase(DybApplication.getInstance().getPackageName())) {
            EMOptions options = new EMOptions();
            // 默认添加好友时，是不需要验证的，改成需要验证
            options.setAcceptInvitationAlways(false);
            options.setAppKey("YOUR_EM_APP_KEY");
            options.setHuaweiPushAppId("YOUR_HUAWEI_PUSH_APP_ID");
            EMClient.getInstance().init(this, options);
            EMClient.getInstance().setDebugMode(false);
        } else {
            Log.e(TAG, "enter the service process!");
        }
    }

    /**
     * 获取发帖，评论线程池
     */
    public ExecutorService getPublishExecutor() {
        // Created lazily and created again if a caller shut it down, so queued work always runs
        // one task at a time on one named thread.
        if (publishExecutor == null || publishExecutor.isShutdown()) {
            publishExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("publish_thread"));
        }
        return publishExecutor;
    }

    /**
     * 获取当前对象
     */
    public static DybApplication getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @SuppressWarnings("deprecation")
    public void initImageLoader(Context context) {

        // memory cache
        MemoryCacheSupplier memoryCacheSupplier = new MemoryCacheSupplier(this);

        // disc cache
        DiskCacheConfig diskCacheConfig = DiskCacheConfig
                .newBuilder(context)
                .setBaseDirectoryPathSupplier(new DybCacheDirSupplier(this, context))//
                .setMaxCacheSize(50*1024*1024)
                .build();

        OkHttpClient client = new OkHttpClient.Builder().build();
        // Create an ImagePipelineConfig with custom configuration
        ImagePipelineConfig config = ImagePipelineConfigFactory.createConfigBuilder(context, client).setBitmapMemoryCacheParamsSupplier(memoryCacheSupplier).setMainDiskCacheConfig(diskCacheConfig).build();
        // Initialize Fresco with the ImagePipeline configuration
        Fresco.initialize(context, config);
    }

    /**
     * 提交投资项目到服务器
     */
    public void uploadInvestPrjs(boolean requestNow) {
        // Nothing happens when offline. requestNow selects SYNC_TYPE_UPLOAD, otherwise
        // SYNC_TYPE_REFRESH. Each call replaces investPrjTask without cancelling earlier runs.
        if (ApiRequest.isNetworkAvailable(this)) {
            investPrjTask = new SyncInvestTask();
            investPrjTask.executeOnExecutor(taskExecutor, requestNow ? SyncInvestTask.SYNC_TYPE_UPLOAD
                    : SyncInvestTask.SYNC_TYPE_REFRESH);
        }
    }

    public void syncInvestPrjs(boolean requestNow) {
        // Unlike the other two, this one starts whatever the network state; requestNow selects
        // SYNC_TYPE_FULL.
        investPrjTask = new SyncInvestTask();
        investPrjTask.executeOnExecutor(taskExecutor, requestNow ? SyncInvestTask.SYNC_TYPE_FULL
                : SyncInvestTask.SYNC_TYPE_REFRESH);
    }

    public void refreshInvestPrjs() {
        if (ApiRequest.isNetworkAvailable(this)) {
            investPrjTask = new SyncInvestTask();
            investPrjTask.executeOnExecutor(taskExecutor, SyncInvestTask.SYNC_TYPE_BOOK_ONLY);
        }
    }

    /**
     * 投资记录有变动，页面停止时上传
     */
    public void onRecordsChanged() {
        recordsChanged = true;
    }

    public void onActivityStop() {
        if (recordsChanged) {
            // The flag is cleared before the upload, so one batch of changes gives one upload even
            // if several activities stop. When offline, the flag is still cleared and no upload
            // starts.
            recordsChanged = false;
            uploadInvestPrjs(true);
        }
    }

    /**
     * 列表头像、图标等图片加载器，首次使用时初始化
     */
    public static ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Set up on first use with the default configuration and the static instance as context,
        // so it must not be called before onCreate.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(instance));
        }
        return imageLoader;
    }

    public void displayImage(String url, ImageView imageView) {
        getImageLoader().displayImage(url, imageView);
    }

    public void loadImage(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both memory callbacks reach MemoryMonitor after the framework's own handling.
        MemoryMonitor.getInstance().handleLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        MemoryMonitor.getInstance().onTrimMemory(level);
    }

    public static Executor getNetworkExecutor() {
        return networkExecutor;
    }
}
