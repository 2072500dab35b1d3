/*
 * Response for updating a template; it adds no fields, and its toString defers to BaseResponse.
 */
package com.peldator.http.pojo.template;

import com.peldator.http.pojo.BaseResponse;

/**
 * 修改模板
 * 
 */

public class UpdateTemplateResponse extends BaseResponse {
    @Override
    public String toString() {
        return super.toString();
    }
}
