/*
 * Template list reply; unlike AddTemplateResponse, the list sits under records rather than under
 * data.
 */
package com.peldator.http.pojo.template;

import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 模板列表
 */
public class GetTemplatesResponse extends BaseResponse {
	public List<P2PRecordTemplate> records;
}
