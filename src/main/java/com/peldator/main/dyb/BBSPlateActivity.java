/*
 * Shows one forum plate: a header with the plate's icon, name and title, a tab strip, and a
 * ViewPager of BBSListFragment lists that differ by sort type. The Plate comes in as an intent
 * extra and initViews builds the adapter from it. updatePlate later swaps in another plate, adds
 * or removes the premium page, and pushes the new type into every list. Touch interception on the
 * container layout goes to PlateInterceptionListener. The header moves by translating that layout
 * between zero and minus headerHeight, and settleHeaderScroll advances an OverScroller animation
 * of that translation.
 */
package com.peldator.main.dyb;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.BBSPlateMenuDialog;
import com.peldator.dialog.PointRemandDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.views.PagerSlidingTabStrip;
import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.ArrayList;
import java.util.List;

public class BBSPlateActivity extends BaseFragmentActivity {
  public static final String TYPE_PUBLISH = "publish";
  public static final String TYPE_PREMIUM = "premium";
  public static final String TYPE_UPDATE = "update";
  private static final int NO_POSITION = -1;

  TextView titleView;

  Context context;
  Plate plate;

  private ImageView plateIcon;
  private TextView plateName;
  private TextView plateTitle;
  private ViewPager pager;
  private PlateFragmentAdapter pagerAdapter;
  private PagerSlidingTabStrip tabStrip;
  private BBSPlateMenuDialog menuDialog;
  int headerHeight;

  int maxFlingVelocity;
  int touchSlop;

  float headerTranslation;
  TouchInterceptionFrameLayout interceptionLayout;
  VelocityTracker velocityTracker;
  OverScroller scroller;

  boolean headerAnimating;

  int pendingScore = -1;

  private TouchInterceptionFrameLayout.ScrollInterceptionListener scrollListener =
      new PlateInterceptionListener(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bbs_plate);
    context = this;
    // The Plate extra must be present, because initViews and the adapter constructor both read its
    // fields; that is why it is assigned before initViews runs.
    plate = (Plate)getIntent().getSerializableExtra("Plate");
    initViews();

    // After a successful post the caller passes PublishSuccess and Score. A score above zero shows
    // the points dialog; zero or a missing score shows only a toast.
    boolean showResult = getIntent().getBooleanExtra("PublishSuccess", false);
    if (showResult) {
      int newScore = getIntent().getIntExtra("Score", 0);
      showPublishResult(newScore);
    }
    swipeBackHelper.getSwipeBackLayout().setEdgeSize(50);
  }

  /**
   * Plates carrying the special name literal are built without the premium page. When the current
   * plate has that name, a premium page for the new plate is inserted at index 1. When only the
   * new plate has it, index 1 is removed. Each change ends with notifyDataSetChanged so every page
   * is rebuilt, and then the tab strip redraws its titles. Exceptions here are printed and
   * swallowed so the header still updates.
   */
  void updatePlate(Plate plate) {
    try {
      if (this.plate.name.equals("撸羊毛")) {
        pagerAdapter.addPremium(plate);
        pagerAdapter.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
      }
      else if (plate.name.equals("撸羊毛")) {
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.removeSecondPage();
        pagerAdapter.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    // The field is replaced before updateFragments runs, because that method reads the outer
    // plate's type.
    this.plate = plate;
    pagerAdapter.updateFragments();
    this.plateIcon.setImageResource(this.plate.iconRes);
    this.plateName.setText(this.plate.name);
    this.plateTitle.setText(this.plate.title);
  }

  private void initViews() {
    plateIcon = (ImageView)findViewById(R.id.plate_icon);
    plateName = (TextView)findViewById(R.id.plate_name);
    plateTitle = (TextView)findViewById(R.id.plate_title);

    plateIcon.setImageResource(plate.iconRes);
    plateName.setText(plate.name);
    plateTitle.setText(plate.title);

    findViewById(R.id.bbs_plate_title).setBackgroundResource(R.color.title_view_bg_color);
    titleView = (TextView)findViewById(R.id.title);
    titleView.setText(getResources().getString(R.string.plate_title));
    titleView.setOnClickListener(new ReloadClickListener(this));

    titleView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.bbs_title_padding));
    // The ascending arrow marks the closed menu; showOrderMenu swaps it for the descending arrow
    // when it opens the menu.
    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bbs_title_asc), null);

    TextView rightButton = (TextView)findViewById(R.id.right_btn);
    rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_fatie), null);
    rightButton.setOnClickListener(new PublishClickListener2(this));

    ImageView mBtnClose = (ImageView)findViewById(R.id.bbs_left_btn);
    mBtnClose.setImageResource(R.drawable.icon_back);
    mBtnClose.setOnClickListener(new CloseClickListener2(this));

    pager = (ViewPager)findViewById(R.id.plate_pager);
    tabStrip = (PagerSlidingTabStrip)findViewById(R.id.plate_indicator);

    pagerAdapter = new PlateFragmentAdapter(getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);
    // Keeps one page on each side of the current one alive, so a neighbouring list keeps its view
    // while the user swipes.
    pager.setOffscreenPageLimit(1);
    pager.requestDisallowInterceptTouchEvent(true);
    tabStrip.setViewPager(pager);
    pager.setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
    tabStrip.setIndicatorColorResource(R.color.title_view_bg_color);
    tabStrip.setUnderlineColorResource(R.color.app_main_background_color);
    tabStrip.setUnderlineHeight(2);

    headerHeight = getResources().getDimensionPixelSize(R.dimen.bbs_palte_head_height);
    final int tabHeight = getResources().getDimensionPixelSize(R.dimen.plate_indicator_height);
    // The content is padded below the header and tabs, and again at the bottom by headerHeight, so
    // it still fills the screen when the layout is translated up by a full header. For example, a
    // header of 200 and tabs of 48 give a top padding of 248 and a bottom padding of 200.
    findViewById(R.id.pager_wrapper).setPadding(0, headerHeight + tabHeight, 0, headerHeight);

    FrameLayout.LayoutParams tabParams = (FrameLayout.LayoutParams)tabStrip.getLayoutParams();
    // The tab strip sits directly under the header, so its top margin equals the header height.
    tabParams.topMargin = headerHeight;

    // Touch transform
    final ViewConfiguration vc = ViewConfiguration.get(this);
    touchSlop = vc.getScaledTouchSlop();
    maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    interceptionLayout = (TouchInterceptionFrameLayout)findViewById(R.id.frament_container);
    interceptionLayout.setScrollInterceptionListener(scrollListener);
    scroller = new OverScroller(getApplicationContext());
    // Setup that depends on measured sizes waits in LayoutRunnable until the container has been
    // laid out.
    ScrollUtils.addOnGlobalLayoutListener(interceptionLayout, new LayoutRunnable(this));
  }

  void showOrderMenu(View anchor) {
    // A new dialog is created only when none is visible, so repeated taps do not stack menus.
    if (menuDialog == null || !menuDialog.isVisible()) {
      titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bbs_title_desc), null);
      menuDialog = new BBSPlateMenuDialog(new OrderMenuListener(this));
      menuDialog.setCurItem(plate.type);
      // Anchors the menu at the horizontal centre and bottom edge of the anchor; an anchor at x
      // 100 with width 60 gives x 130.
      menuDialog.setX((int)(anchor.getX() + anchor.getWidth() / 2));
      menuDialog.setY((int)(anchor.getY() + anchor.getHeight()));
      menuDialog.show(getSupportFragmentManager(), "BBSOrderMenuDialog");
    }
  }

  private void showPublishResult(int score) {
    if (score > 0) {
      PointRemandDialog pointDialog = new PointRemandDialog(score, "发布成功");
      FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
      trans.add(pointDialog, "PointRemandDialog");
      // Allowing state loss keeps the commit from throwing if the activity state has already been
      // saved.
      trans.commitAllowingStateLoss();
    } else {
      ToastHelper.showShortToast("发布成功");
    }
  }

  // ------------------------------------------------ Transformation

  final void settleHeaderScroll() {
    // Clamps the scroller's current y to the header range of minus headerHeight to zero. With
    // headerHeight 200, a y of -250 becomes -200 and a y of 30 becomes 0. The translation is
    // applied and a PlateRefreshRunnable is posted only while computeScrollOffset reports the
    // animation as running; after it finishes nothing more is posted.
    float scroll = 0;
    boolean animating = false;
    if (scroller.computeScrollOffset()) {
      scroll = scroller.getCurrY();
      if (-headerHeight <= scroll && scroll <= 0.0f) {
        animating = true;
      } else if (scroll < -headerHeight) {
        scroll = -headerHeight;
        animating = true;
      } else if (0.0f < scroll) {
        scroll = 0.0f;
        animating = true;
      }
    }
    if (animating) {
      setHeaderTranslation(scroll);
      new Handler().post(new PlateRefreshRunnable(this));
    }
  }

  private Fragment getCurrentFragment() {
    // An empty adapter returns null instead of asking getItem for index 0.
    if (pagerAdapter.getCount() == 0) {
      return null;
    }
    // getItem hands back the held fragment instance, not a new one, so this is the page the pager
    // shows.
    return pagerAdapter.getItem(pager.getCurrentItem());
  }

  final Scrollable getCurrentListView() {
    Scrollable list = null;
    Fragment f = getCurrentFragment();
    if (f == null) {
      return null;
    }
    View view = f.getView();
    // A fragment's view stays null until its onCreateView has run, so callers must handle a null
    // list.
    if (view == null) {
      return null;
    }
    // The cast requires the view with id list in each page to implement Scrollable.
    list = (Scrollable)view.findViewById(android.R.id.list);
    return list;
  }

  final void syncHeaderPosition() {
    setHeaderTranslation(ViewHelper.getTranslationY(interceptionLayout));
  }

  void setHeaderTranslation(float scroll) {
    // The header is moved by translating the whole interception layout rather than a separate
    // header view.
    ViewHelper.setTranslationY(interceptionLayout, scroll);
  }

  /**
   * Keeps its own fragment instances, so the pager always gets the same objects back. There are
   * three fragments, or two when the plate has the special name, while titles always holds three
   * entries.
   */
  private class PlateFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BBSListFragment> fragments = new ArrayList<BBSListFragment>();
    private List<String> titles = new ArrayList<String>();
    private int pendingNotifyCount = 0;

    public PlateFragmentAdapter(FragmentManager fm) {
      super(fm);
      titles.add("全部");
      titles.add("精华");
      titles.add("最新");
      // Order is update first, the optional premium page, then publish last.
      fragments.add(new BBSListFragment(plate.type, TYPE_UPDATE));
      if (!plate.name.equals("撸羊毛")) {
        fragments.add(new BBSListFragment(plate.type, TYPE_PREMIUM));
      }
      fragments.add(new BBSListFragment(plate.type, TYPE_PUBLISH));
    }

    public void addPremium(Plate newPlate) {
      // Inserted at index 1, between the update and publish lists, to restore the full three-page
      // order.
      fragments.add(1, new BBSListFragment(newPlate.type, TYPE_PREMIUM));
    }

    public void removeSecondPage() {
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      // The fragment is removed from the manager before it leaves the list, while index 1 still
      // refers to it.
      ft.remove(fragments.get(1));
      ft.commitAllowingStateLoss();
      fragments.remove(1);
    }

    private void updateFragments() {
      for (BBSListFragment f : fragments) {
        f.update(plate.type);
      }
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // With only two pages, page 1 is the publish list, so it takes the third title; count 2 and
      // position 1 give titles.get(2).
      return (position == 1 && getCount() == 2) ? titles.get(2) : titles.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
      // Stores the page count, so the next that many getItemPosition calls return POSITION_NONE
      // and the pager destroys and recreates every page after an insert or removal.
      pendingNotifyCount = getCount();
      super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
      if (pendingNotifyCount > 0) {
        pendingNotifyCount--;
        return POSITION_NONE;
      } else {
        return super.getItemPosition(object);
      }
    }
  }
}
