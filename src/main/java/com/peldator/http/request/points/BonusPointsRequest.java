/*
 * POST for exchanging points for a prize. The constructor puts awardId, phone and remark into a
 * map and stores the map's JSON in the inherited url field.
 */
package com.peldator.http.request.points;

import com.google.gson.Gson;
import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.points.BonusPointsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 用积分兑换奖品：请求体为奖品ID、手机号与备注
 */
public class BonusPointsRequest extends ApiRequest {
	public BonusPointsRequest(String awardId, String phone, String remark) {
		super(BonusPointsResponse.class);
		Map<String, String> body = new HashMap<String, String>();
		body.put("awardId", awardId);
		body.put("phone", phone);
		body.put("remark", remark);
		// Gson leaves out map entries whose value is null by default, so a null remark is missing
		// from the JSON rather than sent as null.
		url = new Gson().toJson(body);
		setHttpRequestType(METHOD_POST);
	}

	@Override
	public String getUrl() {
		return "https://api.service.example/rest/credits/awards/exchange";
	}
}
