/*
 * Forum article as listed by the server, with author details, counters, images and several int
 * flags. Instances sort newest first: compareTo orders by lastUpdateTime descending, so a sorted
 * list starts with the most recently updated article.
 */
package com.peldator.http.pojo.bbs;

import java.io.Serializable;
import java.util.List;

/**
 * 一个具体的文章实体对象
 */
public class BriefArticle implements Serializable, Comparable<BriefArticle> {

    /**
     * 文章ID
     */
    public String id;

    /**
     * 文章的类型
     */
    public String type;

    /**
     * 文章的标题
     */
    public String title;

    /**
     * 文章的内容
     */
    public String content;

    /**
     * 作者的用户ID
     */
    public String authorId;

    /**
     * 作者头像路径
     */
    public String authorHeadp;

    /**
     * 作者的昵称
     */
    public String authorNickname;

    /**
     * 文章的评论数
     */
    public int commentsNumber;

    public String contentDesc;

    /**
     * 最后更新时间，用于排序
     */
    public long lastUpdateTime;

    /**
     * 文章的置顶标识
     */
    public int isTop;

    /**
     * 文章被浏览的次数
     */
    public int viewedTimes;

    /**
     * 文贴图片
     */
    public List<String> imgs;

    /**
     * 文章的网页路径
     */
    public String wrapUrl;

    /**
     * 文章的网页内容
     */
    public String contentHtml;

    public long createTime;
    /**
     * 赞次数
     */
    public int praiseCount;

    /**
     * Boolean kept alongside the int isPraised; the two are set independently.
     */
    public boolean praised;


    public int isPremium;


    /**
     * 判断当前文章是否被用户收藏
     */
    public boolean favorite;

    /**
     * 板块名
     */
    public String plateType;

    /**
     * 我是否已经赞过
     */
    public int isPraised;

    /**
     * 文章是否是广告
     */
    public int isAdv;

    /**
     * 是否关注了作者
     */
    public int concerned;

    /**
     * 缩略图
     */
    public List<String> thumbUrl;

    /**
     * 官方标签
     */
    public String officialTag;

    /**
     * 收益率
     */
    public double profitRate;

    /**
     * 积分
     */
    public int pointsNumber;

    @Override
    public int compareTo(BriefArticle another) {
        // Gives descending order: an article updated at 200 compares as -1 against one updated at
        // 100, so it sorts ahead. Comparing instead of subtracting keeps large long gaps from
        // overflowing the int result.
        if (this.lastUpdateTime > another.lastUpdateTime) {
            return -1;
        } else if (this.lastUpdateTime < another.lastUpdateTime) {
            return 1;
        } else {
            // Equal times give 0. isTop is not part of the comparison, so pinned articles get no
            // precedence here.
            return 0;
        }
    }

    /**
     * Single-letter tag codes for pinned, official and essence posts; no method in this class
     * reads them.
     */
    public static String ZHIDING = "t";//置顶
    public static String OFFICAL = "o";//官方
    public static String JINGHUA = "j";//精华

    /**
     * 是否是广告
     */
    public boolean isAd() {
        // Only the value 1 counts as an advert; 0, 2 or any other value returns false.
        return isAdv == 1;
    }


}
