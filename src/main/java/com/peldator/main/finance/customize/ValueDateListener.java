/*
 * Turns the date picked in the value-date dialog into epoch milliseconds at local midnight and
 * stores it on the editor.
 */
package com.peldator.main.finance.customize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ValueDateListener implements DatePickerDialog.OnDateSetListener {
    final CustomAssetEditor editor;

    ValueDateListener(CustomAssetEditor editor1) {
        editor = editor1;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // monthOfYear is zero-based like Calendar's month, so it is passed as is; hour, minute and
        // second are set to zero.
        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // Field 14 is Calendar.MILLISECOND. Zeroing it makes every pick of the same day give the
        // same timestamp.
        c.set(14, 0);

        editor.setValueTime(c.getTimeInMillis());
    }
}
