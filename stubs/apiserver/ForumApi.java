package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * Part of the API server stand-in: the forum. Articles and comments are what users publish; lists are
 * filtered and ordered from them (by plate, by platform named, by author, favourites, follows, hot, premium), praise and
 * favourites are kept per user, and a comment or a follow leaves a message for the user it concerns.
 */
class ForumApi {
	static final int PUBLISH_POINTS = 5, COMMENT_POINTS = 2;
	private final Store s;

	ForumApi(ApiServer server) {
		s = server.store;
		server.on("GET", "forum/plates", false, c -> {
			List<JsonObject> plates = new ArrayList<>(s.table("plates").values());
			plates.sort(Comparator.comparingDouble(p -> -num(p, "weight")));
			JsonObject r = ok();
			r.add("plates", array(plates));
			return r;
		});
		server.on("GET", "forum/advs", false, c -> {
			JsonArray advs = new JsonArray();
			for (JsonObject ad : s.table("forumAds").values()) {
				if ("all".equals(c.q("isUrl", "all")) || c.q("isUrl", "").equals(str(ad, "isUrl"))) {
					advs.add(ad);
				}
			}
			JsonObject r = ok();
			r.add("advs", advs);
			return r;
		});
		server.on("GET", "forum/articles2", false, this::articles);
		server.on("POST", "forum/articles2?", true, this::publish);
		server.on("GET", "forum/articles2/([^/]+)", false, c -> {
			JsonObject a = s.table("articles").get(c.arg(1));
			if (a == null) {
				return fail(404, "帖子不存在");
			}
			a.addProperty("viewedTimes", (int) num(a, "viewedTimes") + 1);
			JsonObject r = ok();
			r.add("articles", array(java.util.Collections.singletonList(view(a, c.user))));
			return r;
		});
		server.on("GET", "forum/articles/([^/]+)", false, c -> {
			JsonObject a = s.table("articles").get(c.arg(1));
			return a == null ? fail(404, "帖子不存在") : "<html><body><h3>" + (str(a, "title") == null ? "" : str(a, "title")) + "</h3><p>" + s.nickname(str(a, "authorId"))
					+ "</p>" + str(a, "contentHtml") + "</body></html>";
		});
		server.on("DELETE", "forum/articles2?/([^/]+)", true, c -> {
			JsonObject a = s.table("articles").get(c.arg(1));
			if (a == null || !c.user.equals(str(a, "authorId"))) {
				return fail(a == null ? 404 : 403, a == null ? "帖子不存在" : "不能删除别人的帖子");
			}
			s.table("articles").remove(c.arg(1));
			return ok();
		});
		server.on("GET", "forum/(recommend|premium|recent)Articles", false, c -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject a : s.table("articles").values()) {
				if (!"premium".equals(c.arg(1)) || num(a, "isPremium") > 0) {
					list.add(a);
				}
			}
			list.sort(Comparator.comparingDouble("recommend".equals(c.arg(1)) ? a -> -heat(a) : a -> -num(a, "createTime")));
			return page(c, list, "articles", "page");
		});
		server.on("POST", "forum/articles/([^/]+)/praise", true, c -> {
			JsonObject a = s.table("articles").get(c.arg(1));
			if (a == null) {
				return fail(404, "帖子不存在");
			}
			if (!s.table(c.user, "praised").containsKey(c.arg(1))) {
				s.table(c.user, "praised").put(c.arg(1), new JsonObject());
				a.addProperty("praiseCount", (int) num(a, "praiseCount") + 1);
			}
			JsonObject r = ok();
			r.addProperty("praise", (int) num(a, "praiseCount"));
			return r;
		});
		server.on("POST", "forum/articles/([^/]+)/favorites", true, c -> {
			if (!s.table("articles").containsKey(c.arg(1))) {
				return fail(404, "帖子不存在");
			}
			Map<String, JsonObject> favorites = s.table(c.user, "favorites");
			if (favorites.remove(c.arg(1)) == null) {
				JsonObject f = new JsonObject();
				f.addProperty("time", System.currentTimeMillis());
				favorites.put(c.arg(1), f);
			}
			JsonObject r = ok();
			r.addProperty("scoreDelta", 0);
			return r;
		});
		server.on("POST", "forum/articles/[^/]+/praiseComment/([^/]+)", true, c -> {
			JsonObject m = s.table("comments").get(c.arg(1));
			if (m == null) {
				return fail(404, "评论不存在");
			}
			Map<String, JsonObject> praised = s.table(c.user, "praisedComments");
			boolean undo = praised.remove(c.arg(1)) != null;
			if (!undo) {
				praised.put(c.arg(1), new JsonObject());
			}
			m.addProperty("pointsNumber", (int) num(m, "pointsNumber") + (undo ? -1 : 1));
			return ok();
		});
		server.on("GET", "forum/articles/([^/]+)/(hotComments|comments2)", false, this::comments);
		server.on("POST", "forum/articles/([^/]+)/comments(?:/([^/]+))?", true, this::comment);
		server.on("POST", "userInfo/follows/([^/]+)", true, c -> {
			if (!s.users.containsKey(c.arg(1)) || c.arg(1).equals(c.user)) {
				return fail(404, "用户不存在");
			}
			if (!s.table(c.user, "follows").containsKey(c.arg(1))) {
				s.table(c.user, "follows").put(c.arg(1), new JsonObject());
				message(c.arg(1), "FANS", s.nickname(c.user), "关注了你", c.user);
			}
			return ok();
		});
		server.on("DELETE", "userInfo/follows/([^/]+)", true, c -> {
			s.table(c.user, "follows").remove(c.arg(1));
			return ok();
		});
		server.on("GET", "userInfo/(follows|fans)/([^/]+)", false, this::people);
		server.on("GET", "forum/followArticles", true, c -> {
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject a : s.table("articles").values()) {
				if (s.table(c.user, "follows").containsKey(str(a, "authorId"))) {
					list.add(0, a);
				}
			}
			return page(c, list, "data", "pager");
		});
		server.on("GET", "forum/followArticles/hasNew", false, c -> {
			long last = Long.parseLong(c.q("last", "0"));
			int count = 0;
			for (JsonObject a : s.table("articles").values()) {
				count += c.user != null && s.table(c.user, "follows").containsKey(str(a, "authorId")) && num(a, "createTime") > last ? 1 : 0;
			}
			JsonObject r = ok();
			r.addProperty("hasNewPosts", count);
			return r;
		});
		server.on("GET", "message/replies", true, c -> {
			JsonArray msgs = new JsonArray();
			for (JsonObject m : s.table("comments").values()) {
				JsonObject a = s.table("articles").get(str(m, "articleId"));
				boolean toMe = c.user.equals(str(m, "replyUserId")) || a != null && c.user.equals(str(a, "authorId"));
				if (toMe && !c.user.equals(str(m, "userid"))) {
					JsonObject pull = new JsonObject();
					pull.addProperty("articleId", str(m, "articleId"));
					pull.addProperty("commentAuthorName", s.nickname(str(m, "userid")));
					pull.addProperty("commentAuthorHeadp", s.headp(str(m, "userid")));
					pull.addProperty("commentContent", str(m, "content"));
					pull.addProperty("commentFloor", (int) num(m, "floor"));
					pull.addProperty("createDate", (long) num(m, "createTime"));
					msgs.add(pull);
				}
			}
			JsonObject r = ok();
			r.add("msgs", msgs);
			return r;
		});
		server.on("GET", "userInfo/(myArticles|myFavorites|myCommentedArticles|myComments)/([^/]+)", false, this::userArticles);
		server.on("GET", "userInfo/visitors/([^/]+)", false, c -> {
			JsonObject r = ok();
			r.add("data", array(s.table(c.arg(1), "visitors").values()));
			r.addProperty("isSelf", c.arg(1).equals(c.user) ? 1 : 0);
			return r;
		});
	}

	private static double heat(JsonObject a) {
		return num(a, "praiseCount") + num(a, "commentsNumber") + num(a, "viewedTimes") / 10;
	}

	/** The article as the given viewer sees it. */
	private JsonObject view(JsonObject a, String viewer) {
		JsonObject v = Store.copy(a);
		String id = str(a, "id");
		int count = 0;
		for (JsonObject m : s.table("comments").values()) {
			count += id.equals(str(m, "articleId")) ? 1 : 0;
		}
		boolean praised = viewer != null && s.table(viewer, "praised").containsKey(id);
		v.addProperty("commentsNumber", count);
		v.addProperty("pointsNumber", (int) num(a, "praiseCount"));
		v.addProperty("praised", praised);
		v.addProperty("isPraised", praised ? 1 : 0);
		v.addProperty("favorite", viewer != null && s.table(viewer, "favorites").containsKey(id));
		v.addProperty("concerned", viewer != null && s.table(viewer, "follows").containsKey(str(a, "authorId")) ? 1 : 0);
		v.addProperty("authorNickname", s.nickname(str(a, "authorId")));
		v.addProperty("authorHeadp", s.headp(str(a, "authorId")));
		v.addProperty("profitRate", s.profitRate(str(a, "authorId"), null));
		return v;
	}

	private JsonObject page(ApiServer.Call c, List<JsonObject> list, String field, String pageField) {
		int cp = c.qi("cp", c.qi("page", 0)), psize = c.qi("psize", 20);
		JsonArray items = new JsonArray();
		for (JsonObject a : Store.slice(list, cp, psize)) {
			items.add(view(a, c.user));
		}
		JsonObject r = ok();
		r.add(field, items);
		r.add(pageField, Store.page(list.size(), cp, psize));
		return r;
	}

	/**
	 * Articles of a plate, of a platform, of the asking user ("mine") or their favourites (articleType
	 * f), or the hot ones (articleType hot); ordered by last update, publish time or heat, tops first.
	 */
	private Object articles(ApiServer.Call c) {
		String plate = c.q("plateType", null), type = c.q("articleType", "a"), platform = c.q("platformId", null);
		boolean premium = "premium".equals(c.q("orderRule", null));
		boolean mine = c.q("mine", null) != null;
		if ((mine || "f".equals(type)) && c.user == null) {
			return fail(s.tokenState(c.authorization), "请重新登录");
		}
		List<JsonObject> list = new ArrayList<>();
		// A platform's articles are those that name it in their title or text.
		String platformName = platform == null || !s.table("platforms").containsKey(platform) ? null : str(s.table("platforms").get(platform), "nameCn");
		for (JsonObject a : s.table("articles").values()) {
			if ((plate == null || plate.equals(str(a, "plateType"))) && (platform == null || platformName != null
					&& (String.valueOf(str(a, "title")) + str(a, "content")).contains(platformName))
					&& (!mine || "f".equals(type) || c.user.equals(str(a, "authorId")))
					&& (!"f".equals(type) || s.table(c.user, "favorites").containsKey(str(a, "id")))
					&& (!premium || num(a, "isPremium") > 0)) {
				list.add(a);
			}
		}
		String order = c.q("orderRule", "update");
		list.sort(Comparator.comparingDouble((JsonObject a) -> -num(a, "isTop")).thenComparingDouble("hot".equals(type) ? a -> -heat(a)
				: "publish".equals(order) ? a -> -num(a, "createTime") : a -> -num(a, "lastUpdateTime")));
		JsonObject r = page(c, list, "articles", "page");
		r.addProperty("playType", plate);
		return r;
	}

	/**
	 * Publishes an article: PublishArticleParams as JSON, or its fields as a multipart form with the
	 * photos as files. The first one of the day earns points.
	 */
	private Object publish(ApiServer.Call c) {
		JsonObject p = c.form.isEmpty() && c.files.isEmpty() ? c.jsonObject() : ApiServer.GSON.toJsonTree(c.form).getAsJsonObject();
		String title = str(p, "title"), content = str(p, "content"), plate = str(p, "plateType");
		if (content == null || content.trim().isEmpty() || plate == null) {
			return fail(400, "内容和版块不能为空");
		}
		long now = System.currentTimeMillis();
		JsonObject a = new JsonObject();
		a.addProperty("id", s.nextId());
		a.addProperty("type", "a");
		a.addProperty("title", title);
		a.addProperty("content", content);
		a.addProperty("contentDesc", content.length() > 60 ? content.substring(0, 60) : content);
		a.addProperty("plateType", plate);
		a.addProperty("authorId", c.user);
		a.addProperty("createTime", now);
		a.addProperty("lastUpdateTime", now);
		JsonArray imgs = p.has("imgs") && p.get("imgs").isJsonArray() ? p.getAsJsonArray("imgs") : new JsonArray();
		for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
			imgs.add(s.fileUrl(f.getKey(), f.getValue()));
		}
		// The page shows the post's pictures from its HTML, whose script collects each <img>.
		StringBuilder html = new StringBuilder("<p>" + content + "</p>");
		for (JsonElement img : imgs) {
			html.append("<img src=\"").append(img.getAsString()).append("\"/>");
		}
		a.addProperty("contentHtml", html.toString());
		a.add("imgs", imgs);
		a.add("thumbUrl", imgs);
		s.table("articles").put(str(a, "id"), a);
		JsonObject r = ok();
		r.add("articles", array(java.util.Collections.singletonList(view(a, c.user))));
		r.addProperty("scoreDelta", dailyPoints(c.user, "publish", PUBLISH_POINTS, "发帖"));
		return r;
	}

	private int dailyPoints(String uid, String what, int points, String reason) {
		String key = java.time.LocalDate.now() + "/" + what;
		if (s.table(uid, "creditsDone").containsKey(key)) {
			return 0;
		}
		s.table(uid, "creditsDone").put(key, new JsonObject());
		return s.addPoints(uid, points, reason);
	}

	void message(String to, String type, String title, String content, String about) {
		if (to == null || !s.users.containsKey(to)) {
			return;
		}
		JsonObject m = new JsonObject();
		m.addProperty("id", Long.parseLong(s.nextId()));
		m.addProperty("type", type);
		m.addProperty("title", title);
		m.addProperty("content", content);
		m.addProperty("targetArg", about);
		m.addProperty("target", type.toLowerCase());
		m.addProperty("read", false);
		m.addProperty("createDate", System.currentTimeMillis());
		s.table(to, "messages").put(str(m, "id"), m);
	}

	/** A comment on an article, or with a comment id, a reply to that comment. */
	private Object comment(ApiServer.Call c) {
		JsonObject a = s.table("articles").get(c.arg(1));
		if (a == null) {
			return fail(404, "帖子不存在");
		}
		JsonObject p = c.jsonObject();
		if (str(p, "content") == null || str(p, "content").trim().isEmpty()) {
			return fail(400, "评论内容不能为空");
		}
		JsonObject replied = c.arg(2) == null ? null : s.table("comments").get(c.arg(2));
		if (c.arg(2) != null && replied == null) {
			return fail(404, "评论不存在");
		}
		int floor = 1;
		for (JsonObject m : s.table("comments").values()) {
			floor = c.arg(1).equals(str(m, "articleId")) ? Math.max(floor, (int) num(m, "floor") + 1) : floor;
		}
		long now = System.currentTimeMillis();
		JsonObject m = new JsonObject();
		m.addProperty("id", s.nextId());
		m.addProperty("articleId", c.arg(1));
		m.addProperty("content", str(p, "content"));
		m.add("imgs", p.has("imgs") && p.get("imgs").isJsonArray() ? p.get("imgs") : new JsonArray());
		m.addProperty("userid", c.user);
		m.addProperty("floor", floor);
		m.addProperty("createTime", now);
		m.addProperty("lastUpdateTime", now);
		m.addProperty("type", replied == null ? "c" : "r");
		if (replied != null) {
			m.addProperty("replyCommentId", str(replied, "id"));
			m.addProperty("replyCommentFloor", (int) num(replied, "floor"));
			m.addProperty("replyUserId", str(replied, "userid"));
		}
		s.table("comments").put(str(m, "id"), m);
		a.addProperty("lastUpdateTime", now);
		// A forum message leads to the article at the new comment's floor.
		JsonObject target = new JsonObject();
		target.addProperty("action", "comment");
		target.addProperty("articleId", c.arg(1));
		target.addProperty("floor", floor);
		if (!c.user.equals(str(a, "authorId"))) {
			message(str(a, "authorId"), "FORUM", s.nickname(c.user) + " 评论了你的帖子", str(p, "content"), target.toString());
		}
		if (replied != null && !c.user.equals(str(replied, "userid"))) {
			message(str(replied, "userid"), "FORUM", s.nickname(c.user) + " 回复了你的评论", str(p, "content"), target.toString());
		}
		JsonObject v = commentView(m, c.user);
		v.addProperty("scoreDelta", dailyPoints(c.user, "comment", COMMENT_POINTS, "评论"));
		JsonObject r = ok();
		r.add("comments", array(java.util.Collections.singletonList(v)));
		return r;
	}

	private JsonObject commentView(JsonObject m, String viewer) {
		JsonObject v = Store.copy(m);
		v.addProperty("username", s.nickname(str(m, "userid")));
		v.addProperty("authorNickname", s.nickname(str(m, "userid")));
		v.addProperty("authorHeadp", s.headp(str(m, "userid")));
		v.addProperty("replyUserNickname", s.nickname(str(m, "replyUserId")));
		v.addProperty("isPraised", viewer != null && s.table(viewer, "praisedComments").containsKey(str(m, "id")) ? 1 : 0);
		return v;
	}

	/** Comments by floor (order 1: newest first, later pages from the given floor down; order 0: from the given floor up), or the most praised ones. */
	private Object comments(ApiServer.Call c) {
		if (!s.table("articles").containsKey(c.arg(1))) {
			return fail(404, "帖子不存在");
		}
		boolean hot = "hotComments".equals(c.arg(2)), desc = "1".equals(c.q("order", "0"));
		int floor = c.qi("floor", 0), cp = c.qi("cp", 0), psize = c.qi("psize", 15);
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject m : s.table("comments").values()) {
			if (c.arg(1).equals(str(m, "articleId")) && (!hot || num(m, "pointsNumber") > 0) && (desc ? floor <= 0 || cp == 0 || num(m, "floor") <= floor : num(m, "floor") >= floor)) {
				list.add(m);
			}
		}
		list.sort(Comparator.comparingDouble(hot ? m -> -num(m, "pointsNumber") : desc ? m -> -num(m, "floor") : m -> num(m, "floor")));
		JsonArray items = new JsonArray();
		for (JsonObject m : Store.slice(list, cp, psize)) {
			items.add(commentView(m, c.user));
		}
		JsonObject r = ok();
		r.add("comments", items);
		r.add("page", Store.page(list.size(), cp, psize));
		return r;
	}

	private Object people(ApiServer.Call c) {
		String uid = c.arg(2);
		List<JsonObject> list = new ArrayList<>();
		for (String other : s.users.keySet()) {
			boolean listed = "follows".equals(c.arg(1)) ? s.table(uid, "follows").containsKey(other) : s.table(other, "follows").containsKey(uid);
			if (listed) {
				JsonObject n = s.counts(other);
				JsonObject person = new JsonObject();
				person.addProperty("userId", other);
				person.addProperty("nickname", s.nickname(other));
				person.addProperty("headp", s.headp(other));
				person.add("fans", n.get("fans"));
				person.add("concerns", n.get("concerns"));
				person.addProperty("concerned", c.user != null && s.table(c.user, "follows").containsKey(other) ? 1 : 0);
				person.addProperty("profitRate", s.profitRate(other, null));
				person.addProperty("annualyield", s.profitRate(other, null));
				list.add(person);
			}
		}
		int cp = c.qi("cp", 0), psize = c.qi("psize", 20);
		JsonObject r = ok();
		r.add("data", array(Store.slice(list, cp, psize)));
		r.add("pager", Store.page(list.size(), cp, psize));
		return r;
	}

	private Object userArticles(ApiServer.Call c) {
		String uid = c.arg(2);
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject a : s.table("articles").values()) {
			String id = str(a, "id");
			boolean commented = false;
			for (JsonObject m : s.table("comments").values()) {
				commented |= id.equals(str(m, "articleId")) && uid.equals(str(m, "userid"));
			}
			if ("myArticles".equals(c.arg(1)) ? uid.equals(str(a, "authorId"))
					: "myFavorites".equals(c.arg(1)) ? s.table(uid, "favorites").containsKey(id) : commented) {
				list.add(0, a);
			}
		}
		JsonObject r = page(c, list, "data", "page");
		r.addProperty("isSelf", uid.equals(c.user) ? 1 : 0);
		for (JsonElement e : r.getAsJsonArray("data")) {
			e.getAsJsonObject().addProperty("articleId", str(e.getAsJsonObject(), "id"));
		}
		// A user's home page reads the same list as "articles".
		r.add("articles", r.get("data"));
		return r;
	}
}
