/*
 * Lets the user turn the balance display on or off. Each resume fetches the current status through
 * BalanceStatusCallback. onStatusClick either asks for confirmation before turning the display off
 * or sends the update at once when turning it on, and updateStatus posts the chosen state.
 * returnResult hands the toggle state back to the caller.
 */
package com.peldator.main.finance.p2p.balance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.pojo.finance.BalanceStatusRespose;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.views.TitleView;

public class BalanceSettingActivity extends BaseActivity {

    ToggleButton statusToggle;

    Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_setting);
        initViews();
    }

    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.balance_setting_title);
        titleView.setStyle(1);
        titleView.setTitle("开启余额显示");
        titleView.setLeftBtnBackStyle(ContextCompat.getDrawable(this, R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new FinishClickListener(this));

        statusToggle = (ToggleButton) findViewById(R.id.balance_setting_status);
        statusToggle.setOnClickListener(new WithdrawClickListener(this));
        statusToggle.setOnCheckedChangeListener(new BalanceSwitchListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume brings the toggle up to date each time the screen comes back to the
        // front.
        loadStatus();
    }

    private void loadStatus() {
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, false);
        ApiStringRequest request = new ApiStringRequest("https://api.ledger.example/rest/investment/log/status", new BalanceStatusCallback(this, BalanceStatusRespose.class));
        VolleyHelper.postWithToken(request);
    }

    final void onStatusClick() {
        // An unchecked toggle first shows a confirmation dialog whose answer goes to
        // BalanceRemindCallback; a checked toggle is sent directly.
        if (!statusToggle.isChecked()) {
            new RemindDialog.Build(this).withTitle("关闭余额显示？").withContent("关闭后将不能为你统计余额。").withLeftText("确定").withRightText("取消")
                    .withIcon(getResources().getString(R.string.icon_warning)).withIconColor(ContextCompat.getColor(this, R.color.current_finance_color_red))
                    .withListener(new BalanceRemindCallback(this)).build().show();
        } else {
            updateStatus(statusToggle.isChecked());
        }
    }

    final void updateStatus(boolean checked) {
        String url;
        // The state is the last path segment: checked gives ".../status/1" and unchecked gives
        // ".../status/0".
        if (checked) {
            url = "https://api.ledger.example/rest/investment/log/status" + "/1";
        } else {
            url = "https://api.ledger.example/rest/investment/log/status" + "/0";
        }
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, false);
        // BalanceToggleCallback is given the requested state along with this activity.
        ApiStringRequest request = new ApiStringRequest(2, url, new BalanceToggleCallback(this, checked));
        VolleyHelper.postWithToken(request);
    }

    /**
     * Does nothing before initViews has set the toggle; otherwise the caller receives the toggle
     * state under "ShowBalance".
     */
    final void returnResult() {
        if (statusToggle != null) {
            Intent intent = new Intent();
            intent.putExtra("ShowBalance", statusToggle.isChecked());
            setResult(RESULT_OK, intent);
        }
    }
}
