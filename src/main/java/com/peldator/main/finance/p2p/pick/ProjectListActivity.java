/*
 * Lists the projects of one platform passed in the "Platform" extra, with a search header whose
 * matches appear in a separate overlay list. onCreate reads the platform and, when it has no
 * projects, opens AddInvestActivity directly. Otherwise loadProjects requests the project list
 * from the server. Search then filters projectsResponse. The custom-project button and the
 * no-result text open a dialog through listener classes.
 */
package com.peldator.main.finance.p2p.pick;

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
import com.peldator.http.pojo.platform.Project;
import com.peldator.http.pojo.platform.QueryPlatFormsAllProjectsResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectListActivity extends PlatformBaseActivity implements SearchView.SearchListener {
    private static final String TAG = "ProjectListActivity";

    PinnedHeaderSwipeListView projectList;

    ProjectListAdapter adapter;

    InVestPlatfrom platform;

    View loadingView;

    private Context context;

    private View container;

    private TitleView titleView;

    private SearchListView searchList;

    private SearchView searchView;

    private SearchControl searchControl;

    Handler handler = new ProjectListHandler(this);

    private TextView noResultView;

    /**
     * Stays null until a response is assigned, and while it is null every search finds nothing.
     */
    QueryPlatFormsAllProjectsResponse projectsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        context = this;
        // initViews runs before the platform check, so the views exist even on the paths that
        // finish or forward.
        initViews();
        platform = (InVestPlatfrom) getIntent().getSerializableExtra("Platform");
        // Without a platform there is nothing to list, so the activity closes at once.
        if (platform == null) {
            this.finish();
            return;
        }

        // 如果公司没有项目的情况下，转至添加投资界面
        if (platform.hasProject <= 0) {
            // This activity is not finished here, so backing out of AddInvestActivity returns to
            // this screen with no projects loaded.
            Intent intent = new Intent(context, AddInvestActivity.class);
            intent.putExtra("Platform", platform);
            startActivity(intent);
        } else {
            // 否则加载该公司的所有项目
            loadProjects();
        }
    }

    private void initViews() {
        // step 0.
        noResultView = (TextView) findViewById(R.id.no_result_tv);

        // step 1. init the layout.
        searchView = new SearchView(this);
        container = findViewById(R.id.project_list_container);
        projectList = (PinnedHeaderSwipeListView) findViewById(R.id.project_list);
        projectList.setSwipeMode(0);
        // The search bar becomes the list's header, added before any adapter is set.
        projectList.addHeaderView(searchView);
        titleView = (TitleView) findViewById(R.id.project_list_title);
        loadingView = findViewById(R.id.loading_view);

        titleView.setTitle(getResources().getString(R.string.project_list_choose_title));
        titleView.setRightButtonText(getResources().getString(R.string.platform_list_choose_custom_project));
        titleView.setRightButtonOnClickListener(new CustomProjectDialogListener(this));
        noResultView.setOnClickListener(new CustomProjectDialogButtonListener(this));
        titleView.setLeftButtonText(" ");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new BackClickListener2(this));
        titleView.setStyle(1);
        searchList = (SearchListView) findViewById(R.id.project_search_list);
        searchControl = searchView.getSearchControl();
        searchControl.setSearchBarType(1);
        searchControl.setTitleView(titleView);
        searchControl.setMovingContainer(container);
        searchControl.setSearchList(searchList);
        searchView.setScrollLockImp(projectList);
        searchView.setSearchLinstener(this);
        searchView.setSearchHint(getResources().getString(R.string.list_search_project_header_hint));
        searchControl.setSwitchWithAnimate(true);
    }

    @Override
    public void onSearchTextChanged(String entry) {
        doShowSearchReult(entry);
    }

    @Override
    public boolean canSearch() {
        searchView.setEnabled(false);
        return true;
    }

    @Override
    public void onSearchExit() {
    }

    @Override
    public void onSearchEnter() {
        // 隐藏无结果提示
        noResultView.setVisibility(View.GONE);
    }

    /**
     * Keeps the projects whose name contains filter, matching case-sensitively, and binds a new
     * adapter built from them to searchList on every call. An empty filter or no loaded response
     * gives an empty list, which shows the no-result text. For example, filter "A1" keeps "A1
     * fund" but not "a1 fund".
     */
    public void doShowSearchReult(String filter) {
        searchList.setVisibility(View.VISIBLE);
        List<Project> projects = new ArrayList<Project>();
        if (!filter.equals("") && projectsResponse != null && projectsResponse.projects != null) {
            for (Project project : projectsResponse.projects) {
                if (project.name.contains(filter)) {
                    projects.add(project);
                }
            }
        }

        if (projects.size() == 0) {
            // 给无结果提示文字加颜色
            String noResultStr = noResultView.getText().toString();
            SpannableStringBuilder spannableStrBuilder = new SpannableStringBuilder(noResultStr);
            ForegroundColorSpan fcs1 = new ForegroundColorSpan(context.getResources().getColor(
                    R.color.gray_remind_textcolor));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(context.getResources().getColor(R.color.blue_textclor));
            spannableStrBuilder.setSpan(fcs1, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 前六个字设为灰色
            // The colouring assumes the text has at least seven characters. Indexes 0 to 5 turn
            // gray and 7 to the end turn blue, leaving index 6 uncoloured; a shorter text makes
            // setSpan throw.
            spannableStrBuilder.setSpan(fcs2, 7, noResultStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            noResultView.setText(spannableStrBuilder);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            noResultView.setVisibility(View.GONE);
        }
        ProjectListAdapter plAdapter = new ProjectListAdapter(this, projectList, projects, platform);
        searchList.setAdapter(plAdapter);
    }

    private void loadProjects() {
        // File.separator is "/" on Android, so platform.id becomes a path segment between
        // "platforms" and "projects".
        String requestUrl = "https://api.p2p-ledger.example/rest/data/platforms" + File.separator + platform.id
                + File.separator + "projects?cp=0&psize=1000";

        ApiStringRequest request = new ApiStringRequest(requestUrl, new ProjectsCallback(this,
                QueryPlatFormsAllProjectsResponse.class));
        // Sent with the token and with no cache setting made here. ProjectsCallback receives the
        // response.
        VolleyHelper.postWithToken(request);
    }
}
