/*
 * Shows a pushed notice as a framework AlertDialog with a title, message, icon and two buttons.
 * newInstance puts the title and message in the argument bundle, and onCreateDialog reads them
 * back. Creating the fragment any other way leaves getArguments() null when the dialog is built.
 */
package com.peldator.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;

public class PushNoticeDialog extends DialogFragment {
	
	public static PushNoticeDialog newInstance(String title,String msg)
	{
		PushNoticeDialog pnd = new PushNoticeDialog();		
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("msg", msg);
		pnd.setArguments(bundle);
		return pnd;
	}	

	@Override
	public View onCreateView(LayoutInflater inflator,final  ViewGroup container,final Bundle saveInstanceState) {
		View v =  super.onCreateView(inflator, container, saveInstanceState);
		return v;
	}	

	@Override
	public android.app.Dialog onCreateDialog(Bundle bundle) {
		String msg = getArguments().getString("msg");
		String title = getArguments().getString("title");
		// Each button's handler gets this fragment. The positive button uses a fixed label and the
		// negative one uses the platform's cancel text.
		return new AlertDialog.Builder(getActivity()).setIcon(R.drawable.icon_faxian_qiangbiao)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton("去查看",new PushNoticeCloseListener(this))
				.setNegativeButton(android.R.string.cancel, new PushNoticeConfirmListener(this))
				.create();

	}
	
}
