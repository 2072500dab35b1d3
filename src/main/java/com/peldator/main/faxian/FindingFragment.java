/*
 * Builds the discovery screen: a title bar, shortcut buttons, an auto-turning banner and a
 * three-tab pager under a movable header. onCreateView builds the view once, sizes the pager
 * padding and the tab margin from headerHeight, and wires a touch interception layout and an
 * OverScroller. updateScroll turns the scroller's position into the layout's clamped vertical
 * translation. loadBanners requests the banners and a viewed-check. The banner response fills the
 * banner and keeps the list that onItemClick reads by position.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.nineoldandroids.view.ViewHelper;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.ad.AdBannersBean;
import com.peldator.http.pojo.ad.FindFramentBannerAdResponse;
import com.peldator.http.pojo.platform.QueryNewDynamicResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.login.LoginActivity;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.PagerSlidingTabStrip;
import com.peldator.views.RoundedConvenientBanner;
import com.peldator.views.TitleView;
import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindingFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener {

    private static final String TAG = "FindingFragment";

    private TitleView titleView;
    private RoundedConvenientBanner banner;
    PagerSlidingTabStrip tabStrip;
    private View tabLayout;
    private ViewPager viewPager;
    private FindingPagerAdapter pagerAdapter;

    /**
     * Kept from the last banner response; onItemClick indexes it by the clicked page, whose order
     * matches the image URL list built from it.
     */
    private List<AdBannersBean> banners;

    /**
     * Sum of the banner height, flexible space and banner margin in pixels. It is the tab row's
     * top margin and the lowest header translation, as a negative value.
     */
    int headerHeight;
    TouchInterceptionFrameLayout interceptionLayout;

    private View rootView;

    public static FindingFragment newInstance(String param1, String param2) {
        FindingFragment fragment = new FindingFragment();

        return fragment;
    }

    public FindingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events also arrive while the view is
        // destroyed but the fragment lives.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; later calls reuse the cached root view and its wiring.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finding, container, false);
            bindTitle(rootView);
            rootView.findViewById(R.id.find_invite_friends).setOnClickListener(this);
            rootView.findViewById(R.id.find_baolei).setOnClickListener(this);
            rootView.findViewById(R.id.find_jisuanqi).setOnClickListener(this);
            rootView.findViewById(R.id.find_touzizhusou).setOnClickListener(this);
            banner = (RoundedConvenientBanner) rootView.findViewById(R.id.find_convenient_banner);
            banner.setCornerRadius(8);
            tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.find_frament_tabs);

            tabLayout = rootView.findViewById(R.id.find_frament_tab_layout);

            viewPager = (ViewPager) rootView.findViewById(R.id.find_frament_pager);
            pagerAdapter = new FindingPagerAdapter(getContext(), getFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            viewPager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
            // With three pages, one page on each side of the current one is kept alive.
            viewPager.setOffscreenPageLimit(1);

            tabStrip.setIndicatorColorResource(R.color.title_view_bg_color);
            tabStrip.setUnderlineColorResource(R.color.app_main_background_color);
            tabStrip.setUnderlineHeight(2);

            tabStrip.setOnPageChangeListener(new FindingPageChangeListener(this));

            headerHeight = getResources().getDimensionPixelSize(R.dimen.find_banner_height)
                    + getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height)
                    + getResources().getDimensionPixelSize(R.dimen.find_banner_margin);
            int minHeight = getResources().getDimensionPixelSize(R.dimen.finding_fragment_tab_height);
            // With a header of 300 and a tab height of 48, the top padding is 348, placing the
            // pages below the header and the tabs. The bottom padding adds the tab height and two
            // title-bar heights.
            rootView.findViewById(R.id.pager_wrapper).setPadding(0, headerHeight + minHeight, 0,
                    minHeight + getResources().getDimensionPixelSize(R.dimen.title_view_height) * 2);
            ((FrameLayout.LayoutParams) tabLayout.getLayoutParams()).topMargin = headerHeight;

            ViewConfiguration vc = ViewConfiguration.get(getActivity());
            // Platform touch slop and maximum fling velocity, scaled for the screen density.
            touchSlop = vc.getScaledTouchSlop();
            maxVelocity = vc.getScaledMaximumFlingVelocity();

            interceptionLayout = (TouchInterceptionFrameLayout) rootView.findViewById(R.id.frament_container);
            interceptionLayout.setScrollInterceptionListener(scrollListener);
            scroller = new OverScroller(getActivity().getApplicationContext());
            ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new FindingLayoutRunnable(this));

            loadBanners();
        }

        // The cached root view may still sit in an earlier container; it is detached because a
        // view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Retries when no banners are held, though loadBanners sends nothing while
        // bannersRequested is set.
        if (banners == null || banners.isEmpty()) {
            loadBanners();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessage msg) {
        // Only type "find" with message "activity" switches the pager, to index 2, which is the
        // third tab.
        if ("find".equals(msg.type) && "activity".equals(msg.message) && viewPager != null) {
            viewPager.setCurrentItem(2);
        }
    }


    private void bindTitle(View view) {
        titleView = (TitleView) view.findViewById(R.id.cs_title);
        titleView.setOnClickListener(new FindingClickListener(this));
        titleView.setStyle(1);
        titleView.setTitle(getResources().getString(R.string.cs_find));
        titleView.setLeftButtonVisibility(View.INVISIBLE);
        titleView.setRightButtonVisibility(View.GONE);
    }


    /**
     * Package-visible flag that stops loadBanners from sending again while it is set; nothing in
     * this class clears it.
     */
    boolean bannersRequested;

    private void loadBanners() {
        if (!bannersRequested) {

            bannersRequested = true;

            String url = "https://api.lending.example/rest/adv/dbanners";
            ApiStringRequest request = new ApiStringRequest(url, new BannerAdCallback(this, FindFramentBannerAdResponse.class));
            request.setShouldCache(true);
            VolleyHelper.post(request);

            // The viewed-check goes out only for a logged-in user, meaning a non-empty uid, and is
            // sent with the token.
            if (!AccountManager.getCurrentUid().isEmpty()) {
                String checkUrl = "https://api.lending.example/rest/data/info/checkViewed";
                ApiStringRequest request2 = new ApiStringRequest(checkUrl, new DynamicCheckCallback(this, QueryNewDynamicResponse.class));
                VolleyHelper.postWithToken(request2);
            }
        }
    }

    public void onEvent(FindFramentBannerAdResponse response) {
        // Only a response with code 200 replaces the banners; any other response leaves the
        // current banner untouched.
        if (response != null && response.code == 200) {
            ArrayList<String> urls = new ArrayList();
            banners = response.banners;
            // The loop variable shadows the banner field inside the loop; after the loop the name
            // refers to the field again.
            for (AdBannersBean banner : response.banners) {
                urls.add(banner.imgUrl);
            }

            // 设置两个点图片作为翻页指示器
            banner.setPages(new BannerHolderCreator(this), urls)
                    .setPageIndicator(new int[]{R.drawable.icon_indicator_normal, R.drawable.icon_indicator_select})
                    .startTurning(4500L)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        // The intent declared in the find_baolei case is scoped to the whole switch block, so
        // later cases assign it instead of declaring a new one. The invite case declares its own
        // intent inside each branch.
        switch (v.getId()) {
            case R.id.find_invite_friends:
                //检测登陆
                if (AccountManager.getCurrentUid().isEmpty()) {
                    // Without a uid, opens the login screen sliding in from the bottom and passes
                    // a label for this entry as SOURCE.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("POP_START_TYPE", true);
                    intent.putExtra("SOURCE", "邀请好友");
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, 0);
                } else {
                    Intent intent = new Intent(getContext(), BrowerActivity.class);
                    intent.putExtra("url", "https://api.lending.example/rest/invite/index");
                    startActivity(intent);
                }
                break;
            case R.id.find_baolei:
                Intent intent = new Intent(getActivity(), PlatformExposureActivity.class);
                getActivity().startActivity(intent);
                ZhugeTracker.track("发现-按钮-曝雷平台");
                break;
            case R.id.find_jisuanqi:
                intent = new Intent(getContext(), P2PCalculatorActivity.class);
                getActivity().startActivity(intent);
                ZhugeTracker.track("发现-按钮-网贷计算器");
                break;
            case R.id.find_touzizhusou:
                //检测登陆
                if (AccountManager.getCurrentUid().isEmpty()) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("POP_START_TYPE", true);
                    intent.putExtra("SOURCE", "抢标助手");
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_buttom_in, 0);
                    // Breaking here skips both the assistant screen and the tracking call for a
                    // logged-out user.
                    break;
                }

                intent = new Intent(getActivity(), AssistantActivity.class);
                startActivity(intent);

                ZhugeTracker.track("发现-按钮-抢标助手");
                break;

        }
    }

    @Override
    public String getTitle() {
        return TAG;
    }


    @Override
    public void onItemClick(int position) {
        // Ignores positions beyond the stored list, such as a click that arrives before any banner
        // response.
        if (banners != null && banners.size() > position) {
            AdBannersBean data = banners.get(position);

            // The first matching kind wins; a banner matching none opens nothing but is still
            // tracked below.
            if (data.isBBSArticle()) {

                // gobbs
                Intent bbsItent = new Intent(getContext(), BBSArticleActivity.class);
                bbsItent.putExtra("articleId", data.content);
                startActivity(bbsItent);

            } else if (data.isWeb()) {

                // goweb
                Intent webIntent = new Intent(getContext(), BrowerActivity.class);
                webIntent.putExtra("url", data.content);
                webIntent.putExtra("title", data.title);

                webIntent.putExtra("share_enable", true);
                webIntent.putExtra("share_id", 6);
                webIntent.putExtra("share_title", data.title);
                webIntent.putExtra("share_sub_title", data.title);
                webIntent.putExtra("share_url", data.content);

                startActivity(webIntent);

            } else if (data.isADV()) {
                // The current uid is appended as an id parameter, and the same URL is used for
                // sharing.
                String url = data.content + "&id=" + AccountManager.getCurrentUid();
                Intent advIntent = new Intent(getContext(), BrowerActivity.class);
                advIntent.putExtra("url", url);
                advIntent.putExtra("title", data.title);

                advIntent.putExtra("share_enable", true);
                advIntent.putExtra("share_id", 6);
                advIntent.putExtra("share_title", data.title);
                advIntent.putExtra("share_sub_title", data.title);
                advIntent.putExtra("share_url", url);

                startActivity(advIntent);
            }

            // Tracks the position and banner id for every in-range click.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("position", position);
            map.put("id", data.id);
            ZhugeTracker.trackEvent("发现-横幅", map);
        }
    }


    // headerview, scrolling functions

    private static final int NO_POSITION = -1;

    // Moves the header with the running fling, clamped between -headerHeight and 0
    final void updateScroll() {
        float translation;
        boolean changed;
        // When the scroller has finished, nothing is moved or posted.
        if (scroller.computeScrollOffset()) {
            translation = scroller.getCurrY();
            int headerHeight = this.headerHeight;
            // With headerHeight 300, a scroller Y of -450 is clamped to -300 and 20 is clamped to
            // 0, while -120 is used as is; each case applies the translation and posts the
            // runnable.
            if (-headerHeight <= translation && translation <= 0) {
                changed = true;
            } else if (translation < -headerHeight) {
                translation = -headerHeight;
                changed = true;
            } else if (0 < translation) {
                translation = 0;
                changed = true;
            } else {
                changed = false;
            }
        } else {
            translation = 0;
            changed = false;
        }

        if (changed) {
            delegateScroll(translation);
            // A new Handler bound to the calling thread's looper runs the runnable after this call
            // returns.
            Handler handler = new Handler();
            handler.post(new FindingRefreshRunnable(this));
        }
    }

    /**
     * Returns the pager adapter's instance for the current page, or null when the adapter has no
     * pages.
     */
    private Fragment getCurrentFragment() {
        if (pagerAdapter.getCount() == 0) {
            return null;
        }

        int currentItem = viewPager.getCurrentItem();

        return pagerAdapter.getItem(currentItem);
    }

    int touchSlop;
    int maxVelocity;

    /**
     * Created along with the fragment, before onCreateView installs it on the interception layout.
     */
    private TouchInterceptionFrameLayout.ScrollInterceptionListener scrollListener = new ScrollTouchListener(this);

    /**
     * Looks up android.R.id.list in the current page's view, the id DynamicFragment's list uses.
     * Returns null when there is no page or its view is not created yet.
     */
    final Scrollable getCurrentScrollable() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return null;
        }
        View view = fragment.getView();
        if (view == null) {
            return null;
        }
        return (Scrollable) view.findViewById(android.R.id.list);
    }

    /**
     * Drag state lives on the fragment: the last touch Y, the drag flag, the velocity tracker and
     * the scroller whose offsets updateScroll reads.
     */
    float lastTouchY;

    boolean dragging;

    VelocityTracker velocityTracker;

    OverScroller scroller;
    /**
     * NO_POSITION (-1) means no index is selected.
     */
    int selectedIndex = NO_POSITION;

    /**
     * Applies the layout's current translation again through delegateScroll.
     */
    final void readTranslation() {
        delegateScroll(ViewHelper.getTranslationY(interceptionLayout));
    }

    /**
     * All header movement goes through here as a vertical translation of the whole interception
     * layout.
     */
    final void delegateScroll(float translation) {
        ViewHelper.setTranslationY(interceptionLayout, translation);
    }


}
