/*
 * Drop-down popup that lets the user pick one of six analysis types, each identified by a fixed
 * "filter_type_..." key string. The constructor wires all six rows to onClick and highlights the
 * row whose key matches the type passed in. onClick maps the tapped row back to the same key,
 * reports it to the listener and closes the popup. The overridden dismiss notifies the listener
 * after every close, so a row tap produces onClickType followed by onDismiss. The key strings in
 * the constructor and in onClick must stay identical, or the highlighted row will not match the
 * reported selection.
 */
package com.peldator.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.peldator.R;
import com.peldator.util.StringUtil;

public class InvestAnalysisTypeMenu extends PopupWindow implements View.OnClickListener {
	/**
	 * Null until setOnTypeClickListener is called; with no listener, a tap only closes the popup
	 * and no callback fires.
	 */
	private OnTypeClickListener typeClickListener = null;
	
	public InvestAnalysisTypeMenu(Activity activity, String type) {
		View contentView = LayoutInflater.from(activity).inflate(R.layout.invest_analysis_type_menu_layout, null);
		setContentView(contentView);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full-size popup with a transparent background, focusable and set to close on touches
        // outside its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.TopPushAnim);
        
        View investPlt = contentView.findViewById(R.id.anal_invest_platform_layout);
		investPlt.setOnClickListener(this);
		View anualYield = contentView.findViewById(R.id.anal_annualyield_layout);
		anualYield.setOnClickListener(this);
		View investCycle = contentView.findViewById(R.id.anal_invest_cycle_layout);
		investCycle.setOnClickListener(this);
		View investPayment = contentView.findViewById(R.id.anal_invest_payment_layout);
		investPayment.setOnClickListener(this);
		View incomeMonthly = contentView.findViewById(R.id.anal_income_monthly_layout);
		incomeMonthly.setOnClickListener(this);
		View incomePlatform = contentView.findViewById(R.id.anal_income_platform_layout);
		incomePlatform.setOnClickListener(this);
		
		// An empty or unknown type leaves every row unhighlighted; only the one matching row gets
		// the pressed colour.
		if(!StringUtil.isEmpty2(type)) {
			View view = null;
			switch (type) {
			case "filter_type_invest_platform":
				view = investPlt;
				break;
			case "filter_type_invest_annualyield":
				view = anualYield;
				break;
			case "filter_type_invest_cycle":
				view = investCycle;
				break;
			case "filter_type_invest_payment":
				view = investPayment;
				break;
			case "filter_type_income_platform":
				view = incomePlatform;
				break;
			case "filter_type_income_monthly":
				view = incomeMonthly;
				break;

			default:
				break;
			}
			if(view != null) {
				view.setBackgroundResource(R.color.title_bg_press);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if(typeClickListener == null) {
			dismiss();
			return;
		}
		// Each row id maps to the same key that the constructor uses to highlight that row.
		switch (v.getId()) {
		case R.id.anal_invest_platform_layout:
			typeClickListener.onClickType("filter_type_invest_platform");
			break;
		case R.id.anal_annualyield_layout:
			typeClickListener.onClickType("filter_type_invest_annualyield");
			break;
		case R.id.anal_invest_cycle_layout:
			typeClickListener.onClickType("filter_type_invest_cycle");
			break;
		case R.id.anal_invest_payment_layout:
			typeClickListener.onClickType("filter_type_invest_payment");
			break;
		case R.id.anal_income_platform_layout:
			typeClickListener.onClickType("filter_type_income_platform");
			break;
		case R.id.anal_income_monthly_layout:
			typeClickListener.onClickType("filter_type_income_monthly");
			break;

		default:
			break;
		}
		dismiss();
	}
	
	public void setOnTypeClickListener(OnTypeClickListener listener) {
		typeClickListener = listener;
	}

	public interface OnTypeClickListener {
		public void onDismiss();
		public void onClickType(String type);
	}
	
	public void showPopupWindow(View parent){
        if (!isShowing()) {
        	// The horizontal offset is half the parent's layout-params width, not its measured
        	// width: 300 px gives 150, while MATCH_PARENT (-1) gives 0 by integer division.
        	showAsDropDown(parent, parent.getLayoutParams().width/2, 0);
        } else {
            dismiss();
        }
    }
	
	@Override
	public void dismiss() {
		// The listener is told after the window closes, whether the close came from a row tap, an
		// outside touch or showPopupWindow.
		super.dismiss();
		if(typeClickListener != null) {
			typeClickListener.onDismiss();
		}
	}
}
