package com.peldator.http.pojo.dyb;

/**
 * 用户评论或者点赞过的资讯
 */
@Deprecated
public class UserCommentedArticles {

	/**
	 * 管理员ID
	 * <p/>
	 * 该ID对应【管理后台的账户ID】而非【APP客户端的用户ID】
	 */
	public String authorId;

	/**
	 * 发表者昵称
	 * <p/>
	 * 正因为有可能是管理员发表的，所以这里需要展示昵称
	 */
	public String authorNickname;

	/**
	 * 发表者头像地址
	 */
	public String authorHeadp;

	/**
	 * 板块分类
	 * <p/>
	 * 用户对话，管理员之间对话，用户与管理员对话
	 * <p/>
	 * 客户端需要做个映射
	 */
	public String plateType;

	/**
	 * 资讯类型
	 * <p/>
	 * 投教信息，成长相册，奇闻异事，制度规则，经济新闻，热点事件
	 * <p/>
	 * 客户端需要做个映射
	 */
	public String articleType;

	/**
	 * These carry no notes; plateType and articleType above are raw strings the client maps
	 * itself.
	 */
	public String articleId;
	public String title;
	public String thumbUrl;

	/**
	 * 访问次数
	 */
	public int viewedTimes;

	/**
	 * 点赞次数
	 */
	public int praiseCount;

	/**
	 * 是否已点赞
	 */
	public boolean praised;

	/**
	 * 评论数量
	 */
	public int commentsNumber;

	/**
	 * 内容描述
	 */
	public String contentDesc;

	/**
	 * 最后更新时间
	 */
	public long lastUpdateTime;

}
