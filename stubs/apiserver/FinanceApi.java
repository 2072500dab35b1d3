package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.Store.array;
import static apiserver.Store.fail;
import static apiserver.Store.num;
import static apiserver.Store.ok;
import static apiserver.Store.str;

/**
 * Part of the API server stand-in: the bookkeeping that each user keeps on the server. Account books
 * and P2P records are synced both ways (accountBook/sync, irecords/sync) with stages operated one by one
 * or all repaid at once; templates, demand ("baobao") records, bank records, custom assets and platform
 * balances are plain per-user tables written and read back by the app.
 */
class FinanceApi {
	private final Store s;

	FinanceApi(ApiServer server) {
		s = server.store;
		server.on("GET", "accountBook/sync", true, this::books);
		server.on("POST", "accountBook/sync", true, this::uploadBooks);
		server.on("GET", "irecords/sync", true, this::records);
		server.on("POST", "irecords/sync", true, this::uploadRecords);
		server.on("PUT", "irecords/([^/]+)/(\\d+)", true, this::operateStage);
		server.on("POST", "irecords/returnAll", true, this::returnAll);
		server.on(null, "irecord/templates", true, this::templates);
		server.on("DELETE", "irecord/templates/([^/]+)", true, c -> removeFrom(c.user, "templates", c.arg(1)));
		server.on(null, "brecords", true, this::demandRecords);
		server.on("DELETE", "brecords/([^/]+)", true, c -> removeFrom(c.user, "brecords", c.arg(1)));
		server.on("GET", "bank/list", false, c -> data(ok(), s.table("banks").values()));
		server.on("POST", "bank/add", true, this::addBank);
		server.on(null, "bank/myRecords", true, c -> saveOrList(c, "bankRecords", false));
		server.on("DELETE", "bank/myRecords/([^/]+)", true, c -> removeFrom(c.user, "bankRecords", c.arg(1)));
		server.on(null, "gRecord/myRecords", true, c -> saveOrList(c, "customAssets", true));
		server.on("DELETE", "gRecord/myRecords/([^/]+)", true, c -> removeFrom(c.user, "customAssets", c.arg(1)));
		server.on("GET", "investment/log/status", true, c -> {
			JsonObject r = ok();
			r.addProperty("open", s.table(c.user, "settings").containsKey("balanceOpen") ? 1 : 0);
			return r;
		});
		server.on("PUT", "investment/log/status/([01])", true, c -> {
			if ("1".equals(c.arg(1))) {
				s.table(c.user, "settings").put("balanceOpen", new JsonObject());
			} else {
				s.table(c.user, "settings").remove("balanceOpen");
			}
			return ok();
		});
		server.on(null, "investment/log", true, this::balanceLog);
		server.on("PUT", "investment/log/resetSum", true, this::resetBalance);
		server.on(null, "investment/log/sum", true, this::balanceSums);
	}

	static JsonObject data(JsonObject r, java.util.Collection<JsonObject> items) {
		r.add("data", array(items));
		return r;
	}

	private JsonObject removeFrom(String owner, String table, String id) {
		if (s.table(owner, table).remove(id) == null) {
			return fail(404, "记录不存在");
		}
		return ok();
	}

	private static String key(JsonObject o) {
		for (String k : new String[]{"uuid", "guid", "id", "recordId"}) {
			if (str(o, k) != null && !str(o, k).isEmpty()) {
				return str(o, k);
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ account books

	/** Every book the user holds, plus the uuids deleted on the server; the app keeps the newer copy of each. */
	private Object books(ApiServer.Call c) {
		JsonObject data = new JsonObject();
		data.add("added", array(s.table(c.user, "books").values()));
		data.add("updated", new JsonArray());
		JsonArray deleted = new JsonArray();
		for (String uuid : s.table(c.user, "deletedBooks").keySet()) {
			deleted.add(uuid);
		}
		data.add("deleted", deleted);
		JsonObject r = ok();
		r.add("data", data);
		return r;
	}

	private Object uploadBooks(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		Map<String, JsonObject> books = s.table(c.user, "books");
		JsonObject data = new JsonObject();
		JsonArray added = new JsonArray(), updated = new JsonArray(), deleted = new JsonArray(), addErrors = new JsonArray(),
				updateErrors = new JsonArray(), deleteErrors = new JsonArray();
		for (String list : new String[]{"added", "updated"}) {
			for (JsonElement e : p.has(list) && p.get(list).isJsonArray() ? p.getAsJsonArray(list) : new JsonArray()) {
				JsonObject book = e.getAsJsonObject();
				String uuid = key(book);
				if (uuid == null) {
					(list.equals("added") ? addErrors : updateErrors).add(error(null, "账本没有编号"));
					continue;
				}
				books.put(uuid, book);
				s.table(c.user, "deletedBooks").remove(uuid);
				(list.equals("added") ? added : updated).add(uuid);
			}
		}
		for (JsonElement e : p.has("deleted") && p.get("deleted").isJsonArray() ? p.getAsJsonArray("deleted") : new JsonArray()) {
			String uuid = e.getAsString();
			if (books.remove(uuid) == null) {
				deleteErrors.add(error(uuid, "账本不存在"));
				continue;
			}
			s.table(c.user, "deletedBooks").put(uuid, new JsonObject());
			for (JsonObject record : new ArrayList<>(s.table(c.user, "irecords").values())) {
				if (uuid.equals(str(record, "bookUuid"))) {
					deleteRecord(c.user, str(record, "guid"));
				}
			}
			deleted.add(uuid);
		}
		data.add("added", added);
		data.add("updated", updated);
		data.add("deleted", deleted);
		data.add("addErrors", addErrors);
		data.add("updateErrors", updateErrors);
		data.add("deleteErrors", deleteErrors);
		JsonObject r = ok();
		r.add("data", data);
		return r;
	}

	private static JsonObject error(String uuid, String msg) {
		JsonObject e = new JsonObject();
		e.addProperty("uuid", uuid);
		e.addProperty("msg", msg);
		return e;
	}

	// ------------------------------------------------------------------ P2P records

	private void touch(String owner, JsonObject record) {
		record.addProperty("serverTime", System.currentTimeMillis());
		// the app sends its stages without ids: each stored stage gets its own, as a database row would
		for (JsonElement stage : stages(record)) {
			if (num(stage.getAsJsonObject(), "id") == 0) {
				stage.getAsJsonObject().addProperty("id", Long.parseLong(s.nextId()));
			}
		}
		s.table(owner, "irecords").put(str(record, "guid"), record);
	}

	private void deleteRecord(String owner, String guid) {
		s.table(owner, "irecords").remove(guid);
		JsonObject gone = new JsonObject();
		gone.addProperty("serverTime", System.currentTimeMillis());
		s.table(owner, "deletedRecords").put(guid, gone);
	}

	/**
	 * A full sync sends every record; otherwise only what changed since this device last synced. The
	 * meta status is "changed" when anything is sent.
	 */
	private Object records(ApiServer.Call c) {
		boolean full = "true".equals(c.q("isFullSync", "false"));
		String device = String.valueOf(c.device);
		Map<String, JsonObject> syncs = s.table(c.user, "deviceSyncs");
		long since = full || !syncs.containsKey(device) ? 0 : (long) num(syncs.get(device), "time");
		long now = System.currentTimeMillis();
		JsonArray add = new JsonArray(), delete = new JsonArray();
		for (JsonObject record : s.table(c.user, "irecords").values()) {
			if ((long) num(record, "serverTime") >= since) {
				add.add(record);
			}
		}
		for (Map.Entry<String, JsonObject> e : s.table(c.user, "deletedRecords").entrySet()) {
			if ((long) num(e.getValue(), "serverTime") >= since) {
				delete.add(e.getKey());
			}
		}
		JsonObject mark = new JsonObject();
		mark.addProperty("time", now);
		syncs.put(device, mark);
		JsonObject meta = new JsonObject();
		meta.addProperty("deviceId", device);
		meta.addProperty("syncTime", String.valueOf(now));
		meta.addProperty("status", add.size() + delete.size() > 0 ? "changed" : "nochanged");
		JsonObject data = new JsonObject();
		data.add("meta", meta);
		data.add("add", add);
		data.add("update", new JsonArray());
		data.add("delete", delete);
		JsonObject r = ok();
		r.add("data", data);
		return r;
	}

	private Object uploadRecords(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		JsonArray results = new JsonArray();
		Map<String, JsonObject> records = s.table(c.user, "irecords");
		for (String list : new String[]{"add", "update"}) {
			for (JsonElement e : p.has(list) && p.get(list).isJsonArray() ? p.getAsJsonArray(list) : new JsonArray()) {
				JsonObject record = e.getAsJsonObject();
				String guid = str(record, "guid");
				String status;
				String msg = null;
				if (guid == null || str(record, "bookUuid") == null) {
					status = "failed";
					msg = "项目信息不完整";
				} else if (num(record, "cycle") <= 0) {
					status = "failed";
					msg = "投资周期不能为空";
				} else {
					JsonObject old = records.get(guid);
					status = old == null ? (list.equals("add") ? "added" : "updated")
							: num(old, "lastupdatetime") > num(record, "lastupdatetime") ? "nochanged" : "updated";
					if (!"nochanged".equals(status)) {
						touch(c.user, record);
					}
				}
				results.add(item(guid, status, msg));
			}
		}
		for (JsonElement e : p.has("delete") && p.get("delete").isJsonArray() ? p.getAsJsonArray("delete") : new JsonArray()) {
			deleteRecord(c.user, e.getAsString());
			results.add(item(e.getAsString(), "deleted", null));
		}
		JsonObject r = ok();
		r.add("data", results);
		return r;
	}

	private static JsonObject item(String guid, String status, String msg) {
		JsonObject i = new JsonObject();
		i.addProperty("guid", guid);
		i.addProperty("status", status);
		i.addProperty("errormsg", msg);
		return i;
	}

	/** A record's status follows its stages once they all share one. */
	private static void settleStatus(JsonObject record) {
		String common = null;
		for (JsonElement e : stages(record)) {
			String st = str(e.getAsJsonObject(), "status");
			if (common != null && !common.equals(st)) {
				return;
			}
			common = st;
		}
		if (common != null) {
			record.addProperty("status", common);
		}
	}

	private static JsonArray stages(JsonObject record) {
		return record.has("stages") && record.get("stages").isJsonArray() ? record.getAsJsonArray("stages") : new JsonArray();
	}

	private Object operateStage(ApiServer.Call c) {
		JsonObject record = s.table(c.user, "irecords").get(c.arg(1));
		String status = c.q("status", null);
		if (record == null) {
			return fail(404, "记录不存在");
		}
		long time = Long.parseLong(c.q("eventTime", String.valueOf(System.currentTimeMillis())));
		for (JsonElement e : stages(record)) {
			JsonObject stage = e.getAsJsonObject();
			if (str(stage, "stageindex").equals(c.arg(2))) {
				stage.addProperty("status", status);
				stage.addProperty("eventTime", time);
				settleStatus(record);
				record.addProperty("lastupdatetime", time);
				touch(c.user, record);
				return ok();
			}
		}
		return fail(404, "分期不存在");
	}

	/** Marks every stage that is due and not yet repaid as repaid. */
	private Object returnAll(ApiServer.Call c) {
		long now = System.currentTimeMillis();
		for (JsonObject record : new ArrayList<>(s.table(c.user, "irecords").values())) {
			boolean changed = false;
			for (JsonElement e : stages(record)) {
				JsonObject stage = e.getAsJsonObject();
				String st = str(stage, "status");
				if (("wait".equals(st) || "expired".equals(st)) && num(stage, "repaymentdate") <= now) {
					stage.addProperty("status", "done");
					stage.addProperty("eventTime", now);
					changed = true;
				}
			}
			if (changed) {
				settleStatus(record);
				record.addProperty("lastupdatetime", now);
				touch(c.user, record);
			}
		}
		return ok();
	}

	// ------------------------------------------------------------------ other per-user tables

	private Object templates(ApiServer.Call c) {
		Map<String, JsonObject> templates = s.table(c.user, "templates");
		if ("GET".equals(c.method)) {
			List<JsonObject> all = new ArrayList<>(templates.values());
			JsonObject r = ok();
			r.add("records", array(Store.slice(all, c.qi("cp", 0), c.qi("psize", c.qi("pize", 100)))));
			r.add("page", Store.page(all.size(), c.qi("cp", 0), c.qi("psize", c.qi("pize", 100))));
			return r;
		}
		JsonElement body = c.json();
		JsonArray saved = new JsonArray();
		for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : array(java.util.Collections.singletonList(body.getAsJsonObject()))) {
			JsonObject t = e.getAsJsonObject();
			if (str(t, "guid") == null) {
				t.addProperty("guid", s.nextId());
			}
			t.addProperty("id", str(t, "guid"));
			t.addProperty("lastupdatetime", System.currentTimeMillis());
			templates.put(str(t, "guid"), t);
			saved.add(t);
		}
		JsonObject r = ok();
		r.add("data", saved);
		return r;
	}

	/** The product a demand record invests in: from the server's list, or one that a user added. */
	private JsonObject product(String id) {
		JsonObject p = s.table("baobaoProducts").get(String.valueOf(id));
		JsonObject product = new JsonObject();
		product.addProperty("id", id);
		product.addProperty("name", p == null ? null : str(p, "name"));
		product.addProperty("logoUrl", p == null ? null : str(p, "logoUrl"));
		product.addProperty("yield", p == null ? 0 : num(p, "yeild"));
		product.addProperty("isP2P", p == null ? 1 : (int) num(p, "isP2P"));
		product.addProperty("fund", p == null ? null : str(p, "fund"));
		return product;
	}

	/** Demand records: the list as the app stores them, and each saved one as the server computes it. */
	private Object demandRecords(ApiServer.Call c) {
		Map<String, JsonObject> records = s.table(c.user, "brecords");
		long now = System.currentTimeMillis();
		if ("GET".equals(c.method)) {
			List<JsonObject> all = new ArrayList<>();
			for (JsonObject r : records.values()) {
				JsonObject local = Store.copy(r);
				JsonObject product = product(str(r, "baobaoid"));
				local.addProperty("newYield", num(r, "yield"));
				local.addProperty("yield", num(product, "yield"));
				local.addProperty("logoUrl", str(product, "logoUrl"));
				local.addProperty("productType", num(product, "isP2P") > 0 ? "p2pCurrent" : "baobao");
				all.add(local);
			}
			JsonObject r = ok();
			r.add("data", array(Store.slice(all, c.qi("cp", 0), c.qi("psize", 20))));
			r.add("page", Store.page(all.size(), c.qi("cp", 0), c.qi("psize", 20)));
			return r;
		}
		JsonElement body = c.json();
		JsonArray saved = new JsonArray();
		for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
			JsonObject in = e.getAsJsonObject();
			String id = str(in, "id") == null || str(in, "id").isEmpty() ? s.nextId() : str(in, "id");
			JsonObject old = records.get(id);
			if ("PUT".equals(c.method) && old == null) {
				return fail(404, "记录不存在");
			}
			// A change (PUT) carries only the fields it changes: the stored record keeps the others.
			JsonObject r = old == null ? Store.copy(in) : Store.copy(old);
			for (Map.Entry<String, JsonElement> f : in.entrySet()) {
				if (!f.getValue().isJsonNull()) {
					r.add(f.getKey(), f.getValue());
				}
			}
			r.addProperty("id", id);
			double yield = num(in, "yield") > 0 ? num(in, "yield") : num(product(str(r, "baobaoid")), "yield");
			r.addProperty("yield", yield);
			r.addProperty("yincome", Math.round(num(r, "balance") * yield / 365 * 100) / 100.0);
			r.addProperty("createDate", old == null ? now : (long) num(old, "createDate"));
			r.addProperty("updateDate", now);
			r.addProperty("lastCalculateTime", now);
			records.put(id, r);
			JsonObject answer = new JsonObject();
			answer.addProperty("id", id);
			answer.add("baobaoProduct", product(str(r, "baobaoid")));
			answer.addProperty("userid", c.user);
			answer.addProperty("yincome", num(r, "yincome"));
			answer.addProperty("yield", yield);
			answer.addProperty("allincome", num(r, "allincome"));
			answer.addProperty("balance", num(r, "balance"));
			answer.addProperty("remarks", str(r, "remarks"));
			answer.addProperty("lastUpdateTime", now);
			answer.addProperty("lastCalculateDate", now);
			answer.addProperty("createDate", (long) num(r, "createDate"));
			saved.add(answer);
		}
		JsonObject r = ok();
		r.add("data", saved);
		return r;
	}

	private Object addBank(ApiServer.Call c) {
		String name = str(c.jsonObject(), "bankName");
		if (name == null || name.trim().isEmpty()) {
			return fail(400, "银行名称不能为空");
		}
		for (JsonObject bank : s.table("banks").values()) {
			if (name.equals(str(bank, "name"))) {
				JsonObject r = ok();
				r.add("data", bank);
				return r;
			}
		}
		JsonObject bank = new JsonObject();
		bank.addProperty("id", Integer.parseInt(s.nextId()));
		bank.addProperty("name", name);
		s.table("banks").put(str(bank, "id"), bank);
		JsonObject r = ok();
		r.add("data", bank);
		return r;
	}

	/**
	 * POST adds a record (numbered by the server when numbered is set, and the number is answered as
	 * recordId), PUT replaces one, GET lists them, filtered by type unless type is -1.
	 */
	private Object saveOrList(ApiServer.Call c, String table, boolean numbered) {
		Map<String, JsonObject> records = s.table(c.user, table);
		if ("GET".equals(c.method)) {
			List<JsonObject> all = new ArrayList<>();
			for (JsonObject r : records.values()) {
				if (c.qi("type", -1) == -1 || num(r, "type") == c.qi("type", -1)) {
					all.add(r);
				}
			}
			return data(ok(), Store.slice(all, c.qi("cp", 0), c.qi("psize", 1000)));
		}
		JsonObject record = c.jsonObject();
		String id = key(record);
		if ("PUT".equals(c.method) && (id == null || !records.containsKey(id))) {
			return fail(404, "记录不存在");
		}
		if (numbered && (id == null || "0".equals(id))) {
			id = s.nextId();
			record.addProperty("id", Long.parseLong(id));
		} else if (id == null) {
			return fail(400, "记录没有编号");
		}
		record.addProperty("lastUpdateTime", System.currentTimeMillis());
		JsonObject bank = "bankRecords".equals(table) ? s.table("banks").get(str(record, "bankId")) : null;
		if (bank != null) {
			// The app uploads a bank record with the bank's id only; the server names it from its bank list.
			record.addProperty("bankName", str(bank, "name"));
			record.addProperty("logoUrl", str(bank, "logoUrl"));
		}
		records.put(id, record);
		JsonObject r = ok();
		r.addProperty("recordId", Long.parseLong(id.matches("\\d+") ? id : "0"));
		return r;
	}

	// ------------------------------------------------------------------ platform balances

	private double balanceOf(String owner, String book, String platform) {
		double sum = 0;
		for (JsonObject e : s.table(owner, "balanceLog").values()) {
			if (book.equals(str(e, "bookUuid")) && platform.equals(str(e, "platform"))) {
				sum += num(e, "assetDelta");
			}
		}
		return Math.round(sum * 100) / 100.0;
	}

	private JsonObject logEvent(String owner, JsonObject p, int type, double delta) {
		JsonObject event = new JsonObject();
		event.addProperty("id", Long.parseLong(s.nextId()));
		event.addProperty("eventType", type);
		event.addProperty("eventDesc", new String[]{"充值", "提现", "修改余额"}[type]);
		event.addProperty("eventTime", (long) num(p, "eventTime"));
		event.addProperty("assetDelta", delta);
		event.addProperty("remark", str(p, "remark"));
		event.addProperty("eventArg", str(p, "eventArg"));
		event.addProperty("bookUuid", str(p, "bookUuid"));
		event.addProperty("platform", str(p, "platform"));
		s.table(owner, "balanceLog").put(str(event, "id"), event);
		return event;
	}

	/** POST records recharges (type 0) and withdrawals (type 1) and answers the new balance; GET lists the log. */
	private Object balanceLog(ApiServer.Call c) {
		if ("POST".equals(c.method)) {
			JsonElement body = c.json();
			double sum = 0;
			for (JsonElement e : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
				JsonObject p = e.getAsJsonObject();
				int type = (int) num(p, "eventType");
				if (type != 0 && type != 1 || str(p, "bookUuid") == null || str(p, "platform") == null) {
					return fail(400, "参数错误");
				}
				logEvent(c.user, p, type, type == 0 ? num(p, "assetDelta") : -Math.abs(num(p, "assetDelta")));
				sum = balanceOf(c.user, str(p, "bookUuid"), str(p, "platform"));
			}
			JsonObject r = ok();
			r.addProperty("sum", sum);
			return r;
		}
		String book = c.q("bookUuid", ""), platform = c.q("platform", "");
		List<JsonObject> events = new ArrayList<>();
		for (JsonObject e : s.table(c.user, "balanceLog").values()) {
			if (book.equals(str(e, "bookUuid")) && platform.equals(str(e, "platform"))) {
				events.add(0, e);
			}
		}
		JsonObject r = ok();
		r.addProperty("total", balanceOf(c.user, book, platform));
		r.add("details", array(Store.slice(events, c.qi("cp", 0), c.qi("psize", 20))));
		return r;
	}

	private Object resetBalance(ApiServer.Call c) {
		JsonObject p = c.jsonObject();
		if (str(p, "bookUuid") == null || str(p, "platform") == null) {
			return fail(400, "参数错误");
		}
		logEvent(c.user, p, 2, num(p, "assetValue") - balanceOf(c.user, str(p, "bookUuid"), str(p, "platform")));
		return ok();
	}

	/** The balance of each platform of a book, or of the one platform asked for. */
	private Object balanceSums(ApiServer.Call c) {
		String book = c.q("bookUuid", ""), platform = c.q("platform", "");
		JsonObject sums = new JsonObject();
		for (JsonObject e : s.table(c.user, "balanceLog").values()) {
			String name = str(e, "platform");
			if (book.equals(str(e, "bookUuid")) && (platform.isEmpty() || platform.equals(name))) {
				sums.addProperty(name, balanceOf(c.user, book, name));
			}
		}
		if (!platform.isEmpty() && !sums.has(platform)) {
			sums.addProperty(platform, 0);
		}
		JsonObject r = ok();
		r.add("sumData", sums);
		return r;
	}
}
