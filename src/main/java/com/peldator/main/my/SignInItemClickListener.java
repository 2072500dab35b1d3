/*
 * Opens the chosen platform activity in BrowerActivity when a row of the sign-in activity list is
 * tapped. It passes the bean's destination URL, a fixed title and share extras, then logs a
 * ZhugeTracker event that includes the tapped position.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.R;
import com.peldator.http.pojo.platform.PlatformActivityBean;
import com.peldator.main.base.BrowerActivity;
import com.peldator.util.ZhugeTracker;

import java.util.HashMap;

class SignInItemClickListener implements AdapterView.OnItemClickListener {
    final SignInActivity activity;

    SignInItemClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第0项为列表头
        if (position != 0) {
            // Row 0 is the list header, so list position p maps to adapter index p - 1; position 3
            // opens bean 2.
            PlatformActivityBean bean = activity.activityAdapter.getBean(position - 1);
            Intent intent = new Intent(activity.context, BrowerActivity.class);
            intent.putExtra("url", bean.destUrl);
            intent.putExtra("title", activity.getResources().getString(R.string.cs_platform_activity_info));
            intent.putExtra("share_enable", true);
            intent.putExtra("share_id", 6);
            intent.putExtra("share_title", bean.title);
            intent.putExtra("share_url", bean.platform.domainName);
            intent.putExtra("show_head_tip", true);
            activity.startActivity(intent);

            HashMap<String, Object> values = new HashMap<>();
            // The logged value is the raw list position, with the header counted, not the adapter
            // index.
            values.put("position", position);
            ZhugeTracker.trackEvent("我的-签到-单个活动", values);
        }
    }
}
