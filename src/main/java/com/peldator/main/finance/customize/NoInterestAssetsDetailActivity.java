/*
 * Shows one non-interest custom record through an AssetsDetailViewModel bound to the layout. It
 * finishes at once when no record arrives in the intent. When an activity started from here
 * returns RESULT_OK, it replaces the view model's record with a fresh database copy loaded by id.
 */
package com.peldator.main.finance.customize;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityNoInterestAssetsBinding;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.CustomAssetsRecordOp;

/**
 * 不计息的自定义详情界面
 */
public class NoInterestAssetsDetailActivity extends BaseActivity{

    AssetsDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomAssetsRecord record = (CustomAssetsRecord) getIntent().getSerializableExtra("CustomAssetsRecord");
        // Finishing early leaves viewModel null, which onActivityResult checks.
        if (record == null){
            finish();
            return;
        }
        ActivityNoInterestAssetsBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_no_interest_assets);
        viewModel = new AssetsDetailViewModel(this,record);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && viewModel != null){
            // The id comes from the record the view model holds at that moment.
            viewModel.setRecord(CustomAssetsRecordOp.loadRecordById(viewModel.getRecord().getId()));
        }
    }
}
