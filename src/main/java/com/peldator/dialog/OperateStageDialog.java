/*
 * Dialog that changes the repayment status of one stage of an investment record. onCreate builds
 * the list of operations from the stage's current status. OperateStageItemClickListener sends the
 * tapped position to applyDoneOperation, applyExpiredOperation or applyWaitOperation, which either
 * set a new status and save it or open a follow-up date or amount dialog. Saving writes the stage
 * locally and posts an event on the default EventBus. It then either sends the change to the
 * server or updates the parent record directly. setShowPrePay and setDateRange must be called
 * before the first show, because onCreate reads them.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OperateStageDialog extends Dialog {
	private static final String TAG = "OperateStageDialog";
	private TextView titleView;
	private ListView listView;
	private String title;
	/**
	 * Holds string resource ids. A row's position is the index the apply methods interpret, so the
	 * order of adds in onCreate fixes what each index means.
	 */
	private List<Integer> operations = new ArrayList<Integer>();
	Context context;
	InVestPrjRecord record;
	InVestPrjStage stage;
	private boolean showPrePay;
	private long dateBefore;
	private long dateAfter;
	private boolean hasDateRange;
	public OperateStageDialog(Context context, InVestPrjRecord record, InVestPrjStage stage, String title) {
		super(context, R.style.remind_dialog);
		this.context = context;
		this.record = record;
		this.stage = stage;
		this.title = title;
	}
	public void setShowPrePay(boolean showPrePay) {
		this.showPrePay = showPrePay;
	}
	public void setDateRange(long before, long after){
		// Only this call makes the extra "more" entry appear; the range itself is passed on to the
		// date dialog.
		hasDateRange =true;
		this.dateAfter = after;
		this.dateBefore = before;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opeate_stage_layout);
		titleView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.opeate_list);
		titleView.setText(title +"");
		// For "wait" with prepay shown, the list is done, expired, prepay, transfer, with "more"
		// at index 4. Without prepay, "more" lands at index 2.
		if (stage.getStatus().equals("done")) {
			operations.add(R.string.cs_wait_status);
			operations.add(R.string.cs_expired_status);
		} else if (stage.getStatus().equals("expired")) {
			operations.add(R.string.cs_wait_status);
			operations.add(R.string.cs_done_status);
		} else if (stage.getStatus().equals("wait")) {
			operations.add(R.string.cs_done_status);
			operations.add(R.string.cs_expired_status);
			if (showPrePay) {
				operations.add(R.string.cs_prepay_status);
				operations.add(R.string.cs_transfer_status);
			}
		}else if (stage.getStatus().equals("prepay")
				||stage.getStatus().equals("transfer")) {
			
		}
		else {
			// Any status other than the five known ones closes the dialog without building the
			// list.
			dismiss();
			return;
		}
		if(hasDateRange){
			operations.add(R.string.cs_operate_more);
		}
		listView.setAdapter(new StageOperationAdapter());
		listView.setOnItemClickListener(new OperateStageItemClickListener(this));

	}
	@Override
	public void show() {
		super.show();
		// Stages already in prepay or transfer skip the menu: the amount input opens straight away
		// and this dialog closes.
		if (stage.getStatus().equals("prepay")) {
			showAmountInput("prepay", "输入提前还款总额", "提前还款");
			dismiss();
		}else if (stage.getStatus().equals("transfer")) {
			showAmountInput("transfer", "输入债权转让总额", "债权转让");
			dismiss();
		}
	}
	class StageOperationAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return operations.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Every row is inflated fresh; the passed-in view is not reused.
			view = View.inflate(context, R.layout.operate_stage_item, null);
			TextView v = (TextView) view.findViewById(R.id.menu_item);
			v.setText(operations.get(position));
			return view;
		}
	}

	void applyWaitOperation(int index) {
		if (index == 0) {
			stage.setStatus("done");
			saveStageAndSync();
		} else if (index == 1) {
			stage.setStatus("expired");
			saveStageAndSync();
		} else if (index == 2) {
			// Index 2 is prepay only when the prepay entries were added; otherwise it is the
			// "more" entry, which opens the date dialog.
			if (showPrePay) {
				showAmountInput("prepay", "输入提前还款总额", "提前还款");
			} else {
				showDateDialog();
			}

		} else if (index == 3) {
			showAmountInput("transfer", "输入债权转让总额", "债权转让");
		}else if (index == 4) {
			showDateDialog();
		}
	}

	private void showDateDialog() {
		EditStageDialog dateDialog = new EditStageDialog(context, stage, this.record);
		dateDialog.setDateAfter(dateAfter);
		dateDialog.setDateBefore(dateBefore);
		dateDialog.show();
	}

	private void showAmountInput(String base, String hint, final String title) {
		InputTextDialog dialog = new InputTextDialog(context);
		dialog.setInputHint(hint);
		dialog.setTitle(title);
		dialog.setDecimal(true);
		dialog.setOkListener(new StageAmountOkListener(this, dialog, base));
		dialog.show();
	}

	private void saveStageAndSync() {
		InVestPrjStageOp.updateInVestPrjStage(stage);
		// Posts an empty String on the default bus; any subscriber for String events receives it.
		EventBus.getDefault().post(new String());
		// With no network, or with opstatus "add", the request is skipped and the record is
		// updated locally with isSync false. Otherwise a PUT carries the record guid, stage index,
		// new status and current time, and LoadCallback handles the reply.
		if (NetworkUtils.isNetworkAvailable(getContext()) && !"add".equals(this.record.getOpstatus())) {
			String url = "https://api.app.example/rest/irecords/" + this.record.getGuid() + "/" + stage.getStage_index()
					+ "?status=" + stage.getStatus() + "&eventTime=" + System.currentTimeMillis();

			ApiStringRequest request = new ApiStringRequest(com.android.volley.Request.Method.PUT, url,
					new LoadCallback(this, BaseResponse.class, this.record, false));
			VolleyHelper.postWithToken(request);
		} else {
			saveRecordStatus(false);
		}
	}

	void saveRecordStatus(boolean isSync) {
		// Opstatus is kept for "add" records, and for "had_sync" records only when isSync is true;
		// every other case marks the record "update".
		if ("add".equals(record.getOpstatus())
				|| isSync && "had_sync".equals(record.getOpstatus())) {
		} else {
			record.setOpstatus("update");
		}
		// With several stages, the record takes the new status only if every stored stage now
		// shares it. For example, done, done, done gives done, while done, done, wait leaves the
		// record status unchanged. An empty stage list also counts as all matching.
		if (record.getTotalstages() != 1) {
			boolean updateRecordStatus = true;
			List<InVestPrjStage> stages = InVestPrjStageOp.loadInVestPrjStageByGuId(record.getGuid());
			for (InVestPrjStage inVestPrjStage : stages) {
				if (!inVestPrjStage.getStatus().equals(stage.getStatus())) {
					updateRecordStatus = false;
					break;
				}
			}
			if (updateRecordStatus) {
				record.setStatus(stage.getStatus());
			}
		} else {
			record.setStatus(stage.getStatus());
		}
		// The timestamp and save run on every path.
		record.setLastupdatetime(System.currentTimeMillis());
		InVestRecordOp.addOneRecord(record);

	}

	void applyExpiredOperation(int index) {
		if (index == 0) {
			stage.setStatus("wait");
			saveStageAndSync();
		} else if (index == 1) {
			stage.setStatus("done");
			saveStageAndSync();
		} else if (index == 2) {
			showDateDialog();
		}
	}

	void applyDoneOperation(int index) {
		if (index == 0) {
			stage.setStatus("wait");
			saveStageAndSync();
		} else if (index == 1) {
			stage.setStatus("expired");
			saveStageAndSync();
		} else if (index == 2) {
			showDateDialog();
		}
	}

}
