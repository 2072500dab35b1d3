/*
 * Click handler that closes the fund search screen by finishing its activity.
 */
package com.peldator.main.finance.fund;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
	final SearchFundActivity host;

	SearchCloseClickListener(SearchFundActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		host.finish();
	}
}
