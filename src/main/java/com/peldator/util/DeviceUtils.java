/*
 * Reads device and app facts from build values, the package manager, the analytics library and the
 * activity manager; many public names simply forward to one implementation.
 */
package com.peldator.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;

import com.peldator.device.DeviceIdHelper;
import com.peldator.main.DybApplication;
import com.umeng.analytics.AnalyticsConfig;

/**
 * 设备与应用信息：设备标识、系统与机型、版本、渠道、进程名，以及日期选择框的主题
 */
public class DeviceUtils {

	public static String getDeviceId() {
		return DeviceIdHelper.getDeviceId(DybApplication.getInstance());
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getRomVersion() {
		return Build.DISPLAY;
	}

	private static PackageInfo getPackageInfo() {
		Context context = DybApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			// On failure an empty PackageInfo is returned, so getAppVersion gives null and
			// getVersionCode gives 0 rather than throwing.
			return new PackageInfo();
		}
	}

	public static String getAppVersion() {
		return getPackageInfo().versionName;
	}

	public static int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public static String getChannel() {
		return AnalyticsConfig.getChannel(DybApplication.getInstance());
	}

	public static String getAppChannel() {
		return getChannel();
	}

	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The process list can be null; a pid missing from it also gives null.
		if (am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}

	/**
	 * 系统带有 Holo 主题时，日期选择框用 Theme_Holo_Light_Dialog
	 */
	public static boolean needsHoloDialogTheme() {
		// Holo themes exist from API 11, so this is true on any device at that level or above.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean needHoloDialogTheme() {
		return needsHoloDialogTheme();
	}

	public static boolean useHoloDialogTheme() {
		return needsHoloDialogTheme();
	}

	public static boolean shouldUseHoloDialogTheme() {
		return needsHoloDialogTheme();
	}

	public static boolean needsLightDialogTheme() {
		return needsHoloDialogTheme();
	}

	public static boolean isHoloThemeAvailable() {
		return needsHoloDialogTheme();
	}

	public static boolean isTablet() {
		int size = DybApplication.getInstance().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// Large and extra-large layouts both count, since the size values grow with screen size.
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
