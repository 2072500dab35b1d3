/*
 * Shows a paged list of articles published by one user, falling back to the signed-in user when no
 * other user id is passed. onCreate resolves the user and requests the first page. Pull-to-refresh
 * and load-more reset or advance the page field and call loadTopics, which subscribes to the
 * response event and sends the request. onEvent then unsubscribes, fills the adapter, decides
 * whether more pages can be loaded and stops the pull indicators.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;
import com.peldator.http.request.article.QueryUserPublishArticlesRequest;
import com.peldator.main.dyb.ArticleListAdapter2;
import com.peldator.util.DateUtils;
import com.peldator.views.TitleView;
import com.peldator.views.xlistview.XListView;

import de.greenrobot.event.EventBus;

public class MyTopicActivity extends BaseFragmentActivity {
	private TitleView titleView;
	private Context context;
	private ArticleListAdapter2 articleAdapter;
	private Dialog loadingDialog;
	private TextView emptyText;

	private String userId;
	private String userName;
	private boolean isOwnProfile;

	XListView topicListView;
	/**
	 * Page last requested. onEvent reads this field, not the loadTopics argument, to decide
	 * between replacing the list and appending to it.
	 */
	int page = 0;
	private int pageSize = 10;

	private XListView.OnXListViewListener pullListener = new XListView.OnXListViewListener() {
		@Override
		public void onRefresh() {
			// Refresh restarts at page 0, so onEvent clears the adapter before adding results.
			page = 0;
			loadTopics(page);
		}

		@Override
		public void onLoadMore() {
			page++;
			loadTopics(page);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytopic);
		context = this;
		userId = getIntent().getStringExtra("UserId");
		userName = getIntent().getStringExtra("UserName");
		// A missing id and the signed-in user's own id both fall through to the own-profile
		// branch, which replaces the name with a local string.
		if (userId != null && !AccountManager.getCurrentUid().equals(userId)) {
			isOwnProfile = false;
		} else {
			userId = AccountManager.getCurrentUid();
			userName = getString(R.string.cs_my_);
			isOwnProfile = true;
		}
		initViews();
		loadTopics(0);
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(userName + "的帖子");
		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		emptyText = (TextView) findViewById(R.id.no_content_remind_text);
		articleAdapter = new ArticleListAdapter2(this);
		topicListView = (XListView) findViewById(R.id.list);
		topicListView.setPullLoadEnable(true);
		topicListView.setXListViewListener(pullListener);
		topicListView.setAdapter(articleAdapter);
		// Load-more stays off until onEvent sees a response that indicates another full page.
		topicListView.setPullLoadEnable(false);
		loadingDialog = LoadingDialogUtil.createLoadingDialog(context, getString(R.string.cs_loading), true);
	}

	final void loadTopics(int page) {
		// Unregistering first keeps a single subscription when requests overlap, so one response
		// isn't handled twice.
		EventBus.getDefault().unregister(this, QueryUserPublishArticlesResponse.class);
		EventBus.getDefault().register(this, QueryUserPublishArticlesResponse.class);
		HttpClient.sendRequest(this, new QueryUserPublishArticlesRequest(userId, page, pageSize));
	}

	public void onEvent(QueryUserPublishArticlesResponse response) {
		// Each subscription serves one response; the next loadTopics registers again.
		EventBus.getDefault().unregister(this, QueryUserPublishArticlesResponse.class);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (response != null) {
			if (response.code == 200) {
				if (page == 0) {
					articleAdapter.clearArticles();
				}
				articleAdapter.addArticleList(response.data);
				// More pages are assumed only when the server's tp differs from the current page
				// and the page came back full. With pageSize 10, a reply of 10 items enables
				// load-more, and a reply of 7 items disables it.
				if (response.page.tp != page && response.data != null && response.data.size() >= pageSize) {
					topicListView.setPullLoadEnable(true);
				} else {
					topicListView.setPullLoadEnable(false);
				}
				// After adding, an empty adapter swaps the list for the empty-state text.
				if (articleAdapter.getCount() <= 0) {
					emptyText.setText(getString(R.string.cs_no_topic));
					emptyText.setVisibility(View.VISIBLE);
					topicListView.setVisibility(View.GONE);
				}
			}
		}
		// This also runs for failed and null responses, so the pull indicators never stay
		// spinning.
		topicListView.stopRefresh();
		topicListView.stopLoadMore();
		topicListView.setRefreshTime(DateUtils.formatDateTime(System.currentTimeMillis()));
	}

}
