package com.peldator.http.pojo.bbs;

/**
 * Item of a follow list; concerned and fans use 1 for yes.
 */
public class UserFollowInfo {
    /** 年化收益 */
    public double annualyield;
    /** 是否已关注 ： 1是 */
    public int    concerned;
    /** 关注数 */
    public int    concerns;
    /** 是否已粉 ：1是 */
    public int    fans;
    /** 头像 */
    public String headp;
    /** 昵称 */
    public String nickname;
    /** 收益率 */
    public double profitRate;
    /** 用户唯一id */
    public String userId;
}
