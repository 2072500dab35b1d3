/*
 * Shows the form for adding or editing a baobao record in an account book, with a BaoBaoViewModel
 * bound to the layout. When editing, the existing record travels in the arguments under
 * "CurrentInvestRecord". onCreate reads it back, and onCreateView loads it into the view model
 * once the view exists. A product picked later arrives through onNewIntent, which fills name, id
 * and logo and then moves focus to the principal field.
 */
package com.peldator.main.finance.baobao;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentBaobaoRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.main.finance.book.BaseAddRecordFragment;

public class AddBaoBaoFragment extends BaseAddRecordFragment {

    private BaoBaoViewModel viewModel;
    private FragmentBaobaoRecordBinding binding;
    private CurrentInvestRecord editRecord;

    public AddBaoBaoFragment() {
        super();
    }

    public AddBaoBaoFragment(AccountBook book) {
        super(book);
    }

    public AddBaoBaoFragment(AccountBook book, CurrentInvestRecord record) {
        super(book);
        // The record is kept in the arguments bundle rather than in a field, and onCreate reads it
        // back from there.
        getArguments().putSerializable("CurrentInvestRecord", record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editRecord = (CurrentInvestRecord) getArguments().getSerializable("CurrentInvestRecord");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_baobao_record, container, false);
        // book.getUuid() is read here, so the book passed to the base class must be set before the
        // view is created.
        viewModel = new BaoBaoViewModel(getActivity(), book.getUuid());
        binding.setVm(viewModel);
        if (editRecord != null) {
            viewModel.setEditRecord(editRecord);
        }
        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return "AddBaoBaoFragment";
    }

    @Override
    public void onNewIntent(Intent intent) {
        BaoBaoProject chosenProject = (BaoBaoProject) intent.getSerializableExtra("BaoBaoProject");
        // viewModel is null until onCreateView has run, and a project that arrives before then is
        // ignored.
        if (chosenProject != null && viewModel != null) {
            viewModel.setBaobao_name(chosenProject.getName());// 设置显示的名称
            viewModel.setBaobaoid(chosenProject.getId());// 设置产品id
            viewModel.setLogoUrl(chosenProject.getLogoUrl());
            binding.principalEdit.requestFocus();
            // The keyboard is requested 100 ms later through DelayedFocusRunnable, after focus has
            // moved to the principal field.
            getActivity().getWindow().getDecorView().postDelayed(new DelayedFocusRunnable(this), 100);
        }
    }

    @Override
    public void reload() {
        // Submits the form with the close-after-save path, and does nothing before the view
        // exists.
        if (viewModel != null)
            viewModel.submitAndClose();
    }
}
