/*
 * Handles the reply to the account-book sync that BankInvestEditViewModel sends when a book still
 * has opstatus "add". It continues the save only if the server confirms that book.
 */
package com.peldator.main.finance.bank;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class BankInvestSyncCallback extends ApiResponseListener {

    final BankInvestEditViewModel viewModel;

    final BankInvestRecord bankInvestRecord;

    final boolean finish;

    final AccountBook accountBook;

    BankInvestSyncCallback(BankInvestEditViewModel viewModel, Class<?> clazz, BankInvestRecord bankInvestRecord, boolean finish, AccountBook accountBook) {
        super(clazz);
        this.viewModel = viewModel;
        this.bankInvestRecord = bankInvestRecord;
        this.finish = finish;
        this.accountBook = accountBook;
    }

    @Override
    public void onSuccess(BaseResponse result, Object extra) {
        UploadAccountBookResponse response=(UploadAccountBookResponse)result;
        // Confirmation means the server's added list contains the view model's bookUuid. The
        // record is then posted at once, and the local book is marked "had_sync", saved and
        // announced as event 1000; the loading dialog stays open for the save callback.
        if (response.data.added != null && !response.data.added.isEmpty() && response.data.added.contains(viewModel.bookUuid)) { //同步成功

            //auto add new invest
            viewModel.postRecord(bankInvestRecord, finish);

            accountBook.setOpstatus("had_sync");
            AccountBookOp.addBook(accountBook);
            EventBus.getDefault().post(new AccountBookMessage(1000, accountBook));
        } else {
            if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
                viewModel.loadingDialog.dismiss();
            }
            ToastHelper.showShortCenterToast("添加失败");
            AccountBookOp.delBook(viewModel.bookUuid);
            viewModel.bookUuid = null;
        }
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
        ToastHelper.showShortCenterToast("添加失败");
    }
}
