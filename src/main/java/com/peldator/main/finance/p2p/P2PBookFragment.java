/*
 * Shows one P2P account book: a parallax header with period asset totals, an expandable list of
 * current investment records grouped by platform, and a footer. Two AsyncTasks fill it:
 * AssetsLoadTask fetches the book's asset totals map, and PlatformLoadTask loads current records,
 * attaches each record's pending principal, interest and completed stage count, groups them by
 * platform, then sorts platforms and each platform's records. Both results reach the views in
 * onPostExecute on the main thread. loadData restarts both tasks, and it is called on view
 * creation, over-scroll, update code 1007 and qualifying EventBus strings. A scroll listener fades
 * the title in as the header moves up.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.peldator.R;
import com.peldator.binding.FragmentP2pBookBinding;
import com.peldator.binding.FragmentP2pBookFootBinding;
import com.peldator.binding.FragmentP2pBookHeadBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjResult;
import com.peldator.database.op.InVestPlatfromLocalSort;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.InvestBookViewModel;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.util.FinanceConstants;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.InvestRecordComparator;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.ParallaxScollExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own list scroll listener, which drives the title fade, and as the list's over-scroll
 * listener, which triggers a reload.
 */
public class P2PBookFragment extends BaseBookFragment implements AbsListView.OnScrollListener,
        ParallaxScollExpandableListView.OverScrollListener {

    public static final int REQUEST_CODE = 120;
    private View rootView;
    private ParallaxScollExpandableListView listView;
    private FragmentP2pBookBinding binding;
    private FragmentP2pBookHeadBinding headBinding;
    private FragmentP2pBookFootBinding footBinding;
    private P2pBookExpandListAdapter projectAdapter;
    private FinanceHeaderViewModel viewModel;
    CustomDataAdapter periodsAdapter;
    private AssetsLoadTask assetsTask;
    private PlatformLoadTask platformTask;
    /**
     * Scroll distance in pixels over which the title goes from transparent to opaque.
     */
    private float headBgHeightQuarter;
    /**
     * Last alpha sent to the view model. Once it reaches 1, onScroll stops updating until the
     * header comes back within range.
     */
    private float titleAlpha;

    public P2PBookFragment() {
        super();
    }

    public P2PBookFragment(AccountBook book) {
        super(book);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent keeps receiving String events
        // even while the fragment's view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree, bindings and adapters are built once and reused on later onCreateView
        // calls, so list state survives re-attachment.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_book, container, false);
            rootView = binding.getRoot();
            headBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_book_head, null, false);

            viewModel = new FinanceHeaderViewModel(getActivity(), book);
            headBinding.setViewModel(viewModel);
            binding.setViewModel(viewModel);
            footBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_book_foot, null, false);
            footBinding.setViewModel(new InvestBookViewModel(getActivity(), book));
            listView = binding.expandListView;
            listView.setGroupIndicator(null);
            listView.setCacheColorHint(0);
            listView.setDividerHeight(0);
            listView.setChildDivider(getResources().getDrawable(R.drawable.partline_drawable));
            listView.setGroupIndicator(null);// 取消自带箭头
            listView.setSelector(R.drawable.transparent);
            listView.setZoomRatio(1.25);// 设置放大倍数
            listView.setParallaxImageView(headBinding.imageIcon);
            listView.setOnScrollListener(this);
            projectAdapter = new P2pBookExpandListAdapter(listView, getFragmentManager(), book);

            // Header and footer are added before setAdapter, which older ListView versions
            // require.
            listView.addHeaderView(headBinding.getRoot());
            listView.addFooterView(footBinding.getRoot());
            listView.setAdapter(projectAdapter);
            listView.setOverScrollListener(this);

            // 加载数据
            loadData();

            // 初始化周期内资产列表
            periodsAdapter = new CustomDataAdapter(getContext(), book.getUuid());
            // loadData above runs before periodsAdapter exists. This works because task results
            // arrive in onPostExecute on the main thread, which cannot run until this method has
            // returned.
            headBinding.listCustom.setAdapter(periodsAdapter);

            // The dimension is an int, so the quarter uses integer division: for example 600 gives
            // 150, and 601 also gives 150.
            headBgHeightQuarter = getResources().getDimensionPixelOffset(R.dimen.finance_book_head_bg_height) / 4;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 处理item 点击事件
        headBinding.listCustom.setOnItemClickListener(new BookItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Running tasks are cancelled, and a cancelled AsyncTask skips onPostExecute, so no result
        // reaches a destroyed fragment.
        if (assetsTask != null && assetsTask.getStatus() == AsyncTask.Status.RUNNING) {
            assetsTask.cancel(true);
        }
        if (platformTask != null && platformTask.getStatus() == AsyncTask.Status.RUNNING) {
            platformTask.cancel(true);
        }
    }

    /**
     * P2P页面，加载投资记录和平台的task
     */
    private class PlatformLoadTask extends AsyncTask<List<InVestPrjRecord>, Integer, PlatformGroups> {

        @Override
        protected PlatformGroups doInBackground(List<InVestPrjRecord>... param) {
            // The task is started without parameters. Everything it needs is read from the book.
            return loadPlatformData(param);
        }

        @Override
        protected void onPostExecute(PlatformGroups groups) {
            applyPlatformResult(groups);
        }

        /**
         * Builds the list model in three steps. It annotates each current record with its pending
         * figures, groups the records under one sort object per platform name in first-seen order,
         * then reorders the platforms and fills in each platform's totals and record order.
         */
        protected PlatformGroups loadPlatformData(List<InVestPrjRecord>... param) {
            PlatformGroups groups = new PlatformGroups();

            // statistics and doneCounts are keyed by record guid, so a record missing from either
            // keeps the zero values set below.
            List<InVestPrjRecord> currRecords = InVestRecordOp.loadCurRecordByBook(book.getUuid());
            Map<String, InVestPrjResult> statistics = InVestPrjStageOp.queryAllStatistics(book.getUuid());
            Map<String, Integer> doneCounts = InVestPrjStageOp.queryAllPrjDoneCount(book.getUuid());//统计已完成期数
            Map<String, InVestPlatfromLocalSort> platformName2Sort = new HashMap<String, InVestPlatfromLocalSort>();

            // 将记录按交易平台分组
            int pi = 0;
            for (InVestPrjRecord record : currRecords) {
                // 初始化每条记录的待收数据（按记录表中的项目Id统计）
                record.waitInterest = 0.0;
                record.waitPrincipal = 0.0;
                record.loadDoneStage = 0;
                record.lastWaitStageTime = 0;

                // 加载每条记录对应的待收数据
                InVestPrjResult statis = statistics.get(record.getGuid());
                if (statis != null) {
                    record.waitInterest = statis.waitInterest;
                    double principal = 0.0;

                    // The discount's proportional share is added and then the whole discount is
                    // subtracted. For example, principal 10000, discount 100 and pending 5000 give
                    // 5000 + 50 - 100 = 4950. A fully pending 10000 stays at 10000.
                    if (record.getPrincipal() > 0 && record.getRewardDiscount() > 0) {
                        // 如果存在回款折让，把折让额加给统计的待收本金
                        principal = statis.waitPrincipal + (statis.waitPrincipal * record.getRewardDiscount() / record.getPrincipal())
                                - record.getRewardDiscount();
                    } else {
                        principal = statis.waitPrincipal;
                    }
                    // 统计待收本金和待收利息
                    record.waitPrincipal = principal;
                    record.lastWaitStageTime = statis.lastWaitStageTime;
                }
                // 求已完成期数
                Integer doneCount = doneCounts.get(record.getGuid());
                if (doneCount != null) {
                    record.loadDoneStage = doneCount;
                }

                String platfromname = record.getPlatformname();
                InVestPlatfromLocalSort platfromLocalSortInfo = platformName2Sort.get(platfromname);
                // Only the first record of each platform name reaches this branch. If no stored
                // platform info exists, one is persisted with weight 0. Later records with the
                // same name reuse the cached entry.
                if (platfromLocalSortInfo == null) {
                    InVestPlatfromLocalSort platformInfo = InvestPlatfromOp.getPlatformInfoByPlatfromName(platfromname);
                    if (platformInfo == null) {
                        platformInfo = new InVestPlatfromLocalSort();
                        platformInfo.setPlatfromName(platfromname);
                        platformInfo.setWeight(0);
                        platformInfo.setLastTime(record.getCreatedate());
                        InvestPlatfromOp.addPlatfromLocalSortInfo(platformInfo);
                    }
                    // A separate object per load carries the stored weight, and its lastTime
                    // starts at this record's creation date.
                    platfromLocalSortInfo = new InVestPlatfromLocalSort();
                    platfromLocalSortInfo.setPlatfromName(platfromname);
                    platfromLocalSortInfo.setWeight(platformInfo.getWeight());
                    platfromLocalSortInfo.setLastTime(record.getCreatedate());
                    platformName2Sort.put(platfromname, platfromLocalSortInfo);
                }
                // After the loop, lastTime holds the latest creation date among the platform's
                // records.
                if (platfromLocalSortInfo.lastTime < record.getCreatedate()) {
                    platfromLocalSortInfo.lastTime = record.getCreatedate();
                }
                // recordsByPlatform is used as a multimap. Each put adds a record under the
                // platform, and get returns the platform's records.
                groups.recordsByPlatform.put(platfromLocalSortInfo, record);

                // The first record of each platform gives it the next index, so platformsById
                // holds indices 0 to pi-1 in first-seen order.
                if (!groups.platformsById.containsValue(platfromLocalSortInfo)) {
                    groups.platformsById.put(pi, platfromLocalSortInfo);
                    pi++;
                }
            }

            //平台分组排序
            List<InVestPlatfromLocalSort> sortPlatfroms = new ArrayList<>();
            for (int i = 0; i < pi; i++) {
                sortPlatfroms.add(groups.platformsById.get(i));
            }

            // Platforms are ordered by InVestPlatfromLocalSort's own comparison, then re-inserted
            // under indices 0, 1 and so on in that order.
            Collections.sort(sortPlatfroms);
            groups.platformsById.clear();

            int index = 0;
            for (InVestPlatfromLocalSort sort : sortPlatfroms) {
                List<InVestPrjRecord> clddd = (List<InVestPrjRecord>) groups.recordsByPlatform.get(sort);
                // Totals sum the discount-adjusted waitPrincipal and waitInterest computed above.
                // The weighted rate is rounded to two decimals before it is stored.
                double weightedAverageRate = InvestCalcUtils.weightedAverageRate(clddd);

                double tptalPrincipal = 0.0;
                double totalExpectedrevenue = 0.0;

                for (InVestPrjRecord record : clddd) {
                    tptalPrincipal += record.waitPrincipal;
                    totalExpectedrevenue += record.waitInterest;
                }

                sort.setmAnnualYield(NumberFormatUtil.roundDouble2(weightedAverageRate));// 平均收益率
                sort.setTotalpPincipal(tptalPrincipal);
                sort.setExpectedrevenue(totalExpectedrevenue);

                groups.platformsById.put(index, sort);
                // Each platform's records are ordered by that platform's own sortType.
                sortRecordsOfPlatform(groups, index, sort.getSortType());
                index++;
            }
            return groups;
        }

        // 按平台的排序方式对该平台的投资记录排序
        private void sortRecordsOfPlatform(PlatformGroups groups, int platformIndex, int sortType) {
            InVestPlatfromLocalSort platform = groups.platformsById.get(platformIndex);
            List<InVestPrjRecord> records = (List<InVestPrjRecord>) groups.recordsByPlatform.get(platform);
            // A platform with no records or a single record needs no reordering.
            if (records == null || records.size() < 2) {
                return;
            }

            InvestRecordComparator comparator = new InvestRecordComparator(sortType);
            // Sorts a copy, then removes the platform's entries and puts them back one by one, so
            // the stored order follows the comparator.
            List<InVestPrjRecord> tmp = new ArrayList<InVestPrjRecord>(records);
            Collections.sort(tmp, comparator);
            groups.recordsByPlatform.removeAll(platform);
            for (InVestPrjRecord record : tmp) {
                groups.recordsByPlatform.put(platform, record);
            }
        }

        protected void applyPlatformResult(PlatformGroups groups) {
            // The result is dropped if the fragment has lost its activity before the task
            // finished.
            if (getActivity() == null || projectAdapter == null) {
                return;
            }
            projectAdapter.setDataSetChange(groups);
            viewModel.setProject_title(getActivity().getString(R.string.my_touzi_platform, projectAdapter.getGroupCount(), projectAdapter.getTotalChildrenCount()));
            if (projectAdapter.getGroupCount() == 0) {// 没有正在投资项目时显示已完成项目提醒
                // With no current platforms, the title switches to a completed-projects reminder
                // only if the book has done records. The footer reminder shows whenever the list
                // is empty.
                int size = InVestRecordOp.loadDoneRecordByBookId(book.getUuid()).size();
                if (size > 0) {
                    viewModel.setProject_title("已完项目" + size + "笔,点击投资记录查看");
                    viewModel.setDoneProjectRemind(true);
                } else {
                    viewModel.setDoneProjectRemind(false);
                }
                footBinding.getViewModel().setShowRemind(true);
            } else {
                viewModel.setDoneProjectRemind(false);
                footBinding.getViewModel().setShowRemind(false);
            }
            projectAdapter.notifyDataSetChanged();
        }
    }

    private class AssetsLoadTask extends AsyncTask<Integer, Integer, HashMap<String, Double>> {

        @Override
        protected HashMap<String, Double> doInBackground(Integer... param) {
            return loadAssets(param);
        }

        @Override
        protected void onPostExecute(HashMap<String, Double> data) {
            applyAssets(data);
        }

        protected HashMap<String, Double> loadAssets(Integer... param) {
            // Parameters are ignored. The map comes from a single query on the book's uuid.
            return InVestPrjStageOp.queryTotalAssetsMap(book.getUuid());
        }

        protected void applyAssets(HashMap<String, Double> data) {
            // Skips the update when the fragment is detached or its views were never built.
            if (getActivity() == null || viewModel == null || periodsAdapter == null) {
                return;
            }
            // 更新周期内资产情况
            List<String> belowDatas = FinanceConstants.getBelowDatas(book);
            // The tip shows only when none of these five period keys are among the book's
            // below-data entries.
            if (belowDatas.contains("type_today_wait_payment") || belowDatas.contains("key_7day_wait_payment") || belowDatas.contains("key_30day_wait_payment") || belowDatas.contains("type_cur_week_payment")
                    || belowDatas.contains("type_cur_month_payment")) {
                viewModel.setShowRimendTip(false);
            } else {
                viewModel.setShowRimendTip(true);
            }
            // The view model and the periods adapter are both fed the same map from this load.
            viewModel.init(data);
            periodsAdapter.updateData(belowDatas, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String account) {
        // Only strings that StringUtil.isEmpty2 accepts trigger a reload. Any other string is
        // ignored.
        if (StringUtil.isEmpty2(account)) {
            loadData();
        }
    }

    @Override
    public String getTitle() {
        return "P2P记账本";
    }

    @Override
    public void update(int type) {
        // Update codes do nothing before the view exists. Codes 1005 and 1006 hide and show the
        // figures, 1007 reloads, 1025 refreshes the period reminder, and any other code is
        // ignored.
        if (viewModel == null) {
            return;
        }
        if (type == 1005) {
            viewModel.setShowData(false);
        } else if (type == 1006) {
            viewModel.setShowData(true);
        } else if (type == 1007) {
            loadData();
        } else if (type == 1025) {
            refreshRemind();
        }

    }

    /**
     * Repeats the tip check from applyAssets but reuses the view model's current data instead of
     * querying again. periodsAdapter is non-null here because it is created in the same
     * onCreateView block as viewModel.
     */
    private void refreshRemind() {
        if (viewModel != null) {
            // 更新周期内资产情况
            List<String> belowDatas = FinanceConstants.getBelowDatas(book);
            if (belowDatas.contains("type_today_wait_payment") || belowDatas.contains("key_7day_wait_payment") || belowDatas.contains("key_30day_wait_payment") || belowDatas.contains("type_cur_week_payment")
                    || belowDatas.contains("type_cur_month_payment")) {
                viewModel.setShowRimendTip(false);
            } else {
                viewModel.setShowRimendTip(true);
            }
            viewModel.update(book);
            periodsAdapter.updateData(belowDatas, viewModel.getData());
        }
    }

    private void loadData() {
        // 首先加载周期内资产相关数据
        if (assetsTask != null && assetsTask.getStatus() == AsyncTask.Status.RUNNING) {
            assetsTask.cancel(true);
        }
        assetsTask = new AssetsLoadTask();
        assetsTask.executeOnExecutor(DybApplication.getNetworkExecutor());

        // 加载投资列表数据
        if (platformTask != null && platformTask.getStatus() == AsyncTask.Status.RUNNING) {
            platformTask.cancel(true);
        }
        platformTask = new PlatformLoadTask();
        platformTask.executeOnExecutor(DybApplication.getNetworkExecutor());

    }

    @Override
    public void setCurBook(AccountBook book) {
        super.setCurBook(book);
        if (viewModel != null) {
            // Before the view exists there is no view model to update. The new book is still
            // stored by the superclass.
            viewModel.setBgResource(FinanceConstants.getBookBackground(book.getLogoIndex()));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // bottom is how many pixels the header has scrolled up. With a quarter of 150, a header
        // top of -75 gives alpha 0.5. Past 150 the alpha is clamped to 1.
        int bottom = -headBinding.getRoot().getTop();
        if (bottom <= headBgHeightQuarter || titleAlpha < 1f) {
            titleAlpha = Math.min(1f, bottom / headBgHeightQuarter);
            viewModel.setTitleAlpha(titleAlpha);
        }
    }

    @Override
    public void onOverScroll() {
        // Over-scroll acts as a pull-to-refresh. It reloads both tasks and posts message 1022 on
        // the EventBus.
        loadData();
        EventBus.getDefault().post(new AccountBookMessage(1022, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning with RESULT_OK for REQUEST_CODE re-initialises the view model from its cached
        // data without a new query.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            viewModel.init(viewModel.getData());
        }
    }
}
