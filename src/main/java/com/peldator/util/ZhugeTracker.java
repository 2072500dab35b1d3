/*
 * Wraps the Zhuge analytics SDK behind static helpers, so screens can record named events without
 * handling its errors. activityInit starts the SDK with a context and then identifies the current
 * user. track and trackEvent send one event named by a constant below, optionally with properties;
 * flush pushes queued data; disableTracking turns off phone-number and account collection. Each
 * helper swallows any exception, so a failed analytics call never reaches the caller. The user
 * identity is read from AccountManager and UserStore at the moment identifyUser runs.
 */
package com.peldator.util;

import android.content.Context;

import com.peldator.account.AccountManager;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.User;
import com.peldator.main.DybApplication;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhugeTracker {
	private static final String ZHUGE_APP_KEY = "YOUR_ZHUGE_APP_KEY";
	/**
	 * Each event constant is the exact name the SDK records, built from Chinese page, element and
	 * action parts joined by dashes. Some use the ASCII hyphen and some the full-width one, so
	 * reuse a name through its constant rather than retyping it, or it counts as a different
	 * event.
	 */
	public static final String EVENT_LOGIN_GUEST="登陆-按钮-游客试用";
	public static final String EVENT_COMMUNITY_LIKE="社区-列表-点赞";
	public static final String EVENT_COMMUNITY_MESSAGE="社区-消息";
	public static final String EVENT_MINE_PROFILE="我的-按钮-个人主页";
	public static final String EVENT_MINE_POINTS_MALL="我的-按钮-积分商城";
	public static final String EVENT_MINE_INVITE="我的-按钮-邀请好友";
	public static final String EVENT_MINE_HELP="我的-按钮-帮助和反馈";
	public static final String EVENT_MINE_SETTINGS="我的-按钮-设置";
	public static final String EVENT_MINE_EARN="我的-按钮-赚贝壳";
	public static final String EVENT_SIGN_EXCHANGE="我的-签到-积分兑换";
	public static final String EVENT_SIGN_TOTAL_POINTS="我的-签到-总积分";
	public static final String EVENT_SIGN_SINGLE_ACTIVITY="我的-签到-单个活动";
	public static final String EVENT_MINE_MESSAGE="我的-消息";
	public static final String EVENT_MINE_BOOK="我的-贝壳";
	public static final String EVENT_MINE_FANS="我的-粉丝";
	public static final String EVENT_MINE_FOLLOW="我的-关注";
	public static final String EVENT_MINE_FAVORITE="我的-收藏";
	public static final String EVENT_SHARE="分享";
	public static final String EVENT_SPLASH_AD="闪屏页-按钮-广告";
	public static final String EVENT_HOME_POPUP_AD="首页-弹窗广告";

	public static final String EVENT_MENU="菜单";
	//小部件创建
	public static final String EVENT_WIDGET_CREATE="小部件创建";
	public static final String EVENT_WIDGET_CLICK="小部件点击";

	//我的-签到
	public static final String EVENT_MINE_SIGN="我的-按钮-签到";

	public static final String EVENT_HOME_P2P="首页-按钮-P2P";
	public static final String EVENT_HOME_FUND="首页-按钮-基金";

	public static final String EVENT_LOGIN_WEIBO="登陆-按钮-微博登陆";
	public static final String EVENT_LOGIN_QQ="登陆-按钮-QQ登陆";
	public static final String EVENT_LOGIN_WEIXIN="登陆-按钮-微信登陆";
	public static final String EVENT_LOGIN_PHONE="登陆-按钮-手机登陆";
	public static final String EVENT_HOME_REPORT="首页-按钮-报表分析";
	public static final String EVENT_HOME_PLATFORM_CONFIG="首页-按钮-平台配置";
	public static final String EVENT_HOME_INVEST_RECORD="首页-按钮-投资记录";
	public static final String EVENT_HOME_REPAY_PLAN="首页-按钮-回款计划";
	public static final String EVENT_MINE_BACKUP="我的记账-备份";
	public static final String EVENT_MINE_ADD_RECORD="我的记账－添加记账";
	public static final String EVENT_ONLINE_LIST_LONG_PRESS="在投平台－列表长按";
	public static final String EVENT_REPORT_TREND="报表分析-回款走势";
	public static final String EVENT_REPORT_DONE_PROJECT="报表分析-已完项目";
	public static final String EVENT_REPORT_EXPAND="报表分析-列表展开";
	public static final String EVENT_REPORT_PROJECT="报表分析-项目";
	public static final String EVENT_REPAY_ONE_KEY="回款计划-一键回款";
	public static final String EVENT_REPAY_RECEIVED="回款计划－已收";
	public static final String EVENT_REPAY_OVERDUE="回款计划－逾期";
	public static final String EVENT_REPAY_COLLAPSE="回款计划－收起";
	public static final String EVENT_FUND_DISTRIBUTION_PLATFORM="资金分布-平台列表";
	public static final String EVENT_MINE_PLATFORM_EXPAND="我的记账－平台列表－展开";
	public static final String EVENT_MINE_CUSTOM_BUTTON="我的记账-自定义按钮";
	public static final String EVENT_BOOK_EDIT_BUTTON="账本管理-编辑按钮";
	public static final String EVENT_BOOK_EDIT="账本管理-编辑账本";
	public static final String EVENT_BOOK_DELETE="账本管理-删除账本";
	public static final String EVENT_BOOK_ADD="账本管理－添加账本";
	public static final String EVENT_BOOK_BACKGROUND="账本管理－账本背景";
	public static final String EVENT_RECORD_ONE="记一笔";
	public static final String EVENT_PROJECT_DETAIL_RECORD="项目详情-记一笔";
	public static final String EVENT_HIDE_AMOUNT="我的记账-隐藏金额";
	public static final String EVENT_ASSET_STAT="我的记账-资产统计";
	public static final String EVENT_ADD_OTHER_ASSET="汇总－添加其他资产";
	public static final String EVENT_OTHER_RECORD="账本管理-其它记账";
	public static final String EVENT_RECORD_TITLE="记一笔-title";
	public static final String EVENT_P2P_WAIT_7DAY ="p2p账本-7日待收";
	public static final String EVENT_P2P_TODAY_WAIT ="p2p账本-今日待收";
	public static final String EVENT_P2P_WAIT_30DAY="p2p账本-30日待收";
	public static final String EVENT_P2P_TODAY_INVEST="p2p账本-今日投资";
	public static final String EVENT_P2P_WEEK_INVEST="p2p账本-本周投资";
	public static final String EVENT_P2P_MONTH_INVEST="p2p账本-本月投资";
	public static final String EVENT_FUND_ADD_PURCHASE="添加基金－申购";
	public static final String EVENT_FUND_ADD_REGULAR="添加基金－定投";
	public static final String EVENT_FUND_ADD_QUICK="添加基金－快速记";
	public static final String EVENT_FUND_DETAIL="进入基金详情";
	public static final String EVENT_FUND_HISTORY="查看历史记录";
	public static final String EVENT_EDIT_PURCHASE="编辑申购";
	public static final String EVENT_EDIT_REDEEM="编辑赎回";
	public static final String EVENT_RECORD_PURCHASE="记申购";
	public static final String EVENT_RECORD_REDEEM="记赎回";
	public static final String EVENT_FUND_DELETE_ACTION="删除基金操作";
	public static final String EVENT_FUND_DELETE="删除基金";
	public static final String EVENT_FUND_BOOK_ADD="添加基金账本";
	public static final String EVENT_CHART_TAB_SELECT="图表分析－tab下拉选择";
	public static final String EVENT_CHART_TIME_SELECT="图表分析－时间选择";
	public static final String EVENT_CHART_STATUS_SELECT="图表分析－状态选择";
	public static final String EVENT_REPAY_PLAN_LONG_PRESS="回款计划-长按";
	public static final String EVENT_REPAY_PLAN_PROJECT="回款计划-项目";
	public static final String EVENT_ADD_RECORD_TEMPLATE="添加记账-模版";
	public static final String EVENT_EDIT_PROJECT="编辑项目";
	public static final String EVENT_ONLINE_PLATFORM_ICON="在投平台-平台图标";
	/**
	 * Holds the same string as EVENT_ONLINE_PLATFORM_ICON, so events sent under either constant
	 * are counted together.
	 */
	public static final String EVENT_ONLINE_PLATFORM_ICON_2="在投平台-平台图标";
	public static final String EVENT_DISCOVER_BANNER="发现-横幅";
	public static final String EVENT_DISCOVER_PLATFORM_NEWS="发现-按钮-平台动态";
	public static final String EVENT_DISCOVER_LOAN_CALC="发现-按钮-网贷计算器";
	public static final String EVENT_DISCOVER_GRAB_HELPER="发现-按钮-抢标助手";
	public static final String EVENT_DISCOVER_EXPOSE="发现-按钮-曝雷平台";
	public static final String EVENT_DISCOVER_CURRENT_RANK="发现-按钮-活期排行";
	public static final String EVENT_DISCOVER_NEWS="发现-按钮-行业资讯";
	public static final String EVENT_DISCOVER_PLATFORM_ACTIVITY="发现-按钮-平台活动";
	public static final String EVENT_PLATFORM_ACTIVITY_SINGLE="平台活动-按钮-单个活动";
	public static final String EVENT_EXPOSE_SEARCH="暴雷搜索-搜索";
	public static final String EVENT_CURRENT_RANK_DETAIL="发现-活期排行-详情";
	public static final String EVENT_COMMUNITY_POST="社区-按钮-发帖";
	public static final String EVENT_COMMUNITY_BANNER="社区-横幅";
	public static final String EVENT_COMMUNITY_SECTION="社区-版块";
	public static final String EVENT_COMMUNITY_AVATAR="社区-列表-头像";
	public static final String EVENT_COMMUNITY_SHARE="社区-列表-分享";
	public static final String EVENT_HOME_BANK="首页-按钮-银行";
	public static final String EVENT_IMPORT_DONE="数据导入完成";
	public static final String EVENT_IMPORT_ENTER="进入数据导入";
	public static final String EVENT_TAB_RECORD="主页-TAB-记账";
	public static final String EVENT_TAB_DISCOVER="主页-TAB-发现";
	public static final String EVENT_TAB_RANKING="主页-TAB-排行榜";
	public static final String EVENT_TAB_FORUM="主页-TAB-论坛";
	public static final String EVENT_TAB_MINE="主页-TAB-我的";
	public static final String EVENT_RANK_SEARCH="排行榜-搜索";
	public static final String EVENT_RANK_FILTER="排行榜-筛选";
	public static final String EVENT_RANK_RATE="排行榜-利率";
	public static final String EVENT_RANK_DETAIL="排行榜-详情";
	public static final String EVENT_RANK_DETAIL_POST="排行榜-详情-帖子";
	public static final String EVENT_RANK_DETAIL_FRIEND="排行榜-详情-投友";
	public static final String EVENT_RANK_DETAIL_WEBSITE="排行榜-详情-看官网";
	public static final String EVENT_USER_REGISTER="用户登录注册";

	
	public static final String CLICK_RANK_PLATFORM="CLICK_RANK_PLATFORM";
	
	public static final String ANALYST_LOGIN_TIME="analyst_login_time";
	
	/**
	 * Both calls sit in one try, so if the first throws, the second is skipped and nothing is
	 * reported.
	 */
	public static void disableTracking() {
		try {
			ZhugeSDK.getInstance().disablePhoneNumber();
			ZhugeSDK.getInstance().disableAccounts();
		}catch (Exception e){}
	}
	/**
	 * Call before tracking from an activity. identifyUser runs only if init returns without
	 * throwing, and either failure is ignored.
	 */
	public static void activityInit(Context context) {
		try {
			ZhugeSDK.getInstance().init(context);
			identifyUser();
		}catch (Exception e){}
	}

	/**
	 * Unlike track, this uses the given context instead of the application instance.
	 */
	public static void flush(Context context){
		try {
			ZhugeSDK.getInstance().flush(context);
		}catch (Exception e){}
	}

	/**
	 * Builds a JSON object of name and uid from the account state and registers it with the SDK.
	 * It is public, so it can also run apart from activityInit to refresh the identity.
	 */
	public static void identifyUser() {
		try {
			JSONObject user = new JSONObject();
			try {
				// Three cases are checked in order: a logged-in uid, then an anonymous id, then
				// neither. A logged-in uid with no cached User falls back to the same name and uid
				// as the last case.
				if(!AccountManager.getCurrentUid().isEmpty()){
					User u = UserStore.getCurrentUser();
					if(u!=null) {
						// Concatenating with the empty string turns a null nickname into the text
						// null instead of throwing.
						user.put("name", "" + u.nickname);
						user.put("uid", "" + AccountManager.getCurrentUid());
					} else {
						user.put("name","未登录用户");
						user.put("uid","FFFFFFFFFFFFFFFF");
					}
				} else if (!AccountManager.getAnonymousUserId().isEmpty()){
					user.put("name","匿名用户");
					user.put("uid",AccountManager.getAnonymousUserId());
				} else {
					user.put("name","未登录用户");
					user.put("uid","FFFFFFFFFFFFFFFF");
				}
				// The identifier passed here is the current uid in every branch. For anonymous and
				// logged-out users it is the empty string, and only the properties tell them
				// apart.
				ZhugeSDK.getInstance().identify(DybApplication.getInstance(), AccountManager.getCurrentUid(), user);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Uses the application instance as context, so it can be called from anywhere once the
	 * application object exists; errors are dropped silently.
	 */
	public static void track(String eventName) {
		try {
			ZhugeSDK.getInstance().track(DybApplication.getInstance(), eventName);
		}catch (Exception e){}
	}

	/**
	 * Same as track, but the map is handed straight to the SDK as event properties.
	 */
	public static void trackEvent(String event, HashMap<String, Object> map) {
		try {
			ZhugeSDK.getInstance().track(DybApplication.getInstance(), event, map);
		}catch (Exception e){}
	}
}
