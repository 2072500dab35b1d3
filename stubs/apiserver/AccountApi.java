package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.smssdk.SMSSDK;

import static apiserver.Store.fail;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;

/**
 * Part of the API server stand-in: accounts (phone check, register, login, third-party login, password
 * reset, phone binding, temp ids, head picture, nickname, user profile), points (credits, sign-in, tasks,
 * rules, presents), messages, invite and rule pages, update check, file upload, ads, the assistant's
 * new products and the small user actions of the IM screens. SMS codes are those that the SMS service
 * (cn.smssdk.SMSSDK) sent: the server asks it, as a real server asks its SMS provider.
 */
class AccountApi {
	/** The country code under which the app asks the SMS service for codes. */
	static final String COUNTRY = "86";
	private static final String SIGN_IN_RULE = "连续签到第n天得 min(n,5)×5 积分";
	private final Store s;

	AccountApi(ApiServer server) {
		s = server.store;
		server.on("GET", "account/validation", false, this::validation);
		server.on("POST", "account/register", false, this::register);
		server.on("POST", "account/login", false, this::login);
		server.on("POST", "account/tplogin", false, this::thirdPartyLogin);
		server.on("POST", "account/password/retrieve", false, this::retrievePassword);
		server.on("POST", "account/bindPhone", true, this::bindPhone);
		server.on("PUT", "account/password", true, this::changePassword);
		server.on("GET", "account/tempId", false, this::tempId);
		server.on("GET", "account/tempId/check", false, c -> s.table("tempIds").containsKey(c.q("tempUserId", "")) ? ok() : fail(404, "临时用户不存在"));
		server.on("POST", "account/headp", true, this::headPicture);
		server.on("PUT", "account/nickname", true, this::nickname);
		server.on("POST", "account/resetIMPwd", true, c -> ok());
		server.on("GET", "userInfo/([^/]+)", false, this::profile);
		server.on("GET", "userInfo/counts/([^/]+)", false, this::counts);
		server.on("POST", "userInfo/(reports|blacklist)/([^/]+)", true, this::markUser);
		server.on("DELETE", "userInfo/blacklist/([^/]+)", true, c -> {
			s.table(c.user, "blacklist").remove(c.arg(1));
			return ok();
		});
		server.on("GET", "account/isActive", true, c -> {
			JsonObject r = ok();
			// The app reads isActive > 0 as a ban in force: a moderator's "banned" mark on the user, which no app call sets.
			r.addProperty("isActive", num(s.users.get(c.user), "banned") > 0 ? 1 : 0);
			return r;
		});
		server.on("POST", "credits/value", true, c -> credit(c, ok()));
		server.on("POST", "credits/share", true, this::share);
		server.on("POST", "credits/trySign", true, this::signIn);
		server.on("GET", "credits/tasks", true, c -> {
			JsonObject r = ok();
			r.add("data", taskStates(c.user));
			return r;
		});
		server.on("GET", "credits/rules", false, c -> {
			JsonObject r = ok();
			r.add("rules", ApiServer.GSON.toJsonTree(rules()));
			return r;
		});
		server.on("GET", "credits/me", true, c -> {
			JsonObject r = ok();
			r.addProperty("score", (int) num(s.users.get(c.user), "score"));
			r.add("awards", Store.array(s.table("awards").values()));
			return r;
		});
		server.on("POST", "credits/awards/exchange", true, this::exchange);
		server.on("GET", "credits/duiba/login", true, c -> {
			JsonObject r = ok();
			r.addProperty("url", s.baseUrl + "/rest/wap/mall/" + c.user + "?credits=" + (int) num(s.users.get(c.user), "score"));
			return r;
		});
		server.on("GET", "wap/(scoreRule|mall)/([^/]+)/?", false, this::page);
		// The user's invite link leads a friend back here; the page hands it to the app as sampleapp://invite?url=<link>.
		server.on("GET", "invite/index", false, c -> "<html><head><title>邀请好友</title></head><body><h3>邀请好友</h3><p>" + (c.user != null ? "邀请码: " + c.user
				+ "</p><p><a href=\"sampleapp://invite?url=" + URLEncoder.encode(s.baseUrl + "/rest/invite/index?from=" + c.user, "UTF-8")
				+ "\">立即邀请</a>" : s.users.containsKey(c.q("from", "")) ? s.nickname(c.q("from", "")) + " 邀请你注册" : "登录后可获得邀请码")
				+ "</p><p>每邀请一位好友注册得 " + str(s.table("creditEvents").get("16"), "points") + " 积分</p></body></html>");
		server.on("POST", "message/takeAll", true, c -> {
			Map<String, JsonObject> messages = s.table(c.user, "messages");
			JsonObject r = ok();
			r.add("data", Store.array(messages.values()));
			messages.clear();
			return r;
		});
		byte[] apk = ("release " + str(s.seed.getAsJsonObject("release"), "title")).getBytes(StandardCharsets.UTF_8);
		s.files.put(str(s.seed.getAsJsonObject("release"), "url").substring(7), apk);
		server.on("GET", "android/queryUpdate", false, c -> {
			JsonObject latest = Store.copy(s.seed.getAsJsonObject("release"));
			latest.addProperty("url", s.baseUrl + str(latest, "url"));
			latest.addProperty("md5", String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk))));
			JsonObject r = ok();
			if (num(latest, "version") > c.qi("version", 0)) {
				r.add("data", latest);
			}
			return r;
		});
		server.on("POST", "debug/client_log", false, c -> {
			s.table("clientLogs").put(s.nextId(), c.jsonObject());
			return ok();
		});
		server.on("POST", "common/fileupload", false, c -> {
			JsonArray urls = new JsonArray();
			for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
				urls.add(s.fileUrl(f.getKey(), f.getValue()));
			}
			JsonObject r = ok();
			r.add("urls", urls);
			return r;
		});
		server.on("GET", "files/(.+)", false, c -> s.files.containsKey(c.arg(1)) ? s.files.get(c.arg(1)) : fail(404, "no such file"));
		server.on("GET", "adv", false, c -> {
			JsonObject r = ok();
			for (JsonObject ad : s.table("popupAds").values()) {
				if (ad.get("type").getAsString().equals(c.q("type", "popup"))) {
					r.add("adv", ad);
				}
			}
			return r;
		});
		server.on("GET", "adv/dbanners", false, c -> {
			JsonObject r = ok();
			r.add("banners", Store.array(s.table("banners").values()));
			return r;
		});
		server.on("GET", "tools/new_products", false, c -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject a : s.table("assistantActivities").values()) {
				if (!s.table(viewer(c), "assistantOff").containsKey(str(a, "configId"))) {
					list.add(a);
				}
			}
			JsonObject r = ok();
			r.add("data", Store.array(list));
			return r;
		});
		server.on("GET", "tools/new_products/config", false, c -> {
			JsonArray configs = new JsonArray();
			for (JsonObject config : s.table("assistantConfigs").values()) {
				JsonObject v = Store.copy(config);
				v.addProperty("status", s.table(viewer(c), "assistantOff").containsKey(str(config, "id")) ? 0 : 1);
				configs.add(v);
			}
			JsonObject r = ok();
			r.add("data", configs);
			return r;
		});
		server.on("POST", "tools/new_products/config", false, c -> {
			String id = str(c.jsonObject(), "id");
			if (!s.table("assistantConfigs").containsKey(String.valueOf(id))) {
				return fail(404, "没有这项提醒");
			}
			if (num(c.jsonObject(), "status") == 0) {
				s.table(viewer(c), "assistantOff").put(id, new JsonObject());
			} else {
				s.table(viewer(c), "assistantOff").remove(id);
			}
			return ok();
		});
	}

	/** Whose settings a call reads and writes: the user's, or without one, the device's. */
	static String viewer(ApiServer.Call c) {
		return c.user != null ? c.user : "device:" + c.device;
	}

	private Object validation(ApiServer.Call c) {
		String phone = c.q("p", "");
		if (!phone.matches("1\\d{10}")) {
			return fail(400, "手机号不合法");
		}
		return findByPhone(phone) != null ? fail(449, "手机号已经注册") : ok();
	}

	/** Asks the SMS service whether this is the code it sent to the phone. */
	private static boolean codeMatches(String phone, String code) {
		return SMSSDK.checkCode(COUNTRY, phone, code);
	}

	private String findByPhone(String phone) {
		for (JsonObject u : s.users.values()) {
			if (phone != null && phone.equals(str(u, "phoneno"))) {
				return str(u, "userid");
			}
		}
		return null;
	}

	private Object register(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		String phone = str(p, "phoneno");
		if (findByPhone(phone) != null) {
			return fail(449, "手机号已经注册");
		}
		if (!codeMatches(phone, str(p, "validCode"))) {
			return fail(448, "验证码错误");
		}
		String password = str(p, "password");
		if (password == null || password.isEmpty()) {
			return fail(400, "密码不能为空");
		}
		String uid = newUser(phone, "用户" + phone.substring(phone.length() - 4));
		s.users.get(uid).addProperty("password", password);
		s.adopt(s.userOf(c.authorization), uid);
		return ok();
	}

	private String newUser(String phone, String nickname) {
		String uid = UUID.randomUUID().toString();
		JsonObject u = new JsonObject();
		u.addProperty("userid", uid);
		u.addProperty("phoneno", phone);
		u.addProperty("nickname", nickname);
		u.addProperty("headportrait", "");
		u.addProperty("registDate", String.valueOf(System.currentTimeMillis()));
		u.addProperty("score", 0);
		s.users.put(uid, u);
		return uid;
	}

	private JsonObject loggedIn(String uid, ApiServer.Call c) {
		s.adopt(s.userOf(c.authorization), uid);
		s.login(uid);
		JsonObject r = ok();
		r.add("user", s.userJson(uid));
		return r;
	}

	private Object login(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		String uid = findByPhone(str(p, "phoneno"));
		if (uid == null) {
			return fail(404, "用户不存在");
		}
		if (!String.valueOf(str(p, "password")).equals(str(s.users.get(uid), "password"))) {
			return fail(401, "密码错误");
		}
		return loggedIn(uid, c);
	}

	/** A third-party account (channel t, openId) gets a user of its own the first time it logs in. */
	private Object thirdPartyLogin(ApiServer.Call c) {
		String openId = c.q("openId", null);
		String channel = c.q("t", "");
		if (openId == null || c.q("authToken", null) == null) {
			return fail(401, "第三方授权失败");
		}
		String key = channel + ":" + openId;
		for (JsonObject u : s.users.values()) {
			if (key.equals(str(u, "openIds"))) {
				return loggedIn(str(u, "userid"), c);
			}
		}
		String uid = newUser(null, channel + "用户" + s.nextId());
		s.users.get(uid).addProperty("openIds", key);
		return loggedIn(uid, c);
	}

	private Object retrievePassword(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		String uid = findByPhone(str(p, "phoneno"));
		if (uid == null) {
			return fail(404, "手机号未注册");
		}
		if (!codeMatches(str(p, "phoneno"), str(p, "validCode"))) {
			return fail(448, "验证码错误");
		}
		s.users.get(uid).addProperty("password", str(p, "newpwd"));
		return ok();
	}

	/** Gives the logged-in user this phone number and password, unless another user has the number. */
	private Object bindPhone(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		String phone = str(p, "phoneno"), owner = findByPhone(phone);
		if (owner != null && !owner.equals(c.user)) {
			return fail(449, "手机号已经注册");
		}
		if (!codeMatches(phone, str(p, "validCode"))) {
			return fail(448, "验证码错误");
		}
		if (str(p, "password") == null || str(p, "password").isEmpty()) {
			return fail(400, "密码不能为空");
		}
		s.users.get(c.user).addProperty("phoneno", phone);
		s.users.get(c.user).addProperty("password", str(p, "password"));
		return ok();
	}

	private Object changePassword(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		JsonObject u = s.users.get(c.user);
		if (!String.valueOf(str(p, "pwd")).equals(str(u, "password"))) {
			return fail(401, "原密码错误");
		}
		u.addProperty("password", str(p, "newpwd"));
		return ok();
	}

	/** A new anonymous id, sent encrypted. */
	private Object tempId(ApiServer.Call c) throws Exception {
		String id = "t" + UUID.randomUUID().toString().replace("-", "");
		s.table("tempIds").put(id, new JsonObject());
		JsonObject plain = new JsonObject();
		plain.addProperty("tempUserId", id);
		JsonObject r = sealed(plain.toString());
		r.addProperty("encrypted", 1);
		return r;
	}

	/** An answer whose data is the text DESede-encrypted (ECB, PKCS5 padding, Base64) under a fresh 24-character key. */
	static JsonObject sealed(String text) throws Exception {
		String key = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
		JsonObject r = ok();
		r.addProperty("key", key);
		r.addProperty("data", Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
		return r;
	}

	private Object headPicture(ApiServer.Call c) {
		byte[] image = c.files.isEmpty() ? null : c.files.values().iterator().next();
		if (image == null) {
			return fail(400, "没有图片");
		}
		String url = s.fileUrl(c.files.keySet().iterator().next(), image);
		s.users.get(c.user).addProperty("headportrait", url);
		JsonObject r = ok();
		r.addProperty("headp", url);
		return r;
	}

	private Object nickname(ApiServer.Call c) {
		String name = c.q("nickname", str(c.jsonObject(), "nickname"));
		if (name == null || name.trim().isEmpty()) {
			return fail(400, "昵称不能为空");
		}
		for (JsonObject u : s.users.values()) {
			if (name.equals(str(u, "nickname")) && !c.user.equals(str(u, "userid"))) {
				return fail(409, "昵称已被使用");
			}
		}
		s.users.get(c.user).addProperty("nickname", name);
		return ok();
	}

	private Object profile(ApiServer.Call c) {
		String uid = c.arg(1);
		JsonObject u = s.users.get(uid);
		if (u == null) {
			return fail(404, "用户不存在");
		}
		JsonObject profile = new JsonObject();
		profile.addProperty("userId", uid);
		profile.addProperty("nickName", str(u, "nickname"));
		profile.addProperty("headPortrait", str(u, "headportrait"));
		JsonObject counts = s.counts(uid);
		for (String k : new String[]{"posts", "comments", "fans", "concerns", "favorites", "score"}) {
			profile.add(k, counts.get(k));
		}
		profile.addProperty("concerned", c.user != null && s.table(c.user, "follows").containsKey(uid) ? 1 : 0);
		profile.addProperty("profitRate", s.profitRate(uid, null));
		if (c.user != null && !c.user.equals(uid)) {
			JsonObject visit = new JsonObject();
			visit.addProperty("userId", c.user);
			visit.addProperty("headp", s.headp(c.user));
			visit.addProperty("visitTime", String.valueOf(System.currentTimeMillis()));
			s.table(uid, "visitors").put(c.user, visit);
		}
		JsonObject r = ok();
		r.add("profile", profile);
		r.addProperty("isSelf", uid.equals(c.user) ? 1 : 0);
		r.add("summary", summary(uid));
		return r;
	}

	/** Each platform's share of the principal in the user's P2P records (type 1, a position). */
	private JsonArray summary(String uid) {
		Map<String, Double> principals = new java.util.LinkedHashMap<>();
		double total = 0;
		for (JsonObject record : s.table(uid, "irecords").values()) {
			principals.merge(String.valueOf(str(record, "platformname")), num(record, "principal"), Double::sum);
			total += num(record, "principal");
		}
		JsonArray summary = new JsonArray();
		for (Map.Entry<String, Double> e : principals.entrySet()) {
			JsonObject item = new JsonObject();
			item.addProperty("platformName", e.getKey());
			item.addProperty("type", 1);
			item.addProperty("ratio", total > 0 ? e.getValue() / total : 0);
			summary.add(item);
		}
		return summary;
	}

	private Object counts(ApiServer.Call c) {
		if (!s.users.containsKey(c.arg(1))) {
			return fail(404, "用户不存在");
		}
		JsonObject r = ok();
		r.add("data", s.counts(c.arg(1)));
		return r;
	}

	private Object markUser(ApiServer.Call c) {
		if (!s.users.containsKey(c.arg(2))) {
			return fail(404, "用户不存在");
		}
		JsonObject mark = new JsonObject();
		mark.addProperty("userId", c.arg(2));
		mark.addProperty("time", System.currentTimeMillis());
		s.table(c.user, c.arg(1)).put(c.arg(2), mark);
		return ok();
	}

	private static String today() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.DAY_OF_YEAR);
	}

	/** Points for one credit event (its id in the body), once a day per event; scoreDelta is 0 after that. */
	private JsonObject credit(ApiServer.Call c, JsonObject r) {
		String event = str(c.jsonObject(), "id");
		JsonObject rule = s.table("creditEvents").get(String.valueOf(event));
		if (rule == null) {
			return fail(404, "没有这项积分任务");
		}
		Map<String, JsonObject> done = s.table(c.user, "creditsDone");
		int delta = 0;
		if (!done.containsKey(today() + "/" + event)) {
			done.put(today() + "/" + event, rule);
			delta = s.addPoints(c.user, (int) num(rule, "points"), str(rule, "name"));
		}
		r.addProperty("scoreDelta", delta);
		return r;
	}

	private Object share(ApiServer.Call c) {
		JsonObject r = credit(c, ok());
		if (r.get("code").getAsInt() != 200) {
			return r;
		}
		r.add("clickStates", taskStates(c.user));
		r.addProperty("rmb", String.format("%.2f", num(s.users.get(c.user), "score") / 100));
		return r;
	}

	/** Each share task, clickable until it has earned its points today. */
	private JsonArray taskStates(String uid) {
		JsonArray states = new JsonArray();
		for (JsonObject rule : s.table("creditEvents").values()) {
			if ("share".equals(str(rule, "kind"))) {
				JsonObject state = new JsonObject();
				state.addProperty("eventId", rule.get("id").getAsInt());
				state.addProperty("clickable", s.table(uid, "creditsDone").containsKey(today() + "/" + str(rule, "id")) ? 0 : 1);
				states.add(state);
			}
		}
		return states;
	}

	/** How points are earned, one line a way. */
	private List<String> rules() {
		List<String> rules = new ArrayList<>();
		for (JsonObject rule : s.table("creditEvents").values()) {
			rules.add(str(rule, "name") + ": " + str(rule, "points") + " 积分，每天一次");
		}
		rules.add("发帖: " + ForumApi.PUBLISH_POINTS + " 积分，每天一次");
		rules.add("评论: " + ForumApi.COMMENT_POINTS + " 积分，每天一次");
		rules.add("签到: " + SIGN_IN_RULE);
		return rules;
	}

	/** Exchanges points for a present; the points it costs are taken from the user's score. */
	private Object exchange(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		JsonObject award = s.table("awards").get(String.valueOf(str(p, "awardId")));
		if (award == null) {
			return fail(404, "奖品不存在");
		}
		int cost = (int) num(award, "score");
		if (num(s.users.get(c.user), "score") < cost) {
			return fail(400, "积分不足");
		}
		JsonObject order = Store.copy(p);
		order.addProperty("time", System.currentTimeMillis());
		s.table(c.user, "exchanges").put(s.nextId(), order);
		JsonObject r = ok();
		r.addProperty("scoreDelta", s.addPoints(c.user, -cost, "兑换" + str(award, "name")));
		return r;
	}

	/** Day n of a run of daily sign-ins earns min(n, 5) x 5 points. */
	static int signInPoints(int day) {
		return Math.min(day, 5) * 5;
	}

	private Object signIn(ApiServer.Call c) {
		Map<String, JsonObject> signs = s.table(c.user, "signIns");
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		String y = yesterday.get(Calendar.YEAR) + "-" + yesterday.get(Calendar.DAY_OF_YEAR);
		JsonObject data = new JsonObject();
		JsonObject todays = signs.get(today());
		int days;
		if (todays == null) {
			days = signs.containsKey(y) ? (int) num(signs.get(y), "days") + 1 : 1;
			todays = new JsonObject();
			todays.addProperty("days", days);
			signs.put(today(), todays);
			data.addProperty("scoreDelta", s.addPoints(c.user, signInPoints(days), "签到"));
			data.addProperty("success", 1);
		} else {
			days = (int) num(todays, "days");
			data.addProperty("scoreDelta", 0);
			data.addProperty("success", 0);
		}
		JsonArray ranks = new JsonArray();
		int start = days < 3 ? 1 : days - 2;
		for (int d = start; d < start + 5; d++) {
			ranks.add(signInPoints(d));
		}
		data.add("ranks", ranks);
		data.addProperty("signDays", days);
		data.addProperty("total", (int) num(s.users.get(c.user), "score"));
		data.addProperty("rule", SIGN_IN_RULE);
		JsonObject r = ok();
		r.add("data", data);
		return r;
	}

	/** The score rule and points mall pages, with the user's points and what earned them. */
	private Object page(ApiServer.Call c) {
		String title = "scoreRule".equals(c.arg(1)) ? "积分规则" : "积分商城";
		StringBuilder html = new StringBuilder("<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3>");
		if ("scoreRule".equals(c.arg(1))) {
			html.append("<ul>");
			for (String rule : rules()) {
				html.append("<li>").append(rule).append("</li>");
			}
			html.append("</ul>");
		}
		if (s.users.containsKey(c.arg(2))) {
			html.append("<p>可用积分: ").append((int) num(s.users.get(c.arg(2)), "score")).append("</p>");
			for (JsonObject e : s.table(c.arg(2), "points").values()) {
				html.append("<p>").append(str(e, "reason")).append(" +").append(str(e, "scoreDelta")).append("</p>");
			}
		}
		return html.append("</body></html>").toString();
	}
}
