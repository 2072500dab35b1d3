/*
 * Pins DateUtils, NumberFormatUtil and three comparators to fixed expected values. The before and
 * after methods swap the JVM default time zone to Asia/Shanghai and back, so day boundaries and
 * formatted dates do not depend on the machine's zone. millis builds instants in that zone. The
 * comparator tests sort small shuffled lists and compare the whole resulting order, so each mode's
 * key, direction and rank-0 placement are fixed together.
 */
package com.peldator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldator.http.pojo.assistant.DemandPlatformBean;
import com.peldator.http.pojo.ranking.RankingBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The date, money and ordering rules that the bookkeeping screens rest on.
 */
public class BookkeepingRulesTest {

    /**
     * Holds the zone that was default before, so restoreTime puts it back and later tests in the
     * same JVM keep their own zone.
     */
    private TimeZone savedZone;

    @Before
    public void useChinaTime() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Month is one-based here and shifted to Calendar's zero-based month; clear() zeroes the
     * seconds and milliseconds, so equal inputs always give equal millis.
     */
    private static long millis(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void datesFormatWithTheCallersPatterns() {
        long t = millis(2017, 3, 5, 9, 7);
        assertEquals("2017.03.05", DateUtils.formatDottedDate(t));
        assertEquals("2017-03-05", DateUtils.formatDate(t));
        assertEquals("2017-03", DateUtils.toYearMonth(t));
        assertEquals("(03-05)", DateUtils.formatMonthDayInParens(t));
        // getMonthLabel adds the given number of months, so March plus 2 gives 2017.05.
        assertEquals("2017.05", DateUtils.getMonthLabel(t, 2));
    }

    @Test
    public void daysFollowTheLocalCalendar() {
        // Both ends of one local day are the same day, though they fall on two UTC dates.
        long early = millis(2017, 3, 5, 0, 30);
        // At UTC+8, 00:30 on 5 March is 16:30 UTC on 4 March, while 23:59 is 15:59 UTC on 5 March,
        // yet toEpochDay must give both the same value.
        long late = millis(2017, 3, 5, 23, 59);
        assertEquals(DateUtils.toEpochDay(early), DateUtils.toEpochDay(late));
        assertTrue(DateUtils.isSameDay(early, late));
        // One minute after 23:59 is 00:00 on 6 March, so the epoch day moves up by exactly one.
        assertEquals(DateUtils.toEpochDay(late) + 1, DateUtils.toEpochDay(late + 60 * 1000L));
        // dayEndMillis is the last millisecond of the day, so one millisecond later is the next
        // local midnight.
        assertEquals(millis(2017, 3, 6, 0, 0), DateUtils.dayEndMillis(early) + 1);
        assertEquals(millis(2017, 3, 5, 0, 0), DateUtils.dayStartMillis(late));
    }

    @Test
    public void weeksStartOnMondayAndMonthsEndAtTheLastMillisecond() {
        Calendar week = Calendar.getInstance();
        week.setTimeInMillis(DateUtils.weekStartMillis());
        // DAY_OF_WEEK reads the weekday itself, whatever the locale's first day of the week, so
        // this holds even where weeks start on Sunday.
        assertEquals(Calendar.MONDAY, week.get(Calendar.DAY_OF_WEEK));
        assertTrue(DateUtils.weekStartMillis() <= System.currentTimeMillis());
        Calendar next = Calendar.getInstance();
        // One millisecond past monthEndMillis must be 00:00 on the 1st of the next month.
        next.setTimeInMillis(DateUtils.monthEndMillis() + 1);
        assertEquals(1, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void monthDifferencesCrossYears() {
        Calendar december = Calendar.getInstance();
        december.setTimeInMillis(millis(2016, 12, 31, 12, 0));
        // Only year and month count: from 31 December 2016 to 1 February 2017 is 2, although the
        // gap is barely a month in days.
        assertEquals(2, DateUtils.monthsBetween(december, millis(2017, 2, 1, 0, 0)));
        // The result is signed, so January 2016 lies 11 months before December 2016.
        assertEquals(-11, DateUtils.getMonthDiff(december, millis(2016, 1, 31, 0, 0)));
    }

    @Test
    public void moneyIsGroupedAndRoundedHalfUp() {
        // format always groups thousands with commas and keeps two decimals.
        assertEquals("1,234.50", NumberFormatUtil.format(1234.5));
        assertEquals("1000", NumberFormatUtil.formatTwoDecimalsTrimmed(1000.0));
        // Rounding is half-up: 8.505 gives 8.51 and the float 1.005f gives 1.01, while whole
        // values such as 1000.0 lose their .00.
        assertEquals("8.51", NumberFormatUtil.formatTwoDecimalsTrimmed(8.505));
        assertEquals("1.01", NumberFormatUtil.formatFloatTwoDecimalsTrimmed(1.005f));
        // 12345 / 10000f is float division, giving 1.2345, which is shown to four places.
        assertEquals("1.2345", NumberFormatUtil.formatFloatFourDecimals(12345 / 10000f));
        assertEquals(100.01, NumberFormatUtil.roundDouble2(100.005), 0);
        // 25000 is shown in 万 with two decimals (2.50万), while 9999 stays in the grouped form with
        // two decimals.
        assertEquals("2.50万", NumberFormatUtil.formatWanAmount(25000));
        assertEquals("9,999.00", NumberFormatUtil.formatWanAmount(9999));
    }

    @Test
    public void onlyGainsCarryAPlusSign() {
        assertEquals("+1.50", NumberFormatUtil.formatSignedDouble(1.5));
        assertEquals("-1.50", NumberFormatUtil.formatSignedDouble(-1.5));
        // -0.001 rounds to zero and is shown as 0.00 with neither sign, and an exact zero gets no
        // plus either.
        assertEquals("0.00", NumberFormatUtil.formatSignedDouble(-0.001));
        assertEquals("0.00", NumberFormatUtil.formatSignedFloat(0f));
    }

    @Test
    public void letterGroupsPutSymbolsLast() {
        List<String> keys = new ArrayList<String>(Arrays.asList("#", "B", "A"));
        Collections.sort(keys, new SpecialSymbolComparator());
        assertEquals(Arrays.asList("A", "B", "#"), keys);
    }

    /**
     * Fills only rankData.wdzj and yield; a wdzj of 0 is the unranked case in the test below.
     */
    private static RankingBean ranking(int wdzj, double yield) {
        RankingBean bean = new RankingBean();
        bean.rankData = new RankingBean.RankData();
        bean.rankData.wdzj = wdzj;
        bean.yield = yield;
        return bean;
    }

    @Test
    public void rankingsStartAtFirstPlaceAndLeaveUnrankedLast() {
        RankingBean first = ranking(1, 0.08);
        RankingBean third = ranking(3, 0.12);
        RankingBean unranked = ranking(0, 0.10);
        List<RankingBean> list = new ArrayList<RankingBean>(Arrays.asList(unranked, third, first));
        // Mode 0 sorts by rank ascending with rank 0 after the others, giving 1, 3, then 0.
        Collections.sort(list, new RankingComparator(0));
        assertEquals(Arrays.asList(first, third, unranked), list);
        // Mode 6 gives yield descending (0.12, 0.10, 0.08), and mode 7 gives ascending (0.08,
        // 0.10, 0.12).
        Collections.sort(list, new RankingComparator(6));
        assertEquals(Arrays.asList(third, unranked, first), list);
        Collections.sort(list, new RankingComparator(7));
        assertEquals(Arrays.asList(first, unranked, third), list);
    }

    @Test
    public void demandPlatformsSortByTheChosenYield() {
        DemandPlatformBean low = new DemandPlatformBean();
        low.yield = 0.02;
        low.maxYield = 0.09;
        DemandPlatformBean high = new DemandPlatformBean();
        high.yield = 0.04;
        high.maxYield = 0.05;
        List<DemandPlatformBean> list = new ArrayList<DemandPlatformBean>(Arrays.asList(low, high));
        // Modes 1 and 10 both put high first, whose yield of 0.04 is above low's 0.02.
        Collections.sort(list, new DemandPlatformComparator(1));
        assertEquals(Arrays.asList(high, low), list);
        Collections.sort(list, new DemandPlatformComparator(10));
        assertEquals(Arrays.asList(high, low), list);
        // Mode 11 puts low first, the bean with the larger maxYield (0.09 against 0.05).
        Collections.sort(list, new DemandPlatformComparator(11));
        assertEquals(Arrays.asList(low, high), list);
    }
}
