/*
 * Forum advert list response; advs holds the Advert entries.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.pojo.BaseResponse;

import java.util.List;

/**
 * 论坛广告返回实体类
 */
public class GetAdvetResponse extends BaseResponse {

    /**
     * 广告列表
     */
    public List<Advert> advs;


    @Override
    public String toString() {
        // Also prints getClass, hashCode and super.toString(). Advert defines no toString of its
        // own, so each advert prints as its class name and hash.
        return "GetAdvetResponse [advs=" + advs + ", code=" + code + ", msg=" + msg + ", toString()=" + super.toString()
                + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + "]";
    }

}
