/*
 * Shows a red-packet prompt with an optional title and an open button, reading its share data and
 * title from the argument bundle in onCreate. The button's handler gets this dialog.
 * playOpenAnimation swaps the button image for a frame animation and, through MainHandler,
 * schedules a delayed message whose callback also gets this dialog.
 */
package com.peldator.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;

public class RedPacketsDialog extends DialogFragment {

	ShareDataResponse shareData;

	private String title;
	
	private ImageView openButton;
	
	private ImageView headImage;

	public RedPacketsDialog(){

	}

	public RedPacketsDialog(ShareDataResponse  shareData , String title){
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", shareData);
		bundle.putString("title", title);
		setArguments(bundle);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareData = (ShareDataResponse) getArguments().getSerializable("data");
		title = getArguments().getString("title");
		
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.red_packets_dialog, container);

		openButton = (ImageView) v.findViewById(R.id.open_red_packets_btn);
		headImage = (ImageView) v.findViewById(R.id.red_packets_dialog_head);
		openButton.setOnClickListener( new RedPacketsClickListener(this));
		TextView titleText = (TextView) v.findViewById(R.id.red_packets_dialog_title);
		// An empty title, as StringUtil.isEmpty2 judges it, leaves the layout's own title text in
		// place.
		if (!StringUtil.isEmpty2(title) ) {
			titleText.setText(title);
		}
		
		
		return v;
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	final void playOpenAnimation () {
		// The message is scheduled before the animation starts, so its delay runs alongside the
		// animation.
		MainHandler.sendWhatDelayed(1500, 1100L, new RedPacketsMessageCallback(this));
		// The cast below holds only if this drawable resource is an AnimationDrawable; any other
		// kind throws ClassCastException.
		openButton.setImageResource(R.drawable.red_packets_anim);
		((AnimationDrawable) openButton.getDrawable()).start();
	}
	
}
