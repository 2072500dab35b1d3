/*
 * Shows a paged list of one user's articles, with the source chosen by a type string: published,
 * favorited or commented. Type and tag travel in the arguments Bundle and are read back in
 * onCreate. Tag is passed as the first argument of every service call. View creation, onResume and
 * visibility changes go through refreshIfStale, which reloads page 0 after three minutes, and
 * onLoadMore fetches the next page. ListLoadCallback receives each result, and handleResponse
 * resets or extends the adapter and decides whether load-more stays enabled.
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
import com.peldator.util.StringUtil;
import com.peldator.views.BDDRefreshLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class BBSListFragment extends BaseListFragment  implements BDDRefreshLayout.OnLoadListener{

	 /**
	  * Type values that callers pass to the two-argument constructor. createRequest maps each one
	  * to a service call.
	  */
	 public static final String PUBLISH_ARTICLE_TYPE = "publish_article";
	    public static final String FAVORITES_ARTICLE_TYPE = "favorites_article";
	    public static final String COMMENT_ARTICLE_TYPE = "comment_article";
	    private static final String TAG = "BBSListFragment";
	    private static final String TYPE_KEY = "frag_type";
	    private static final String TAG_KEY = "frag_tag";
	    private String type;
	    private String tag;
	    private BbsArticleAdapter adapter;
		private ObservableListView listView;
		BDDRefreshLayout refreshLayout;
		private boolean viewCreated;
		 boolean loading;
		    /**
		     * Zero-based page index read by createRequest. Refreshes reset it to 0 and onLoadMore
		     * increments it.
		     */
		    int page = 0;
		    private int pageSize = 10;
		    /**
		     * Timestamp from the last response. Its starting value of 0 makes the first check
		     * stale.
		     */
		    private long lastModified = 0;
		    private String sortMode = "update";
	   
	    public BBSListFragment(){}
	    
	    /**
	     * Both values go into the arguments Bundle so that onCreate restores them. The no-argument
	     * constructor leaves type and tag null.
	     */
	    public BBSListFragment(String type,String tag){
	        Bundle args = new Bundle();
	        args.putString(TYPE_KEY, type);
	        args.putString(TAG_KEY, tag);
	        setArguments(args);
	    }
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        if (getArguments() != null) {
	            type = getArguments().getString(TYPE_KEY);
	            tag = getArguments().getString(TAG_KEY);
	        }
	        if(!StringUtil.isEmpty2(type)){
	            
	        }
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	    	 // The view tree is built once. Later calls return the same layout without starting
	    	 // another load.
	    	 if (refreshLayout == null) {

	             refreshLayout = (BDDRefreshLayout)inflater
	                     .inflate(R.layout.bbs_fragment_list, container, false);
	             listView = (ObservableListView)refreshLayout
	                     .findViewById(android.R.id.list);
	             // Lets the list pass touch handling to the activity's container view, found by
	             // id, so the hosting activity must have that view.
	             listView.setTouchInterceptionViewGroup((ViewGroup)getActivity().findViewById(R.id.frament_container));
	            
	             if (adapter == null) {
	                 adapter = new BbsArticleAdapter(getActivity());
	             }
	             listView.setAdapter(adapter);
	             refreshLayout.setChildView(listView);
	             refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
	             refreshLayout.setDistanceToTriggerSync(80);
	             refreshLayout.setOnLoadListener(this);
	             refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
	             refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
	             viewCreated = true;
	             setupViews();

	             // Loads if the page is visible or has no rows yet, so an empty off-screen page
	             // still fetches its first page.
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
	        if(getActivity() instanceof MainTabActivity && ((MainTabActivity) getActivity()).tabHost.getCurrentTab() == 2){
	        }
	         // After returning to the foreground, only the visible page checks for stale data.
	         if (getUserVisibleHint()) {
	             refreshIfStale();
	         }
	    }

	    @Override
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);
	         if (isVisibleToUser && viewCreated ) {
	        	 refreshIfStale();
	         }
	    }



	    private void refreshIfStale() {
	        // if stale, refresh content
	      if (!loading && lastModified + 3 * 60 * 1000L < System.currentTimeMillis()) {
	            refreshLayout.setRefreshing(true);
	            page = 0;
	            loadPage(page);
	        }
	    }

	    void loadPage(int page) {

	        if (!loading) {
	            // The flag is set before subscribing. While it is true, refreshIfStale and
	            // onLoadMore issue nothing.
	            loading = true;
	            // createRequest reads the page field, so the value sent is whatever that field
	            // holds at this moment.
	            createRequest()
	                    .subscribeOn(Schedulers.io())
	                    .observeOn(AndroidSchedulers.mainThread())
	                    .subscribe(new ListLoadCallback(this));
	        }
	    }

	    private rx.Observable<QueryUserPublishArticlesResponse> createRequest(){
	        // The first matching constant wins. Any other type, including null, falls back to
	        // getUserArticles, the same call used for PUBLISH_ARTICLE_TYPE.
	        if(FAVORITES_ARTICLE_TYPE.equals(type)){
	            return ApiClient.configureClient().getService().getUserFavorites(tag,page, 20);
	        }else if(PUBLISH_ARTICLE_TYPE.equals(type)){
	            return ApiClient.configureClient().getService().getUserArticles(tag,page,20);
	        }else if(COMMENT_ARTICLE_TYPE.equals(type)){
	            return ApiClient.configureClient().getService().getUserComments(tag,page,20);
	        }
	        return ApiClient.configureClient().getService().getUserArticles(tag,page,20);
	    }

	    void handleResponse(QueryUserPublishArticlesResponse response) {
	        if (page == 0) {
	            // Page 0 means a refresh, so the adapter is reset before the new rows are
	            // appended.
	            adapter.resetArticles();
	        }
	        if (response.data != null) {
	            adapter.addArticleList(response.data);
	        }
	        // Load-more stays enabled only when tp differs from the current page and rows came
	        // back. For example, tp 2 with page 2, or a null or empty data list, removes the
	        // listener.
	        if (response.page.tp != page && response.data != null && !response.data.isEmpty()) {
	        	refreshLayout.setOnLoadListener(this);
	        } else {
	        	refreshLayout.setOnLoadListener(null);
	        }
	        // Recording this time restarts the three-minute staleness window.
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
	    	 // The page is advanced first, so the next createRequest call sends the following
	    	 // index.
	    	 page++;
	         loadPage(page);
		}
}
