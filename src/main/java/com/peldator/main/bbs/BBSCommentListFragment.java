/*
 * Shows a paged list of the articles one user has commented on, asking for twenty per request,
 * inside a pull-to-refresh layout. The user id is placed in the arguments Bundle by the
 * one-argument constructor and read back in onCreate. View creation, onResume and
 * setUserVisibleHint each call refreshIfStale, which restarts from page 0 once the last data is
 * more than three minutes old. onLoadMore asks for the next page. A CommentListSubscriber receives
 * each request's result, and handleResponse replaces or extends the adapter contents and turns
 * load-more on or off.
 */
package com.peldator.main.bbs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.http.ApiClient;
import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;
import com.peldator.main.MainTabActivity;
import com.peldator.main.base.BaseListFragment;
import com.peldator.main.my.UserCommentedArticlesAdpter;
import com.peldator.views.RefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户评论过的文章列表
 */
@SuppressLint("ValidFragment")
public class BBSCommentListFragment extends BaseListFragment implements RefreshLayout.OnLoadListener{

	private static final String USER_ID_KEY = "userId";
	private UserCommentedArticlesAdpter adapter;
	private ObservableListView listView;
	RefreshLayout refreshLayout;
	/**
	 * Zero-based page index sent with each request. Refreshes reset it to 0 and onLoadMore
	 * advances it.
	 */
	int page = 0;
	private String userId;

	public BBSCommentListFragment() {
	}

	private boolean viewCreated;
	/**
	 * Timestamp copied from the last response. Its starting value of 0 makes the first staleness
	 * check always pass.
	 */
	private long lastModified = 0;

	
	/**
	 * The id goes into the arguments Bundle so that onCreate can read it back. With the empty
	 * constructor no arguments are set and userId stays null.
	 */
	public BBSCommentListFragment(String userId) {
		  Bundle args = new Bundle();
	        args.putString(USER_ID_KEY, userId);
	        setArguments(args);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
            userId = getArguments().getString(USER_ID_KEY);
        }

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree is built only once. Later calls return the same refreshLayout without
		// reloading.
		if (refreshLayout == null) {

			refreshLayout = (RefreshLayout) inflater.inflate(
					R.layout.dyb_frament_list, container, false);
			listView = (ObservableListView) refreshLayout
					.findViewById(android.R.id.list);
			// Passes touch handling to the hosting activity's container view, which is looked up
			// by id, so that activity must contain it.
			listView.setTouchInterceptionViewGroup((ViewGroup) getActivity()
					.findViewById(R.id.frament_container));
			if (adapter == null) {
				adapter = new UserCommentedArticlesAdpter(getActivity());
			}
			listView.setAdapter(adapter);
			refreshLayout.setChildView(listView);
			refreshLayout.setOnRefreshListener(new CommentListRefreshListener(
					this));
			refreshLayout.setDistanceToTriggerSync(80);
			refreshLayout.setOnLoadListener(this);
			refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
			refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
			viewCreated = true;
			setupViews();
			// A page loads here if it is visible or if its adapter has no rows, so an off-screen
			// page that is still empty also fetches its first page.
			if (getUserVisibleHint() || adapter.getCount() == 0) {
				refreshIfStale();
			}
		}
		return refreshLayout;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	
		 if(getActivity() instanceof MainTabActivity &&((MainTabActivity) getActivity()).tabHost.getCurrentTab()== 2){
	        }
	        // On returning to the foreground, only the page the user can see checks for stale
	        // data.
	        if (getUserVisibleHint()) {
	            refreshIfStale();
	        }
	}

	 @Override
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);
	        if (isVisibleToUser && viewCreated) {
	            refreshIfStale();
	        }
	    }
	   private void refreshIfStale() {
	        // if stale, refresh content
	        if (!loading && lastModified + 3 * 60 * 1000L < System.currentTimeMillis()) {
	            refreshLayout.setRefreshing(true);
	            page = 0;
	            loadComments(page);
	        }
	    }
	
	 /**
	  * While this flag is true, refreshIfStale, loadComments and onLoadMore send nothing, so
	  * requests never overlap from these paths.
	  */
	 boolean loading;

		void loadComments(int page) {
			
		        if (!loading) {
		            loading = true;
		            // The request runs on the io scheduler, and the subscriber is called back on
		            // the main thread, where it may touch the adapter.
		            ApiClient.configureClient().getService().getUserComments(userId, page, 20)
		                    .subscribeOn(Schedulers.io())
		                    .observeOn(AndroidSchedulers.mainThread())
		                    .subscribe(new CommentListSubscriber(BBSCommentListFragment.this));
		        }
		}
		
		
		  void handleResponse(QueryUserPublishArticlesResponse response) {
		        // Page 0 means a refresh, so the old rows are cleared before the new ones are
		        // added.
		        if (page == 0) {
		        	adapter.clearArticles();
		        }
		        if (response.data != null) {
		        	adapter.addcommentList(response.data);
		        }
		        // Load-more stays attached only when tp differs from the current page and the page
		        // returned rows. For example, tp 3 with page 3, or a null or empty data list,
		        // removes the listener so scrolling stops asking for more.
		        if (response.page.tp != page && response.data != null && !response.data.isEmpty()) {
		        	refreshLayout.setOnLoadListener(this);
		        } else {
		        	refreshLayout.setOnLoadListener(null);
		        }
		        lastModified = response.lastModified;
		    }

	@Override
	public void onDetach() {
		super.onDetach();
	}
	
	@Override
	public String getLabel() {
		return "BBSListFragment:";
	}
	
	public void setupViews(){
    }
  
  
	@Override
	public void onLoadMore() {
		if (loading) {
			return;
		}
		// page is advanced before the call so that the next index is the one sent.
		page++;
		loadComments(page);
	}

	

}
