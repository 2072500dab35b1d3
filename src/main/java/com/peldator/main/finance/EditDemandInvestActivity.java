/*
 * onCreate fills the form from the DemandInvestPrjRecord extra, or starts with a blank record when
 * there is none, and wires the save button to save. save checks the numbers, copies the record's
 * ids and the form values into an UploadBaoBaoBean, subscribes for the upload reply and shows a
 * loading dialog. onEvent takes the reply and dismisses the dialog. It then either broadcasts a
 * refresh and closes the screen, or shows a failure toast.
 */
package com.peldator.main.finance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.DemandInvestPrjRecord;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.pojo.baobao.UploadBaoBaoInvestResponse;
import com.peldator.http.request.demand.UploadBaoBaoRequest;
import com.peldator.util.NumberFormatUtil;

import de.greenrobot.event.EventBus;

/**
 * Form for the product, balance, total income and remarks of a demand record. Saving uploads the
 * record and tells the demand lists to reload.
 */
public class EditDemandInvestActivity extends BaseActivity {
	public static final int TYPE_MODIFY = 1;

	protected DemandInvestPrjRecord record;
	protected TextView projectText;
	private EditText balanceEdit;
	private EditText incomeEdit;
	private EditText remarkEdit;
	private Dialog progressDialog;

	/**
	 * Starts the form for record, which may be null for a new entry, and stores type as the type
	 * extra.
	 */
	public static void start(Context context, DemandInvestPrjRecord record, int type) {
		context.startActivity(new Intent(context, EditDemandInvestActivity.class).putExtra("DemandInvestPrjRecord", record).putExtra("type", type));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_demand_invest);
		projectText = (TextView) findViewById(R.id.demand_project_name);
		balanceEdit = (EditText) findViewById(R.id.demand_balance);
		incomeEdit = (EditText) findViewById(R.id.demand_all_income);
		remarkEdit = (EditText) findViewById(R.id.demand_remarks);
		record = (DemandInvestPrjRecord) getIntent().getSerializableExtra("DemandInvestPrjRecord");
		if (record == null) {
			record = new DemandInvestPrjRecord();
		} else {
			projectText.setText(record.getBaobaoName());
			// Null amounts show as empty fields rather than 0.
			balanceEdit.setText(record.getBalance() == null ? "" : NumberFormatUtil.formatTwoDecimalsTrimmed(record.getBalance()));
			incomeEdit.setText(record.getAllincome() == null ? "" : NumberFormatUtil.formatTwoDecimalsTrimmed(record.getAllincome()));
			remarkEdit.setText(record.getRemarks());
		}
		findViewById(R.id.demand_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * A product and a balance are needed; an empty total income counts as 0.
	 */
	final void save() {
		double balance;
		double income;
		try {
			// Grouping commas are stripped first, so 1,234.5 parses as 1234.5. An empty balance
			// makes parseDouble throw, which shows the invalid-number toast.
			balance = Double.parseDouble(balanceEdit.getText().toString().replaceAll(",", ""));
			String incomeText = incomeEdit.getText().toString().replaceAll(",", "");
			income = incomeText.isEmpty() ? 0 : Double.parseDouble(incomeText);
		} catch (NumberFormatException e) {
			ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			return;
		}
		// A record without a product name is rejected as well, with the same invalid-number
		// message. Negative amounts fail here, while zero passes.
		if (record.getBaobaoName() == null || balance < 0 || income < 0) {
			ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			return;
		}
		UploadBaoBaoBean bean = new UploadBaoBaoBean();
		bean.setId(record.getId());
		bean.setBaobaoid(record.getBaobaoid());
		bean.setBaobaoName(record.getBaobaoName());
		bean.setBalance(NumberFormatUtil.roundDouble2(balance));
		bean.setAllincome(NumberFormatUtil.roundDouble2(income));
		bean.setRemarks(remarkEdit.getText().toString());
		// Unregistering before registering keeps a single subscription when save runs more than
		// once before a reply arrives.
		EventBus.getDefault().unregister(this, UploadBaoBaoInvestResponse.class);
		EventBus.getDefault().register(this, UploadBaoBaoInvestResponse.class, new Class[0]);
		HttpClient.uploadDemandInvest(this, new UploadBaoBaoRequest(bean));
		// onEvent checks progressDialog for null, so a reply handled while no dialog exists does
		// not fail.
		progressDialog = LoadingDialogUtil.createLoadingDialog(this, "上传中", false);
		progressDialog.show();
	}

	/**
	 * Handles the upload reply. It unsubscribes first, so later replies are ignored, and treats
	 * only a non-null response with code 200 as success.
	 */
	public void onEvent(UploadBaoBaoInvestResponse response) {
		EventBus.getDefault().unregister(this, UploadBaoBaoInvestResponse.class);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (response != null && response.code == 200) {
			// The RefreshMessage is posted before finish, so the demand lists reload with the
			// saved record.
			EventBus.getDefault().post(new RefreshMessage("DemandInvest", "DemandInvest"));
			finish();
		} else {
			ToastHelper.showShortToast("保存失败");
		}
	}
}
