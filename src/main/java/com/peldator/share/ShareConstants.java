/*
 * Builds share texts from an event id: the type name gives a label, and the red packet title and
 * message wrap that label in fixed wording.
 */
package com.peldator.share;

import com.peldator.util.FileUtils;

/**
 * 分享的图片路径、帖子链接，以及分享任务（按事件 id）的名称与红包提示
 */
public class ShareConstants {

    /**
     * 分享时附带的应用图标，由 InviteShareDialog 首次使用时写入
     */
    public static final String SHARE_IMAGE_PATH = FileUtils.getExternalCachePath() + "/share_image.png";

    public static String getArticleShareUrl(String articleId) {
        // The id is appended as given, without encoding.
        return "https://api.app.example/rest/forum/articles/" + articleId;
    }

    /**
     * Ids not listed fall back to the generic share label, so an unknown id still yields usable
     * text.
     */
    public static String getShareTypeName(int eventId) {
        switch (eventId) {
            case 0:
                return "发布帖子";
            case 5:
                return "分享帖子";
            case 6:
                return "分享活动";
            case 7:
                return "分享文章";
            case 9:
                return "签到";
            case 16:
                return "邀请好友";
            case 18:
                return "分享P2P记账";
            case 19:
                return "分享活期平台";
            case 20:
                return "分享平台曝光";
            case 21:
                return "分享个人主页";
            case 22:
                return "分享排行榜";
            default:
                return "分享";
        }
    }

    public static String getRedPacketTitle(int eventId) {
        // For example, event id 9 gives "签到领积分".
        return getShareTypeName(eventId) + "领积分";
    }

    public static String getRedPacketMessage(int eventId) {
        return "完成“" + getShareTypeName(eventId) + "”，获得积分红包";
    }
}
