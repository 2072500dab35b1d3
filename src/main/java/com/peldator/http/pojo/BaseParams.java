/*
 * Base set of request parameters; each new instance fills random, timestamp and clientOs at
 * construction and leaves sign null for the caller to set.
 */
package com.peldator.http.pojo;

import android.annotation.SuppressLint;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class BaseParams {
	public String random = getRandom();
	public String timestamp = createTimeStamp();
	public String clientOs = getDeviceClientOs();
	public String sign;
	
	public static String getRandom() {
		// Math.random is in [0,1), so the result lies in 1000000 to 1999999; e.g. 0.5 gives
		// 1499999.5, which rounds to 1500000.
		long random = Math.round(Math.random()*999999+1000000);
		return String.valueOf(random);
	}
	
	public static String getDeviceClientOs() {
		return Build.VERSION.RELEASE;
	}
	
	public static String createTimeStamp() {
		// Gives 14 digits from year to second, in the device's default time zone.
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		return timeFormat.format(new Date());
	}
}
