package com.peldator.main.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.ActivityBbsArticleBinding;
import com.peldator.binding.ActivityBbsArticleHeadBinding;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.GetOneArticleInfoResponse;
import com.peldator.main.MainTabActivity;
import com.peldator.main.dyb.EmotionInputDetector;
import com.peldator.util.JsClickInterface;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum article screen: a comment list with the article WebView and hot comments as its header,
 * plus a reply box with an emoji panel and a picture picker. onCreate builds both bindings around
 * one shared view model and wires the views. Every onResume rereads the intent, shows what it
 * carries at once and schedules a delayed fetch. fetchArticle posts the request, and setArticles
 * renders the returned HTML into the header WebView. The image-click script depends on the
 * JavaScript object that setupViews registers as "control".
 */
public class BBSArticleActivity extends BaseFragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

	private static final int REQUEST_PICK_IMAGE = 100;
	private static final int REQUEST_IMAGES = 200;
	public static final int TYPE_REPLY = 5;
	public static final int TYPE_ARTICLE = 3;
	BBSArticleActivityViewModel viewModel;

	EditText replyEditText;
	ActivityBbsArticleHeadBinding headBinding;

	private boolean outsideStart;

	private ActivityBbsArticleBinding binding;
	Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hardware-acceleration window flag has to be set before setContentView for the views
		// to be accelerated.
		if(Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_bbs_article);
		// Inflated with no parent because setupViews adds its root as the list header.
		headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_bbs_article_head, null, false);
		viewModel = new BBSArticleActivityViewModel(this);

		binding.setViewModel(viewModel);
		headBinding.setViewModel(viewModel);

		// 表情相关的组件
		EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(false);
		// The emoji fragment is placed into its container before the detector below is given that
		// panel.
		getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commitAllowingStateLoss();
		EmotionInputDetector emotionInputDetector = EmotionInputDetector.from(this)
				.setEmojiPanel(findViewById(R.id.emojicons))
				.setContentView(findViewById(R.id.content_layout))
				.setEditText(((EditText) findViewById(R.id.replay_text)))
				.setEmojiButton(((ImageView) findViewById(R.id.comment_repay_emoji_btn)))
				.setPluginPanel(findViewById(R.id.other_layout))
				.bindPluginButton(findViewById(R.id.comment_repay_img_btn))
				.init();

		viewModel.setDetector(emotionInputDetector);
		setupViews();
		// 监听键盘的出现和消失
		binding.contentLayout.addOnLayoutChangeListener(viewModel);
		headBinding.commentHint.setOnClickListener(new BBSArticleClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		loadArticle();
	}

	/**
	 * Runs on every resume, so returning from the picker or another screen refetches the article.
	 */
	private void loadArticle() {
		// 读取传入的参数
		String id = getIntent().getStringExtra("articleId");
		// Without an article id there is nothing to load, so the screen closes.
		if (id == null) {
			finish();
			return;
		}
		viewModel.setArticleId(id);
		BriefArticle brief = new BriefArticle();
		brief.id = id;
		String title = getIntent().getStringExtra("title");
		String summary = getIntent().getStringExtra("content");
		// -1 when the extra is absent, and it is passed on to the fetch callback unchanged.
		int scroll_to_comment = getIntent().getIntExtra("floor", -1);
		outsideStart = getIntent().getBooleanExtra("OUTSIDE_START", false);
		// Swipe-back is disabled when the screen was opened from outside, so leaving goes through
		// onBackPressed.
		if (outsideStart) {
			swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
		}
		if (!StringUtil.isEmpty2(title)){
			brief.title = title;
		}
		if (summary != null) {
			brief.contentHtml = summary;
		}
		// Shows the title and summary from the intent at once, before the full article arrives.
		viewModel.setArticle(brief);
		viewModel.setRefreshLayout(binding.refreshLayout);
		binding.refreshLayout.setChildView(binding.commentList);
		binding.refreshLayout.setOnRefreshListener(viewModel);
		binding.refreshLayout.setOnLoadListener(viewModel);
		// 加载文章界面
		loadArticleDelayed(scroll_to_comment);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// With the keyboard hidden and an outside start, back opens the main tab screen if none
		// exists yet, so the user is not left without it.
		if (!viewModel.isKeyboardVisible() && outsideStart) {
			if (MainTabActivity.instance == null) {
				startActivity(new Intent(BBSArticleActivity.this, MainTabActivity.class));
			}
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@SuppressWarnings("deprecation")
	private void setupViews() {
		// 设置webview
		WebSettings settings = headBinding.webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setBuiltInZoomControls(false);
		// The script in injectImageClickHandler calls this object under the name "control", so
		// both names must match.
		headBinding.webView.addJavascriptInterface(new JsClickInterface(getSupportFragmentManager()), "control");
		headBinding.webView.setWebViewClient(new ArticleWebViewClient(this));
		// 添加webview头部
		binding.commentList.addHeaderView(headBinding.getRoot());
		binding.commentList.setAdapter(viewModel.getCommentAdapter());
		headBinding.hotCommentList.setAdapter(viewModel.getHotCommentAdapter());
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置输入框和图片选择
		replyEditText = (EditText) findViewById(R.id.replay_text);
		GridView pictureGridView = (GridView) findViewById(R.id.image_pick_gridview);
		pictureGridView.setAdapter(viewModel.getPictureAdapter());
		// 设置监听器
		pictureGridView.setOnItemClickListener(new ArticlePhotoClickListener(this));
		binding.commentList.setOnItemClickListener(new ArticleCommentItemClickListener(this));
		headBinding.hotCommentList.setOnItemClickListener(new ArticleCommentListClickListener(this));
		replyEditText.setOnKeyListener(new CommentInputKeyListener(this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK_IMAGE) {
			// Nothing is added when the adapter already holds more than its maximum count.
			if (viewModel.getPictureAdapter().getCount() > viewModel.getPictureAdapter().getMaxCount()) {
				return;
			}

			if (resultCode == RESULT_OK) {
				ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
				viewModel.getPictureAdapter().initPaths(paths);
				// The reply image count is kept one below the adapter's count.
				viewModel.setReplyImgCount(viewModel.getPictureAdapter().getCount() - 1);
			}
		} else if (requestCode == REQUEST_IMAGES) {
			if (resultCode == RESULT_OK && data != null) {

				List paths = (List) data.getSerializableExtra("imgs");
				if (paths != null) {
					viewModel.getPictureAdapter().initImages(paths);
					viewModel.setReplyImgCount(viewModel.getPictureAdapter().getCount() - 1);
				}
			}
		}
	}
	void loadArticleDelayed(int scroll_to_comment) {
		// Posts to the shared MainHandler with a 200 ms delay, and the callback carries the floor
		// to scroll to.
		MainHandler.sendWhatDelayed(2122, 200L, new ArticleHandlerCallback(this, scroll_to_comment));

	}

	/**
	 * The response is parsed as GetOneArticleInfoResponse and handed to ArticleFetchCallback
	 * together with the floor.
	 */
	final void fetchArticle(int scroll_to_comment) {
		ApiStringRequest request = new ApiStringRequest("https://api.app.example/rest/forum/articles2/" + viewModel.getArticleId(),
				new ArticleFetchCallback(this, GetOneArticleInfoResponse.class, scroll_to_comment));
		VolleyHelper.post(request);
	}

	/**
	 * 点击图片的时候，截获点击事件
	 */
	void injectImageClickHandler(WebView view) {
		// Clears the image list on the Java side, registers every img src, and makes each image
		// open through openImage. It binds only the images present when it runs, so it must run
		// after the page has loaded.
		view.loadUrl("javascript:(function(){" // 注入js方法
				+ " window.control.clean(); "
				+ " var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++) "
				+ " { window.control.addImage(objs[i].src); "
				+ "    objs[i].onclick=function() " + "     { "
				+ "     window.control.openImage(this.src); " + "     } "
				+ " }" + "})()");
	}
	
	public void setArticles(GetOneArticleInfoResponse info) {
		// A missing or empty list keeps the article already shown.
		if (info.articles == null || info.articles.size() <= 0) {
			return;
		}
		// 设置动态信息
		viewModel.setArticle(info.articles.get(0));
		if (viewModel.getArticle().contentHtml != null) {
			StringBuilder builder = new StringBuilder();
			// Loading with the asset folder as base URL lets the relative bbs.css link resolve to
			// the app's bundled stylesheet.
			builder.append("<HTML><HEAD><LINK href=\"bbs.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>");
			builder.append(viewModel.getArticle().contentHtml + "").append("</body></HTML>");
			try {
				headBinding.webView.loadDataWithBaseURL("file:///android_asset/", builder.toString(), "text/html","utf-8", null);
			} catch (Exception e) {
				// A load failure is only printed, and the header keeps its previous content.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		// Emoji picks and backspace from the panel act on the reply input.
		EmojiconsFragment.input(replyEditText, emojicon);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(replyEditText);
	}
}
