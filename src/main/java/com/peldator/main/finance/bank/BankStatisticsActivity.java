/*
 * Shows totals for one bank within one account book and lists its records, split into waiting and
 * finished. The "AccountBook" and "BankCollectBean" extras are both required, and without either
 * one the screen closes at once. Records are reloaded from the database on every resume, so
 * returning from another screen refreshes the figures.
 */
package com.peldator.main.finance.bank;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityBankStatisticsBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class BankStatisticsActivity extends BaseActivity {

    BankStatisticsAdapter adapter;
    private BankStatisticsViewModel viewModel;
    private AccountBook account;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBankStatisticsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_statistics);
        account = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        BankCollectBean collectBean = (BankCollectBean)getIntent().getSerializableExtra("BankCollectBean");
        if (account == null || collectBean == null) {
            finish();
            return;
        }
        viewModel = new BankStatisticsViewModel(this, collectBean, account);
        binding.setViewModel(viewModel);
        
        adapter = new BankStatisticsAdapter(this);
        binding.bankRecordList.setAdapter(adapter);
        viewModel.setAdapter(adapter);
        binding.bankRecordList.setOnItemClickListener(new BankStatisticsItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRecords();
    }

    private void loadRecords() {
        List<BankInvestRecord> records = new ArrayList<BankInvestRecord>(BankInvestRecordOp.loadRecordByBank(this.viewModel.getBankName(), account.getUuid()));
        List<BankInvestRecord> doneRecords = new ArrayList<BankInvestRecord>();
        List<BankInvestRecord> waitRecords = new ArrayList<BankInvestRecord>();

        double waitPrincipal = 0.0;
        double waitInterest = 0.0;
        double doneInterest = 0.0;
        double sumYield = 0.0;// 总本值年化金额
        double p = 0.0;//本值和
        for (BankInvestRecord record : records) {
            // Called on each record before its income and current principal are read below.
            BankInvestRecordOp.calculatorInterest(record);

            // Types 0 and 1 split by isDone. Type 2 always counts as waiting principal with no
            // interest. Any other type goes into neither list but still counts toward the yield
            // below.
            if (record.getType() == 0) {
                if (record.isDone) {
                    doneInterest += record.income;
                    doneRecords.add(record);
                } else {
                    waitInterest += record.income;
                    waitPrincipal += record.getPrincipal();
                    waitRecords.add(record);
                }

            } else if (record.getType() == 2) {
                waitPrincipal += record.getPrincipal();
                waitRecords.add(record);
            } else if (record.getType() == 1) {
                if (record.isDone) {
                    doneInterest += record.income;
                    doneRecords.add(record);
                } else {
                    // For an unfinished type 1 record, waiting interest is income plus the growth
                    // of the current principal over the original. For example, principal 1000,
                    // curPrincipal 1030 and income 5 add 35.
                    waitInterest += record.income + record.curPrincipal - record.getPrincipal();
                    waitPrincipal += record.getPrincipal();
                    waitRecords.add(record);
                }

            }
            // The yield is weighted by principal. For example, 1000 at 0.05 and 3000 at 0.03 give
            // (50 + 90) / 4000 = 0.035, which becomes 3.5 after the multiplication by 100 below.
            sumYield += (record.getYield() * record.getPrincipal());
            p += record.getPrincipal();
        }
        // With no principal the ratio would be NaN or infinite, so an empty label is shown
        // instead.
        if (p == 0) {
            this.viewModel.setAnnualYield("");
        } else {
            this.viewModel.setAnnualYield("综合年化 " + NumberFormatUtil.formatRate(sumYield / p * 100) + "%");
        }

        this.viewModel.setWaitPrincipal(waitPrincipal);
        this.viewModel.setDoneInterest(doneInterest);
        this.viewModel.setWaitInterest(waitInterest);
        adapter.setRecords(waitRecords, doneRecords);
    }
}
