/*
 * DybFragment builds the forum home screen: a looping advert banner above a tab strip and a
 * ViewPager, with a leading hot-posts page followed by one page per forum plate. Plates and
 * adverts arrive either from requests posted by loadPlates and loadAdverts or through the EventBus
 * onEvent methods; setupPlates rebuilds the tab list and adapter, and showBanner feeds the banner.
 * Vertical drags over the current page's list are taken by a TouchInterceptionFrameLayout listener
 * that moves the page container and banner through applyScroll. On release, moveHeader snaps the
 * container with an OverScroller that syncScroll drives frame by frame. The title text either
 * opens the ordering menu, whose choice lives in the static orderType, or refreshes the current
 * list page.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.BBSOrderMenuDialog;
import com.peldator.http.pojo.bbs.Advert;
import com.peldator.http.pojo.bbs.GetAdvetResponse;
import com.peldator.http.pojo.bbs.GetBBSPlateResponse;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.http.request.Listener;
import com.peldator.http.request.PlatformListRequest;
import com.peldator.http.request.RequestQueueHolder;
import com.peldator.main.DybApplication;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.base.BrowerActivity;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.StageTab;
import com.peldator.views.TabViewPageAdapter;
import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;
import uk.co.senab.photoview.ZoomOutPageTransformer;

public class DybFragment extends BaseFragment implements OnItemClickListener {

    /**
     * Sentinel for selectedTab meaning no tab has been chosen.
     */
    private static final int NO_RESULT = -1;
    private static final String TAG = "DybFragment";
    /**
     * Request code for the publish-post screen; onActivityResult matches it before routing the
     * result to a plate page.
     */
    public static final int REQUEST_CODE_PLATE = 111;
    /**
     * Kept across onCreateView calls and, with the retained instance, reused instead of inflated
     * again.
     */
    private View rootView;
    private ConvenientBanner bannerView;
    private ViewPager pager;
    private TabPageIndicator tabIndicator;
    private TabViewPageAdapter pagerAdapter;
    /**
     * Index 0 is the hot page and index k > 0 is the plate at sorted position k - 1; the list is
     * serialized in onSaveInstanceState.
     */
    ArrayList<StageTab> tabs = new ArrayList<StageTab>();

    int selectedTab = NO_RESULT;
    private boolean viewCreated;
    /**
     * Set while a plate request is in flight so loadPlates does not post a second one; both
     * response callbacks clear it.
     */
    boolean platesRequested;

    /**
     * Static and shared by every instance; while null or empty, onPageSelected leaves the title
     * untouched because plates have not been set up yet.
     */
    public static String hotPageTitle;

    /**
     * Last vertical move delta from onMoveMotionEvent, read on release to judge drag direction and
     * reset to 0 by moveHeader.
     */
    float dragOffset;

    /**
     * Banner height in pixels from the dimension resource; used as the pager wrapper's top padding
     * and as part of the tab indicator's top margin.
     */
    int bannerHeight;
    OverScroller scroller;
    /**
     * Current list ordering, UPDATE_ORDER or PUBLISH_ORDER; static, so the choice outlives a
     * single fragment instance.
     */
    public static String orderType = "update";
    public static final String PUBLISH_ORDER = "publish";
    public static final String UPDATE_ORDER = "update";

    public TextView titleText;

    private PopupWindow orderPopupWindow;

    // 横幅广告数据源
    private List<Advert> adverts;
    /**
     * Becomes true only after a 200 response with a non-null advert list has been shown; until
     * then every onCreateView requests adverts again.
     */
    public boolean advertsLoaded = false;

    TouchInterceptionFrameLayout interceptionLayout;
    VelocityTracker velocityTracker;
    int touchSlop;
    int maxFlingVelocity;
    /**
     * Distance the page container may slide up; drag translation is clamped to the range
     * -headerOffset to 0.
     */
    int headerOffset;
    /**
     * True while this fragment is consuming a vertical drag; cleared on up or cancel.
     */
    boolean dragging;

    BBSOrderMenuDialog orderMenuDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it rootView and tabs, across configuration changes, so
        // onCreateView can reuse the existing view tree.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewCreated) {
            // A missing list, at most one tab, or an adapter with at most one page means plates
            // never loaded (for example after a failed request), so they are fetched again.
            if (tabs == null || tabs.size() <= 1 || pager.getAdapter() == null || pager.getAdapter().getCount() <= 1) {
                loadPlates();
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreateView restore the tab list when the fragment is recreated from saved state.
        outState.putSerializable("dybTabList", tabs);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is inflated and wired only once; later calls skip to detaching and
        // returning the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dyb, container, false);
            bannerHeight = getResources().getDimensionPixelSize(R.dimen.dyb_broadcast_pager_height);
            // The top padding keeps the pages below the banner's height.
            rootView.findViewById(R.id.pager_wrapper).setPadding(0, bannerHeight, 0, 0);
            bannerView = (ConvenientBanner) rootView.findViewById(R.id.dyb_broadcast_indicate_view);
            // 循环轮播
            bannerView.setCanLoop(true);

            pager = (ViewPager) rootView.findViewById(R.id.dyb_pager);
            tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.dyb_indicator);
            if (savedInstanceState != null)
                tabs = (ArrayList<StageTab>) savedInstanceState.getSerializable("dybTabList");
            // A restored list with at most one tab triggers a fresh fetch; a null list skips it
            // here and is caught by the null check in onResume.
            if (tabs != null && tabs.size() <= 1)
                loadPlates();
            pagerAdapter = new TabViewPageAdapter(getChildFragmentManager(), 1);
            pager.setAdapter(pagerAdapter);
            // Keeps one neighbouring page on each side alive while swiping.
            pager.setOffscreenPageLimit(1);
            pager.setPageTransformer(true, new ZoomOutPageTransformer());
            pager.requestDisallowInterceptTouchEvent(true);
            tabIndicator.setViewPager(pager);
            // Stops views inside the pages from taking focus.
            pager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int index) {
                    if (hotPageTitle == null || "".equals(hotPageTitle))
                        return;
                    // Both branches clear the title's drawable and make a title tap call
                    // refresh(1) on the current list page, replacing the menu listener set below;
                    // page 0 shows hotPageTitle and other pages show their tab's title.
                    switch (index) {
                        case 0:
                            titleText.setText(hotPageTitle);
                            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            titleText.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    MobclickAgent.onEvent(getActivity(), "1014",
                                            getResources().getString(R.string.analy_dyb_refresh));
                                    Fragment fragment = getCurrentFragment();
                                    if (null != fragment && fragment instanceof DybListFragment) {
                                        ((DybListFragment) fragment).refresh(1);
                                    }
                                }
                            });

                            break;

                        default:
                            titleText.setText(tabs.get(index).getTitle());
                            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            titleText.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    MobclickAgent.onEvent(getActivity(), "1015",
                                            getResources().getString(R.string.analy_dyb_refresh));
                                    Fragment fragment = getCurrentFragment();
                                    if (null != fragment && fragment instanceof DybListFragment) {
                                        ((DybListFragment) fragment).refresh(1);
                                    }
                                }
                            });

                            break;
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Assigned after the page listener is registered; that listener only reads it when a
            // page is selected later.
            titleText = (TextView) rootView.findViewById(R.id.bbs_title_text);
            // Until a page is selected, a tap on the title opens the ordering menu anchored at the
            // right title button.
            titleText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    MobclickAgent.onEvent(getActivity(), "1009", getResources().getString(R.string.analy_dyb_choosetype));
                    showOrderMenu(rootView.findViewById(R.id.bbs_title_right_btn));
                }
            });
            rootView.findViewById(R.id.bbs_title_right_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    MobclickAgent.onEvent(getActivity(), "1010", getResources().getString(R.string.analy_dyb_publishpost));
                    // The result comes back to onActivityResult under REQUEST_CODE_PLATE.
                    startActivityForResult(new Intent(getActivity(), PublishPostActivity.class), REQUEST_CODE_PLATE);
                }
            });
            ((FrameLayout.LayoutParams) tabIndicator.getLayoutParams()).topMargin = bannerHeight + headerOffset;
            ViewConfiguration vc = ViewConfiguration.get(getActivity());
            // touchSlop separates a deliberate drag from jitter on release, and maxFlingVelocity
            // caps the velocity measured there.
            touchSlop = vc.getScaledTouchSlop();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            interceptionLayout = (TouchInterceptionFrameLayout) rootView.findViewById(R.id.frament_container);
            interceptionLayout.setScrollInterceptionListener(scrollListener);
            scroller = new OverScroller(getActivity().getApplicationContext());
            // After layout, the container's current translation is reapplied so the banner lines
            // up with it.
            ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new Runnable() {
                @Override
                public void run() {
                    syncHeaderFromLayout();
                }
            });
            viewCreated = true;
        }
        // A reused rootView may still be attached to the previous container, and a view cannot be
        // added to a new parent until it is removed from its old one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        // Retries the advert fetch on each view creation until one succeeds.
        if (!advertsLoaded)
            loadAdverts();
        return rootView;
    }

    /**
     * Posts at most one plate request at a time; a 200 response while attached goes to
     * setupPlates, and either callback clears the flag so onResume or onCreateView can try again.
     */
    private void loadPlates() {
        if (!platesRequested) {
            platesRequested = true;
            PlatformListRequest formObj = new PlatformListRequest("https://api.forum.example/rest/forum/plates",
                    new Listener<GetBBSPlateResponse>(GetBBSPlateResponse.class) {
                        @Override
                        public void onResponse(GetBBSPlateResponse response) {
                            super.onResponse(response);
                            // setupPlates reads resources through getActivity(), so a response
                            // that arrives after detach is dropped.
                            if (response != null && response.code == 200 && getActivity() != null) {
                                setupPlates(response.plates);
                            }
                            platesRequested = false;
                        }

                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);
                            platesRequested = false;
                        }

                    });
            // Lets Volley cache and reuse the plate list response.
            formObj.setShouldCache(true);
            RequestQueueHolder.post(formObj);
        }

    }

    /**
     * EventBus handler for plate lists posted elsewhere, applying the same checks as the direct
     * request.
     */
    public void onEvent(GetBBSPlateResponse response) {
        if (response != null && response.code == 200 && getActivity() != null) {
            setupPlates(response.plates);
        }
    }

    /**
     * Sorts plates in place by their natural order, so the list must be non-null, then rebuilds
     * tabs as the hot page followed by one tab per plate; for example, three plates give four
     * tabs, with the plate at sorted position 2 on tab 3.
     */
    private void setupPlates(List<Plate> plates) {
        Collections.sort(plates);
        if (tabs == null)
            tabs = new ArrayList<StageTab>();
        tabs.clear();
        /**
         * 首页标题 --------
         */
        hotPageTitle = getActivity().getResources().getString(R.string.dyb_hot_page, 0);
        StageTab tab = new StageTab();
        tab.setTitle(hotPageTitle);

        tabs.add(tab);
        for (Plate plate : plates) {
            StageTab tab2 = new StageTab();
            tab2.setTitle(plate.name);
            tabs.add(tab2);
        }
        // The adapter gets the new tabs first, then the indicator redraws its strip from the
        // adapter.
        pagerAdapter.initData(tabs);
        tabIndicator.notifyDataSetChanged();
    }

    /**
     * Saves the list in adverts so a banner click position maps back to the same Advert, since
     * image URLs are added in the same order; startTurning(4500) advances a page every 4.5 seconds
     * and clicks go to onItemClick.
     */
    private void showBanner(List<Advert> advertList) {
        List<String> bannerImgList = new ArrayList<String>();
        /**
         * 广播消息图片 ---------
         */
        adverts = advertList;
        for (Advert advert : adverts) {
            bannerImgList.add(advert.imgUrl);
        }
        bannerView.setPages(new CBViewHolderCreator<BannerImage>() {
            @Override
            public BannerImage createHolder() {
                return new BannerImage();
            }
        }, bannerImgList).setPageIndicator(new int[] { R.drawable.icon_dot_normal, R.drawable.icon_dot_select })
                .startTurning(4500).setOnItemClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void onEvent(GetAdvetResponse response) {
        // Unsubscribes from this event type first, so later posts of it no longer reach this
        // fragment, even when this response is rejected below.
        EventBus.getDefault().unregister(this, GetAdvetResponse.class);
        if (response != null && response.code == 200 && response.advs != null) {
            advertsLoaded = true;
            showBanner(response.advs);
        }
    }

    /**
     * Fetches the banner adverts; an error leaves advertsLoaded false, so the next onCreateView
     * sends the request again.
     */
    private void loadAdverts() {
        PlatformListRequest formObj = new PlatformListRequest("https://api.forum.example/rest/forum/advs?isUrl=all",
                new Listener<GetAdvetResponse>(GetAdvetResponse.class) {
            @Override
            public void onResponse(GetAdvetResponse response) {
                super.onResponse(response);
                if (response != null && response.code == 200 && getActivity() != null) {
                    if (response.advs != null) {
                        advertsLoaded = true;
                        showBanner(response.advs);
                    }
                }
            }

            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
            }

        });
        formObj.setShouldCache(true);
        RequestQueueHolder.post(formObj);
    }

    @Override
    public String getTitle() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PLATE_TYPE is a plate index, and its tab is one higher because tab 0 is the hot page;
        // for example, with 5 pages, plate 2 passes 2 < 4 and selects tab 3, while the default -1
        // selects tab 0.
        if (resultCode == Activity.RESULT_OK && REQUEST_CODE_PLATE == requestCode && pager != null) {
            int plate = data.getIntExtra("PLATE_TYPE", -1);
            if (plate < pagerAdapter.getCount() - 1) {
                pager.setCurrentItem(plate + 1); // 将当前Tab 设置为Plate对应的项
                // Forwards the same result to the selected page's fragment.
                Fragment fragment = pagerAdapter.getItem(plate + 1);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TouchInterceptionFrameLayout.TouchInterceptionListener scrollListener =
            new TouchInterceptionFrameLayout.TouchInterceptionListener() {
        @Override
        public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
            // A new interception decision is made only when no drag is in progress and the current
            // page exposes a Scrollable list.
            if (!dragging && getCurrentScrollable() != null) {

                float translationY = ViewHelper.getTranslationY(interceptionLayout);
                // Any translation strictly between -headerOffset and 0 means a snap is still
                // running, so the gesture is left to the children.
                boolean travelAnimating = translationY != -headerOffset && translationY != 0;
                if (travelAnimating) {
                    return false;
                }

                // Takes the gesture only when it moves more vertically than horizontally, so
                // sideways swipes still reach the ViewPager; for example, diffX 3 and diffY -20
                // start a drag.
                dragging = moving && Math.abs(diffX) < Math.abs(diffY);
                if (dragging) {
                    // Prevents ancestor views from stealing the drag once this layout has claimed
                    // it.
                    interceptionLayout.requestDisallowInterceptTouchEvent(true);
                }
            }
            return dragging;
        }

        @Override
        public void onDownMotionEvent(MotionEvent ev) {
            // A new touch stops any running snap so the finger takes over, and the velocity
            // tracker is reused after clearing.
            scroller.forceFinished(true);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            velocityTracker.addMovement(ev);
        }

        @Override
        public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
            if (velocityTracker != null) {
                velocityTracker.addMovement(ev);
            }
            dragOffset = diffY;
            float currentY = ViewHelper.getTranslationY(interceptionLayout);
            // Clamps the new position to the range -headerOffset to 0; for example, with
            // headerOffset 100, current -40 and diffY -80, the result -120 becomes -100. Without a
            // list, the container returns to 0.
            float translationY = getCurrentScrollable() != null
                    ? Math.min(0, Math.max(-headerOffset, currentY + diffY)) : 0;
            applyScroll(translationY);
        }

        @Override
        public void onUpOrCancelMotionEvent(MotionEvent ev) {
            float diffY = dragOffset;
            dragging = false;
            Scrollable scrollable = getCurrentScrollable();

            if (scrollable == null || velocityTracker == null) {
                return;
            }

            float translationY = ViewHelper.getTranslationY(interceptionLayout);
            // Integer halving splits the range: translation in [-headerOffset, -headerOffset/2)
            // counts as hidden and [-headerOffset/2, 0) as shown, while exactly 0 matches neither
            // and nothing is snapped.
            boolean headerIsHidden = -headerOffset <= translationY && translationY < -headerOffset / 2;
            boolean headerIsShown = -headerOffset / 2 <= translationY && translationY < 0;
            if (headerIsHidden || headerIsShown) {
                // Measures velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                if (headerIsHidden) {
                    // In the hidden half, anything short of a clear upward drag beyond touchSlop
                    // hands the measured velocity to moveHeader.
                    if (-touchSlop < diffY) {
                        moveHeader(velocityTracker.getYVelocity(ev.getActionIndex()));
                    } else if (Math.abs(diffY) < touchSlop) {
                        moveHeader(0);
                    }
                } else {
                    if (diffY < touchSlop) {
                        moveHeader(velocityTracker.getYVelocity(ev.getActionIndex()));
                    } else if (touchSlop < Math.abs(diffY)) {
                        moveHeader(0);
                    }
                }
            }
        }

        // Picks the snap target from the current translation, -headerOffset for the lower half and
        // 0 for the upper half; for example, with headerOffset 100 and current -70, the target is
        // -100 and the scroller runs dy -30. A target of 0 with downward velocity scrolls the list
        // to its top instead.
        private void moveHeader(float yVelocity) {
            Scrollable scrollable = getCurrentScrollable();
            if (scrollable == null) {
                return;
            }
            final float currentY = ViewHelper.getTranslationY(interceptionLayout);
            float toY = 0;
            dragOffset = 0;
            float translationY = ViewHelper.getTranslationY(interceptionLayout);
            if (-headerOffset <= translationY && translationY < -headerOffset / 2) {
                toY = -headerOffset;
            } else if (-headerOffset / 2 <= translationY && translationY < 0) {
                toY = 0;
            }

            scroller.forceFinished(true);
            final float startY = currentY;
            final float endY = toY;

            if (toY == 0 && 0 < yVelocity) {
                scrollable.scrollVerticallyTo(0);
            } else if (startY != endY) {
                scroller.startScroll(0/* startX */, (int) currentY/* startY */, 0/* dx */,
                        (int) (endY - startY)/* dy */);
            }
            // Starts the frame loop; if no scroll was started, computeScrollOffset returns false
            // and the loop ends at once.
            syncScroll();
        }
    };


    /**
     * Each call advances the scroller, clamps its position to the range -(bannerHeight -
     * headerOffset) to 0, applies it, and posts itself again until the scroller finishes; for
     * example, bannerHeight 300 and headerOffset 100 clamp -250 to -200.
     */
    final void syncScroll() {
        float y;
        boolean shouldUpdate;
        if (scroller.computeScrollOffset()) {
            y = scroller.getCurrY();
            int headerH = bannerHeight - headerOffset;
            if (-headerH <= y && y <= 0) {
                shouldUpdate = true;
            } else if (y < -headerH) {
                y = -headerH;
                shouldUpdate = true;
            } else if (0 < y) {
                y = 0;
                shouldUpdate = true;
            } else {
                shouldUpdate = false;
            }
        } else {
            y = 0;
            shouldUpdate = false;
        }
        if (shouldUpdate) {
            applyScroll(y);
            // The Handler binds to the calling thread's Looper, so the next frame runs on the same
            // UI thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    syncScroll();
                }
            });
        }
    }

    /**
     * Looks up the android.R.id.list view of the current page and casts it to Scrollable; returns
     * null when there is no page or the page has no view yet.
     */
    final Scrollable getCurrentScrollable() {
        Scrollable stage = null;

        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return stage;
        }
        View view = fragment.getView();
        if (view == null) {
            return stage;
        }
        stage = (Scrollable) view.findViewById(android.R.id.list);
        return stage;
    }

    private Fragment getCurrentFragment() {
        // An empty adapter gives null, so callers must handle a missing page.
        return pagerAdapter.getCount() == 0 ? null : pagerAdapter.getItem(pager.getCurrentItem());
    }

    /**
     * Moves the container by translationY and the banner by -translationY clamped between
     * headerOffset and the banner's height; for example, with headerOffset 0 and a 300-pixel
     * banner, -40 moves the banner by 40.
     */
    private void applyScroll(float translationY) {
        ViewHelper.setTranslationY(interceptionLayout, translationY);
        int headerOffset = DybFragment.this.headerOffset;
        ViewHelper.setTranslationY(
                bannerView,
                ScrollUtils.getFloat(-translationY, headerOffset, bannerView
                        .getHeight()));
    }

    /**
     * Reapplies the container's current translation so the banner follows it after layout.
     */
    final void syncHeaderFromLayout() {
        applyScroll(ViewHelper.getTranslationY(interceptionLayout));
    }

    private void showOrderMenu(View view) {
        // A new menu is built only when none is showing, so repeated taps do not stack dialogs;
        // the title shows a descending-arrow drawable while the menu is open.
        if (orderMenuDialog == null || !orderMenuDialog.isVisible()) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    this.getResources().getDrawable(R.drawable.icon_bbs_title_desc), null);
            orderMenuDialog = new BBSOrderMenuDialog(new BBSOrderMenuDialog.OrderMenuListener() {
                @Override
                public void onClick(int index) {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Index 1 selects newest replies and any other index selects newest posts; the
                    // current list reloads only when the order actually changes.
                    if (index == 1) { // 最新回帖
                        MobclickAgent.onEvent(getActivity(), "1012", getResources().getString(R.string.analy_dyb_update_postlist));
                        if (!DybFragment.UPDATE_ORDER.equals(orderType)) {
                            orderType = DybFragment.UPDATE_ORDER;
                            Fragment fragment = getCurrentFragment();
                            if (null != fragment && fragment instanceof DybListFragment) {
                                ((DybListFragment) fragment).reload(orderType);
                            }
                        }

                    } else { // 最新发布
                        MobclickAgent.onEvent(getActivity(), "1011", getResources().getString(R.string.analy_dyb_public_postlist));
                        if (!DybFragment.PUBLISH_ORDER.equals(orderType)) {
                            if (!DybFragment.PUBLISH_ORDER.equals(orderType)) {
                                orderType = DybFragment.PUBLISH_ORDER;
                                Fragment fragment = getCurrentFragment();
                                if (null != fragment && fragment instanceof DybListFragment) {
                                    ((DybListFragment) fragment).reload(orderType);
                                }
                            }

                        }
                    }
                }

                @Override
                public void onMenuDismissed() {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            });

            // Preselects item 1 for the update order and 0 otherwise, matching the indices handled
            // in onClick.
            orderMenuDialog.setCurItem(UPDATE_ORDER.equals(orderType) ? 1 : 0);
            // Anchors the menu at the horizontal centre and bottom edge of the given view.
            orderMenuDialog.setX((int) (view.getX() + view.getWidth() / 2));
            orderMenuDialog.setY((int) (view.getY() + view.getHeight()));
            orderMenuDialog.show(getFragmentManager(), "BBSOrderMenuDialog");
        }

    }

    @Override
    public void onItemClick(int position) {
        // Banner positions index adverts; with no adverts saved, the click is ignored.
        if (adverts == null || adverts.isEmpty())
            return;
        Advert advert = adverts.get(position);
        // isUrl 0 opens the article detail screen; 1 treats articleId as a web address and appends
        // the current user id, so "x?a=1" with uid 5 becomes "x?a=1&id=5". Any other value opens
        // nothing but is still tracked below.
        if (advert.isUrl == 0) { // 跳转到详情页面
            Intent intent = new Intent(getActivity(), TimeLineActivity.class);
            intent.putExtra("articleId", advert.articleId);
            startActivity(intent);
        } else if (advert.isUrl == 1) {
            String url = advert.articleId + "&id=" + AccountManager.getCurrentUid();
            Intent intent = new Intent(getActivity(), BrowerActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("share_enable", true);
            intent.putExtra("share_id", 0);
            intent.putExtra("share_url", url);
            startActivity(intent);
        }
        // Records the banner click with its position and article id.
        HashMap<String, Object> data = new HashMap<>();
        data.put("position", position);
        data.put("id", "" + advert.articleId);
        ZhugeTracker.trackEvent("社区-横幅", data);
    }

    /**
     * Banner page holder: createView builds a NetworkImageView stretched with FIT_XY to fill the
     * page, and UpdateUI loads the page's URL into it through the app image loader, so createView
     * must run first.
     */
    public static class BannerImage implements Holder<String> {

        private NetworkImageView bannerView;

        @Override
        public View createView(Context context) {
            bannerView = new NetworkImageView(context);
            bannerView.setScaleType(NetworkImageView.ScaleType.FIT_XY);
            return bannerView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            DybApplication.getImageLoader().displayImage(data, bannerView);
        }
    }
}
