/*
 * Main screen that hosts five fragment tabs. Their titles, fragment classes, normal icons and
 * pressed icons come from four arrays that must line up by index. Index 4 is the "me" tab, whose
 * icon switches to a red-dot form whenever MessageCenter reports unread messages. Intents, both at
 * creation and through onNewIntent, can choose a tab with the "TAB" extra and open a target
 * through the "scheme" extra. The screen also loads a pop-up ad, listens on EventBus for message
 * refreshes, and exits only on a second back press within two seconds.
 */
package com.peldator.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.MainFragmentActvity;
import com.peldator.dialog.MainMenuPopup;
import com.peldator.dialog.PopAdWindowDialog;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.SchemeData;
import com.peldator.http.pojo.ad.GetPopAdResponse;
import com.peldator.http.pojo.ad.PopAdBean;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.bbs.BBSMainFragment;
import com.peldator.main.faxian.FindingFragment;
import com.peldator.main.finance.FinanceFragment;
import com.peldator.main.my.AppSettings;
import com.peldator.main.my.MyFragment;
import com.peldator.main.ranking.RankingFragment;
import com.peldator.main.tools.MessageCenter;
import com.peldator.util.ActivityStackManager;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.MainFragmentTabHost;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("deprecation")
public class MainTabActivity extends MainFragmentActvity {
    /**
     * Set in onCreate and cleared in onDestroy, so readers must expect null once the activity is
     * gone.
     */
    public static MainTabActivity instance;
    private static final String TAG = "MainTabActivity";
    private static final int REFRESH_MESSAGE_WHAT = 1001;
    public MainFragmentTabHost tabHost;
    private LayoutInflater inflater;
    private String mTextViewArray[];

    private long lastBackPressTime;
    private TabHost.OnTabChangeListener onTabChangeListener;
    private Toast toast;
    /**
     * Together with lastTabIndex, remembers the tab that updateTabIcons highlighted, so it can be
     * reset on the next change.
     */
    private TextView lastTabTextView;
    private int lastTabIndex;
    private MainMenuPopup popupMenu;
    private PopAdWindowDialog popAdDialog;
    /**
     * showPopAd uses it up and clears it after one attempt.
     */
    PopAdBean popAd;// 弹窗广告数据

    @SuppressWarnings("rawtypes")
    private Class fragmentArray[] = new Class[]{FinanceFragment.class, FindingFragment.class,
            RankingFragment.class, BBSMainFragment.class, MyFragment.class};
    private int mPressImageViewArray[] = new int[]{R.drawable.icon_my_finance_tab_press,
            R.drawable.icon_find_tab_press, R.drawable.icon_rank_tab_press, R.drawable.icon_dyb_tab_press,
            R.drawable.icon_my_tab_press};
    private int mImageViewArray[] = new int[]{R.drawable.icon_my_finance_tab_normal,
            R.drawable.icon_find_tab_normal, R.drawable.icon_rank_tab_normal, R.drawable.icon_dyb_tab_normal,
            R.drawable.icon_my_tab_normal};

    private int selectedTextColorId = R.color.login_text_color_blue;
    private int normalTextColorId = R.color.login_button_text_color_black;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        instance = this;
        mTextViewArray = getResources().getStringArray(R.array.tab_item);
        inflater = LayoutInflater.from(this);
        tabHost = (MainFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.my_tab_content);
        tabHost.setOnTabGestureListener(new MainTabDoubleTapListener(this));
        onTabChangeListener = new MainTabChangeListener(this);
        tabHost.setOnTabChangedListener(onTabChangeListener);

        // The count comes from the R.array.tab_item titles, so that array must not be longer than
        // fragmentArray or the icon arrays.
        int count = mTextViewArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(mTextViewArray[i]).setIndicator(getTabItemView(i));
            tabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        EventBus.getDefault().register(this);

        // 判断用户是否登录,登录获取消息
        initUserState();

        // Runs after every tab is added, because setCurrentTab needs the target tab to exist.
        switchTabByIntent(getIntent());

        // 加载弹屏广告
        loadPopAd();

        handleScheme(getIntent());
    }

    private void initUserState() {
        if (!AccountManager.getCurrentUid().isEmpty()) {
            // Sends the uid with every '-' removed, so "ab-12-cd" becomes "ab12cd"; onDestroy
            // removes any such message still pending.
            handler.sendMessage(handler.obtainMessage(REFRESH_MESSAGE_WHAT, AccountManager.getCurrentUid().replaceAll("-", "")));
            // A failure to set the crash-report user id is ignored, so it cannot stop startup.
            try {
                CrashReport.setUserId(AccountManager.getCurrentUid());
            } catch (Exception e) {
            }

            if (AppSettings.isRemindEnabled(this)) {
                AppSettings.setRemindService(this);
            }
            // 获取消息数量
            MessageCenter.getInstance().fetchMessageCount();
            // 重新连接环信
            AccountManager.reconnectIm();
        }
        // Runs whether or not a user is logged in.
        ZhugeTracker.activityInit(getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarRes(R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab widget is enabled here and disabled in onPause, so taps are ignored while the
        // activity is not in front.
        tabHost.getTabWidget().setEnabled(true);
        if (!AccountManager.getCurrentUid().isEmpty()) {
            MessageCenter.getInstance().loadUnreadCountFromClient();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchTabByIntent(intent);
        handleScheme(intent);
    }

    private void handleScheme(Intent intent) {
        if (intent == null) {
            return;
        }
        SchemeData schemeData = (SchemeData) intent.getSerializableExtra("scheme");
        if (schemeData != null) {

            Intent schemeIntent = schemeData.getIntent(this);
            if (schemeIntent != null) {
                // The target starts 350 ms later through MainHandler, not at once; when SchemeData
                // gives a null intent, nothing is opened.
                MainHandler.sendWhatDelayed(7712, 350L, new StartActivityCallback(this, schemeIntent));
            }
        }
    }

    private void switchTabByIntent(Intent intent) {
        if (intent != null) {
            String tab = intent.getStringExtra("TAB");

            // A missing or empty "TAB" extra, like an unknown value, leaves the current tab as it
            // is.
            if (StringUtil.isEmpty2(tab)) {
                return;
            }

            switch (tab) {
                case "finance":
                    tabHost.setCurrentTab(0);
                    break;
                case "find":
                    tabHost.setCurrentTab(1);
                    break;
                case "activity":
                    tabHost.setCurrentTab(1);
                    // "activity" opens the find tab and, 300 ms later, hands it to
                    // FindTabRefreshCallback.
                    MainHandler.sendWhatDelayed(2900, 300L, new FindTabRefreshCallback(this));
                    break;
                case "ranking":
                    tabHost.setCurrentTab(2);
                    break;
                case "bbs":
                    tabHost.setCurrentTab(3);
                    break;
                case "me":
                    tabHost.setCurrentTab(4);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        tabHost.getTabWidget().setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMessage msg) {
        if ("REFRESH_MESSAGE".equals(msg.type)) {
            // 刷新我的tab消息提示
            refreshMyTabRedDot();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        // Pending investment records are uploaded as the screen goes away. tabHost is nulled last,
        // and refreshMyTabRedDot checks for that.
        DybApplication.getInstance().uploadInvestPrjs(true);
        EventBus.getDefault().unregister(this);
        AccountManager.setOpenGestureLock(false);
        ZhugeTracker.flush(getApplication());
        handler.removeMessages(REFRESH_MESSAGE_WHAT);
        tabHost = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        // The single placeholder item is what lets the menu key reach onMenuOpened.
        boolean ifresult = super.onCreateOptionsMenu(menu);
        return ifresult;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (popupMenu == null) {
            popupMenu = new MainMenuPopup(this);
        }
        popupMenu.showPopupWindow(findViewById(R.id.my_tab_content));
        // Shows the custom popup, created once on first use, and returns false so the system
        // options menu itself does not open.
        return false;
    }

    /**
     * 更改tab图标
     */
    final void updateTabIcons() {
        Drawable drawable;

        // First resets the previous tab to its normal colour and icon, using the red-dot normal
        // icon for index 4 when there are unread messages. Then it highlights the current tab the
        // same way and records it. On the first call there is no previous tab to reset.
        if (this.lastTabTextView != null) {
            TextView curTabView = this.lastTabTextView;
            curTabView.setTextColor(getResources().getColor(this.normalTextColorId));
            if (MessageCenter.getInstance().getTotalUnreadCount() > 0 && lastTabIndex == 4) {
                drawable = getResources().getDrawable(R.drawable.icon_red_my_tab_normal);
                curTabView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                drawable = getResources().getDrawable(mImageViewArray[this.lastTabIndex]);
                curTabView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            this.lastTabTextView = null;
        }

        View currView = tabHost.getCurrentTabView();
        ViewGroup tabLayout = (ViewGroup) currView;
        TextView textView = (TextView) tabLayout.getChildAt(0);
        int newTabIndex = tabHost.getCurrentTab();
        textView.setTextColor(getResources().getColor(this.selectedTextColorId));
        if (MessageCenter.getInstance().getTotalUnreadCount() > 0 && newTabIndex == 4) {
            Drawable icon = getResources().getDrawable(R.drawable.icon_red_my_tab_press);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else {
            Drawable icon = getResources().getDrawable(mPressImageViewArray[newTabIndex]);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        this.lastTabIndex = newTabIndex;
        this.lastTabTextView = textView;
        // Logs one tracking event per tab index; any other index is not logged.
        switch (newTabIndex) {
            case 0:
                ZhugeTracker.track("主页-TAB-记账");
                break;
            case 1:
                ZhugeTracker.track("主页-TAB-发现");
                break;
            case 2:
                ZhugeTracker.track("主页-TAB-排行榜");
                break;
            case 3:
                ZhugeTracker.track("主页-TAB-论坛");
                break;
            case 4:
                ZhugeTracker.track("主页-TAB-我的");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ifResult = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back never reaches super.onKeyDown; the method returns false for it once
                // exitOnDoubleBack has decided whether to leave.
                exitOnDoubleBack();
                break;
            }
            default:
                ifResult = super.onKeyDown(keyCode, event);
                break;
        }
        return ifResult;
    }

    private void exitOnDoubleBack() {
        long currTime = System.currentTimeMillis();
        // For example, a press at 10,000 ms shows the hint. A press at 11,500 ms exits, and one at
        // 12,500 ms shows the hint again and starts the window over. lastBackPressTime starts at
        // 0, so the first press always shows the hint.
        if ((currTime - this.lastBackPressTime) > 2000) {
            this.toast = Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
            this.toast.show();
            this.lastBackPressTime = currTime;
        } else {
            if (this.toast != null) {
				this.toast.cancel();
			}
            // Finishes every activity in the stack, not only this one.
            ActivityStackManager.getInstance().popAllActivities();
            finish();
        }
    }

    /**
     * 创建Tab视图
     */
    private View getTabItemView(int index) {
        // Inflated without a parent; the icon sits above the title text.
        final View view = inflater.inflate(R.layout.tab_item, null);
        final TextView textTab = (TextView) view.findViewById(R.id.item);
        textTab.setText(mTextViewArray[index]);
        final Drawable tabIcon = getResources().getDrawable(mImageViewArray[index]);
        textTab.setCompoundDrawablesWithIntrinsicBounds(null, tabIcon, null, null);
        // 在图片和文字之间加入padding.
        textTab.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.main_tab_drawable_padding));
        return view;
    }

    /**
     * 获取弹屏广告
     */
    private void loadPopAd() {
        // 加载弹屏广告
        ApiStringRequest request = new ApiStringRequest("https://api.app-backend.example/rest/adv?type=popup",
                new AdvertisementCallback(this, GetPopAdResponse.class));
        // The reply goes to AdvertisementCallback with GetPopAdResponse as the expected type.
        VolleyHelper.postWithToken(request);
    }

    /**
     * 显示弹屏广告
     */
    final void showPopAd() {
        // Needs a loaded ad, a popupIndex that matches the current tab or is zero or below, and no
        // visible ad dialog. For example, popupIndex 2 while on tab 0 waits until tab 2 is
        // current.
        if (popAd != null && (popAd.popupIndex == tabHost.getCurrentTab()
                || popAd.popupIndex <= 0)
                && (popAdDialog == null || !popAdDialog.isVisible())) {
            popAdDialog = new PopAdWindowDialog();
            if (popAdDialog.shouldShow(popAd, this)) {
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved.
                getSupportFragmentManager().beginTransaction().add(popAdDialog, "PopAdWindowDialog").commitAllowingStateLoss();
            }
            // Cleared even when shouldShow says no, so each loaded ad gets a single attempt.
            popAd = null;
        }
    }

    public void refreshMyTabRedDot() {
        // Returns quietly once onDestroy has nulled tabHost.
        if (tabHost == null || tabHost.getTabWidget() == null) {
			return;
		}

        View currView = tabHost.getTabWidget().getChildTabViewAt(4);
        ViewGroup tabLayout = (ViewGroup) currView;
        TextView textView = (TextView) tabLayout.getChildAt(0);

        // Picks one of four icons: pressed or normal depending on whether tab 4 is current, each
        // with a red-dot form when there are unread messages.
        if (tabHost.getCurrentTab() == 4) {
            if (MessageCenter.getInstance().getTotalUnreadCount() > 0) {
                Drawable icon = getResources().getDrawable(R.drawable.icon_red_my_tab_press);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            } else {
                Drawable icon = getResources().getDrawable(R.drawable.icon_my_tab_press);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        } else {
            if (MessageCenter.getInstance().getTotalUnreadCount() > 0) {
                Drawable icon = getResources().getDrawable(R.drawable.icon_red_my_tab_normal);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            } else {
                Drawable icon = getResources().getDrawable(R.drawable.icon_my_tab_normal);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    final TagAliasCallback tagAliasCallback = new TagAliasResultCallback(this);

    /**
     * AliasHandler receives the REFRESH_MESSAGE_WHAT message that initUserState sends.
     */
    final Handler handler = new AliasHandler(this);
}
