/*
 * Reply carrying a list of Message entities in data, beside the inherited response fields.
 */
package com.peldator.http.pojo.account;

import com.peldator.database.entity.Message;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class GetMessageResponse extends BaseResponse {
	
	public List<Message> data;

}
