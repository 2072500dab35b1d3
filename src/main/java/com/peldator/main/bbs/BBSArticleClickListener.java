/*
 * Click handler for the article screen: it creates a loading dialog unless one is already showing,
 * then asks the activity to load the article with no delay.
 */
package com.peldator.main.bbs;

import android.view.View;

import com.peldator.dialog.LoadingDialogUtil;

class BBSArticleClickListener implements View.OnClickListener {
    final BBSArticleActivity activity;
    BBSArticleClickListener(BBSArticleActivity activity){
        this.activity=activity;
        
    }
	@Override
	public void onClick(View v) {
		if(activity.dialog==null || !activity.dialog.isShowing()){
	            activity.dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
	        }
	        
	        activity.loadArticleDelayed(0);
	}

}
