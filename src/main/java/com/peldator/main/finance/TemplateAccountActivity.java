/*
 * Lists the record templates stored locally through RecordTemplateOp in a ListView backed by
 * P2PTemplateAdapter, with a footer row, edit and add buttons, and a title button to the
 * normal-account screen. The list is requeried whenever the activity resumes or receives a new
 * Intent, so changes made on other screens show up. deleteTemplate sends a delete request over
 * HttpClient after registering with EventBus. The resulting DeleteTemplateResponse is delivered to
 * onEvent, which confirms with a toast.
 */
package com.peldator.main.finance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.HttpClient;
import com.peldator.http.request.template.DeleteTemplateRequest;
import com.peldator.http.pojo.template.DeleteTemplateResponse;
import com.peldator.main.finance.p2p.P2PTemplateAdapter;
import com.peldator.views.TitleView;

import de.greenrobot.event.EventBus;

public class TemplateAccountActivity extends BaseActivity {
	private TitleView titleView;
	private ListView listView;
	private TextView editButton;
	private TextView addButton;

	P2PTemplateAdapter adapter;

	private Dialog dialog;

	/**
	 * Self-reference set in onCreate before initViews, so that every listener created there
	 * receives a non-null activity.
	 */
	private TemplateAccountActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_account);
		activity = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter's templates field is replaced wholesale and then notifyDataSetChanged
		// redraws the list. onResume runs after onCreate, so the list is loaded twice on first
		// start.
		adapter.templates = RecordTemplateOp.queryTemplates();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance gets onNewIntent instead of onCreate, so the list is refreshed here
		// too.
		adapter.templates = RecordTemplateOp.queryTemplates();
		adapter.notifyDataSetChanged();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.cs_template_account));
		titleView.setRightButtonVisibility(0);
		titleView.setRightButtonText(getString(R.string.cs_normal_account));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new TemplateAccountBackListener(activity));
		titleView.setRightButtonOnClickListener(new NormalAccountListener(activity));

		listView = (ListView) findViewById(R.id.template_list);
		// Inflated without a parent, and added before setAdapter, which older ListView versions
		// require for footers.
		View foot = LayoutInflater.from(this).inflate(R.layout.template_list_foot_view, null);
		foot.setOnClickListener(new FootViewClickListener(activity));
		listView.addFooterView(foot);

		editButton = (TextView) findViewById(R.id.edit_template);
		addButton = (TextView) findViewById(R.id.add_template);
		editButton.setOnClickListener(new EditTemplateListener(activity));
		addButton.setOnClickListener(new AddTemplateListener(activity));

		adapter = new P2PTemplateAdapter(activity, RecordTemplateOp.queryTemplates());

		listView.setAdapter(adapter);
	}

	/** 删除模板 */
	public void deleteTemplate(String templateid) {
		// Unregistering first means a repeated call does not make EventBus reject a second
		// registration of the same subscriber. Registering before the request ensures the response
		// event is not missed.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);
		HttpClient.delete(this, new DeleteTemplateRequest(templateid));
	}

	/**
	 * Invoked by EventBus when a DeleteTemplateResponse is posted. It only shows a toast, and the
	 * list is refreshed by onResume or onNewIntent.
	 */
	public void onEvent(DeleteTemplateResponse response) {
		ToastHelper.showCenterToast(activity, getString(R.string.delete_template_success));
	}
}
