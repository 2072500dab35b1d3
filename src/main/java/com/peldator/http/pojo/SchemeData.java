/*
 * Holds the parts of an app link and turns one combination into an Intent that opens
 * BBSArticleActivity.
 */
package com.peldator.http.pojo;

import android.content.Context;
import android.content.Intent;

import com.peldator.main.bbs.BBSArticleActivity;

import java.io.Serializable;

public class SchemeData implements Serializable{

	public String scheme;// 约定的协议头
	public String type;// 跳转的类型
	public String host;// 当前服务的唯一标识
	public String data;// 需要传递的参数

	public SchemeData(String sch) {
		scheme = sch;
	}

	public Intent getIntent(Context context){
		Intent intent = null;
		// Only scheme "exampleapp", host "exampleapp.example", type "bbs" and non-null data match,
		// and data becomes the articleId extra.
		if ("exampleapp".equals(scheme) && "exampleapp.example".equals(host)
				&& "bbs".equals(type) && null != data) {
			intent = new Intent(context, BBSArticleActivity.class);
			intent.putExtra("articleId", data);
		}
		// Null for any other combination, so callers must check it before starting an activity.
		return intent;
	}
}
