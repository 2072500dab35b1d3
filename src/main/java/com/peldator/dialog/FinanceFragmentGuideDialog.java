/*
 * Shows a full-window guide layout with one acknowledge button, wired to
 * GuideDismissClickListener. When it is closed through dismiss(), it saves the
 * "platform_logo_cilck_guide" setting as true.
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

import com.peldator.R;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;

public class FinanceFragmentGuideDialog extends DialogFragment {
    private View iKnowButton;
    private int guideCount;

    public FinanceFragmentGuideDialog() {
        setStyle(STYLE_NORMAL,R.style.remind_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void dismiss() {
    	// Only this override writes the setting. Closing by paths that skip dismiss(), such as
    	// dismissAllowingStateLoss, does not write it.
    	AppSettings.saveSetting(DybApplication.getInstance(), "platform_logo_cilck_guide", true);
    	super.dismiss();
    }
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wlp);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        // Requested before the view is returned, since a window feature has to be requested before
        // content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        View v = inflater.inflate(R.layout.finance_frament_guide_layout, container);
        iKnowButton = v.findViewById(R.id.i_know_btn);
        iKnowButton.setOnClickListener(new GuideDismissClickListener(this));
        return v;
    }
    
    
}
