/*
 * Shows a top-anchored filter panel with three selectable items, sized from a vertical offset down
 * to the bottom of the screen. setSelections and setY only store values: onCreateView pushes the
 * selections into the items and onStart applies the offset to the window, so both must be called
 * before the dialog is shown. Taps on confirm and on the blank area go to listener classes that
 * are given this fragment, and dismiss also hides the blank area. expand and collapse are static
 * helpers that animate any view's height at one dp per millisecond.
 */
package com.peldator.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import com.peldator.R;
import com.peldator.views.FilterItemLayout;

public class FilterRankingsDialog extends DialogFragment {
    private View blankView;
	private int yOffset;

    FilterItemLayout wdzjItem;

    FilterItemLayout wdtyItem;

    FilterItemLayout r360Item;
    
	SelectionListener listener;
    
    private int selectedWdzj;
    private int selectedWdty;
    private int selectedR360;
    
    public FilterRankingsDialog(){
    	
    }
    
    /**
     * The no-argument constructor leaves listener null; this one supplies it.
     */
    public FilterRankingsDialog(SelectionListener listener){
    	this.listener = listener;
    }
    
    public void setSelections(int wdzj, int wdty, int r360) {
        selectedWdzj = wdzj;
        selectedWdty = wdty;
        selectedR360 = r360;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FilterWindowDialog_Theme);
    }
	
	public void setY(int y){
		yOffset = y;
	}
	
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}
	
	@Override
	public void onStop() {
        super.onStop();
	}
	
	/**
	 * Hides blankView after the dialog goes away; blankView is null until onCreateView has run.
	 */
	@Override
    public void dismiss(){
        super.dismiss();
        if(blankView != null){
        	blankView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setWindowAnimations(R.style.FilterdialogWindowAnim);
        View v = inflater.inflate(R.layout.rankings_dialog_layout, container);
      
        wdzjItem = (FilterItemLayout) v.findViewById(R.id.filter_wdzj);
        wdtyItem = (FilterItemLayout) v.findViewById(R.id.filter_wdty);
        r360Item = (FilterItemLayout) v.findViewById(R.id.filter_r360);

        blankView = v.findViewById(R.id.dialog_blank);

        wdzjItem.setTitle(getString(R.string.platform_wdzj));
        wdtyItem.setTitle(getString(R.string.platform_wdty));
        r360Item.setTitle(getString(R.string.platform_r360));
        
        
        wdzjItem.setSelected(selectedWdzj);
        wdtyItem.setSelected(selectedWdty);
        r360Item.setSelected(selectedR360);

        v.findViewById(R.id.filter_button).setOnClickListener(new FilterConfirmClickListener(this));
        blankView.setOnTouchListener(new TouchDismissListener(this));
        return v;
    }

    public static void expand(final View v) {
        // Measures at the parent's exact width when the parent is a View with nonzero width,
        // otherwise with unspecified width, to get the full height before animating.
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The view starts 1 pixel tall and visible, and ExpandAnimation grows it to targetHeight.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new ExpandAnimation(v, targetHeight);
        // 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        // Starts from the last measured height, so the view must already have been measured.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new CollapseAnimation(v, initialHeight);
        // 1dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    public interface SelectionListener {
    	public void onSelected(int wdzj, int wdty, int r360);
    }
    
	@Override
	public void onStart() {
		super.onStart();
		// WRAP_CONTENT is set first but then replaced by display sizes. Width becomes the screen
		// width and height the screen height minus yOffset, for example 1920 − 300 = 1620 px, with
		// the window placed yOffset below the top.
		WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
		wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		wlp.y = yOffset;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		wlp.width = dm.widthPixels;
		wlp.height = dm.heightPixels - yOffset;
		getDialog().getWindow().setAttributes(wlp);
		getDialog().getWindow().setGravity(Gravity.TOP);
	}

}
