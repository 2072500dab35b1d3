/*
 * Screen listing the user's feedback tickets in a pull-to-refresh list with a footer row. onCreate
 * resolves the layout by name and opens the database helper and feedback service. initViews then
 * wires the list and top bar views, shows a loading dialog and requests the first page, after
 * which applyTopBarStyle restyles the bar from an optional UI config. Tapping a row opens its
 * details and, if its unread marker shows, records it as read in the database. The connect-us view
 * either hands off to a class looked up by reflection or opens FeedBackActivity.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.LookFeedBackUiConfig;
import com.zaldarix.config.UiConfig;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.FeedBackListAdapter;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.db.KF5SDKtoHelper;
import com.cyvelix.model.FeedBackItem;
import com.cyvelix.model.ReadStatus;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.view.RefreshListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LookFeedBackActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Created by the field initializer before onCreate runs; message 0 sent here collapses the
     * footer row, as handled in LookFeedBackHandler.
     */
    public Handler handler = new LookFeedBackHandler(this);
    private FeedBackService service;
    private Activity activity;
    private ChatProgressDialogView progressDialog;
    private ImageView backImage;
    private TextView connectUsView;
    private TextView titleView;
    private RelativeLayout titleLayout;
    FeedBackListAdapter adapter;
    List<FeedBackItem> feedBackList;
    RefreshListView listView;
    private KF5SDKtoHelper dbHelper;
    private RequestQueue requestQueue;
    int pendingCount;
    private String layoutName = "activity_look_feed_back";

    /**
     * Page number passed to requestList; it starts at the first page.
     */
    int page = 1;
    LinearLayout footerView;
    ProgressBar footerProgress;
    TextView footerTips;
    private boolean loading;
    /**
     * Measured footer height, set by LookFeedBackHandler and applied as a negative top padding to
     * hide the footer.
     */
    int footerHeight;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        activity = this;
        ResourceHelper.init(activity);
        int layoutId = ResourceHelper.getLayoutId(layoutName);
        // If the layout name does not resolve, no content is set and no helper, service or view is
        // created.
        if (layoutId > 0) {
            setContentView(layoutId);
            timer = new Timer();
            dbHelper = new KF5SDKtoHelper(activity);
            service = FeedBackService.getInstance();
            initViews();
            applyTopBarStyle();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs after initViews. Views are restyled only when the config is non-null, and any
     * exception, such as from a view initViews could not find, is only logged and leaves the
     * default look.
     */
    private void applyTopBarStyle() {
        try {
            LookFeedBackUiConfig lookFeedBackActivityUIConfig = UiConfig.getLookFeedBackActivityUIConfig();
            if (lookFeedBackActivityUIConfig != null) {
                if (lookFeedBackActivityUIConfig.getTvConnectUsVisible()) {
                    connectUsView.setVisibility(View.VISIBLE);
                    connectUsView.setTextColor(lookFeedBackActivityUIConfig.getTvConnectUsTextColor());
                    connectUsView.setTextSize(lookFeedBackActivityUIConfig.getTvConnectUsTextSize());
                    if (!TextUtils.isEmpty(lookFeedBackActivityUIConfig.getTvConnectUsText())) {
                        connectUsView.setText(lookFeedBackActivityUIConfig.getTvConnectUsText());
                    }
                } else {
                    connectUsView.setVisibility(View.INVISIBLE);
                }
                if (lookFeedBackActivityUIConfig.getTvTitleVisible()) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(lookFeedBackActivityUIConfig.getTvTitleTextColor());
                    titleView.setTextSize(lookFeedBackActivityUIConfig.getTvTitleTextSize());
                    if (!TextUtils.isEmpty(lookFeedBackActivityUIConfig.getTvTitleText())) {
                        titleView.setText(lookFeedBackActivityUIConfig.getTvTitleText());
                    }
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                }
                
                titleLayout.setBackgroundColor(lookFeedBackActivityUIConfig.getTitleBarBackground());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from initViews after the loading dialog is shown; page is not changed here, so the
     * caller decides which page is fetched.
     */
    final void loadFeedBackList() {

        // One queue is made on the first load and reused by later loads; onDestroy cancels its
        // requests.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(activity);
        service.requestList(activity, page, 100, requestQueue, new FeedbackListCallback(this));
    }

    /**
     * 加载更多界面
     */
    private View createFooterView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = (LinearLayout) inflater.inflate(ResourceHelper.getLayoutId("listview_footerview"), null);
        footerProgress = (ProgressBar) footerView.findViewById(ResourceHelper.getViewId("footer_progressBar"));
        footerTips = (TextView) footerView.findViewById(ResourceHelper.getViewId("footer_tips"));
        // Zero padding leaves the footer fully visible when it is added; LookFeedBackHandler later
        // hides it with a top padding of minus its height.
        footerView.setPadding(0, 0, 0, 0);
        return footerView;
    }

    /**
     * The message is set only when the dialog was hidden, so a call while it is showing keeps the
     * earlier text.
     */
    public void showDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ChatProgressDialogView(activity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(msg);
        }
    }

    /**
     * Does nothing before the first showDialog call has created the dialog.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each view is found through an id resolved by name. At the first missing one the view is
     * reported and the method returns, so later views stay null, no loading dialog is shown and no
     * list request is sent.
     */
    private void initViews() {
        int resId = ResourceHelper.getViewId("look_feed_back_listview");
        if (resId == 0) {
            MissingResourceReporter.reportMissingView(activity, layoutName,
                    "look_feed_back_listview", "ListView");
            return;
        }
        listView = (RefreshListView) this.findViewById(resId);
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        listView.addFooterView(createFooterView());
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnScrollChange(new ScrollPositionListener(this));
        listView.setOnScrollState(new LoadMoreListener(this));
        feedBackList = new ArrayList<FeedBackItem>();
        adapter = new FeedBackListAdapter(feedBackList, activity, dbHelper);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        resId = ResourceHelper.getViewId("return_img");
        if (resId == 0) {
            MissingResourceReporter.reportMissingView(activity, layoutName, "return_img",
                    "ImageView");
            return;
        }
        backImage = (ImageView) this.findViewById(resId);
        backImage.setOnClickListener(this);

        resId = ResourceHelper.getViewId("look_feed_back_connect_us");
        if (resId == 0) {
            MissingResourceReporter.reportMissingView(activity, layoutName,
                    "look_feed_back_connect_us", "TextView");
            return;
        }
        connectUsView = (TextView) this.findViewById(resId);
        connectUsView.setOnClickListener(this);

        resId = ResourceHelper.getViewId("look_feed_back_title");
        if (resId == 0) {
            MissingResourceReporter.reportMissingView(activity, layoutName,
                    "look_feed_back_title", "TextView");
            return;
        }
        titleView = (TextView) this.findViewById(resId);

        resId = ResourceHelper.getViewId("look_feed_back_title_layout");
        if (resId == 0) {
            MissingResourceReporter.reportMissingView(activity, layoutName,
                    "look_feed_back_title_layout", "RelativeLayout");
            return;
        }
        titleLayout = (RelativeLayout) this.findViewById(resId);
        showDialog("正在加载...");
        loadFeedBackList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests whose tag is this activity and stops the queue.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        dbHelper.close();
    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            finish();
        } else if (v == connectUsView) {
            // If the class loads, its no-argument addParams() picks the route: true calls
            // addParamsInFeedBackListActivity with this activity, and false opens
            // FeedBackActivity. A missing class also falls back to FeedBackActivity; other
            // reflection failures are only logged and nothing opens.
            try {
                Class<?> forName = Class.forName("com.kf5.support.KF5Support");
                Object instance = forName.newInstance();
                Method declaredMethod = forName.getDeclaredMethod("addParams");
                Object invoke = declaredMethod.invoke(instance);
                if ((Boolean) invoke) {
                    Method addParamsInFeedBackListActivity = forName.getDeclaredMethod("addParamsInFeedBackListActivity", Context.class);
                    addParamsInFeedBackListActivity.invoke(instance, activity);
                } else {
                    Intent intent = new Intent(activity, FeedBackActivity.class);
                    startActivity(intent);
                }
            } catch (ClassNotFoundException e) {
                Intent intent = new Intent(activity, FeedBackActivity.class);
                startActivity(intent);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position 0 and position adapter.getCount() + 1 are not items, and the others map to
        // position - 1: with 3 items, positions 1 to 3 open items 0 to 2 and position 4 is
        // ignored.
        if (position != 0&&position != adapter.getCount() + 1) {
            Intent intent = new Intent();
            FeedBackItem feedBack = adapter.getFeedBackItem(position - 1);
            intent.putExtra("id", feedBack.getId());
            intent.putExtra("title", feedBack.getTitle());
            intent.putExtra("status", feedBack.getStatus());
            intent.setClass(activity, FeedBackDetailsActivity.class);

            // getChildAt takes an index among the rows on screen, so the list position is shifted
            // by the first visible one: position 7 with first visible 5 is child 2. A null child
            // leaves the read state unchanged.
            int index = position - listView.getFirstVisiblePosition();
            View cView = listView.getChildAt(index);
            if (cView!=null) {
                ImageView updateImage = (ImageView) cView
                        .findViewById(ResourceHelper
                                .getViewId("look_feed_back_listitem_update"));
                // Only a visible update marker triggers the write, so reopening an already read
                // item does not touch the database again.
                if (updateImage.getVisibility() == View.VISIBLE) {
                    updateImage.setVisibility(View.INVISIBLE);
                    ReadStatus readStatus = new ReadStatus();
                    readStatus.setRead(true);
                    readStatus.setId(feedBack.getId());
                    dbHelper.updateBoolRead(readStatus);
                }
            }
            
            // The details screen opens whether or not the row view was found.
            startActivity(intent);
        }
    }
}
