/*
 * Logging facade whose methods take a tag and a message. Only errorWithThrowable has a body,
 * passing its tag, message and throwable to android.util.Log.e. Every other method returns without
 * writing anything.
 */
package com.peldator.util;

import android.util.Log;

/**
 * 日志工具类
 * 
 *
 */
public class LogUtil {
	
	public static final boolean DEBUG = false;

	public static void verbose(String tag,String log){
	}
	
	public static void verboseObject(String tag, Object object) {
	}
	
	public static void verboseWithThrowable(String tag,String log,Throwable ex){
	}
	
	public static void debug(String tag, String log) {
	}
	
	public static void debugWithThrowable(String tag,String log,Throwable ex){
	}
	
	public static void info(String tag,String log){
	}
	
	public static void infoWithThrowable(String tag,String log,Throwable ex){
	}
	
	public static void warn(String tag,String log){
	}
	
	public static void warnException(String tag,Exception ex){
	}

	public static void warnWithThrowable(String tag,String log,Throwable ex){
	}
	
	public static void error(String tag,String log){
	}
	
	public static void errorWithThrowable(String tag,String log,Throwable ex){
		Log.e(tag, log, ex);
	}
		
}
