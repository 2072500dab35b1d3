/*
 * Abstract callback with empty default bodies, so a subclass overrides only what it needs;
 * CaldroidFragment calls both methods after redrawing.
 */
package com.peldator.views.calendar;

import android.view.View;

import calendar.date.CalendarDate;

import java.util.Date;

/**
 * Told when a date of the calendar is picked and when the calendar turns to another month.
 */
public abstract class CaldroidListener {

    public void onDateClick(Date date, View view) {
    }

    /**
     * @param month 1 to 12
     * @param firstDay the first day of that month
     */
    public void onChangeMonth(int month, int year, CalendarDate firstDay) {
    }
}
