/*
 * Fragment for adding or editing a CurrentInvestRecord in a given account book. An optional record
 * passed to the constructor travels in the arguments bundle and is read back in onCreate. If
 * present, it loads the view model, which is built in onCreateView with the book's uuid, into edit
 * mode. A CurrentProject delivered through onNewIntent fills the product fields, and reload
 * submits the form.
 */
package com.peldator.main.finance.current;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentCurrentRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.main.finance.book.BaseAddRecordFragment;
import com.peldator.util.NumberFormatUtil;

/**
 * 添加投资页面
 */
public class AddCurrentFragment extends BaseAddRecordFragment {
    private FragmentCurrentRecordBinding binding;
    private CurrentInvestRecord record;
    private AddCurrentViewModel viewModel;

    public AddCurrentFragment() {

    }

    public AddCurrentFragment(AccountBook book) {
        super(book);
    }

    public AddCurrentFragment(AccountBook book, CurrentInvestRecord record) {
        super(book);
        // The record is kept in the arguments bundle so that onCreate reads it back the same way
        // whichever constructor ran; getArguments() must already be non-null at this point.
        getArguments().putSerializable("CurrentInvestRecord", record);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record = (CurrentInvestRecord) getArguments()
                .getSerializable("CurrentInvestRecord");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_record, container, false);
        viewModel = new AddCurrentViewModel(getActivity(), book.getUuid());
        if (record != null) {
            viewModel.setEditRecord(record);
        }
        binding.setVm(viewModel);
        return binding.getRoot();
    }


    @Override
    public String getTitle() {
        return "AddCurrentFragment";
    }

    @Override
    public void onNewIntent(Intent intent) {
        CurrentProject currentProject = (CurrentProject) intent.getSerializableExtra("CurrentProject");
        // Intents without a CurrentProject are ignored, as are any that arrive before onCreateView
        // has created the view model.
        if (currentProject != null && viewModel != null) {
            viewModel.setBaobao_name(currentProject.getName());
            // The project's yield is treated as a fraction and shown as a percentage: 0.0325
            // becomes 3.25 before two-decimal formatting.
            viewModel.setBaobao_yeild(NumberFormatUtil.formatTwoDecimalsTrimmed(currentProject.getYeild() * 100.0));
            viewModel.setBaobaoId(currentProject.getId());
            viewModel.setLogoUrl(currentProject.getLogoUrl());
            // Focuses the principal field, then runs a FragmentRefreshTask for this fragment 100
            // ms later, posted on the window's decor view.
            binding.principalEdit.requestFocus();
            getActivity().getWindow().getDecorView().postDelayed(new FragmentRefreshTask(this), 100);
        }
    }


    @Override
    public void reload() {
        if (viewModel != null) {
            viewModel.submit();
        }
    }


}
