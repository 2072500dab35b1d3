/*
 * Opens a tapped platform activity in BrowerActivity and logs the tap to Zhuge analytics. The bean
 * at the clicked position supplies the page URL and the share title, the platform's domain name
 * goes in as the share URL, and the screen title comes from a string resource.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.R;
import com.peldator.http.pojo.platform.PlatformActivityBean;
import com.peldator.main.base.BrowerActivity;
import com.peldator.util.ZhugeTracker;

import java.util.HashMap;

class PlatformActivityItemClickListener implements AdapterView.OnItemClickListener {
	final PlatfromActivityFragment fragment;

	PlatformActivityItemClickListener(PlatfromActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PlatformActivityBean cact = fragment.adapter.getBean(position);
		Intent intent = new Intent(fragment.getActivity(), BrowerActivity.class);
		intent.putExtra("url", cact.destUrl);
		intent.putExtra("title", fragment.getActivity().getResources().getString(R.string.cs_platform_activity_info));
		intent.putExtra("share_enable", true);
		intent.putExtra("share_id", 6);
		intent.putExtra("share_title", cact.title);
		intent.putExtra("share_url", cact.platform.domainName);
		intent.putExtra("show_head_tip", true);
		fragment.startActivity(intent);
		// The event records only the clicked position, the same index used above to look up the
		// bean; tapping the third row sends position 2.
		HashMap<String, Object> config = new HashMap<String, Object>();
		config.put("position", position);
		ZhugeTracker.trackEvent("平台活动-按钮-单个活动", config);
	}
}
