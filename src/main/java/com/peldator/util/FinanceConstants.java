/*
 * Holds the keys and helpers that finance screens use to caption and format statistics and to
 * store per-book P2P display settings. Values live in a Map<String, Double> keyed by these
 * constants, and getLabel plus the format helpers turn one entry into caption and text. P2P
 * settings are JSON in shared preferences under a key holding the book's uuid. loadP2PBookData
 * seeds that JSON from the book's custom field on first use, while parse and serialize fill blank
 * header slots with defaults. buildPanelItems and saveBelowDatas convert the stored list of chosen
 * sections to and from toggleable PanelItem rows.
 */
package com.peldator.util;

import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.P2PBookCustomData;
import com.peldator.database.setting.UserSettingData;
import com.peldator.main.DybApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceConstants {
	/**
	 * The four type_ keys here, together with TODAY_WAIT_PAYMENT_TYPE, WAIT_PAYMENT_7DAY,
	 * WAIT_PAYMENT_30DAY and TODAY_INVEST_TYPE, are the eight sections offered by buildPanelItems
	 * and captioned by getTypeLabel.
	 */
	public static final String CUR_WEEK_INVEST_TYPE = "type_cur_week_invest";
	public static final String CUR_MONTH_INVEST_TYPE = "type_cur_month_invest";
	public static final String CUR_WEEK_PAYMENT_TYPE = "type_cur_week_payment";
	public static final String CUR_MONTH_PAYMENT_TYPE = "type_cur_month_payment";

	public static final String TODAY_WAIT_PAYMENT_TYPE = "type_today_wait_payment";
	public static final String WAIT_PAYMENT_7DAY = "key_7day_wait_payment";
	public static final String WAIT_PAYMENT_30DAY = "key_30day_wait_payment";

	public static final String CUR_MONTH_WAIT_PRINCIPAL = "key_cur_month_wait_princal";
	public static final String CUR_MONTH_WAIT_INTEREST = "key_cur_month_wait_interest";
	public static final String CUR_WEEK_WAIT_PRINCIPAL = "key_cur_week_wait_princal";
	public static final String CUR_WEEK_WAIT_INTEREST = "key_cur_week_wait_interest";

	public static final String TODAY_INVEST_TYPE = "type_today_invest";

	public static final String TODAY_WAIT_PRINCIPAL = "key_today_wait_princal";
	public static final String TODAY_WAIT_INTEREST = "key_today_wait_interest";
	public static final String WAIT_PRINCIPAL_7DAY = "key_7day_wait_princal";
	public static final String WAIT_INTEREST_7DAY = "key_7day_wait_interest";
	public static final String WAIT_PRINCIPAL_30DAY = "key_30day_wait_princal";
	public static final String WAIT_INTEREST_30DAY = "key_30day_wait_interest";

	public static final String TODAY_INVEST_PRINCIPAL = "key_invest_today_princal";
	public static final String MONTH_INVEST_PRINCIPAL = "key_invest_month_princal";
	public static final String WEEK_INVEST_PRINCIPAL = "key_invest_week_princal";

	public static final String FRAGMENT_DATA_ONE = "FINANCE_FRAGMENT_DATA_ONE";
	public static final String FRAGMENT_DATA_TWO = "FINANCE_FRAGMENT_DATA_TWO";
	public static final String FRAGMENT_DATA_THREE = "FINANCE_FRAGMENT_DATA_THREE";
	public static final String FRAGMENT_DATA_FOUR = "FINANCE_FRAGMENT_DATA_FOUR";

	/**
	 * Keys from here down name entries of the value maps read by bindStatView, formatAmount and
	 * formatRatio; only the ones with a case in getLabel get a caption.
	 */
	public static final String FUND_TOTAL_ASSETS = "key_fund_total_assets";// 基金总资产
	public static final String CUSTOM_TOTAL_ASSETS = "key_custom_total_assets";// 自定义总资产
	
	public static final String TOTAL_INTEREST = "key_total_interest";// 总利息
	public static final String WAIT_INTEREST = "key_wait_interest";// 待收利息
	public static final String DONE_INTEREST = "key_done_interest";// 已收利息
	public static final String EXPIRED_INTEREST = "key_expired_interest";// 逾期利息

	public static final String TOTAL_PRINCIPAL = "key_total_principal";// 总本金
	public static final String WAIT_PRINCIPAL = "key_wait_principal";// 待收本金
	public static final String DONE_PRINCIPAL = "key_done_principal";// 已收本金
	public static final String EXPIRED_PRINCIPAL = "key_expired_principal";// 逾期本金

	public static final String DONE_INCOME = "key_done_income";// 已收收益
	public static final String WAIT_INCOME = "key_wait_income";// 待收收益

	public static final String DONE_REWARDS = "key_done_rewards";// 已收奖励
	public static final String WAIT_REWARDS = "key_wait_rewards";// 待收奖励
	public static final String TOTAL_REWARDS = "key_total_rewards";// 总奖励
	public static final String TOTAL_ANNUAL_YIELD = "key_total_annual_yield";// 综合年化
	public static final String YESTERDAY_GAINS = "key_yesterday_gains";// 昨日收益
	public static final String TOTAL_WAIT_ASSETS = "key_total_wait_assets";// 待收总额
	public static final String TOTAL_INCOME = "key_total_income";// 总收益
	public static final String ACCUMULATED_INCOME = "key_accumulated_income";// 累计收益
	public static final String P2P_TOTAL_ASSETS = "key_p2p_total_assets";// P2P总资产
	public static final String BAOBAO_TOTAL_ASSETS = "key_baobao_total_assets";// 宝宝总资产
	public static final String CURRENT_TOTAL_ASSETS = "key_current_total_assets";// 活期总资产
	public static final String BANK_TOTAL_ASSETS = "key_bank_total_assets";// 银行理财总资产

	public static final String FINANCE_BACKGROUND = "finance_background";// 理财背景

	/**
	 * The emptiness check comes first because a switch on a null String throws
	 * NullPointerException; keys it rejects and keys with no case both return "".
	 */
	public static String getLabel(String key) {
		String label = "";
		if (!StringUtil.isEmpty(key)) {
			switch (key) {
			case TOTAL_INTEREST:
				label = "总利息";
				break;
			case WAIT_INTEREST:
				label = "待收利息";
				break;
			case DONE_INTEREST:
				label = "已收利息";
				break;
			case DONE_PRINCIPAL:
				label = "已收本金";
				break;
			case WAIT_PRINCIPAL:
				label = "待收本金";
				break;
			case TOTAL_REWARDS:
				label = "总奖励";
				break;
			case DONE_INCOME:
				label = "已收收益";
				break;
			case DONE_REWARDS:
				label = "已收奖励";
				break;
			case WAIT_REWARDS:
				label = "待收奖励";
				break;
			case TOTAL_ANNUAL_YIELD:
				label = "综合年化";
				break;
			case YESTERDAY_GAINS:
				label = "昨日收益";
				break;
			case TOTAL_INCOME:
				label = "总收益";
				break;
			case TOTAL_WAIT_ASSETS:
				label = "待收总额";
				break;
			case WAIT_INCOME:
				label = "待收收益";
				break;
			case EXPIRED_INTEREST:
				label = "逾期利息";
				break;
			case EXPIRED_PRINCIPAL:
				label = "逾期本金";
				break;
			case ACCUMULATED_INCOME:
				label = "累计收益";
				break;
			}
		}
		return label;
	}

	public static void bindStatView(String key, Map<String, Double> invests, TextView labeView, TextView valueView, boolean isShow) {
		labeView.setText(getLabel(key));
		// When hidden, the mask is shown without looking at the map at all.
		if (!isShow) {
			valueView.setText("****");
		} else {
			Double value = null;
			if (invests != null) {
				value = invests.get(key);
			}
			// A null map or an absent key is shown as a formatted 0 rather than left blank.
			if (value == null) {
				value = 0.0;
			}
			// Only the annualised yield key gets a percent sign; every other key is a plain
			// formatted number.
			if (TOTAL_ANNUAL_YIELD.equals(key)) {
				valueView.setText(NumberFormatUtil.format(value) + "%");
			} else {
				valueView.setText(NumberFormatUtil.format(value));
			}
		}
	}

	public static String formatAmount(String key, HashMap<String, Double> invests) {
		// Unlike bindStatView, a null map returns the bare string "0" with no formatting or
		// percent sign, while an absent key is still formatted as 0.0.
		if (invests == null) {
			return "0";
		}
		Double value = null;
		if (invests != null) {
			value = invests.get(key);
		}
		if (value == null) {
			value = 0.0;
		}
		if (TOTAL_ANNUAL_YIELD.equals(key)) {
			return NumberFormatUtil.format(value) + "%";
		} else {
			return NumberFormatUtil.format(value);
		}
	}

	public static String formatRatio(String key, HashMap<String, Double> invests) {
		if (invests == null) {
			return "0";
		}
		Double value = null;
		if (invests != null) {
			value = invests.get(key);
		}
		if (value == null) {
			value = 0.0;
		}
		// The only difference from formatAmount: the yield goes through
		// NumberFormatUtil.formatRate before the percent sign is added.
		if (TOTAL_ANNUAL_YIELD.equals(key)) {
			return NumberFormatUtil.formatRate(value) + "%";
		} else {
			return NumberFormatUtil.format(value);
		}
	}

	/**
	 * 记账本背景图
	 */
	public static final int JIZHANG_BG_DRAWABLES[] = { R.drawable.bg_jizhang_0, R.drawable.bg_jizhang_1, R.drawable.bg_jizhang_2, R.drawable.bg_jizhang_3, R.drawable.bg_jizhang_4, R.drawable.bg_jizhang_5,
			R.drawable.bg_jizhang_6, R.drawable.bg_jizhang_7, R.drawable.bg_jizhang_8, R.drawable.bg_jizhang_9, R.drawable.bg_jizhang_10, R.drawable.bg_jizhang_11, R.drawable.bg_jizhang_12,
			R.drawable.bg_jizhang_13, R.drawable.bg_jizhang_14, R.drawable.bg_jizhang_15 };

	/**
	 * 记账本图标
	 */
	public static final int BOOK_ICON_DRAWABLES[] = { R.drawable.icon_book_0, R.drawable.icon_book_1, R.drawable.icon_book_2, R.drawable.icon_book_3, R.drawable.icon_book_4, R.drawable.icon_book_5,
			R.drawable.icon_book_6, R.drawable.icon_book_7, R.drawable.icon_book_8, R.drawable.icon_book_9, R.drawable.icon_book_10, R.drawable.icon_book_11, R.drawable.icon_book_12,
			R.drawable.icon_book_13, R.drawable.icon_book_14, R.drawable.icon_book_15 };

	/**
	 * Clamps out-of-range numbers to the ends of the 16-entry table, so -3 gives entry 0 and 20
	 * gives entry 15.
	 */
	public static int getBookBackground(int seq) {
		if (seq < 0) {
			seq = 0;
		} else if (seq >= JIZHANG_BG_DRAWABLES.length) {
			seq = JIZHANG_BG_DRAWABLES.length - 1;
		}
		return JIZHANG_BG_DRAWABLES[seq];
	}

	/**
	 * Clamps exactly like getBookBackground, over the 16 icons.
	 */
	public static int getBookIcon(int seq) {
		if (seq < 0) {
			seq = 0;
		} else if (seq >= BOOK_ICON_DRAWABLES.length) {
			seq = BOOK_ICON_DRAWABLES.length - 1;
		}
		return BOOK_ICON_DRAWABLES[seq];
	}

	/**
	 * One row of the section-selection panel: its caption, the section key that saveBelowDatas
	 * stores, and whether the row is ticked.
	 */
	public static class PanelItem {
		public String label;
		public String key;
		public boolean selected;

		public PanelItem(String label, String key, boolean selected) {
			this.label = label;
			this.key = key;
			this.selected = selected;
		}

		public void toggleSelected() {
			selected = !selected;
		}
	}

	/**
	 * 加载P2P账本数据
	 * 
	 * @param book
	 */
	public static P2PBookCustomData loadP2PBookData(AccountBook book) {
		// The preference key includes the book's uuid, so each P2P book keeps its own settings.
		// The book's own custom data is read only while nothing is stored for it.
		String data = (String) UserSettingData.getSharedPreferences(DybApplication.getInstance(), "account_p2p_book_custom_data" + book.getUuid(), "");
		if (StringUtil.isEmpty(data)) {// sharepreferences里没有时从账本自定义数据解析并保存
			P2PBookCustomData book_data = parseP2PBookData(book.getCustom());
			UserSettingData.setSharedPreferences(DybApplication.getInstance(), "account_p2p_book_custom_data" + book.getUuid(), serializeP2PBookData(book_data));
			return book_data;
		}
		// Stored JSON also passes through parseP2PBookData, so header slots that are blank in
		// storage come back filled with defaults, though the defaults are not written back here.
		return parseP2PBookData(data);
	}

	/**
	 * 保存P2P账本数据到sharepreferences
	 * 
	 * @param data
	 */
	public static void saveP2PAccuntBookData(AccountBook book, P2PBookCustomData data) {
		// serializeP2PBookData fills blank header slots on the passed object itself before writing
		// it.
		UserSettingData.setSharedPreferences(DybApplication.getInstance(), "account_p2p_book_custom_data" + book.getUuid(), serializeP2PBookData(data));
	}

	public static P2PBookCustomData parseP2PBookData(String data) {
		P2PBookCustomData book_data;
		// Default headers: total awaiting assets as title, yesterday's gains on the left, awaiting
		// principal in the middle, annual yield on the right.
		if (StringUtil.isEmpty(data)) {
			book_data = new P2PBookCustomData();
			book_data.head_title = FinanceConstants.TOTAL_WAIT_ASSETS;
			book_data.head_left = FinanceConstants.YESTERDAY_GAINS;
			book_data.head_middle = FinanceConstants.WAIT_PRINCIPAL;
			book_data.head_right = FinanceConstants.TOTAL_ANNUAL_YIELD;
		} else {
			try {
				// JSON that Gson cannot parse is replaced by an empty object, which the checks
				// below give the default headers.
				book_data = new Gson().fromJson(data, P2PBookCustomData.class);
			} catch (Exception e) {
				book_data = new P2PBookCustomData();
			}
			if (StringUtil.isEmpty(book_data.head_title)) {
				book_data.head_title = FinanceConstants.TOTAL_WAIT_ASSETS;
			}

			if (StringUtil.isEmpty(book_data.head_left)) {
				book_data.head_left = FinanceConstants.YESTERDAY_GAINS;
			}

			if (StringUtil.isEmpty(book_data.head_middle)) {
				book_data.head_middle = FinanceConstants.WAIT_PRINCIPAL;
			}

			if (StringUtil.isEmpty(book_data.head_right)) {
				book_data.head_right = FinanceConstants.TOTAL_ANNUAL_YIELD;
			}
		}
		return book_data;
	}

	public static String serializeP2PBookData(P2PBookCustomData data) {
		// Mutates the argument, so the caller's object and the stored JSON carry the same
		// defaults.
		if (StringUtil.isEmpty(data.head_title)) {
			data.head_title = FinanceConstants.TOTAL_WAIT_ASSETS;
		}

		if (StringUtil.isEmpty(data.head_left)) {
			data.head_left = FinanceConstants.YESTERDAY_GAINS;
		}

		if (StringUtil.isEmpty(data.head_middle)) {
			data.head_middle = FinanceConstants.WAIT_PRINCIPAL;
		}

		if (StringUtil.isEmpty(data.head_right)) {
			data.head_right = FinanceConstants.TOTAL_ANNUAL_YIELD;
		}
		return new Gson().toJson(data);
	}

	/**
	 * Saved sections come first, ticked and in saved order, followed by the rest of the eight in
	 * fixed order, unticked. Example: saved [WAIT_PAYMENT_30DAY, TODAY_INVEST_TYPE] gives those
	 * two rows ticked, then six unticked rows starting with TODAY_WAIT_PAYMENT_TYPE. A saved key
	 * outside the eight still appears, ticked, with an empty caption.
	 */
	public static List<PanelItem> buildPanelItems(AccountBook book) {
		List<String> selected_items = getBelowDatas(book);
		List<PanelItem> items = new ArrayList<PanelItem>();
		String label;
		for (String key : selected_items) {
			label = getTypeLabel(key);
			PanelItem item = new PanelItem(label, key, true);
			items.add(item);
		}
		List<String> remain_items = new ArrayList<String>();
		remain_items.add(TODAY_WAIT_PAYMENT_TYPE);
		remain_items.add(WAIT_PAYMENT_7DAY);
		remain_items.add(WAIT_PAYMENT_30DAY);
		remain_items.add(CUR_WEEK_PAYMENT_TYPE);
		remain_items.add(CUR_MONTH_PAYMENT_TYPE);
		remain_items.add(TODAY_INVEST_TYPE);
		remain_items.add(CUR_WEEK_INVEST_TYPE);
		remain_items.add(CUR_MONTH_INVEST_TYPE);
		// Removes every occurrence of each saved key, so no section shows both ticked and
		// unticked.
		remain_items.removeAll(selected_items);
		for (String key : remain_items) {
			label = getTypeLabel(key);
			PanelItem item = new PanelItem(label, key, false);
			items.add(item);
		}
		return items;
	}

	/**
	 * Keys with no case give "", which becomes the row's caption.
	 */
	private static String getTypeLabel(String key) {
		String label = "";
		switch (key) {
		case TODAY_WAIT_PAYMENT_TYPE:
			label = "今日待收";
			break;
		case WAIT_PAYMENT_7DAY:
			label = "近7日待收";
			break;
		case WAIT_PAYMENT_30DAY:
			label = "近30日待收";
			break;
		case TODAY_INVEST_TYPE:
			label = "今日投资";
			break;
		case CUR_WEEK_INVEST_TYPE:
			label = "本周投资";
			break;
		case CUR_MONTH_INVEST_TYPE:
			label = "本月投资";
			break;
		case CUR_WEEK_PAYMENT_TYPE:
			label = "本周待收";
			break;
		case CUR_MONTH_PAYMENT_TYPE:
			label = "本月待收";
			break;
		}
		return label;
	}

	/**
	 * Never returns null: a missing list is replaced by a new empty one, which is not stored. The
	 * load call can write preferences the first time a book is read.
	 */
	public static List<String> getBelowDatas(AccountBook book) {
		P2PBookCustomData book_data = loadP2PBookData(book);
		List<String> selected_items = book_data.belowDatas;
		if (selected_items == null) {
			selected_items = new ArrayList<String>();
		}
		return selected_items;
	}

	/**
	 * The order of items decides the saved order. Settings are reloaded first so the header
	 * choices are kept and only belowDatas is replaced.
	 */
	public static void saveBelowDatas(AccountBook book, List<PanelItem> items) {
		List<String> selected_items = new ArrayList<String>();
		for (PanelItem item : items) {
			if (item.selected) {
				selected_items.add(item.key);
			}
		}
		P2PBookCustomData book_data = loadP2PBookData(book);
		book_data.belowDatas = selected_items;
		// Must match the key built in loadP2PBookData and saveP2PAccuntBookData, or the saved
		// selection would be written somewhere never read.
		UserSettingData.setSharedPreferences(DybApplication.getInstance(), "account_p2p_book_custom_data" + book.getUuid(), serializeP2PBookData(book_data));
	}
}
