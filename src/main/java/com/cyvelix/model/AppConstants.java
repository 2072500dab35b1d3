/*
 * Groups string keys for tabs, Intent extras and a broadcast action, together with a cache
 * directory path; all members are static constants.
 */
package com.cyvelix.model;

import android.os.Environment;

public class AppConstants {

	/** 首页tab*/
	public static final String TAB_HOME="tab_home";

	/** 我的资料tab*/
	public static final String TAB_MARK="tab_mark";

	/** tab更多页*/
	public static final String TAB_MORE="tab_more";
	/** 最近项目tab*/
	public static final String TAB_RECENT="tab_recent";

	/**工单*/
	public static final String TAB_VIEW="tab_view";

	/**手机售后单*/
	public static final String MY_ORDER="my_order";

	/**手机售后单详情*/
	public static final String ORDER_DETAILED="order_detailed";

	/**对象传递*/
	public static final String PASS_OBJECT="pass_object";
	/**结果对象传递*/
	public static final String RESULT_OBJECT="result_object";
	/**数值传递*/
	public static final String PASS_VALUE="pass_value";

	/**传递动作*/
	public static final String PASS_ACTION="pass_action";

	/**默认值*/
	public static final String DEFAULT_VALUE="default_value";

	/**广播自定义Action*/
	public static final String BROADCAST_CLOSE="broadcast_close";
	/**提示文本*/
	public static final String PLACEHOLDER_TEXT="[http://www.3g37.com/haotu/UploadFiles_5488/200902/20090203233350696.png]nhskrgfkarfglsargalrk[http://www.3g37.com/haotu/UploadFiles_5488/200902/20090203233350696.png]";

	/**
	 * Evaluated once when the class loads, from the external storage root. The trailing '/' lets a
	 * file name be appended directly, e.g. CACHE_DIR + "a.png". Nothing here creates the
	 * directory.
	 */
	public final static String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kf5cache/FILES/";
}
