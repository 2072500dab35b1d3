/*
 * Shows the operation history of one fund holding passed in the intent, paged from the server 20
 * rows at a time into a pull-to-refresh list. Tapping an entry of an editable type opens a menu.
 * Its delete choice asks for confirmation and then sends a delete request; its edit choice opens
 * another screen, and an OK result from that screen reloads page 0. On start the screen also asks
 * the server whether a fixed investment plan is running, and showEndFixButton and confirmEndFix
 * lead to the end-plan request. Nothing in this class sets `loading` back to false, so later pages
 * load only after something else in the package clears it.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.MenuChooseDialog;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.pojo.fund.FundRecordDetails;
import com.peldator.http.pojo.fund.QueryFundFixRecordResponse;
import com.peldator.http.pojo.fund.QueryFundRecordDetailsResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.DateUtils;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.RefreshLayout;
import com.peldator.views.TitleView;

import java.util.ArrayList;

/**
 * 基金操作记录
 */
public class FundOperationRecordActivity extends BaseActivity implements
        RefreshLayout.OnLoadListener {

    Context context;
    TitleView titleView;
    private ListView listView;
    FundOpterationRecordAdpter adapter;
    RefreshLayout refreshLayout;

    private InVestFundRecord record;

    /**
     * Rows per page, sent as psize.
     */
    private int pageSize = 20;
    /**
     * Page index last requested, starting at 0. onLoadMore advances it and an OK edit result
     * resets it.
     */
    int page = 0;
    /**
     * Set when a page request goes out. While it is true, loadRecords and onLoadMore do nothing.
     */
    boolean loading;
    private BaseRemindDialog remindDialog;
    /**
     * Loading dialog for the delete and end-plan requests. deleteRecord and endFixRecord each
     * replace it.
     */
    Dialog loadingDialog;
    RemindDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        record = (InVestFundRecord) intent
                .getSerializableExtra("InVestFundRecord");
        context = this;
        // Without the holding there is nothing to query, so the screen closes before any layout is
        // set.
        if (record == null) {
            finish();
        } else {
            setContentView(R.layout.activity_fund_operation_record);
            initViews();
            queryFixRecordStatus();
        }
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.fund_opt_record_title);
        titleView.setStyle(1);
        titleView.setTitle("操作记录");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new FundOperationBackClickListener(this));

        listView = (ListView) findViewById(R.id.fund_opt_record_list);
        refreshLayout = (RefreshLayout) findViewById(R.id.fund_opt_record_refresh);
        adapter = new FundOpterationRecordAdpter(this);
        listView.setAdapter(adapter);
        refreshLayout.setChildView(listView);
        refreshLayout.setDistanceToTriggerSync(50);
        refreshLayout.setOnRefreshListener(new FundRecordRefreshListener(this));
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);

        // Shows the spinner for the first load of page 0, which starts right away.
        refreshLayout.setRefreshing(true);
        loadRecords(0);

        listView.setOnItemClickListener(new FundRecordItemClickListener(this));

    }

    /**
     * 弹出操作选项
     */
    final void showOperationMenu(final FundRecordDetails details) {
        // 仅赎回(0)、申购(1)、快速记账(6)、定投(7)可删除或修改
        if (details.optionType == 0
                || details.optionType == 1
                || details.optionType == 7
                || details.optionType == 6) {

            // Types outside 0, 1, 6 and 7, such as the dividend types 2 and 3, get no menu at all.
            // The entry itself goes to the dialog along with the two choices.
            ArrayList<String> opts = new ArrayList<String>();
            opts.add("删除记录");
            opts.add("修改记录");

            MenuChooseDialog menuDialog = new MenuChooseDialog(this, details,
                    opts, new FundRecordOptionListener(this));

            // The title pairs the type name with the dotted confirm date; type 7, for example,
            // gives "定投" plus a space and the date.
            menuDialog.setTitle(getOptTypeName(details.optionType) + " "
                    + DateUtils.formatDottedDate(details.confirmDate));

            menuDialog.show();
        }

    }

    /**
     * 修改申购、赎回记录
     */
    final void openEditPage(FundRecordDetails details) {

        // Types 1 and 7 open the purchase form in modify mode, type 0 the redemption form, and
        // type 6 the quick-entry editor. Any other type leaves the intent null and nothing opens.
        Intent intent = null;
        if (details.optionType == 1
                || details.optionType == 7) {

            intent = new Intent(FundOperationRecordActivity.this,
                    FundPurchAndRedemActivity.class);
            intent.putExtra("OptType",
                    "type_modify_purchase");

            ZhugeTracker.track("编辑申购");

        } else if (details.optionType == 0) {
            intent = new Intent(FundOperationRecordActivity.this,
                    FundPurchAndRedemActivity.class);
            intent.putExtra("OptType",
                    "type_modify_redemption");

            ZhugeTracker.track("编辑赎回");

        } else if (details.optionType == 6) {
            intent = new Intent(FundOperationRecordActivity.this,
                    ModifyShorthandActivity.class);

            ZhugeTracker.track("编辑申购");

        }

        if (intent != null) {
            intent.putExtra("InVestFundRecord", record);
            intent.putExtra("FundRecordDetails", details);
            // onActivityResult does not check request code 203, so any OK result reloads the list.
            startActivityForResult(intent, 203);
        }

    }

    /**
     * 确认删除记录
     */
    final void confirmDeleteRecord(
            final FundRecordDetails details) {

        // The dialog listener is given the entry to delete, and the dialog is kept in
        // confirmDialog.
        confirmDialog = new RemindDialog.Build(this)
                .withTitle("是否删除该条记录？").withLeftText("取消").withRightText("确定")
                .withRightColor(getResources().getColor(R.color.current_finance_color_red))
                .withListener(
                        new FundRecordDeleteDialogListener(this, details))
                .build();
        confirmDialog.show();

        // Tracked when the prompt opens, not when the delete finishes.
        ZhugeTracker.track("删除基金操作");

    }

    /**
     * 删除申购、赎回 记录
     */
    final void deleteRecord(FundRecordDetails details) {
        // 显示Loading状态
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, false);

        // 调用远程删除基金操作记录请求（请求方式 3）
        ApiStringRequest request = new ApiStringRequest(
                3,
                "https://api.fundbook.example/rest/fund/delDetail/" + details.id,
                new FundAddRecordCallback(FundOperationRecordActivity.this,
                        AddFundRecordResponse.class));
        // The reply goes to a FundAddRecordCallback parsing AddFundRecordResponse, the same pair
        // used for the add flow.
        VolleyHelper.postWithToken(request);
    }

    /**
     * 查看是否正在定投
     */
    public void queryFixRecordStatus() {
        // Uses the two-argument request form with no method code, unlike delete (3) and end-plan
        // (1).
        ApiStringRequest request = new ApiStringRequest(
                "https://api.fundbook.example/rest/fund/isHasFixRecord/" + record.getRecordId(),
                new FundFixRecordQueryCallback(this, QueryFundFixRecordResponse.class));
        VolleyHelper.postWithToken(request);
    }

    /**
     * 显示关闭定投按钮
     */
    final void showEndFixButton() {
        // Must run after initViews has set titleView.
        if (titleView != null) {
            titleView.setRightButtonText("结束定投");
        }
        titleView.setRightButtonOnClickListener(new FundActionClickListener(this));
    }

    /**
     * 确认关闭定投
     */
    final void confirmEndFix() {
        confirmDialog = new RemindDialog.Build(this).withTitle("是否关闭定投？")
                .withLeftText("取消").withRightText("确定")
                .withRightColor(getResources().getColor(R.color.current_finance_color_red))
                .withListener(new FundPurchaseDialogListener(this))
                .build();
        confirmDialog.show();
    }

    /**
     * 关闭定投
     */
    final void endFixRecord() {

        // Any loading dialog still showing is dismissed first, so only one is kept in the field.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, false);

        ApiStringRequest request = new ApiStringRequest(
                1, "https://api.fundbook.example/rest/fund/endFixRecord",
                new FundCloseCallback(this));
        // The body is built by concatenation; record id 42, for example, gives {"recordId": 42}.
        String body = "{\"recordId\": " + record.getRecordId() + "}";
        request.setRequestBody(body);
        VolleyHelper.postWithToken(request);
    }

    /**
     * 加载操作记录
     */
    final void loadRecords(int p) {
        // Only one page request runs at a time. Calls made while one is pending are dropped, not
        // queued.
        if (!loading) {
            loading = true;
            // For page 2 the query becomes cp=2&psize=20&recordId=<id>&optionType=-1. The page
            // number is also given to the callback.
            String url = "https://api.fundbook.example/rest/fund/" + "getFundRecordDetail?" + "cp="
                    + p + "&psize=" + pageSize + "&recordId="
                    + record.getRecordId() + "&optionType=-1";
            ApiStringRequest request = new ApiStringRequest(
                    url, new FundRecordDetailsCallback(
                    FundOperationRecordActivity.this,
                    QueryFundRecordDetailsResponse.class, p));

            VolleyHelper.postWithToken(request);
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            // page advances only when no request is pending, so a dropped load never skips a page.
            page++;
            loadRecords(page);
        }
    }

    /**
     * 获取操作类型显示文字
     */
    private String getOptTypeName(int type) {
        String name;
        // Types 4, 5 and any other value fall to 未知.
        switch (type) {
            case 0:
                name = "赎回";
                break;
            case 1:
                name = "申购";
                break;
            case 2:
                name = "分红再投";
                break;
            case 3:
                name = "现金分红";
                break;
            case 6:
                name = "快速记账";
                break;
            case 7:
                name = "定投";
                break;
            default:
                name = "未知";
                break;
        }
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (context != null) {
                // Reloads the holding from the local database by its id, then restarts paging at
                // 0. That reload is dropped if a page request is still pending.
                record = InVestFundRecordOp.loadRecordById(record.getRecordId());
                page = 0;
                loadRecords(page);
            }
            // Passes RESULT_OK on to the screen that started this one.
            setResult(Activity.RESULT_OK);
        }
    }

}
