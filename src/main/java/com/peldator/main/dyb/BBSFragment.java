/*
 * Forum home screen: an auto-rotating advert banner sits above a horizontal plate list, with a tab
 * strip and ViewPager of list pages below them. The fragment is retained, so its fields outlive
 * the view tree, which onCreateView builds once per view lifecycle and onDestroyView discards.
 * That build sizes the banner from the screen width and sums the header height. It then pads the
 * pager and places the tab strip under the header, and wires touch interception and an
 * OverScroller. Adverts are fetched until one successful response sets advsLoaded, and later views
 * reuse the stored list. updateScrollOffset turns scroller positions into a vertical translation
 * of the container, clamped between minus headerHeight and zero.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.bbs.Advert;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.GetAdvetResponse;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.main.bbs.BBSPagerAdapter;
import com.peldator.main.bbs.PlateAdapter;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.PagerSlidingTabStrip;
import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BBSFragment extends BaseFragment implements OnItemClickListener, ObservableScrollViewCallbacks {
    /**
     * Marks selectedPosition as holding no selection.
     */
    private static final int NO_VALUE = -1;
    public static final int REQUEST_CODE = 111;
    private ConvenientBanner banner;
    private View rootView;

    private List<Advert> adverts;
    private static final String TAG = "BBSFragment";
    private boolean initialized;

    private ViewPager pager;
    PagerSlidingTabStrip tabs;
    private BBSPagerAdapter pagerAdapter;

    VelocityTracker velocityTracker;
    OverScroller scroller;
    boolean dragging;

    int selectedPosition = NO_VALUE;
    /**
     * Banner height plus plate list height and its top margin; it is also the furthest the
     * container may be translated upward.
     */
    int headerHeight;

    /**
     * Becomes true only in setAdvsList after a successful response; until then every new view
     * requests the adverts again.
     */
    public boolean advsLoaded = false;

    int touchSlop;
    int maxFlingVelocity;
    private boolean bannerShown;
    float scrollOffset;
    private float tabOffset;
    private int titleHeight;
    private float minTranslation;
    private int indicatorColor;
    private int scrollPosition;
    private long lastClickTime;

    private Toast toast;
    private boolean scrollEnabled = true;
    private boolean refreshEnabled = true;
    private List<BriefArticle> briefArticles = new ArrayList<BriefArticle>();
    TouchInterceptionFrameLayout interceptionLayout;
    private View tabLayout;

    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;

    /**
     * Built at field initialisation with this fragment, so the same listener is handed to each new
     * interception layout.
     */
    private TouchInterceptionFrameLayout.ScrollInterceptionListener scrollInterceptionListener = new ListScrollTouchListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained across configuration changes, so fields survive. The view tree is dropped in
        // onDestroyView and inflated again in onCreateView for the new activity.
        setRetainInstance(true);
        // Registration lasts for the whole retained lifetime and is undone in onDestroy, not on
        // view destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view tree is built once per view lifecycle.
        if (rootView == null) {
            // Inflated without attaching to container; the view is returned and attached by the
            // framework.
            rootView = inflater.inflate(R.layout.fragment_bbs, container, false);
            banner = (ConvenientBanner) rootView.findViewById(R.id.bbs_banner_indicate_view);
            banner.setCanLoop(true);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The banner keeps a 2.5:1 aspect ratio: a 1080 pixel wide screen gives a 432 pixel
            // high banner.
            banner.getLayoutParams().height = (int) (metrics.widthPixels / 2.5f);
            titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_view_height);
            // widthPixels / 2 is integer division before the subtraction; with width 1080 and a 48
            // pixel title this gives 492.
            tabOffset = metrics.widthPixels / 2 - titleHeight;

            // Initialize ViewPager
            tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.bbs_frament_tabs);
            tabLayout = rootView.findViewById(R.id.bbs_frament_tab_layout);
            pager = (ViewPager) rootView.findViewById(R.id.bbs_frament_pager);
            pagerAdapter = new BBSPagerAdapter(getFragmentManager());
            pager.setAdapter(pagerAdapter);

            tabs.setViewPager(pager);
            // Child views inside the pager cannot take focus, so focus changes do not scroll the
            // list pages.
            pager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Keeps one page on each side of the current one alive in the pager.
            pager.setOffscreenPageLimit(1);
            tabs.setIndicatorColorResource(R.color.title_view_bg_color);
            tabs.setUnderlineColorResource(R.color.app_main_background_color);
            tabs.setUnderlineHeight(2);
            tabs.setOnPageChangeListener(new FragmentPageChangeListener(this));

            // With a 432 pixel banner, a 90 pixel plate list and a 10 pixel margin the header is
            // 532 pixels.
            headerHeight = banner.getLayoutParams().height + getResources().getDimensionPixelSize(R.dimen.bbs_plate_rv_height) + getResources().getDimensionPixelSize(R.dimen.bbs_plate_rv_margin_top);
            // Pages are padded so their content starts below header plus tab strip; the bottom
            // padding of one tab height plus two title heights leaves room to scroll under the
            // bars. The tab layout's top margin equals headerHeight so the strip sits right under
            // the header.
            int tabHeight = getResources().getDimensionPixelSize(R.dimen.finding_fragment_tab_height);
            // ListView初始位置
            rootView.findViewById(R.id.bbs_pager_wrapper).setPadding(0, headerHeight + tabHeight, 0,
                    tabHeight + getResources().getDimensionPixelSize(R.dimen.title_view_height) * 2);

            ((FrameLayout.LayoutParams) tabLayout.getLayoutParams()).topMargin = headerHeight;

            ViewConfiguration vc = ViewConfiguration.get(getActivity());
            // Touch slop and maximum fling velocity are scaled for the current screen density.
            touchSlop = vc.getScaledTouchSlop();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();

            interceptionLayout = (TouchInterceptionFrameLayout) rootView.findViewById(R.id.bbs_frament_container);
            interceptionLayout.setScrollInterceptionListener(scrollInterceptionListener);
            scroller = new OverScroller(getActivity().getApplicationContext());
            // The observablescrollview helper runs FragmentLayoutRunnable after the next layout
            // pass, once the container has real sizes.
            ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new FragmentLayoutRunnable(this));

            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            indicatorColor = getResources().getColor(R.color.title_view_bg_color);
            initialized = true;
            initPlateList(rootView);
            scrollPosition = 0;
            initAnimations();
        }
        // A view can have only one parent, so rootView is detached from any previous container
        // before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // A new view after recreation gets its banner from the stored adverts instead of a second
        // request; when adverts is null and loading already succeeded nothing is shown.
        if (!advsLoaded) {
            loadAdverts();
        } else if (adverts != null) {
            showBanner(adverts);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (banner != null) {
            // Stops the banner's auto-rotation before its view is discarded.
            banner.stopTurning();
        }
        // Clearing rootView makes the next onCreateView inflate a new tree for the new host
        // activity.
        rootView = null;
    }

    /**
     * Acts only while the scroller still has a position to report. The Y value is clamped: with
     * headerHeight 532, -700 becomes -532, 40 becomes 0, and -300 is kept. When the scroller has
     * finished nothing is translated and no runnable is posted.
     */
    final void updateScrollOffset() {
        float offset = 0;
        boolean scrolled = false;
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            int headerHeight = this.headerHeight;
            if (-headerHeight <= offset && offset <= 0) {
                scrolled = true;
            } else if (offset < -headerHeight) {
                scrolled = true;
                offset = -headerHeight;
            } else if (0 < offset) {
                scrolled = true;
                offset = 0;
            }
        }
        if (scrolled) {
            translateHeader(offset);
            // The Handler is bound to the calling thread's looper, so FragmentRefreshRunnable runs
            // on a later loop iteration rather than inside this call.
            new Handler().post(new FragmentRefreshRunnable(this));
        }
    }

    /**
     * Returns null when the adapter has no pages.
     */
    private Fragment getCurrentFragment() {
        if (pagerAdapter.getCount() == 0) {
            return null;
        }
        return pagerAdapter.getItem(pager.getCurrentItem());
    }

    /**
     * Returns null when there is no current fragment or it has no view yet. The cast throws
     * ClassCastException if the view with the list id does not implement Scrollable.
     */
    final Scrollable getCurrentScrollView() {
        Fragment f = getCurrentFragment();
        if (f == null) {
            return null;
        }
        View view = f.getView();
        if (view == null) {
            return null;
        }
        return (Scrollable) view.findViewById(android.R.id.list);
    }

    void translateHeader(float offset) {
        // Moves the whole container, pager included; a negative offset slides it up by that many
        // pixels. The nineoldandroids helper is used to set the translation.
        ViewHelper.setTranslationY(interceptionLayout, offset);
    }

    private void initAnimations() {
        // 从右侧进入
        slideInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(300);
        // 向右侧滑出
        slideOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideOutAnimation.setDuration(300);

    }

    private void initPlateList(View rootView) {
        RecyclerView plateList = (RecyclerView) rootView.findViewById(R.id.rv_bbs_fragment_head_plate);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        plateList.setLayoutManager(llm);
        // Item clicks are routed to PlateSelectListener, which holds this fragment.
        PlateAdapter plateAdapter = new PlateAdapter(getActivity());
        plateList.setAdapter(plateAdapter);
        plateAdapter.setOnItemClickLitener(new PlateSelectListener(this));
    }

    private void showFragmentToast() {
        // No toast is shown while detached, since there is no context. The toast is placed at the
        // top of the screen with a custom layout in place of the empty text.
        if (getContext() != null) {
            Toast toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            View toastView = View.inflate(getContext(), R.layout.bbs_fragment_toast_layout, null);
            toast.setView(toastView);
            toast.show();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    public void setAdvsList(GetAdvetResponse response) {
        // Only code 200 with a non-null advert list counts as loaded; any other response leaves
        // advsLoaded false so the next view retries.
        if (response != null && response.code == 200 && response.advs != null) {
            advsLoaded = true;
            showBanner(response.advs);
        }
    }

    private void showBanner(List<Advert> rv) {
        // Image URLs are gathered in advert order, so a banner page index is the same index
        // onItemClick uses in adverts.
        ArrayList<String> imgList = new ArrayList<>();
        adverts = rv;
        for (Advert ad : adverts) {
            imgList.add(ad.imgUrl);
        }
        // Pages rotate every 4500 ms and the indicator sits at the parent's right edge.
        banner.setPages(new BannerHolderCreator(this),
                imgList)
                .setPageIndicator(new int[]{R.drawable.icon_indicator_normal, R.drawable.icon_indicator_select})
                .startTurning(4500)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setOnItemClickListener(this);
    }

    /**
     * 加载广告数据
     */
    private void loadAdverts() {
        String url = "https://api.forumapp.example/rest/forum/advs?isUrl=all";
        ApiStringRequest AdsRequest = new ApiStringRequest(url, new AdvertiseResponseCallback(this, GetAdvetResponse.class));
        // Lets Volley keep this response in its cache.
        AdsRequest.setShouldCache(true);
        VolleyHelper.post(AdsRequest);
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes adverts directly. isUrl 0 opens the article screen with articleId, and
        // isUrl 1 treats articleId as a URL and appends the current user id as an id parameter for
        // the browser screen. Any other value opens nothing, but the click is still tracked with
        // its position and id.
        if (adverts != null && !adverts.isEmpty()) {
            Advert ad = adverts.get(position);
            if (ad.isUrl == 0) {
                Intent intent = new Intent(getActivity(), BBSArticleActivity.class);
                intent.putExtra("articleId", ad.articleId);
                startActivity(intent);
            } else if (ad.isUrl == 1) {
                String url = ad.articleId + "&id=" + AccountManager.getCurrentUid();
                Intent intent = new Intent(getActivity(), BrowerActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("share_enable", true);
                intent.putExtra("share_id", 6);
                intent.putExtra("share_url", url);
                startActivity(intent);
            }
            HashMap<String, Object> changevalue = new HashMap<String, Object>();
            changevalue.put("position", position);
            changevalue.put("id", ad.articleId + "");
            ZhugeTracker.trackEvent("社区-横幅", changevalue);
        }
    }

    /**
     * 处理事件订阅
     *
     * @param msg 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessage msg) {
        if ("MESSAGE".equals(msg.type)) {

        } else if ("BBS_TO_TOP".equals(msg.type)) {

        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    void openPlate(Plate plate) {
        // The Plate is passed under the key "Plate" and the activity is started from the host
        // activity.
        Intent intent = new Intent(getActivity(), BBSPlateActivity.class);
        intent.putExtra("Plate", plate);
        getActivity().startActivity(intent);
    }
}
