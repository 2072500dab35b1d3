/*
 * Hosts the form for adding or editing a P2P investment project record, with an
 * AddP2PProjectViewModel bound to the layout. A record to edit travels in the arguments bundle and
 * is read back in onCreate. When a record is present, the fragment is in edit mode: the template
 * drawer is locked shut and reload saves instead of toggling the drawer. In add mode, a platform
 * picked elsewhere comes back through onNewIntent and fills the view model, and a template list in
 * the end drawer can prefill the form.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import com.peldator.R;
import com.peldator.binding.FragmentP2pProjectRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.http.pojo.platform.Project;
import com.peldator.http.pojo.template.GetTemplatesResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.book.BaseAddRecordFragment;
import com.peldator.util.DateUtils;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;

public class AddP2PProjectFragment extends BaseAddRecordFragment {

	private InVestPrjRecord editRecord;
	AddP2PProjectViewModel viewModel;
	FragmentP2pProjectRecordBinding binding;
	
	public AddP2PProjectFragment(){
		super();
	}
	
	public AddP2PProjectFragment(AccountBook book) {
		super(book);
	}
	
	public AddP2PProjectFragment(AccountBook book, InVestPrjRecord editRecord) {
		super(book);
		// The record goes into the arguments rather than a field, so onCreate reads it back under
		// the same key, including after the fragment is recreated.
		getArguments().putSerializable("InVestPrjRecord", editRecord);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		editRecord = (InVestPrjRecord) getArguments().getSerializable("InVestPrjRecord");
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		Project project = (Project) intent.getSerializableExtra("Project");
		InVestPlatfrom ivPlatform = (InVestPlatfrom) intent.getSerializableExtra("Platform");
		if (ivPlatform != null) {
			// A returned platform is handed to the view model together with the optional project.
			// Focus then moves to the phone field, and a refresh runnable holding this fragment
			// runs 100 ms later on the decor view.
			viewModel.applyPlatform(ivPlatform, project);
			binding.phoneEdit.requestFocus();
			getActivity().getWindow().getDecorView().postDelayed(new FragmentRefreshRunnable(this), 100);
		}
		
		// For a user-defined platform the yield basis is reset to 365 days and the icon is
		// cleared. A typed project name is taken as is; otherwise one is generated, as platform
		// name plus "_" plus today's date, only when the current name is empty.
		if (intent.getBooleanExtra("isOwnDefine", false)) {
			viewModel.yieldDays = 365;
			viewModel.iconUrl = "";			
			String projectName = intent.getStringExtra("ProjectName");
			if (projectName != null) {
				viewModel.setP2p_projectName(projectName);
			}
			String refreshData = intent.getStringExtra("PlatformName");
			if (refreshData != null) {
				viewModel.setP2p_platformName(refreshData);
				if(StringUtil.isEmpty(viewModel.getProjectName())){					
					viewModel.setP2p_projectName(refreshData + "_" + DateUtils.todayUnderscoreDate());
				}
			}
		}
	}
	
	@Override
	public void reload() {
		// With no record being edited, the action toggles the end-side template drawer. An open
		// drawer is closed; a closed one opens after the keyboard is hidden, and a tracking event
		// is sent. With a record, the same action saves and closes through the view model.
		if(editRecord == null){
			if(binding.drawerLayout.isDrawerOpen(Gravity.END)){
				binding.drawerLayout.closeDrawer(Gravity.END);
			}else{
				hideKeyboard();
				binding.drawerLayout.openDrawer(Gravity.END);
				ZhugeTracker.track("添加记账-模版");
			}
		}else{
			if(viewModel != null){
				viewModel.saveAndClose();
			}
		}
        
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding is built once and then reused, so a later call returns the same root and
		// keeps the existing view model.
		if (binding == null || binding.getRoot() == null) {			
			binding = DataBindingUtil.inflate(inflater, R.layout.fragement_p2p_project_record, container, false);
			
			viewModel = new AddP2PProjectViewModel(getActivity(),book);			
			
			// In edit mode the scroll view's bottom margin is set to 0, and its other margins are
			// kept.
			if(editRecord != null){
				viewModel.setEditInvestPrjRecord(editRecord);
				
				MarginLayoutParams params = (MarginLayoutParams) binding.financeScrollView.getLayoutParams();
				params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
				binding.financeScrollView.setLayoutParams(params);
			}
			
			binding.setVm(viewModel);
			
			// In add mode, templates from the local store back the drawer's list, and drawer
			// events and item clicks go to listeners holding this fragment. In edit mode no list
			// is set up and the drawer cannot be opened.
			if(editRecord == null){
				binding.drawerLayout.addDrawerListener(new AddP2PProjectDrawerListener(this));
				viewModel.templates = new P2PTemplateAdapter(getContext(), RecordTemplateOp.queryTemplates());
				binding.templateListView.setAdapter(viewModel.templates);
				binding.templateListView.setOnItemClickListener(new TemplateItemClickListener(this));
			}else{
				binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);				
			}
			
		}
		return binding.getRoot();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Guards for requestTemplates. Once templatesRequested is true, later calls post nothing. A
	 * post also needs retryCount to be at most 2.
	 */
	boolean templatesRequested;
	int retryCount;
	final void requestTemplates(){
		if(!templatesRequested){
			templatesRequested = true;
			if(retryCount<=2){
				// The reply goes to a TemplateListCallback that holds this fragment and reads it
				// as a GetTemplatesResponse.
				VolleyHelper.postWithToken(new ApiStringRequest(0, "https://api.ledger.example/rest/irecord/templates?cp=0&pize=100", new TemplateListCallback(this, GetTemplatesResponse.class)));
			}			
		}
	}

	@Override
	public String getTitle() {
		return "AddP2PProjectFragment";
	}
	
}
