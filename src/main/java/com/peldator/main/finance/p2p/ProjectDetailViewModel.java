/*
 * Bound data for the project detail screen. setRecord takes an investment record and derives the
 * reward text, management cost, annual yield, waiting principal and income, repayment mode name
 * and term, each through a setter that raises a property change. The title bar's left button goes
 * back and the right button edits in AddInvestActivity. The second right icon reaches the delete
 * dialog through reset, and that dialog's listener reads record, removeDialog and activity from
 * here. The principal toggle keeps the field, the periods adapter and a saved setting in step.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.dialog.RemindDialog;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.PlatformLogoView;

public class ProjectDetailViewModel extends TitleBarViewModel {
    /**
     * Package-visible so DeleteProjectDialogListener can finish the screen after a deletion.
     */
    Activity activity;
    InVestPrjRecord record;
    public PeriodsInfoAdapter periodsAdapter;
    private double annualYield;
    private double waitIncome;
    private double waitPrincipal;
    private double manageCost;
    private String paymentType;
    private String investTime;
    private String reward;
    private boolean showPrincipal;
    /**
     * Built again on each delete request; DeleteProjectDialogListener dismisses it.
     */
    RemindDialog removeDialog;

    public ProjectDetailViewModel(Activity activity, PeriodsInfoAdapter adapter) {
        this.activity = activity;
        this.periodsAdapter = adapter;
        setLetfIcon(R.drawable.icon_back);
        setRightIcon(R.drawable.bbs_fatie);
        rightSecondIcon = R.drawable.icon_title_del;

        // Defaults to true when the setting was never saved. The adapter gets the value at once so
        // its rows match before any toggle.
        showPrincipal = (Boolean) AppSettings.loadSetting(activity, "finance_p2p_detail_show_princial", true);
        this.periodsAdapter.setShowPrincipal(showPrincipal);
    }

    @Bindable
    public InVestPrjRecord getRecord() {
        return record;
    }

    @Bindable
    public String getInvestTime() {
        return investTime;
    }

    @Bindable
    public double getWaitPrincipal() {
        return waitPrincipal;
    }

    @Bindable
    public double getWaitIncome() {
        return waitIncome;
    }

    @Bindable
    public double getAnnualYield() {
        return annualYield;
    }

    @Bindable
    public String getPaymentType() {
        return paymentType;
    }

    @Bindable
    public String getReward() {
        return reward;
    }

    @Bindable
    public boolean getShowPrincipal() {
        return showPrincipal;
    }

    /**
     * Data binding calls this for logo views that set both the platforName and url attributes; it
     * hands both values to the view's loader.
     */
    @BindingAdapter({"platforName", "url"})
    public static void bindPlatformLogo(PlatformLogoView view, String platformName, String url) {
        view.loadLogo(platformName, url);
    }

    @Bindable
    public double getManageCost() {
        return manageCost;
    }

    /**
     * Each setter stores its value, then notifies with that property's fixed generated id so only
     * views bound to it rebind.
     */
    public void setAnnualYield(double annualYield) {
        this.annualYield = annualYield;
        notifyPropertyChanged(1);
    }

    public void setInvestTime(String time) {
        this.investTime = time;
        notifyPropertyChanged(109);
    }

    public void setReward(String reward) {
        this.reward = reward;
        notifyPropertyChanged(178);
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        notifyPropertyChanged(148);
    }

    public void setWaitpPrincipal(double waitPrincipal) {
        this.waitPrincipal = waitPrincipal;
        notifyPropertyChanged(257);
    }

    public void setWaitIncome(double waitIncome) {
        this.waitIncome = waitIncome;
        notifyPropertyChanged(253);
    }

    public void setShowPrincipal(boolean show) {
        this.showPrincipal = show;
        notifyPropertyChanged(204);
    }

    public void setMangeCost(double v) {
        this.manageCost = v;
        notifyPropertyChanged(112);
    }

    /**
     * The record must be non-null, because its project name is read first for the title.
     */
    public void setRecord(InVestPrjRecord record) {
        this.record = record;
        setTitle(record.getProjectname());

        // The reward text has the form total(返现current,抵扣discount), and a part that is not
        // positive is left out. For example, current 10 and discount 5 give the sum 15 followed by
        // both parts in brackets. Both zero give " -". If neither amount is positive but they are
        // not both zero, the text stays empty.
        StringBuffer sb = new StringBuffer();
        if (record.getRewardDiscount() > 0 || record.getRewardCurrent() > 0) {
            sb.append(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getRewardCurrent() + record.getRewardDiscount()));
            sb.append("(");
        }
        if (record.getRewardCurrent() > 0) {
            sb.append("返现" + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getRewardCurrent()));
        }
        if (record.getRewardDiscount() > 0 && record.getRewardCurrent() > 0) {
            sb.append(",");
        }
        if (record.getRewardDiscount() > 0) {
            sb.append("抵扣" + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getRewardDiscount()));
        }
        if (record.getRewardDiscount() > 0 || record.getRewardCurrent() > 0) {
            sb.append(")");
        }
        if (record.getRewardDiscount() == 0 && record.getRewardCurrent() == 0) {
            sb.append(" -");
        }
        setReward(sb.toString());

        // Net revenue is grossed up by the fee rate. With fee 0.1, expected revenue 110 and
        // rewards totalling 10, cost is 0.1 × 100 / 0.9 ≈ 11.11. A fee of exactly 1 gives 0
        // instead of dividing by zero.
        double cost = 0d;
        if (record.getManagementFees() != 1d) {
            cost = record.getManagementFees() * (record.getExpectedrevenue() - record.getRewardDiscount()
                    - record.getRewardCurrent()) / (1 - record.getManagementFees());
        }
        setMangeCost(cost);

        setAnnualYield(InvestCalcUtils.calcAnnualRate(record));

        // arr[0] feeds the waiting principal and arr[1] the waiting income for this record's
        // stages.
        double arr[] = InVestPrjStageOp.queryRecoedWaitArr(record.getGuid());
        // While principal remains, the discount is taken off and then added back in proportion to
        // what is left. With arr[0] 5000, discount 100 and principal 10000, the result is 5000 −
        // 100 + 50 = 4950, and income gains the full discount. When nothing remains, principal
        // shows 0 and income is arr[1] alone.
        if (arr[0] > 0) {
            setWaitpPrincipal(arr[0] - record.getRewardDiscount() + record.getRewardDiscount() * arr[0]
                    / record.getPrincipal());
            setWaitIncome(arr[1] + record.getRewardDiscount());
        } else {
            setWaitpPrincipal(0);
            setWaitIncome(arr[1]);
        }

        setPaymentType(InvestCalcUtils.repayModeToName(activity, record.getPm()));

        // Only "d" is labeled in days; every other cycle type is labeled in months.
        if ("d".equals(record.getCycletype())) {
            setInvestTime(record.getCycle() + "天");
        } else {
            setInvestTime(record.getCycle() + "月");
        }

        // Raised last, so bindings on the record itself rebind after all derived fields are set.
        notifyPropertyChanged(169);
    }

    /**
     * The title bar's reset hook serves as the delete action and opens the confirmation dialog.
     */
    @Override
    public void reset() {
        showDeleteDialog();
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // AddInvestActivity gets the current record as "EditRecord", plus its account book looked
        // up by book id.
        Intent intent_add = new Intent(activity, AddInvestActivity.class);
        intent_add.putExtra("EditRecord", record);
        intent_add.putExtra("AccountBook", AccountBookOp.queryAccountBookById(record.getBookId()));
        activity.startActivity(intent_add);
        ZhugeTracker.track("编辑项目");
    }

    /**
     * Flips the flag, passes it to the periods adapter if there is one, and saves it so the next
     * detail screen opens in the same mode.
     */
    public void toggleShowPrincipal() {
        setShowPrincipal(!showPrincipal);
        if (periodsAdapter != null) {
            periodsAdapter.setShowPrincipal(showPrincipal);
        }
        AppSettings.saveSetting(activity, "finance_p2p_detail_show_princial", Boolean.valueOf(showPrincipal));
    }

    public void openAddInvest() {
        // Starts a new entry in the same account book and finishes this screen, so it is no longer
        // on the back stack.
        Intent intent_add = new Intent(activity, AddInvestActivity.class);
        intent_add.putExtra("AccountBook", AccountBookOp.queryAccountBookById(record.getBookId()));
        activity.startActivity(intent_add);
        activity.finish();
        ZhugeTracker.track("项目详情-记一笔");
    }

    private void showDeleteDialog() {
        // The right button is the confirm text in red. The listener gets this view model so it can
        // reach the record, the dialog and the activity.
        removeDialog = new RemindDialog.Build(activity).withTitle("项目删除后，不可恢复").withLeftText("取消")
                .withRightText("确定").withRightColor(activity.getResources().getColor(R.color.current_finance_color_red))
                .withListener(new DeleteProjectDialogListener(this))
                .build();
        removeDialog.show();
    }
}
