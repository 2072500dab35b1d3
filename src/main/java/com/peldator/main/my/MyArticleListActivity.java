/*
 * Shows a paged list with pull-to-refresh and load-more of the articles a user published or
 * favorited, or of the articles they commented on. The "Type" extra fixes the mode in onCreate.
 * "Comment" uses UserCommentedArticlesAdpter and the commented endpoint. Any other value uses
 * ArticleListAdapter2 with the favorites or own-articles endpoint. onRefresh and onLoadMore set
 * the shared page counter and call loadPage. The callbacks then pass responses to setArticlesData
 * or setCommentedData, which read the same counter to decide whether to clear the list and whether
 * more pages remain.
 */
package com.peldator.main.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.http.pojo.dyb.QueryUserCommentedArticlesResponse;
import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.dyb.ArticleListAdapter2;
import com.peldator.views.RefreshLayout;
import com.peldator.views.TitleView;

public class MyArticleListActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
	private TitleView titleView;
	private TextView emptyText;
	private ListView listView;
	private Context context;
	private ArticleListAdapter2 articleAdapter;
	private UserCommentedArticlesAdpter commentAdapter;
	private String userId;
	private String userName;
	private boolean isSelf;
	private String listType;
	RefreshLayout refreshLayout;
	private int page = 0;
	private int pageSize = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytopic);
		this.context = this;

		userId = this.getIntent().getStringExtra("UserId");
		userName = this.getIntent().getStringExtra("UserName");
		// A missing UserId, or one equal to the signed-in user, switches to self mode, and the
		// display name becomes a fixed string resource.
		if (userId == null || AccountManager.getCurrentUid().equals(userId)) {
			userId = AccountManager.getCurrentUid();
			userName = this.getString(R.string.cs_my_);
			isSelf = true;
		} else {
			isSelf = false;
		}
		listType = this.getIntent().getStringExtra("Type");
		initViews();
		refreshData();
	}

	/**
	 * Page is not reset here. That is only correct at startup, where page still holds its initial
	 * 0.
	 */
	private void refreshData() {

		refreshLayout.setRefreshing(true);
		loadPage(0);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		if ("Comment".equals(listType)) {
			titleView.setTitle(userName + "的评论");
		} else {
			if ("Favorites".equals(listType)) {
				titleView.setTitle(userName + "收藏的帖子");
			} else {
				titleView.setTitle(userName + "的帖子");
			}

		}

		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new ArticleListCloseListener(this));
		emptyText = (TextView) findViewById(R.id.no_content_remind_text);
		listView = (ListView) findViewById(R.id.list);
		refreshLayout = (RefreshLayout) findViewById(R.id.mytopic_refreshlayout);
		refreshLayout.setChildView(listView);
		refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
		refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
		refreshLayout.setOnLoadListener(this);
		refreshLayout.setOnRefreshListener(this);
		// Only one adapter is created and the other stays null. The set method for the other type
		// then returns without changing anything.
		if ("Comment".equals(listType)) {
			commentAdapter = new UserCommentedArticlesAdpter(context);
			listView.setAdapter(commentAdapter);
		} else {
			articleAdapter = new ArticleListAdapter2(this);
			listView.setAdapter(articleAdapter);
		}

	}

	private void loadPage(int pageNo) {
		if ("Comment".equals(listType)) {
			this.loadCommentedArticles(pageNo);
		} else {
			this.loadPublishedArticles(pageNo);
		}
	}

	private void loadPublishedArticles(int pageNo) {
		String url;
		if ("Favorites".equals(listType)) {
			// Favorites and own articles differ only in the path and share the "page" parameter.
			// The commented endpoint uses "cp" instead.
			url = "https://api.lendingapp.example/rest/userInfo/myFavorites/" + userId + "?page=" + pageNo + "&psize=" + pageSize;
		} else {
			url = "https://api.lendingapp.example/rest/userInfo/myArticles/" + userId + "?page=" + pageNo + "&psize=" + pageSize;
		}
		ApiStringRequest request = new ApiStringRequest(url, new PublishedArticlesCallback(this, QueryUserPublishArticlesResponse.class));

		VolleyHelper.post(request);
	}

	public void setArticlesData(QueryUserPublishArticlesResponse resp) {
		// Responses with a code other than 200, or null responses, are dropped without touching
		// the list.
		if (articleAdapter != null && resp != null && resp.code == 200) {
			// Page 0 means a fresh load, so old items are cleared before the new ones are added.
			if (page == 0) {
				articleAdapter.clearArticlesSilently();
			}
			articleAdapter.addArticleList(resp.data);
			// Load-more is disabled when the server's total tp equals the current page, or when no
			// data came back. For example, with tp 3 and page 3 the listener is removed. It comes
			// back only when a later response shows more pages.
			if ((resp.page.tp == page) || resp.data == null || resp.data.isEmpty()) {
				refreshLayout.setOnLoadListener(null);
			} else {
				refreshLayout.setOnLoadListener(this);
			}
			// The empty state is shown only when the adapter ends up empty, and nothing in this
			// class hides it again.
			if (articleAdapter.getCount() <= 0) {

				emptyText.setText(getString(R.string.cs_no_replay));
				emptyText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

	private void loadCommentedArticles(int pageNo) {
		String url = "https://api.lendingapp.example/rest/userInfo/myCommentedArticles/" + userId + "?cp=" + pageNo + "&psize=" + pageSize;
		ApiStringRequest request = new ApiStringRequest(url, new CommentedArticlesCallback(this, QueryUserCommentedArticlesResponse.class));

		VolleyHelper.post(request);
	}

	void setCommentedData(QueryUserCommentedArticlesResponse resp) {
		// Same flow as setArticlesData, applied to the commented-articles adapter.
		if (commentAdapter != null && resp != null && resp.code == 200) {
			if (page == 0) {
				commentAdapter.clearArticles();
			}
			commentAdapter.addcommentList(resp.data);
			if ((resp.page.tp == page) || resp.data == null || resp.data.isEmpty()) {
				refreshLayout.setOnLoadListener(null);
			} else {
				refreshLayout.setOnLoadListener(this);
			}
			if (commentAdapter.getCount() <= 0) {
				emptyText.setText(getString(R.string.cs_no_replay));
				emptyText.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Page is advanced before the request is sent, so the response callbacks compare against
		// the new value.
		page++;
		loadPage(page);
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the next response clear the list before adding items.
		page = 0;
		loadPage(page);
	}

}
