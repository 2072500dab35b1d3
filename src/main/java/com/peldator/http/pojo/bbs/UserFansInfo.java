package com.peldator.http.pojo.bbs;

/**
 * 个人的影响力
 */
public class UserFansInfo {

    /**
     * 用户ID
     */
    public String userId;


    /**
     * 用户昵称
     */
    public String nickname;


    /**
     * 用户头像
     */
    public String headp;


    /**
     * 粉丝数量
     */
    public int fans;


    /**
     * 关注数量
     */
    public int concerns;


    /**
     * 是否已关注
     */
    public int concerned;

}
