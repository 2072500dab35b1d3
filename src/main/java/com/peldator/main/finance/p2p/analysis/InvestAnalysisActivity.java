/*
 * Opens the investment analysis screen for the AccountBook passed in the intent, binding an
 * AnalysisViewModel keyed by the book's uuid. The layout is set before the check, and a missing
 * book finishes the activity without creating a model.
 */
package com.peldator.main.finance.p2p.analysis;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.InvestAnalysisBinding;
import com.peldator.database.entity.AccountBook;

public class InvestAnalysisActivity extends BaseFragmentActivity{

    AnalysisViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InvestAnalysisBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_analysis);
        AccountBook book = (AccountBook)getIntent().getSerializableExtra("AccountBook");
        if(book == null){
            finish();
            return;
        }

        viewModel = new AnalysisViewModel(InvestAnalysisActivity.this, book.getUuid());
        binding.setModel(viewModel);
    }

}
