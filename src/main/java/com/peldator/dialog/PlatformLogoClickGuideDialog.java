/*
 * Full-screen guide dialog showing one image; tapping the image closes it. Closing through dismiss
 * records a "platform_logo_cilck_guide" flag as true in user settings, so the guide can be
 * recognised as already shown. The style is set in the constructor, the title feature is dropped
 * in onCreateView, and the window is stretched in onStart.
 */
package com.peldator.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.database.setting.UserSettingData;
import com.peldator.main.DybApplication;

public class PlatformLogoClickGuideDialog extends DialogFragment {
	
    private ImageView imageView;
    
    private int pageIndex;

	public PlatformLogoClickGuideDialog() {
		setStyle(STYLE_NORMAL, R.style.remind_dialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only closes that go through this method, such as the image tap, store the flag; a back press
	 * cancels the dialog without calling it.
	 */
	@Override
	public void dismiss() {
	    /**
         * 设置sharedPreference，该引导被显示过
         */
        UserSettingData.setSharedPreferences(DybApplication.getInstance(), "platform_logo_cilck_guide", true);
		super.dismiss();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The window exists by onStart, so its size can be forced to match the parent here.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		getDialog().getWindow().setAttributes(params);
		getDialog().getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// The title feature has to be requested before the dialog's content is set, which happens
		// after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View v = inflater.inflate(R.layout.platform_logo_click_guide_layout, container);
		imageView = (ImageView) v.findViewById(R.id.image);
		
		imageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		return v;
	}
}
