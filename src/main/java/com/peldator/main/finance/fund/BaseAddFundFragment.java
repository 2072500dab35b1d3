/*
 * Common base for the add-fund tabs. The one-argument constructor stores the book id in the
 * arguments bundle under "BookId", and onCreate reads it back into bookId, so subclasses can use
 * it from onCreateView on. Subclasses implement setFundInfo and can show or hide the soft keyboard
 * through an InputMethodManager fetched on first use.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.peldator.database.global.FundInfo;
import com.peldator.main.base.BaseFragment;

public abstract class BaseAddFundFragment extends BaseFragment {
					
	public String bookId;
	private InputMethodManager inputMethodManager;

	public BaseAddFundFragment(String bookId) {
		Bundle args = new Bundle();
		args.putString("BookId", bookId);
		setArguments(args);
	}

	public BaseAddFundFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on an arguments bundle being present; the no-argument constructor sets none
		// itself.
		bookId = getArguments().getString("BookId");
	}

	public abstract void setFundInfo(FundInfo fundInfo);

	protected void hideKeyboard() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager != null) {
			// With no focused view, getCurrentFocus() is null, and the resulting exception is
			// caught, leaving the keyboard as it is.
			try {
				inputMethodManager.hideSoftInputFromWindow(getActivity()
						.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
			}

		}
	}

	protected void showKeyboard() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getActivity()
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager != null) {
			try {
				inputMethodManager.showSoftInput(getActivity().getCurrentFocus(), 0);
			} catch (Exception e) {
			}
		}
	}

}
