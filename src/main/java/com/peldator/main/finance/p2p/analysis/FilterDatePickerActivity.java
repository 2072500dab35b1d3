/*
 * Shows the date-range picker screen, bound to a FilterTimeActivityViewModel built from the
 * AnalysisFilter in the intent; it closes without setting a layout when that extra is missing.
 */
package com.peldator.main.finance.p2p.analysis;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityFilterDatePickerBinding;

public class FilterDatePickerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalysisFilter filter = (AnalysisFilter) getIntent().getSerializableExtra("AnalysisFilter");
        if(filter == null){
            finish();
            // The return is needed because finish() does not stop the rest of onCreate.
            return;
        }
        ActivityFilterDatePickerBinding binding  = DataBindingUtil.setContentView(this, R.layout.activity_filter_date_picker);
        binding.setViewModel(new FilterTimeActivityViewModel(this, filter));
    }
}
