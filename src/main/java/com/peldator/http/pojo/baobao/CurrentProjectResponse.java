/*
 * Wraps a single BaoBaoProject in data, on top of the BaseResponse fields.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.http.pojo.BaseResponse;

public class CurrentProjectResponse extends BaseResponse {

    public BaoBaoProject data;

}
