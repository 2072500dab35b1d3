/*
 * File upload response that lists the paths returned by the server in urls.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 返回文件的路径
 */
public class UpLoadFileRespose extends BaseResponse {

    /**
     * 服务器返回的文件路径
     */
    public List<String> urls;

    @Override
    public String toString() {
        // Prints everything on one line, with the list first and then the base code and msg,
        // shaped as UpLoadFileRespose{urls=[...][code=..., msg=...]}.
        return "UpLoadFileRespose{" + "urls=" + urls + "[code=" + code + ", msg=" + msg + "]" +
                '}';
    }
}
