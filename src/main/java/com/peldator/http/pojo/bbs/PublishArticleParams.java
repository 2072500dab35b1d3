/*
 * Parameters for a new forum post, turned into a JSON string with Gson.
 */
package com.peldator.http.pojo.bbs;

import com.google.gson.Gson;

import java.util.List;

/**
 * 论坛发帖参数封装
 */
public class PublishArticleParams {


    /**
     * 文章标题
     */
    public String title;

    /**
     * 文章类型
     */
    public String plateType;

    /**
     * 文章内容
     */
    public String content;

    /**
     * 文章中的图片路径
     */
    public List<String> imgs;

    /**
     * Key names that match the field names, which Gson also uses as its JSON keys by default.
     */
    public static final String kEY_TITLE = "title";
    public static final String kEY_PLATETYPE = "plateType";
    public static final String kEY_CONTENT = "content";
    public static final String kEY_IMGS = "imgs";

    public PublishArticleParams(String title, String content, String plateType, List<String> imgs) {
        this.title = title;
        this.content = content;
        this.plateType = plateType;
        this.imgs = imgs;
    }

    /**
     * Returns a JSON string, not a map. Gson serializes the four instance fields, skips the static
     * key constants, and by default omits fields that are null, such as imgs when none were given.
     */
    public String getPublishArticleMapParams() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
