/*
 * Response pairing a user profile and an isSelf flag with that user's investment summary entries.
 */
package com.peldator.http.pojo.dyb;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryUserInfoResponse extends BaseResponse{
	
	public UserProfile profile;
	public int isSelf;
	public List<UserInvestSummary> summary;

}
