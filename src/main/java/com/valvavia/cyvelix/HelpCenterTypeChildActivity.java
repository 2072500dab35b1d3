/*
 * Shows a list of help posts as id/title pairs, with a search box, and opens a post's details when
 * a row is tapped. onCreate sets things up in a fixed order: it inflates the layout, creates the
 * FeedBackService and Volley queue, binds the views, applies the optional UI config, then requests
 * the first page. The intent's "id" extra decides whether the list comes from one forum or from
 * all posts. parseHelpList fills the shared helpPosts list that the adapter draws from. While the
 * activity is in the foreground, a strong accelerometer reading vibrates the device and shows a
 * dialog about submitting local run logs.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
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

import com.peldator.R;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.dialog.RemindDialog;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.HelpCenterTypeChildUiConfig;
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

public class HelpCenterTypeChildActivity extends Activity implements SensorEventListener,OnClickListener,OnItemClickListener {

	private final static String LAYOUT_NAME = "activity_help_center";
	
	Activity activity;
	
	private ImageView returnImage;
	private TextView titleView;
	private TextView connectUsView;
	private ListView helpListView;
	EditText searchEditText;
	private LinearLayout searchReminderLayout;
	private RelativeLayout searchLayout;
	private ImageView deleteContentButton;
	
	/**
	 * Built when the activity is constructed on the main thread, so the Handler binds to the main
	 * looper and the callback gets this activity.
	 */
	final Handler handler = new Handler(new UploadResultHandlerCallback(this));
	private RelativeLayout topLayout;
	
	
   
	/**
	 * The same list instance is handed to KeyValueAdapter, so clearing and refilling it here
	 * changes what the ListView shows once notifyDataSetChanged is called.
	 */
	List<KeyValue> helpPosts = new ArrayList<KeyValue>();
    private KeyValueAdapter helpAdapter;
    private ChatProgressDialogView progressDialog;

	private FeedBackService helpService;
	
	private RequestQueue requestQueue; //volley请求队列
	
	/**
	 * Starts at 1 and is replaced by the response's "next_page" after each successful parse.
	 */
	int pageIndex = 1;//加载的页数
	int listPosition;
	Long lastId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested after the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		ResourceHelper.init(activity);
		int layoutId = ResourceHelper.getLayoutId(LAYOUT_NAME);
		// A layout id of 0 means the name did not resolve; the activity then only shows a toast,
		// and none of the fields below are set.
		if(layoutId>0){
			setContentView(layoutId);
			
			helpService=FeedBackService.getInstance();
			requestQueue = Volley.newRequestQueue(activity);
			
		   initViews();
		   applyChatStyle();
		   loadHelpList();
		   getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  // 输入法弹出时调整布局
		   findViewById(R.id.help_center_feedback_list).setOnClickListener(new LookFeedBackClickListener(this));
		   findViewById(R.id.help_center_feedback_button).setOnClickListener(new FeedBackClickListener(this));
		   // Assigned here because onResume, which runs after onCreate, registers the listener
		   // through this manager.
		   sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	       vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}else{
			MissingResourceReporter.showToast(activity, "名为："+LAYOUT_NAME+"的布局文件不存在!\n亲检查您的代码");
		}
	}
	
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;
	boolean flag = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is registered from resume to pause, so shake detection only runs while the
		// screen is in front.
		sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}
	
	/**
	 * Applies colours, sizes and text from an optional config; a null config leaves the layout's
	 * own styling unchanged.
	 */
	private void applyChatStyle(){
		try{
			
			HelpCenterTypeChildUiConfig config = UiConfig.getHelpCenterTypeChildActivityUIConfig();
			if(null != config){
				if(config.getTvConnectUsVisible()){
					connectUsView.setVisibility(View.VISIBLE);
					connectUsView.setTextColor(config.getTvConnectUsTextColor());
					connectUsView.setTextSize(config.getTvConnectUsTextSize());
					if(!TextUtils.isEmpty(config.getTvConnectUsText())){
						connectUsView.setText(config.getTvConnectUsText());
					}
				}else{
					// INVISIBLE keeps the view's space in the title bar, so the rest of the layout
					// does not shift.
					connectUsView.setVisibility(View.INVISIBLE);
				}

				if(config.getTvTitleVisible()){
					titleView.setVisibility(View.VISIBLE);
					titleView.setTextColor(config.getTvTitleTextColor());
					titleView.setTextSize(config.getTvTitleTextSize());
				}else{
					titleView.setVisibility(View.INVISIBLE);
				}
				
				topLayout.setBackgroundColor(config.getTitleBarBackground());
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the requests whose tag is this activity and stops the queue.
		if(requestQueue!=null){
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}
	}

	/**
	 * Each view id is looked up by name; an id of 0 is reported and the method returns at once, so
	 * the views after it stay unassigned.
	 */
	private void initViews() {
		int searchEditId = ResourceHelper.getViewId("search_content_edittext");
		if(searchEditId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "search_content_edittext", "EditText");
			return;
		}
		this.searchEditText = (EditText) findViewById(searchEditId);
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		int helpListId = ResourceHelper.getViewId("help_center_listview");
		if(helpListId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "help_center_listview", "ListView");
			return;
		}
		this.helpListView = (ListView) findViewById(helpListId);
		helpListView.setOnScrollListener(new ListScrollListener(this));
		
		int connectUsId = ResourceHelper.getViewId("help_center_connect_us");
		if(connectUsId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "help_center_connect_us", "TextView");
			return;
		}
		this.connectUsView = (TextView) findViewById(connectUsId);
		if(connectUsView!=null)
		  connectUsView.setOnClickListener(this);
		
		int returnImageId = ResourceHelper.getViewId("return_img");
		if(returnImageId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "return_img","ImageView");
			return;
		}
		this.returnImage = (ImageView) findViewById(returnImageId);
		returnImage.setOnClickListener(this);
		
		int searchLayoutId = ResourceHelper.getViewId("serch_reminder_layout");
		if(searchLayoutId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "serch_reminder_layout","LinearLayout");
			return;
		}
		this.searchReminderLayout = (LinearLayout) findViewById(searchLayoutId);
		searchReminderLayout.setOnClickListener(this);
		
		int searchContentLayoutId = ResourceHelper.getViewId("search_layout_content");
		if(searchContentLayoutId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "search_layout_content","RelativeLayout");
			return;
		}
		searchLayout = (RelativeLayout) findViewById(searchContentLayoutId);
		
		int deleteContentId = ResourceHelper.getViewId("img_delete_content");
		if(deleteContentId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "img_delete_content","ImageView");
			return;
		}
		deleteContentButton = (ImageView) findViewById(deleteContentId);
		deleteContentButton.setOnClickListener(this);
		
		int titleId = ResourceHelper.getViewId("title");
		if(titleId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "title","TextView");
			return;
		}
		titleView = (TextView) findViewById(titleId);
		
		int topLayoutId = ResourceHelper.getViewId("help_center_top_layout");
		if(topLayoutId == 0){
			MissingResourceReporter.reportMissingView(activity, LAYOUT_NAME, "help_center_top_layout","RelativeLayout");
			return;
		}
		topLayout = (RelativeLayout) findViewById(topLayoutId);
		
		// TextUtils.equals(x, null) is true only when x is null, so an empty-string title extra is
		// still shown as an empty title.
		if(!TextUtils.equals(getIntent().getStringExtra("title"), null)){
			titleView.setText(getIntent().getStringExtra("title"));
		}else{
			titleView.setText("问题&反馈");
		}	
		this.helpAdapter = new KeyValueAdapter(helpPosts, activity);
		helpListView.setAdapter(helpAdapter);
		helpListView.setOnItemClickListener(this);
		// The progress dialog is shown here, and loadHelpList is called right after initViews in
		// onCreate.
		showDialog("正在加载...");
	}

	/**
	 * The order matters: the query is read before the box is cleared, because clearing first would
	 * send an empty search.
	 */
	final void searchHelp() {
		showDialog("正在加载...");
		searchReminderLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		String search = searchEditText.getText().toString();
		// Both the search and the list requests go through the same queue, so onDestroy cancels
		// them together.
		helpService.postsSearch(activity, search, requestQueue, new ChildSearchLoadCallback(this));
		searchEditText.setText("");
	}
	
	/**
	 * One dialog instance is reused. If it is already showing, the new message is ignored and the
	 * old text stays.
	 */
	public void showDialog(String message) {
		if (this.progressDialog == null) {
            this.progressDialog = new ChatProgressDialogView(activity);
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
            this.progressDialog.setMessage(message);
        }
	}
	
	public void dismissDialog(){
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}


	/**
	 * Asks for 100 posts per page, starting at pageIndex. With an "id" extra the posts come from
	 * that forum; otherwise they come from the general posts list.
	 */
	final void loadHelpList() {
		if(getIntent().getStringExtra("id") !=null ){
			helpService.forumPosts(activity, getIntent().getStringExtra("id"), pageIndex, 100, requestQueue, new ChildListLoadCallback(this));
		}else {
			helpService.postsList(activity, pageIndex, 100, requestQueue, new ChildPostsLoadCallback(this));
		}
	}
	
	
	/**
	 * The response must be an object holding either "error" with "message", or a "posts" array of
	 * objects with "id" and "title". For example,
	 * {"posts":[{"id":"7","title":"Login"}],"next_page":2} gives one row, key "7" and value
	 * "Login", and sets pageIndex to 2.
	 */
	final void parseHelpList(String jsonContent){
		JSONObject json;
		
			try {
				json = new JSONObject(jsonContent);
				// Any object that has an "error" key is treated as a failure, whatever its value.
				if(!json.has("error")){
					JSONArray helpsJson = json.getJSONArray("posts");
					if(helpsJson!=null){
						// Existing rows are cleared before the new ones are added, so each
						// successful parse replaces the list rather than appending to it.
						helpPosts.clear();
						for(int i=0;i<helpsJson.length();i++){
							JSONObject aJson = helpsJson.getJSONObject(i);
							KeyValue aHelp = new KeyValue();
							aHelp.setKey(ModelJsonParser.getString(aJson, "id"));
							aHelp.setValue(ModelJsonParser.getString(aJson, "title"));
							helpPosts.add(aHelp);
						}
						pageIndex = ModelJsonParser.getInteger(json, "next_page");
						helpAdapter.notifyDataSetChanged();
					}
				}else{
					String errorMessage = json.getString("message");
					new ChatDialog(activity).setTitle("温馨提示").setMessage(errorMessage).setPrimaryButton("确定", null).show();
				}
			} catch (JSONException e) {
			}
		}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the stored references, so only the views bound in
		// initViews respond.
		if(v==returnImage){
			finish();
		}else if(v==connectUsView){
			Intent intent=new Intent(activity,LookFeedBackActivity.class);
			startActivity(intent);
		}else if(v==searchReminderLayout){
			// Swaps the placeholder for the editable search box and opens the keyboard on it;
			// searchHelp swaps them back.
			searchReminderLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			searchEditText.requestFocus();
			MissingResourceReporter.showSoftInput(activity, searchEditText);
		}else if(v==deleteContentButton){
			searchEditText.setText("");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's key and value become the "id" and "title" extras, and the details screen loads
		// its post by that "id".
		KeyValue aHelp = helpAdapter.getKeyValue(position);
		Intent intent = new Intent();
		intent.putExtra("id", aHelp.getKey());
		intent.putExtra("title", aHelp.getValue());
		intent.setClass(activity, HelpCenterTypeDetailsActivity.class);
		startActivity(intent);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
			int sensorType = event.sensor.getType();
			 float[] values = event.values;
			// 参数一按照重力感应加速度x轴的临界值 ＞＞参数二按照重力感应加速度y轴的临界值
			 // ＞＞参数三按照重力感应加速度z轴的临界值
			 if (sensorType == Sensor.TYPE_ACCELEROMETER
			   && (Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math
			     .abs(values[2]) > 17) ) {
				  showShakeReminder();
			 }
	}

	RemindDialog feedbackDialog;
	BaseRemindDialog remindDialog;

	private void showShakeReminder() {
		// Events keep arriving while the phone moves, so this check stops new dialogs from
		// stacking while one is already showing, and stops repeated vibration.
		if(feedbackDialog == null || !feedbackDialog.isShowing()){
			// Vibrates for 500 ms once for each new dialog.
			vibrator.vibrate(500);
			feedbackDialog = new RemindDialog.Build(this).withContent("提交本地运行日志，快速解决问题！").withLeftText("取消")
					.withRightText("确定").withRightColor(getResources().getColor(R.color.current_finance_color_red))
					.withListener(new RemindDialogCallback(this))
					.build();
			feedbackDialog.show();
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	/**
	 * Runs DatabaseCheckTask on a new thread, away from the main thread.
	 */
	final void startBackgroundThread(){
		Thread saveThread = new Thread(new DatabaseCheckTask(this));
		saveThread.start();
	}
	
}
