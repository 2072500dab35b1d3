/*
 * Decides what tapping a fund search result does. Money funds get a reminder dialog and go no
 * further. A fund already in the current book is handed to the host's isFundAlreadyAdded. Any
 * other fund opens the add-invest screen with the FundInfo extra and closes the search.
 */
package com.peldator.main.finance.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.database.global.FundInfo;
import com.peldator.dialog.RemindDialog;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.util.StringUtil;

class FundSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFundActivity host;

	FundSearchItemClickListener(SearchFundActivity host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FundInfo searchRes = host.adapter.getFundInfo(position);
		if (!StringUtil.isEmpty2(searchRes.getType()) && "货币型".equals(searchRes.getType())) {
			host.alertDialog = new RemindDialog.Build(host).withTitle("暂不支持货币基金").withLeftText("知道了").withListener(new UnsupportedFundDialogCallback(this))
					.build();
			host.alertDialog.show();
			return;
		}
		// The existing-code check runs only when the host has a book id; the code is narrowed to
		// int before lookup.
		if (host.hasBookId && host.adapter.getExistFundCodes().contains((int) searchRes.getCode())) {
			host.isFundAlreadyAdded(searchRes);
			return;
		}
		// add to fund book
		Intent intent = new Intent(host, AddInvestActivity.class);
		intent.putExtra("FundInfo", searchRes);
		host.startActivity(intent);
		host.finish();
	}
}
