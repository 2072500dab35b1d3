/*
 * Receives the fund's day value requested by FastRecordViewModel.loadDayValue and stores it in the
 * view model. A failed request is ignored, so the value stays at the 0 that loadDayValue set.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.QueryDayValueResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * 加载基金当天日净值
 */
class DayValueCallback2 extends ApiResponseListener {
	
	final FastRecordViewModel owner;
	
	DayValueCallback2(FastRecordViewModel owner, Class clazz) {
		super(clazz);
		this.owner = owner;
	}

	@Override
	public void onSuccess(BaseResponse response, Object identify) {
		QueryDayValueResponse res = (QueryDayValueResponse)response;
		// 设置净值
		owner.setMode(res.newValue);
	}

	@Override
	public void onFailure(ApiError error, Object identify) {}
	
}
