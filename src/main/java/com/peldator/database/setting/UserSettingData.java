/*
 * Stores per-user settings in a SharedPreferences file named after an MD5 hex digest of the
 * current account uid, so each signed-in user gets a separate file. The generic setter and getter
 * pick the typed put or get call from the runtime class of the value or default. The ImInfo
 * helpers store Gson JSON through the String case under one key, and checkLimit reads that stored
 * ImInfo back. A separate instance method writes a Cursor out as comma-separated text on external
 * storage.
 */
package com.peldator.database.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;

import com.peldator.account.AccountManager;
import com.peldator.database.entity.UserInfo;
import com.peldator.database.op.UserInfoOp;
import com.peldator.http.pojo.account.ImInfo;
import com.peldator.util.DateUtils;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 这里是用户SharedPreferences用来保存用户配置信息的.
 * 
 */
@SuppressLint({ "InlinedApi", "NewApi" })
public class UserSettingData {

	// Overwritten with getUserKey() on every get and set, so the file those two use always follows
	// the current uid; clean() only nulls this copy.
	public static String SETTING_INFO_FILE_NAME = null;

	// 新手引导
	public static final String FINANCE_FIRST_GUIDE = "finance_first_guide";
	public static final String FINANCE_ADD_P2P_FRIST="finance_add_p2p_frist";
	public static final String FINANCE_ADD_P2P_SHOW_TIP="finance_add_p2p_show_tip";
	public static final String FINANCE_STAGEINFO_SORT_TYPE="finance_stageinfo_sort";
	public static final String ACCOUNT_P2P_BOOK_CUSTOM_DATA = "account_p2p_book_custom_data";
	public static final String FINANCE_P2P_BALANCE_OPEN="finance_p2p_balance_open";
	public static final String BANK_CHOOSE="bank_choose";
	
	public static final String BBS_MESSAGE_LAST_LOOK_TIME = "bbs_message_last_look_time"; // bbs消息最后看的时间
	public static final String FANS_MESSAGE_LAST_LOOK_TIME = "fans_message_last_look_time"; // 粉丝消息最后看的时间
	public static final String SYSTEM_MESSAGE_LAST_LOOK_TIME = "system_message_last_look_time"; // 系统消息最后看的时间
	public static final String IM_LIMIT_TIMES="BBS_MESSAGE_INFO";//发送bbs消息(评论,赞,回复，发帖)的每日限制数,格式:ImInfo
	public static final String LAST_CHECKIN_DAY="last_checkin_day";//最后在签到天数,用来判断是否是当天第一次签到

	public static final String POPDIALOG_TIMES="POPDIALOG_TIMES";

	public static final String LAST_LOOK_BBS_FOLLOWS_ARTICLE="last_look_bbs_follows_article"; //上次看bbs关注的人发帖的时候的总条数
	
	public static final String PROJECT_EXPIRE_MESSAGE="PROJECT_EXPIRE_MESSAGE";

	/**
	 * 设置配置信息
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void setSharedPreferences(Context context, String key, Object value) {
		// A null value throws at value.getClass() below and the catch swallows it, so nothing is
		// written. Only String, Integer, Boolean, Float and Long are stored; any other class,
		// Double for example, matches no branch and commit() saves no change.
		try {
			SETTING_INFO_FILE_NAME = getUserKey();
			String type = value.getClass().getSimpleName();
			SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_INFO_FILE_NAME,
					Context.MODE_MULTI_PROCESS).edit();
			if ("String".equals(type)) {
				editor.putString(key, (String) value);
			} else if ("Integer".equals(type)) {
				editor.putInt(key, (Integer) value);
			} else if ("Boolean".equals(type)) {
				editor.putBoolean(key, (Boolean) value);
			} else if ("Float".equals(type)) {
				editor.putFloat(key, (Float) value);
			} else if ("Long".equals(type)) {
				editor.putLong(key, (Long) value);
			}
			editor.commit();
		} catch (NullPointerException e) {
		}
	}

	/**
	 * 从SP中获取数据
	 * 
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static Object getSharedPreferences(Context context, String key, Object defValue) {
		SETTING_INFO_FILE_NAME = getUserKey();
		// The default picks the type: a null default throws here, since this method has no catch,
		// and a default of an unsupported class returns null, so callers casting the result must
		// pass a default of the stored type, as getImInfo does with an empty String.
		String type = defValue.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(SETTING_INFO_FILE_NAME,
				Context.MODE_MULTI_PROCESS);
		if ("String".equals(type)) {
			return settings.getString(key, (String) defValue);
		} else if ("Integer".equals(type)) {
			return settings.getInt(key, (Integer) defValue);
		} else if ("Boolean".equals(type)) {
			return settings.getBoolean(key, (Boolean) defValue);
		} else if ("Float".equals(type)) {
			return settings.getFloat(key, (Float) defValue);
		} else if ("Long".equals(type)) {
			return settings.getLong(key, (Long) defValue);
		}
		return null;
	}

	/** 获取用户key 做为文件名 */
	public static String getUserKey() {
		String key = "Unknown";
		try {
			// The digest covers the uid's bytes in the platform default charset; if the algorithm
			// is unavailable the file name stays "Unknown" for every user.
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(AccountManager.getCurrentUid().getBytes());
			byte[] sha1hash = digest.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < sha1hash.length; i++) {
				// Each byte is written as unpadded hex, so a byte of 0x0A adds "a" rather than
				// "0a" and the key holds 16 to 32 characters; changing this formatting would
				// rename every existing settings file.
				sb.append(Integer.toHexString((int) (sha1hash[i] & 0xFF)));
			}
			key = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return key;
	}
	
	public static ImInfo getImInfo(Context context){
		// A missing key, blank text or JSON that Gson cannot parse all end in a fresh ImInfo, so
		// this never returns null.
		String strImInfo = (String)getSharedPreferences(context, IM_LIMIT_TIMES, "");
		ImInfo imInfo = null;
		if (!StringUtil.isEmpty2(strImInfo)) {
			try {
				imInfo = new Gson().fromJson(strImInfo, ImInfo.class);
			} catch (Exception e) {
			}
		}
		if (imInfo == null) {
			imInfo = new ImInfo();
		}
		return imInfo;
	}
	
	public static void setImInfo(Context context,ImInfo imInfo){
		// Serialises the whole object and replaces whatever was stored under IM_LIMIT_TIMES.
		String strImInfo = new Gson().toJson(imInfo);
		setSharedPreferences(context, IM_LIMIT_TIMES, strImInfo);
	}
	
	/**
	 * 检查发送者是否已达到当日的发送次数限制
	 * @param context
	 * @param fromId    发送者uid
     * @return
     */
	public static boolean checkLimit(Context context, String fromId) {
		UserInfo userInfo=UserInfoOp.loadUserById(fromId);
		boolean isValidToSend=false;
		// True only for users not found locally or with status 0 or below, whose stored ImInfo has
		// v (valid day) on today's date and p (count) of at least 2.
		if (userInfo == null || userInfo.getStatus() <= 0) {
			ImInfo imInfo = UserSettingData.getImInfo(context);
			// isSameDay compares the stored timestamp v with now, so the stored count p stops
			// counting once the day changes.
			if (DateUtils.isSameDay(imInfo.v, System.currentTimeMillis()) && imInfo.p >= 2) {
				isValidToSend = true;
			}
		}
		return isValidToSend;
	}
	
	// Writes a header line of column names, then one line per row with getString values joined by
	// commas; an empty cursor leaves a created but empty file. The cursor is closed in finally
	// whether or not writing fails, so callers must not reuse it.
	public void ExportToCSV(Cursor cursor, String name) {

		File myFile = null;
		// Define the File path and its name
		File sdCard = Environment.getExternalStorageDirectory();
		// The file sits directly in the external storage root under the given name, and FileWriter
		// replaces any existing file of that name.
		myFile = new File(sdCard, name);
		FileWriter fw;
		try {
			int rowCount = cursor.getCount();
			int colCount = cursor.getColumnCount();
			fw = new FileWriter(myFile);

			BufferedWriter bw=new BufferedWriter(fw);
			if (rowCount > 0) {
				cursor.moveToFirst();
				// 写入表头
				for (int i = 0; i < colCount; i++) {
					if (i != colCount - 1)
						bw.write(cursor.getColumnName(i) + ",");
					else
						bw.write(cursor.getColumnName(i));
				}

				// 新行
				bw.newLine();
				// 写入数据
				for (int i = 0; i < rowCount; i++) {
					cursor.moveToPosition(i);
					for (int j = 0; j < colCount; j++) {
						if (j != colCount - 1)
							bw.write(cursor.getString(j) + ",");
						else
							bw.write(cursor.getString(j));
					}
					// 新行
					bw.newLine();
				}
			}
			bw.flush();
			bw.close();
			LogUtil.verbose("导出数据", "导出完毕！");
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			cursor.close();
		}
	}

	public static void clean() {
		SETTING_INFO_FILE_NAME = null;
	}
}
