/*
 * Screen with no layout or behavior beyond its base class's creation.
 */
package com.peldator.main.tools;

import android.os.Bundle;

import com.peldator.activity.BaseActivity;

public class MessageDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
