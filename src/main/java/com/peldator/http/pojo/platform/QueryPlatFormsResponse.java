/*
 * Response holding PlatformPage paging data and a list of InVestPlatfrom entries, built either
 * empty or parsed from a JSON string with org.json. The parsing constructor reads code and msg,
 * then page, then the platforms array. Each of these steps runs in its own try, so a failed step
 * leaves its fields at their defaults or only partly filled. toString prints code, msg and page,
 * then each platform on its own line.
 */
package com.peldator.http.pojo.platform;

import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.http.pojo.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryPlatFormsResponse extends BaseResponse {

	public PlatformPage page;
	public List<InVestPlatfrom> platforms;

	@Override
	public String toString() {

		// Used when platforms is null; otherwise the multi-line text built below replaces it.
		String string = "QueryPlatFormsResponse [page=" + page + ", platforms=" + platforms + ", code=" + code + ", msg=" + msg + "]";
		if (platforms != null) {

			StringBuilder sb = new StringBuilder();
			sb.append("QueryPlatFormsResponse [page=" + page + ", code=" + code + ", msg=" + msg + ", platforms=");

			for (InVestPlatfrom value : platforms) {

				sb.append(value.toString());
				sb.append("\n");
			}

			sb.append("]");

			string = sb.toString();

		}
		return string;
	}

	public QueryPlatFormsResponse() {

	}

	/**
	 * If the text does not parse, or has no int "code", the stack trace is printed and the method
	 * returns early. The object is then left with null page and platforms. When "msg" is absent,
	 * optString gives an empty string.
	 */
	public QueryPlatFormsResponse(String jsonString) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
			code = jsonObject.getInt("code");
			msg = jsonObject.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// page is created before reading, so a missing or non-object "page" leaves a PlatformPage
		// with all counters zero rather than null.
		page = new PlatformPage();
		try {
			JSONObject PagejsonObject = jsonObject.getJSONObject("page");
			page.cp = PagejsonObject.optInt("cp");
			page.csize = PagejsonObject.optInt("csize");
			page.total = PagejsonObject.optInt("total");
			page.tp = PagejsonObject.optInt("tp");
			page.psize = PagejsonObject.optInt("psize");
		} catch (JSONException e) {
		}
		JSONArray jsonArray;
		try {
			// A missing "platforms" key throws before the list is created, which leaves platforms
			// null. An empty array leaves it as an empty list.
			jsonArray = jsonObject.getJSONArray("platforms");
			this.platforms = new ArrayList<InVestPlatfrom>();
			if (jsonArray == null || jsonArray.length() <= 0) {
				return;
			}
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = null;
				try {
					// Elements that are not JSON objects are skipped, and the loop goes on with
					// the next index.
					obj = jsonArray.getJSONObject(i);
				} catch (JSONException e) {
				}
				if (obj != null) {
					InVestPlatfrom investPlatfrom = new InVestPlatfrom();
					// optString with a null default leaves a field null when its key is absent
					// instead of setting an empty string; optLong, optBoolean and optInt fall back
					// to 0 or false.
					investPlatfrom.id = obj.optString("id", null);
					investPlatfrom.nameCn = obj.optString("nameCn", null);
					investPlatfrom.domainName = obj.optString("domainName", null);
					investPlatfrom.iconUrl = obj.optString("iconUrl", null);
					investPlatfrom.createDate = obj.optLong("createDate");
					investPlatfrom.creator = obj.optString("creator", null);
					investPlatfrom.nameEn = obj.optString("nameEn", null);
					investPlatfrom.be_hot = obj.optBoolean("be_hot");
					investPlatfrom.be_choose = obj.optBoolean("be_choose");
					investPlatfrom.fyDays = obj.optInt("fyDays");
					investPlatfrom.hasProject = obj.optInt("hasProject");
					this.platforms.add(investPlatfrom);
				}
			}
		} catch (JSONException e) {
		}
	}
}
