/*
 * Shows one bank investment record, taken from the "BankInvestRecord" intent extra, through a
 * data-bound view model that also gets the title bar color. When an activity started from here
 * returns RESULT_OK, the record is read again from the database by its id and handed to the view
 * model. Edits then appear without rebuilding the screen.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityBankProjectDetailBinding;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.BankInvestRecordOp;

public class BankProjectDetailActivity extends BaseActivity {

    private BankInvestRecord investRecord;
    private int color;
    private BankProjectDetailViewModel viewModel;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        investRecord = (BankInvestRecord) getIntent().getSerializableExtra("BankInvestRecord");
        color = getResources().getColor(R.color.title_view_bg_color);
        ActivityBankProjectDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_project_detail);
        viewModel = new BankProjectDetailViewModel(this, investRecord, color);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave the shown record as it was.
        if (resultCode == RESULT_OK) {
            if (viewModel != null) {
                viewModel.setRecord(BankInvestRecordOp.loadBankRecord(investRecord.getId()));
            }
        }
    }
}
