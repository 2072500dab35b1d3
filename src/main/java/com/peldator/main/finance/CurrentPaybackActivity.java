/*
 * A screen with no layout that starts the chosen screen, passing the first P2P account book as the
 * AccountBook extra, and then finishes itself right away.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.os.Bundle;

import com.peldator.activity.BaseActivity;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.finance.p2p.PlatformConfigurationActivity;

/**
 * Opens for the P2P book what a header button of MyFinanceFragment asks for by its TYPE: the
 * repayment calendar (TIME), the platform configuration (ZICHAN) or the latest paybacks (PAYBACK).
 */
public class CurrentPaybackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String type = getIntent().getStringExtra("TYPE");
		// Any TYPE other than TIME or ZICHAN, a missing extra included, falls back to
		// LastestPaybackActivity.
		Class<?> screen = "TIME".equals(type) ? MyFinanceStageInfoActivity.class
				: "ZICHAN".equals(type) ? PlatformConfigurationActivity.class : LastestPaybackActivity.class;
		startActivity(new Intent(this, screen).putExtra("AccountBook", AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P)));
		finish();
	}
}
