/*
 * Retrofit interface in which each method maps one REST call to an RxJava Observable of the parsed
 * reply. Calls that only report success or failure share BaseResponse; the rest use specific reply
 * types. Path values fill the braces in the relative path, and Query values are appended. Body
 * objects go through Retrofit's converter, and Part values form multipart uploads. The paths have
 * no leading slash, so they resolve under the base URL's own path. No request is sent until
 * something subscribes to the returned Observable.
 */
package com.peldator.http.service;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.GetTempIdResponse;
import com.peldator.http.pojo.account.UpdateHeadIconResponse;
import com.peldator.http.pojo.account.UserCountsInfoResponse;
import com.peldator.http.pojo.bbs.CheckIsActiveResponse;
import com.peldator.http.pojo.bbs.FollowArticleResponse;
import com.peldator.http.pojo.bbs.HasNewPostsResponse;
import com.peldator.http.pojo.bbs.PublishCommentComParams;
import com.peldator.http.pojo.bbs.PublishCommentParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;
import com.peldator.http.pojo.bbs.UpLoadFileRespose;
import com.peldator.http.pojo.bbs.UserFollowsResponse;
import com.peldator.http.pojo.dyb.QueryUserInfoResponse;
import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;
import com.peldator.http.pojo.finance.QueryCustomAssetsListResponse;
import com.peldator.http.pojo.fund.QueryInvestFundResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * ApiClient 的 Retrofit 接口，路径相对于 .../rest/
 */
public interface APIService {

	/** 清除环信登录密码 */
	@POST("account/resetIMPwd")
	Observable<BaseResponse> resetIMPwd();

	/**
	 * Fetches a temporary user ID; checkTempId sends such an ID back as tempUserId to have it
	 * checked.
	 */
	@GET("account/tempId")
	Observable<GetTempIdResponse> getTempId();

	@GET("account/tempId/check")
	Observable<BaseResponse> checkTempId(@Query("tempUserId") String tempUserId);

	/**
	 * Multipart upload of a single part; the caller builds that part, including its form name and
	 * file name.
	 */
	@Multipart
	@POST("account/headp")
	Observable<UpdateHeadIconResponse> uploadHeadIcon(@Part MultipartBody.Part file);

	@GET("userInfo/{userId}")
	Observable<QueryUserInfoResponse> getUserInfo(@Path("userId") String userId);

	@GET("userInfo/counts/{userId}")
	Observable<UserCountsInfoResponse> getUserCounts(@Path("userId") String userId);

	@GET("account/isActive")
	Observable<CheckIsActiveResponse> checkIsActive();

	/**
	 * Each list element becomes one part of the same multipart request, so several files go up in
	 * one call.
	 */
	@Multipart
	@POST("common/fileupload")
	Observable<UpLoadFileRespose> upLoadFiles(@Part List<MultipartBody.Part> files);

	/**
	 * The params object is converted into the request body by Retrofit's converter; the article ID
	 * only fills the path.
	 */
	@POST("forum/articles/{articleId}/comments")
	Observable<PublishCommentResponse> commentToArticle(@Path("articleId") String articleId, @Body PublishCommentParams params);

	/**
	 * A comment on a comment takes both IDs in the path and the text in the body, and it returns
	 * the same reply type as a comment on an article.
	 */
	@POST("forum/articles/{articleId}/comments/{commentId}")
	Observable<PublishCommentResponse> commentToComment(@Path("articleId") String articleId, @Path("commentId") String commentId,
			@Body PublishCommentComParams params);

	@GET("forum/followArticles")
	Observable<FollowArticleResponse> getFollowArticles(@Query("page") int page, @Query("psize") int psize);

	/**
	 * Asks whether followed posts newer than last exist; the caller has to supply last.
	 */
	@GET("forum/followArticles/hasNew")
	Observable<HasNewPostsResponse> hasNewPosts(@Query("last") long last);

	/**
	 * This call and the next two share one reply type and the page and psize paging; only the path
	 * differs.
	 */
	@GET("userInfo/myArticles/{userId}")
	Observable<QueryUserPublishArticlesResponse> getUserArticles(@Path("userId") String userId, @Query("page") int page, @Query("psize") int psize);

	@GET("userInfo/myFavorites/{userId}")
	Observable<QueryUserPublishArticlesResponse> getUserFavorites(@Path("userId") String userId, @Query("page") int page, @Query("psize") int psize);

	@GET("userInfo/myComments/{userId}")
	Observable<QueryUserPublishArticlesResponse> getUserComments(@Path("userId") String userId, @Query("page") int page, @Query("psize") int psize);

	/**
	 * Fans and follows share the same reply type and the same paging as the article lists above.
	 */
	@GET("userInfo/fans/{userId}")
	Observable<UserFollowsResponse> getUserFans(@Path("userId") String userId, @Query("page") int page, @Query("psize") int psize);

	@GET("userInfo/follows/{userId}")
	Observable<UserFollowsResponse> getUserFollows(@Path("userId") String userId, @Query("page") int page, @Query("psize") int psize);

	/**
	 * POST and DELETE on the same path add and remove a follow; the blacklist pair below works the
	 * same way.
	 */
	@POST("userInfo/follows/{userId}")
	Observable<BaseResponse> following(@Path("userId") String userId);

	@DELETE("userInfo/follows/{userId}")
	Observable<BaseResponse> removeFollow(@Path("userId") String userId);

	/**
	 * Reports are only added; no call here removes one.
	 */
	@POST("userInfo/reports/{userId}")
	Observable<BaseResponse> reportUser(@Path("userId") String userId);

	@POST("userInfo/blacklist/{userId}")
	Observable<BaseResponse> addUserToBlackList(@Path("userId") String userId);

	@DELETE("userInfo/blacklist/{userId}")
	Observable<BaseResponse> removeUserFromBlackList(@Path("userId") String userId);

	/**
	 * This call and the next take no arguments, so no user is named in these requests.
	 */
	@GET("fund/myRecords")
	Observable<QueryInvestFundResponse> getFundRecord();

	@GET("gRecord/myRecords")
	Observable<QueryCustomAssetsListResponse> getCustomAssetsRecord();
}
