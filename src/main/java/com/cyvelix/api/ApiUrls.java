/*
 * Builds the request URLs for the mobile help API: ticket listing, creation, update, search,
 * comments and detail; category, forum and post listing, viewing and searching; attachment upload;
 * user token save and delete; and active ticket fields. Each template is a static format string
 * built from baseUrl, where %1$s is the host and %2$s onward hold ids, queries or paging values.
 * Every getter reads the SdkConfig from the Context and formats its template with getHelpAddress()
 * as the first argument. Most getters then append AuthParams.getAuthQuery(context). The create,
 * update, request-search, delete-token and attachment getters return the formatted URL without it.
 */
package com.cyvelix.api;

import android.content.Context;

import com.cyvelix.manager.SdkConfig;
import com.cyvelix.utils.ChatUserHelper;
import com.peldator.http.ApiConfig;

/**
 * 网络请求地址辅助类
 *
 */
public class ApiUrls {
	//-----------------------------------------基本地址部分-----------------------------------------//
	//基本的host
	private final static String baseUrl = ApiConfig.apiUrl("https://%1$s");

	//tickets接口部分
	private final static String requestsListUrl = baseUrl + "/sdkmobile/requests/list?page=%2$s&per_page=%3$s";
	/**
	 * The create and update templates take only the host, and their getters append no auth query.
	 */
	private final static String requestCreateUrl = baseUrl + "/sdkmobile/requests/create";
	private final static String requestUpdateUrl = baseUrl + "/sdkmobile/requests/update";
	/**
	 * The search query fills %2$s exactly as passed, because String.format does no URL encoding. A
	 * query holding '&', '#' or spaces must be encoded before the call.
	 */
	private final static String requestSearchUrl = baseUrl + "/sdkmobile/requests/search?query=%2$s";
	/**
	 * When an id sits in %2$s, page and per_page shift to %3$s and %4$s, so the getter must pass
	 * its arguments in that order.
	 */
	private final static String requestCommentsUrl = baseUrl + "/sdkmobile/requests/comments?ticket_id=%2$s&page=%3$s&per_page=%4$s";

	//知识库接口部分
	private final static String categoriesListUrl = baseUrl + "/sdkmobile/categories/list?page=%2$s&per_page=%3$s";
	private final static String forumsListUrl = baseUrl + "/sdkmobile/forums/list?page=%2$s&per_page=%3$s";
	private final static String categoryForumsUrl = baseUrl + "/sdkmobile/categories/forums?category_id=%2$s&page=%3$s&per_page=%4$s";
	private final static String forumPostsUrl = baseUrl + "/sdkmobile/forums/posts?forum_id=%2$s&page=%3$s&per_page=%4$s";
	private final static String postsListUrl = baseUrl + "/sdkmobile/posts/list?page=%2$s&per_page=%3$s";
	private final static String postViewUrl = baseUrl + "/sdkmobile/posts/view?post_id=%2$s";

	//附件接口部分
	private final static String attachmentCreateUrl = baseUrl + "/sdkmobile/attachments/create?version=2";

	//初始化接口
	private final static String initUserUrl = baseUrl + "/sdkmobile/init/user?version=2";
	private final static String initUserWithoutPasswordUrl = baseUrl + "/sdkmobile/init/UserWithoutPassword?version=2";
	private final static String postsSearchUrl = baseUrl + "/sdkmobile/posts/search?query=%2$s";
	private final static String endUserSaveTokenUrl = baseUrl
			+ "/sdkmobile/init/EndUserSaveToken?";
	private final static String endUserDelTokenUrl = baseUrl
			+ "/sdkmobile/init/EndUserDelToken?version=2";
	/**
	 * This template ends in '?', which is why getTicketFieldsUrl appends the auth query with no
	 * '&' in front.
	 */
	private final static String ticketFieldsActiveUrl = baseUrl
			+ "/sdkmobile/ticketFields/active?";
	private final static String requestViewUrl = baseUrl
			+ "/sdkmobile/requests/view?ticket_id=%2$s";

	/**
	 * 该字段信息接口
	 *
	 * @param context
	 * @return
	 */
	public final static String getTicketFieldsUrl(Context context){
		// The returned SdkConfig is used without a null check, so a config must be obtainable from
		// this Context before any URL is built.
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		return String.format(ticketFieldsActiveUrl, sdkConfig.getHelpAddress())+AuthParams.getAuthQuery(context);
	}

	/**
	 * 查看指定工单信息接口
	 *
	 * @param context
	 * @return
	 */
	public final static String getRequestViewUrl(Context context,String ticketId){
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// ticketId fills %2$s, and the '&' separates the auth query from the ticket_id parameter.
		return String.format(requestViewUrl,sdkConfig.getHelpAddress(),ticketId)+"&"+AuthParams.getAuthQuery(context);
	}


	//--------------------------------------各个模块请求地址--------------------------------------//
	/**存储APP帐号的token*/
	public static String getEndUserSaveTokenUrl(Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		return String.format(endUserSaveTokenUrl,sdkConfig.getHelpAddress())+"&"+AuthParams.getAuthQuery(context);
	}

	/**注销请求的接口*/
	public static String getEndUserDelTokenUrl(Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// No auth query is appended here; the only parameter is the fixed version=2.
		return String.format(endUserDelTokenUrl,sdkConfig.getHelpAddress());
	}

	/**
	 * 帖子搜索
	 * @param query
	 * @param context
	 * @return
	 */
	public static String getPostsSearchUrl(String query,Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// query goes into %2$s unencoded, and the auth query follows after '&'.
		return String.format(postsSearchUrl, sdkConfig.getHelpAddress(),
				query)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 你提交的所有工单列表url
	 * @return
	 */
	public static String getRequestListUrl(Context context,int page, int perPage) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// page and perPage are formatted with %s, so page 1 and perPage 10 give
		// '/sdkmobile/requests/list?page=1&per_page=10&' followed by the auth query.
		return String.format(requestsListUrl, sdkConfig.getHelpAddress(), page,
				perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 创建工单url
	 * @return
	 */
	public static String getRequestCreateUrl(Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// This URL is returned without the auth query, unlike the list and view getters.
		return String.format(requestCreateUrl, sdkConfig.getHelpAddress());
	}

	/**
	 * 更新工单信息
	 * @return
	 */
	public static String getRequestUpdateUrl(Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		return String.format(requestUpdateUrl, sdkConfig.getHelpAddress());
	}

	/**
	 * 搜索工单信息
	 * @param query
	 * @return
	 */
	public static String getRequestSearchUrl(String query, Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// No auth query is appended here, unlike getPostsSearchUrl, which formats its query the
		// same way.
		return String.format(requestSearchUrl, sdkConfig.getHelpAddress(),
				query);
	}

	/**
	 * 获取工单的评论信息
	 *
	 * @param ticketId
	 * @param page
	 * @param perPage
	 * @return
	 */
	public static String getRequestCommentsUrl(String ticketId, int page,
			int perPage, Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// Example: ticketId "42", page 2 and perPage 10 yield '?ticket_id=42&page=2&per_page=10&'
		// plus the auth query.
		return String.format(requestCommentsUrl, sdkConfig.getHelpAddress(),
				ticketId, page, perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 获取所有知识库分类url
	 * @return
	 */
	public static String getCategoriesListUrl(Context context, int page,
			int perPage) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		return String.format(categoriesListUrl, sdkConfig.getHelpAddress(),
				page, perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 获取所有知识库版块url
	 * @return
	 */
	public static String getForumsListUrl(Context context, int page,
			int perPage) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		return String.format(forumsListUrl, sdkConfig.getHelpAddress(), page,
				perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 获取知识库版块
	 * 
	 * @return
	 */
	public static String getCategoryForumsUrl(String categoryId, int page,
			int perPage,Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// categoryId goes into %2$s, then page and perPage go into %3$s and %4$s.
		return String.format(categoryForumsUrl, sdkConfig.getHelpAddress(),
				categoryId, page, perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 获取指定版块id下的帖子列表
	 * @param forumId
	 * @param page
	 * @param perPage
	 * @return
	 */
	public static String getForumPostsUrl(String forumId, int page,
			int perPage,Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// Same layout as the category getter, with forumId in %2$s.
		return String.format(forumPostsUrl, sdkConfig.getHelpAddress(),
				forumId, page, perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 获取帖子列表
	 * @param context
	 * @param page
	 * @param perPage
	 * @return
	 */
	public static String getPostsListUrl(Context context, int page,
			int perPage) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		return String.format(postsListUrl, sdkConfig.getHelpAddress(), page,
				perPage)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 获取指定帖子id的帖子详情
	 * @param postId
	 * @return
	 */
	public static String getPostViewUrl(String postId,Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// postId fills %2$s before the auth query is joined with '&'.
		return String.format(postViewUrl, sdkConfig.getHelpAddress(), postId)+"&"+AuthParams.getAuthQuery(context);
	}

	/**
	 * 上传文件信息
	 * @return
	 */
	public static String getAttachmentCreateUrl(Context context) {
		SdkConfig sdkConfig = ChatUserHelper.getSdkConfig(context);
		// The template already holds version=2, and no auth query is added.
		return String.format(attachmentCreateUrl, sdkConfig.getHelpAddress());
	}
}
