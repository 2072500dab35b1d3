/*
 * Shows one forum post with its comments and lets the user reply, praise, favourite and share it.
 * On first resume the post id and an optional title and HTML preview are read from the launching
 * intent, and fetchArticle requests the full post, which bindArticle renders into a header that
 * scrolls with the comment list. Comment pages are requested by loadComments and merged by
 * onCommentsLoaded; page, commentOrder and loadingComments are shared by the order toggle,
 * load-more and publishing, and every reload resets page to 0 so the list is cleared before new
 * rows arrive. Replies go through a bottom panel with emoji and picked images, which are uploaded
 * on an IO thread before the comment is posted. Share results reach handleMessage through the UI
 * handler, and a completed share requests points.
 */
package com.peldator.main.dyb;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.PointRemandDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiClient;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.pojo.bbs.GetOneArticleInfoResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.pojo.bbs.PraiseArticlesResponse;
import com.peldator.http.pojo.bbs.PublishCommentResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.login.LoginActivity;
import com.peldator.main.MainTabActivity;
import com.peldator.share.ShareDialog;
import com.peldator.util.ActivityStackManager;
import com.peldator.util.DateUtils;
import com.peldator.util.JsClickInterface;
import com.peldator.util.MainHandler;
import com.peldator.util.NetworkUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.ClearEditText;
import com.peldator.views.RefreshLayout;
import com.peldator.views.SimpleImageView;
import com.peldator.views.TitleView;
import com.mob.tools.utils.UIHandler;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeLineActivity extends BaseFragmentActivity implements Handler.Callback, View.OnClickListener, View.OnLayoutChangeListener,
    PlatformActionListener, RefreshLayout.OnLoadListener, EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener {
  /**
   * Request codes that let onActivityResult tell an image-picker result from an image-preview
   * result.
   */
  private static final int REQUEST_PICK_IMAGE = 100;
  private static final int REQUEST_PREVIEW_IMAGE = 200;
  /**
   * Column count passed to PublishedGridAdapter for the reply image grid.
   */
  private static final int GRID_COLUMN_COUNT = 3;
  private static final int MAX_VISIBLE_COUNT = 5;

  /**
   * Message codes read by handleMessage; a cancelled share matches no case there and only
   * dismisses the share dialog.
   */
  private static final int MESSAGE_SHARE_CANCELLED = 0;
  private static final int MESSAGE_SHARE_FAILED = 1;
  private static final String TAG = "TimeLineActivity";

  WebView contentWebView;
  private TitleView titleView;
  ImageView emojiButton;
  private TextView titleTextView;
  String articleId;
  View hotCommentLayout;
  View hotCommentMoreLayout;
  private ViewGroup webViewContainer;
  private SimpleImageView authorHeadView;
  private TextView authorNameView;
  private TextView timestampView;
  private TextView profitRateView;
  private TextView viewCountView;
  private TextView pointsView;
  private TextView praiseIconView;
  View praiseLayout;
  private View bottomMenu;
  View replyButton;
  ShareDialog shareHelper;
  View praiseAddOneView;
  View repayImageLayout;
  private TextView repayImageCountView;
  private TextView commentOrderView;
  CommentAdapter hotCommentAdapter;
  ListView hotCommentListView;
  private GridView imagePickGridView;
  private FrameLayout emojiconsContainer;
  ListView commentListView;
  private View noContentLayout;
  RefreshLayout refreshLayout;
  /**
   * Read from the "OUTSIDE_START" extra; when true, swipe-back is disabled and handleBack may
   * start the main tab screen before finishing.
   */
  private boolean openedFromOutside;

  private EmotionInputDetector bottomMenuHelper;
  BriefArticle article;
  /**
   * 1 means newest-first (descending) and 0 means oldest-first; the field defaults to 0, so
   * comments start in ascending order.
   */
  private int commentOrder;
  // 当前页数
  int page = 0;
  // 每页评论数量，默认10行
  private int pageSize = 10;
  /**
   * Minimum change in the content layout's bottom edge, in pixels, that onLayoutChange treats as
   * the keyboard opening or closing; onCreate sets it to 100.
   */
  private int scrollThreshold = 0;
  /**
   * Set when a shrink is detected and cleared when the layout grows back, so the delayed message
   * and the soft-input height setup run once per keyboard appearance.
   */
  boolean keyboardShown = false;
  /**
   * True from the start of loadComments until onCommentsLoaded runs; while true, taps on the order
   * toggle are ignored.
   */
  private boolean loadingComments;

  CommentAdapter commentAdapter;
  PublishedGridAdapter imageAdapter;
  Dialog progressDialog;
  EmojiconEditText replyEditText;
  EditText replyLouEditText;
  private EmojiconsFragment emojiconsFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bbs_time_line);
    initViews();
    scrollThreshold = 100;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (contentWebView != null) {
    }
    // article stays null until bindArticle succeeds, so every resume before the post arrives
    // re-reads the intent and requests it again; after that, resuming does not reload.
    if (article == null) {
      // 第一次进入TimeLineActivity, 需要解析页面参数
      articleId = getIntent().getStringExtra("articleId");
      String title = getIntent().getStringExtra("title");
      String html = getIntent().getStringExtra("content");
      // A floor of -1 means none was requested; it is passed on to the article callback, and
      // loadComments turns any value of 0 or less into 0.
      int floor = getIntent().getIntExtra("floor", -1);
      openedFromOutside = getIntent().getBooleanExtra("OUTSIDE_START", false);
      if (openedFromOutside) {
        // With the swipe gesture off, leaving the screen goes through onBackPressed and
        // handleBack.
        swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
      }

      if (!StringUtil.isEmpty2(title)) {
        titleTextView.setText(title);
      }
      if (html != null) {
        // The HTML from the intent is shown at once as a preview and is replaced when bindArticle
        // loads the styled post.
        contentWebView.loadData(html, "text/html; charset=UTF-8", null);
      }
      loadArticle(floor);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The WebView is detached from its parent before destroy, and the field is nulled so a late
    // response reaching bindArticle returns early instead of touching a destroyed view.
    if (contentWebView != null && webViewContainer != null) {
      webViewContainer.removeView(contentWebView);
      // 然后调用destroy
      contentWebView.removeAllViews();
      contentWebView.destroy();
      contentWebView = null;
    }
  }

  @Override
  public void onBackPressed() {
    // The base back handling runs only when the input helper reports that it did not use the
    // press.
    if (!bottomMenuHelper.onBackPressed()) {
      handleBack();
    }
  }

  public void handleBack() {
    if (openedFromOutside) {
      // 如果应用没启动, 则启动之
      if (MainTabActivity.instance == null) {
        startActivity(new Intent(this, MainTabActivity.class));
      }
      this.finish();
    } else {
      super.onBackPressed();
    }
  }

  private void loadArticle(int floor) {
    // With no id there is nothing to request, and the refresh spinner is not started.
    if (articleId == null) {
      return;
    }
    // 加载文章信息
    refreshLayout.setRefreshing(true);
    fetchArticle(floor);
  }

  private void initViews() {
    initTitleBar();

    // 文章详情
    View headerView = LayoutInflater.from(this).inflate(R.layout.bbs_time_line_head, null);
    hotCommentListView = (ListView) headerView.findViewById(R.id.bbs_hot_comment_list);
    hotCommentLayout = headerView.findViewById(R.id.bbs_hot_comment_layout);
    hotCommentMoreLayout = headerView.findViewById(R.id.bbs_hot_comment_more_layout);
    hotCommentMoreLayout.setOnClickListener(this);
    noContentLayout = findViewById(R.id.no_content_layout);
    authorHeadView = (SimpleImageView) headerView.findViewById(R.id.bbs_author_head);
    authorNameView = (TextView) headerView.findViewById(R.id.bbs_time_line_author);
    timestampView = (TextView) headerView.findViewById(R.id.bbs_time_line_timestamp);
    profitRateView = (TextView) headerView.findViewById(R.id.bbs_time_line_profit_rate);
    viewCountView = (TextView) headerView.findViewById(R.id.bbs_time_line_view);
    tipView = (TextView) headerView.findViewById(R.id.bbs_time_line_tip);

    titleTextView = (TextView) headerView.findViewById(R.id.bbs_time_line_title);

    contentWebView = (WebView) headerView.findViewById(R.id.bbs_time_line_content);
    webViewContainer = (ViewGroup) headerView.findViewById(R.id.webviewRelativeLayout);
    WebSettings setting = contentWebView.getSettings();
    setting.setJavaScriptCanOpenWindowsAutomatically(false);
    setting.setJavaScriptEnabled(true);
    setting.setBlockNetworkImage(false);
    setting.setBuiltInZoomControls(false);
    // The bridge is exposed to page scripts as "control"; the script in injectImageClickScript
    // calls its clean, addImage and openImage methods.
    contentWebView.addJavascriptInterface(new JsClickInterface(getSupportFragmentManager()), "control");
    contentWebView.setWebViewClient(new TimeLineWebViewClient(this));

    // 回复
    bottomMenu = findViewById(R.id.bottom_menu);
    replyLouEditText = (ClearEditText) findViewById(R.id.replay_lou_text);
    replyEditText = (EmojiconEditText) findViewById(R.id.replay_text);
    pointsView = (TextView) findViewById(R.id.praise);
    praiseAddOneView = findViewById(R.id.praise_add_one);
    praiseIconView = (TextView) findViewById(R.id.praise_image);

    emojiconsContainer = (FrameLayout) findViewById(R.id.emojicons);

    // 图片粘贴板
    imagePickGridView = (GridView) findViewById(R.id.image_pick_gridview);

    commentOrderView = (TextView) headerView.findViewById(R.id.comment_order);
    commentOrderView.setOnClickListener(this);
    imageAdapter = new PublishedGridAdapter(this, GRID_COLUMN_COUNT);
    imagePickGridView.setAdapter(imageAdapter);
    imagePickGridView.setOnItemClickListener(new ImageItemClickListener(this));

    initEmojiconsFragment();
    emojiButton = (ImageView) findViewById(R.id.comment_repay_emoji_btn);
    repayImageLayout = findViewById(R.id.comment_repay_img_layout);
    repayImageCountView = (TextView) findViewById(R.id.comment_repay_img_count_tv);
    replyButton = findViewById(R.id.replay_btn);
    replyButton.setOnClickListener(this);
    praiseLayout = findViewById(R.id.bottom_menu_praise_layout);
    praiseLayout.setOnClickListener(this);

    emojiconsContainer.setVisibility(View.GONE);
    // Wires the emoji panel, the image-plugin panel and their buttons to the reply field and the
    // content layout; onBackPressed and publishReply later rely on this helper to close an open
    // panel.
    bottomMenuHelper = EmotionInputDetector.from(this).setEmojiPanel(emojiconsContainer).setContentView(findViewById(R.id.content_layout))
        .setEditText(replyEditText).setEmojiButton(emojiButton).setPluginPanel(findViewById(R.id.other_layout))
        .bindPluginButton(findViewById(R.id.comment_repay_img_btn)).init();

    authorHeadView.setOnClickListener(new UserHeadClickListener(this));
    commentListView = (ListView) findViewById(R.id.bbs_comment_list);
    // The header is added before setAdapter, which ListView requires on older Android versions;
    // because it takes position 0, list item positions are offset by one.
    commentListView.addHeaderView(headerView);
    commentAdapter = new CommentAdapter(this);
    commentListView.setAdapter(commentAdapter);
    commentListView.setOnItemClickListener(new ReplyItemClickListener(this));
    hotCommentListView.setOnItemClickListener(new CommentItemClickListener(this));

    headerView.setOnTouchListener(new HidePanelTouchListener(this));
    commentListView.setOnTouchListener(new HideKeyboardTouchListener(this));
    replyEditText.setOnKeyListener(new ReplyTargetKeyListener(this));
    findViewById(R.id.content_layout).addOnLayoutChangeListener(this);

    refreshLayout = (RefreshLayout) findViewById(R.id.bbs_time_line_refreshlayout);
    refreshLayout.setChildView(commentListView);
    refreshLayout.setColorSchemeResources(R.color.title_view_bg_color);
    refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
    refreshLayout.setOnRefreshListener(new TimeLineRefreshListener2(this));
    // onCommentsLoaded removes this listener once the last page arrives and adds it back when more
    // pages remain.
    refreshLayout.setOnLoadListener(this);
  }

  /**
   * Declared here but assigned in initViews; bindArticle uses it for the pinned and premium badge.
   */
  private TextView tipView;

  private void initTitleBar() {
    titleView = (TitleView) findViewById(R.id.cs_title);
    titleView.setStyle(1);
    titleView.setTitle("帖子详情");
    titleView.setRightButtonVisibility(View.VISIBLE);
    titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
    titleView.setLeftButtonOnClickListener(new TimeLineBackListener(this));

    titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.icon_share_title));
    titleView.setRightButtonOnClickListener(new TimeLineShareListener(this));

    // The second right button shows the favourite state; updateFavoriteIcon swaps its image after
    // the post is bound.
    titleView.setSecondRightButtonVisibility(View.VISIBLE);
    titleView.setRightSecondBtnImageStyle(getResources().getDrawable(R.drawable.bbs_collect_btn_bg_selector));
    titleView.setSecondRightButtonOnClickListener(new TimeLineRefreshListener(this));
    titleView.setOnClickListener(new ScrollToTopListener(this));
  }

  private void bindArticle(BriefArticle article) {
    // A null WebView means onDestroy already ran, so a late response is dropped.
    if (contentWebView == null) {
      return;
    }
    // Storing the post here stops onResume from reloading it and lets praise, favourite and the
    // favourite icon read its flags.
    this.article = article;

    if (article.isTop == 1) {
      tipView.setVisibility(View.VISIBLE);
      tipView.setText("置顶");
      tipView.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
      tipView.setTextColor(0xffd0021b);
      tipView.setPadding(4, 0, 4, 0);
    }
    // Checked after isTop, so when both flags are 1 the premium colour, background and padding are
    // the ones applied.
    if (article.isPremium == 1) {
      tipView.setVisibility(View.VISIBLE);
      tipView.setTextColor(0xff78b3de);
      tipView.setBackgroundResource(R.drawable.bbs_item_tip_premium_bg);
      tipView.setPadding(4, 0, 4, 0);
    }
    // An empty title hides both the title and the badge, even when isTop or isPremium set the
    // badge visible above.
    if (StringUtil.isEmpty2(article.title)) {
      titleTextView.setText("");
      titleTextView.setVisibility(View.GONE);
      tipView.setVisibility(View.GONE);

    } else {
      titleTextView.setText(String.valueOf(article.title));
      titleTextView.setVisibility(View.VISIBLE);

    }

    if (article.contentHtml != null) {
      StringBuilder html = new StringBuilder();
      // The fragment is wrapped in a page that links bbs.css; using the asset folder as base URL
      // makes that relative link resolve to the bundled stylesheet.
      html.append("<HTML><HEAD><LINK href=\"bbs.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>");

      html.append(article.contentHtml + "");
      html.append("</body></HTML>");
      try {
        contentWebView.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "utf-8", null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (article.authorHeadp != null) {
      authorHeadView.setImageURI(Uri.parse(article.authorHeadp));
    } else {
      // Falls back to a bundled drawable resource URI when the post has no avatar URL.
      authorHeadView.setImageURI(Uri.parse("res:///2130838624"));
    }
    authorNameView.setText(article.authorNickname);
    // 格式化时间
    timestampView.setText(DateUtils.formatFriendlyTime(article.createTime));
    // 格式化收益率
    profitRateView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(article.profitRate * 100.0) + "%");
    viewCountView.setText("" + article.viewedTimes);
    pointsView.setText("" + article.pointsNumber);
    // 点赞
    if (article.praised) {
      praiseIconView.setText(R.string.icon_praise_main_press);
      praiseIconView.setTextColor(0xff4c9cdd);
    } else {
      praiseIconView.setText(R.string.icon_praise_main_nor);
      praiseIconView.setTextColor(0xff9b9b9b);
    }
    // Called only after this.article is set, because updateFavoriteIcon reads article.favorite
    // without a null check.
    updateFavoriteIcon();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.comment_order:
        // A second toggle during a load is ignored, so pages from two orders cannot mix in the
        // adapter.
        if (loadingComments) {
          return;
        }
        if (commentOrder == 1) {
          // 当前降序, 切换为升序
          commentOrder = 0;
          commentOrderView.setText(R.string.comment_asc);
          commentOrderView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bbs_order_asc), null);
          // Page 0 makes onCommentsLoaded clear the adapter before adding rows in the new order.
          page = 0;
        } else {
          // 当前升序, 切换为降序
          commentOrder = 1;
          commentOrderView.setText(R.string.comment_desc);
          commentOrderView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bbs_order_desc), null);
          page = 0;
        }

        refreshLayout.setRefreshing(true);
        // -1 means no target floor; loadComments turns it into 0 or into the first shown comment's
        // floor.
        loadComments(page, -1);

        break;
      case R.id.bbs_hot_comment_more_layout:
        Intent intent = new Intent(this, BBSCommentListActivity.class);
        intent.putExtra("articleId", articleId);
        startActivity(intent);
        break;
      case R.id.replay_btn:
        publishReply();
        break;
      case R.id.bottom_menu_praise_layout:
        // Praise is sent only once the post is loaded and not yet praised; later taps do nothing.
        if (article != null && !article.praised) {
          praiseArticle();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // A bottom edge shrinking past the threshold counts as the keyboard opening, e.g. 1800 to 1000
    // is 800 > 100; zero values from a first layout are skipped.
    if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > scrollThreshold)) {
      if (!keyboardShown) {
        keyboardShown = true;
        // Sends message 100 to TimeLineHandlerCallback after 15 ms, once per keyboard appearance
        // because keyboardShown is now true.
        MainHandler.sendWhatDelayed(100, 15L, new TimeLineHandlerCallback(this));
        bottomMenuHelper.initSoftInputHeight();
      }
    } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > scrollThreshold)) {
      // Growth past the threshold marks the keyboard as hidden, so the next shrink is handled
      // again.
      keyboardShown = false;
    }
  }

  /**
   * Checks run in order: login, non-empty text, length, network; each failure shows a prompt and
   * sends nothing.
   */
  private void publishReply() {
    // 回复要需要登陆
    if (AccountManager.getCurrentUid().isEmpty()) {
      Intent intent = new Intent(this, LoginActivity.class);
      intent.putExtra("POP_START_TYPE", true);
      intent.putExtra("SOURCE", "帖子回复");
      startActivity(intent);
      overridePendingTransition(R.anim.push_buttom_in, 0);
      return;
    }

    String content = replyEditText.getText().toString();
    if (StringUtil.isEmpty2(content)) {
      ToastHelper.showShortCenterToast(getString(R.string.cs_content_cannot_be_empty));
      return;
    }
    int length = content.length();
    // String.length counts UTF-16 units, so an emoji outside the basic plane counts as 2 toward
    // the 5-character minimum.
    if (length < 5) {
      ToastHelper.showShortCenterToast("回复不能少于5个字哦!");
      return;
    }

    // 检查网络
    if (!NetworkUtils.isNetworkAvailable(this)) {
      ToastHelper.showShortCenterToast(getString(R.string.cs_no_network_exception));
      return;
    }
    // Kept in the field so onEvent can dismiss it when the publish response arrives.
    progressDialog = LoadingDialogUtil.createLoadingDialog(this, getString(R.string.cs_is_publishing), false);

    // 回复别人的评论
    Comment comment = (Comment) replyLouEditText.getTag();
    if (comment == null) {
      submitComment(content);
    } else {
      submitCommentReply(content, comment);
    }

    // 关闭编辑面板
    bottomMenuHelper.onBackPressed();
  }

  /**
   * Code 200 is success, 410 gets the muted-user message and anything else, including a null
   * response, gets the generic failure toast.
   */
  public void onEvent(PublishCommentResponse response) {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    if (response == null || response.code != 200) {
      if (response != null && response.code == 410)
        ToastHelper.showShortCenterToast("你被禁言了!");
      else
        ToastHelper.showShortToast("回复失败请重试!");
      return;
    }
    // Only the first returned comment's scoreDelta is checked to decide whether to show the points
    // dialog.
    if (!response.comments.isEmpty() && response.comments.get(0).scoreDelta > 0) {
      showPointDialog(response.comments.get(0).scoreDelta, "回复成功");
    }
    // 将新的评论页加入列表
    //当前的评论是按时间降序排序（显示最新的评论在第一位）
    if (commentOrder == 1) {
      commentAdapter.addFirstComment(response.comments);
    } else {
      // 跳到第一页, 并且按时间降序
      commentOrder = 1;
      commentOrderView.setText(R.string.comment_desc);
      commentOrderView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bbs_order_desc), null);
      page = 0;
      loadComments(page, -1);
    }

    // 清空内容
    replyLouEditText.setText("");
    replyLouEditText.setTag(null);
    replyEditText.setText("");
    replyEditText.setHint(R.string.reply_writer);
    imageAdapter.clearPaths();
    refreshImageCount();
  }

  void showPointDialog(int score, String typeName) {
    if (!ActivityStackManager.isActivityFinished(this)) {
      PointRemandDialog dialog = new PointRemandDialog(score, typeName);
      // commitAllowingStateLoss lets the dialog be added after state was saved without the
      // transaction throwing.
      getSupportFragmentManager().beginTransaction().add(dialog, "PointRemandDialog").commitAllowingStateLoss();
    }
  }

  final void updateFavoriteIcon() {
    if (article.favorite) {
      titleView.setRightSecondBtnImageStyle(getResources().getDrawable(R.drawable.bbs_shoucang_h));
    } else {
      titleView.setRightSecondBtnImageStyle(getResources().getDrawable(R.drawable.bbs_shoucang));
    }
  }

  private static final int MESSAGE_CREDIT_VALUE_APPLY = 2;

  @Override
  public boolean handleMessage(Message msg) {
    // Only what is read; every message, cancellation included, dismisses the share dialog, and
    // false is returned.
    int what = msg.what;
    switch (what) {
      case MESSAGE_SHARE_FAILED:
        Toast.makeText(TimeLineActivity.this, getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        break;
      case MESSAGE_CREDIT_VALUE_APPLY:
        requestCreditValue();
        break;
    }

    if (shareHelper != null) {
      shareHelper.dismiss();
    }
    return false;
  }

  @Override
  public void onCancel(Platform platform, int action) {
    // Handed to UIHandler with this activity as callback, so handleMessage does the view work
    // instead of the share callback itself.
    Message msg = new Message();
    msg.what = MESSAGE_SHARE_CANCELLED;
    UIHandler.sendMessage(msg, this);
  }

  @Override
  public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
    Message msg = new Message();
    msg.what = MESSAGE_CREDIT_VALUE_APPLY;
    // arg1, arg2 and obj carry the share details, but handleMessage reads only what.
    msg.arg1 = 1;
    msg.arg2 = action;
    msg.obj = platform;
    UIHandler.sendMessage(msg, this);
  }

  @Override
  public void onError(Platform platform, int action, Throwable throwable) {
    Message msg = new Message();
    msg.what = MESSAGE_SHARE_FAILED;
    UIHandler.sendMessage(msg, this);
  }

  private void requestCreditValue() {
    // 没有登陆，不去请求服务器（积分不会被改变）
    if (AccountManager.getCurrentUid().isEmpty()) {
      return;
    }
    ApiStringRequest request = new ApiStringRequest(1, "https://api.app.example/rest/credits/value",
        new ShareResultCallback(this, PointResponse.class));
    // A fixed JSON body sent with the user's token via postWithToken.
    String requestBody = "{\"id\":5}";
    request.setRequestBody(requestBody);

    VolleyHelper.postWithToken(request);
  }

  private void initEmojiconsFragment() {
    emojiconsFragment = EmojiconsFragment.newInstance(false);
    // commitAllowingStateLoss keeps the replace from throwing if it runs after state was saved.
    getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiconsFragment).commitAllowingStateLoss();
  }

  @Override
  public void onEmojiconClicked(Emojicon emojicon) {
    // Emoji input and backspace always act on the main reply field, never on the floor field.
    EmojiconsFragment.input(replyEditText, emojicon);
  }

  @Override
  public void onEmojiconBackspaceClicked(View v) {
    EmojiconsFragment.backspace(replyEditText);
  }

  /**
   * Posts without a token; floor is handed to the callback with the response type.
   */
  final void fetchArticle(int floor) {
    ApiStringRequest request = new ApiStringRequest("https://api.app.example/rest/forum/articles2/" + articleId,
        new ArticleInfoCallback(this, GetOneArticleInfoResponse.class, floor));
    // Send http request
    VolleyHelper.post(request);
  }

  void onArticleInfoLoaded(GetOneArticleInfoResponse response) {
    // A null or empty list leaves the screen unchanged, and only the first article is bound.
    if (response.articles == null || response.articles.size() <= 0) {
      return;
    }

    try {
      bindArticle(response.articles.get(0));
    } catch (Exception e) {

    }
  }

  /**
   * Login is checked before article, so a logged-out user is sent to login even while the post is
   * loading.
   */
  final void toggleFavorite() {
    // 提醒登陆
    if (AccountManager.getCurrentUid().isEmpty()) {
      Intent intent = new Intent(this, LoginActivity.class);
      intent.putExtra("POP_START_TYPE", true);
      intent.putExtra("SOURCE", "帖子收藏");
      startActivity(intent);
      overridePendingTransition(R.anim.push_buttom_in, 0);
      return;
    }
    // 没有帖子数据,不能收藏
    if (article == null) {
      return;
    }

    ApiStringRequest request = new ApiStringRequest(1, "https://api.app.example/rest/forum/articles/" + articleId + "/favorites",
        new FavoriteCallback(this, PointResponse.class));
    // Caching is off so Volley sends every favourite toggle to the server instead of answering
    // from cache.
    request.setShouldCache(false);
    VolleyHelper.postWithToken(request);
  }

  /**
   * Callers check article first; praise needs login and sends the request with the user's token.
   */
  private void praiseArticle() {
    // 点赞要求登陆
    if (AccountManager.getCurrentUid().isEmpty()) {
      Intent intent = new Intent(this, LoginActivity.class);
      intent.putExtra("POP_START_TYPE", true);
      intent.putExtra("SOURCE", "帖子点赞");
      startActivity(intent);
      overridePendingTransition(R.anim.push_buttom_in, 0);
      return;
    }

    String url = "https://api.app.example/rest/forum/articles/" + articleId + "/praise";
    ApiStringRequest request = new ApiStringRequest(1, url, new PraiseCallback2(this, PraiseArticlesResponse.class));

    VolleyHelper.postWithToken(request);
  }

  void onPraiseResult(PraiseArticlesResponse response) {
    // The post is marked praised whatever count comes back, so onClick will not send praise again.
    article.praised = true;
    // 先显示 "+1"的效果
    if (response.praise > 0) {
      article.pointsNumber = response.praise;
      praiseAddOneView.setVisibility(View.VISIBLE);
      pointsView.setText("" + article.pointsNumber);
      Animation anim = AnimationUtils.loadAnimation(this, R.anim.praise_animation);
      anim.setAnimationListener(new AnimationEndListener(this));
      praiseAddOneView.startAnimation(anim);
    }
    // 设置点赞按钮的动画
    praiseIconView.setText(R.string.icon_praise_main_press);
    praiseIconView.setTextColor(0xff4c9cdd);
    Animation scale = AnimationUtils.loadAnimation(this, R.anim.icon_bbs_praise);
    praiseIconView.startAnimation(scale);
  }

  /**
   * Always asks for the first page of three hot comments and handles the response with
   * CommentsCallback.
   */
  public void loadHotComments() {
    Map<String, String> queriesMap = new HashMap<String, String>();

    // 页码回复默认请求0
    queriesMap.put("cp", "0");
    queriesMap.put("psize", "3");
    String queries = ApiConfig.buildQueryString(queriesMap);
    String url = "https://api.app.example/rest/forum/articles/" + articleId + "/hotComments?" + queries;
    VolleyHelper.post(new ApiStringRequest(url, new CommentsCallback(this, OperateCommentResponse.class)));
  }

  /**
   * @param page 页码
   * @param floor 第几楼
   */
  void loadComments(int page, int floor) {
    loadingComments = true;
    if (commentOrder == 1 && commentAdapter.getCount() > 0) {
      // 如果按降序,使用当前第一条评论的楼号
      floor = commentAdapter.getComment(0).floor;
    } else if (floor <= 0) {
      floor = 0;
    }

    Map<String, String> queriesMap = new HashMap<String, String>();
    queriesMap.put("cp", String.valueOf(page));
    queriesMap.put("psize", String.valueOf(pageSize));
    queriesMap.put("floor", String.valueOf(floor));
    queriesMap.put("order", String.valueOf(commentOrder));
    String queries = ApiConfig.buildQueryString(queriesMap);
    String url = "https://api.app.example/rest/forum/articles/" + articleId + "/comments2?" + queries;
    VolleyHelper.post(new ApiStringRequest(url, new CommentsPageCallback(this, OperateCommentResponse.class)));
  }

  // 上传图片，发布评论
  private void submitCommentReply(String commentText, Comment replyComment) {
    // Raw paths from the image grid become File objects; with no picked images the list is empty.
    List<String> paths = imageAdapter.getRawPaths();
    List<File> files = new ArrayList<File>();
    for (String path : paths) {
      files.add(new File(path));
    }
    // Files are handed to CommentWithImagesFunc on an IO thread, and the result is observed on the
    // main thread by the publish subscriber.
    rx.Observable.just(files).subscribeOn(Schedulers.io()).flatMap(new CommentWithImagesFunc(this, replyComment, commentText)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ApiSubscriber.create(new PublishCommentSubscriber(this)));
  }

  final rx.Observable<PublishCommentResponse> uploadImages(List<File> files, String commentText, Comment replyComment) {
    // Each file becomes a multipart part named "files" with a generic binary media type and its
    // own file name.
    List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(files.size());
    for (File file : files) {
      RequestBody uploadFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
      MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), uploadFile);
      parts.add(part);
    }
    // 上传图片
    return ApiClient.configureClient().getService().upLoadFiles(parts)
        .flatMap(new UploadCommentFunc(this, replyComment, commentText));
  }

  // 上传图片，发布评论
  private void submitComment(String commentText) {
    List<String> paths = imageAdapter.getRawPaths();
    List<File> files = new ArrayList<File>();
    for (String path : paths) {
      files.add(new File(path));
    }
    // Same flow as submitCommentReply but for a top-level comment, with PublishCommentFunc and
    // CommentSubscriber.
    rx.Observable.just(files).subscribeOn(Schedulers.io()).flatMap(new PublishCommentFunc(this, commentText)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ApiSubscriber.create(new CommentSubscriber(this)));
  }

  void onCommentsLoaded(OperateCommentResponse response) {
    if (response.comments != null) {
      // Page 0 means a fresh load, so old rows are dropped before the new page is added.
      if (page == 0) {
        commentAdapter.clear();
      }

      // 将新的评论页加入列表
      commentAdapter.addCommentList(response.comments);
      // Loading more stops when the server's tp equals the current page, the page is empty, or it
      // is short; with pageSize 10, a page of 7 comments ends paging.
      if ((response.page.tp == page) || response.comments.isEmpty() || response.comments.size() < pageSize) {
        refreshLayout.setOnLoadListener(null);
      } else {
        refreshLayout.setOnLoadListener(this);
      }

      // The empty-state view is only ever hidden here, once at least one comment is present.
      if (commentAdapter.getCount() > 0 && noContentLayout != null) {
        noContentLayout.setVisibility(View.GONE);
      }
    }
    // Cleared even when comments is null, so the order toggle does not stay locked.
    loadingComments = false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_PICK_IMAGE) {
      // 限制粘贴文件数量
      if (imageAdapter.getCount() <= imageAdapter.getMaxCount() && resultCode == RESULT_OK) {
        ArrayList<String> imagePaths = data.getStringArrayListExtra("picker_result");
        imageAdapter.initPaths(imagePaths);
        refreshImageCount();
      }
    } else if (requestCode == REQUEST_PREVIEW_IMAGE && resultCode == RESULT_OK && data != null) {
      // The preview screen returns the remaining image list under "imgs", which replaces the grid
      // contents.
      List<String> paths = (List<String>) data.getSerializableExtra("imgs");
      if (paths != null) {
        imageAdapter.initImages(paths);
        refreshImageCount();
      }
    }
  }

  private void refreshImageCount() {
    if (imageAdapter != null) {
      // One adapter entry is not a picked image, so 4 entries show a badge of 3; with one entry or
      // fewer the badge is hidden.
      int totalImageCount = imageAdapter.getCount() - 1;
      if (totalImageCount > 0) {
        repayImageCountView.setText(totalImageCount + "");
        repayImageCountView.setVisibility(View.VISIBLE);
      } else {
        repayImageCountView.setText("0");
        repayImageCountView.setVisibility(View.GONE);
      }
    }
  }

  void injectImageClickScript(WebView contentWebView) {
    // Clears the bridge's list, registers every img source with it and makes each image open
    // through openImage with its own source.
    contentWebView
        .loadUrl("javascript:(function(){ window.control.clean();  var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  { window.control.addImage(objs[i].src);     objs[i].onclick=function()      {      window.control.openImage(this.src);      }  }})()");
  }

  @Override
  public void onLoadMore() {
    // Advances to the next page before loading; onCommentsLoaded appends to the list because page
    // is no longer 0.
    page++;
    loadComments(page, -1);
  }
}
