/*
 * Holds the state of the statistics screen for one bank summary, a BankCollectBean. The selected
 * tab decides whether the adapter lists running or finished records: setSelectRadioId announces
 * property 186, StatisticsPropertyListener reacts with onRadioChanged, and that calls
 * adapter.showWaitRecord and setShowDone. goToAddInvest opens the add screen preset with this bank
 * and account book.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.main.finance.AddInvestActivity;

public class BankStatisticsViewModel extends BaseObservable {
    private Activity activity;
    private AccountBook accountBook;
    private BankCollectBean extObj;
    private BankStatisticsAdapter adapter;

    private double waitPrincipal;
    private double waitInterest;
    private double doneInterest;
    private String annualYield;
    private boolean showDone;
    private int selectRadioId;
    private String bankName;

    /**
     * Fields are assigned directly and the property listener is added last. So the starting tab
     * never reaches onRadioChanged there; setAdapter applies it to the adapter when one is set.
     */
    public BankStatisticsViewModel(Activity activity, BankCollectBean extObj, AccountBook accountBook) {
        this.activity = activity;
        this.accountBook = accountBook;
        this.extObj = extObj;
        // A summary from the finished section starts on the right tab with finished records shown;
        // any other summary starts on the left tab with running records.
        if (this.extObj.done) {
            selectRadioId = R.id.radio_right_item;
            showDone = true;
        } else {
            selectRadioId = R.id.radio_left_item;
            showDone = false;
        }
        setBankName(extObj.bankName);

        addOnPropertyChangedCallback(new StatisticsPropertyListener(this));
    }

    public void setAdapter(BankStatisticsAdapter adapter) {
        this.adapter = adapter;
        // This call is what gives a new adapter the tab chosen in the constructor; without it the
        // adapter would not be told the starting tab until the user switched tabs.
        onRadioChanged();
    }

    final void onRadioChanged() {
        // Only the two known radio ids act; any other id leaves the adapter and showDone
        // unchanged. With no adapter yet, showDone is still updated.
        switch (selectRadioId) {
            case R.id.radio_left_item:
                if (adapter != null) {
                    adapter.showWaitRecord(true);
                }
                // setShowDone announces its own property id, not 186, so the listener does not
                // loop back here.
                setShowDone(false);
                break;
            case R.id.radio_right_item:
                if (adapter != null) {
                    adapter.showWaitRecord(false);
                }
                setShowDone(true);
                break;
            default:
                break;
        }
    }

    @Bindable
    public double getWaitPrincipal() {
        return waitPrincipal;
    }

    public void setWaitPrincipal(double waitPrincipal) {
        this.waitPrincipal = waitPrincipal;
        notifyPropertyChanged(255);
    }

    @Bindable
    public double getWaitInterest() {
        return waitInterest;
    }

    public void setWaitInterest(double waitInterest) {
        this.waitInterest = waitInterest;
        notifyPropertyChanged(254);
    }

    @Bindable
    public String getAnnualYield() {
        return annualYield;
    }

    public void setAnnualYield(String annualYield) {
        this.annualYield = annualYield;
        notifyPropertyChanged(1);
    }

    @Bindable
    public double getDoneInterest() {
        return doneInterest;
    }

    public void setDoneInterest(double doneInterest) {
        this.doneInterest = doneInterest;
        notifyPropertyChanged(55);
    }

    @Bindable
    public boolean isShowDone() {
        return showDone;
    }

    public void setShowDone(boolean showDone) {
        this.showDone = showDone;
        notifyPropertyChanged(192);
    }

    @Bindable
    public int getSelectRadioId() {
        return selectRadioId;
    }

    public void setSelectRadioId(int selectRadioId) {
        this.selectRadioId = selectRadioId;
        notifyPropertyChanged(186);
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(6);
    }

    public void finish() {
        activity.finish();
    }

    public void goToAddInvest() {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        intent.putExtra("AccountBook", accountBook);
        // The summary bean goes along as ExtObj, together with the DisSwitch flag set to true.
        intent.putExtra("ExtObj", extObj);
        intent.putExtra("DisSwitch", true);
        activity.startActivity(intent);
    }
}
