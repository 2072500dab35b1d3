/*
 * Dialog for editing one installment of an invested project: its principal, interest and repayment
 * date. onCreate fills the fields from the stage, the date row opens showDatePicker, whose
 * RepaymentDateSetListener writes the chosen day into repaymentDate, and the save button calls
 * save. save parses the edits and, only when something changed, moves the difference into the
 * parent record's totals, stores the stage and the record, asks the application to upload projects
 * and posts an event before dismissing.
 */
package com.peldator.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class EditStageDialog extends Dialog {

	private TextView titleView;
	private EditText principalEdit;
	private EditText interestEdit;
	/**
	 * Package-visible so RepaymentDateSetListener can show the picked date.
	 */
	TextView repaymentDateView;
	private Button cancelButton;
	private Button saveButton;

	Context context;

	private InVestPrjStage stage;
	private InVestPrjRecord record;

	/**
	 * Working copy of the repayment date; starts as the stage's date and is changed by the date
	 * picker.
	 */
	long repaymentDate;
	/**
	 * When positive, the upper limit for the date picker, widened to the end of that day.
	 */
	private long dateAfter;
	/**
	 * When positive, the lower limit for the date picker, narrowed to the start of that day.
	 */
	private long dateBefore;

	private static long DAY_MILLIS = 24 * 60 * 60 * 1000;

	public EditStageDialog(Context context, InVestPrjStage stage, InVestPrjRecord record) {
		super(context, R.style.remind_dialog);
		this.context = context;
		this.stage = stage;
		this.record = record;
	}

	/**
	 * Must be called before the picker opens to take effect; 0 or less means no upper limit.
	 */
	public void setDateAfter(long dateAfter) {
		this.dateAfter = dateAfter;
	}

	public void setDateBefore(long dateBefore) {
		this.dateBefore = dateBefore;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_invest_stage);

		titleView = (TextView) findViewById(R.id.edit_invest_title);
		principalEdit = (EditText) findViewById(R.id.edit_invest_principal);
		interestEdit = (EditText) findViewById(R.id.edit_invest_interest);
		repaymentDateView = (TextView) findViewById(R.id.edit_repayment_date);
		cancelButton = (Button) findViewById(R.id.edit_invest_cancel);
		saveButton = (Button) findViewById(R.id.edit_invest_ok);
		titleView.setText("修改第" + stage.getStage_index() + "期");

		principalEdit.setHint(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getShouldprincipal()));
		interestEdit.setHint(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getInterest()));
		// The current values go in both hint and text, so clearing a field still shows the old
		// amount.
		principalEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getShouldprincipal()));
		interestEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(stage.getInterest()));

		// Puts the cursor after the prefilled amount.
		principalEdit.setSelection(principalEdit.getText().length());
		interestEdit.setSelection(interestEdit.getText().length());

		repaymentDateView.setText(DateUtils.formatDottedDate(stage.getRepayment_date()));
		repaymentDateView.setOnClickListener(new DatePickClickListener(this));

		cancelButton.setOnClickListener(new EditCancelClickListener(this));
		saveButton.setOnClickListener(new EditSaveClickListener(this));

		// Set after the views are ready; save and showDatePicker both start from this value.
		repaymentDate = stage.getRepayment_date();
	}

	/**
	 * An empty field keeps the stored amount; commas are stripped first, so "1,200.50" parses as
	 * 1200.5. An unparsable value shows a toast and returns with nothing saved.
	 */
	final void save() {
		double shouldprincipal;
		String strPrincipal = principalEdit.getText().toString();

		if (!strPrincipal.isEmpty()) {
			try {
				shouldprincipal = Double.valueOf(strPrincipal.replaceAll(",", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastHelper.showShortCenterToast(getContext().getResources().getString(
						R.string.pls_input_vaild_number));
				return;
			}
		} else {
			shouldprincipal = stage.getShouldprincipal();
		}

		double interest;
		String strInterest = interestEdit.getText().toString();
		if (!strInterest.isEmpty()) {
			try {
				interest = Double.valueOf(strInterest.replaceAll(",", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastHelper.showShortCenterToast(getContext().getResources().getString(
						R.string.pls_input_vaild_number));
				return;
			}
		} else {
			interest = stage.getInterest();
		}

		// Amounts are compared after rounding to two decimals, so 1000.001 against 1000 counts as
		// unchanged and only the dialog is dismissed.
		if (NumberFormatUtil.roundDouble2(stage.getShouldprincipal()) != NumberFormatUtil
				.roundDouble2(shouldprincipal)
				|| NumberFormatUtil.roundDouble2(stage.getInterest()) != NumberFormatUtil.roundDouble2(interest)
				|| repaymentDate != stage.getRepayment_date()) {
			// The record total swaps the old stage amount for the new one: record principal 10000
			// with the stage going from 1000 to 1200 becomes 10200; interest follows the same
			// rule.
			record.setPrincipal(record.getPrincipal() - stage.getShouldprincipal() + shouldprincipal);
			record.setExpectedrevenue(record.getExpectedrevenue() - stage.getInterest() + interest);
			// The record's expiry date follows only when it equaled this stage's old repayment
			// date.
			if (record.getExpirationdate() == stage.getRepayment_date()) {
				record.setExpirationdate(repaymentDate);
			}

			stage.setShouldprincipal(shouldprincipal);
			stage.setInterest(interest);
			stage.setRepayment_date(repaymentDate);

			// A record still marked "add" keeps that status; any other record becomes "update".
			if (!"add".equals(record.getOpstatus())) {
				record.setOpstatus("update");
			}
			// Stage and record are stored before the upload and the event, so both act on the
			// saved values.
			InVestPrjStageOp.updateInVestPrjStage(stage);
			InVestRecordOp.addOneRecord(record);

			DybApplication.getInstance().uploadInvestPrjs(true);
			EventBus.getDefault().post(new String());
			dismiss();
		} else {
			dismiss();
		}
	}

	final void showDatePicker() {
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(repaymentDate);

		// The picker opens on the working date, not the stage's stored date.
		DatePickerDialog dialog = new DatePickerDialog(new ContextThemeWrapper(context,
				android.R.style.Theme_Holo_Light_Dialog), new RepaymentDateSetListener(this), now.get(Calendar.YEAR),
				now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		try {

			// If the working date is already later than the upper limit, the limit moves to the
			// end of that day so the current date stays selectable; the same holds for the lower
			// limit. Each call overwrites dateAfter and dateBefore with their day-bounded values.
			if (dateAfter > 0) {
				dateAfter = DateUtils.dayEndMillis(dateAfter);

				if (repaymentDate < dateAfter) {
					dialog.getDatePicker().setMaxDate(dateAfter);
				} else {
					dialog.getDatePicker().setMaxDate(DateUtils.dayEndMillis(repaymentDate));
				}
			}

			if (dateBefore > 0) {
				dateBefore = DateUtils.dayStartMillis(dateBefore);

				if (repaymentDate < dateBefore) {
					dialog.getDatePicker().setMinDate(DateUtils.dayStartMillis(repaymentDate));
				} else {
					dialog.getDatePicker().setMinDate(dateBefore);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		dialog.show();
		// Keeps the soft keyboard hidden while the picker is open.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
