/*
 * Forum advert with image URL, alt text, target article id and an int isUrl flag.
 */
package com.peldator.http.pojo.bbs;

/**
 * 广告实体类
 */
public class Advert {

    /**
     * 是否是一个Url
     */
    public int isUrl;

    public String imgAlt;

    public String articleId;
    public String imgUrl;

}
