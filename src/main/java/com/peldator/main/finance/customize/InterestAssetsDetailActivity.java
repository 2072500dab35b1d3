/*
 * Shows one interest-bearing custom record. The header and the period list share a single
 * CustomAssetsDetailViewModel. The periods are computed by copying the record's terms into a
 * temporary InVestPrjRecord, passing it to InvestCalcUtils.buildStages and marking each stage
 * "done" or "wait". When an activity started from here returns RESULT_OK, the record is re-read
 * from the database by id and the periods are rebuilt.
 */
package com.peldator.main.finance.customize;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.InterestAssetsDetailBinding;
import com.peldator.binding.InterestAssetsDetailHeadBinding;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;

import java.util.List;

/**
 *  计息自定义详情界面
 */
public class InterestAssetsDetailActivity extends BaseActivity{

    private CustomAssetsDetailViewModel viewModel;
    private PeriodsInfoAdapter periodsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomAssetsRecord record = (CustomAssetsRecord) getIntent().getSerializableExtra("CustomAssetsRecord");
        // Without a record the activity finishes before setContentView, so viewModel stays null;
        // onActivityResult checks for that.
        if (record == null){
            finish();
            return;
        }
        InterestAssetsDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_interest_assets_detail);
        InterestAssetsDetailHeadBinding headBinding = DataBindingUtil.inflate(LayoutInflater.from(this),R.layout.activity_interest_assets_detail_head,null,false);
        viewModel = new CustomAssetsDetailViewModel(this,record);
        binding.setViewModel(viewModel);
        headBinding.setViewModel(viewModel);

        // The header goes in before setAdapter, as for the book list.
        binding.detailList.addHeaderView(headBinding.getRoot());
        periodsAdapter = new PeriodsInfoAdapter(this);
        binding.detailList.setAdapter(periodsAdapter);
        loadPeriods(record);
    }

    private void loadPeriods(CustomAssetsRecord record) {
        // The temporary record only feeds the calculator. The record's cycle type fills both
        // cycletype and pmt, and pmu is always "1".
        InVestPrjRecord temp = new InVestPrjRecord();
        temp.setPrincipal(record.getPrincipal());
        temp.setCycle(record.getCycle());
        temp.setCycletype(record.getCycleType());
        temp.setYield(record.getYield());
        temp.setYieldtype(record.getYieldType());
        temp.setPmu("1");
        temp.setPmt(record.getCycleType());
        temp.setPm(record.getPaymentMethod());
        temp.setValuedate(record.getValueDate());
        List<InVestPrjStage> datas = InvestCalcUtils.buildStages(temp);

        long now = DateUtils.tomorrowStartMillis();
        for(InVestPrjStage stage: datas){
            // Stages with a repayment date strictly before the instant from
            // DateUtils.tomorrowStartMillis are "done" and all others "wait". These are the two
            // strings PeriodsInfoAdapter maps to a label and a colour.
            if (stage.getRepayment_date() < now){
                stage.setStatus("done");
            }else{
                stage.setStatus("wait");
            }
        }

        periodsAdapter.setStageList(datas);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && viewModel != null){
            // The record is reloaded by the id of the record currently held, and the periods are
            // recomputed from the fresh copy.
            viewModel.setRecord(CustomAssetsRecordOp.loadRecordById(viewModel.getRecord().getId()));
            loadPeriods(viewModel.getRecord());
        }
    }
}
