package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static apiserver.Store.array;
import static apiserver.Store.str;

/**
 * Part of the API server stand-in: the help desk (/sdkmobile/...). The help centre's categories,
 * sections and articles are held by the server; tickets, their comments and attachments are what end
 * users (told apart by appid and email) submit. Failures carry "error" and "message", as the help-desk
 * code reads them; so do the init and attachment answers, with error 0.
 */
class HelpDeskApi {
	private final Store s;

	HelpDeskApi(ApiServer server) {
		s = server.store;
		server.on("POST", "sdkmobile/init/(user|UserWithoutPassword)", false, this::initUser);
		server.on("POST", "sdkmobile/init/EndUser(Save|Del)Token", false, c -> {
			JsonObject user = endUser(c);
			if ("Save".equals(c.arg(1))) {
				user.addProperty("device_token", c.q("device_token", null));
			} else {
				user.remove("device_token");
			}
			return new JsonObject();
		});
		server.on("GET", "sdkmobile/categories/list", false, c -> list(c, "categories", s.table("helpCategories").values()));
		server.on("GET", "sdkmobile/forums/list", false, c -> list(c, "forums", s.table("helpForums").values()));
		server.on("GET", "sdkmobile/categories/forums", false, c -> list(c, "forums", where(s.table("helpForums").values(), "category_id", c.q("category_id", ""))));
		server.on("GET", "sdkmobile/forums/posts", false, c -> list(c, "posts", where(s.table("helpPosts").values(), "forum_id", c.q("forum_id", ""))));
		server.on("GET", "sdkmobile/posts/list", false, c -> list(c, "posts", s.table("helpPosts").values()));
		server.on("GET", "sdkmobile/posts/search", false, c -> list(c, "posts", search(s.table("helpPosts").values(), c.q("query", ""), "title", "content")));
		server.on("GET", "sdkmobile/posts/view", false, c -> {
			JsonObject post = s.table("helpPosts").get(c.q("post_id", ""));
			if (post == null) {
				return result(404, "文档不存在");
			}
			JsonObject r = new JsonObject();
			r.add("post", post);
			return r;
		});
		server.on("GET", "sdkmobile/ticketFields/active", false, c -> {
			JsonObject r = new JsonObject();
			r.add("ticket_fields", array(s.table("ticketFields").values()));
			return r;
		});
		server.on("POST", "sdkmobile/requests/create", false, this::createTicket);
		server.on("POST", "sdkmobile/requests/update", false, this::reply);
		server.on("GET", "sdkmobile/requests/list", false, c -> list(c, "requests", mine(c)));
		server.on("GET", "sdkmobile/requests/search", false, c -> list(c, "requests", search(mine(c), c.q("query", ""), "title", "description")));
		server.on("GET", "sdkmobile/requests/view", false, c -> {
			JsonObject ticket = ticket(c);
			if (ticket == null) {
				return result(404, "工单不存在");
			}
			JsonObject r = new JsonObject();
			r.add("request", ticket);
			r.add("ticket_field", ticket.get("fields"));
			return r;
		});
		server.on("GET", "sdkmobile/requests/comments", false, c -> {
			JsonObject ticket = ticket(c);
			if (ticket == null) {
				return result(404, "工单不存在");
			}
			JsonObject r = list(c, "comments", where(s.table("ticketComments").values(), "ticket_id", str(ticket, "id")));
			r.add("request", ticket);
			return r;
		});
		server.on("POST", "sdkmobile/chat/upload", false, c -> {
			if (c.files.isEmpty()) {
				return result(400, "没有文件");
			}
			Map.Entry<String, byte[]> f = c.files.entrySet().iterator().next();
			JsonObject r = new JsonObject();
			r.add("data", ChatSocket.upload(s, f.getKey(), f.getValue()));
			return r;
		});
		server.on("POST", "sdkmobile/chat/visitor", false, c -> {
			if (c.q("appid", null) == null) {
				return result(1, "缺少 appid");
			}
			JsonObject user = endUser(c);
			if (c.q("metadata", null) != null) {
				user.addProperty("metadata", c.q("metadata", null));
			}
			JsonObject visitor = new JsonObject();
			visitor.addProperty("id", Integer.parseInt(str(user, "id")));
			visitor.addProperty("kchatid", "c" + str(user, "id"));
			visitor.addProperty("kf5_user_id", str(user, "id"));
			visitor.addProperty("appid", c.q("appid", null));
			visitor.addProperty("email", str(user, "email"));
			visitor.addProperty("display_name", str(user, "name"));
			visitor.addProperty("metadata", c.q("metadata", null));
			visitor.addProperty("from", "android");
			return visitor;
		});
		server.on("POST", "sdkmobile/attachments/create", false, c -> {
			if (c.files.isEmpty()) {
				return result(400, "没有文件");
			}
			JsonArray datas = new JsonArray();
			for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
				JsonObject a = new JsonObject();
				a.addProperty("name", f.getKey());
				a.addProperty("content_url", s.fileUrl(f.getKey(), f.getValue()));
				a.addProperty("token", s.nextId());
				s.table("helpAttachments").put(str(a, "token"), a);
				datas.add(a);
			}
			JsonObject r = result(0, "OK");
			r.add("datas", datas);
			return r;
		});
	}

	static JsonObject result(int error, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("error", error);
		r.addProperty("message", message);
		return r;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static List<JsonObject> where(Iterable<JsonObject> items, String field, String value) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : items) {
			if (value.equals(str(o, field))) {
				list.add(o);
			}
		}
		return list;
	}

	private static List<JsonObject> search(Iterable<JsonObject> items, String query, String... fields) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : items) {
			for (String f : fields) {
				if (!query.isEmpty() && String.valueOf(str(o, f)).contains(query)) {
					list.add(o);
					break;
				}
			}
		}
		return list;
	}

	/** One page (page counts from 1) under the given key, with next_page null on the last page. */
	private static JsonObject list(ApiServer.Call c, String key, Iterable<JsonObject> items) {
		List<JsonObject> all = new ArrayList<>();
		for (JsonObject o : items) {
			all.add(o);
		}
		int page = Math.max(1, c.qi("page", 1)), perPage = c.qi("per_page", 100);
		JsonObject r = new JsonObject();
		r.add(key, array(Store.slice(all, page - 1, perPage)));
		r.addProperty("count", all.size());
		r.addProperty("next_page", page * perPage < all.size() ? String.valueOf(page + 1) : null);
		r.addProperty("previous_page", page > 1 ? String.valueOf(page - 1) : null);
		return r;
	}

	/** The end user an app (appid) knows by email; made on first sight, named as the app last named it. */
	private JsonObject endUser(ApiServer.Call c) {
		String key = c.q("appid", "") + "/" + c.q("email", "");
		JsonObject user = s.table("endUsers").get(key);
		if (user == null) {
			user = new JsonObject();
			user.addProperty("id", s.nextId());
			user.addProperty("email", c.q("email", ""));
			user.addProperty("status", "active");
			s.table("endUsers").put(key, user);
		}
		// The name the app gives (its sign-in gives none), else the one known, else the email.
		user.addProperty("name", c.q("name", user.has("name") ? str(user, "name") : c.q("email", "")));
		return user;
	}

	private Object initUser(ApiServer.Call c) {
		if (c.q("appid", null) == null || c.q("email", null) == null) {
			return result(1, "缺少 appid 或 email");
		}
		JsonObject user = endUser(c);
		user.addProperty("jwttoken", java.util.UUID.randomUUID().toString());
		JsonObject r = result(0, "OK");
		r.add("user", user);
		return r;
	}

	private List<JsonObject> mine(ApiServer.Call c) {
		List<JsonObject> list = where(s.table("tickets").values(), "requester", str(endUser(c), "id"));
		java.util.Collections.reverse(list);
		return list;
	}

	private JsonObject ticket(ApiServer.Call c) {
		JsonObject t = s.table("tickets").get(c.q("ticket_id", ""));
		return t != null && str(endUser(c), "id").equals(str(t, "requester")) ? t : null;
	}

	private JsonArray attachments(ApiServer.Call c) {
		JsonArray list = new JsonArray();
		try {
			for (JsonElement token : new JsonParser().parse(c.q("uploads", "[]")).getAsJsonArray()) {
				JsonObject a = s.table("helpAttachments").get(token.getAsString());
				if (a != null) {
					list.add(a);
				}
			}
		} catch (RuntimeException e) {
			// no attachments
		}
		return list;
	}

	private void addComment(ApiServer.Call c, JsonObject ticket, String content) {
		JsonObject m = new JsonObject();
		m.addProperty("id", s.nextId());
		m.addProperty("ticket_id", str(ticket, "id"));
		m.addProperty("content", content);
		m.addProperty("author_name", str(endUser(c), "name"));
		m.addProperty("created_at", now());
		m.add("attachments", attachments(c));
		s.table("ticketComments").put(str(m, "id"), m);
		ticket.addProperty("updated_at", now());
	}

	/** A new ticket from the form (title, content, uploads, custom_fields); its description is the first comment. */
	private Object createTicket(ApiServer.Call c) {
		String content = c.q("content", "");
		if (content.trim().isEmpty()) {
			return result(1, "内容不能为空");
		}
		JsonArray fields = new JsonArray();
		try {
			for (JsonElement f : new JsonParser().parse(c.q("custom_fields", "[]")).getAsJsonArray()) {
				JsonObject def = s.table("ticketFields").get(str(f.getAsJsonObject(), "name"));
				JsonObject field = new JsonObject();
				field.addProperty("name", def == null ? str(f.getAsJsonObject(), "name") : str(def, "title"));
				field.addProperty("value", str(f.getAsJsonObject(), "value"));
				fields.add(field);
			}
		} catch (RuntimeException e) {
			// no custom fields
		}
		JsonObject t = new JsonObject();
		t.addProperty("id", s.nextId());
		t.addProperty("title", c.q("title", content.length() > 20 ? content.substring(0, 20) : content));
		t.addProperty("description", content);
		// Statuses are the texts that the app shows and compares (已关闭 closes the reply field); a new ticket awaits an agent.
		t.addProperty("status", "待处理");
		t.addProperty("created_at", now());
		t.addProperty("requester", str(endUser(c), "id"));
		t.add("fields", fields);
		s.table("tickets").put(str(t, "id"), t);
		addComment(c, t, content);
		JsonObject r = new JsonObject();
		r.add("request", t);
		return r;
	}

	private Object reply(ApiServer.Call c) {
		JsonObject t = ticket(c);
		if (t == null) {
			return result(404, "工单不存在");
		}
		if (c.q("content", "").trim().isEmpty()) {
			return result(1, "内容不能为空");
		}
		addComment(c, t, c.q("content", ""));
		JsonObject r = new JsonObject();
		r.add("request", t);
		return r;
	}
}
