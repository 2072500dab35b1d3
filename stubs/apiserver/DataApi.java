package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;

/**
 * Part of the API server stand-in: the market data that the server holds (platforms with their
 * projects, ratings, news, activities, risk notices and tags; demand products and their yields) and
 * what it works out from it: ranking orders, a platform's star users (the users whose records invest in
 * it), the P2P demand platforms compared, and whether there is news since a user last looked.
 */
class DataApi {
	private static final String[] RATERS = {"wdzj", "wdty", "r360"};
	private static final long DAY = 24L * 3600 * 1000;
	private final Store s;

	DataApi(ApiServer server) {
		s = server.store;
		server.on("GET", "data/platforms", false, c -> {
			List<JsonObject> all = new ArrayList<>(s.table("platforms").values());
			JsonObject r = ok();
			r.add("platforms", array(Store.slice(all, c.qi("cp", 0), c.qi("psize", 20))));
			r.add("page", Store.page(all.size(), c.qi("cp", 0), c.qi("psize", 20)));
			return r;
		});
		server.on("GET", "data/platforms/([^/]+)/projects", false, c -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject p : s.table("projects").values()) {
				if (c.arg(1).equals(str(p, "platformid"))) {
					list.add(p);
				}
			}
			JsonObject r = ok();
			r.add("projects", array(Store.slice(list, c.qi("cp", 0), c.qi("psize", 20))));
			r.add("page", Store.page(list.size(), c.qi("cp", 0), c.qi("psize", 20)));
			return r;
		});
		server.on("GET", "data/platform/ranks", false, c -> {
			JsonArray ranks = new JsonArray();
			for (JsonObject p : s.table("platforms").values()) {
				JsonObject bean = new JsonObject();
				bean.addProperty("platformId", str(p, "id"));
				bean.addProperty("platformName", str(p, "nameCn"));
				bean.addProperty("iconUrl", str(p, "iconUrl"));
				bean.addProperty("yield", num(p, "yield"));
				JsonObject rankData = new JsonObject();
				for (String rater : RATERS) {
					rankData.addProperty(rater, order(p, rater));
				}
				bean.add("rankData", rankData);
				ranks.add(bean);
			}
			return FinanceApi.data(ok(), toList(ranks));
		});
		server.on("GET", "data/platform/detail", false, this::platformDetail);
		server.on("GET", "data/platform/starUsers", false, this::starUsers);
		server.on("GET", "data/platform/activities", false, c -> {
			List<JsonObject> list = new ArrayList<>(s.table("activities").values());
			list.sort(Comparator.comparingDouble(a -> -num(a, "weight")));
			for (JsonObject a : list) {
				a.add("platform", s.table("platforms").get(str(a, "platformId")));
			}
			JsonObject r = ok();
			r.add("platforms", array(Store.slice(list, c.qi("cp", 0), c.qi("psize", 10))));
			r.add("page", Store.page(list.size(), c.qi("cp", 0), c.qi("psize", 10)));
			return r;
		});
		server.on("GET", "data/platformTags", false, c -> {
			JsonObject p = platformNamed(c.q("platformName", ""));
			JsonArray tags = new JsonArray();
			int id = 1;
			for (JsonElement t : p == null ? new JsonArray() : p.getAsJsonArray("tags")) {
				JsonObject tag = new JsonObject();
				tag.addProperty("id", id++);
				tag.addProperty("tag", t.getAsString());
				tags.add(tag);
			}
			JsonObject r = ok();
			r.add("tags", tags);
			return r;
		});
		server.on("POST", "data/commentPlatform", true, c -> {
			JsonObject comment = c.jsonObject();
			if (platformNamed(c.q("platformName", "")) == null) {
				return fail(404, "平台不存在");
			}
			comment.addProperty("platformName", c.q("platformName", ""));
			comment.addProperty("userId", c.user);
			comment.addProperty("time", System.currentTimeMillis());
			s.table("platformComments").put(s.nextId(), comment);
			return ok();
		});
		server.on("GET", "data/baobaos", false, c -> products(c, 0));
		server.on("GET", "data/p2pCurrent", false, c -> products(c, 1));
		server.on("POST", "data/addBaobao", true, c -> {
			String name = str(c.jsonObject(), "productName");
			if (name == null || name.trim().isEmpty()) {
				return fail(400, "名称不能为空");
			}
			JsonObject product = null;
			for (JsonObject p : s.table("baobaoProducts").values()) {
				product = name.equals(str(p, "name")) ? p : product;
			}
			if (product == null) {
				product = new JsonObject();
				product.addProperty("id", s.nextId());
				product.addProperty("name", name);
				product.addProperty("isP2P", 1);
				product.addProperty("yeild", 0);
				product.addProperty("createDate", System.currentTimeMillis());
				s.table("baobaoProducts").put(str(product, "id"), product);
			}
			JsonObject r = ok();
			r.add("data", product);
			return r;
		});
		server.on("GET", "data/yield10K/([^/]+)", false, c -> {
			JsonObject product = s.table("baobaoProducts").get(c.arg(1));
			if (product == null) {
				return fail(404, "产品不存在");
			}
			JsonObject r = ok();
			r.add("data", yields(product, c.qi("day", 7)));
			return r;
		});
		server.on("GET", "tools/currentPlatforms", false, c -> {
			JsonArray list = new JsonArray();
			for (JsonObject p : s.table("baobaoProducts").values()) {
				if (num(p, "isP2P") > 0) {
					JsonObject bean = new JsonObject();
					for (String k : new String[]{"name", "logoUrl", "fee", "paymentRule"}) {
						bean.add(k, p.get(k));
					}
					bean.addProperty("productId", str(p, "id"));
					bean.addProperty("yield", dayYield(p, FundApi.dayStart(System.currentTimeMillis())));
					bean.addProperty("maxYield", maxYield(p));
					list.add(bean);
				}
			}
			JsonObject r = AccountApi.sealed(list.toString());
			r.addProperty("encrypted", true);
			r.addProperty("total", list.size());
			r.addProperty("updateTime", FundApi.dayStart(System.currentTimeMillis()));
			return r;
		});
		server.on("GET", "tools/currentPlatforms/detail", false, this::currentPlatform);
		server.on("GET", "data/riskInfo", false, c -> FinanceApi.data(ok(), s.table("riskInfo").values()));
		server.on("GET", "data/news", false, c -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject n : s.table("news").values()) {
				// The app asks a news kind by its first letter ("i" industry, "p" platform) or in full ("ia", "pa").
				if (str(n, "type").startsWith(c.q("type", ""))) {
					list.add(n);
				}
			}
			JsonObject r = ok();
			r.add("data", array(Store.slice(list, c.qi("cp", 0), c.qi("psize", 10))));
			r.add("page", Store.page(list.size(), c.qi("cp", 0), c.qi("psize", 10)));
			return r;
		});
		server.on("GET", "data/info/checkViewed", false, c -> {
			Map<String, JsonObject> seen = s.table(AccountApi.viewer(c), "seen");
			long last = seen.containsKey("news") ? (long) num(seen.get("news"), "time") : 0;
			JsonObject status = new JsonObject();
			status.addProperty("activity", newer(s.table("activities").values(), "createDate", last));
			status.addProperty("events", newer(s.table("news").values(), "getTime", last));
			JsonObject now = new JsonObject();
			now.addProperty("time", System.currentTimeMillis());
			seen.put("news", now);
			JsonObject r = ok();
			r.add("data", status);
			return r;
		});
	}

	private static List<JsonObject> toList(JsonArray a) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : a) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private static boolean newer(Iterable<JsonObject> items, String field, long since) {
		for (JsonObject o : items) {
			if (num(o, field) > since) {
				return true;
			}
		}
		return false;
	}

	private JsonObject platformNamed(String name) {
		for (JsonObject p : s.table("platforms").values()) {
			if (name.equals(str(p, "nameCn"))) {
				return p;
			}
		}
		return null;
	}

	/** The platform's place (from 1) among all platforms by one rater's score; 0 when that rater has none. */
	private int order(JsonObject platform, String rater) {
		JsonObject scores = platform.getAsJsonObject("scores");
		if (!scores.has(rater)) {
			return 0;
		}
		int order = 1;
		for (JsonObject p : s.table("platforms").values()) {
			JsonObject other = p.getAsJsonObject("scores");
			order += other.has(rater) && num(other, rater) > num(scores, rater) ? 1 : 0;
		}
		return order;
	}

	private Object platformDetail(ApiServer.Call c) {
		JsonObject p = s.table("platforms").get(c.q("id", ""));
		if (p == null) {
			return fail(404, "平台不存在");
		}
		JsonArray grades = s.seed.getAsJsonArray("grades");
		JsonObject rankData = new JsonObject();
		for (String rater : RATERS) {
			int order = order(p, rater);
			if (order > 0) {
				JsonObject rank = new JsonObject();
				rank.add("ranks", grades);
				rank.addProperty("realOrder", order);
				rank.addProperty("rankIndex", Math.min(grades.size() - 1, (int) ((100 - num(p.getAsJsonObject("scores"), rater)) / 10)));
				rankData.add(rater, rank);
			}
		}
		JsonObject rankInfo = new JsonObject();
		rankInfo.add("rankData", rankData);
		JsonObject newcomer = Store.copy(p.getAsJsonObject("newcomer"));
		newcomer.addProperty("platformName", str(p, "nameCn"));
		List<JsonObject> news = new ArrayList<>();
		for (JsonObject n : s.table("news").values()) {
			if (str(p, "nameCn").equals(str(n, "related"))) {
				news.add(n);
			}
		}
		JsonObject r = ok();
		r.add("newcomer", newcomer);
		r.add("rankInfo", rankInfo);
		r.add("newsInfo", array(news));
		return r;
	}

	/** The users whose P2P records invest in this platform, most invested first. */
	private Object starUsers(ApiServer.Call c) {
		JsonObject p = s.table("platforms").get(c.q("id", ""));
		if (p == null) {
			return fail(404, "平台不存在");
		}
		List<JsonObject> users = new ArrayList<>();
		for (String uid : s.users.keySet()) {
			double principal = 0;
			JsonArray others = new JsonArray();
			for (JsonObject record : s.table(uid, "irecords").values()) {
				String name = str(record, "platformname");
				principal += str(p, "nameCn").equals(name) ? num(record, "principal") : 0;
				if (name != null && !str(p, "nameCn").equals(name) && !others.contains(new JsonPrimitive(name))) {
					others.add(name);
				}
			}
			if (principal > 0) {
				JsonObject u = new JsonObject();
				u.addProperty("userId", uid);
				u.addProperty("nickname", s.nickname(uid));
				u.addProperty("headUrl", s.headp(uid));
				u.addProperty("principal", principal);
				u.addProperty("profitRate", s.profitRate(uid, str(p, "nameCn")));
				u.add("otherPlatforms", others);
				users.add(u);
			}
		}
		users.sort(Comparator.comparingDouble(u -> -num(u, "principal")));
		JsonObject r = ok();
		r.add("data", array(Store.slice(users, c.qi("cp", 0), c.qi("psize", 20))));
		r.add("page", Store.page(users.size(), c.qi("cp", 0), c.qi("psize", 20)));
		return r;
	}

	/** A product's yield on a day, as a fraction: its base yield with a small weekly swing. */
	private static double dayYield(JsonObject product, long day) {
		return Math.round(num(product, "yeild") * (1 + 0.05 * Math.sin(day / DAY / 7.0)) * 1000000) / 1000000.0;
	}

	/** What 10,000 yuan earn in a day at a yield. */
	private static double profit10K(double yield) {
		return Math.round(yield * 10000 / 365 * 10000) / 10000.0;
	}

	/** A product's income per 10,000 yuan ("万份收益") on each of the last days, oldest first. */
	private static JsonArray yields(JsonObject product, int days) {
		JsonArray list = new JsonArray();
		long today = FundApi.dayStart(System.currentTimeMillis());
		for (int i = days - 1; i >= 0; i--) {
			JsonObject d = new JsonObject();
			d.addProperty("date", today - i * DAY);
			d.addProperty("yield", profit10K(dayYield(product, today - i * DAY)));
			list.add(d);
		}
		return list;
	}

	private static double maxYield(JsonObject product) {
		double max = 0;
		for (int i = 0; i < 30; i++) {
			max = Math.max(max, dayYield(product, FundApi.dayStart(System.currentTimeMillis()) - i * DAY));
		}
		return max;
	}

	/** A P2P demand product as its detail page reads it, with its place among them by today's yield. */
	private Object currentPlatform(ApiServer.Call c) throws Exception {
		JsonObject p = s.table("baobaoProducts").get(c.q("id", ""));
		if (p == null || num(p, "isP2P") == 0) {
			return fail(404, "平台不存在");
		}
		long today = FundApi.dayStart(System.currentTimeMillis());
		int order = 1;
		for (JsonObject other : s.table("baobaoProducts").values()) {
			order += num(other, "isP2P") > 0 && dayYield(other, today) > dayYield(p, today) ? 1 : 0;
		}
		JsonObject d = Store.copy(p);
		d.addProperty("yield", String.format("%.2f%%", dayYield(p, today) * 100));
		d.addProperty("maxYield", String.format("%.2f%%", maxYield(p) * 100));
		d.addProperty("profit10K", String.format("%.4f", profit10K(dayYield(p, today))));
		d.addProperty("order", String.valueOf(order));
		d.add("weekData", yields(p, 7));
		d.add("monthData", yields(p, 30));
		d.addProperty("updateTime", today);
		JsonObject r = AccountApi.sealed(d.toString());
		r.addProperty("encrypted", true);
		return r;
	}

	private Object products(ApiServer.Call c, int p2p) {
		List<JsonObject> list = new ArrayList<>();
		long today = FundApi.dayStart(System.currentTimeMillis());
		for (JsonObject p : s.table("baobaoProducts").values()) {
			if (num(p, "isP2P") == p2p) {
				JsonObject v = Store.copy(p);
				v.addProperty("yeild7", String.format("%.4f", dayYield(p, today) * 100));
				v.addProperty("yeild10000", String.format("%.4f", profit10K(dayYield(p, today))));
				v.addProperty("date", String.valueOf(today));
				list.add(v);
			}
		}
		JsonObject r = ok();
		r.add("data", array(Store.slice(list, c.qi("cp", 0), c.qi("psize", 20))));
		r.add("page", Store.page(list.size(), c.qi("cp", 0), c.qi("psize", 20)));
		return r;
	}
}
