/*
 * Keeps the signed-in user's identity and session in multi-process shared preferences and static
 * fields, and drives the steps around login and logout. onLogin stores the token, user and uid,
 * removes any anonymous database, then opens the user's database. logOut reverses this and returns
 * to the login screen. The stored uid keys the per-user full-sync flag and the IM login.
 * imRetryCount is shared with ImResponseCallback to cap IM reconnect attempts.
 */
package com.peldator.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.peldator.database.op.DBManager;
import com.peldator.database.setting.UserSettingData;
import com.peldator.http.ApiClient;
import com.peldator.http.ApiConfig;
import com.peldator.http.a.UserStore;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.pojo.account.User;
import com.peldator.login.LoginActivity;
import com.peldator.login.SplashActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.main.tools.MessageCenter;
import com.peldator.util.ActivityStackManager;
import com.peldator.util.CryptoUtil;
import com.peldator.util.FileUtils;
import com.peldator.util.StringUtil;
import com.hyphenate.chat.EMClient;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户账户管理类，负责登录的时候对用户信息进行操作，并提供接口用于获取用户信息
 */
@SuppressLint("NewApi")
public class AccountManager {

    private static final String PREFS_NAME = "account_file";
    private static final String KEY_CURRENT_UID = "key_current_uid";
    /**
     * Used as a prefix with the current uid appended, so each user gets a separate flag; for uid
     * u1 the key is key_has_full_sync followed by u1.
     */
    private static final String KEY_HAS_FULL_SYNC = "key_has_full_sync";
    private static final String EMPTY = "";
    private static final String TAG = "AccountHolder";

    /**
     * Counts IM password-reset retries; reconnectIm resets it, ImResponseCallback increments it
     * and onImLoginError checks it.
     */
    static int imRetryCount;

    // 设置当前用户uid
    public static void setCurrentUid(String uid) {
        Context mContext = DybApplication.getInstance();
        SharedPreferences.Editor edit = mContext.getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS).edit();
        // Logout stores the empty string here to mark that no user is signed in.
        edit.putString(KEY_CURRENT_UID, uid);
        edit.commit();
        edit.apply();
    }

    // 获取当前用户uid
    public static String getCurrentUid() {
        SharedPreferences.Editor edit = DybApplication.getInstance().getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS).edit();
        SharedPreferences sharedPreferences = DybApplication.getInstance().getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS);
        edit = sharedPreferences.edit();// 获取编辑器
        // Falls back to the empty string when no uid has been stored.
        return sharedPreferences.getString(KEY_CURRENT_UID, "");
    }

    // 获取当前用户uid，为空时返回匿名用户id
    public static String getCurrentUidOrAnonymous() {
        String currentUid = getCurrentUid();
        // An empty uid means nobody is signed in, so the stored anonymous id is returned instead,
        // and that may itself be empty.
        return currentUid.isEmpty() ? getAnonymousUserId() : currentUid;
    }

    public static boolean isFullSyncDone() {
        return DybApplication.getInstance().getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS).getBoolean(KEY_HAS_FULL_SYNC + getCurrentUid(),
                false);
    }

    public static void setHasFullSync(boolean hasSync) {
        SharedPreferences.Editor edit = DybApplication.getInstance().getSharedPreferences(PREFS_NAME,
                Context.MODE_MULTI_PROCESS).edit();
        // The key includes the current uid, so this must run while the user the flag belongs to is
        // still current.
        edit.putBoolean(KEY_HAS_FULL_SYNC + getCurrentUid(), hasSync);
        edit.commit();
    }

    /**
     * Handles a successful login.
     */
    public static void onLogin(Context mContext, User user) {
        // setup the token and cache current user
        ApiConfig.accessToken = user.token;
        UserStore.saveUserObject(user);
        // setup current uid
        setCurrentUid(user.userid);
        // cache the token
        AppSettings.saveSetting(mContext, "token", ApiConfig.accessToken);

        // Runs after setCurrentUid so deleteAnonymousDatabase can skip a file whose name equals
        // the new uid; it also closes the open database before any deletion.
        migrateAnonymousData();
        // Opens this user's database only after the anonymous one has been closed and removed.
        new DBManager(mContext, user.userid);
    }

    /**
     * call this method to log out
     */
    public static void logOut(Context context) {
        UserStore.clearCurrentUser();
        // Must come before the uid is cleared below, because the flag's key is built from the
        // current uid.
        setHasFullSync(false);
        // reset token and uid
        AppSettings.saveSetting(context, "token", EMPTY);
        ApiConfig.accessToken = EMPTY;
        setCurrentUid(EMPTY);
        // 释放数据库
        DBManager.quit();
        // 关闭提醒服务
        AppSettings.cancelRemindService(context);
        JPushInterface.setAliasAndTags(DybApplication.getInstance(), null, null, null);
        EMClient.getInstance().logout(true,
                new ImLogoutCallback());
        MessageCenter.getInstance().unregisterListener();
        // Leaves only the splash screen on the stack, and the login screen is then started on top
        // of it.
        ActivityStackManager.getInstance().popAllActivityExceptOne(SplashActivity.class);
        // 跳往登录页
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SOURCE", "退出");
        context.startActivity(intent);
    }
    /**
     * Held only in memory, so it starts false in every new process.
     */
    private static boolean gestureLockOpen = false;
    public static void setOpenGestureLock(boolean isOpen){
        gestureLockOpen = isOpen;
    }

    public static boolean isGestureLockOpen(){
        return gestureLockOpen;
    }

    /**
     * Gives the IM login a fresh retry budget before the attempt.
     */
    public static void reconnectIm() {
        imRetryCount = 0;
        loginIm();
    }

    static void loginIm() {
        // 自动登录
        if (!StringUtil.isEmpty2(ApiConfig.accessToken) && !StringUtil.isEmpty2(getCurrentUid())) {
            // Skips the IM login when the user setting bbs_im_close is true; it defaults to false.
            Object imClose = UserSettingData.getSharedPreferences(DybApplication.getInstance(), "bbs_im_close", false);
            if (!(Boolean) imClose) {
                // The IM user name is the uid with dashes removed (ab-cd becomes abcd). The
                // password comes from the access token through CryptoUtil.lastTwelveChars,
                // lowercased. The result arrives in ImLoginCallback.
                EMClient.getInstance().login(getCurrentUid().replace("-", ""),
                        CryptoUtil.lastTwelveChars(ApiConfig.accessToken)
                                .toLowerCase(),
                        new ImLoginCallback());
            }
        }
    }

    static void onImLoginError(int errorCode) {
        // Only error code 202 asks the server to reset the IM password, and only while the count
        // is below 3. ImResponseCallback then increments the count and logs in again. Starting
        // from 0, this allows three resets (counts 0, 1, 2) before further 202 errors are ignored.
        if (errorCode == 202 && imRetryCount < 3) {
            // 清除环信登陆密码
            ApiClient.configureClient().getApiService().resetIMPwd().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApiSubscriber
                            .create(new ImResponseCallback()));
        }
    }

    public static boolean isClientDatabaseMissing() {
        File currDirFile = DybApplication.getInstance().getDir("databases",
                Context.MODE_PRIVATE);
        String currDirPath = currDirFile.getAbsolutePath();
        // True when FileUtils.containsFileWithSuffix finds no client_database match in the app's
        // databases directory.
        return !FileUtils.containsFileWithSuffix("client_database", currDirPath);
    }

    public static void migrateAnonymousData() {
        String anonymousId;
        // A non-empty in-memory temp token takes precedence over the stored anonymous id.
        if (StringUtil.isEmpty2(ApiConfig.tempToken)) {
            // fall back to the stored anonymous user id
            anonymousId = (String) AppSettings.loadSetting(DybApplication.getInstance(),
                    "anonymous_user_id", EMPTY);
        } else {
            anonymousId = ApiConfig.tempToken;
        }
        // With no anonymous id there is nothing to migrate, and the open database is left alone.
        if (!StringUtil.isEmpty2(anonymousId)) {
            // Closes the database before its file is deleted below.
            DBManager.quit();
            ApiConfig.tempToken = EMPTY;
            AppSettings.saveSetting(DybApplication.getInstance(),
                    "anonymous_user_id", EMPTY);
            deleteAnonymousDatabase(anonymousId);
        }
    }

    private static void deleteAnonymousDatabase(String anonymousId) {
        // Never deletes the database of the user now signed in, which matters when the anonymous
        // id equals the new uid.
        if (StringUtil.isEmpty2(anonymousId) || anonymousId.equals(getCurrentUid())) {
            return;
        }
        File currDirFile = DybApplication.getInstance().getDir("databases",
                Context.MODE_PRIVATE);
        String currDirPath = currDirFile.getAbsolutePath();
        // The anonymous database file is named by the id itself, directly inside the databases
        // directory.
        String databaseFile = currDirPath + File.separator + anonymousId;
        FileUtils.deleteFile(new File(databaseFile));
    }

    public static String getAnonymousUserId() {
        return (String) AppSettings.loadSetting(DybApplication.getInstance(),
                "anonymous_user_id", "");
    }
}
