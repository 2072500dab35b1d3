/*
 * Builds its whole layout in code: one ExpandableListView whose adapter gets the list itself and
 * the finished records of the first P2P account book in ascending order.
 */
package com.peldator.main.finance;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.peldator.activity.BaseActivity;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.finance.analysis.RecordExpandableAdapter;

/**
 * The finished records of the P2P book, by the month they ended.
 */
public class PlatformSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExpandableListView listView = new ExpandableListView(this);
		setContentView(listView);
		// Looks up the first P2P book each time the screen is created and uses its uuid as the
		// book id for the record query.
		String bookId = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P).getUuid();
		listView.setAdapter(new RecordExpandableAdapter(listView, InVestRecordOp.loadDoneRecordByBookIdOrderAsc(bookId), true));
	}
}
