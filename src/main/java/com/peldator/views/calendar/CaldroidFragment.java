/*
 * Builds the whole calendar in code: a header with arrows and title, a weekday row, and a column
 * of week rows rebuilt on every refresh. shownMonth always holds midnight of the shown month's
 * first day. loadMarks fills markedDays from the database for that month, and refreshView draws
 * the cells and colours them from markedDays and selectedDate. changeMonth, refreshStatus and
 * refreshAdapter each reload the marks and then redraw, and changeMonth also tells the listener.
 * Before onCreateView runs, refreshView does nothing, though the marks still load.
 */
package com.peldator.views.calendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;

import calendar.date.CalendarDate;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * Month calendar of an account book: the days on which the book has records (or stages in the
 * given state) are marked, a tapped day is reported to the listener, the arrows turn the month,
 * and a tap on the title folds the calendar to the picked day's week and back.
 * Arguments: "month" (1 to 12), "year", "sixWeeksInCalendar", "AccountBook", "statusKey".
 */
public class CaldroidFragment extends Fragment implements View.OnClickListener {
    /**
     * Starts on Sunday to match the week rows, which also begin on Sunday.
     */
    private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };
    private CaldroidListener caldroidListener;
    private final Calendar shownMonth = Calendar.getInstance();
    private boolean sixWeeks = true;
    private boolean weekMode;
    private Date selectedDate;
    private AccountBook accountBook;
    private String statusKey;
    /**
     * When set, this wins over statusKey in loadMarks.
     */
    private String stageState;
    /**
     * Local midnight of each marked day, in milliseconds, so it can be matched against cell dates.
     */
    private final Set<Long> markedDays = new HashSet<Long>();
    private TextView titleView;
    private TextView prevButton;
    private TextView nextButton;
    private LinearLayout weeksLayout;

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The month argument counts from 1, so 1 is taken off for Calendar; for example, month
            // 3 becomes Calendar.MARCH. Missing arguments keep the current year or month.
            shownMonth.set(args.getInt("year", shownMonth.get(Calendar.YEAR)),
                    args.getInt("month", shownMonth.get(Calendar.MONTH) + 1) - 1, 1);
            sixWeeks = args.getBoolean("sixWeeksInCalendar", true);
            accountBook = (AccountBook) args.getSerializable("AccountBook");
            statusKey = args.getString("statusKey");
        }
        // Also clears the time of day, which Calendar.getInstance filled with the current time.
        toFirstDay(shownMonth);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(getActivity());
        // Header cells share the fragment as click listener, and onClick tells them apart by
        // identity.
        prevButton = cell(header, "<");
        titleView = cell(header, "");
        nextButton = cell(header, ">");
        root.addView(header);
        LinearLayout weekDays = new LinearLayout(getActivity());
        for (String day : WEEK_DAYS) {
            // Weekday cells also get the listener but carry no Date tag, so onClick ignores them.
            cell(weekDays, day).setTextColor(Color.GRAY);
        }
        root.addView(weekDays);
        weeksLayout = new LinearLayout(getActivity());
        weeksLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(weeksLayout);
        // Moves by zero months: this loads the marks, draws the first time and fires
        // onChangeMonth.
        changeMonth(0);
        return root;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setOnClickListener(this);
        // Width 0 with weight 1 gives every cell in a row the same share.
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    private static void toFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void refreshView() {
        if (weeksLayout == null) {
            return;
        }
        titleView.setText(shownMonth.get(Calendar.YEAR) + "年" + (shownMonth.get(Calendar.MONTH) + 1) + "月");
        weeksLayout.removeAllViews();
        Calendar day = (Calendar) shownMonth.clone();
        int rows;
        // Week mode needs a picked day; without one, the full month is drawn.
        if (weekMode && selectedDate != null) {
            day.setTime(selectedDate);
            rows = 1;
        } else {
            // Example: a month whose 1st is a Friday (day of week 6) with 31 days needs 5 + 31 =
            // 36 cells, so (36 + 6) / 7 = 6 rows. A 28-day month starting on Sunday needs 4.
            int cells = day.get(Calendar.DAY_OF_WEEK) - 1 + day.getActualMaximum(Calendar.DAY_OF_MONTH);
            rows = sixWeeks ? 6 : (cells + 6) / 7;
        }
        // Steps back to the Sunday on or before the day; from a Friday that is 1 - 6 = -5 days.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int row = 0; row < rows; row++) {
            LinearLayout week = new LinearLayout(getActivity());
            for (int i = 0; i < 7; i++) {
                // Every cell date is a midnight, because the walk starts from a midnight and adds
                // whole days. Week mode starts from selectedDate, which only ever comes from such
                // a cell.
                Date date = day.getTime();
                TextView view = cell(week, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                view.setTag(date);
                boolean inMonth = day.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH);
                view.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
                if (markedDays.contains(date.getTime())) {
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                    view.setTextColor(0xffe02e24);
                }
                // Checked after the mark, so a selected day shows the selection colours even when
                // marked.
                if (date.equals(selectedDate)) {
                    view.setBackgroundColor(0xff4fa1eb);
                    view.setTextColor(Color.WHITE);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            weeksLayout.addView(week);
        }
    }

    /**
     * Marks the days of the shown month on which the book has stages in the stage state, or else
     * records.
     */
    private void loadMarks() {
        markedDays.clear();
        if (accountBook == null) {
            return;
        }
        // end is the next month's first day, so start to end - 1 covers the whole shown month.
        Calendar end = (Calendar) shownMonth.clone();
        end.add(Calendar.MONTH, 1);
        long start = shownMonth.getTimeInMillis();
        // With neither stageState nor statusKey set, no days are marked.
        if (stageState != null) {
            for (InVestPrjStage stage : InVestPrjStageOp.loadInVestPrjStageByStateBetweenTime(accountBook.getUuid(),
                    stageState, start, end.getTimeInMillis() - 1)) {
                mark(stage.getRepayment_date());
            }
        } else if (statusKey != null) {
            for (InVestPrjRecord record : InVestRecordOp.loadInVestPrjBetweenTime(accountBook.getUuid(), start,
                    end.getTimeInMillis() - 1)) {
                mark(record.getValuedate());
            }
        }
    }

    /**
     * Truncates to local midnight so the key equals the cell's date. Example: 15:30 on a day
     * becomes 00:00 of that day.
     */
    private void mark(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        markedDays.add(day.getTimeInMillis());
    }

    /**
     * Marks the days that have data under the status key, or clears the marks when there is none.
     */
    public void refreshStatus(boolean hasData, String statusKey) {
        // The key is kept even when hasData is false, and in that case no query runs.
        this.statusKey = statusKey;
        if (hasData) {
            loadMarks();
        } else {
            markedDays.clear();
        }
        refreshView();
    }

    /**
     * Marks the days with stages in the state; a reset first turns back to the current month.
     */
    public void refreshAdapter(boolean reset, String stageState) {
        this.stageState = stageState;
        if (reset) {
            // Jumps to now and trims to the month's first day; unlike changeMonth, this does not
            // call the listener.
            shownMonth.setTimeInMillis(System.currentTimeMillis());
            toFirstDay(shownMonth);
        }
        loadMarks();
        refreshView();
    }

    public boolean isWeekMode() {
        return weekMode;
    }

    private void changeMonth(int delta) {
        // Calendar carries the year: adding 1 to December gives January of the next year, reported
        // as month 1.
        shownMonth.add(Calendar.MONTH, delta);
        loadMarks();
        refreshView();
        if (caldroidListener != null) {
            // The first day is handed over as a CalendarDate in the default time zone.
            caldroidListener.onChangeMonth(shownMonth.get(Calendar.MONTH) + 1, shownMonth.get(Calendar.YEAR),
                    CalendarDate.fromMillis(shownMonth.getTimeInMillis(), TimeZone.getDefault()));
        }
    }

    @Override
    public void onClick(View view) {
        if (view == prevButton) {
            changeMonth(-1);
        } else if (view == nextButton) {
            changeMonth(1);
        } else if (view == titleView) {
            // Toggles between the full month and the picked day's week.
            weekMode = !weekMode;
            refreshView();
        } else if (view.getTag() instanceof Date) {
            // The tag is the cell's midnight Date, and it stays selected across month changes.
            selectedDate = (Date) view.getTag();
            refreshView();
            if (caldroidListener != null) {
                caldroidListener.onDateClick(selectedDate, view);
            }
        }
    }
}
