/*
 * Stores and checks the gesture lock as an MD5 digest of the pattern string kept in app settings.
 * saveLockPattern writes the digest, and checkPattern hashes a candidate the same way and compares
 * the two. clearLock writes an empty string, which isLockSet treats as no lock. isEnabled also
 * requires the separate on/off setting.
 */
package com.peldator.gesturelock;

import android.content.Context;

import com.peldator.main.my.AppSettings;
import com.peldator.util.CryptoUtil;
import com.peldator.util.StringUtil;

import java.util.List;

/**
 * 手势密码管理：保存图案的摘要，校验、清除
 */
public class GestureLockManager {
    private static final String PATTERN_KEY = "gesture_lock_pattern";
    private static GestureLockManager instance;
    private final Context context;

    private GestureLockManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GestureLockManager getInstance(Context context) {
        // Holds only the application context, and rebuilds the singleton when a different
        // application context is passed.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GestureLockManager(context);
        }
        return instance;
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        AppSettings.saveSetting(context, PATTERN_KEY, CryptoUtil.md5(LockPatternView.patternToString(pattern)));
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        return checkPattern(LockPatternView.patternToString(pattern));
    }

    boolean checkPattern(String pattern) {
        // isLockSet is checked first, so an empty stored value never matches. Example: the cells
        // (0,1), (1,1), (2,1) give the string 147, and its digest is compared with the stored one.
        return isLockSet() && CryptoUtil.md5(pattern).equals(AppSettings.loadSetting(context, PATTERN_KEY, ""));
    }

    public boolean isLockSet() {
        return !StringUtil.isEmpty2((String) AppSettings.loadSetting(context, PATTERN_KEY, ""));
    }

    /** 手势密码已设置且开关打开 */
    public boolean isEnabled() {
        // The on/off setting is cast to Boolean and unboxed, so it must hold a Boolean; the
        // default of false covers a missing key.
        return isLockSet() && (Boolean) AppSettings.loadSetting(context, AppSettings.GESTURES_PASSWORD_KEY, false);
    }

    public void clearLock() {
        AppSettings.saveSetting(context, PATTERN_KEY, "");
    }

    public void clear() {
        // Same effect as clearLock; the on/off setting is left as it is.
        clearLock();
    }
}
