/*
 * Turns the picked day into milliseconds, keeps that as valueDate and shows it formatted in
 * deadlineView.
 */
package com.peldator.main.finance.detail;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.peldator.util.DateUtils;

import java.util.Calendar;

/**
 * Takes the picked day as the template's value date.
 */
class ValueDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TemplateAddActivity activity;

    ValueDateSetListener(TemplateAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // month is zero-based from DatePicker, as Calendar.set expects; hour, minute and second
        // keep the current time of day, and only the date fields change.
        cal.set(year, month, dayOfMonth);
        activity.valueDate = cal.getTimeInMillis();
        activity.deadlineView.setText(DateUtils.formatDate(activity.valueDate));
    }
}
