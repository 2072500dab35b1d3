/*
 * Shows a paged list of comments for the article whose id arrives in the launching intent, closing
 * at once when that id is empty. A pull to refresh goes through onRefresh, which resets the page
 * to zero, and reaching the end goes through onLoadMore, which advances it; both build the request
 * in loadComments. setComment applies one page of results: page zero replaces the list and later
 * pages append to it. It then keeps or drops the load-more listener, so the next page can be
 * requested only after a full page arrives.
 */
package com.peldator.main.dyb;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.StringUtil;
import com.peldator.views.RefreshLayout;
import com.peldator.views.TitleView;

import java.util.HashMap;
import java.util.Map;

public class BBSCommentListActivity extends BaseFragmentActivity implements
SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	RefreshLayout refreshLayout;
	private ListView listView;
	private CommentAdapter adapter;
	private String articleId;
	/**
	 * Zero-based index of the page most recently requested; setComment reads it to decide whether
	 * to clear the list and to compare against the response's page.tp.
	 */
	int currentPage = 0;
	private int pageSize = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		initViews();
		articleId = getIntent().getStringExtra("articleId");
		if (StringUtil.isEmpty2(articleId)) {
			finish();
		} else {
			// Calling onRefresh directly does not show the spinner, so it is switched on here
			// first; setComment switches it off again.
			refreshLayout.setRefreshing(true);
			onRefresh();
		}
	}
	private void initViews() {
		TitleView commentListTitle = (TitleView) findViewById(R.id.comment_list_title);
		commentListTitle.setStyle(1);
		commentListTitle.setLeftBtnBackStyle(this.getResources().getDrawable(R.drawable.icon_back));
		commentListTitle.setLeftButtonOnClickListener(new CommentListCloseListener(this));
		commentListTitle.setRightButtonVisibility(View.GONE);
		commentListTitle.setTitle("热门回复");
		refreshLayout = (RefreshLayout) findViewById(R.id.comment_list_refresh);
		listView = (ListView) findViewById(R.id.comment_listview);
		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
		refreshLayout.setChildView(listView);
		refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
		refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setOnRefreshListener(this);
	}
	@Override
	public void onLoadMore() {
		// Pre-increment, so after page 0 the request asks for page 1 and currentPage already holds
		// 1 when setComment runs.
		loadComments(++currentPage);
	}
	@Override
	public void onRefresh() {
		currentPage = 0;
		loadComments(currentPage);
	}
	private void loadComments(int page) {
		Map<String, String> params = new HashMap<String, String>();
		// For page 2 the query carries cp=2 and psize=20.
		params.put("cp", String.valueOf(page));
		params.put("psize", String.valueOf(pageSize));
		String url = "https://api.forumapp.example/rest/forum/articles/" + articleId + "/hotComments?"
				+ ApiConfig.buildQueryString(params);
		VolleyHelper.post(new ApiStringRequest(url, new BBSCommentCallback(this, OperateCommentResponse.class)));
	}
	public void setComment(OperateCommentResponse commentList) {
		if (commentList.comments != null) {
			if (currentPage == 0) {
				adapter.clear();
			}
			adapter.addCommentList(commentList.comments);
			// More pages are offered only when a full page came back and the server's page.tp
			// differs from the current page. With 20 comments, tp 5 and page 0 the listener stays;
			// with 12 comments it is removed and load-more stops.
			if (commentList.page.tp != currentPage && !commentList.comments.isEmpty() && commentList.comments.size() >= pageSize) {
				refreshLayout.setOnLoadListener(this);
			} else {
				refreshLayout.setOnLoadListener(null);
			}
		}
		// Both indicators are cleared even when comments is null, so a reply without a list still
		// ends the spinner.
		refreshLayout.setRefreshing(false);
		refreshLayout.setLoading(false);
	}
}
