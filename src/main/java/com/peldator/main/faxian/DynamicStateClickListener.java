/*
 * Opens a dynamic-news entry in BrowerActivity when its row is clicked. It passes the page URL, a
 * title chosen by whether the entry is an ad type, and the sharing extras. It then records the
 * click locally and refreshes the list.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.view.View;

import com.peldator.R;
import com.peldator.database.global.LoaclDB;
import com.peldator.http.pojo.platform.DynamicState;
import com.peldator.main.base.BrowerActivity;

class DynamicStateClickListener implements View.OnClickListener {
    final DynamicState state;

    final DynameicListAdapter adapter;

    DynamicStateClickListener(DynameicListAdapter adapter, DynamicState state) {
        this.adapter = adapter;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BrowerActivity.class);
        // A wapUrl starting with "http" also matches "https" and is used as it is. Any other value
        // is treated as a path and appended to the host, so "/a/1" becomes the host followed by
        // "/a/1".
        if (state.wapUrl.startsWith("http")) {
            intent.putExtra("url", state.wapUrl);
        } else {
            intent.putExtra("url", "https://api.service.example" + state.wapUrl);
        }

        if (adapter.isAdType(state.type)) {
            intent.putExtra("title", adapter.context.getResources().getString(R.string.cs_platform_activity_info));
        } else {
            intent.putExtra("title", adapter.context.getResources().getString(R.string.cs_platform_dynamic_info));
        }

        intent.putExtra("share_enable", true);
        intent.putExtra("isNews", true);
        intent.putExtra("share_id", 7);
        intent.putExtra("share_title", state.title);// 动态标题
        intent.putExtra("share_sub_title", "网贷行业最新动态");// 分享副标题
        if (state.wapUrl.startsWith("http")) {
            intent.putExtra("share_url", state.wapUrl);
        } else {
            intent.putExtra("share_url", "http://api.service.example" + state.wapUrl);
        }

        adapter.context.startActivity(intent);
        // The click is stored under the raw wapUrl, not the prefixed URL, and notifyDataSetChanged
        // then rebinds the visible rows.
        LoaclDB.getInstance().updateArticleClick(state.wapUrl);
        adapter.notifyDataSetChanged();
    }

}
