/*
 * Response wrapping the account book upload result.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

public class UploadAccountBookResponse extends BaseResponse {

	public UploadAccountBookBean data;
}
