package apiserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static apiserver.Store.num;
import static apiserver.Store.str;

/**
 * Part of the API server stand-in: the live-chat socket that com.zaldarix.service.MessageService
 * talks to. A served Socket.IO server (netty-socketio, Engine.IO 3, long-polling) listens on a private
 * port; ApiServer passes every Engine.IO request on its own port through to it, so the chat goes
 * through the same API address setting. Each "message" event carries one payload
 * {"cmd": ..., "params": {...}} (com.zaldarix.internet.SocketPayloads): "chat.msg" (text in "msg", the
 * client's tag in "v"), "chat.upload" (an uploaded file's "token", tag "v"), "agent.assign",
 * "messages.history" / "messages.offline" (up to "limit" messages), "chat.close". The reply comes as
 * the ack (null, JSON text), as MessageService's handlers read it; messages that agents write
 * ({@link #agentSays}) are pushed as {"value":{"messages":[...]}}. A visitor is known by the query of
 * the socket URL.
 */
public class ChatSocket {
	private final Store s;
	private final SocketIOServer server;
	private final int port;
	private long lastId;

	ChatSocket(Store store) throws IOException {
		s = store;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Configuration config = new Configuration();
		config.setHostname("127.0.0.1");
		config.setPort(port);
		config.setTransports(Transport.POLLING);
		server = new SocketIOServer(config);
		server.addEventListener("message", Object.class, this::onMessage);
		server.start();
	}

	void forward(HttpExchange ex) throws IOException {
		ApiServer.proxy(ex, "http://127.0.0.1:" + port + "/socket.io/?" + ex.getRequestURI().getRawQuery());
	}

	void stop() {
		server.stop();
	}

	/** The visitor a connection stands for: the query it connected with, less Engine.IO's own keys. */
	static String visitor(SocketIOClient client) {
		Map<String, String> params = new TreeMap<>();
		for (Map.Entry<String, List<String>> e : client.getHandshakeData().getUrlParams().entrySet()) {
			if (!e.getKey().matches("EIO|transport|t|sid|b64")) {
				params.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
			}
		}
		return params.isEmpty() ? client.getSessionId().toString() : params.toString();
	}

	private Map<String, JsonObject> history(String visitor) {
		return s.table("chat:" + visitor, "messages");
	}

	private JsonObject store(String visitor, String role, String name, String type, String text, String tag) {
		JsonObject m = new JsonObject();
		m.addProperty("id", ++lastId);
		m.addProperty("chat_id", Math.abs(visitor.hashCode()));
		m.addProperty("created", System.currentTimeMillis() / 1000);
		m.addProperty("msg", text);
		m.addProperty("name", name);
		m.addProperty("role", role);
		m.addProperty("type", type);
		m.addProperty("is_read", 1);
		m.addProperty("v", tag);
		history(visitor).put(str(m, "id"), m);
		return m;
	}

	/** An agent's reply to a visitor: kept in the history and pushed to the visitor's open connections. */
	public void agentSays(String visitor, String text) {
		JsonObject m;
		synchronized (s) {
			m = store(visitor, "agent", str(s.table("agents").values().iterator().next(), "display_name"), "chat.msg", text, null);
		}
		JsonObject value = new JsonObject();
		value.add("messages", Store.array(java.util.Collections.singletonList(m)));
		JsonObject push = new JsonObject();
		push.add("value", value);
		for (SocketIOClient client : server.getAllClients()) {
			if (visitor.equals(visitor(client))) {
				client.sendEvent("message", push.toString());
			}
		}
	}

	/** The visitors known so far, as agentSays takes them. */
	public List<String> visitors() {
		List<String> list = new ArrayList<>();
		synchronized (s) {
			for (String owner : s.owned.keySet()) {
				if (owner.startsWith("chat:")) {
					list.add(owner.substring(5));
				}
			}
		}
		return list;
	}

	private void onMessage(SocketIOClient client, Object data, AckRequest ack) {
		JsonObject reply;
		synchronized (s) {
			reply = answer(client, data);
		}
		if (ack.isAckRequested()) {
			ack.sendAckData(reply.has("error") ? reply.get("error").getAsString() : null, reply.toString());
		}
	}

	private JsonObject answer(SocketIOClient client, Object data) {
		JsonElement e = data instanceof String ? new JsonParser().parse((String) data) : ApiServer.GSON.toJsonTree(data);
		JsonObject p = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
		String method = "";
		for (String k : new String[]{"method", "type", "cmd", "command", "action"}) {
			method = str(p, k) != null ? str(p, k) : method;
		}
		JsonObject params = p.has("params") && p.get("params").isJsonObject() ? p.getAsJsonObject("params") : p;
		String visitor = visitor(client);
		JsonObject reply = new JsonObject();
		if (method.contains("agent")) {
			JsonObject agent = Store.copy(s.table("agents").values().iterator().next());
			s.table("chat:" + visitor, "agent").put("agent", agent);
			reply.add("agent", agent);
		} else if (method.contains("history") || method.contains("offline")) {
			List<JsonObject> all = new ArrayList<>(history(visitor).values());
			int limit = (int) Math.max(num(params, "limit"), 0);
			reply.add("history", Store.array(limit > 0 && all.size() > limit ? all.subList(all.size() - limit, all.size()) : all));
		} else if (method.contains("close")) {
			s.table("chat:" + visitor, "agent").clear();
			reply.addProperty("status", "closed");
		} else if (str(params, "token") != null || method.contains("upload")) {
			JsonObject upload = s.table("chatUploads").get(str(params, "token"));
			if (upload == null) {
				reply.addProperty("error", "no such upload");
			} else {
				JsonObject m = store(visitor, "customer", "visitor", "chat.upload", str(upload, "name"), str(params, "v"));
				m.addProperty("upload_id", upload.get("id").getAsInt());
				m.add("Upload", upload);
				reply.add("message", m);
			}
		} else if (str(params, "msg") != null) {
			reply.add("message", store(visitor, "customer", "visitor", "chat.msg", str(params, "msg"), str(params, "v")));
		} else {
			reply.addProperty("error", "unknown method " + method);
		}
		return reply;
	}

	/** A file uploaded for the chat; its token goes into a "chat.upload" payload. */
	static JsonObject upload(Store s, String name, byte[] data) {
		JsonObject u = new JsonObject();
		u.addProperty("id", Integer.parseInt(s.nextId()));
		u.addProperty("name", name);
		u.addProperty("type", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "");
		u.addProperty("url", s.fileUrl(name, data));
		u.addProperty("size", data.length);
		u.addProperty("created", System.currentTimeMillis() / 1000);
		u.addProperty("token", "u" + u.get("id").getAsInt());
		s.table("chatUploads").put(str(u, "token"), u);
		return u;
	}
}
