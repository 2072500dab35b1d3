/*
 * Hosts the analysis filter screen. It builds its view model from an AnalysisFilter passed in the
 * intent, or from a book id when that extra is absent, and feeds results from child screens back
 * into that model.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.ActivityFilterBinding;

public class FilterActivity extends BaseFragmentActivity{

    AnalysisFilterViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        AnalysisFilter filter = (AnalysisFilter) getIntent().getSerializableExtra("AnalysisFilter");
        if(filter != null){
            viewModel = new AnalysisFilterViewModel(this, filter);
        }else{
            String bookId = getIntent().getStringExtra("BookId");
            viewModel = new AnalysisFilterViewModel(this, bookId);
        }
        binding.setModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3002 returns a whole AnalysisFilter that replaces the current one. Request 3001
        // returns only a platform guid, which is written into the current filter's extraRemark and
        // pushed back through setFilter. Both are ignored when the model or the value is missing.
        if((Activity.RESULT_OK == resultCode) && (requestCode == 3002)){
            AnalysisFilter filter = (AnalysisFilter) data.getSerializableExtra("AnalysisFilter");
            if(filter != null && viewModel != null){
                viewModel.setFilter(filter);
            }
        }else if ((Activity.RESULT_OK == resultCode) && (requestCode == 3001)) {
            String guid = data.getStringExtra("Platform");
            if(guid != null && viewModel != null){
                AnalysisFilter filter = viewModel.getFilter();
                filter.extraRemark = guid;
                viewModel.setFilter(filter);
            }
        }
    }
}
