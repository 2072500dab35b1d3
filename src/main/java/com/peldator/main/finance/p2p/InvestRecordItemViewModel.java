/*
 * Observable wrapper for one investment record in a list row. The adapter swaps records into it
 * through setRecord, and tapping the row opens the project detail screen for the current record.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;

import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.views.PlatformLogoView;

public class InvestRecordItemViewModel extends BaseObservable  {

	private InVestPrjRecord record;

	private Activity activity;

	public InvestRecordItemViewModel(Activity activity) {
		this.activity = activity;
	}


	@Bindable
	public InVestPrjRecord getRecord() {
		return record;
	}

	/**
	 * Notifying lets a recycled row show the new record's fields.
	 */
	public void setRecord(InVestPrjRecord record) {
		this.record = record;
		notifyPropertyChanged(169);
	}

	public void openProjectDetail(){
		Intent intent = new Intent(activity, ProjectDetailActivity.class);
		intent.putExtra("InVestPrjRecord", record);
		activity.startActivity(intent);
	}


	/**
	 * Data binding calls this only when the view sets both attributes, because requireAll defaults
	 * to true.
	 */
	@BindingAdapter({"platforName", "url"})
	public static void setPlatformLogo(PlatformLogoView iv, String platformName, String url) {
		iv.loadLogo(platformName, url);
	}

}
