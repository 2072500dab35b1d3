/*
 * Lets the user search the fund catalogue and pick a fund to add. When an update time is saved,
 * the catalogue is first read from the local database; a server fetch then always runs with that
 * time. Matching runs in memory over allFunds on each text change. isFundAlreadyAdded shows a
 * prompt for a fund already held in the book. openAddPurchase opens the purchase form in add mode,
 * and its OK result sends the user to the main tabs and closes this screen.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.global.FundInfo;
import com.peldator.database.global.LoaclDB;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.pojo.fund.FundInfoResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索要添加的基金
 */
public class SearchFundActivity extends BaseActivity {

    private static final int REQUEST_CODE_ADD_PURCHASE = 201;

    private TextView emptyView;
    private EditText searchInput;
    FundInfoAdpter adapter;
    BaseRemindDialog remindDialog;
    Dialog loadingDialog;
    RemindDialog alertDialog;

    String bookId;

    /**
     * True only when a non-empty BookId came in the intent.
     */
    boolean hasBookId;

    /**
     * 全部基金列表
     */
    private List<FundInfo> allFunds = new ArrayList<FundInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_fund_activity);
        initViews();
        loadFundInfo();
    }

    private void loadFundInfo() {
        // A saved time of 0 (the default) means no local copy, so the local database is skipped
        // and the fetch shows a loading dialog.
        long lastUpdateTime = (long) AppSettings.loadSetting(this,
                "fund_info_update_time", Long.valueOf(0));

        if (lastUpdateTime > 0) {
            setList(LoaclDB.getInstance().loadAllFundInfo());
        }

        // The fetch runs even when a local copy was loaded, passing the saved time as lastTime.
        fetchFundInfo(lastUpdateTime);
    }

    /**
     * 调用远程接口获取基金信息数据
     */
    private void fetchFundInfo(long lastUpdateTime) {

        if (lastUpdateTime == 0) {
            loadingDialog = LoadingDialogUtil.createLoadingDialog(this, "加载中...", false);
        }

        // 调用远程基金信息请求
        String url = "https://api.fundbook.example/rest/fund/list?codes=" + 0 + "&lastTime="
                + lastUpdateTime;

        ApiStringRequest request = new ApiStringRequest(url,
                new FundInfoCallback(this, FundInfoResponse.class,
                        lastUpdateTime));
        VolleyHelper.postWithToken(request);

    }

    /**
     * 初始化
     */
    private void initViews() {
        searchInput = (EditText) findViewById(R.id.search_fund_text);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        bookId = getIntent().getStringExtra("BookId");

        if (StringUtil.isEmpty2(bookId)) {
            adapter = new FundInfoAdpter(this);
        } else {
            adapter = new FundInfoAdpter(this, bookId);
            hasBookId = true;
        }

        ListView list = (ListView) findViewById(R.id.search_fund_list);
        list.setAdapter(adapter);
        emptyView = (TextView) findViewById(R.id.no_result_tv);
        list.setOnItemClickListener(new FundSearchItemClickListener(this));
        findViewById(R.id.fund_search_cancel).setOnClickListener(new SearchCloseClickListener(this));
    }

    /**
     * 检查基金是否已经添加过
     */
    final boolean isFundAlreadyAdded(FundInfo fund) {
        InVestFundRecord record = InVestFundRecordOp
                .queryFundRecordByCode((int) (fund.getCode()), bookId);
        if (record == null) {
            return false;
        }

        alertDialog = new RemindDialog.Build(this)
                .withTitle("已添加该基金，请使用申购").withLeftText("取消").withRightText("确定")
                .withListener(new FundRecordDialogCallback(this, record))
                .build();
        alertDialog.show();

        // Returns true after showing the prompt, so callers should not go on to open the add form.
        return true;
    }

    /**
     * 打开添加申购确认
     */
    final void openAddPurchase(InVestFundRecord record) {
        Intent intent = new Intent(this, FundPurchAndRedemActivity.class);
        intent.putExtra("InVestFundRecord", record);
        intent.putExtra("OptType",
                "type_add_purchase");
        startActivityForResult(intent, REQUEST_CODE_ADD_PURCHASE);
    }

    /**
     * 搜索输入框监听事件
     */
    final void onSearchTextChanged(String key) {

        // An empty key clears the results and hides the empty view, so no "no result" text shows
        // before typing.
        if (StringUtil.isEmpty2(key)) {
            emptyView.setVisibility(View.GONE);
            adapter.setFundInfos(new ArrayList<FundInfo>());
        } else {
            List<FundInfo> funds = searchFunds(key);
            adapter.setFundInfos(funds);
            if (adapter.getCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 根据所输入的条件搜索基金，支持名称、简拼、拼音和代码的匹配
     */
    public List<FundInfo> searchFunds(String str) {
        // Name, jianpin and pinyin are matched case-insensitively using Chinese-locale
        // lowercasing. The code string is matched as is, so the key "AbC" matches jianpin "abcd".
        List<FundInfo> result = new ArrayList<FundInfo>();
        for (FundInfo info : allFunds) {
            // Null jianpin and pinyin are replaced by empty strings on the shared FundInfo
            // objects, so later searches find them already filled.
            if (info.getJianpin() == null) {
                info.setJianpin("");
            }
            if (info.getPinyin() == null) {
                info.setPinyin("");
            }
            if (info.getName().toLowerCase(Locale.CHINESE)
                    .contains(str.toLowerCase(Locale.CHINESE))
                    || info.getJianpin()
                    .toLowerCase(Locale.CHINESE)
                    .contains(str.toLowerCase(Locale.CHINESE))
                    || info.getPinyin()
                    .toLowerCase(Locale.CHINESE)
                    .contains(str.toLowerCase(Locale.CHINESE))
                    || info.getCodeStr().contains(str)) {
                // Each fund is visited once, so this check only matters if allFunds holds equal
                // entries.
                if (!result.contains(info)) {
                    result.add(info);
                }
            }
        }
        return result;

    }

    /**
     * Fills each fund's code string, which searchFunds matches against, then keeps the given list
     * itself as the catalogue.
     */
    public void setList(List<FundInfo> list) {
        for (FundInfo info : list) {
            info.setCodeStr(StringUtil.padLeadingZeros(info.getCode(), 6));
        }
        this.allFunds = list;
    }

    /**
     * Background load that shows a loading dialog first. When it finishes, it dismisses the
     * dialog, replaces the in-memory and local catalogue with a non-null result, and saves
     * fund_info_init.
     */
    private class FundInfoLoadTask extends AsyncTask<Void, Void, List<FundInfo>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(SearchFundActivity.this, false);
        }

        @Override
        protected List<FundInfo> doInBackground(Void... params) {
            return loadFundsInBackground();
        }

        protected List<FundInfo> loadFundsInBackground() {
            return null;
        }

        @Override
        protected void onPostExecute(List<FundInfo> result) {
            onFundsLoaded(result);
        }

        protected void onFundsLoaded(List<FundInfo> result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (result != null) {
                setList(result);
                // Old rows are deleted before the new list is saved.
                LoaclDB.getInstance().delAllFundInfo();
                LoaclDB.getInstance().saveFundInfo(result);
            }

            // The flag is saved even when the result is null.
            AppSettings.saveSetting(DybApplication.getInstance(),
                    "fund_info_init", true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add-purchase request leads to the main tabs.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_ADD_PURCHASE) {
            if (bookId != null) {
                // With a book id, message 3398 is posted after 150 ms with a
                // LoadAccountBookCallback before the main tabs open.
                MainHandler.sendWhatDelayed(3398, 150L, new LoadAccountBookCallback(this));
            }
            startActivity(new Intent(SearchFundActivity.this, MainTabActivity.class));
            finish();
        }
    }
}
