/*
 * Builds a help-center list screen from a layout looked up by name, binds its views one by one,
 * and requests a category list through FeedBackService on a Volley queue owned by this activity.
 * Responses are parsed into the items list, which the KeyValueAdapter displays, and the page to
 * ask for next is kept in nextPage. Tapping the reminder bar swaps in a search box, and searchHelp
 * sends a posts search and sets the searching flag. Item taps pass the entry's id and title to
 * HelpCenterTypeActivity, or to HelpCenterTypeDetailsActivity once a search has run. A single
 * progress dialog is created lazily and shared by all requests.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.HelpCenterUiConfig;
import com.zaldarix.config.UiConfig;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.KeyValueAdapter;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.model.KeyValue;
import com.cyvelix.model.json.ModelJsonParser;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心列表
 */
public class HelpCenterActivity extends Activity implements OnClickListener {

	/**
	 * Resolved at runtime through ResourceHelper and also used to label every missing-view report,
	 * so renaming the layout means changing this string.
	 */
	private static final String layoutName = "activity_help_center";

	Activity activity;

	private ListView listView;

	private TextView connectUsView;

	private RequestQueue requestQueue;

	private FeedBackService helpCenterService;

	private ImageView returnImage;

	/** 加载提示框 */
	private ChatProgressDialogView progressDialog;

	private KeyValueAdapter adapter;

	/**
	 * Handed to KeyValueAdapter in setupList; parseListResponse clears and refills this same
	 * instance, so reassigning it would leave the adapter showing the old list.
	 */
	List<KeyValue> items = new ArrayList<KeyValue>();

	private LinearLayout searchReminderLayout;

	private RelativeLayout searchLayout;

	private ImageView deleteImage;

	/**
	 * Set to true by searchHelp and read by ItemClickListener; nothing in this class sets it back,
	 * so after one search every tap opens the details screen.
	 */
	private boolean searching = false;

	private TextView titleView;

	private RelativeLayout topLayout;

	int pageCounter;

	EditText searchEditText;
	
	/**
	 * Page sent by loadNextPage; starts at 1 and is replaced by the response's "next_page" value
	 * after each successful parse.
	 */
	int nextPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		// Must run before any id lookup, since getLayoutId here and the getViewId calls in
		// initViews go through ResourceHelper.
		ResourceHelper.init(activity);
		int resId = ResourceHelper.getLayoutId(layoutName);
		// A result of 0 or less means the layout was not found; then nothing is set up and only a
		// toast is shown.
		if (resId > 0) {
			this.setContentView(resId);
			requestQueue = Volley
					.newRequestQueue(activity);
			helpCenterService = FeedBackService.getInstance();
			// Order matters: initViews fills the view fields that applyChatStyle and setupList
			// dereference, and it also sends the first list request.
			initViews();
			applyChatStyle();
			setupList();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			MissingResourceReporter.showToast(activity, "名为：" + layoutName
					+ "的布局文件不存在!" + "\n亲检查您的代码");
		}
	}

	/**
	 * 根据HelpCenterUiConfig改变UI数据
	 */
	private void applyChatStyle() {
		// Any exception is caught and printed, so a view field left null by an early stop in
		// initViews does not end onCreate here.
		try {
			HelpCenterUiConfig uiConfig = UiConfig.getHelpCenterActivityUIConfig();
			if (uiConfig != null) {
				if (uiConfig.getTvTitleVisible()) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setTextSize(uiConfig.getTvTitleTextSize());
					titleView.setTextColor(uiConfig.getTvTitleTextColor());
					// Config text replaces the layout's title only when it is non-empty; null or
					// "" keeps the layout's own text.
					if (!TextUtils.isEmpty(uiConfig.getTvTitleText())) {
						titleView.setText(uiConfig.getTvTitleText());
					}
				} else {
					titleView.setVisibility(View.INVISIBLE);
				}
				if (uiConfig.getTvConnectUsVisible()) {
					connectUsView.setVisibility(View.VISIBLE);
					connectUsView.setTextSize(uiConfig.getTvConnectUsTextSize());
					connectUsView.setTextColor(uiConfig.getTvConnectUsTextColor());
					if (!TextUtils.isEmpty(uiConfig.getTvConnectUsText())) {
						connectUsView.setText(uiConfig.getTvConnectUsText());
					}
				} else {
					connectUsView.setVisibility(View.INVISIBLE);
				}
				topLayout.setBackgroundColor(uiConfig.getTitleBarBackground());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		int id = ResourceHelper.getViewId("search_content_edittext");
		// Ids are looked up in a fixed chain; the first that is 0 is reported and ends the chain,
		// leaving that field and every later one null and skipping the first load.
		if (id == 0) {
			MissingResourceReporter.reportMissingView(activity, layoutName, "search_content_edittext",
					"EditText");
		} else {
			searchEditText = (EditText) findViewById(id);
			searchEditText.setOnKeyListener(new HelpCenterSearchKeyListener(this));
			id = ResourceHelper.getViewId("help_center_listview");
			if (id == 0) {
				MissingResourceReporter.reportMissingView(activity, layoutName, "help_center_listview",
						"ListView");
			} else {
				listView = (ListView) findViewById(id);
				listView.setOnScrollListener(new HelpCenterScrollListener(this));
				id = ResourceHelper.getViewId("help_center_connect_us");
				if (id == 0) {
					MissingResourceReporter.reportMissingView(activity, layoutName,
							"help_center_connect_us", "TextView");
				} else {
					connectUsView = (TextView) findViewById(id);
					if (connectUsView != null) {
						connectUsView.setOnClickListener(this);
					}
					id = ResourceHelper.getViewId("return_img");
					if (id == 0) {
						MissingResourceReporter.reportMissingView(activity, layoutName,
								"return_img", "ImageView");
					} else {
						returnImage = (ImageView) findViewById(id);
						returnImage.setOnClickListener(this);
						id = ResourceHelper.getViewId("serch_reminder_layout");
						if (id == 0) {
							MissingResourceReporter.reportMissingView(activity, layoutName,
									"serch_reminder_layout", "LinearLayout");
						} else {
							searchReminderLayout = (LinearLayout) findViewById(id);
							searchReminderLayout.setOnClickListener(this);
							id = ResourceHelper.getViewId("search_layout_content");
							if (id == 0) {
								MissingResourceReporter.reportMissingView(activity, layoutName, "search_layout_content", "RelativeLayout");
							} else{
								searchLayout = (RelativeLayout) findViewById(id);
								id = ResourceHelper.getViewId("img_delete_content");
								if (id == 0) {
									MissingResourceReporter.reportMissingView(activity, layoutName, "img_delete_content", "ImageView");
								} else {
									deleteImage = (ImageView) findViewById(id);
									deleteImage.setOnClickListener(this);
									id = ResourceHelper.getViewId("title");
									if (id == 0) {
										MissingResourceReporter.reportMissingView(activity, layoutName, "title", "TextView");
									} else {
										titleView = (TextView) findViewById(id);
										id = ResourceHelper.getViewId("help_center_top_layout");
										if (id == 0) {
											MissingResourceReporter.reportMissingView(activity, layoutName, "help_center_top_layout", "RelativeLayout");
										} else {
											topLayout = (RelativeLayout) findViewById(id);
											// The first request is sent only once every view is
											// bound; showDialog creates the progress dialog on
											// demand.
											loadNextPage();
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	final void searchHelp() {
		showDialog("正在加载...");
		// Returns from the search box to the reminder bar, the reverse of the searchReminderLayout
		// branch in onClick.
		searchReminderLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		// The query is read before the field is cleared below; trim drops surrounding whitespace.
		String searchMain = searchEditText.getText().toString().trim();
		helpCenterService.postsSearch(activity, searchMain, requestQueue,
				new PostsLoadCallback(this));
		searchEditText.setText("");
		searching = true;
	}

	/**
	 * 解析列表响应
	 */
	final void parseListResponse(String res, String forums) {
		// Reads the array stored under the key given by forums and replaces items with one
		// KeyValue per element, id as key and title as value; e.g.
		// {"forums":[{"id":"7","title":"FAQ"}],"next_page":2} with forums "forums" leaves one
		// entry ("7","FAQ") and nextPage 2.
		try {
			// Text that is not a JSON object throws here; that and any later failure are swallowed
			// by the catches below, with no dialog shown.
			JSONObject json = new JSONObject(res);
			try {
				if (json != null) {
					if (!json.has("error")) {
						JSONArray jsonArray = json.getJSONArray(forums);
						// Cleared before the loop, so a failure partway leaves only the entries
						// added so far, and notifyDataSetChanged is not reached.
						items.clear();
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray
										.getJSONObject(i);
								KeyValue keyValue = new KeyValue();
								keyValue.setKey(ModelJsonParser.getString(
										jsonObject, "id"));
								keyValue.setValue(ModelJsonParser.getString(
										jsonObject, "title"));
								items.add(keyValue);
							}
						}
						
						nextPage = ModelJsonParser.getInteger(json, "next_page");
						adapter.notifyDataSetChanged();
					} else {
						// An "error" key shows the response's "message" in a dialog and leaves
						// items and nextPage unchanged.
						String error = json.getString("message");
						new ChatDialog(activity).setTitle("温馨提示")
								.setMessage(error + "").setPrimaryButton("确定", null)
								.show();
					}
				}
			} catch (JSONException e) {
			}
		} catch (Exception e) {
			
		}
	}
	
	final void loadNextPage() {
		showDialog("正在加载...");
		// Requests the category list for nextPage with a fixed 100; CategoriesLoadCallback
		// receives this activity.
		helpCenterService.categoriesList(activity, nextPage, 100, requestQueue, new CategoriesLoadCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			// cancelAll(this) cancels queued requests tagged with this activity, then stop halts
			// the queue's dispatch threads.
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}
	}

	public void showDialog(String posttoo) {
		if (progressDialog == null) {
			progressDialog = new ChatProgressDialogView(activity);
		}
		// The message is set only when the dialog is not already visible, so a second call while
		// it shows keeps the first message.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
			progressDialog.setMessage(posttoo);
		}
	}

	public void dismissDialog() {
		// Does nothing if the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void setupList() {
		// Wraps the shared items list, which parseListResponse refreshes through
		// notifyDataSetChanged.
		adapter = new KeyValueAdapter(items, activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
	}

	private class ItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			Intent intent = new Intent();
			// The entry's id and title go out as the "id" and "title" extras, which
			// HelpCenterTypeActivity reads to choose its request and title.
			KeyValue keyValue = adapter.getKeyValue(position);
			intent.putExtra("id", keyValue.getKey());
			intent.putExtra("title", keyValue.getValue());
			if (!searching)
				intent.setClass(activity, HelpCenterTypeActivity.class);
			else
				intent.setClass(activity,
						HelpCenterTypeDetailsActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference against the stored fields, so a field left null by
		// initViews never matches.
		if (v == returnImage) {
			finish();
		} else if (v == connectUsView) {
			startActivity(new Intent(activity, LookFeedBackActivity.class));
		} else if (v == searchReminderLayout) {
			// Hides the reminder bar, shows the search box, focuses it and opens the keyboard so
			// typing can start at once.
			searchReminderLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchEditText.requestFocus();
			MissingResourceReporter.showSoftInput(activity, searchEditText);
		} else if (v == deleteImage) {
			searchEditText.setText("");
		}
	}

}
