/*
 * Forum post draft, created once a section is chosen. It holds the title, section, content, image
 * lists and local file paths, an upload state drawn from the STATE_ constants, and the id of the
 * user who owns the draft. isValid checks that owner against the currently logged-in user.
 */
package com.peldator.http.pojo.bbs;

import android.content.Context;

import com.peldator.account.AccountManager;

import java.io.Serializable;
import java.util.List;

/**
 * 当选择板块的时候，则创建该实体对象
 */
public class PublishArticle implements Serializable {
    /**
     * 文章标题
     */
    public String title;

    /**
     * 板块类型
     */
    public String plateType;

    /**
     * 文章内容
     */
    public String content;

    /**
     * 文章图片
     */
    public List<String> imgs;

    /**
     * 文件存放的路径
     */
    public List<String> filePath;

    /**
     * 发表文章或者评论前是否压缩图片
     */
    public boolean isCompressImage = true;

    /**
     * 上传状态
     */
    private int uploadState;

    /**
     * 草稿的状态
     * 0:未选定
     * 1：已经选定，不过没有开始上传
     * 2.等待上传
     * 3：上传中
     * 4：上传出错
     * 5：上传完成且成功
     * 6：上传出错，需要重新登录
     * 7：被禁止
     */
    public final static int STATE_NONE = 0;
    public final static int STATE_SELECTED = 1;
    public final static int STATE_UPLOAD_WAITING = 2;
    public final static int STATE_UPLOAD_IN_PROGRESS = 3;
    public final static int STATE_UPLOAD_ERROR = 4;
    public final static int STATE_UPLOAD_COMPLETED = 5;
    public final static int STATE_UPLOAD_ERROR_RELOGIN = 6;
    public final static int STATE_BANNED = 7;

    public String articleId;

    public int getUploadState() {
        return uploadState;
    }

    /**
     * Accepts any int; nothing limits it to the STATE_ values.
     */
    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    private String uId; // 草稿所属用户，与当前登录用户比对

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    /**
     * Public int points value, set directly rather than through an accessor.
     */
    public int scoreDelta; //积分

    /**
     * 是不是可以使用的
     */
    public boolean isValid(Context context) {
        // Compares the current uid with uId, so a draft whose uId is null is never valid. If
        // getCurrentUid returns null, equals throws NullPointerException. The context argument is
        // not used.
        boolean isLogin = AccountManager.getCurrentUid().equals(uId);
        return isLogin;
    }


}
