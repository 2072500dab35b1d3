/*
 * Shows one level of the help-center tree, using the same layout and view ids as
 * HelpCenterActivity. The caller's "id" and "title" extras decide the title text and which list is
 * requested: a category's forums for a given id, or the full forums list when no id is passed.
 * Responses are parsed into the items list that backs a KeyValueAdapter, and nextPage records the
 * page to request next. Search works as on the first list screen. Taps open
 * HelpCenterTypeChildActivity, or HelpCenterTypeDetailsActivity once a search has run, passing the
 * id and title on.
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
import com.zaldarix.config.HelpCenterTypeUiConfig;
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
 * 目录列表
 */
public class HelpCenterTypeActivity extends Activity implements OnClickListener {

	/**
	 * Same name as in HelpCenterActivity, so both screens inflate one layout and look up the same
	 * view ids.
	 */
	private static final String layoutName = "activity_help_center";

	Activity activity;

	private ListView listView;

	private TextView connectUsView;

	private RequestQueue requestQueue;

	private FeedBackService helpCenterService;

	private ImageView returnImage;

	private TextView titleView;

	/** 加载提示框 */
	private ChatProgressDialogView progressDialog;

	private KeyValueAdapter adapter;

	/**
	 * Given to the adapter built in initViews; parseListResponse refills this instance in place.
	 */
	List<KeyValue> items = new ArrayList<KeyValue>();

	private LinearLayout searchReminderLayout;

	private RelativeLayout searchLayout;

	private ImageView deleteImage;

	/**
	 * Set by searchHelp and never cleared in this class, so after a search every tap goes to the
	 * details screen.
	 */
	private boolean searching = false;

	private RelativeLayout topLayout;

	int pageCounter;

	EditText searchEditText;
	
	/**
	 * Page sent by loadList; replaced by "next_page" after each successful parse.
	 */
	int nextPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ResourceHelper.init(activity);
		int resId = ResourceHelper.getLayoutId(layoutName);
		// A result of 0 or less means the layout is missing; only a toast is shown and no request
		// is made.
		if (resId > 0) {
			this.setContentView(resId);
			helpCenterService = FeedBackService.getInstance();
			requestQueue = Volley
					.newRequestQueue(activity);
			// initViews must come first: it binds the views applyChatStyle uses, builds the
			// adapter and shows the dialog that covers the loadList request.
			initViews();
			applyChatStyle();
			loadList();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			MissingResourceReporter.showToast(activity, "名为：" + layoutName
					+ "的布局文件不存在!" + "\n亲检查您的代码");
		}
	}

	/**
	 * 根据HelpCenterTypeUiConfig改变UI数据
	 */
	private void applyChatStyle() {
		// Any exception is caught and printed, so view fields left null by an early stop in
		// initViews do not end onCreate.
		try {
			HelpCenterTypeUiConfig uiConfig = UiConfig.getHelpCenterTypeActivityUIConfig();
			if (uiConfig != null) {
				// No config text is applied to the title here; its text comes from the "title"
				// extra set in initViews.
				if (uiConfig.getTvTitleVisible()) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setTextColor(uiConfig.getTvTitleTextColor());
					titleView.setTextSize(uiConfig.getTvTitleTextSize());
				} else {
					titleView.setVisibility(View.INVISIBLE);
				}
				if (uiConfig.getTvConnectUsVisible()) {
					connectUsView.setVisibility(View.VISIBLE);
					connectUsView.setTextColor(uiConfig.getTvConnectUsTextColor());
					connectUsView.setTextSize(uiConfig.getTvConnectUsTextSize());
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}
	}

	private void initViews() {
		int id = ResourceHelper.getViewId("search_content_edittext");
		// The first id that resolves to 0 is reported and ends the chain, leaving later fields
		// null and the adapter unbuilt.
		if (id == 0) {
			MissingResourceReporter.reportMissingView(activity, layoutName, "search_content_edittext",
					"EditText");
		} else {
			searchEditText = (EditText) findViewById(id);
			searchEditText.setOnKeyListener(new TypeSearchKeyListener(this));
			id = ResourceHelper.getViewId("help_center_listview");
			if (id == 0) {
				MissingResourceReporter.reportMissingView(activity, layoutName, "help_center_listview",
						"ListView");
			} else {
				listView = (ListView) findViewById(id);
				listView.setOnScrollListener(new TypeScrollListener(this));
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
											// TextUtils.equals(x, null) is true only when x is
											// null, so a missing extra gets the default title
											// while an empty string is shown as is.
											if (TextUtils.equals(getIntent().getStringExtra("title"), null))
												titleView.setText("文档分类");
											else
												titleView.setText(getIntent().getStringExtra("title"));
											// The dialog is shown here, but the request itself is
											// sent afterwards by loadList from onCreate.
											showDialog("正在加载...");
											adapter = new KeyValueAdapter(items,
													activity);
											listView.setAdapter(adapter);
											listView.setOnItemClickListener(new TypeItemClickListener());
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

	/**
	 * The same flow as on the first list screen: back to the reminder bar, send the trimmed query,
	 * clear the field, then set searching; TypePostsLoadCallback receives this activity.
	 */
	final void searchHelp() {
		showDialog("正在加载...");
		searchReminderLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		String searchMain = searchEditText.getText().toString().trim();
		helpCenterService.postsSearch(activity, searchMain, requestQueue,
				new TypePostsLoadCallback(this));
		searchEditText.setText("");
		searching = true;
	}

	public void showDialog(String posttoo) {
		if (progressDialog == null) {
			progressDialog = new ChatProgressDialogView(activity);
		}
		// The message is applied only when the dialog is not already visible, so a call while it
		// shows keeps the earlier text.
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

	final void loadList() {
		// A non-null "id" extra requests that category's forums through TypeForumsLoadCallback;
		// with no extra, forumsList is requested through HelpCenterTypeCallback. Both pass
		// nextPage and a fixed 100.
		if (!TextUtils.equals(getIntent().getStringExtra("id"), null))
			helpCenterService.categoryForums(activity, getIntent().getStringExtra("id"), nextPage,
					100, requestQueue, new TypeForumsLoadCallback(this));
		else helpCenterService.forumsList(activity, nextPage, 100, requestQueue, new HelpCenterTypeCallback(this));
	}

	/**
	 * 解析列表响应
	 */
	final void parseListResponse(String res, String forums) {
		// Turns the array under the key forums into id/title entries; e.g.
		// {"forums":[{"id":"3","title":"A"},{"id":"4","title":"B"}],"next_page":0} gives two items
		// and nextPage 0.
		try {
			JSONObject json = new JSONObject(res);
				if (!json.has("error")) {
					// Throws JSONException if the key is missing or is not an array; since that
					// happens before clear, items keep their previous content.
					JSONArray jsonArray = json.getJSONArray(forums);
					// Cleared before the loop, so a failure partway leaves a partial list and the
					// adapter is not notified.
					items.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						KeyValue keyValue = new KeyValue();
						keyValue.setKey(ModelJsonParser.getString(jsonObject,
								"id"));
						keyValue.setValue(ModelJsonParser.getString(jsonObject,
								"title"));
						items.add(keyValue);
					}
					nextPage = ModelJsonParser.getInteger(json, "next_page");
					adapter.notifyDataSetChanged();
				} else {
					// An "error" key shows "message" in a dialog and leaves items and nextPage
					// untouched.
					String error = json.getString("message");
					new ChatDialog(activity).setTitle("温馨提示")
							.setMessage(error + "")
							.setPrimaryButton("确定", null).show();
				}
		} catch (JSONException e) {
		}
	}

	private class TypeItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowId) {
			Intent intent = new Intent();
			KeyValue keyValue = adapter.getKeyValue(position);
			// The id and title extras become the next screen's "id" and "title", which drive its
			// request and title in the same way as here.
			intent.putExtra("id", keyValue.getKey());
			intent.putExtra("title", keyValue.getValue());
			if (!searching)
				intent.setClass(activity, HelpCenterTypeChildActivity.class);
			else
				intent.setClass(activity,
						HelpCenterTypeDetailsActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, so a field left null by initViews never matches.
		if (v == returnImage) {
			finish();
		} else if (v == connectUsView) {
			startActivity(new Intent(activity, LookFeedBackActivity.class));
		} else if (v == searchReminderLayout) {
			// Shows the search box in place of the reminder bar, focuses it and opens the
			// keyboard.
			searchReminderLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchEditText.requestFocus();
			MissingResourceReporter.showSoftInput(activity, searchEditText);
		} else if (v == deleteImage) {
			searchEditText.setText("");
		}
	}

}
