/*
 * An AlertDialog.Builder subclass that adds nothing; it only passes the context on to the standard
 * builder.
 */
package com.peldator.main.finance;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds the choice dialog that a long press on a demand record of MyFinanceFragment opens.
 */
public class QuickReturnDialogBuilder extends AlertDialog.Builder {

	public QuickReturnDialogBuilder(Context context) {
		super(context);
	}
}
