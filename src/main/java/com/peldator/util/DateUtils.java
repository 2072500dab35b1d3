/*
 * Formats millisecond times in the default time zone with fixed patterns, and computes day, week
 * and month bounds with Calendar. Most formatters share one private helper, and several public
 * names return the same result as another. Day comparisons go through toEpochDay, and the relative
 * formatters compare against the current time, so their output changes with the clock.
 */
package com.peldator.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具类：格式化、当天/本周/本月的起止时间与天数、月份之差
 */
public class DateUtils {

	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	private static String format(String pattern, long millis) {
		// A new formatter on each call means no formatter is shared between threads; Locale.CHINA
		// fixes the output symbols.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
	}

	public static String formatDate(long millis) {
		return format("yyyy-MM-dd", millis);
	}

	public static String formatYearMonthDay(long millis) {
		return formatDate(millis);
	}

	public static String formatDottedDate(long millis) {
		return format("yyyy.MM.dd", millis);
	}

	public static String formatCompactDate(long millis) {
		return format("yyyyMMdd", millis);
	}

	public static String currentDate() {
		return formatCompactDate(System.currentTimeMillis());
	}

	public static String todayUnderscoreDate() {
		return currentDate();
	}

	public static String formatYearMonth(long millis) {
		return format("yyyy-MM", millis);
	}

	public static String toYearMonth(long millis) {
		return formatYearMonth(millis);
	}

	public static String formatYear(long millis) {
		return format("yyyy", millis);
	}

	public static String formatMonth(long millis) {
		return format("M", millis);
	}

	public static String formatMonthDay(long millis) {
		return format("MM-dd", millis);
	}

	public static String formatShortDate(long millis) {
		return formatMonthDay(millis);
	}

	public static String formatMonthDayInParens(long millis) {
		return "(" + formatMonthDay(millis) + ")";
	}

	public static String formatDateTime(long millis) {
		return format("yyyy-MM-dd HH:mm", millis);
	}

	public static String formatTime(long millis) {
		return formatDateTime(millis);
	}

	public static String formatDayPaymentDue(long millis) {
		return format("yyyy年MM月dd日", millis) + " 还款";
	}

	public static String formatYearMonthPaymentDue(long millis) {
		return format("yyyy年MM月", millis) + " 还款";
	}

	/**
	 * 基准月份之后第 offset 个月的标签，如 2017.01 之后 2 个月为 "2017.03"
	 */
	public static String getMonthLabel(long baseMillis, int offset) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(baseMillis);
		// Calendar rolls the year, so 2016.11 plus 3 gives "2017.02"; a negative offset goes back.
		c.add(Calendar.MONTH, offset);
		return format("yyyy.MM", c.getTimeInMillis());
	}

	public static String formatMonthOffset(long baseMillis, int offset) {
		return getMonthLabel(baseMillis, offset);
	}

	/**
	 * 今天显示时分，其他日子显示月日和时分
	 */
	public static String formatChatTime(long millis) {
		return isSameDay(millis, System.currentTimeMillis()) ? format("HH:mm", millis) : format("MM-dd HH:mm", millis);
	}

	/**
	 * 今天、昨天显示"今天 HH:mm"、"昨天 HH:mm"，更早的显示日期
	 */
	public static String formatRelativeDay(long millis) {
		if (isSameDay(millis, System.currentTimeMillis())) {
			return "今天 " + format("HH:mm", millis);
		} else if (isSameDay(millis, yesterdayStartMillis())) {
			return "昨天 " + format("HH:mm", millis);
		}
		return formatDate(millis);
	}

	/**
	 * 一分钟内为"刚刚"，一小时内为"n分钟前"，当天为"n小时前"，昨天为"昨天"，今年为月日，更早为年月日
	 */
	public static String formatFriendlyTime(long millis) {
		long now = System.currentTimeMillis();
		long diff = now - millis;
		// A future time gives a negative diff, so it also reads as "刚刚".
		if (diff < 60 * 1000L) {
			return "刚刚";
		} else if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		} else if (isSameDay(millis, now)) {
			// Whole hours, rounded down: 3 h 59 min gives 3.
			return diff / (60 * 60 * 1000L) + "小时前";
		} else if (isSameDay(millis, yesterdayStartMillis())) {
			return "昨天";
		} else if (formatYear(millis).equals(formatYear(now))) {
			return formatMonthDay(millis);
		}
		return formatDate(millis);
	}

	/**
	 * 本地时区下自 1970-01-01 起的天数，同一天内的时刻得到同一个数
	 */
	public static long toEpochDay(long millis) {
		// The zone offset is added before dividing, so days split at local midnight. For example,
		// at UTC+8, 00:30 local is 16:30 UTC the day before, and adding 8 h puts it in the local
		// day. floorDiv keeps times before 1970 in the right day.
		return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS);
	}

	public static boolean isSameDay(long first, long second) {
		return toEpochDay(first) == toEpochDay(second);
	}

	public static long dayStartMillis(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/**
	 * 当天最后一毫秒
	 */
	public static long dayEndMillis(long millis) {
		// A day and a half after the start lands inside the next day even when a day is 23 or 25
		// hours long; that next day's start minus 1 ms is this day's end.
		return dayStartMillis(dayStartMillis(millis) + DAY_MILLIS + DAY_MILLIS / 2) - 1;
	}

	public static long todayStartMillis() {
		return dayStartMillis(System.currentTimeMillis());
	}

	public static long tomorrowStartMillis() {
		return dayEndMillis(System.currentTimeMillis()) + 1;
	}

	public static long yesterdayStartMillis() {
		// Half a day before today's start lies inside yesterday whatever that day's length, and
		// its day start is yesterday's start.
		return dayStartMillis(todayStartMillis() - DAY_MILLIS / 2);
	}

	/**
	 * 本周一零点
	 */
	public static long weekStartMillis() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(todayStartMillis());
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so (d + 5) % 7 counts days since Monday:
		// Monday gives 0 and Sunday gives 6.
		c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		return c.getTimeInMillis();
	}

	public static long monthStartMillis() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(todayStartMillis());
		c.set(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}

	/**
	 * 本月最后一毫秒
	 */
	public static long monthEndMillis() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(monthStartMillis());
		c.add(Calendar.MONTH, 1);
		// Start of the next month minus 1 ms.
		return c.getTimeInMillis() - 1;
	}

	/**
	 * start 所在月到 millis 所在月相差的月数，如 1 月到 6 月为 5，往前为负数
	 */
	public static int getMonthDiff(Calendar start, long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		// For example, a start of November 2016 with millis in February 2017 gives 12 + 1 - 10 =
		// 3.
		return (c.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + c.get(Calendar.MONTH) - start.get(Calendar.MONTH);
	}

	public static int monthsBetween(Calendar start, long millis) {
		return getMonthDiff(start, millis);
	}
}
