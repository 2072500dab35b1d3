/*
 * Shows a searchable list of platform risk entries under a collapsing header. onResume shows the
 * cached reply first, then posts a fresh request with a PlatformRiskCallback. onRiskInfoLoaded
 * fills the adapter and starts a background task that adds pinyin sort keys, and that task's
 * result becomes the list that search filters. Scrolling slides the header view and header bar
 * with the list. A layout listener detects the soft keyboard from a large height change and pins
 * the headers while it is open.
 */
package com.peldator.main.faxian;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.pojo.platform.PlatformRiskInfo;
import com.peldator.http.pojo.platform.QueryPlatformRiskInfoResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.util.DateUtils;
import com.peldator.util.TextConverterManager;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.RedPacketsFragment;
import com.peldator.views.ScrollLockableListView;
import com.peldator.views.TitleView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlatformExposureActivity extends BaseFragmentActivity implements View.OnLayoutChangeListener,
        ObservableScrollViewCallbacks {
    private TitleView titleView;

    private ScrollLockableListView listView;

    private RiskInfoAdapter adapter;

    View exposureHeader;
    
    private int exposureHeadHeight;

    private int baseOffset;

    /**
     * Stored negated, so subtracting it adds the search head size. For example, a head of 200 and
     * a search head of 50 give an offset of -50 and a list header of 250.
     */
    private int searchHeadOffset;

    private int searchViewHeight;
    
    /**
     * The header bar's last translation from onScrollChanged; onLayoutChange scrolls the list by
     * this amount when the keyboard opens.
     */
    float translationY;

    private View headerView;
    
    private View headerBar;

    private EditText searchEdit;

    boolean isLayoutChanged;

    /**
     * The full list that search filters. It stays empty until a sort task finishes, and each
     * finished task replaces it.
     */
    private List<PlatformRiskInfo> riskInfos = new ArrayList<PlatformRiskInfo>();

    private View container;
    
    private int screenHeight = 0;
    
    /**
     * A third of the display height. A content bottom that moves by more than this is read as the
     * keyboard opening or closing.
     */
    private int scrollThreshold = 0;
    
    /**
     * While true, onScrollChanged leaves both headers where onLayoutChange pinned them.
     */
    private boolean keyboardShown = false;
    
    /**
     * Makes sure the search event is tracked only once per activity instance, on the first text
     * change.
     */
    boolean searchTracked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_exposure);
        initViews();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        scrollThreshold = screenHeight / 3;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, new RedPacketsFragment(20), "RedPacketsFragment_20")
                .commitAllowingStateLoss();
        setChangeStatusBar(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached reply fills the list without waiting for the network, and the request that
        // follows brings fresh data.
        loadRiskInfo();
        fetchRiskInfo();
    }

    private void loadRiskInfo() {
        QueryPlatformRiskInfoResponse response = (QueryPlatformRiskInfoResponse) VolleyHelper
                .getCachedResponse("https://api.service.example/rest/data/riskInfo", QueryPlatformRiskInfoResponse.class);
        onRiskInfoLoaded(response);
    }

    Dialog loadingDialog;

    private void fetchRiskInfo() {
        // The loading dialog appears only while riskInfos is still empty, so a refresh over sorted
        // data shows no dialog.
        if (riskInfos.isEmpty()) {
            loadingDialog = LoadingDialogUtil.createLoadingDialog(this, getResources().getString(R.string.cs_loading), true);
            loadingDialog.show();
        }
        ApiStringRequest request = new ApiStringRequest("https://api.service.example/rest/data/riskInfo", new PlatformRiskCallback(this, QueryPlatformRiskInfoResponse.class));
        // Volley caches this reply, and loadRiskInfo looks up the same URL.
        request.setShouldCache(true);
        VolleyHelper.post(request);
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.cs_title);
        titleView.setStyle(1);
        titleView.setTitle(getResources().getString(R.string.faxian_baolei));
        titleView.setLeftButtonVisibility(View.VISIBLE);
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new PlatformExposureBackListener(this));
        titleView.setRightButtonVisibility(View.GONE);

        listView = (ScrollLockableListView) findViewById(R.id.platform_list);
        headerBar = findViewById(R.id.header_bar);
        headerView = findViewById(R.id.header_view);
        searchEdit = (EditText) findViewById(R.id.platform_searchview);

        // This layout-change listener on content_layout is how the keyboard opening and closing is
        // detected.
        findViewById(R.id.content_layout).addOnLayoutChangeListener(this);

        searchHeadOffset = -getResources().getDimensionPixelSize(R.dimen.platform_exposure_search_head);
        exposureHeadHeight = getResources().getDimensionPixelSize(R.dimen.platform_exposure_head);
        baseOffset = 0;
        searchViewHeight = getResources().getDimensionPixelSize(R.dimen.platform_searchview_head);
        
        exposureHeader = View.inflate(this, R.layout.platform_exposure_header, null);
        exposureHeader.setBackgroundColor(Color.WHITE);
        // Header height is exposureHeadHeight minus the negative offset, so the two sizes are
        // added; setMinimumHeight keeps the header from shrinking below that.
        exposureHeader.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                exposureHeadHeight - searchHeadOffset));
        exposureHeader.setMinimumHeight(exposureHeadHeight - searchHeadOffset);
        exposureHeader.setClickable(false);
        container = findViewById(R.id.container);
        listView.addHeaderView(exposureHeader);
        adapter = new RiskInfoAdapter();
        listView.setAdapter(adapter);
        listView.setScrollViewCallbacks(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
}

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    	if (!keyboardShown) {
	        // headerView moves up with the list but stops once only searchViewHeight of it is
	        // still visible. For example, a height of 300 and a searchViewHeight of 50 give a
	        // range of -250 to 0, so scrollY 100 gives -100 and scrollY 400 gives -250.
	        ViewHelper.setTranslationY(headerView,
	                ScrollUtils.getFloat(-scrollY, searchViewHeight - headerView.getHeight(), 0));
	        int parallaxOffset = exposureHeadHeight - baseOffset - searchViewHeight;
	        // headerBar starts parallaxOffset below its resting place and rises one pixel for each
	        // pixel scrolled until it reaches 0. For example, exposureHeadHeight 200,
	        // searchViewHeight 50 and baseOffset 0 give 150, so scrollY 100 puts the bar at 50 and
	        // scrollY 200 or more puts it at 0.
	        translationY = ScrollUtils.getFloat(exposureHeadHeight - baseOffset - searchViewHeight - scrollY, 0,
	                parallaxOffset);
	        ViewHelper.setTranslationY(headerBar, translationY);
    	}
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * Filtering always starts from the full riskInfos list, not the rows on screen, so deleting
     * characters widens the result again. Empty text restores the whole list.
     */
    public void onSearchTextChanged(String text) {
        if (!searchTracked) {
        	ZhugeTracker.track("暴雷搜索-搜索");
            searchTracked = true;
        }
        if (!text.equals("")) {
            adapter.setData(filterRiskInfos(text, riskInfos));
        } else {
            adapter.setData(riskInfos);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // A bottom that rises by more than scrollThreshold is read as the keyboard opening. For
        // example, on a 1920 px display the threshold is 640, so a bottom moving from 1800 to 1000
        // qualifies. A zero old or new bottom, as on the first layout, is skipped.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > scrollThreshold) {
            // scrollListBy exists from API 19. Below that, AbsListView's trackMotionScroll is
            // called by reflection with the amount negated, and a reflection failure is only
            // printed. Both paths scroll by the bar's last translationY.
            if (Build.VERSION.SDK_INT >= 19) {
                listView.scrollListBy((int) translationY);
            } else {
                try {
                    Method method = AbsListView.class.getDeclaredMethod("trackMotionScroll", new Class[] { int.class, int.class });
                    method.setAccessible(true);
                    method.invoke(listView, -(int) translationY, -(int) translationY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With the list scrolled, both headers are pinned fully collapsed: the bar sits at 0
            // and headerView shows only searchViewHeight.
            ViewHelper.setTranslationY(headerBar, 0);
            ViewHelper.setTranslationY(headerView, searchViewHeight - headerView.getHeight());
            if (!keyboardShown) {
            	keyboardShown = true;
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > scrollThreshold) {
        	// A bottom that grows by more than the threshold counts as the keyboard closing, which
        	// lets onScrollChanged move the headers again.
        	keyboardShown = false;
        }
    }

    /**
     * Keeps an entry when the lowercased filter appears in its platform name, in its sortKey with
     * spaces removed, or in either part of its sortToken. Entries with a null sortToken are
     * skipped, and equal entries are added only once.
     */
    private List<PlatformRiskInfo> filterRiskInfos(String filter, List<PlatformRiskInfo> riskinfos) {
        List<PlatformRiskInfo> resultList = new ArrayList<PlatformRiskInfo>();
        for (PlatformRiskInfo info : riskinfos) {
            if (info.sortToken != null
                    && (info.platform.toLowerCase(Locale.CHINESE).contains(filter.toLowerCase(Locale.CHINESE))
                            || info.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(filter.toLowerCase(Locale.CHINESE)) 
                            || info.sortToken.first.toLowerCase(Locale.CHINESE).contains(filter.toLowerCase(Locale.CHINESE))
                            || info.sortToken.second.toLowerCase(Locale.CHINESE).contains(filter.toLowerCase(Locale.CHINESE))) 
                    && !resultList.contains(info)) {
                resultList.add(info);
            }
        }
        return resultList;
    }

    /**
     * A null response changes nothing. Otherwise the rows are shown at once, and the same list
     * goes to the sort task on the network executor. riskInfos is replaced only when that task
     * finishes.
     */
    final void onRiskInfoLoaded(QueryPlatformRiskInfoResponse response) {
        if (response != null) {
            List<PlatformRiskInfo> riskinfos = response.data;
            adapter.setData(riskinfos);
            new RiskInfoSortTask().executeOnExecutor(DybApplication.getNetworkExecutor(), riskinfos);
        }
    }

    /**
     * Works on a new list that holds the same entry objects, so the sortKey and sortToken it
     * writes land in the response's entries too. Entries that already have a sortKey, or that have
     * an empty or null platform name, are left alone.
     */
    class RiskInfoSortTask extends AsyncTask<List<PlatformRiskInfo>, Integer, List<PlatformRiskInfo>> {
        @Override
        protected List<PlatformRiskInfo> doInBackground(List<PlatformRiskInfo>... params) {
            List<PlatformRiskInfo> riskInfos = new ArrayList<PlatformRiskInfo>(params[0]);
            for (PlatformRiskInfo riskInfo : riskInfos) {
                if (riskInfo.sortKey == null && riskInfo.platform != null && !riskInfo.platform.equals("")) {
                    riskInfo.sortKey = TextConverterManager.getInstance().convert(riskInfo.platform, 3);
                    riskInfo.sortToken = TextConverterManager.parsePinyin(riskInfo.sortKey);
                }
            }
            return riskInfos;
        }

        @Override
        protected void onPostExecute(List<PlatformRiskInfo> result) {
            PlatformExposureActivity.this.riskInfos = result;
        }
    }

    /**
     * Keeps its own copy of the list: setData clears it and copies the given list in, and a null
     * list keeps the current rows.
     */
    class RiskInfoAdapter extends BaseAdapter {

        private List<PlatformRiskInfo> riskInfos = new ArrayList<PlatformRiskInfo>();

        public RiskInfoAdapter() {

        }

        public void setData(List<PlatformRiskInfo> list) {
            if (list != null) {
                riskInfos.clear();
                riskInfos.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return riskInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return riskInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RiskInfoViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(PlatformExposureActivity.this, R.layout.platform_exposure_item, null);
                holder = new RiskInfoViewHolder();
                holder.nuText = (TextView) convertView.findViewById(R.id.nu_textview);
                holder.platformText = (TextView) convertView.findViewById(R.id.platform_textview);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_textview);
                holder.contentText = (TextView) convertView.findViewById(R.id.content_textview);
                convertView.setTag(holder);
            } else {
                holder = (RiskInfoViewHolder) convertView.getTag();
            }

            // Even positions are white and odd ones light grey. Positions count from the first
            // data row because the list header is not an adapter item.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.rgb(247, 247, 247));
            }
            PlatformRiskInfo riskInfo = riskInfos.get(position);

            holder.nuText.setText(riskInfo.id + "");
            holder.platformText.setText(riskInfo.platform + "");
            holder.timeText.setText(DateUtils.formatDottedDate(riskInfo.time));
            holder.contentText.setText(riskInfo.reason + "");
            return convertView;
        }

        private class RiskInfoViewHolder {
            public TextView nuText;

            public TextView platformText;

            public TextView timeText;

            public TextView contentText;
        }

        public List<PlatformRiskInfo> getData() {
            return riskInfos;
        }

    }

}
