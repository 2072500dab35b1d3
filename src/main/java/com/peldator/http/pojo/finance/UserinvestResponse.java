/*
 * Carries a page of Investprj records and its paging data, and prints them for logging.
 */
package com.peldator.http.pojo.finance;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询用户投资成员
 *
 */
public class UserinvestResponse extends BaseResponse {
	public List<Investprj> records;
	public Page page;

	/**
	 * When records is present, prints code, msg, page and then each record followed by a newline.
	 */
	@Override
	public String toString() {
		if (records != null) {
			StringBuilder builder = new StringBuilder();
			builder.append("UserinvestResponse [ code=" + code + ", msg=" + msg
					+ ",page="+page.toString()+",records=[");
			for (Investprj investprj : records) {
				builder.append(investprj.toString());
				builder.append("\n");
			}
			return builder.toString();
		}
		records=new ArrayList<Investprj>();
		return "UserinvestResponse [records=" + records + ", code=" + code + ", msg=" + msg + "]";
	}

}
