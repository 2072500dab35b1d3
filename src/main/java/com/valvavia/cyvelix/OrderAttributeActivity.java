/*
 * Screen showing the attributes of one ticket, whose id arrives as the ticket_id intent extra.
 * onCreate resolves the layout by name, then initViews finds the back button, list and title bar,
 * attaches an adapter over an empty list and requests the ticket's fields. applyTopBarStyle then
 * restyles the title bar from an optional UI config. The Volley queue is kept in a field so
 * onDestroy can stop it.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.OrderAttributeUiConfig;
import com.zaldarix.config.UiConfig;
import com.cyvelix.adapter.OrderAttributeAdapter;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.model.NameValue;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderAttributeActivity extends Activity implements View.OnClickListener {

  private static final String LAYOUT_NAME = "activity_order_attribute";
  private ImageView backImage;
  private TextView titleView;
  private ListView listView;
  private Activity activity;
  private RelativeLayout topLayout;
  private FeedBackService service;
  /**
   * Null when the launching intent has no ticket_id extra.
   */
  private String ticketId;
  private RequestQueue queue;
  OrderAttributeAdapter adapter;
  List<NameValue> orderAttributes;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    activity = this;
    ResourceHelper.init(activity);
    int layoutId = ResourceHelper.getLayoutId(LAYOUT_NAME);
    // Without the layout, only a toast is shown and no view, service or request is created.
    if (layoutId > 0) {
      setContentView(layoutId);
      ticketId = getIntent().getStringExtra("ticket_id");
      service = FeedBackService.getInstance();
      initViews();
      applyTopBarStyle();
    } else {
        MissingResourceReporter.showToast(activity, "名为：" + LAYOUT_NAME
              + "的布局文件不存在!\n" + "亲检查您的代码");
    }
  }

  /**
   * Runs after initViews. With a non-null config it shows or hides the title and sets the bar
   * color; any exception, such as from a view initViews left null, is only logged.
   */
  private void applyTopBarStyle() {
    try {
      OrderAttributeUiConfig orderAttributeActivityUIConfig = UiConfig
          .getOrderAttributeActivityUIConfig();
      if (orderAttributeActivityUIConfig != null) {
        if (orderAttributeActivityUIConfig.getTvTitleVisible()) {
          titleView.setVisibility(View.VISIBLE);
          titleView.setTextSize(orderAttributeActivityUIConfig
              .getTvTitleTextSize());
          titleView.setTextColor(orderAttributeActivityUIConfig
              .getTvTitleTextColor());
          if (!TextUtils.isEmpty(orderAttributeActivityUIConfig
              .getTvTitleContent())) {
            titleView.setText(orderAttributeActivityUIConfig
                .getTvTitleContent());
          }
        } else {
          titleView.setVisibility(View.INVISIBLE);
        }
        topLayout.setBackgroundColor(orderAttributeActivityUIConfig
            .getTitleBarBackground());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Views are looked up in a fixed order; the first missing one is reported and stops setup, so
   * the request at the end is sent only when every view was found.
   */
  private void initViews() {
    int attrImgId = ResourceHelper.getViewId("activity_order_attr_return_img");
    if (attrImgId == 0) {
      MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "backImg",
          "ImageView");
      return;
    }
    backImage = (ImageView) this.findViewById(attrImgId);
    if (backImage != null) {
      backImage.setOnClickListener(this);
    }
    attrImgId = ResourceHelper.getViewId("activity_order_attr_list_view");
    if (attrImgId == 0) {
      MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME,
          "activity_order_attr_list_view", "ListView");
      return;
    }
    listView = (ListView) this.findViewById(attrImgId);
    // The adapter starts over an empty list, so no rows show until the list is filled.
    orderAttributes = new ArrayList<NameValue>();
    adapter = new OrderAttributeAdapter(orderAttributes, activity);
    listView.setAdapter(adapter);
    attrImgId = ResourceHelper.getViewId("activity_order_attr_title");
    if (attrImgId == 0) {
      MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME,
          "activity_order_attr_title", "TextView");
      return;
    }
    titleView = (TextView) this.findViewById(attrImgId);
    attrImgId = ResourceHelper.getViewId("activity_order_attr_top_layout");
    if (attrImgId == 0) {
      MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME,
          "activity_order_attr_top_layout", "RelativeLayout");
      return;
    }
    topLayout = (RelativeLayout) this.findViewById(attrImgId);

    loadOrderAttributes();
  }

  private void loadOrderAttributes() {
    // The queue is kept so that onDestroy can stop it.
    queue = Volley.newRequestQueue(activity);
    // The ticket id from the intent selects the ticket, and TicketFieldCallback is given this
    // activity.
    service.requestView(activity, ticketId, queue, new TicketFieldCallback(this));
  }

  /**
   * queue stays null when setup ended before the request, hence the check before stopping it.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (queue != null)
      queue.stop();
  }

  @Override
  public void onClick(View v) {
    if (v == backImage) {
      finish();
    }
  }
}
