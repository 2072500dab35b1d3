/*
 * Response for deleting a template; it adds no fields, and its toString defers to BaseResponse.
 */
package com.peldator.http.pojo.template;

import com.peldator.http.pojo.BaseResponse;

/**
 * 删除模板
 *
 */

public class DeleteTemplateResponse extends BaseResponse {
    @Override
    public String toString() {
        return super.toString();
    }
}
