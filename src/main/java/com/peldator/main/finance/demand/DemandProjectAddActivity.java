/*
 * Adds a demand record on top of EditDemandInvestActivity's form. Tapping the product text opens
 * DemandProjectListActivity for a result, and the picked product's id and name are written into
 * record and shown.
 */
package com.peldator.main.finance.demand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldator.main.finance.EditDemandInvestActivity;
import com.peldator.main.finance.pick.DemandProjectListActivity;

/**
 * Adds a demand record: the product is picked from DemandProjectListActivity, the rest is filled in
 * as when editing one.
 */
public class DemandProjectAddActivity extends EditDemandInvestActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		projectText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(DemandProjectAddActivity.this, DemandProjectListActivity.class), 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK that comes with data is taken as a pick, whatever its request code;
		// backing out of the picker brings no OK result and leaves the record unchanged.
		if (resultCode == RESULT_OK && data != null) {
			record.setBaobaoid(data.getStringExtra("ProjectId"));
			record.setBaobaoName(data.getStringExtra("ProjectName"));
			projectText.setText(record.getBaobaoName());
		}
	}
}
