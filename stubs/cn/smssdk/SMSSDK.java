// Stand-in for SMSSDK, an SMS verification service that no registry serves: it makes a random code for a phone number and keeps
// it as the SMS that reached the phone (readSms), and accepts only that code. Results go to the
// registered event handlers; a failure's message is JSON with the status and the text to show.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
	public static final int RESULT_ERROR = 0;
	public static final int RESULT_COMPLETE = -1;
	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> sentCodes = new HashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();

	public static synchronized void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static void getVerificationCode(String country, String phone) {
		// Only this pattern judges the number here; the real SDK asks its server.
		if (phone == null || !phone.matches("\\d{5,15}")) {
			fail(EVENT_GET_VERIFICATION_CODE, 457, "手机号码格式错误");
			return;
		}
		synchronized (SMSSDK.class) {
			sentCodes.put(country + " " + phone, String.format("%04d", random.nextInt(10000)));
		}
		afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		if (checkCode(country, phone, code))
			afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, phone);
		else
			fail(EVENT_SUBMIT_VERIFICATION_CODE, 468, "验证码错误");
	}

	/** The SMS that reached this phone: the code last sent to it, or null. */
	public static synchronized String readSms(String country, String phone) {
		return sentCodes.get(country + " " + phone);
	}

	/** Whether this is the code last sent to the phone, as the service tells whoever verifies it. */
	public static synchronized boolean checkCode(String country, String phone, String code) {
		return code != null && code.equals(sentCodes.get(country + " " + phone));
	}

	private static void fail(int event, int status, String text) {
		afterEvent(event, RESULT_ERROR, new Throwable("{\"sortOrder\":" + status + ",\"subtitle\":\"" + text + "\"}"));
	}

	private static void afterEvent(int event, int result, Object data) {
		List<EventHandler> current;
		synchronized (SMSSDK.class) {
			current = new ArrayList<EventHandler>(handlers);
		}
		// Handlers run on the caller's thread before the request returns; the real SDK calls them
		// later from its own thread.
		for (EventHandler handler : current)
			handler.afterEvent(event, result, data);
	}
}
