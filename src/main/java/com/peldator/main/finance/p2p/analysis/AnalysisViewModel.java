/*
 * Drives the chart analysis screen: it owns the current AnalysisFilter, swaps the chart fragment
 * in the R.id.invest_analysis_fragment container, and exposes title, status label and toggle flags
 * through data binding. Changing the chart type or chart style builds a new fragment and pushes it
 * on the back stack, while a status, time or same-type filter change is passed to the shown
 * fragment through updateFilter. The time range is edited in the base class's startTime and
 * endTime and copied into the filter only when the time panel closes. TypeMenuListener and
 * StatusSelectListener feed popup choices back in through the package-private filter and
 * replaceFragment.
 */
package com.peldator.main.finance.p2p.analysis;

import android.content.Intent;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.peldator.R;
import com.peldator.dialog.InvestAnalysisTypeMenu;
import com.peldator.dialog.MenuPopupWindow;
import com.peldator.main.finance.p2p.analysis.fragment.AnalaysisMonthlyBarChartFragment;
import com.peldator.main.finance.p2p.analysis.fragment.AnalaysisMonthlyIncomeFragment;
import com.peldator.main.finance.p2p.analysis.fragment.AnalysisInvestBarChartFragment;
import com.peldator.main.finance.p2p.analysis.fragment.AnalysisInvestFilterFragment;
import com.peldator.main.finance.p2p.analysis.fragment.AnalysisInvestPlaframFragment;
import com.peldator.main.finance.p2p.analysis.fragment.BaseAnalysisFragment;
import com.peldator.util.ZhugeTracker;

import java.util.ArrayList;
import java.util.List;

public class AnalysisViewModel extends BaseFilterTimeViewModel {

    private FragmentActivity activity;
    private boolean showRightBtn;
    private boolean showBarChart;
    private String title;
    private boolean openMenu;
    /**
     * Holds the display label of the status, not the status constant; StatusSelectListener
     * compares against it and converts it with FilterLabels.statusFromLabel.
     */
    String status;


    private static final int REQUEST_FILTER = 110;
    AnalysisFilter filter;
    private BaseAnalysisFragment currentFragment;
    InvestAnalysisTypeMenu typeMenu;

    public AnalysisViewModel(FragmentActivity activity, String bookId) {
        super(activity);
        this.activity = activity;
        this.showRightBtn = true;
        this.showBarChart = true;
        this.filter = new AnalysisFilter(bookId);
        this.title = FilterLabels.typeLabel(filter.getType());
        setStatus(FilterLabels.statusLabel(filter.getStatus()));
        // The first chart is shown without a back stack entry, so Back from it leaves the screen.
        showFragment(new AnalaysisMonthlyBarChartFragment(filter), true);
    }

    @Bindable
    public boolean isOpenMenu() {
        return openMenu;
    }

    public void setOpenMenu(boolean openMenu) {
        this.openMenu = openMenu;
        notifyPropertyChanged(123);
    }

    /**
     * clear=false puts the replaced fragment on the back stack so Back returns to the previous
     * chart; currentFragment records the newest one, and updateFilter goes to the fragment shown.
     */
    private void showFragment(BaseAnalysisFragment fragment, boolean clear) {
        currentFragment = fragment;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.invest_analysis_fragment, fragment);
        if (!clear) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(225);
    }

    @Bindable
    public boolean isShowBarChart() {
        return showBarChart;
    }

    public void setShowBarChart(boolean showBarChart) {
        this.showBarChart = showBarChart;
        notifyPropertyChanged(189);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(218);
    }

    @Bindable
    public boolean isShowRightBtn() {
        return showRightBtn;
    }

    public void setShowRightBtn(boolean showRightBtn) {
        this.showRightBtn = showRightBtn;
        notifyPropertyChanged(209);
    }

    public void toggleTimeFilter() {
        // Flips the panel first, so the check below sees the new state: closing applies the chosen
        // range, opening only records the tracking event.
        setShowFilterTime(!showFilterTime);
        if(!showFilterTime){
            applyTimeFilter();
        } else {
            ZhugeTracker.track("图表分析－时间选择");
        }
    }

    public AnalysisFilter getFilter() {
        return filter;
    }

    public void setFilter(AnalysisFilter filter) {
        // A filter of a different type needs a different fragment class, so the view is rebuilt;
        // the same type only refreshes the shown chart. The old filter's type is read before the
        // field is replaced.
        if (!this.filter.getType().equals(filter.getType())) {
            this.filter = filter;
            replaceFragment(true);
        } else {
            this.filter = filter;
            replaceFragment(false);
        }
    }

    public void onClickTitle(View v) {
        // Tapping the title while the menu is open closes it; TypeMenuListener.onDismiss then
        // clears openMenu.
        if (typeMenu != null && typeMenu.isShowing()) {
            typeMenu.dismiss();
        } else {
            setOpenMenu(true);
            typeMenu = new InvestAnalysisTypeMenu(activity, filter.getType());
            typeMenu.setOnTypeClickListener(new TypeMenuListener(this));
            typeMenu.showPopupWindow(v);
        }
        ZhugeTracker.track("图表分析－tab下拉选择");
    }

    public void onClickFilterStatus(View v) {
        List<String> labels = new ArrayList<>();
        labels.add(FilterLabels.statusLabel(AnalysisFilter.STATUS_CURRENT));
        labels.add(FilterLabels.statusLabel(AnalysisFilter.STATUS_DONE));
        labels.add(FilterLabels.statusLabel(AnalysisFilter.STATUS_ALL));
        MenuPopupWindow popupWindow = new MenuPopupWindow(activity, labels, status);
        popupWindow.setOnItemClickListener(new StatusSelectListener(this));
        popupWindow.showPopupWindow(v);
        ZhugeTracker.track("图表分析－状态选择");
    }

    public void toggleChart() {
        // Bar chart and list form are different fragment classes, so toggling always rebuilds.
        setShowBarChart(!showBarChart);
        replaceFragment(true);
    }

    public void finish() {
        activity.finish();
    }

    public void openFilter() {
        Intent intent = new Intent(activity, FilterActivity.class);
        // The filter goes out under "AnalysisFilter"; the result returns to the activity with
        // request code REQUEST_FILTER.
        if (filter != null) {
            intent.putExtra("AnalysisFilter", filter);
        }
        activity.startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void hideFilterTime() {
        setShowFilterTime(false);
        applyTimeFilter();
    }

    private void applyTimeFilter(){
        // Compares the base class's picked bounds with the filter's and does nothing when both
        // match, so closing the panel without changes does not reload the chart.
        if(filter.getEndTime()!=this.endTime || filter.getStartTime()!=this.startTime){
            filter.setEndTime(this.endTime);
            filter.setStartTime(this.startTime);
            replaceFragment(false);
        }
    }

    final void replaceFragment(boolean replaceUI){
        if(!replaceUI){
            // Back can pop the fragment that currentFragment points to, so the fragment actually
            // in the container is looked up and used when it is a BaseAnalysisFragment.
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.invest_analysis_fragment);
            if (shown instanceof BaseAnalysisFragment) {
                currentFragment = (BaseAnalysisFragment) shown;
            }
            currentFragment.updateFilter(filter);
        } else {
            // Remarks belong to the previous chart, so they are cleared before a new fragment is
            // built.
            filter.extraRemark = null;
            filter.setRemark(null);
            // Both platform types share one fragment that takes the bar-chart flag; the other
            // types pick a class from showBarChart. A type outside these cases leaves the current
            // fragment in place.
            switch (filter.getType()) {
                case AnalysisFilter.FILTER_TYPE_INVEST_PLATFORM:
                case AnalysisFilter.FILTER_TYPE_INCOME_PLATFORM:
                    showFragment(new AnalysisInvestPlaframFragment(filter, showBarChart), false);
                    break;
                case AnalysisFilter.FILTER_TYPE_INCOME_MONTHLY:
                    if (showBarChart) {
                        showFragment(new AnalaysisMonthlyBarChartFragment(filter), false);
                    } else {
                        showFragment(new AnalaysisMonthlyIncomeFragment(filter), false);
                    }
                    break;
                case AnalysisFilter.FILTER_TYPE_INVEST_ANNUALYIELD:
                case AnalysisFilter.FILTER_TYPE_INVEST_CYCLE:
                case AnalysisFilter.FILTER_TYPE_INVEST_PAYMENT:
                    if (showBarChart) {
                        showFragment(new AnalysisInvestBarChartFragment(filter), false);
                    } else {
                        showFragment(new AnalysisInvestFilterFragment(filter), false);
                    }
                    break;
            }
        }
    }
}
