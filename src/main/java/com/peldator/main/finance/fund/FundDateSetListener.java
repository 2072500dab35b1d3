/*
 * Date-picker callback that turns the picked day into a midnight timestamp and stores it as the
 * form's confirm date. It then asks the view model to fetch that day's net value for the record's
 * fund code.
 */
package com.peldator.main.finance.fund;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 选择确认日期后重新获取当天净值
 */
class FundDateSetListener implements DatePickerDialog.OnDateSetListener {

    final FundRecordFormViewModel viewModel;

    FundDateSetListener(FundRecordFormViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

        Calendar c = Calendar.getInstance();
        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // Calendar.set does not touch milliseconds left over from getInstance, so they are cleared
        // separately and one day always gives one timestamp.
        c.set(Calendar.MILLISECOND, 0);
        viewModel.setConfirmDate(c.getTimeInMillis());
        viewModel.fetchDayValue(viewModel.getConfirmDate(), viewModel.fundRecord.getCode());
    }

}
