/*
 * Persists user records as Gson JSON in a multi-process SharedPreferences file, one entry per user
 * id, and reads back the entry for AccountManager's current uid. Every query re-reads and
 * re-parses that entry through getCurrentUser, so nothing is cached in memory. On clearing, one
 * copy of the current user is kept under a fixed key for getLastUser.
 */
package com.peldator.http.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.peldator.account.AccountManager;
import com.peldator.http.pojo.account.User;
import com.peldator.main.DybApplication;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

/**
 * ClassName:UserStore
 * <p/>
 * Description:存储用户登录信息
 */
public class UserStore {

    public static final String PREF_USER_FILE = "account_user_file";
    public static final String PREF_LAST_USER_INFO = "account_last_user_info";
    
    public static final String LOGIN_TYPE_PHONE = "phone";
    public static final String LOGIN_TYPE_WEIBO = "wb";
    public static final String LOGIN_TYPE_QQ = "qq";
    public static final String LOGIN_TYPE_WEIXIN = "wx";

    /**
     * 保存用户信息到SharedPreference
     */
    public static void saveUserObject(User object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        SharedPreferences preferences = DybApplication.getInstance().getSharedPreferences(PREF_USER_FILE, Context.MODE_MULTI_PROCESS);
        Editor editor = preferences.edit();
        // Keyed by the user's own id, so getCurrentUser finds this entry only when that id equals
        // AccountManager.getCurrentUid().
        editor.putString(object.userid, json);
        editor.commit();
    }

    public static User getCurrentUser() {
        SharedPreferences preferences = DybApplication.getInstance().getSharedPreferences(PREF_USER_FILE, Context.MODE_MULTI_PROCESS);
        // With no entry for the current uid, the empty default is parsed, and callers below check
        // the result for null.
        String json = preferences.getString(AccountManager.getCurrentUid(), "" + "");
        Gson gson = new Gson();
        return gson.fromJson(json, User.class);
    }

    /**
     * 更新用户信息
     */
    public static void updateCurrentUserInfo(User object) {
        saveUserObject(object);
    }
    
    /**
     * 清除用户登录信息,即同时保存Last User
     */
    public static void clearCurrentUser() {
    	// Any failure, including a parse error, is swallowed and nothing is cleared.
    	try{
    		SharedPreferences preferences = DybApplication.getInstance().getSharedPreferences(PREF_USER_FILE, Context.MODE_MULTI_PROCESS);
            String json = preferences.getString(AccountManager.getCurrentUid(), "" + "");
            Gson gson = new Gson();
            User user = gson.fromJson(json, User.class);
    		Editor editor = preferences.edit();
    		if(user!=null){
    			editor.putString(PREF_LAST_USER_INFO, gson.toJson(user));
    		}
    		// On commit, clear() is applied before the put, so the copy written above survives
    		// while all per-user entries are removed; with no readable current user, the old copy
    		// is wiped too.
    		editor.clear();//清除所有保存的数据
            editor.commit();
    	}catch(Exception e){ }
    }
    
    public static User getLastUser(){
    	SharedPreferences preferences = DybApplication.getInstance().getSharedPreferences(PREF_USER_FILE, Context.MODE_MULTI_PROCESS);
        String json = preferences.getString(PREF_LAST_USER_INFO, "");
        // Empty or unparsable data both yield null.
        if(!StringUtil.isEmpty(json)){
        	try {
				return new Gson().fromJson(json, User.class);
			} catch (Exception e) {}
        }
    	return null;
    }
    
    /**
     * 判断用户是否是手机登录
     */
    public static boolean isPhoneLogin(){
    	User user = getCurrentUser();
    	if(user!=null){
    		//兼容处理:未记录登录方式但有手机号
    		if(StringUtil.isEmpty(user.loginType) && !StringUtil.isEmpty(user.phoneno)){ 
				return true;
			}else{
				return LOGIN_TYPE_PHONE.equals(user.loginType);
			}
    	}
    	return false;
    }
    
    /**
     * 当前用户绑定的手机号,无当前用户则返回null
     */
    public static String getBindPhone(){
    	User user = getCurrentUser();
    	if(user == null) return null;
    	return user.phoneno;
    }
    
    public static void setBindPhone(String phone){
    	User user = getCurrentUser();
    	if(user == null) return;
    	// An already bound number is never overwritten, so the call is then a no-op.
    	if(StringUtil.isEmpty(user.phoneno)){//未绑定
    		user.phoneno = phone;
    		saveUserObject(user);
    	}
    }
}
