/*
 * View model behind the delete-book confirmation. The constructor builds the title from the book
 * name and chooses a stronger warning when the book has records. confirmDelete marks the book
 * deleted, removes the records of its type, refreshes investment data, schedules a book event,
 * then dismisses the dialog and finishes the activity.
 */
package com.peldator.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.util.MainHandler;
import com.peldator.util.ZhugeTracker;

import org.greenrobot.eventbus.EventBus;

/**
 *         需要删除账本下所有的记录
 * */
public class DeleteBookViewModel {

	private String title;
	private String message;
	private Dialog dialog;
	private Activity activity;
	AccountBook book;

	public DeleteBookViewModel(Activity activity, Dialog dialog, AccountBook book) {
		this.book = book;
		title = "确认删除" + book.getName() + "?";
		// The record count is read once here, so the message does not change while the dialog is
		// open.
		if (hasRecords(book)) {
			message = "该账本下有记账数据，删除不可恢复， 请慎重选择！";
		} else {
			message = "删除不可恢复， 请慎重选择！";
		}

		this.dialog = dialog;
		this.activity = activity;
	}

	// 如果账本下有内容子项，则提示给出不同的提示
	private boolean hasRecords(AccountBook book) {
		long count = 0;
		// CUR and BB books both count records in the current-investment table; types not listed
		// keep count 0 and get the milder message.
		switch (book.getType()) {
		case "CUR":
			count = CurrentInvestRecordOp.queryRecordCountByBookID(book.getUuid());
			break;
		case "P2P":
			count = InVestRecordOp.queryRecordCountByBookID(book.getUuid());
			break;
		case "BAK":
			count = BankInvestRecordOp.queryRecordCountByBookID(book.getUuid());
			break;
		case "FUN":
			count = InVestFundRecordOp.queryRecordCountByBookID(book.getUuid());
			break;
		case "BB":
			count = CurrentInvestRecordOp.queryRecordCountByBookID(book.getUuid());
			break;
		default:
			break;
		}
		// Any positive count, even 1, counts as having records.
		return count == 0 ? false : true;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void confirmDelete() {
		// The book row is updated with opstatus "delete" rather than being removed.
		book.setOpstatus("delete");
		AccountBookOp.updateBook(book);
		// Record removal depends on type: CUR and BB share one table, P2P removes stage rows
		// before investment records, and GEL clears custom asset records.
		switch (book.getType()) {
		case "CUR":
		case "BB":
			CurrentInvestRecordOp.deleteRecordByBookId(book.getUuid());
			break;
		case "P2P":
			InVestPrjStageOp.delInVestPrjStageRecordByBookId(book.getUuid());
			InVestRecordOp.delRecordByBookId(book.getUuid());
			// An empty String is posted on the EventBus after a P2P delete.
			EventBus.getDefault().post(new String());
			break;
		case "BAK":
			BankInvestRecordOp.deleteRecordByBookId(book.getUuid());
			break;
		case "FUN":
			InVestFundRecordOp.deleteRecordByBookId(book.getUuid());
			break;
		case "GEL":
			CustomAssetsRecordOp.deleteRecordByBookId(book.getUuid());
			break;
		default:
			break;
		}

		DybApplication.getInstance().refreshInvestPrjs();
		// The callback given here posts the AccountBookMessage for this book when the scheduled
		// message is handled.
		MainHandler.sendWhatDelayed(1334, 350L, new AccountBookMessageCallback(this));
		ZhugeTracker.track("账本管理-删除账本");
		// The dialog is dismissed before the activity finishes, so the window is closed before its
		// owner goes away.
		dialog.dismiss();
		activity.finish();
	}

	public void cancel() {
		// cancel, unlike dismiss, also runs any cancel listener set on the dialog.
		dialog.cancel();
	}

}
