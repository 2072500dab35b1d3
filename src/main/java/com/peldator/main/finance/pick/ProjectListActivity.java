/*
 * Lists the projects of the platform passed in under the "Platform" extra and lets the user search
 * them by name. onCreate either loads the projects or, when the platform reports none, opens
 * ProjectAddActivity at once. Loading registers this activity on EventBus for
 * QueryPlatFormsAllProjectsResponse and sends a request through HttpClient. onEvent stores the
 * response in projectsResponse and posts message 0 to the handler, and doShowSearchReult reads
 * projectsResponse to find matches.
 */
package com.peldator.main.finance.pick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.platform.Project;
import com.peldator.http.pojo.platform.QueryPlatFormsAllProjectsResponse;
import com.peldator.http.requests.platform.PlatformProjectsRequest;
import com.peldator.main.finance.detail.ProjectAddActivity;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends PlatformBaseActivity
        implements SearchView.SearchListener {


    private static final String TAG = "ProjectListActivity";


    private SearchView searchView;
    private View listContainer;
    PinnedHeaderSwipeListView projectList;
    private TitleView titleView;
    private SearchListView searchList;
    private SearchControl searchControl;
    ProjectSearchAdapter projectSearchAdapter;
    InVestPlatfrom selectedPlatform;
    QueryPlatFormsAllProjectsResponse projectsResponse;
    View loadingView;

    private Context context;
    private TextView noResultText;
    /**
     * ProjectsHandlerCallback is a Handler built with this activity; onEvent posts message 0 to it
     * after storing the response.
     */
    private Handler handler = new ProjectsHandlerCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        context = this;

        // Views are set up before the extra is read, so they exist whichever branch below is
        // taken.
        initViews();
        selectedPlatform = (InVestPlatfrom) getIntent().getSerializableExtra("Platform");

        // hasProject of zero or below skips loading and goes straight to adding a project for this
        // platform.
        if (selectedPlatform.hasProject > 0) {
            loadProjects();
        } else {
            Intent intent = new Intent(context, ProjectAddActivity.class);
            intent.putExtra("Platform", selectedPlatform);
            startActivity(intent);
        }
    }

    private void initViews() {
        noResultText = (TextView) findViewById(R.id.no_result_tv);
        searchView = new SearchView(this);
        listContainer = findViewById(R.id.project_list_container);

        projectList = (PinnedHeaderSwipeListView) findViewById(R.id.project_list);
        projectList.setSwipeMode(0);
        // The search box is the list header, so it scrolls with the projects.
        projectList.addHeaderView(searchView);

        titleView = (TitleView) findViewById(R.id.project_list_title);
        loadingView = findViewById(R.id.loading_view);
        titleView.setTitle(getResources().getString(R.string.project_list_choose_title));
        titleView.setRightButtonText(getResources().getString(R.string.platform_list_choose_custom_project));
        titleView.setRightButtonOnClickListener(new CustomProjectClickListener(this));
        noResultText.setOnClickListener(new ProjectNoResultClickListener(this));
        titleView.setLeftButtonText(" ");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new ProjectLeftButtonClickListener(this));
        titleView.setStyle(1);

        searchList = (SearchListView) findViewById(R.id.project_search_list);
        searchControl = searchView.getSearchControl();
        searchControl.setSearchBarType(1);
        searchControl.setTitleView(titleView);
        searchControl.setMovingContainer(listContainer);
        searchControl.setSearchList(searchList);
        searchView.setScrollLockImp(projectList);
        searchView.setSearchLinstener(this);
        searchView.setSearchHint(getResources().getString(R.string.list_search_project_header_hint));
        searchControl.setSwitchWithAnimate(true);
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Each text change rebuilds the search results from scratch.
        doShowSearchReult(text);
    }

    @Override
    public boolean onSearchStart() {
        // Disables the search view once a search starts; returning true lets the search go ahead.
        searchView.setEnabled(false);
        return true;
    }

    @Override
    public void onSearchStop() {

    }

    @Override
    public void onSearchCancel() {
        noResultText.setVisibility(View.GONE);
    }

    public void doShowSearchReult(String searchText) {
        searchList.setVisibility(View.VISIBLE);
        List<Project> searchPots = new ArrayList<Project>();

        // Empty text, or no response yet, leaves the match list empty, which shows the no-result
        // hint.
        if (!searchText.equals("") && projectsResponse != null && projectsResponse.projects != null) {
            for (Project project : projectsResponse.projects) {
                // Matching is case-sensitive, unlike the platform filter; "Bond" does not match
                // "bond fund".
                if (project.name.contains(searchText)) {
                    searchPots.add(project);
                }
            }

        }

        if (searchPots.size() == 0) {

            // Grey prefix, blue remainder of the "no result" hint
            String noResultStr = noResultText.getText().toString();
            SpannableStringBuilder styled = new SpannableStringBuilder(noResultStr);
            ForegroundColorSpan graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.gray_remind_textcolor));
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_textclor));
            // Characters 0 to 5 are grey and character 6 keeps its default colour; the hint text
            // needs at least 7 characters or setSpan throws.
            styled.setSpan(graySpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styled.setSpan(blueSpan, 7, noResultStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noResultText.setText(styled);
            noResultText.setVisibility(View.VISIBLE);
        } else {
            noResultText.setVisibility(View.GONE);
        }
        // A new adapter is built on each call with the list, the matches and the selected
        // platform.
        ProjectSearchAdapter searchAdapter = new ProjectSearchAdapter(this, projectList, searchPots, selectedPlatform);
        searchList.setAdapter(searchAdapter);
    }


    private void loadProjects() {
        // Unregistering first keeps repeated calls from leaving this activity subscribed more than
        // once.
        de.greenrobot.event.EventBus.getDefault().unregister(this, new Class[]{QueryPlatFormsAllProjectsResponse.class});
        de.greenrobot.event.EventBus.getDefault().register(this, QueryPlatFormsAllProjectsResponse.class, new Class[0]);
        // Asks for the selected platform's projects, passing 0 and 1000 as the remaining request
        // arguments.
        HttpClient.request(this, new PlatformProjectsRequest(selectedPlatform.id, 0, 1000));
    }


    public void onEvent(QueryPlatFormsAllProjectsResponse response) {

        // Unsubscribes on the first response so later responses of this type are ignored.
        de.greenrobot.event.EventBus.getDefault().unregister(this, new Class[]{QueryPlatFormsAllProjectsResponse.class});
        // The response is stored before the handler is messaged so the handler code can read it.
        projectsResponse = response;
        handler.sendEmptyMessage(0);

    }
}
