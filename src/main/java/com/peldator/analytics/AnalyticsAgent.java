/*
 * Builds usage and log reports stamped with app version, OS, phone model, current uid and time,
 * and posts them as JSON to a server. recordEvent stores events for later, and upload2Service
 * sends the stored batch on a background thread. reportEventAsync sends one report at once on its
 * own thread without storing it. uploadLogFile zips a log path, uploads the archive, then reports
 * its URL. sendReport is the posting step all sending paths share, and its return value tells
 * callers which event succeeded.
 */
package com.peldator.analytics;

import android.content.Context;

import com.peldator.account.AccountManager;
import com.peldator.analytics.tracking.AnalyticsStore;
import com.peldator.analytics.tracking.HitSink;
import com.peldator.analytics.tracking.Tracker;
import com.peldator.http.ApiRequest;
import com.peldator.http.HttpTask;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.AnalysisReportBean;
import com.peldator.http.pojo.bbs.UpLoadFileRespose;
import com.peldator.util.DeviceUtils;
import com.peldator.util.FileZipper;
import com.peldator.util.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Agent of measurement system
 */
public class AnalyticsAgent implements HitSink {

    private static final String TAG = "AnalyticsAgent";

    private static final String APP_NAME = "LendingApp for Android";

    /**
     * Does nothing, so hits passed in are dropped.
     */
    @Override
    public void sendHit(Map<String, String> eventParams) {

    }

    @Override
    public void closeTracker(Tracker tracker) {

    }

    /**
     * Skips the upload when no network is available; otherwise the batch runs off the calling
     * thread through UploadRunnable.
     */
    public void upload2Service(final Context context) {
        if (ApiRequest.isNetworkAvailable(context)) {
            new Thread(new UploadRunnable(this, context)).start();
        }
    }

    void uploadPendingReports(Context context) {
        AnalyticsStore analyticsStore = new AnalyticsStore(context);
        analyticsStore.openDatabase();

        // Each pending event is sent synchronously on this thread, and only events whose
        // sendReport result is above zero are marked updated; the rest stay pending for a later
        // batch.
        List<AnalysisReportBean> unUploadeddEvents = analyticsStore
                .getPendingEvents();
        for (AnalysisReportBean analysisReportBean : unUploadeddEvents) {
            int eventId = sendReport(analysisReportBean);
            if (eventId > 0) {
                analyticsStore.updateStatus(eventId, "updated");
            }
        }
        // Closed only after every pending event has been tried.
        analyticsStore.close();
        onPendingUploadsDone(context);
    }

    private void onPendingUploadsDone(Context context) {
    }

    public static void recordEvent(Context aContext, String content,
            int aEventId) {
        try {
            AnalyticsStore analyticsStore = new AnalyticsStore(aContext);
            AnalysisReportBean analysisReportBean = new AnalysisReportBean();
            analysisReportBean.appName = APP_NAME;
            analysisReportBean.clientTime = System.currentTimeMillis();
            analysisReportBean.appVersion = "v" + DeviceUtils.getAppVersion();
            analysisReportBean.os = "v:" + DeviceUtils.getOsVersion()
                    + " p:" + DeviceUtils.getPhoneModel();
            // An os string longer than 36 characters is cut to its first 35, so 40 characters
            // become 35.
            if (analysisReportBean.os.length() > 36) {
                analysisReportBean.os = analysisReportBean.os.substring(0, 35);
            }
            analysisReportBean.userId = AccountManager.getCurrentUid();
            analysisReportBean.content = content;
            analysisReportBean.type = aEventId;
            // Only stored here; nothing is sent until upload2Service runs. Any exception is
            // swallowed, so a failed save is not reported.
            analyticsStore.saveEvent(analysisReportBean);
        } catch (Exception e) {
        }
    }

    public static void reportEventAsync(final Context aContext, String content, int aEventId) {
        try {
            AnalysisReportBean analysisReportBean = new AnalysisReportBean();
            analysisReportBean.appName = APP_NAME;
            analysisReportBean.clientTime = System.currentTimeMillis();
            analysisReportBean.appVersion = "v" + DeviceUtils.getAppVersion();
            analysisReportBean.os = "v:" + DeviceUtils.getOsVersion()
                    + " p:" + DeviceUtils.getPhoneModel();
            if (analysisReportBean.os.length() > 36) {
                analysisReportBean.os = analysisReportBean.os.substring(0, 35);
            }
            analysisReportBean.userId = AccountManager.getCurrentUid();
            analysisReportBean.content =  content;
            analysisReportBean.type = aEventId;
            // The report is not stored, so if this send fails nothing retries it.
            new Thread(new SendReportRunnable(analysisReportBean)).start();
        } catch (Exception e) {
        }
    }

    static int sendReport(AnalysisReportBean report) {
        Gson gson = new Gson();
        String reportJsonStr = gson.toJson(report);
        LogUtil.error(TAG,reportJsonStr);
        // Blocks until the HTTP post returns; the batch and async paths run this on worker
        // threads.
        String response = HttpTask.postJson("https://api.lendingapp.example/rest/debug/client_log", reportJsonStr);
        LogUtil.error(TAG,"response:"+response);

        // A null response, an unparsable body or any code other than 200 all give -1; on 200 the
        // report's own eventId is returned.
        if (response != null) {
            BaseResponse baseResponse = null;
            try {
                baseResponse = gson.fromJson(response, BaseResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (baseResponse != null) {
                if (baseResponse.code == 200) {
                    return report.eventId;
                }
            }
        }
        return -1;
    }
    /**
     *
     * @param logFullPath 日志所在路径
     */
    public static boolean uploadLogFile(String logFullPath) {
        String logUrl = zipAndUploadFile(logFullPath);
        if (logUrl != null) {
            AnalysisReportBean analysisReportBean = new AnalysisReportBean();
            analysisReportBean.appName = APP_NAME;
            analysisReportBean.clientTime = System.currentTimeMillis();
            analysisReportBean.appVersion = "v" + DeviceUtils.getAppVersion();
            // Unlike the other reports, this os string adds the ROM version and is not truncated.
            analysisReportBean.os = "v:" + DeviceUtils.getOsVersion()
                    + " r:" + DeviceUtils.getRomVersion() + " p:" + DeviceUtils.getPhoneModel();
            analysisReportBean.userId = AccountManager.getCurrentUid();
            analysisReportBean.logUrl = logUrl;
            analysisReportBean.type = 2;
            // With eventId 0, a successful send returns 0, which is why the check below accepts 0
            // and above instead of above zero.
            analysisReportBean.eventId = 0;
            int sendResult = sendReport(analysisReportBean);
            if (sendResult >= 0) {
                LogUtil.warn(TAG,"====提交成功===");
            } else {
                return false;
            }
            return true;
        } else {
            LogUtil.warn(TAG,"====上传文件失败===");
            return false;
        }

    }

    private static String zipAndUploadFile(String logFullPath) {
        if (logFullPath == null) {
            return null;
        }
        Long nowMills = System.currentTimeMillis();
        File zipFileDir = null;
        try {
            // Creates a temp file named from the current time in milliseconds with a .zip suffix;
            // if creation fails, the method returns null.
            zipFileDir = File.createTempFile(nowMills + "", ".zip");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        String zipFullPath = zipFileDir.getPath();
        // Uploads only if zipping succeeded; the uploaded name uses a fresh millisecond timestamp,
        // so it can differ from the temp file's name.
        boolean result = FileZipper.zipPath(logFullPath, zipFullPath);
        if (result) {
            String response = HttpTask.uploadFile(
                    "https://api.lendingapp.example/rest/common/fileupload", zipFullPath,
                    System.currentTimeMillis() + ".zip");
            if (response != null && !response.isEmpty()) {
                LogUtil.error(TAG,response);
                Gson gson = new Gson();
                UpLoadFileRespose upLoadFileRespose = null;
                try {
                    upLoadFileRespose = gson.fromJson(response,
                            UpLoadFileRespose.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (upLoadFileRespose != null) {
                    if (upLoadFileRespose.code == 200) {
                        // Only a 200 code with at least one URL yields a result; the first URL is
                        // taken and any others are ignored.
                        if (upLoadFileRespose.urls != null
                                && upLoadFileRespose.urls.size() > 0) {
                            String logUrl = upLoadFileRespose.urls.get(0);
                            return logUrl;
                        }
                    }
                }
            }

        }
        return null;
    }

    /**
     * Single-method callback carrying an opt-out flag.
     */
    public interface AppOptOutListener {
        void reportAppOptOut(boolean optOut);
    }

}
