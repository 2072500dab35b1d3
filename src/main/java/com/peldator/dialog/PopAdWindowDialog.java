/*
 * Shows a promotional image popup at most once per ad id, remembering the last shown id in user
 * settings under "POPDIALOG_TIMES". Callers use shouldShow first, which stores the ad and decides
 * from the saved id whether it is new. onStart dismisses at once for a repeat ad, and onDismiss
 * saves the id of a new one. Taps on the image go through onAdClick, which routes URL targets to
 * an in-app browser and PAGE targets to an article screen.
 */
package com.peldator.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldator.R;
import com.peldator.database.setting.UserSettingData;
import com.peldator.http.pojo.ad.PopAdBean;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PopAdWindowDialog extends DialogFragment{
	
	private PopAdBean adData;
	private SimpleImageView adImage;
	private boolean alreadyShown;//是否已经在系统中显示过
	private int screenWidth;
	private int screenHeight;
	// flag 表示是否点击了广告
	private boolean clicked;
	
	public PopAdWindowDialog() {
		setStyle(DialogFragment.STYLE_NORMAL, R.style.PopAdsWindowDialog_Theme);
	}
	
	
	/**
	 * Returns true only when the saved id is empty or differs from data.id; for example, saved
	 * "17" with data.id "17" returns false and marks alreadyShown. Call it before showing, since
	 * onStart and onDismiss read alreadyShown and adData.
	 */
	public boolean shouldShow(PopAdBean data, Context ctx){
		adData = data;
		
		
		String imgId = (String) UserSettingData.getSharedPreferences(ctx, "POPDIALOG_TIMES", "");
		boolean showflag = false;
		if(!StringUtil.isEmpty2(imgId) && imgId.equals(data.id)){
			alreadyShown = true;
		}else {
			alreadyShown = false;
			showflag = true;
		}
		return showflag;
	}
	@Override
	public void onStart() {
		super.onStart();
		
		// 如果在系统中显示过同样的广告
		if (alreadyShown) {
			dismiss();
		}else {
			// Back-press dismissal is turned off by setCancelable, so key events are handled by
			// PopAdKeyListener instead.
			getDialog().getWindow().setGravity(Gravity.CENTER);
			setCancelable(false);
			getDialog().setOnKeyListener(new PopAdKeyListener(this));
		}
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Saving the id here makes the next shouldShow for the same ad return false.
		if (!alreadyShown) {
			// 系统纪录显示的图id
			UserSettingData.setSharedPreferences(getContext(), "POPDIALOG_TIMES", adData.id);
		}
	}
	
	final void onAdClick() {
		// A null, empty or "NOACTION" target does nothing; target values other than URL and PAGE
		// also fall through with no action.
		if (adData.target == null || adData.target.isEmpty() || "NOACTION".equals(adData.target)) {
			return;
		}
		if ("URL".equalsIgnoreCase(adData.target)) {
			openUrl(adData.targetArg);
		}else if ("PAGE".equalsIgnoreCase(adData.target)) {
			openArticle(adData.targetArg);
		}
	}
	
	private void openArticle(String arg) {
		if(StringUtil.isEmpty2(arg)){ return; }
		try {
			// The argument is a JSON object. Only action "article" with a non-empty id opens the
			// article screen, and malformed JSON is logged and ignored.
			JSONObject json = new JSONObject(arg);
			String action = json.optString("action");
			String id = json.optString("id");
			if("article".equals(action)){
				if(!StringUtil.isEmpty2(id)){
					Intent intent = new Intent(getActivity(), BBSArticleActivity.class);
                  	intent.putExtra("articleId", id);
                  	intent.putExtra("OUTSIDE_START", true);
                  	startActivity(intent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void openUrl(String url) {
		if(StringUtil.isEmpty2(url)){ return; }
		// Values not starting with "http" are read as JSON carrying the link in a "url" field; a
		// parse failure or an empty field returns without opening anything.
		if(!url.startsWith("http")){
			try {
				JSONObject json = new JSONObject(url);
				url = json.optString("url");
				if(StringUtil.isEmpty2(url)){ return; }
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent(getContext(), BrowerActivity.class);
		intent.putExtra("url", url);
  	  	intent.putExtra("share_enable", true);
  	  	intent.putExtra("share_url", url);
  	  	intent.putExtra("authorization ", true);
  	  	startActivity(intent);
  	  	// clicked and the tracking event are set only after a browser launch; the article path
  	  	// does not set them.
  	  	clicked = true;
  	  	ZhugeTracker.track("首页-弹窗广告");
	}
	
	
	
	
	@Override
	public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pop_ads_layout, container);
		adImage = (SimpleImageView) view.findViewById(R.id.ads_image);
		
		DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adImage.getLayoutParams();
        
        // Example: on a 1080 px wide display the image is 864 px wide and 1183 px tall (864 x 1.37
        // = 1183.68, truncated).
        params.width = (int)(screenWidth * 0.8f);
        params.height =  (int)(params.width * 1.37f);
        
        adImage.setLayoutParams(params);
        adImage.setOnClickListener(new PopAdClickListener(this));
        
        // Taps on the root view around the image go to PopAdDismissListener.
        view.setOnClickListener(new PopAdDismissListener(this));
        
        if (adData != null && adData.imageUrl != null) {
				adImage.setImageURI(Uri.parse(adData.imageUrl));
		}
		return view;
	}
	
}
