/*
 * Carries a list of UploadResponseItem results beside the fields it inherits from BaseResponse,
 * and gives a text form of them.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

public class UploadInvestResponse extends BaseResponse {

	public List<UploadResponseItem> data;

	@Override
	public String toString() {

		// The returned text is this concatenation, which prints data through the list's own
		// toString.
		String string = "UploadInvestResponse [data=" + data + "]";
		if (data != null) {

			StringBuilder sb = new StringBuilder();
			sb.append("UploadInvestResponse [data=");

			for (UploadResponseItem value : data) {

				sb.append(value.toString());
				sb.append("\n");

			}

			sb.append("]");

		}

		return string;
	}

}
