/*
 * Forum comment as returned by the server. It carries its text, its author, its reply target
 * (comment id, floor and user), image URLs and points. toString builds a debug string whose shape
 * depends on whether imgs is null.
 */
package com.peldator.http.pojo.bbs;

import java.util.List;

/**
 * 评论实体
 */
public class Comment {
    /**
     * 评论ID，唯一标识
     */
    public String id;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 最后更新时间
     */
    public long lastUpdateTime;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 用户昵称
     */
    public String username;

    /**
     * 用户ID
     */
    public String userid;

    /**
     * 类型
     */
    public String type;

    /**
     * 回复的评论ID
     */
    public String replyCommentId;

    /**
     * 评论的文章的ID
     */
    public String articleId;


    /**
     * Author display fields, kept separate from username and userid.
     */
    public String authorNickname;
    public String authorHeadp;

    /**
     * Double rate shown with the comment, independent of the article's own profitRate.
     */
    public double profitRate;

    /**
     * 评论图片
     */
    public List<String> imgs;

    /**
     * 是否已赞
     */
    public int isPraised;

    /**
     * 积分差
     */
    public int scoreDelta;


    /**
     * 评论的楼层
     */
    public int floor;

    /**
     * 回复评论的楼层
     */
    public int replyCommentFloor;

    /**
     * 回复的用户ID
     */
    public String replyUserId;

    /**
     * 回复的用户的昵称
     */
    public String replyUserNickname;

    public int pointsNumber;

    @Override
    public String toString() {
        // With images, each URL is followed by a newline, so [a, b] prints as a, newline, b,
        // newline. This branch leaves replyCommentFloor out.
        if (imgs != null) {
            StringBuilder builder = new StringBuilder();
            for (String rl : imgs) {
                builder.append(rl).append("\n");
            }
            return "Comment [id=" + id + ", content=" + content + ", articleId=" + articleId + ", username=" + username
                    + ", type=" + type + ", replyCommentId=" + replyCommentId + ", lastUpdateTime=" + lastUpdateTime
                    + ", createTime=" + createTime + ", imgs=" + builder.toString() + "]";
        }
        // Without images, the list prints as null, and replyCommentFloor is included.
        return "Comment [id=" + id + ", content=" + content + ", articleId=" + articleId + ", username=" + username
                + ", type=" + type + ", replyCommentId=" + replyCommentId + ", lastUpdateTime=" + lastUpdateTime
                + ", createTime=" + createTime + ", replyCommentFloor=" + replyCommentFloor + ", imgs=" + imgs + "]";
    }
}
