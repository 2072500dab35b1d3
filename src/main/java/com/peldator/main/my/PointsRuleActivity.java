/*
 * Screen listing the points rules, one string per row. onCreate sets up the title bar and the list
 * adapter, shows a cancelable loading dialog, and posts the rules request without a token.
 * PointsRuleCallback is built with this activity, and loadingDialog and adapter are
 * package-visible fields on it.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.pojo.points.QueryPointsRuleResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.views.TitleView;

import java.util.List;

/**
 * 积分规则：一条规则一行
 */
public class PointsRuleActivity extends BaseActivity {
	Dialog loadingDialog;
	RuleAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_rule);
		TitleView titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle("积分规则");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new PointsRuleBackListener(this));
		adapter = new RuleAdapter(this);
		((ListView) findViewById(R.id.points_rule_listview)).setAdapter(adapter);
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, true);
		VolleyHelper.post(new ApiStringRequest("https://api.app.example/rest/credits/rules",
				new PointsRuleCallback(this, QueryPointsRuleResponse.class)));
	}

	static class RuleAdapter extends ArrayAdapter<String> {
		RuleAdapter(PointsRuleActivity activity) {
			super(activity, android.R.layout.simple_list_item_1);
		}

		/**
		 * Replaces all rows; a null list leaves the adapter empty rather than failing.
		 */
		void initData(List<String> rules) {
			clear();
			if (rules != null)
				addAll(rules);
		}
	}
}
