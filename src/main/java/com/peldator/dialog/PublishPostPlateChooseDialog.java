/*
 * Bottom-sheet style chooser for the forum plate a post goes to, offering six plate entries. The
 * constructor maps the current plate name to an index, and onCreateView colours the matching
 * entry. onClick reports the tapped plate to the caller's OnPlateChooseListener via
 * Plate.getDefault, then dismisses after every click.
 */
package com.peldator.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.Plate;

public class PublishPostPlateChooseDialog extends DialogFragment implements View.OnClickListener{

	/**
	 * Index of the current plate; the numbers used by the constructor, onCreateView and onClick
	 * must agree for highlighting and the skip-same-plate check to line up.
	 */
	private int selectedIndex;
	private View rootView;
	private OnPlateChooseListener listener;
	public PublishPostPlateChooseDialog() {
		
	}
	
	public PublishPostPlateChooseDialog(String name, OnPlateChooseListener listener) {
		this.listener = listener;
		// A name not listed leaves selectedIndex at its default 0; a null name throws
		// NullPointerException, since a Java string switch calls hashCode.
		switch (name) {
		case "交流":
			selectedIndex = 0;
			break;
		case "投资组合":
			selectedIndex = 1;
			break;
		case "曝光":
			selectedIndex = 2;
			break;
		case "官方服务":
			selectedIndex = 4;
			break;
		case "记账攻略":
			selectedIndex = 5;
			break;
		case "撸羊毛":
			selectedIndex = 3;
			break;
		}
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
	}
	
	public interface OnPlateChooseListener{
		void onChoose(Plate plate);
	}
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Click listeners are set once; later onCreateView calls reuse rootView and only reapply
		// the highlight.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.publish_post_choose_plate_layout, container);
			rootView.findViewById(R.id.plate_jiaoliu).setOnClickListener(this);
			rootView.findViewById(R.id.plate_zuhe).setOnClickListener(this);
			rootView.findViewById(R.id.plate_baoguang).setOnClickListener(this);
			rootView.findViewById(R.id.plate_yangmao).setOnClickListener(this);
			rootView.findViewById(R.id.plate_guanfang).setOnClickListener(this);
			rootView.findViewById(R.id.plate_jizhanggonglve).setOnClickListener(this);
		}
		// Only the entry for the current index gets the blue text colour; when no case matches,
		// nothing is highlighted.
		TextView selectedText = null;
		switch (selectedIndex) {
		case 0:
			selectedText = (TextView) rootView.findViewById(R.id.plate_jiaoliu);
			break;
		case 1:
			selectedText = (TextView) rootView.findViewById(R.id.plate_zuhe);
			break;
		case 2:
			selectedText = (TextView) rootView.findViewById(R.id.plate_baoguang);
			break;
		case 3:
			selectedText = (TextView) rootView.findViewById(R.id.plate_yangmao);
			break;
		case 4:
			selectedText = (TextView) rootView.findViewById(R.id.plate_guanfang);
		}
		if (selectedText != null) {
			selectedText.setTextColor(getResources().getColor(R.color.blue_textclor));
		}
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		Window window = getDialog().getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// The window spans the full display width, with x at 0 and the y offset set to the display
		// height, used together with the slide animation style above.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = dm.widthPixels;
		wl.x = 0;
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		getDialog().onWindowAttributesChanged(wl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plate_baoguang:
			// Tapping the already-selected plate fires no callback, and a null listener is
			// skipped; either way the dismiss below still closes the dialog.
			if (selectedIndex != 2 && listener != null) {
				listener.onChoose(Plate.getDefault("曝光"));
			}
			break;
		case R.id.plate_guanfang:
			if (selectedIndex != 4 && listener != null) {
				listener.onChoose(Plate.getDefault("官方服务"));	
			}
			
			break;
		case R.id.plate_jiaoliu:
			if (selectedIndex != 0 && listener != null) {
				listener.onChoose(Plate.getDefault("交流"));
			}
			
			break;
		case R.id.plate_jizhanggonglve:
			if (selectedIndex != 5 && listener != null) {
				listener.onChoose(Plate.getDefault("记账攻略"));
			}
			
			break;
		case R.id.plate_yangmao:
			if (selectedIndex != 3 && listener != null) {
				listener.onChoose(Plate.getDefault("撸羊毛"));
			}
			
			break;
		case R.id.plate_zuhe:
			if (selectedIndex != 1 && listener != null) {
				listener.onChoose(Plate.getDefault("投资组合"));
			}
			
			break;

		default:
			break;
		}
		dismiss();
	}
	
	
}
