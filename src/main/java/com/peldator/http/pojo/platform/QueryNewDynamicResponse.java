/*
 * Response whose data holds the activity and events booleans in Status, a non-static inner class
 * tied to an outer instance.
 */
package com.peldator.http.pojo.platform;

import com.peldator.http.pojo.BaseResponse;

public class QueryNewDynamicResponse extends BaseResponse {
	public Status data;

	public class Status {
		public boolean activity;
		public boolean events;
	}
}
