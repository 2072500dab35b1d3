/*
 * Carries the list of plates returned with BaseResponse's code and msg.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 获取所有板块
 * 
 */
public class GetBBSPlateResponse extends BaseResponse {
	public List<Plate> plates;

	/**
	 * When plates is non-null, each plate's text follows code and msg and is ended by a newline;
	 * when it is null, only code and msg are printed.
	 */
	@Override
	public String toString() {
		if (plates != null) {
			StringBuilder builder = new StringBuilder();
			builder.append("GetBBSPlateResponse [code=" + code + ", msg=" + msg + ",plates=[");
			for (Plate plate : plates) {
				builder.append(plate.toString());
				builder.append("\n");
			}
			return builder.toString();
		}
		return "GetBBSPlateResponse [code=" + code + ", msg=" + msg + "]";
	}
}
