/*
 * Shows the user's investment bookkeeping in two modes: fixed-term projects from the local
 * database, grouped by platform in an expandable list, and demand investments fetched over HTTP
 * into a second list. onCreateView builds the views once, then initData reads payback counts and
 * an asset map from the database, fills the header pager and schedules a background task that
 * groups and sorts records by platform. Network results come back as EventBus onEvent calls; each
 * request registers just before sending and its handler unregisters on arrival. A flip animation
 * switches modes, and isDemandMode then selects the status bar color, the add-button target and
 * which list scrolls to top.
 */
package com.peldator.main.finance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.database.setting.UserSettingData;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.DemandInvestPrjRecord;
import com.peldator.database.op.InVestPlatfromLocalSort;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.PlatformLogoClickGuideDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.baobao.DeleteDemandInvestResponse;
import com.peldator.http.pojo.baobao.QueryDemandInvestResponse;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.GetArticlesParams;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.http.pojo.platform.DynamicState;
import com.peldator.http.pojo.platform.QueryDynamicStatesResponse;
import com.peldator.http.request.bbs.GetArticlesRequest;
import com.peldator.http.request.demand.DeleteDemandInvestRequest;
import com.peldator.http.request.demand.QueryDemandInvestRequest;
import com.peldator.http.request.platform.QueryDynamicStatesRequest;
import com.peldator.login.LoginActivity;
import com.peldator.main.DybApplication;
import com.peldator.main.MainTabActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.main.dyb.InvestSummaryActivity;
import com.peldator.main.faxian.DynamicActivity;
import com.peldator.main.finance.demand.DemandFinanceProjectDetailActivity;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.finance.demand.DemandFinanceAdapter;
import com.peldator.main.finance.demand.DemandProjectAddActivity;
import com.peldator.main.finance.detail.ProjectAddActivity;
import com.peldator.main.finance.p2p.P2pBookExpandListAdapter;
import com.peldator.main.finance.p2p.PlatformGroups;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.InvestRecordComparator;
import com.peldator.util.ZhugeTracker;
import com.peldator.main.tools.BackupListActivity;
import com.peldator.views.CircleImageView;
import com.peldator.views.NumberCountTimer;
import com.peldator.views.ScrollBgViewPager;
import com.peldator.views.SwitchButton;
import com.peldator.views.TitleView;
import com.peldator.views.VerticalMarqueeTextView;
import com.peldator.views.a.FlipAnimation;
import com.peldator.views.material.MaterialRippleLayout;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.mob.tools.utils.UIHandler;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the scroll listener of the platform list, so every scroll recomputes the title bar
 * transparency.
 */
public class MyFinanceFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private static final String TAG = "MyFinanceFragment";

    /**
     * Set in onCreate and again in onAttach; the string lookups, adapters and HTTP calls below all
     * use it.
     */
    Context context;

    private View contentLayout; // 主界面布局
    private View noContentLayout; // 空白界面布局

    private TitleView titleView;

    private View rootView;

    private ExpandableListView expandListView; // P2P列表
    private P2pBookExpandListAdapter expandAdapter; // p2Plist的适配器

    View dynamicMarqueeLayout;

    private ScrollBgViewPager headViewPager;

    /**
     * Guards initData so it runs once per fragment instance, even when onCreateView is called
     * again on the retained view.
     */
    private boolean dataInitialized;

    VerticalMarqueeTextView dynamicMarqueeText;

    // 装在点图片点的容器
    LinearLayout dotsLayout;

    private TextView todayPaybackText; // 顶部布局
    private TextView remindText;

    private TextView platformProjectTitle; // 标题 中间 ,显示现在有多少平台多少项目

    // 顶部中间
    TextView detailOneTitle;
    TextView detailTwoTitle;
    TextView detailThreeTitle;
    TextView detailFourTitle;

    TextView detailOne;
    TextView detailTwo;
    TextView detailThree;
    TextView detailFour;

    private View detailThreeLayout;

    private MaterialRippleLayout addItemsMin;
    // 顶部标题布局
    View financeTitleLayout;

    private View loadingView;

    ImageView backupMenu;

    private View investSummaryLayout; // 用户收益情况等信息
    private ImageView userHeadImage, userHeadImageRight;
    private TextView investSummaryRate, investSummaryRateRight;

    private View investSummaryLeftLayout, investSummaryRightLayout; // 画廊左右对应两个点击的弹出详情界面
    private View investSummaryMoreView;

    private CircleImageView roundBgImage;

    /**
     * Index of the header pager page on display (0 to 3); it picks the figures refreshDetailView
     * shows and is restored onto the pager each time the view is created.
     */
    int currentTab = 0;

    private TextView titleText;

    /**
     * Filled by initData from the local database; refreshDetailView unboxes its entries, so it
     * must be loaded before any page is drawn.
     */
    private Map<String, Double> assetsMap;

    /**
     * The count-up animation currently running on the first detail figure; it is stopped before a
     * new one starts.
     */
    private NumberCountTimer numberAnimator;

    /**
     * 头部ViewPager的高度,用于计算标题栏的透明度
     */
    private int headerHeight;

    /**
     * Created on the main thread, so the runnables posted by the String event handler run there.
     */
    private Handler handler = new Handler();

    private View demandLayout;
    DemandFinanceAdapter demandAdapter;
    private ListView demandListView;

    private TextView incomeText;
    private TextView allIncomeText;

    View touchReloadLayout;
    private TextView totalAssetsText;
    private TextView noInvestText;

    /**
     * True while the demand list is on screen, false for the platform list; toggleDemandMode flips
     * it, and onResume, onAddClick and the scroll-to-top event read it.
     */
    boolean isDemandMode = false;

    SwitchButton switchButton;

    /**
     * Replaced wholesale by each successful dynamic-state response; its titles feed the vertical
     * marquee.
     */
    public List<DynamicState> dynamicStates = new ArrayList<DynamicState>();
    /**
     * The first P2P account book; its uuid scopes every record and stage query, so it must be
     * non-null before initData, the platform task or updateEmptyState run.
     */
    private AccountBook book;
    /**
     * Makes the article request go out once while the empty state is shown; reset to false when
     * the request fails so a later call can retry.
     */
    private boolean articlesRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps rootView and the fields across configuration changes, which
        // is why onCreateView reuses the cached view.
        setRetainInstance(true);
        // Only String and RefreshMessage events stay subscribed for the fragment's lifetime; the
        // response types are registered per request.
        EventBus.getDefault().register(this, String.class);
        EventBus.getDefault().register(this, RefreshMessage.class);
        context = getActivity();
        // Demand data is fetched only for a logged-in user; the view is not built yet here, so the
        // response handler has to cope with null views.
        if (!AccountManager.getCurrentUid().isEmpty()) {
            requestDemandInvest();
        }
    }

    /**
     * Unregisters the two long-lived event types registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this, String.class);
        EventBus.getDefault().unregister(this, RefreshMessage.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Re-applies the status bar color for the current state: the demand color in demand mode,
     * otherwise the title color when logged out and the blue finance color when logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainTabActivity tabActivity = (MainTabActivity) getActivity();
        if (isDemandMode == false) {
            if (AccountManager.getCurrentUid().isEmpty()) {
                tabActivity.setStatusBarRes(R.color.title_view_bg_color);
            } else {
                tabActivity.setStatusBarRes(R.color.finance_frament_title_blue);
            }
        } else {
            tabActivity.setStatusBarRes(R.color.demand_finance_color_red);
        }
    }

    private void initTitle(View rootView) {
        titleView = (TitleView) rootView.findViewById(R.id.cs_title);
        titleView.setStyle(1);
        titleView.setTitle(getResources().getString(R.string.title_my_finance));
        titleView.setLeftButtonVisibility(View.GONE);
        titleView.setRightButtonVisibility(View.GONE);
    }

    /**
     * Builds the whole view tree only on the first call; later calls return the cached rootView
     * after detaching it from its old parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_finance, container, false);
            initTitle(rootView);
            intInvestSummarylayout(rootView);
            // Inflated without a parent because it is added below as the list's header view rather
            // than into a layout.
            View headView = inflater.inflate(R.layout.my_finance_head_view, null);

            financeTitleLayout = rootView.findViewById(R.id.finance_title_layout);

            // 头部按钮的监听
            headView.findViewById(R.id.payback_plan).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent timeIntent = new Intent(getActivity(), CurrentPaybackActivity.class);
                            // All three header buttons open the same activity; only the TYPE extra
                            // tells it which view to show.
                            timeIntent.putExtra("TYPE", "TIME");
                            startActivity(timeIntent);
                        }
                    });

            headView.findViewById(R.id.zichan_peizhi).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent zichanIntent = new Intent(getActivity(), CurrentPaybackActivity.class);
                            zichanIntent.putExtra("TYPE", "ZICHAN");
                            startActivity(zichanIntent);
                        }
                    });

            headView.findViewById(R.id.lastest_payback).setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent paybackIntent = new Intent(getActivity(), CurrentPaybackActivity.class);
                            paybackIntent.putExtra("TYPE", "PAYBACK");
                            startActivity(paybackIntent);
                        }
                    });

            platformProjectTitle = (TextView) headView.findViewById(R.id.finance_platform_project_title);

            dynamicMarqueeText = (VerticalMarqueeTextView) headView.findViewById(R.id.finance_dynameic_marquee_textview);

            // 点击详情,展开收起的监听
            switchButton = (SwitchButton) headView.findViewById(R.id.switch_button);
            // Both sides of the switch do the same thing: each selection toggles the pager between
            // its two content states.
            switchButton.setListner(new SwitchButton.OnSwitchListener() {

                @Override
                public void onLeftSelected() {
                    headViewPager.toggleContent();
                }

                @Override
                public void onRightSelected() {
                    headViewPager.toggleContent();
                }
            });

            dynamicMarqueeLayout = headView.findViewById(R.id.finance_dynameic_marquee_layout);
            // Stays hidden until a dynamic-state response with at least one item arrives.
            dynamicMarqueeLayout.setVisibility(View.GONE);
            // 点击消息关闭按钮的监听
            headView.findViewById(R.id.finance_dynameic_marquee_close_btn)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dynamicMarqueeLayout.setVisibility(View.GONE);
                        }
                    });
            // 点击消息关闭按钮的监听结束

            loadingView = rootView.findViewById(R.id.my_finance_loading);
            titleText = (TextView) rootView.findViewById(R.id.my_finance_title);

            // 头部的背景显示,用于显示收益率和 总投资
            roundBgImage = (CircleImageView) headView.findViewById(R.id.finance_cille_rect_bg);

            detailOneTitle = (TextView) headView.findViewById(R.id.my_finance_detaill_one_title);
            detailTwoTitle = (TextView) headView.findViewById(R.id.my_finance_detaill_two_title);
            detailThreeTitle = (TextView) headView.findViewById(R.id.my_finance_detaill_three_title);
            detailFourTitle = (TextView) headView.findViewById(R.id.my_finance_detaill_four_title);

            detailOne = (TextView) headView.findViewById(R.id.my_finance_detaill_one);
            detailTwo = (TextView) headView.findViewById(R.id.my_finance_detaill_two);
            detailThree = (TextView) headView.findViewById(R.id.my_finance_detaill_three);
            detailFour = (TextView) headView.findViewById(R.id.my_finance_detaill_four);

            detailThreeLayout = headView.findViewById(R.id.my_finance_detaill_three_layout);

            // 底部容器,用于循环加入点view,表示当前显示的viewpager
            dotsLayout = (LinearLayout) headView.findViewById(R.id.my_finance_viewpager_dots);
            // Four dots to match the four pages the pager is limited to just below;
            // refreshDetailView marks the dot whose index equals currentTab.
            initDots(4); // 默认四个点

            // 底部viewpager,用于显示收益详情
            headViewPager = (ScrollBgViewPager) headView.findViewById(R.id.my_finance_head_viewpager);
            headViewPager.set_max_pages(4);
            headViewPager.setAdapter(new MyFinanceViewPagerAdpater(context));
            headViewPager.setEnabled(true);
            // Selecting a page stores its index and redraws the detail figures and the dots for
            // that page.
            headViewPager.setOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    refreshDetailView();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // 头部的结束

            // ------------------------------------------------各个平台的listview
            expandListView = (ExpandableListView) rootView.findViewById(R.id.expandListView);
            expandListView.setGroupIndicator(null);
            expandListView.setVerticalScrollBarEnabled(false);
            expandListView.setCacheColorHint(0);
            expandListView.setDividerHeight(0);
            expandListView.setChildDivider(getResources().getDrawable(R.drawable.partline_drawable));

            expandListView.setGroupIndicator(null);
            expandListView.setSelector(R.drawable.transparent);
            // The header is added before setAdapter, which older platform versions require for
            // list headers.
            expandListView.addHeaderView(headView);
            expandListView.setOnScrollListener(this);

            // The same book query is repeated in initData, so the adapter and the later queries
            // use the first P2P book.
            book = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P);
            expandAdapter = new P2pBookExpandListAdapter(
                    expandListView, getFragmentManager(), book);
            expandListView.setAdapter(expandAdapter);

            contentLayout = rootView.findViewById(R.id.content_layout);
            noContentLayout = rootView.findViewById(R.id.no_content_layout);
            // Both layouts start hidden; updateEmptyState or a demand response decides which one
            // becomes visible.
            contentLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.GONE);

            // ---------------------------------------------活期资产相关view
            demandListView = (ListView) rootView.findViewById(R.id.demand_finance_listview);
            incomeText = (TextView) rootView.findViewById(R.id.finance_income);
            allIncomeText = (TextView) rootView.findViewById(R.id.finance_all_income);
            // Placeholders with zero until the first successful demand response fills the real
            // totals.
            allIncomeText.setText(context.getString(R.string.total_income, "0")); // 默认0
            totalAssetsText = (TextView) rootView.findViewById(R.id.finance_total_assets);
            totalAssetsText.setText(context.getString(R.string.total_assets, "0")); // 默认0
            demandLayout = rootView.findViewById(R.id.demand_finance_layout);
            touchReloadLayout = rootView.findViewById(R.id.touch_reload_layout);
            noInvestText = (TextView) rootView.findViewById(R.id.demand_no_invest_text);

            // Consumes every touch and starts a reload on the press itself (ACTION_DOWN), without
            // waiting for the finger to lift.
            touchReloadLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        requestDemandInvest();
                    }
                    return true;
                }
            });

            demandAdapter = new DemandFinanceAdapter(context);
            demandListView.setAdapter(demandAdapter);
            demandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The record is passed to the detail screen as an intent extra, so the record
                    // type must be serializable or parcelable.
                    DemandInvestPrjRecord investPrjRecord = (DemandInvestPrjRecord) demandAdapter
                            .getItem(position);
                    final Intent intent = new Intent(getActivity(), DemandFinanceProjectDetailActivity.class);
                    intent.putExtra("DemandInvestPrjRecord", investPrjRecord);
                    getActivity().startActivity(intent);
                }
            });
            // Long press opens a two-item menu; returning true stops the same touch from also
            // firing the item click.
            demandListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    final DemandInvestPrjRecord investPrjRecord = (DemandInvestPrjRecord) demandAdapter
                            .getItem(position);

                    String[] items = new String[]{
                            getString(R.string.modify_demand_invest), getString(R.string.delete_demand_invest)
                    };

                    new QuickReturnDialogBuilder(getActivity()).setTitle(investPrjRecord.getBaobaoName())
                            .setItems(items, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 is modify; any other index is delete, which asks for
                                    // confirmation before the server request.
                                    if (which == 0) {
                                        EditDemandInvestActivity.start(getActivity(), investPrjRecord,
                                                EditDemandInvestActivity.TYPE_MODIFY);
                                    } else {
                                        new AlertDialog.Builder(getActivity())
                                                .setMessage(R.string.demand_finance_delete_confirm)
                                                .setNegativeButton(R.string.cancel,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                .setPositiveButton(R.string.ok,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                                // Deletion is asynchronous; the list is reloaded
                                                                // only when the delete response reports code 200.
                                                                deleteDemandInvest(investPrjRecord);
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                .create()
                                                .show();
                                    }
                                }
                            })
                            .create()
                            .show();

                    return true;
                }
            });
            // 设置热钱切换
            rootView.findViewById(R.id.finance_switch).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Starts the two-stage flip; the mode itself changes in the animation
                            // callback, not here.
                            flipOut();
                        }
                    });

            // 新的添加布局事件处理 热钱添加收起
            addItemsMin = (MaterialRippleLayout) rootView.findViewById(R.id.add_items_min);
            addItemsMin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both layouts are looked up on each click and swap visibility, so exactly one
                    // of them is visible after every tap.
                    View addDemandLayout = rootView.findViewById(R.id.add_demend_layout);
                    View addItemsLayout = rootView.findViewById(R.id.add_items_layout);
                    // 展开
                    if (addDemandLayout.getVisibility() == View.GONE) {
                        addDemandLayout.setVisibility(View.VISIBLE);
                        addItemsLayout.setVisibility(View.GONE);
                    } else {
                        addDemandLayout.setVisibility(View.GONE);
                        addItemsLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            rootView.findViewById(R.id.add_prj_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The project and demand add buttons share onAddClick; the current mode and
                    // login state choose the screen to open.
                    onAddClick();
                }
            });
            rootView.findViewById(R.id.add_demend_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClick();
                }
            });

            backupMenu = (ImageView) rootView.findViewById(R.id.finace_backup_menu);

            backupMenu.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), BackupListActivity.class));
                    ZhugeTracker.track(ZhugeTracker.EVENT_MINE_BACKUP);
                }
            });

            todayPaybackText = (TextView) rootView.findViewById(R.id.invest_today_payback);
            // Shows the month text with a count of 0 until initData computes the real payback
            // count.
            todayPaybackText.setText(
                    getActivity().getResources().getString(R.string.invest_thismonth_payback_string, 0));

            remindText = (TextView) rootView.findViewById(R.id.has_done_project_remind);
            remindText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), PlatformSettingActivity.class));
                }
            });
            // ---------------初始化控件结束--------------------------------------------
        }

        // Runs on every onCreateView call, including returns with the cached view, so the pager
        // background and page index are re-applied each time.
        headViewPager.setBackgroundAsset(R.raw.finance_bg);
        headViewPager.setCurrentItem(currentTab);

        // A view can belong to only one parent; the retained rootView is detached from its
        // previous container before being returned again.
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // The switch state decides whether initData also loads the platform list; see initList.
        if (!dataInitialized) {
            initData(switchButton.isToggled());
            dataInitialized = true;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化底部viewpager 容器logo用于区别横向翻页哪一页
     */
    private void initDots(int size) {
        // Adds one dot view per page, then marks the first as selected, so size must be at least 1
        // or getChildAt(0) returns null.
        for (int i = 0; i < size; i++) {
            dotsLayout.addView(createDotView());
        }
        dotsLayout.getChildAt(0).setSelected(true);
    }

    /**
     * 底部点图片加载以及显示
     */
    private View createDotView() {
        // Each dot uses a selector drawable, so setSelected alone changes its look.
        View dotView = LayoutInflater.from(context).inflate(R.layout.layout_dot, null);
        ImageView dotImage = (ImageView) dotView.findViewById(R.id.dot);
        dotImage.setImageResource(R.drawable.my_finance_dot_selector);
        return dotView;
    }

    /**
     * 顶部投资收益布局初始化
     */
    public void intInvestSummarylayout(View view) {
        investSummaryLayout = view.findViewById(R.id.finance_show_invest_summary);
        // Kept invisible, but still taking space, until an article response with the expected play
        // type arrives.
        investSummaryLayout.setVisibility(View.INVISIBLE);
        investSummaryMoreView = view.findViewById(R.id.invest_summary_more);
        investSummaryMoreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the summary list screen with the same title string used as the article
                // play type.
                Intent intent = new Intent(getActivity(), InvestSummaryActivity.class);
                // The article list encodes the play type itself, as updateEmptyState and the
                // response check do.
                intent.putExtra("frag_title", getResources().getString(R.string.dyb_invest_summary));
                getActivity().startActivity(intent);
            }
        });

        userHeadImage = (ImageView) view.findViewById(R.id.item_user_head);
        userHeadImageRight = (ImageView) view.findViewById(R.id.item_user_head_right);
        investSummaryRate = (TextView) view.findViewById(R.id.invest_summary_rate);
        investSummaryRateRight = (TextView) view.findViewById(R.id.invest_summary_rate_right);
        investSummaryLeftLayout = view.findViewById(R.id.invest_summary_left_layout);
        investSummaryRightLayout = view.findViewById(R.id.invest_summary_right_layout);
    }

    /**
     * Set only during the first half of the flip, so the end callback can tell the first half from
     * the second.
     */
    boolean flipped;

    /**
     * Rotates the page from flat to edge-on; when that ends, the callback swaps mode and rotates
     * back from -90 to 0 degrees.
     */
    final void flipOut() {
        flipped = true;
        startFlipAnimation(0f, 90f);
    }

    /**
     * The rotation pivots on the centre of rootView, so for a 1080 by 1920 view the pivot is (540,
     * 960).
     */
    final void startFlipAnimation(float fromAngle, float toAngle) {
        final float centerX = rootView.getWidth() / 2.0f;
        final float centerY = rootView.getHeight() / 2.0f;
        FlipAnimation animation = new FlipAnimation(
                getActivity(), fromAngle, toAngle, centerX, centerY, 1.0f, false);
        animation.setDuration(250);
        // fillAfter keeps the view edge-on at the end of the first half, so the mode swap happens
        // while nothing is visible.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The mode changes only after the 250 ms rotation finishes, never at the start.
                // The page is then rotated back from edge-on to flat.
                if (flipped) {
                    flipped = false;
                    toggleDemandMode();
                    startFlipAnimation(-90f, 0f);
                }
            }
        });
        // The second half runs with flipped already false, so its end callback does nothing and
        // the sequence stops after two animations.
        rootView.startAnimation(animation);
    }

    /**
     * 切换到热钱或者加入项目界面
     */
    final void toggleDemandMode() {
        // Leaving demand mode shows the platform list again and recomputes the title bar alpha
        // from the current scroll position instead of setting a fixed color.
        if (isDemandMode) {
            demandLayout.setVisibility(View.GONE);
            expandListView.setVisibility(View.VISIBLE);
            titleText.setText(R.string.title_my_p2p_finance);
            isDemandMode = false;
            ((MainTabActivity) getActivity()).setStatusBarRes(R.color.finance_frament_title_blue);
            updateHeaderColor();
        } else {
            // Entering demand mode hides the platform list, which also stops the scroll-driven
            // title fading.
            demandLayout.setVisibility(View.VISIBLE);
            expandListView.setVisibility(View.GONE);
            titleText.setText(R.string.title_my_demand_finance);
            isDemandMode = true;
            ((MainTabActivity) getActivity()).setStatusBarRes(R.color.demand_finance_color_red);
            // 透明的白色
            financeTitleLayout.setBackgroundColor(16777215);
        }
    }

    /**
     * 滚动viewPager的细节,根据点击的是哪个界面显示那个布局数据
     */
    final void refreshDetailView() {
        // Each page shows one animated headline figure and up to three formatted detail figures
        // read from assetsMap; pages 1 and 3 hide the third slot.
        roundBgImage.setSelect(currentTab);
        if (currentTab == 0) {
            detailThreeLayout.setVisibility(View.VISIBLE);
            // 待收本息
            detailOneTitle.setText(getString(R.string.my_finance_whole_wait));
            detailTwoTitle.setText(getString(R.string.my_finance_wait_principal));
            detailThreeTitle.setText(getString(R.string.my_finance_wait_interest));
            detailFourTitle.setText(getString(R.string.my_finance_whole_gain));

            // Headline on page 0 is pending interest plus pending principal; for example 200
            // interest and 1000 principal count up to 1200.
            animateNumber(detailOne, assetsMap.get("key_wait_interest") + assetsMap.get("key_wait_principal"),
                    R.string.number_str, numberAnimator);
            detailTwo.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_wait_principal")));
            detailThree.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_wait_interest")));
            // The total annual yield is shown with a percent sign and padding spaces after it.
            detailFour.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_total_annual_yield")) + "%    ");
        } else if (currentTab == 1) {
            detailThreeLayout.setVisibility(View.GONE);
            // 总收益
            detailOneTitle.setText(getString(R.string.my_finance_whole_shouyi));
            detailTwoTitle.setText(getString(R.string.my_finance_whole_interest));
            detailFourTitle.setText(getString(R.string.my_finance_whole_rewards));

            // Page 1 headline is total interest plus total rewards; for example 350 interest and
            // 50 rewards give 400.
            animateNumber(detailOne, assetsMap.get("key_total_interest") + assetsMap.get("key_total_rewards"),
                    R.string.number_str, numberAnimator);
            detailTwo.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_total_interest")));
            detailFour.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_total_rewards")));
        } else if (currentTab == 2) {
            detailThreeLayout.setVisibility(View.VISIBLE);
            // 总利息
            detailOneTitle.setText(getString(R.string.my_finance_whole_interest));
            detailTwoTitle.setText(getString(R.string.my_finance_recovery_interest));
            detailThreeTitle.setText(getString(R.string.my_finance_wait_interest));
            detailFourTitle.setText(getString(R.string.my_finance_overdue_interest));

            animateNumber(detailOne, assetsMap.get("key_total_interest"), R.string.number_str, numberAnimator);
            detailTwo.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_done_interest")));
            detailThree.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_wait_interest")));
            detailFour.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_expired_interest")));
        } else if (currentTab == 3) {
            detailThreeLayout.setVisibility(View.GONE);
            // 总奖励
            detailOneTitle.setText(getString(R.string.my_finance_whole_rewards));
            detailTwoTitle.setText(getString(R.string.my_finance_cashback_rewards));
            // Page 3 has no third figure, so both title and value are blanked in case another page
            // had filled them.
            detailThreeTitle.setText("");
            detailFourTitle.setText(getString(R.string.my_finance_deductible_rewards));

            animateNumber(detailOne, assetsMap.get("key_total_rewards"), R.string.number_str, numberAnimator);
            detailTwo.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_fanxian_rewards")));
            detailThree.setText("");
            detailFour.setText(NumberFormatUtil
                    .formatTwoDecimalsTrimmed(assetsMap.get("key_dikou_rewards")));

        }
        // Exactly one dot, the one at currentTab, ends up selected.
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            if (i == currentTab) {
                dotsLayout.getChildAt(i).setSelected(true);
            } else {
                dotsLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * 添加按钮的处理
     */
    final void onAddClick() {
        // An empty uid means no user is logged in; the login screen slides up from the bottom and
        // demand mode is cleared.
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_buttom_in, 0);
            isDemandMode = false;
        } else if (isDemandMode == false) {
            // Logged in and in P2P mode opens the project form; demand mode opens the demand form.
            getActivity().startActivity(new Intent(context, ProjectAddActivity.class));
        } else {
            getActivity().startActivity(new Intent(context, DemandProjectAddActivity.class));
        }
    }

    /**
     * Reads the local database for the payback hint and the asset figures, draws the header, and
     * updates the empty state; isInit is handed to initList after a 200 ms delay.
     */
    public void initData(final boolean isInit) {
        // Does nothing if the fragment is not attached, since the string lookups and
        // database-backed views need a live activity.
        if (isAdded()) {
            book = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P);
            // The payback hint falls back from today to this week to this month; for example 0
            // stages today and 3 this week give the week text with 3.
            int paybackStageCount = InVestPrjStageOp.queryTodayPaybackStageList(book.getUuid()).size();

            if (paybackStageCount > 0) {
                todayPaybackText.setText(
                        getActivity().getResources().getString(R.string.invest_today_payback_string, paybackStageCount));
            } else {
                paybackStageCount = InVestPrjStageOp.queryCurWeekPaybackStageList(book.getUuid()).size();
                if (paybackStageCount > 0) {
                    todayPaybackText.setText(
                            getActivity().getResources().getString(R.string.invest_thisweek_payback_string, paybackStageCount));
                } else {
                    // The month text is shown even when its count is 0.
                    paybackStageCount = InVestPrjStageOp.queryThisMonthPaybackStageList(book.getUuid()).size();
                    todayPaybackText.setText(
                            getActivity().getResources().getString(R.string.invest_thismonth_payback_string, paybackStageCount));
                }
            }
            // Loaded before refreshDetailView below because that method unboxes entries of this
            // map; the platform list follows after a 200 ms delay via UIHandler.
            assetsMap = InVestPrjStageOp.queryTotalAssetsMap(book.getUuid());
            // 延迟加载平台列表
            UIHandler.sendEmptyMessageDelayed(111, 200L, new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {
                    initList(isInit);
                    return false;
                }

            });
            // Draws the page at currentTab with the newly loaded asset figures, then decides
            // between content and empty layouts.
            refreshDetailView();
            updateEmptyState();
        }
    }

    /**
     * Starts the background grouping task only when refreshList is true; otherwise the platform
     * list is not reloaded.
     */
    public void initList(boolean refreshList) {
        if (refreshList) {
            new LoadPlatformDataTask().execute();
        }
    }

    /**
     * 加载各个平台的数据,设置到平台列表的适配器,并显示平台数和项目数
     */
    private class LoadPlatformDataTask extends AsyncTask<List<InVestPrjRecord>, Void, PlatformGroups> {

        /**
         * Runs on a worker thread; all database reading and grouping happens here, and the result
         * goes to showResult on the main thread.
         */
        @Override
        protected PlatformGroups doInBackground(List<InVestPrjRecord>... params) {
            return loadRecords(params);
        }

        @Override
        protected void onPostExecute(PlatformGroups result) {
            // Runs on the main thread, where updating the adapter and views is allowed.
            showResult(result);
        }

        /**
         * Groups the book's current records by platform, creating a local sort entry for platforms
         * never seen before, sorts the platforms, then computes per-platform figures and sorts
         * each platform's records.
         */
        protected PlatformGroups loadRecords(List<InVestPrjRecord>... params) {
            int projectCount;
            PlatformGroups groupData = new PlatformGroups();

            // i counts distinct platforms, used as the insertion index into platformsById.
            int i = 0;
            // Only records returned by loadCurRecordByBook are grouped; records from
            // loadDoneRecordByBookId are counted separately in showResult.
            List<InVestPrjRecord> prjs = InVestRecordOp.loadCurRecordByBook(book.getUuid());

            for (InVestPrjRecord prj : prjs) {
                final String platformname = prj.getPlatformname();
                InVestPlatfromLocalSort platformInfo = InvestPlatfromOp
                        .getPlatformInfoByPlatfromName(platformname);
                // A platform without a stored sort entry gets one with weight 0 and is saved, so
                // the next load finds it.
                if (platformInfo == null) {
                    platformInfo = new InVestPlatfromLocalSort();
                    platformInfo.setPlatfromName(platformname);
                    platformInfo.setWeight(0);
                    InvestPlatfromOp.addPlatfromLocalSortInfo(platformInfo);
                }
                // recordsByPlatform holds several records per platform key; each record is added
                // under its platform.
                groupData.recordsByPlatform.put(platformInfo, prj);
                // 并且添加在platforms中
                if (!groupData.platformsById.containsValue(platformInfo)) {
                    // The containsValue check puts each platform in the index map once; three
                    // records on two platforms give indexes 0 and 1 and i ends at 2.
                    groupData.platformsById.put(i++, platformInfo);
                }
            }

            // projectCount takes the value of i, the number of distinct platforms collected above.
            projectCount = i;

            // 获得所有的平台,以及按照平台权重排序
            ArrayList<InVestPlatfromLocalSort> platformList = new ArrayList<>();
            // Copies the platforms out in insertion order so they can be sorted with the platform
            // type's natural ordering.
            for (i = 0; i < projectCount; i++) {
                platformList.add(groupData.platformsById.get(i));
            }
            // Sorted with the platform type's own compareTo; the index map is then cleared and
            // refilled in this order.
            Collections.sort(platformList);
            // 拷贝排序后的平台数据
            groupData.platformsById.clear();

            // 循环每个组 并且 分别进行组内项目排序
            double totalPrincipal = 0;
            double totalAssets = 0;
            // i is reused as the new index, so after the loop platformsById maps 0..n-1 to
            // platforms in sorted order.
            i = 0;

            for (InVestPlatfromLocalSort platform : platformList) {

                List<InVestPrjRecord> platformProjects = (List<InVestPrjRecord>) groupData.recordsByPlatform
                        .get(platform);

                // Weighted average rate of the platform's records, computed before the per-record
                // sums.
                double annualYield = InvestCalcUtils.weightedAverageRate(platformProjects);

                double principalSum = 0;
                double expectedRevenueSum = 0;
                double totalPpincipalSum = 0;
                double expectedInterestSum = 0;

                // 返回一个平台下的所有项目投资情况,
                for (InVestPrjRecord investPrjRecord : platformProjects) {
                    // Principal and expected revenue come from the record; the still-due principal
                    // and interest come from its stages in state wait.
                    principalSum += investPrjRecord.getPrincipal();
                    expectedRevenueSum += investPrjRecord.getExpectedrevenue();
                    // investPrjRecord 中只有总本金和总的预期收益,并没有下面展开后的预期本金,未收本金...所以这里调用InVestPrjStageOp去寻
                    List<InVestPrjStage> prjStageList = InVestPrjStageOp.loadInVestPrjStageGuIdAndByState(
                            investPrjRecord.getGuid(),
                            "wait");
                    // Boxed accumulators; the sums are unboxed when added to the platform totals.
                    Double shouldPrincipal = 0d;
                    Double interest = 0d;
                    for (InVestPrjStage aStage : prjStageList) {
                        shouldPrincipal += aStage.getShouldprincipal();
                        interest += aStage.getInterest();
                    }
                    totalPpincipalSum += shouldPrincipal;
                    expectedInterestSum += interest;
                }

                // 平台总的本金乘以平台的平均收益率,用于求全部的平均收益率
                totalAssets += annualYield * principalSum;
                // 平台总的本金.用于求全部的平均收益率
                totalPrincipal += principalSum;

                // The platform object carries the figures the list adapter shows: rate rounded by
                // roundDouble2, pending principal and pending interest.
                platform.setmAnnualYield(NumberFormatUtil.roundDouble2(annualYield));
                platform.setTotalpPincipal(totalPpincipalSum);
                platform.setExpectedrevenue(expectedInterestSum);

                // Re-inserted at its sorted index, then its records are sorted with the platform's
                // own sort type.
                groupData.platformsById.put(i, platform);
                sortRecordsByPlatform(groupData, i, platform.getSortType());
                i++;
            }
            return groupData;
        }

        /**
         * i平台进行排序
         */
        private void sortRecordsByPlatform(PlatformGroups groupData, int i, int sortType) {
            // Looks up the platform at index i and reorders its records in place inside the
            // multi-valued map.
            InVestPlatfromLocalSort platform = groupData.platformsById.get(i);

            List<InVestPrjRecord> groupPrjs = (List<InVestPrjRecord>) groupData.recordsByPlatform.get(platform);
            // Zero or one record needs no sorting, and a null list means the platform has no
            // records.
            if (groupPrjs == null || groupPrjs.size() < 2) {
                return;
            }
            // The records are copied into a new list before removeAll, so sorting and reinsertion
            // do not depend on the list that get returned.
            List<InVestPrjRecord> sortedPrjs = new ArrayList(groupPrjs);
            Collections.sort(sortedPrjs, new InvestRecordComparator(sortType));
            // Removing all entries and adding the sorted copy back one by one leaves the records
            // in comparator order.
            groupData.recordsByPlatform.removeAll(platform);
            for (InVestPrjRecord record : sortedPrjs) {
                groupData.recordsByPlatform.put(platform, record);
            }
        }

        /**
         * Hands the groups to the adapter, writes the platform and project counts into the header
         * title, and offers a link to completed projects when no current ones remain.
         */
        protected void showResult(PlatformGroups result) {

            // The counts below are read from the adapter after this call, so they reflect the new
            // groups.
            expandAdapter.setDataSetChange(result);

            String platfromsInfo = context.getString(R.string.my_touzi_platform,
                    expandAdapter.getGroupCount(), expandAdapter.getTotalChildrenCount());
            platformProjectTitle.setText(platfromsInfo);
            remindText.setVisibility(View.GONE);
            // The remind link stays hidden unless the list has no platforms and the book has at
            // least one completed record, for example 4 completed gives a link with 4 in it.
            if (expandAdapter.getGroupCount() == 0) {
                int doneProjectCount = InVestRecordOp.loadDoneRecordByBookId(book.getUuid()).size();
                if (doneProjectCount > 0) {
                    remindText.setVisibility(View.VISIBLE);
                    remindText.setText("已完项目" + doneProjectCount + "笔,点击查看");
                }
            }

            // Notifies the expandable list after the title and remind text are set.
            expandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses between the content and empty layouts: empty only when the book has no records and
     * the demand adapter is empty too.
     */
    private void updateEmptyState() {
        try {
            // Counts all of the book's records, not only current ones, so a book with only
            // completed projects still counts as non-empty.
            boolean listEmpty = InVestRecordOp.loadRecordByBookId(book.getUuid()).size() > 0 ? false : true;

            // In the empty state the status bar takes the title color and the investment summary
            // articles are requested once.
            if (listEmpty && demandAdapter.getCount() <= 0) {// 两者都为空

                contentLayout.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
                ((MainTabActivity) getActivity()).setStatusBarRes(R.color.title_view_bg_color);

                if (!articlesRequested) {
                    articlesRequested = true;
                    try {
                        String playType = URLEncoder.encode(
                                getResources().getString(R.string.dyb_invest_summary), "UTF-8");
                        // The play type is the URL-encoded summary title; the response handler
                        // encodes the same string to recognise its own answer.
                        GetArticlesParams getArticlesRequestParams = new GetArticlesParams(null, playType, null, 0, 2, null);
                        // Unregister then register keeps a single subscription for the article
                        // response even if one is already pending.
                        EventBus.getDefault().unregister(this, OperateArticleResponse.class);
                        EventBus.getDefault().register(this, OperateArticleResponse.class);
                        GetArticlesRequest articlesRequest = new GetArticlesRequest(
                                getArticlesRequestParams);
                        HttpClient.request(context, articlesRequest);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // An encoding failure clears the guard so a later call can try again.
                        articlesRequested = false;
                    }
                }
            } else {
                // With any records or demand items the content layout is shown.
                contentLayout.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
                if (assetsMap != null && assetsMap.size() == 0) {
                }
                if (!listEmpty) {
                    // The logo-click guide dialog appears while the stored flag is false; the flag
                    // is read here and not written.
                    if (!(Boolean) UserSettingData.getSharedPreferences(context, "platform_logo_cilck_guide", false)) {
                        final PlatformLogoClickGuideDialog fragment = new PlatformLogoClickGuideDialog();
                        fragment.show(getFragmentManager(), "PlatformLogoClickGuideDialog");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys the backup icon when there is no network info or the network is unavailable, and
     * restores the normal icon otherwise.
     */
    public void onEvent(NetworkInfo networkInfo) {
        if (networkInfo == null || !networkInfo.isAvailable()) {
            if (backupMenu != null)
                backupMenu.setImageResource(R.drawable.icon_beifen_dis);
        } else {
            if (backupMenu != null)
                backupMenu.setImageResource(R.drawable.icon_beifen);
        }
    }

    /**
     * Any String event triggers this; after 50 ms the dots row and title bar become the blue
     * finance color for a logged-out user and transparent for a logged-in one.
     */
    public void onEvent(String msg) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dotsLayout.setBackgroundColor(AccountManager.getCurrentUid().isEmpty() ? getResources().getColor(
                        R.color.finance_frament_title_blue)
                        : Color.TRANSPARENT);
                financeTitleLayout.setBackgroundColor(AccountManager.getCurrentUid().isEmpty() ? getResources().getColor(
                        R.color.finance_frament_title_blue) : Color.TRANSPARENT);
            }
        }, 50);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps context on the activity the fragment is attached to.
        context = activity;
    }

    private void clearHeaderState() {

    }

    @Override
    public String getTitle() {
        return TAG;
    }

    /**
     * 获取活期投资列表
     */
    final void requestDemandInvest() {
        // Null-checked because this runs from onCreate before the view, and loadingView, exist.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Unregister then register keeps one subscription to the query response even when a
        // request is already pending.
        EventBus.getDefault().unregister(this, QueryDemandInvestResponse.class);
        EventBus.getDefault().register(this, QueryDemandInvestResponse.class);
        QueryDemandInvestRequest queryRequest = new QueryDemandInvestRequest();
        HttpClient.request(context, queryRequest);
    }

    /**
     * 结果返回
     */
    public void onEvent(QueryDemandInvestResponse response) {
        // The subscription is dropped on the first response, matching one registration per
        // request.
        EventBus.getDefault().unregister(this, QueryDemandInvestResponse.class);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // If the view has not been built yet the adapter is null and the response is not applied.
        if (demandAdapter != null) {
            // Code 200 fills the adapter and the three income and asset totals from the adapter;
            // anything else shows the touch-to-reload prompt.
            if (response != null && response.code == 200) {
                demandAdapter.setData(response.data); // 根据已转存入和已转出数据,刷新投资条目
                incomeText.setText(demandAdapter.getYesterdayIncomeText());
                allIncomeText.setText(demandAdapter.getTotalIncomeText());
                totalAssetsText.setText(demandAdapter.getTotalAssetsText());
                if (touchReloadLayout != null) {
                    touchReloadLayout.setVisibility(View.GONE);
                }

                // Items present show the content layout; an empty result shows the reload area
                // with a no-record message and marks it not clickable.
                if (demandAdapter.getCount() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    noContentLayout.setVisibility(View.GONE);
                } else {
                    if (touchReloadLayout != null) {
                        touchReloadLayout.setVisibility(View.VISIBLE);
                    }
                    if (touchReloadLayout != null) {
                        touchReloadLayout.setClickable(false);
                    }
                    noInvestText.setText("暂无投资记录");
                }

            } else {
                // On failure the reload area is made visible and clickable with the retry text;
                // touching it calls requestDemandInvest again.
                if (touchReloadLayout != null) { // 触碰刷新
                    touchReloadLayout.setVisibility(View.VISIBLE);
                }
                if (touchReloadLayout != null) {
                    touchReloadLayout.setClickable(true);
                }
                noInvestText.setText(R.string.touch_reload_text);
            }
        }
    }

    /**
     * Sends the delete by record id; the outcome comes back through the DeleteDemandInvestResponse
     * handler.
     */
    private void deleteDemandInvest(DemandInvestPrjRecord investPrjRecord) {
        EventBus.getDefault().unregister(this, DeleteDemandInvestResponse.class);
        EventBus.getDefault().register(this, DeleteDemandInvestResponse.class);
        DeleteDemandInvestRequest deleteRequest = new DeleteDemandInvestRequest(investPrjRecord.getId());
        HttpClient.delete(context, deleteRequest);
    }

    /**
     * DemandInvest messages with a non-null message reload the demand list; Finance_TO_TOP scrolls
     * whichever list matches the current mode back to its first row.
     */
    public void onEvent(RefreshMessage refreshMessage) {
        if (refreshMessage.message != null && "DemandInvest".equals(refreshMessage.type)) {// 如果在编辑活期投资界面
            // 编辑、保存、删除活期投资data发生变化
            requestDemandInvest();
        } else if ("Finance_TO_TOP".equals(refreshMessage.type)) {
            // Scrolling is skipped when the active list has nothing to show.
            if (isDemandMode) {
                if (demandAdapter.getCount() > 0) {
                    demandListView.smoothScrollToPosition(0); // 平台滚动到起始位置
                }
            } else {
                if (expandAdapter != null && expandListView != null) {
                    if (expandAdapter.getGroupCount() > 0) {
                        expandListView.smoothScrollToPosition(0);
                    }
                }
            }
        }
    }

    /**
     * 删除活期投资记录的返回结果
     */
    public void onEvent(DeleteDemandInvestResponse response) {
        // Unregisters first so one delete produces one toast.
        EventBus.getDefault().unregister(this, DeleteDemandInvestResponse.class);
        // A successful delete reloads the demand list from the server and shows the success toast;
        // any other result shows the failure toast.
        if (response != null && response.code == 200) {
            requestDemandInvest();
            ToastHelper.showShortToast(getString(R.string.delete_success));
        } else {
            ToastHelper.showShortToast(getString(R.string.delete_fail));
        }
    }

    /**
     * 请求平台动态
     */
    private void requestDynamicStates() {
        // Same unregister-then-register pattern as the other requests, so one response handler is
        // subscribed at a time.
        EventBus.getDefault().unregister(this, QueryDynamicStatesResponse.class);
        EventBus.getDefault().register(this, QueryDynamicStatesResponse.class);
        QueryDynamicStatesRequest queryRequest = new QueryDynamicStatesRequest("i",
                0, 5);
        HttpClient.request(context, queryRequest);
    }

    public void onEvent(QueryDynamicStatesResponse response) {
        EventBus.getDefault().unregister(this, QueryDynamicStatesResponse.class);

        // The marquee is shown only for code 200 with a non-empty list; otherwise the stored
        // states and marquee stay as they were.
        if (response != null && response.code == 200
                && response.data != null && response.data.size() > 0) {
            // Clearing before addAll makes the list hold exactly the latest response.
            dynamicStates.clear();
            dynamicStates.addAll(response.data);
            dynamicMarqueeLayout.setVisibility(View.VISIBLE);
            // Each title is handed to the marquee in response order before scrolling starts.
            for (DynamicState dynamicState : dynamicStates) {
                dynamicMarqueeText.setTextItem(dynamicState.title);
            }
            dynamicMarqueeText.startScroll();
            // Tapping the marquee opens the dynamic list screen.
            dynamicMarqueeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), DynamicActivity.class));
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Called on every scroll of the platform list to refresh the title bar alpha.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeaderColor();
    }

    /**
     * Fades the title bar in with scroll: alpha is the hidden header distance divided by the pager
     * height, capped at 1.
     */
    private void updateHeaderColor() {
        // With no children yet nothing is computed and the title bar keeps its current color.
        View firstVisibleItem = expandListView.getChildAt(0);
        if (firstVisibleItem != null) {
            // top is how far the first visible row is scrolled off; a row at -40 with no padding
            // gives 40.
            int top = (-firstVisibleItem.getTop()) + expandListView.getPaddingTop();
            // 计算headView顶部不显示的距离
            int scrollHeight = firstVisibleItem.getHeight() * expandListView.getFirstVisiblePosition() + top;
            // The pager height is read on the first call that needs it and cached from then on,
            // once it is non-zero.
            if (headerHeight == 0) {
                headerHeight = headViewPager.getHeight();
            }
            int baseColor = getResources().getColor(R.color.blue_textclor);
            // 计算alpha
            float alpha = Math.min(1, (float) scrollHeight / headerHeight);
            // For example row 1 of height 120 scrolled 20 gives 140; with a 400 pager alpha is
            // 0.35, and it reaches 1 at 400 or more.
            financeTitleLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        }
    }

    // 投资收益文章请求的返回结果
    public void onEvent(OperateArticleResponse articleResponse) {
        // Stays null if encoding fails, and then no response matches below.
        String encodedSummary = null;
        try {
            encodedSummary = URLEncoder.encode(getResources().getString(R.string.dyb_invest_summary), "UTF-8");
        } catch (Exception e) {
        }
        // A non-200 response clears the guard so updateEmptyState may request the articles again.
        if (articleResponse != null && articleResponse.code == 200) {
            // Only the response whose play type equals the encoded summary title is taken; others
            // leave the subscription in place.
            if (articleResponse.playType != null && articleResponse.playType.equals(encodedSummary)) {
                EventBus.getDefault().unregister(this, OperateArticleResponse.class);
                investSummaryLayout.setVisibility(View.VISIBLE);
                // Marks the articles as received so the empty state does not request them again.
                articlesRequested = true;
                // The first article fills the left slot and the second the right; a slot with no
                // article keeps its old content.
                if (articleResponse.articles.size() > 0) {
                    final BriefArticle leftArticle = articleResponse.articles.get(0);

                    DybApplication.getImageLoader().displayImage(leftArticle.authorHeadp,
                            userHeadImage);
                    // The rate is multiplied by 100 before formatting, so 0.0825 becomes 8.25 and
                    // is shown with a percent sign.
                    investSummaryRate.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(leftArticle.profitRate * 100) + "%"); // 收益率
                    investSummaryLeftLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(getActivity(), BBSArticleActivity.class);
                            intent.putExtra("articleId", leftArticle.id);
                            intent.putExtra("title", leftArticle.title);
                            getActivity().startActivity(intent);
                        }
                    });
                }

                if (articleResponse.articles.size() > 1) {
                    final BriefArticle rightArticle = articleResponse.articles.get(1);
                    DybApplication.getImageLoader().displayImage(rightArticle.authorHeadp,
                            userHeadImageRight);
                    investSummaryRateRight.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(rightArticle.profitRate * 100) + "%"); // 收益率
                    investSummaryRightLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            Intent intent = new Intent(getActivity(), BBSArticleActivity.class);
                            intent.putExtra("articleId", rightArticle.id);
                            intent.putExtra("title", rightArticle.title);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        } else {
            articlesRequested = false;
        }
    }


    /**
     * Stops the timer passed in, then starts a new one counting up to targetValue in 100 ms steps
     * over a duration from computeDuration.
     */
    private void animateNumber(TextView numberView, double targetValue, int strResId, NumberCountTimer timerAnimator) {
        if (timerAnimator != null) {
            timerAnimator.stop();
        }
        NumberCountTimer timer = new NumberCountTimer(
                NumberCountTimer.computeDuration(targetValue, 100), 100L, numberView, targetValue,
                strResId);
        // The new timer is stored so the next page change can stop it before starting another on
        // the same view.
        timer.start();
        // 记住当前动画,下次切换时先停止
        numberAnimator = timer;
    }

}
