package com.peldator.analytics.tracking;

import android.content.Context;

import com.peldator.analytics.AnalyticsAgent;
import com.peldator.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Uncaught exception handler that logs a one-line summary, records it as a crash event (type 1)
 * for AnalyticsAgent to send, and writes the full trace to a timestamped crash file.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "ExceptionReporter";

	static final String UNCAUGHT_MESSAGE = "UncaughtException";
	private static final String OUT_OF_MEMORY_CLASS = "java.lang.OutOfMemoryError";

	private final Thread.UncaughtExceptionHandler defaultHandler;
	private ExceptionParser exceptionParser;
	private Properties properties = new Properties();
	public Context context;

	/**
	 * Remembers the current default UncaughtExceptionHandler and sets up a
	 * package prefix based exception parser.
	 * 
	 * @param context
	 *            Context
	 */
	public ExceptionReporter(Context context) {
		this.context = context;
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.exceptionParser = new PackagePrefixExceptionParser(context, new ArrayList<String>());
	}

	public ExceptionParser getExceptionParser() {
		return exceptionParser;
	}

	public void setExceptionParser(ExceptionParser exceptionParser) {
		this.exceptionParser = exceptionParser;
	}

	/**
	 * Logs a description of the uncaught exception and saves the crash
	 * information to a file.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {

		// Every exception raised while reporting is caught, so the handler itself never throws.
		try {
			String exceptionMessage = null;
			// With no parser set, the log line falls back to the fixed UNCAUGHT_MESSAGE.
			if (exceptionParser != null) {
				// thread can be null
				String threadName = thread != null ? thread.getName() : null;
				exceptionMessage = exceptionParser.parse(threadName, throwable);
			} else {
				exceptionMessage = UNCAUGHT_MESSAGE;
			}
			LogUtil.error(TAG, exceptionMessage);
			logMessage(exceptionMessage);
			saveCrashInfo(throwable);

		} catch (Exception e) {
			// ignore
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}

	}

	private void logMessage(String msg) {
		AnalyticsAgent.recordEvent(context, msg, 1);
	}

	/**
	 * Recursively scan the exception and its cause (if set) for a
	 * {@link OutOfMemoryError}
	 */
	public static boolean isOutOfMemory(final Throwable throwable) {
		// Matches by exact class name, so subclasses of OutOfMemoryError do not count. The cause
		// chain is followed until it ends in null.
		if (OUT_OF_MEMORY_CLASS.equals(throwable.getClass().getName())) {
			return true;
		} else {
			Throwable cause = throwable.getCause();
			return cause != null ? isOutOfMemory(cause) : false;
		}
	}

	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 */
	private void saveCrashInfo(Throwable ex) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);

		printWriter.write("\n=========printStackTrace()==========\n");
		ex.printStackTrace(printWriter);

		printWriter.write("\n\n=========getCause()==========\n");
		// 循环着把所有的异常信息写入writer中
		Throwable cause = ex.getCause();
		// printStackTrace already includes the cause chain, so this section repeats each cause's
		// trace in full.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		String info = result.toString();
		printWriter.close();
		try {
			long timestamp = System.currentTimeMillis();
			// The file name is the timestamp plus ".crash". Two crashes in the same second share a
			// name, and the later write replaces the earlier file.
			String time = CrashLogUtil.TIMESTAMP_FORMAT.format(new Date(timestamp));

			String fileName = time + CrashLogUtil.CRASH_SUFFIX;

			// 保存文件到sd卡
			File file = new File(CrashLogUtil.getLogDirectory(), fileName);
			FileOutputStream trace = new FileOutputStream(file);
			// properties is never filled, so store writes only a comment line and a date line as
			// the header before the trace.
			properties.store(trace, " ");
			trace.write(info.getBytes());
			trace.flush();
			trace.close();
		} catch (Exception e) {

		}

	}

}
