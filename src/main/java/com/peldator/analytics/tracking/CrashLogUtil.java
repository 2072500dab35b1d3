/*
 * Provides helpers for crash records. getLogDirectory resolves a "log" folder under the app's
 * external files directory and creates it when it is missing. formatCrash produces a one-line
 * summary through PackagePrefixExceptionParser. saveCrashInfoToFile writes the full trace and its
 * cause chain to a file in that folder, named by the current time plus CRASH_SUFFIX, in the same
 * layout ExceptionReporter uses.
 */
package com.peldator.analytics.tracking;

import android.annotation.SuppressLint;
import android.content.Context;

import com.peldator.main.DybApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

public class CrashLogUtil {

	/**
	 * The pattern has no colons or spaces, so the formatted time can be used directly in a file
	 * name.
	 */
	@SuppressLint("SimpleDateFormat")
	public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
	public static final String CRASH_SUFFIX = ".crash";

	public static String getLogDirectory() {
		String path = DybApplication.getInstance().getExternalFilesDir("") + "/log";
		File file = new File(path);
		// The return value of mkdirs is not checked, so the path is returned even if the folder
		// could not be created.
		if (!file.exists() && !file.isDirectory()) {
			file.mkdirs();
		}
		return path;

	}

	public static String formatCrash(Context context, String threadName, Throwable throwable) {
		// With an empty extra list, the known prefixes come only from the app package and its
		// activities' packages.
		ExceptionParser parser = new PackagePrefixExceptionParser(context,
				new ArrayList<String>());
		return parser.parse(threadName, throwable);
	}

	public static void saveCrashInfoToFile(Throwable ex) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);

		printWriter.write("\n=========printStackTrace()==========\n");
		ex.printStackTrace(printWriter);

		printWriter.write("\n\n=========getCause()==========\n");
		// 循环着把所有的异常信息写入writer中
		Throwable cause = ex.getCause();
		// Prints each cause in turn, stopping once getCause returns null at the root.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		String info = result.toString();
		printWriter.close();
		Properties properties = new Properties();
		// Any failure while resolving the directory or writing the file is caught, and in that
		// case no crash file is written.
		try {
			long timestamp = System.currentTimeMillis();
			String time = CrashLogUtil.TIMESTAMP_FORMAT.format(new Date(timestamp));

			String fileName = time + CrashLogUtil.CRASH_SUFFIX;

			// 保存文件到sd卡
			File file = new File(CrashLogUtil.getLogDirectory(), fileName);
			FileOutputStream trace = new FileOutputStream(file);
			// The Properties object is empty, so store writes only the comment line and a date
			// line before the trace bytes.
			properties.store(trace, " ");
			trace.write(info.getBytes());
			trace.flush();
			trace.close();
		} catch (Exception e) {

		}
	}
}
