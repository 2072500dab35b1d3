/*
 * Screen for picking a bank. On resume it fills the sectioned list from a cached response and
 * shows a fixed grid of six popular banks. Once the list has data, it also shows a grid of
 * recently chosen banks, then asks the server for a fresh list. Recent choices live in the
 * "bank_choose" setting as a JSON array, newest first and at most six, written by saveChosenBank
 * and read by loadChosenBanks. Typing in the search view filters the adapter's banks into a
 * separate search list, and when nothing matches, the hint text opens a dialog whose name is
 * posted as a custom bank.
 */
package com.peldator.main.finance.bank;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.PlatformBaseActivity;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.InputTextDialog;
import com.peldator.http.pojo.finance.BankBean;
import com.peldator.http.pojo.finance.CustomBankRespose;
import com.peldator.http.pojo.finance.QueryBankListResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.p2p.pick.PlatformListAdapter2;
import com.peldator.util.StringUtil;
import com.peldator.views.NoScrollGridView;
import com.peldator.views.PinnedHeaderSwipeListView;
import com.peldator.views.RefreshLayout;
import com.peldator.views.SearchControl;
import com.peldator.views.SearchListView;
import com.peldator.views.SearchView;
import com.peldator.views.SlideBar;
import com.peldator.views.TitleView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BankListActivity extends PlatformBaseActivity implements SearchView.SearchListener {

    PinnedHeaderSwipeListView bankList;
    /**
     * Holds the full grouped bank list, and both the side bar and search read its banks.
     */
    BankListAdapter adapter;
    
    private View hotLayout;
    private View chooseLayout;
    private NoScrollGridView hotGrid;
    private NoScrollGridView chosenGrid;
    BankGridAdapter hotAdapter;
    BankGridAdapter chosenAdapter;
    PlatformListAdapter2 searchAdapter;
    
    private SlideBar slideBar;
    private TitleView titleView;
    private TextView noResultText;
    
    RefreshLayout refreshLayout;
    
    private LinearLayout headView;
    private View listContainer;
    private SearchListView searchList;
    SearchView searchView;
    /**
     * Kept so that a dialog still showing can be dismissed before a new one replaces it.
     */
    InputTextDialog customDialog;
    /**
     * Set once showChosenBanks has built the recent-bank grid.
     */
    boolean chosenLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        initViews();
    }
    
    @Override
    protected void onResume(){
        super.onResume();
       // Cached data goes in first so the list fills at once. A network request for a fresh copy
       // follows, and its result goes to BankListCallback.
       refreshBankList();
       requestBankList();
        
    }
    
    private void refreshBankList(){
        // Null when nothing is cached under this URL yet, and the adapter then keeps whatever it
        // showed before.
        QueryBankListResponse response = (QueryBankListResponse) VolleyHelper.getCachedResponse("https://api.finance-app.example/rest/bank/list", QueryBankListResponse.class);
        if (response != null) {
            adapter.notifyData(response.data);
        }
        
        // The popular grid is rebuilt on every resume from the fixed list, whatever the server
        // data holds.
        hotLayout.setVisibility(View.VISIBLE);
            
        hotAdapter = new BankGridAdapter(this, getDefaultBanks());
        hotGrid.setAdapter(hotAdapter);

        // The recent grid is built only when the adapter reports rows; otherwise it is left
        // untouched.
        if (adapter.getCount() > 0) {
            showChosenBanks();
        }
    }
    
    final void showChosenBanks(){
        chosenAdapter = new BankGridAdapter(this, loadChosenBanks(adapter.getBanks()));
        chosenLoaded = true;
        chosenGrid.setAdapter(chosenAdapter);
        
        // An empty recent list hides its whole block rather than showing an empty grid.
        if (chosenAdapter.getCount() > 0) {
            chooseLayout.setVisibility(View.VISIBLE);
        } else {
            chooseLayout.setVisibility(View.GONE);
        }

    }
    
    final void requestBankList() {
        ApiStringRequest request = new ApiStringRequest("https://api.finance-app.example/rest/bank/list", new BankListCallback(this, QueryBankListResponse.class));
        // Caching is turned on for this request, and refreshBankList looks up a cached response
        // under the same URL on the next resume.
        request.setShouldCache(true);
        VolleyHelper.postWithToken(request);
    }
    
    private void initViews() {
        initTitle();
        noResultText = (TextView) findViewById(R.id.no_result_tv);
        // The first seven characters, the message up to and including the comma, are dark gray,
        // and the last five are blue. The span ends 7 and 12 match the string's 12 characters.
        SpannableString spanString = new SpannableString("没有找到平台,自定义添加");
        ForegroundColorSpan span = new ForegroundColorSpan(0xff4a4a4a);
        spanString.setSpan(span, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span = new ForegroundColorSpan(0xff4fa1eb);
        spanString.setSpan(span, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noResultText.setText(spanString);
        // Tapping the no-result hint opens the custom-bank dialog, filled with the current search
        // text.
        noResultText.setOnClickListener(new ClearSearchClickListener(this));
        
        listContainer = findViewById(R.id.bank_list_container);
        bankList = (PinnedHeaderSwipeListView) findViewById(R.id.bank_list);
        bankList.setSwipeMode(0);
        bankList.setOnItemClickListener(new BankItemClickListener(this));
        
        refreshLayout = (RefreshLayout) findViewById(R.id.bank_swipe_container);
        refreshLayout.setChildView(bankList);
        refreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red, R.color.google_yellow);
        refreshLayout.setOnRefreshListener(new BankRefreshListener(this));
        
        searchList = (SearchListView) findViewById(R.id.bank_search_list);
        // The header holds the search bar and both grids. It is inflated with no parent and added
        // as a list header before the adapter is set, so it scrolls with the list.
        headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bank_list_headview, null);
        chooseLayout = headView.findViewById(R.id.choose_platform_layout);
        hotLayout =    headView.findViewById(R.id.hot_platform_layout);
        chosenGrid = (NoScrollGridView) headView.findViewById(R.id.had_choose_platformList);
        hotGrid = (NoScrollGridView) headView.findViewById(R.id.hot_platformList);
        
        searchView = new SearchView(this);
        LinearLayout searchLayout = (LinearLayout) headView.findViewById(R.id.search_layout);
        searchLayout.addView(searchView);
        bankList.addHeaderView(headView);
        TextView popTextView = (TextView) findViewById(R.id.popTextView);
        slideBar = (SlideBar) findViewById(R.id.bank_slideBar);
        slideBar.setTextView(popTextView);
        
        slideBar.setOnTouchingLetterChangedListener(new BankLetterChangedListener(this));
        slideBar.setVisibility(View.VISIBLE);
        
        adapter = new BankListAdapter(this);
        bankList.setAdapter(adapter);

        
        hotGrid.setOnItemClickListener(new BankProjectItemClickListener(this));
        chosenGrid.setOnItemClickListener(new BankListItemClickListener(this));
        
        SearchControl control = searchView.getSearchControl();
        control.setSearchBarType(1);
        control.setTitleView(titleView);
        control.setMovingContainer(listContainer);
        control.setSearchList(searchList);
        control.setSwitchWithAnimate(true);
        
        searchView.setScrollLockImp(bankList);
        searchView.setSearchLinstener(this);
        searchView.setSearchHint(getResources().getString(R.string.list_search_baobao_project_header_hint));
    
    }
    
    private void initTitle() {
        titleView = (TitleView) findViewById(R.id.bank_list_title);
        titleView.setStyle(1);
        titleView.setTitle("选择银行");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new BackClickListener(this));
        titleView.setRightButtonText("自定义");
        titleView.setRightButtonOnClickListener(new ReloadClickListener(this));
    }
    
    void showCustomDialog(String defaultName) {
        // Dismissing a dialog that is still showing first keeps two custom dialogs from stacking
        // when the hint is tapped again.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }

        customDialog = new InputTextDialog(this);
        customDialog.setTitle(getResources().getString(R.string.platform_list_choose_custom_project));
        customDialog.setInputHint(getString(R.string.custom_project_hint));
        // Null leaves the input empty, and ClearSearchClickListener passes the current search text
        // here.
        if (defaultName != null) {
            customDialog.setDefaultText(defaultName);
        }
        customDialog.setOkListener(new CustomBankClickListener(this));
        customDialog.show();
    }
    
    public void setCustom(String customValue) {
        // Input that isEmpty2 reports as empty is dropped without any request, and the server's
        // reply goes to CustomBankCallback.
        if (!StringUtil.isEmpty2(customValue)) {
            ApiStringRequest request = new ApiStringRequest(1, "https://api.finance-app.example/rest/bank/add", new CustomBankCallback(this, CustomBankRespose.class));
            // 名称经 JSON 转义后再拼入请求体
            request.setRequestBody("{\"bankName\":" + new Gson().toJson(customValue) + "}");
            VolleyHelper.postWithToken(request);
        }
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Each text change builds a fresh adapter, so earlier results never carry over, and empty
        // text leaves the new adapter with no results.
        searchList.setVisibility(View.VISIBLE);
        searchAdapter = new PlatformListAdapter2(this, noResultText);
        searchList.setAdapter(searchAdapter);
        if (!text.equals("")) {
            // Searches the adapter's full bank list, whose beans get their sort tokens when
            // notifyData groups them.
            searchAdapter.setSearchResult(filterBanks(text, adapter.getBanks()));
        }
        searchList.setOnItemClickListener(new BankListItemClickListener2(this));
    }

    @Override
    public void onSearchEnter() {
        noResultText.setVisibility(View.GONE);
    }
    
    final void onSearchCleared(String text) {
    }

    @Override
    public void onSearchExit() {

    }

    @Override
    public boolean canSearch() {
        searchView.setEnabled(false);
        return true;
    }

    /**
     * 查询
     */
    public List filterBanks(String keyword, List<BankBean> infoList) {
        List resultList = new ArrayList();
        for (BankBean info : infoList) {
            // Banks without a sort token never match. BankListAdapter.groupBanks only tries to set
            // one for banks with a non-empty name, so nameless banks never show up in search.
            if (info.sortToken == null) {
                continue;
            }
            // Case-insensitive substring match, with both sides lowercased in the Chinese locale.
            // It checks the name, the token's fourth part with spaces removed, and its first and
            // second parts, and any one hit is enough.
            if (info.name.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE)) 
                    || info.sortToken.fourth.toLowerCase(Locale.CHINESE).replace(" ", "").contains(keyword.toLowerCase(Locale.CHINESE)) 
                    || info.sortToken.first.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE)) 
                    || info.sortToken.second.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))) {
                if (!resultList.contains(info)) {
                    resultList.add(info);
                }
            }
        }
        return resultList;
    }
    
    private List<BankBean> getDefaultBanks(){
        // Six fixed banks, each with a server id and a logo address, shown in this order in the
        // popular grid.
        List<BankBean> defaultBanks = new ArrayList<BankBean>();
        defaultBanks.add(new BankBean(2,"工商银行","http://res.finance-app.example/bank/bdd_2.png"));
        defaultBanks.add(new BankBean(1,"中国银行","http://res.finance-app.example/bank/bdd_1.png"));
        defaultBanks.add(new BankBean(5,"农业银行","http://res.finance-app.example/bank/bdd_5.png"));
        defaultBanks.add(new BankBean(3,"招商银行","http://res.finance-app.example/bank/bdd_3.png"));
        defaultBanks.add(new BankBean(4,"建设银行","http://res.finance-app.example/bank/bdd_4.png"));
        defaultBanks.add(new BankBean(14,"平安银行","http://res.finance-app.example/bank/bdd_14.png"));
        return defaultBanks;
    }
    
    
    private List<BankBean> loadChosenBanks(List<BankBean> banks){
        ArrayList<BankBean> chosenBanks = new ArrayList<BankBean>();
        // The recent list is stored as a JSON string under "bank_choose", read with an empty
        // default when nothing is stored yet; that case returns an empty list.
        String banksJson = (String) UserSettingData.getSharedPreferences(this, "bank_choose", "");
        if (StringUtil.isEmpty2(banksJson)) {
            return chosenBanks;
        }
        return parseBankList(banksJson);
    }
    
    /**
     * 保存已经选择过的银行
     */
    void saveChosenBank(BankBean chosenBank) {
        List<BankBean> saveBanks = new ArrayList<BankBean>();
        String previousBanks = (String) UserSettingData.getSharedPreferences(this, "bank_choose", "");

        // The new choice goes first, then older entries follow in stored order, skipping any with
        // the same name, until six are kept. For example, stored A,B,C,D,E,F and choosing C gives
        // C,A,B,D,E,F. Choosing G gives G,A,B,C,D,E, and F drops off.
        saveBanks.add(chosenBank);
        if (!StringUtil.isEmpty2(previousBanks)) {
            try {
                List<BankBean> newBanks = parseBankList(previousBanks);
                for (int i = 0; i < newBanks.size(); i++) {
                    //去掉重复加入,只保存6家
                    if (!chosenBank.name.equals(newBanks.get(i).name) && saveBanks.size() < 6) {
                        saveBanks.add(newBanks.get(i));
                    }
                }
                
            } catch (Exception e) {
                // A failure while merging the old entries still leaves the new choice in
                // saveBanks, which is written below.
                e.printStackTrace();
            }
        }
        UserSettingData.setSharedPreferences(this, "bank_choose", new Gson().toJson(saveBanks));//将选择过的项目按照时间顺序进行存储
    }
    
    private List<BankBean> parseBankList(String value){
        List<BankBean> parsedBanks = new ArrayList<BankBean>();
        try {
            Gson gson = new Gson();
            // The TypeToken subclass carries the List<BankBean> element type, which a plain
            // List.class could not give Gson.
            List<BankBean> result = gson.fromJson(value, new BankListTypeToken(this).getType());
            // Gson returns null for input such as the JSON literal null, and that case and any
            // parse error both yield an empty list.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            return parsedBanks;
        }
        return parsedBanks;
    }
    
   
}
