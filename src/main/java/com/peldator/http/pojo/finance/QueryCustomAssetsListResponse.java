/*
 * Response returning custom asset records as storage entities.
 */
package com.peldator.http.pojo.finance;

import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class QueryCustomAssetsListResponse extends BaseResponse{

	public List<CustomAssetsRecord> data;
}
