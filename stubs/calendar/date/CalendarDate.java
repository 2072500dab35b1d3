// Stand-in for the calendar's date type (calendar.date), which no registry serves: a date and time
// without a time zone, handed on to date4j's DateTime; weeks start on Monday.
package calendar.date;

import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class CalendarDate {
	private final DateTime dateTime;

	private CalendarDate(DateTime dateTime) {
		this.dateTime = dateTime;
	}

	public static CalendarDate fromMillis(long millis, TimeZone zone) {
		return new CalendarDate(DateTime.forInstant(millis, zone));
	}

	public long toMillis(TimeZone zone) {
		return dateTime.getMilliseconds(zone);
	}

	public long getMilliseconds(TimeZone zone) {
		return toMillis(zone);
	}

	/** 1 for Sunday to 7 for Saturday. */
	public int weekDay() {
		return dateTime.getWeekDay();
	}

	public CalendarDate startOfDay() {
		return new CalendarDate(dateTime.getStartOfDay());
	}

	/** Monday of this week, at its start. */
	public CalendarDate getWeekStart() {
		return new CalendarDate(dateTime.getStartOfDay().minusDays((weekDay() + 5) % 7));
	}

	/** Sunday of this week, at its last instant. */
	public CalendarDate getWeekEnd() {
		return new CalendarDate(getWeekStart().dateTime.plusDays(6).getEndOfDay());
	}

	public CalendarDate startOfMonth() {
		return new CalendarDate(dateTime.getStartOfMonth());
	}

	/** The last instant of this month. */
	public CalendarDate endOfMonth() {
		return new CalendarDate(dateTime.getEndOfMonth());
	}

	public CalendarDate getMonthStart() {
		return startOfMonth();
	}

	public CalendarDate getMonthEnd() {
		return endOfMonth();
	}
}
