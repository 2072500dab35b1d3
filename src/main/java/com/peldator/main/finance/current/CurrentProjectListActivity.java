/*
 * Lets the user pick a platform from a long list, either current projects or baobao projects. The
 * mode comes from the "ProjectType" intent extra: "BaoBaoProject" picks baobao, any other value or
 * none picks current projects. onResume first fills the list from a cached response, then requests
 * fresh data with caching on. A SearchView header filters the adapter's list into a separate
 * result list. In current-project mode, a title button and the no-result text also let the user
 * add a custom project by name.
 */
package com.peldator.main.finance.current;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.dialog.InputTextDialog;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.pojo.baobao.BaoBaoProject;
import com.peldator.http.pojo.baobao.CurrentProject;
import com.peldator.http.pojo.baobao.CurrentProjectResponse;
import com.peldator.http.pojo.baobao.QueryBaoBaoProjectResponse;
import com.peldator.http.pojo.baobao.QueryCurrentProjectResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.baobao.BaoBaoProjectListAdapter;
import com.peldator.main.finance.p2p.pick.PlatformListAdapter2;
import com.peldator.main.finance.p2p.pick.SortKeyMatcher;
import com.peldator.util.StringUtil;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.SlideBar;
import com.peldator.views.TitleView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CurrentProjectListActivity extends PlatformBaseActivity implements SearchView.SearchListener {

	SortKeyMatcher projectAdapter;
	SearchView searchView;
	private SearchListView searchResultList;
	PlatformListAdapter2 searchResultAdapter;
	TitleView titleView;
	private TextView noResultView;
	PinnedHeaderSwipeListView projectListView;
	private View listContainer;
	/**
	 * Must be set before initViews, which picks the adapter, hint texts and custom-project entry
	 * points from it; every cast of projectAdapter follows the same choice.
	 */
	boolean isCurrentProject;
	private SlideBar letterSlideBar;
	InputTextDialog customProjectDialog;
	Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The string literal is the receiver, so a missing extra (null) falls to the
		// current-project branch without an exception.
		if ("BaoBaoProject".equals(getIntent().getStringExtra("ProjectType")))
			isCurrentProject = false;
		else
			isCurrentProject = true;
		setContentView(R.layout.activity_current_project_list);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cached data is shown at once, then the network reply can replace it; both run on every
		// resume.
		loadCachedProjects();
		requestProjects();
	}

	private void loadCachedProjects() {
		if (isCurrentProject) {
			// Uses the same URL as requestProjects, so the two must change together or the cache
			// lookup will miss.
			QueryCurrentProjectResponse cachedResponse = (QueryCurrentProjectResponse) VolleyHelper.getCachedResponse("https://api.app-server.example/rest/data/p2pCurrent?cp=0&psize=1000",
					QueryCurrentProjectResponse.class);
			if (cachedResponse != null) {
				((CurrentProjectListAdapter) projectAdapter).notifyData(cachedResponse.data);
			}
		} else {
			QueryBaoBaoProjectResponse cachedResponse = (QueryBaoBaoProjectResponse) VolleyHelper.getCachedResponse("https://api.app-server.example/rest/data/baobaos?cp=0&psize=1000",
					QueryBaoBaoProjectResponse.class);
			if (cachedResponse != null) {
				((BaoBaoProjectListAdapter) projectAdapter).notifyData(cachedResponse.data);
			}
		}
	}

	private void requestProjects() {
		if (isCurrentProject) {
			ApiStringRequest request = new ApiStringRequest("https://api.app-server.example/rest/data/p2pCurrent?cp=0&psize=1000", new CurrentProjectListCallback(this,
					QueryCurrentProjectResponse.class));
			// Caching the reply is what gives loadCachedProjects something to read on the next
			// resume.
			request.setShouldCache(true);
			VolleyHelper.postWithToken(request);
		} else {
			ApiStringRequest request = new ApiStringRequest("https://api.app-server.example/rest/data/baobaos?cp=0&psize=1000", new BaoBaoProjectListCallback(this,
					QueryBaoBaoProjectResponse.class));
			request.setShouldCache(true);
			VolleyHelper.postWithToken(request);
		}
	}

	private void initViews() {
		initTitleBar();
		noResultView = (TextView) findViewById(R.id.no_result_tv);
		if (isCurrentProject) {
			SpannableString string = new SpannableString("没有找到平台,自定义添加");
			// The spans split the 12-character text at 7: the first seven characters up to and
			// including the comma are grey, the last five are blue; changing the text means
			// changing these offsets, or setSpan throws.
			string.setSpan(new ForegroundColorSpan(0xff4a4a4a), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(new ForegroundColorSpan(0xff4fa1eb), 7, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			noResultView.setText(string);
			noResultView.setOnClickListener(new QueryClickListener(this));
		} else
			noResultView.setText("没有找到平台");
		listContainer = findViewById(R.id.project_list_container);
		projectListView = (PinnedHeaderSwipeListView) findViewById(R.id.p2p_current_project_list);
		projectListView.setSwipeMode(0);
		projectListView.setOnItemClickListener(new PinnedItemClickListener(this));
		searchResultList = (SearchListView) findViewById(R.id.company_search_list);
		searchView = new SearchView(this);
		SearchControl control = searchView.getSearchControl();
		control.setSearchBarType(1);
		control.setTitleView(titleView);
		control.setMovingContainer(listContainer);
		control.setSearchList(searchResultList);
		control.setSwitchWithAnimate(true);
		searchView.setScrollLockImp(projectListView);
		searchView.setSearchLinstener(this);
		if (isCurrentProject)
			searchView.setSearchHint(getResources().getString(R.string.list_search_p2p_project_header_hint));
		else
			searchView.setSearchHint(getResources().getString(R.string.list_search_baobao_project_header_hint));

		// The search bar scrolls as the first row of the project list.
		projectListView.addHeaderView(searchView);

		TextView tvLetterIndicator = (TextView) findViewById(R.id.popTextView);
		letterSlideBar = (SlideBar) findViewById(R.id.project_slideBar);
		letterSlideBar.setTextView(tvLetterIndicator);
		letterSlideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
		letterSlideBar.setVisibility(View.VISIBLE);
		// The adapter is stored as SortKeyMatcher but later cast to the concrete class matching
		// isCurrentProject.
		if (isCurrentProject)
			projectAdapter = new CurrentProjectListAdapter(this);
		else
			projectAdapter = new BaoBaoProjectListAdapter(this);
		projectListView.setAdapter(projectAdapter);
	}

	private void initTitleBar() {
		// 标题
		titleView = (TitleView) findViewById(R.id.current_finance_project_list_title);
		titleView.setStyle(1);
		titleView.setTitle("选择平台");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new FinishClickListener(this));
		if (isCurrentProject) {
			titleView.setRightButtonText("自定义");
			titleView.setRightButtonOnClickListener(new ResetClickListener(this));
		}
	}

	/**
	 * Dismisses any dialog still showing before replacing the field, so only one custom-project
	 * dialog is visible; a null defaultText leaves the input empty.
	 */
	final void showCustomProjectDialog(String defaultText) {
		if (customProjectDialog != null && customProjectDialog.isShowing()) {
			customProjectDialog.dismiss();
		}
		customProjectDialog = new InputTextDialog(CurrentProjectListActivity.this);
		customProjectDialog.setTitle(getResources().getString(R.string.platform_list_choose_custom_project));
		customProjectDialog.setInputHint(getString(R.string.custom_project_hint));
		if (defaultText != null) {
			customProjectDialog.setDefaultText(defaultText);
		}
		customProjectDialog.setOkListener(new ConfirmClickListener(this));
		customProjectDialog.show();
	}

	/**
	 * Sends the typed name only when StringUtil.isEmpty2 accepts it; the reply goes to
	 * ProjectInfoCallback.
	 */
	public void setCustom(String text) {
		if (!StringUtil.isEmpty2(text)) {
			loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, false);
			// request method 1
			ApiStringRequest request = new ApiStringRequest(1, "https://api.app-server.example/rest/data/addBaobao",
					new ProjectInfoCallback(this, CurrentProjectResponse.class));
			// JSONObject.quote escapes the name and wraps it in quotes, so the body stays valid
			// JSON: a"b is sent as {"productName":"a\"b"}.
			request.setRequestBody("{\"productName\":" + JSONObject.quote(text) + "}");
			VolleyHelper.postWithToken(request);
		}
	}

	@Override
	public void onSearchTextChanged(String filter) {
		// A new result adapter is built on every change, so results from the previous filter are
		// dropped; an empty filter leaves it with no results set.
		searchResultList.setVisibility(View.VISIBLE);
		searchResultAdapter = new PlatformListAdapter2(this, noResultView);
		searchResultList.setAdapter(searchResultAdapter);
		if (!filter.equals("")) {
			if (isCurrentProject)
				searchResultAdapter.setSearchResult(filterCurrentProjects(filter, ((CurrentProjectListAdapter) projectAdapter).getProjectList()));
			else
				searchResultAdapter.setSearchResult(filterBaoBaoProjects(filter, ((BaoBaoProjectListAdapter) projectAdapter).getProjectList()));
		}
		searchResultList.setOnItemClickListener(new ProjectItemClickListener(this));
	}

	@Override
	public boolean canSearch() {
		// Always allows search, after disabling the search view.
		searchView.setEnabled(false);
		return true;
	}

	@Override
	public void onSearchExit() {

	}

	@Override
	public void onSearchEnter() {
		noResultView.setVisibility(View.GONE);
	}

	final void clearSearch(String filter) {
	}

	/**
	 * Keeps the projects whose name, sortKey with spaces removed, or either sortToken part
	 * contains the search text, all compared in lower case; items with a null sortKey are skipped.
	 * Example: sortKey "ZHAO CAI" becomes "zhaocai", so "CAI" matches.
	 */
	public List filterBaoBaoProjects(String searchStr, List<BaoBaoProject> allCurrentProjects) {
		List<BaoBaoProject> matcherArray = new ArrayList<BaoBaoProject>();
		for (BaoBaoProject projectInfo : allCurrentProjects) {
			if (projectInfo.getSortKey() != null) {
				if ((projectInfo.getName().toLowerCase(Locale.CHINESE).contains(searchStr.toLowerCase(Locale.CHINESE))
						|| projectInfo.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(searchStr.toLowerCase(Locale.CHINESE))
						|| projectInfo.sortToken.first.toLowerCase(Locale.CHINESE).contains(searchStr.toLowerCase(Locale.CHINESE)) || projectInfo.sortToken.second
						.toLowerCase(Locale.CHINESE).contains(searchStr.toLowerCase(Locale.CHINESE)))) {
					// The contains check, which uses equals, keeps equal items from appearing
					// twice if the input list holds duplicates.
					if (!matcherArray.contains(projectInfo))
						matcherArray.add(projectInfo);
				}
			}
		}

		return matcherArray;
	}

	/**
	 * Same matching rules as filterBaoBaoProjects, applied to the current-project list; the search
	 * text itself keeps its spaces.
	 */
	public List<CurrentProject> filterCurrentProjects(String searchStr, List<CurrentProject> allCurrentProjects) {
		List<CurrentProject> matcherArray = new ArrayList<CurrentProject>();
		for (CurrentProject projectInfo : allCurrentProjects) {
			if (projectInfo.getSortKey() != null) {
				if ((projectInfo.getName().toLowerCase(Locale.CHINESE).contains(searchStr.toLowerCase(Locale.CHINESE))
						|| projectInfo.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(searchStr.toLowerCase(Locale.CHINESE))
						|| projectInfo.sortToken.first.toLowerCase(Locale.CHINESE).contains(searchStr.toLowerCase(Locale.CHINESE)) || projectInfo.sortToken.second
						.toLowerCase(Locale.CHINESE).contains(searchStr.toLowerCase(Locale.CHINESE)))) {
					if (!matcherArray.contains(projectInfo))
						matcherArray.add(projectInfo);
				}
			}
		}

		return matcherArray;
	}
}
