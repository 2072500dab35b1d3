/*
 * Writes tabGroup's checked radio button id into the current vm of the owning
 * FragmentAddBankRecordBinding through setSelectBtnId whenever the group's inverse binding fires;
 * while vm is null the change is dropped.
 */
package com.peldator.binding;

import android.databinding.InverseBindingListener;

import com.peldator.main.finance.bank.BankTabViewModel;

class RecordTabCheckListener implements InverseBindingListener {
    final FragmentAddBankRecordBinding owner;

    RecordTabCheckListener(FragmentAddBankRecordBinding fragmentAddFundRecordBinding) {
        owner = fragmentAddFundRecordBinding;
    }

    @Override
    public void onChange() {
        int selectedBtId = this.owner.tabGroup.getCheckedRadioButtonId();
        BankTabViewModel vm = this.owner.vm;
        if (vm != null) {
            vm.setSelectBtnId(selectedBtId);
        }
    }
}
