/*
 * Robolectric tests that build each custom view inside a bare Activity, drive it with synthetic
 * touches, clicks or picks, and check the callbacks it reports. The touch helper makes
 * single-pointer events at x 50 with a chosen y, since only vertical movement matters to these
 * views. The find helper walks a view tree to reach widgets that the dialogs and SearchView create
 * themselves. The calendar test uses a support FragmentActivity, because the fragment is added
 * through the support fragment manager.
 */
package com.peldator.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.dialog.LoopPopupWindow;
import com.peldator.views.calendar.CaldroidFragment;
import com.peldator.views.calendar.CaldroidListener;
import com.peldator.views.datapicker.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import calendar.date.CalendarDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The custom views do their callers' part: refresh and paging, search, pickers and the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * Down time and event time are both the current uptime; x is fixed at 50 and meta state at 0,
     * so a gesture is described by its action and y alone.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 50, y, 0);
    }

    /**
     * Depth-first and pre-order: the root itself is returned if it matches, otherwise the first
     * match among children in index order, or null when nothing matches.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void refreshLayoutRefreshesOnPullDownAndLoadsNextPageOnPushUpAtListEnd() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RefreshLayout layout = new RefreshLayout(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        layout.addView(list);
        activity.setContentView(layout);
        // The list is added as a child and also named as the child view that the layout watches
        // for pulling and for reaching the end.
        layout.setChildView(list);
        // Runs pending layout work so the list has children and a size before touches arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array, because the anonymous listener can only change the contents of a
        // final local.
        final int[] loads = new int[1];
        layout.setOnLoadListener(new BDDRefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // A pull down from the list's top turns into a refresh.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        // From y 10 to 60 and then to 400, a 390 px pull down, which is long enough to end as a
        // refresh when released.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 400));
        assertTrue(layout.isRefreshing());
        // Ends the refresh so the push-up part of the test starts from an idle layout.
        layout.setRefreshing(false);
        // Scroll state 0 is SCROLL_STATE_IDLE, reported as if the list had settled after the pull.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        assertEquals("a pull down loads nothing", 0, loads[0]);

        // A finger moved up by more than the touch slop, then the list settles at its end.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        // Down at 400 and up at 200 is an upward move of 200 px, past the touch slop, with no MOVE
        // in between.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200));
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        assertEquals(1, loads[0]);
        // While loading, another settle asks for nothing; after loading the gesture must be new.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        layout.setLoading(false);
        // The layout is no longer loading, but no new push-up gesture came after the last one, so
        // this settle must not count as another load.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        assertEquals(1, loads[0]);
    }

    @Test
    public void searchControlShowsResultsForTypedTextAndHidesThemOnCancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        SearchView searchView = new SearchView(activity);
        SearchListView results = new SearchListView(activity);
        results.setVisibility(View.GONE);
        container.addView(searchView);
        container.addView(results);
        activity.setContentView(container);
        SearchControl control = searchView.getSearchControl();
        // Configures the control by hand before use: bar type, moving container, result list and
        // switching mode.
        control.setSearchBarType(1);
        control.setMovingContainer(container);
        control.setSearchList(results);
        // With animation off, visibility changes take effect at once, so the assertions can follow
        // each click directly.
        control.setSwitchWithAnimate(false);
        // Records callbacks in order, so both their sequence and their count can be asserted.
        final List<String> events = new ArrayList<String>();
        searchView.setSearchLinstener(new SearchView.SearchListener() {
            @Override
            public boolean canSearch() {
                return true;
            }

            @Override
            public void onSearchEnter() {
                events.add("enter");
            }

            @Override
            public void onSearchExit() {
                events.add("exit");
            }

            @Override
            public void onSearchTextChanged(String text) {
                events.add(text);
            }
        });

        // Tapping the shadow layout enters search, reported as "enter" before any text.
        searchView.shadowLayout.performClick();
        // The typed text is reported through onSearchTextChanged right after "enter".
        find(searchView, EditText.class).setText("hb");
        assertEquals(Arrays.asList("enter", "hb"), events);
        assertEquals(View.VISIBLE, results.getVisibility());

        // Cancel must report "exit" as the last event and hide the result list again.
        searchView.cancelButton.performClick();
        assertEquals("exit", events.get(events.size() - 1));
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void pickersReportThePickedValue() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String[] names = activity.getResources().getStringArray(R.array.new_list_ways_repay);
        final List<String> picked = new ArrayList<String>();
        // The current way is passed as the code "lxft", not as a label, and the day-cycle flag is
        // off.
        RepayWayDialog dialog = new RepayWayDialog(activity, "lxft", false);
        dialog.setRepayWayChangeListener(new RepayWayDialog.RepayWayChangeListener() {
            @Override
            public void onRepayChange(String repayWay) {
                picked.add(repayWay);
            }
        });
        dialog.show();
        ListView ways = find(dialog.getWindow().getDecorView(), ListView.class);
        // The code maps to row 7, the eighth label of the array.
        assertEquals("the current way comes as a code", 7, ways.getCheckedItemPosition());
        // Clicking row 4 reports names[4], a label and not a code, and the dialog closes.
        ways.performItemClick(null, 4, 4);
        assertEquals(Arrays.asList(names[4]), picked);
        assertFalse(dialog.isShowing());
        // With the day-cycle flag on and names[0] current, the list narrows to one row.
        RepayWayDialog dayCycle = new RepayWayDialog(activity, names[0], true);
        dayCycle.show();
        assertEquals(1, find(dayCycle.getWindow().getDecorView(), ListView.class).getCount());

        // Starts at -1 so a listener that never fires fails the assertion.
        final int[] day = { -1 };
        LoopPopupWindow popup = new LoopPopupWindow(activity, Arrays.asList("1日", "2日", "3日", "4日"), 0, "扣款日");
        popup.setListener(new LoopPopupWindow.PickCompletedListener() {
            @Override
            public void onPickedCompleted(int position) {
                day[0] = position;
            }
        });
        View content = popup.getContentView();
        // The popup is never shown, so its content is measured and laid out by hand: 480 wide and
        // at most 800 tall, which gives the wheel a real height.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        LoopView wheel = (LoopView) content.findViewById(R.id.popup_loopview);
        // One row's height, taking the wheel as five rows tall; the drag below is measured in
        // these units.
        float row = wheel.getHeight() / 5f;
        // Dragging the wheel up by two rows brings the third item to the middle.
        wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 3 * row));
        wheel.onTouchEvent(touch(MotionEvent.ACTION_MOVE, row));
        wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, row));
        // Done reports the index now in the middle: 0 + 2 = 2, which is "3日".
        content.findViewById(R.id.popup_done).performClick();
        assertEquals(2, day[0]);
    }

    @Test
    public void bounceScrollViewStartsEachDragFromItsOwnFirstMove() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Built in code with null attributes rather than inflated from XML.
        BounceScrollView scroll = new BounceScrollView(activity, null);
        View child = new View(activity);
        // A 5000 px child makes the content taller than the screen, so the view can scroll and
        // reach both edges.
        child.setMinimumHeight(5000);
        scroll.addView(child);
        // Called by hand because no inflation takes place, so this callback would otherwise never
        // run.
        scroll.onFinishInflate();
        activity.setContentView(scroll);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag in the middle of the content, released without an offset.
        scroll.scrollTo(0, 100);
        // A drag while scrolled to 100, away from the top edge; it ends with its last y at 480.
        scroll.commOnTouchEvent(touch(MotionEvent.ACTION_MOVE, 500));
        scroll.commOnTouchEvent(touch(MotionEvent.ACTION_MOVE, 480));
        scroll.commOnTouchEvent(touch(MotionEvent.ACTION_UP, 480));
        // A new drag at the top edge moves the child by half of its own distance.
        scroll.scrollTo(0, 0);
        // The first move of the new drag only sets its starting y. If the earlier drag's 480 were
        // still held, this move would already shift the child.
        scroll.commOnTouchEvent(touch(MotionEvent.ACTION_MOVE, 100));
        assertEquals(0, child.getTop());
        scroll.commOnTouchEvent(touch(MotionEvent.ACTION_MOVE, 120));
        // 20 px past the drag's own first move gives half of that distance: 20 / 2 = 10.
        assertEquals(10, child.getTop());
        scroll.commOnTouchEvent(touch(MotionEvent.ACTION_UP, 120));
        // Releasing puts the child back to its top of 0.
        assertEquals(0, child.getTop());
    }

    @Test
    public void calendarReportsThePickedDateAndTheNewMonth() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CaldroidFragment calendar = new CaldroidFragment();
        Bundle args = new Bundle();
        // Month 3 is March, as the "2024-3" report below shows, so months are one-based here.
        args.putInt("month", 3);
        args.putInt("year", 2024);
        calendar.setArguments(args);
        final List<Object> reported = new ArrayList<Object>();
        calendar.setCaldroidListener(new CaldroidListener() {
            @Override
            public void onDateClick(Date date, View view) {
                reported.add(date);
            }

            @Override
            public void onChangeMonth(int month, int year, CalendarDate firstDay) {
                reported.add(year + "-" + month);
                // Reported as milliseconds in the default time zone, so it can be compared with a
                // local Calendar.
                reported.add(firstDay.toMillis(java.util.TimeZone.getDefault()));
            }
        });
        // commitNow creates the fragment's views at once, so the first month report is already in
        // the list on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        Calendar day = Calendar.getInstance();
        // clear zeroes every field, so the value below is local midnight of the date set.
        day.clear();
        day.set(2024, Calendar.MARCH, 1);
        // Showing the fragment reports its month once, with 1 March 2024 as its first day, and no
        // date click.
        assertEquals(Arrays.asList("2024-3", day.getTimeInMillis()), reported);
        reported.clear();

        day.set(2024, Calendar.MARCH, 15);
        // Day cells are tagged with their local-midnight Date, so the cell for 15 March is found
        // by that tag.
        View cell = calendar.getView().findViewWithTag(day.getTime());
        cell.performClick();
        assertEquals(day.getTime(), reported.get(0));

        ArrayList<View> arrows = new ArrayList<View>();
        // The first view whose text contains ">" is taken as the next-month arrow.
        calendar.getView().findViewsWithText(arrows, ">", View.FIND_VIEWS_WITH_TEXT);
        arrows.get(0).performClick();
        day.set(2024, Calendar.APRIL, 1);
        // The earlier date stays first, followed by "2024-4" and the millis of 1 April.
        assertEquals(Arrays.asList(reported.get(0), "2024-4", day.getTimeInMillis()), reported);
        assertTrue(calendar.getView().findViewWithTag(day.getTime()) instanceof TextView);
    }
}
