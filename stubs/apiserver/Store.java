package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the API server stand-in: what the server holds, in memory. Users and tokens; per
 * owner (a user id, or "temp:" and an anonymous id) tables of the records that the app syncs and posts;
 * shared tables (articles, comments, help-desk tickets, ...); and the reference data that the server
 * would hold (platforms, banks, funds, plates, help articles), from {@link Seed}.
 */
public class Store {
	String baseUrl;
	final Map<String, JsonObject> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, String> replacedTokens = new HashMap<>();
	final Map<String, Map<String, Map<String, JsonObject>>> owned = new HashMap<>();
	final Map<String, Map<String, JsonObject>> shared = new HashMap<>();
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	final JsonObject seed;
	private long lastId = 1000;

	Store() {
		seed = new JsonParser().parse(Seed.JSON).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getValue().isJsonArray() && !"grades".equals(e.getKey())) {
				for (JsonElement item : e.getValue().getAsJsonArray()) {
					JsonObject o = item.getAsJsonObject();
					table(e.getKey()).put(o.get("id").getAsString(), o);
				}
			}
		}
	}

	static JsonObject copy(JsonObject o) {
		return new JsonParser().parse(o.toString()).getAsJsonObject();
	}

	static JsonObject ok() {
		return fail(200, "OK");
	}

	static JsonObject fail(int code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}

	static JsonObject page(int total, int cp, int psize) {
		JsonObject p = new JsonObject();
		p.addProperty("total", total);
		p.addProperty("cp", cp);
		p.addProperty("psize", psize);
		p.addProperty("tp", psize <= 0 ? 1 : (total + psize - 1) / psize);
		p.addProperty("csize", Math.max(0, Math.min(psize, total - cp * psize)));
		return p;
	}

	/** One page (cp counts from 0) of a list. */
	static <T> List<T> slice(List<T> all, int cp, int psize) {
		if (psize <= 0) {
			return all;
		}
		int from = Math.min(all.size(), Math.max(0, cp) * psize);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + psize)));
	}

	static JsonArray array(Collection<? extends JsonElement> items) {
		JsonArray a = new JsonArray();
		for (JsonElement e : items) {
			a.add(e);
		}
		return a;
	}

	static String str(JsonObject o, String name) {
		JsonElement e = o == null ? null : o.get(name);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static double num(JsonObject o, String name) {
		try {
			String s = str(o, name);
			return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	synchronized String nextId() {
		return String.valueOf(++lastId);
	}

	Map<String, JsonObject> table(String name) {
		return shared.computeIfAbsent(name, k -> new LinkedHashMap<>());
	}

	Map<String, JsonObject> table(String owner, String name) {
		return owned.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(name, k -> new LinkedHashMap<>());
	}

	String fileUrl(String name, byte[] data) {
		String id = nextId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
		files.put(id, data);
		return baseUrl + "/files/" + id;
	}

	/** The owner that an Authorization header stands for: a logged-in user id, "temp:" and a temp id, or null. */
	String userOf(String authorization) {
		if (authorization == null) {
			return null;
		}
		if (authorization.startsWith("DYB-TEMP ")) {
			String temp = authorization.substring(9).trim();
			return table("tempIds").containsKey(temp) ? "temp:" + temp : null;
		}
		return authorization.startsWith("DYB ") ? tokens.get(authorization.substring(4).trim()) : null;
	}

	/** 4031 for a token the server never gave or no longer knows, 4032 for one that a later login replaced or none. */
	int tokenState(String authorization) {
		if (authorization != null && authorization.startsWith("DYB ") && !replacedTokens.containsKey(authorization.substring(4).trim())) {
			return 4031;
		}
		return 4032;
	}

	/** Gives the user a new token; the one from an earlier login then answers 4032. */
	String login(String uid) {
		for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
			if (e.getValue().equals(uid)) {
				tokens.remove(e.getKey());
				replacedTokens.put(e.getKey(), uid);
			}
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, uid);
		JsonObject user = users.get(uid);
		user.addProperty("token", token);
		user.addProperty("lastLoginDate", String.valueOf(System.currentTimeMillis()));
		return token;
	}

	/** What an anonymous user stored before logging in becomes the user's. */
	void adopt(String tempOwner, String uid) {
		if (tempOwner == null || !tempOwner.startsWith("temp:")) {
			return;
		}
		Map<String, Map<String, JsonObject>> temp = owned.remove(tempOwner);
		if (temp != null) {
			for (Map.Entry<String, Map<String, JsonObject>> e : temp.entrySet()) {
				table(uid, e.getKey()).putAll(e.getValue());
			}
		}
	}

	JsonObject userJson(String uid) {
		JsonObject user = Store.copy(users.get(uid));
		user.remove("password");
		user.remove("openIds");
		return user;
	}

	String nickname(String uid) {
		JsonObject u = users.get(uid);
		return u == null ? null : str(u, "nickname");
	}

	String headp(String uid) {
		JsonObject u = users.get(uid);
		return u == null ? null : str(u, "headportrait");
	}

	/** Adds points to a user's score and returns the change. */
	int addPoints(String uid, int delta, String reason) {
		JsonObject u = users.get(uid);
		if (u == null || delta == 0) {
			return 0;
		}
		u.addProperty("score", (int) num(u, "score") + delta);
		JsonObject log = new JsonObject();
		log.addProperty("id", nextId());
		log.addProperty("scoreDelta", delta);
		log.addProperty("reason", reason);
		log.addProperty("createTime", System.currentTimeMillis());
		table(uid, "points").put(str(log, "id"), log);
		return delta;
	}

	/** The principal-weighted yield of a user's P2P records, on one platform or, for null, on all. */
	double profitRate(String uid, String platform) {
		double principal = 0, weighted = 0;
		for (JsonObject r : table(uid, "irecords").values()) {
			if (platform == null || platform.equals(str(r, "platformname"))) {
				principal += num(r, "principal");
				weighted += num(r, "principal") * num(r, "yield");
			}
		}
		return principal > 0 ? Math.round(weighted / principal * 10000) / 10000.0 : 0;
	}

	/** How many posts, comments, fans, follows, favourites and points a user has. */
	JsonObject counts(String uid) {
		JsonObject n = new JsonObject();
		int posts = 0, comments = 0, fans = 0;
		for (JsonObject a : table("articles").values()) {
			posts += uid.equals(str(a, "authorId")) ? 1 : 0;
		}
		for (JsonObject m : table("comments").values()) {
			comments += uid.equals(str(m, "userid")) ? 1 : 0;
		}
		for (String other : users.keySet()) {
			fans += table(other, "follows").containsKey(uid) ? 1 : 0;
		}
		n.addProperty("posts", posts);
		n.addProperty("comments", comments);
		n.addProperty("fans", fans);
		n.addProperty("concerns", table(uid, "follows").size());
		n.addProperty("favorites", table(uid, "favorites").size());
		n.addProperty("collects", table(uid, "favorites").size());
		n.addProperty("score", (int) num(users.get(uid), "score"));
		return n;
	}
}
