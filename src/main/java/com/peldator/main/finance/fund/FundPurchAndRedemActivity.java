/*
 * Hosts the purchase and redemption form. It binds the layout to a FundRecordFormViewModel built
 * from the operation type and holding in the intent. In the two modify modes it also loads the
 * existing entry into that model.
 */
package com.peldator.main.finance.fund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.FundOperationBinding;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.http.pojo.fund.FundRecordDetails;

/**
 * 基金申购、赎回操作页面
 */
public class FundPurchAndRedemActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FundOperationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fund_opteration);

        String optType = getIntent().getStringExtra("OptType");

        InVestFundRecord record = (InVestFundRecord) getIntent().getSerializableExtra("InVestFundRecord");

        // A missing holding or type closes the screen before any view model is made.
        if (record == null || optType == null) {
            finish();
            return;
        }

        FundRecordFormViewModel viewModel = new FundRecordFormViewModel(this, optType, record);
        binding.setViewModel(viewModel);

        // 如果是修改申购或赎回
        if (optType.equals("type_modify_purchase") || optType.equals("type_modify_redemption")) {
            FundRecordDetails details = (FundRecordDetails) getIntent().getSerializableExtra("FundRecordDetails");
            // A modify intent without details finishes the screen, though the view model is
            // already bound by then.
            if (details == null) {
                finish();
            } else {
                viewModel.setDetails(details);
            }
        }

    }

}
