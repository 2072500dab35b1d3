/*
 * Lazy singleton that turns each feedback, forum, post, category, ticket and chat call into a
 * Volley request on the caller's queue and reports back through a ResponseCallback. Writes go
 * through sendRequest as POST form requests, to which FeedBackRequest adds the auth fields. Reads
 * go through sendJsonRequest as GET requests whose JSON reply is passed on as text. Each public
 * method only picks the URL, so the path a call takes decides whether auth fields travel in the
 * body.
 */
package com.cyvelix.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.zaldarix.internet.ChatUrls;

import java.net.URLEncoder;
import java.util.Map;

public class FeedBackService {
    private FeedBackService() {
    }

    /**
     * The holder class is initialized on the first call, so the one instance is created lazily and
     * once, under the JVM's class-initialization locking.
     */
    public static final FeedBackService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The caller's params map is passed along and receives the auth entries when the request
     * builds its body.
     */
    public void createRequest(final Context context, final Map<String, String> params, RequestQueue queue, final ResponseCallback callback) {
        sendRequest(context, ApiUrls.getRequestCreateUrl(context), params, queue, callback);
    }

    public void updateRequest(final Context context, final Map<String, String> params, RequestQueue queue, final ResponseCallback callback) {
        sendRequest(context, ApiUrls.getRequestUpdateUrl(context), params, queue, callback);
    }

    public void requestComments(final Context context, String request_id, int page, int perPage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getRequestCommentsUrl(request_id, page, perPage, context);
        sendJsonRequest(url, queue, callback);
    }

    public void categoriesList(final Context context, int page, int perPage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getCategoriesListUrl(context, page, perPage);
        sendJsonRequest(url, queue, callback);
    }

    public void postsSearch(final Context context, String keyword, RequestQueue queue, final ResponseCallback callback) {
        // The keyword is URL-encoded before it goes into the URL, so "a b" becomes "a+b". The id
        // arguments of the other methods are handed over unencoded here.
        String url = ApiUrls.getPostsSearchUrl(URLEncoder.encode(keyword), context);
        sendJsonRequest(url, queue, callback);
    }

    public void forumsList(final Context context, int page, int perpage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getForumsListUrl(context, page, perpage);
        sendJsonRequest(url, queue, callback);
    }

    public void categoryForums(final Context context, String category_id, int page, int perpage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getCategoryForumsUrl(category_id, page, perpage, context);
        sendJsonRequest(url, queue, callback);
    }

    public void postsList(final Context context, int page, int perpage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getPostsListUrl(context, page, perpage);
        sendJsonRequest(url, queue, callback);
    }

    public void forumPosts(final Context context, String forum_id, int page, int perpage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getForumPostsUrl(forum_id, page, perpage, context);
        sendJsonRequest(url, queue, callback);
    }

    public void postView(final Context context, String post_id, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getPostViewUrl(post_id, context);
        sendJsonRequest(url, queue, callback);
    }

    public void requestList(final Context context, int page, int perpage, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getRequestListUrl(context, page, perpage);
        sendJsonRequest(url, queue, callback);
    }

    public void requestView(final Context context, String id, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getRequestViewUrl(context, id);
        sendJsonRequest(url, queue, callback);
    }

    /**
     * Takes its URL from ChatUrls rather than ApiUrls, but still uses the POST form path with auth
     * fields.
     */
    public void createChatRequest(final Context context, final Map<String, String> params, RequestQueue queue, final ResponseCallback callback) {
        String url = ChatUrls.getChatRequestUrl(context);
        sendRequest(context, url, params, queue, callback);
    }

    public void ticketFields(final Context context, RequestQueue queue, final ResponseCallback callback) {
        String url = ApiUrls.getTicketFieldsUrl(context);
        sendJsonRequest(url, queue, callback);
    }

    /**
     * Replies arrive as raw strings, and errors arrive as the VolleyError message, through two
     * listeners bound to the callback.
     */
    private void sendRequest(Context context, String url, Map<String, String> params, RequestQueue queue, final ResponseCallback callback) {
        queue.add(new FeedBackRequest(this, Request.Method.POST, url, new StringResponseListener(this, callback), new StringErrorListener(this, callback), params, context));
    }

    private void sendJsonRequest(String url, RequestQueue queue, final ResponseCallback callback) {
        // The empty string is passed as the request body. Volley parses the reply into a
        // JSONObject, which JsonResponseListener turns back into text.
        queue.add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, "", new JsonResponseListener(this, callback), new JsonErrorListener(this, callback)));
    }

    private static class SingletonHolder {
        private static final FeedBackService INSTANCE = new FeedBackService();
    }
}
