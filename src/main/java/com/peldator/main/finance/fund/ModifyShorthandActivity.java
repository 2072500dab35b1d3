/*
 * Edit screen for a quick-entry record. It needs both the holding and the entry from the intent.
 * It builds a ModifyFastRecordPage over them, binds it to the layout, and attaches watchers to
 * principleEdit and profitWorthEdit.
 */
package com.peldator.main.finance.fund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityModifyShorthandBinding;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.http.pojo.fund.FundRecordDetails;

public class ModifyShorthandActivity extends BaseActivity {

    ModifyFastRecordPage viewModel;
    ActivityModifyShorthandBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_shorthand);
        InVestFundRecord record = (InVestFundRecord) getIntent().getSerializableExtra("InVestFundRecord");
        FundRecordDetails details = (FundRecordDetails) getIntent().getSerializableExtra("FundRecordDetails");
        // If either extra is missing the screen closes. The content view is already set, but
        // viewModel stays null and no watchers are attached.
        if (record == null || details == null) {
            finish();
        } else {
            viewModel = new ModifyFastRecordPage(this, details, record);
            binding.setViewModel(viewModel);
            binding.principleEdit.addTextChangedListener(new ShorthandFirstFieldWatcher(this));
            binding.profitWorthEdit.addTextChangedListener(new ShorthandSecondFieldWatcher(this));
        }

    }

}
