/*
 * Checks the app's Volley request path against a local HTTP server on a free port. Setup points
 * the peldator.api setting at that server and creates the VolleyHelper. Each test sets a token and
 * the server's reply, sends one login POST through send, and then reads both what the server
 * received and what the listener got.
 */
package com.peldator.http;

import android.os.Looper;

import com.android.volley.Request;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.LoginResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A request built as the app builds it goes through VolleyHelper to the address in the setting
 * peldator.api, and its JSON comes back as the caller's response class.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyHelperTest {

	private HttpServer server;
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile.
	 */
	private volatile String received;
	private String reply;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) != -1; ) {
				body.write(b);
			}
			// Joins the method, the URI with its query, the Authorization header and the body with
			// single spaces, so one string comparison checks them all. A missing header shows as
			// null.
			received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("Authorization") + " " + body.toString("UTF-8");
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		System.setProperty("peldator.api", "http://127.0.0.1:" + server.getAddress().getPort());
		VolleyHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		System.clearProperty("peldator.api");
		server.stop(0);
	}

	@Test
	public void postReachesTheSettingAndParsesTheCallersClass() {
		ApiConfig.accessToken = "tok1";
		reply = "{\"code\":200,\"msg\":\"OK\",\"user\":{\"userid\":\"u1\",\"token\":\"tok2\"}}";
		Result result = send("{\"phoneno\":\"13800000000\"}");

		// The request named another host, yet its path and query arrive here. The token goes out
		// as DYB followed by it.
		assertEquals("POST /rest/account/login?os=android DYB tok1 {\"phoneno\":\"13800000000\"}", received);
		assertEquals("tok2", ((LoginResponse) result.response).user.token);
	}

	@Test
	public void expiredTokenFailsWithItsCodeAndLogsOut() {
		ApiConfig.accessToken = "old";
		reply = "{\"code\":4031,\"msg\":\"token expired\"}";
		Result result = send("{}");

		assertEquals(4031, result.error.code);
		assertEquals("token expired", result.error.message);
		// A 4031 answer reaches onFailure with the server's code and message, and the stored token
		// is emptied.
		assertEquals("", ApiConfig.accessToken);
	}

	private Result send(String body) {
		Result result = new Result();
		ApiStringRequest request = new ApiStringRequest(Request.Method.POST,
				"https://api.service.example/rest/account/login?os=android", result);
		request.setRequestBody(body);
		VolleyHelper.post(request);
		// Volley delivers answers through the main looper, so the loop idles it until a callback
		// sets done or ten seconds pass. assertTrue then fails a request that never answered.
		long deadline = System.currentTimeMillis() + 10000;
		while (!result.done && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.yield();
		}
		assertTrue(result.done);
		return result;
	}

	/**
	 * Parses answers as LoginResponse, the class passed to the super constructor. Either callback
	 * marks the request done.
	 */
	private static class Result extends ApiResponseListener {
		boolean done;
		BaseResponse response;
		ApiError error;

		Result() {
			super(LoginResponse.class);
		}

		@Override
		public void onSuccess(BaseResponse response, Object requestTag) {
			this.response = response;
			done = true;
		}

		@Override
		public void onFailure(ApiError error, Object requestTag) {
			this.error = error;
			done = true;
		}
	}
}
