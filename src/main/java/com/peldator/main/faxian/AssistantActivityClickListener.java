/*
 * Click listener that holds one AssistantActivityBean and, on each click, asks the owning adapter
 * to open it through openAssistantApp.
 */
package com.peldator.main.faxian;

import android.view.View;

import com.peldator.http.pojo.assistant.AssistantActivityBean;

class AssistantActivityClickListener implements View.OnClickListener {
	final AssistantActivityListAdapter adapter;
	final AssistantActivityBean bean;
	AssistantActivityClickListener(AssistantActivityListAdapter adapter,AssistantActivityBean bean){
		this.adapter=adapter;
		this.bean=bean;
	}
	@Override
	public void onClick(View v) {
		adapter.openAssistantApp(bean);
	}
}
