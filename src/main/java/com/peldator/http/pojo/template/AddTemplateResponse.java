/*
 * Reply parsed into P2PRecordTemplate, which is a different type from the RecordTemplate list that
 * AddTemplateRequest sends.
 */
package com.peldator.http.pojo.template;

import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 添加模板的返回：服务器保存的模板
 */
public class AddTemplateResponse extends BaseResponse {
	public List<P2PRecordTemplate> data;
}
