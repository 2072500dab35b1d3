/*
 * Builds a loading dialog in the loading_dialog style, made of an animated image and an optional
 * message, and shows it at once. Both methods inflate the same layout, start the image animation,
 * set cancelability and use the inner dialog_view layout as content. The first method shows msg;
 * the second hides the message view. The returned dialog is already showing, so the caller must
 * keep it and dismiss it.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;

public class LoadingDialogUtil {
	/**
	 * Any failure while inflating or showing propagates to the caller; cancelable decides whether
	 * the back key closes the dialog.
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {  
        LayoutInflater inflater = LayoutInflater.from(context);  
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view  
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局  
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);  
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字  
        // 加载动画  
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(  
                context, R.anim.loading_animation);  
        // 使用ImageView显示动画  
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);   
        // msg is shown exactly as given; no empty or null check is made here.
        tipTextView.setText(msg);// 设置加载信息  
  
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog  
  
        loadingDialog.setCancelable(cancelable);// 是否可以用“返回键”取消  
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(  
                LinearLayout.LayoutParams.FILL_PARENT,  
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局  
        loadingDialog.show();  
  
        return loadingDialog;  
  
    } 
	
	public static Dialog createLoadingDialogWithoutTip(Context context, boolean cancelable) {  
	    Dialog loadingDialog = null;  
	    // Unlike createLoadingDialog, any exception here is printed and swallowed, so callers must
	    // expect a null return.
	    try {  
	        LayoutInflater inflater = LayoutInflater.from(context);  
	        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view  
	        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局  
	        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);  
	        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字 
	        // GONE rather than INVISIBLE, so the hidden message takes no space in the layout.
	        tipTextView.setVisibility(View.GONE);
	        // 加载动画  
	        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(  
	                context, R.anim.loading_animation);  
	        // 使用ImageView显示动画  
	        spaceshipImage.startAnimation(hyperspaceJumpAnimation);   
	  
	        loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog  
	  
	        loadingDialog.setCancelable(cancelable);// 是否可以用“返回键”取消  
	        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(  
	                LinearLayout.LayoutParams.FILL_PARENT,  
	                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局  
	        loadingDialog.show();  
	  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	        // Reset so that a failure after the Dialog was constructed still yields null.
	        loadingDialog = null;
	    }
	  
	    return loadingDialog;  
	  
	}  

}
