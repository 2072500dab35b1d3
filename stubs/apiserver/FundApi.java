package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;

/**
 * Part of the API server stand-in: funds. The server holds each fund's parameters and works out its
 * daily net value (times 10000, as the app reads it) from them; a user's fund records are built from
 * their operations (purchase 1, redemption 0, shorthand 6, scheduled purchase 7), and shares, worth and
 * profit are computed from those and the net values.
 */
class FundApi {
	private static final long DAY = 24L * 3600 * 1000;
	private final Store s;

	FundApi(ApiServer server) {
		s = server.store;
		server.on("GET", "fund/list", false, this::funds);
		server.on("GET", "fund/getDayValue", false, c -> {
			JsonObject fund = s.table("funds").get(c.q("code", ""));
			if (fund == null) {
				return fail(404, "基金不存在");
			}
			long day = Math.min(dayStart(Long.parseLong(c.q("date", "0"))), dayStart(System.currentTimeMillis()));
			JsonObject r = ok();
			r.addProperty("newValue", nav(fund, day));
			r.addProperty("date", day);
			return r;
		});
		server.on("GET", "fund/getFundHistory", false, this::history);
		server.on("GET", "fund/myRecords", true, c -> {
			JsonArray records = new JsonArray();
			for (JsonObject record : s.table(c.user, "funds").values()) {
				records.add(view(c.user, record));
			}
			JsonObject r = ok();
			r.add("fundBaseVos", records);
			return r;
		});
		server.on("POST", "fund/addRecord", true, this::purchase);
		server.on("POST", "fund/addFastRecord", true, c -> {
			JsonObject p = c.jsonObject();
			JsonObject record = newRecord(c.user, p);
			if (record == null) {
				return fail(404, "基金不存在");
			}
			shorthand(record, addDetail(c.user, record, 6, System.currentTimeMillis()), p);
			return answer(c.user, record);
		});
		server.on("POST", "fund/modFastRecord", true, c -> {
			JsonObject p = c.jsonObject();
			JsonObject record = s.table(c.user, "funds").get(str(p, "recordId"));
			if (record == null) {
				return fail(404, "记录不存在");
			}
			for (JsonObject d : details(c.user, str(record, "recordId"))) {
				if (num(d, "optionType") == 6) {
					shorthand(record, d, p);
				}
			}
			record.addProperty("remarks", str(p, "remarks"));
			return answer(c.user, record);
		});
		server.on("POST", "fund/addFixRecord", true, c -> {
			JsonObject p = c.jsonObject();
			JsonObject record = newRecord(c.user, p);
			if (record == null) {
				return fail(404, "基金不存在");
			}
			if (!str(p, "frequency").matches("1w|2w|1m") || num(p, "value") <= 0) {
				return fail(400, "定投参数错误");
			}
			record.add("plan", p);
			return answer(c.user, record);
		});
		server.on("GET", "fund/isHasFixRecord/(\\d+)", true, c -> {
			JsonObject record = s.table(c.user, "funds").get(c.arg(1));
			JsonObject r = ok();
			// A plan without an end date (0) runs until it is ended, as runPlan reads it.
			long end = record != null && record.has("plan") ? (long) num(record.getAsJsonObject("plan"), "endDate") : -1;
			r.addProperty("isHas", end == 0 || end > System.currentTimeMillis() ? 1 : 0);
			return r;
		});
		server.on("POST", "fund/endFixRecord", true, c -> {
			JsonObject record = s.table(c.user, "funds").get(str(c.jsonObject(), "recordId"));
			if (record == null || !record.has("plan")) {
				return fail(404, "没有定投");
			}
			view(c.user, record);
			record.getAsJsonObject("plan").addProperty("endDate", System.currentTimeMillis());
			return ok();
		});
		server.on("POST", "fund/redemption", true, this::redeem);
		server.on("POST", "fund/modPurchaseDetail", true, c -> modify(c, 1));
		server.on("POST", "fund/modDetail", true, c -> modify(c, 0));
		server.on("DELETE", "fund/delRecord/(\\d+)", true, c -> {
			if (s.table(c.user, "funds").remove(c.arg(1)) == null) {
				return fail(404, "记录不存在");
			}
			for (JsonObject d : details(c.user, c.arg(1))) {
				s.table(c.user, "fundDetails").remove(str(d, "id"));
			}
			return ok();
		});
		server.on("DELETE", "fund/delDetail/(\\d+)", true, c -> {
			JsonObject d = s.table(c.user, "fundDetails").remove(c.arg(1));
			return d == null ? fail(404, "记录不存在") : answer(c.user, s.table(c.user, "funds").get(str(d, "recordId")));
		});
		server.on("GET", "fund/getFundRecordDetail", true, c -> {
			List<JsonObject> list = new ArrayList<>();
			JsonObject record = s.table(c.user, "funds").get(c.q("recordId", ""));
			if (record == null) {
				return fail(404, "记录不存在");
			}
			view(c.user, record);
			for (JsonObject d : details(c.user, str(record, "recordId"))) {
				if (c.qi("optionType", -1) == -1 || num(d, "optionType") == c.qi("optionType", -1)) {
					list.add(0, d);
				}
			}
			JsonObject r = ok();
			r.add("fundRecordDetails", array(Store.slice(list, c.qi("cp", 0), c.qi("psize", 20))));
			r.add("page", Store.page(list.size(), c.qi("cp", 0), c.qi("psize", 20)));
			return r;
		});
	}

	static long dayStart(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/** The fund's net value on a day, times 10000: its base value grown by its daily drift, with a weekly swing. */
	static int nav(JsonObject fund, long day) {
		double n = Math.floor((day - num(fund, "since")) / (double) DAY);
		return (int) Math.round(num(fund, "base") * (1 + num(fund, "drift") * n + 0.01 * Math.sin(n / 7)));
	}

	private Object funds(ApiServer.Call c) {
		long lastTime = Long.parseLong(c.q("lastTime", "0"));
		long today = dayStart(System.currentTimeMillis());
		JsonArray list = new JsonArray();
		for (JsonObject fund : s.table("funds").values()) {
			if (today > lastTime) {
				JsonObject info = new JsonObject();
				for (String k : new String[]{"code", "name", "type", "fee", "jianpin", "pinyin"}) {
					info.add(k, fund.get(k));
				}
				info.addProperty("value", nav(fund, today));
				info.addProperty("lastDate", today);
				info.addProperty("lastUpdate", today);
				list.add(info);
			}
		}
		JsonObject r = ok();
		r.add("data", list);
		r.addProperty("lastTime", Math.max(today, lastTime));
		return r;
	}

	private Object history(ApiServer.Call c) {
		JsonObject fund = s.table("funds").get(c.q("code", ""));
		if (fund == null) {
			return fail(404, "基金不存在");
		}
		int cp = c.qi("cp", 0), psize = c.qi("psize", 20);
		long today = dayStart(System.currentTimeMillis());
		int total = (int) ((today - num(fund, "since")) / DAY) + 1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		JsonArray histories = new JsonArray();
		for (int i = cp * psize; i < Math.min(total, (cp + 1) * psize); i++) {
			long day = dayStart(today - i * DAY + DAY / 2);
			JsonObject h = new JsonObject();
			h.addProperty("value", nav(fund, day));
			h.addProperty("valueDate", format.format(new Date(day)));
			histories.add(h);
		}
		JsonObject r = ok();
		r.add("histories", histories);
		r.add("page", Store.page(total, cp, psize));
		return r;
	}

	private JsonObject newRecord(String owner, JsonObject p) {
		JsonObject fund = s.table("funds").get(str(p, "code"));
		if (fund == null) {
			return null;
		}
		JsonObject record = new JsonObject();
		record.addProperty("recordId", Long.parseLong(s.nextId()));
		record.addProperty("bookId", str(p, "bookId"));
		record.addProperty("code", fund.get("code").getAsInt());
		record.addProperty("codeName", str(fund, "name"));
		record.addProperty("remarks", str(p, "remarks"));
		s.table(owner, "funds").put(str(record, "recordId"), record);
		return record;
	}

	private List<JsonObject> details(String owner, String recordId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject d : s.table(owner, "fundDetails").values()) {
			if (recordId.equals(str(d, "recordId"))) {
				list.add(d);
			}
		}
		return list;
	}

	private JsonObject addDetail(String owner, JsonObject record, int type, long confirmDate) {
		JsonObject d = new JsonObject();
		d.addProperty("id", Integer.parseInt(s.nextId()));
		d.addProperty("recordId", str(record, "recordId"));
		d.addProperty("optionType", type);
		d.addProperty("confirmDate", confirmDate);
		d.addProperty("createTime", System.currentTimeMillis());
		s.table(owner, "fundDetails").put(str(d, "id"), d);
		return d;
	}

	/** A purchase of value yuan at fee (hundredths of a percent) and net value nav. */
	private static void buy(JsonObject d, double value, int fee, int nav) {
		double feeWorth = value - value / (1 + fee / 10000.0);
		d.addProperty("originValue", nav);
		d.addProperty("originFeeValue", fee);
		d.addProperty("recordWorth", value);
		d.addProperty("feeWorth", Math.round(feeWorth * 100) / 100.0);
		d.addProperty("shares", Math.round((value - feeWorth) / (nav / 10000.0) * 100) / 100.0);
		d.addProperty("updateTime", System.currentTimeMillis());
	}

	private void shorthand(JsonObject record, JsonObject d, JsonObject p) {
		int nav = nav(s.table("funds").get(str(record, "code")), dayStart(System.currentTimeMillis()));
		double shares = num(p, "shares");
		d.addProperty("originValue", nav);
		d.addProperty("shares", shares);
		d.addProperty("recordWorth", num(p, "recordWorth") > 0 ? num(p, "recordWorth") : shares * nav / 10000 - num(p, "profitWorth"));
		d.addProperty("remarks", str(p, "remarks"));
		d.addProperty("updateTime", System.currentTimeMillis());
	}

	private Object purchase(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		JsonObject record = p.has("recordId") ? s.table(c.user, "funds").get(str(p, "recordId")) : newRecord(c.user, p);
		if (record == null) {
			return fail(404, p.has("recordId") ? "记录不存在" : "基金不存在");
		}
		if (num(p, "value") <= 0 || num(p, "newValue") <= 0) {
			return fail(400, "金额或净值错误");
		}
		JsonObject d = addDetail(c.user, record, 1, (long) num(p, "confirmDate"));
		buy(d, num(p, "value"), (int) num(p, "fee"), (int) num(p, "newValue"));
		d.addProperty("remarks", str(p, "remarks"));
		return answer(c.user, record);
	}

	private double heldShares(String owner, JsonObject record, JsonObject except) {
		double shares = 0;
		for (JsonObject d : details(owner, str(record, "recordId"))) {
			if (d != except) {
				shares += (num(d, "optionType") == 0 ? -1 : 1) * num(d, "shares");
			}
		}
		return shares;
	}

	private void sell(JsonObject record, JsonObject d, double shares, double feeWorth, long confirmDate) {
		int nav = nav(s.table("funds").get(str(record, "code")), dayStart(Math.min(confirmDate, System.currentTimeMillis())));
		d.addProperty("confirmDate", confirmDate);
		d.addProperty("originValue", nav);
		d.addProperty("shares", shares);
		d.addProperty("feeWorth", feeWorth);
		d.addProperty("recordWorth", Math.round((shares * nav / 10000 - feeWorth) * 100) / 100.0);
		d.addProperty("updateTime", System.currentTimeMillis());
	}

	private Object redeem(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		JsonObject record = s.table(c.user, "funds").get(str(p, "recordId"));
		if (record == null) {
			return fail(404, "记录不存在");
		}
		view(c.user, record);
		if (num(p, "shares") <= 0 || num(p, "shares") > heldShares(c.user, record, null) + 0.005) {
			return fail(400, "赎回份额超过持有份额");
		}
		sell(record, addDetail(c.user, record, 0, (long) num(p, "confirmDate")), num(p, "shares"), num(p, "feeWorth"), (long) num(p, "confirmDate"));
		return answer(c.user, record);
	}

	private Object modify(ApiServer.Call c, int type) {
		JsonObject p = c.jsonObject();
		JsonObject d = s.table(c.user, "fundDetails").get(str(p, "detailId"));
		if (d == null || num(d, "optionType") != type) {
			return fail(404, "记录不存在");
		}
		JsonObject record = s.table(c.user, "funds").get(str(d, "recordId"));
		long confirmDate = (long) num(p, "confirmDate");
		if (type == 1) {
			d.addProperty("confirmDate", confirmDate);
			buy(d, num(p, "recordWorth"), (int) num(p, "originFeeValue"), nav(s.table("funds").get(str(record, "code")),
					dayStart(Math.min(confirmDate, System.currentTimeMillis()))));
		} else {
			if (num(p, "shares") > heldShares(c.user, record, d) + 0.005) {
				return fail(400, "赎回份额超过持有份额");
			}
			sell(record, d, num(p, "shares"), num(p, "originFeeWorth"), confirmDate);
		}
		return answer(c.user, record);
	}

	/** Adds the scheduled purchases that have fallen due since the plan began. */
	private void runPlan(String owner, JsonObject record) {
		JsonObject plan = record.getAsJsonObject("plan");
		long end = Math.min(plan.has("endDate") && num(plan, "endDate") > 0 ? (long) num(plan, "endDate") : Long.MAX_VALUE, System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(plan.has("done") ? (long) num(plan, "done") + DAY : dayStart((long) num(plan, "beginDate")));
		String frequency = str(plan, "frequency");
		int dayNum = (int) num(plan, "debitDateNum");
		JsonObject fund = s.table("funds").get(str(record, "code"));
		for (; cal.getTimeInMillis() <= end; cal.add(Calendar.DAY_OF_YEAR, 1)) {
			long day = cal.getTimeInMillis();
			boolean due = "1m".equals(frequency) ? cal.get(Calendar.DAY_OF_MONTH) == dayNum
					: (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 == dayNum
							&& ("1w".equals(frequency) || ((day - (long) num(plan, "beginDate")) / DAY / 7) % 2 == 0);
			if (due) {
				JsonObject d = addDetail(owner, record, 7, day);
				buy(d, num(plan, "value"), (int) num(plan, "fee"), nav(fund, day));
			}
			plan.addProperty("done", day);
		}
	}

	/** The record as the app reads it (InVestFundRecord), worked out from its operations. */
	private JsonObject view(String owner, JsonObject record) {
		if (record.has("plan")) {
			runPlan(owner, record);
		}
		JsonObject fund = s.table("funds").get(str(record, "code"));
		long today = dayStart(System.currentTimeMillis());
		int nav = nav(fund, today), before = nav(fund, today - DAY);
		double shares = 0, principal = 0;
		for (JsonObject d : details(owner, str(record, "recordId"))) {
			int sign = num(d, "optionType") == 0 ? -1 : 1;
			shares += sign * num(d, "shares");
			principal += sign * num(d, "recordWorth");
		}
		JsonObject v = Store.copy(record);
		v.remove("plan");
		v.addProperty("shares", Math.round(shares * 100) / 100.0);
		v.addProperty("newValue", nav);
		v.addProperty("valueDate", today);
		v.addProperty("worth", Math.round(shares * nav / 100) / 100.0);
		v.addProperty("profit", Math.round((shares * nav / 10000 - principal) * 100) / 100.0);
		v.addProperty("dayProfit", Math.round(shares * (nav - before) / 100) / 100.0);
		v.addProperty("yesterdayProfit", Math.round(shares * (nav - before) / 100) / 100.0);
		v.addProperty("unitPrincipal", shares > 0 ? principal / shares : 0);
		v.addProperty("updateTime", System.currentTimeMillis());
		return v;
	}

	private JsonObject answer(String owner, JsonObject record) {
		JsonObject r = ok();
		if (record != null) {
			r.add("fundBaseVo", view(owner, record));
		}
		return r;
	}
}
