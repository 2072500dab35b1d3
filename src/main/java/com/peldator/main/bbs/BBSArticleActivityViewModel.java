/*
 * Backs the data binding of the article-detail screen. It holds the loaded article and the
 * reader's flags for that article (praised, favorited, following, own post) and exposes them
 * through @Bindable getters whose setters notify the binding. It pages the comment list and sends
 * praise, favorite, follow and share-reward requests, either as Volley requests whose callbacks
 * receive this view model or as RxJava chains that upload picked images and then publish a reply,
 * with a PublishCommentResponse handled in onEvent. The shared loading flag gates every comment
 * fetch, since all of them go through loadComments. setRefreshLayout and setDetector must be
 * called before refresh, reload or keyboard handling runs.
 */
package com.peldator.main.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.PointRemandDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiClient;
import com.peldator.http.ApiConfig;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.http.pojo.bbs.PraiseArticlesResponse;
import com.peldator.http.pojo.bbs.PublishCommentResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.login.LoginActivity;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.dyb.BBSCommentListActivity;
import com.peldator.main.dyb.BBSPlateActivity;
import com.peldator.main.dyb.CommentAdapter;
import com.peldator.main.dyb.EmotionInputDetector;
import com.peldator.main.dyb.PublishedGridAdapter;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.share.ShareConstants;
import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;
import com.peldator.util.ActivityStackManager;
import com.peldator.util.MainHandler;
import com.peldator.util.NetworkUtils;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.BDDRefreshLayout;
import com.peldator.views.SimpleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for pull-to-refresh, load-more and layout changes (to spot the soft
 * keyboard), and for the share SDK; share outcomes are re-posted as Messages and handled in
 * handleMessage.
 */
public class BBSArticleActivityViewModel extends TitleBarViewModel implements Handler.Callback,
        SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener, PlatformActionListener,
        BDDRefreshLayout.OnLoadListener {

    private BBSArticleActivity activity;
    private CommentAdapter commentAdapter;
    private PublishedGridAdapter pictureAdapter;
    private ShareDialog shareDialog;

    /**
     * Zero-based page last requested; loadComments records it before sending, onCommentsLoaded
     * clears the list only when it is 0, and onLoadMore asks for page + 1.
     */
    private int page = 0;
    /**
     * Comments per request; a response with fewer than this many ends paging, e.g. 12 comments
     * against 15 detaches the load-more listener.
     */
    private int pageSize = 15;
    /**
     * Set by loadComments when a request goes out and cleared in onCommentsLoaded; while it is
     * true, refresh, load-more, reload and order toggling are ignored or only stop their spinner.
     */
    private boolean loading;
    private boolean follows;
    /**
     * Sent as order=1 when true and 0 when false; in descending mode loadComments also anchors the
     * request on the floor of the first comment on screen.
     */
    private boolean orderDesc;
    private boolean praised;
    private boolean favorited;
    private boolean self;
    private boolean showLabel;
    private int replyImgCount;
    String articleId;
    BriefArticle article;
    private String replyContent;
    /**
     * publishComment rejects replies whose String.length() is below this, so four Chinese
     * characters fail and five pass, because each counts as one char.
     */
    private int minReplyLength = 5;
    private String replyHint;
    /**
     * Loading dialog created in publishComment and dismissed in onEvent, which checks it is
     * non-null and showing first.
     */
    Dialog publishDialog;
    private boolean showKeyboard;
    private EmotionInputDetector detector;
    BDDRefreshLayout refreshLayout;
    /**
     * Comment being replied to; null means the reply targets the article, which selects
     * uploadReply instead of uploadReplyWithImages and the reply-to-author hint.
     */
    private Comment selectedComment;
    private int pointsNumber;
    private boolean showHotComment;
    private boolean showMoreHotComment;
    /**
     * Separate adapter for hot comments, so loadHotComments results stay apart from the paged
     * list.
     */
    CommentAdapter hotCommentAdapter;
    private boolean netError;

    /**
     * Creates all three adapters up front so their getters never return null; the first reply hint
     * comes from a string resource and is later swapped by the keyboard and reply-target logic.
     */
    public BBSArticleActivityViewModel(BBSArticleActivity activity) {
        this.activity = activity;

        setLetfIcon(R.drawable.icon_back);
        setTitle("帖子详情");
        commentAdapter = new CommentAdapter(activity);
        pictureAdapter = new PublishedGridAdapter(activity, 3);
        hotCommentAdapter = new CommentAdapter(activity);
        replyHint = activity.getString(R.string.reply_bbs_hit);
    }

    public void setRefreshLayout(BDDRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public CommentAdapter getCommentAdapter() {
        return commentAdapter;
    }

    public CommentAdapter getHotCommentAdapter() {
        return hotCommentAdapter;
    }

    public PublishedGridAdapter getPictureAdapter() {
        return pictureAdapter;
    }

    public void setDetector(EmotionInputDetector detector) {
        this.detector = detector;
    }

    /**
     * Returns whatever detector.onBackPressed() reports, so setDetector must have been called;
     * publishComment makes the same call after sending to close the input.
     */
    public boolean isKeyboardVisible() {
        return detector.onBackPressed();
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    @Bindable
    public BriefArticle getArticle() {
        return article;
    }

    /**
     * Expects a non-null article. It copies the favorite, praise, points and follow state into the
     * bindable fields, then notifies a change of the article itself. Follow is true for any
     * positive concerned value, e.g. 1 means following and 0 not. self is changed only when both
     * author id and current uid are non-empty; otherwise it keeps its previous value.
     */
    public void setArticle(BriefArticle article) {
        this.article = article;
        setFavorited(article.favorite);
        setPraised(article.praised);
        setPointsNumber(article.pointsNumber);
        setFollows(article.concerned > 0);
        String uid = AccountManager.getCurrentUid();
        if (!StringUtil.isEmpty2(article.authorId) && !StringUtil.isEmpty2(uid)) {
            setSelf(article.authorId.equals(uid));
        }
        notifyPropertyChanged(2);
    }

    @Bindable
    public boolean isSelf() {
        return self;
    }

    /**
     * Like every setter below, stores the value and then notifies the binding with that property's
     * generated id; assigning the field directly would leave the layout stale.
     */
    public void setSelf(boolean self) {
        this.self = self;
        notifyPropertyChanged(187);
    }

    @Bindable
    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        notifyPropertyChanged(199);
    }

    @Bindable
    public boolean isOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(boolean orderDesc) {
        this.orderDesc = orderDesc;
        notifyPropertyChanged(125);
    }

    @Bindable
    public int getReplyImgCount() {
        return replyImgCount;
    }

    public void setReplyImgCount(int replyImgCount) {
        this.replyImgCount = replyImgCount;
        notifyPropertyChanged(177);
    }

    public void setSelectComment(Comment reply) {
        this.selectedComment = reply;
        if (reply == null) {
            setReplyHint(activity.getResources().getString(R.string.reply_writer));
        } else setReplyHint("@" + reply.authorNickname);
    }

    @Bindable
    public boolean isFollows() {
        return follows;
    }

    public void setFollows(boolean follow) {
        this.follows = follow;
        notifyPropertyChanged(75);
    }

    @Bindable
    public int getPointsNumber() {
        return pointsNumber;
    }

    public void setPointsNumber(int pointsNumber) {
        this.pointsNumber = pointsNumber;
        notifyPropertyChanged(153);
    }

    @Bindable
    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
        notifyPropertyChanged(198);
    }

    @Bindable
    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
        notifyPropertyChanged(175);
    }

    @Bindable
    public String getReplyHint() {
        return replyHint;
    }

    public void setReplyHint(String replyHint) {
        this.replyHint = replyHint;
        notifyPropertyChanged(176);
    }

    @Bindable
    public boolean isShowHotComment() {
        return showHotComment;
    }

    public void setShowHotComment(boolean showHotComment) {
        this.showHotComment = showHotComment;
        notifyPropertyChanged(196);
    }

    @Bindable
    public boolean isShowMoreHotComment() {
        return showMoreHotComment;
    }

    public void setShowMoreHotComment(boolean showMoreHotComment) {
        this.showMoreHotComment = showMoreHotComment;
        notifyPropertyChanged(202);
    }

    @Bindable
    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
        notifyPropertyChanged(68);
    }

    @Bindable
    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
        notifyPropertyChanged(156);
    }

    @Bindable
    public boolean isNetError() {
        return netError;
    }

    public void setNetError(boolean netError) {
        this.netError = netError;
        notifyPropertyChanged(117);
    }

    @BindingAdapter(value = { "android:src" })
    public static void loadAuthorHead(SimpleImageView imageView, BriefArticle article) {
        if (article != null && !StringUtil.isEmpty2(article.authorHeadp)) {
            imageView.setImageURI(Uri.parse(article.authorHeadp));
        }
    }

    @BindingAdapter(value = { "android:label" })
    public static void loadOfficialTag(ImageView imageView, BriefArticle article) {
        if (article != null) {
            if ("OFFI".equals(article.officialTag)) {
                imageView.setImageResource(R.drawable.icon_guanfang);
            } else if ("SPEC".equals(article.officialTag)) {
                imageView.setImageResource(R.drawable.icon_teyao);
            } else if ("PROF".equals(article.officialTag)) {
                imageView.setImageResource(R.drawable.icon_zhuanjia);
            }
        }
    }

    @BindingAdapter(value = { "articleType" })
    public static void setArticleType(TextView textView, BriefArticle article) {
        if (article != null && (article.isPremium > 0 || article.isTop > 0)) {
            textView.setVisibility(View.VISIBLE);
            if (article.isPremium > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(0xFF78B3DE);
                textView.setText("精华");
                textView.setBackgroundResource(R.drawable.bbs_item_tip_premium_bg);
                textView.setPadding(4, 0, 4, 0);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText("置顶");
                textView.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
                textView.setTextColor(0xFFD0021B);
                textView.setPadding(4, 0, 4, 0);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = { "android:plateText" })
    public static void setPlateText(TextView textView, BriefArticle article) {
        if (article == null) {
            return;
        }
        if ("交流".equals(article.plateType)) {
            textView.setText("理财交流");
        } else if ("曝光".equals(article.plateType)) {
            textView.setText("平台曝光");
        }
        else {
            textView.setText(article.plateType);
        }
    }

    /**
     * Does nothing until an article is loaded; passes nickname, id and avatar URL as extras and
     * records a tracking event after starting the screen.
     */
    public void openAuthorHome() {
        if (article != null) {
            Intent intent = new Intent(activity, UserHomeActivity.class);
            intent.putExtra("UserName", article.authorNickname);
            intent.putExtra("UserId", article.authorId);
            intent.putExtra("HeadUrl", article.authorHeadp);
            activity.startActivity(intent);
            ZhugeTracker.track("社区-列表-头像");
        }
    }

    /**
     * Reads article without a null check, so it expects setArticle to have run; an empty plate
     * type opens nothing.
     */
    public void openPlate() {
        if (!StringUtil.isEmpty2(article.plateType)) {
            Plate plate = Plate.getDefault(article.plateType);
            Intent intent = new Intent(activity, BBSPlateActivity.class);
            intent.putExtra("Plate", plate);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    public void openCommentList() {
        Intent intent = new Intent(activity, BBSCommentListActivity.class);
        intent.putExtra("articleId", articleId);
        activity.startActivity(intent);
    }

    /**
     * Ignored while a load is in flight, so the order flag cannot change under a running request;
     * otherwise flips the order and reloads from page 0.
     */
    public void toggleOrder() {
        if (!loading) {
            setOrderDesc(!orderDesc);
            reloadComments();
        }
    }

    public void onFavoriteClick() {
        favorite();
    }

    /**
     * Builds a new dialog on each call and registers this as the SDK listener, so onComplete,
     * onError and onCancel below report on this share; needs article set for text, title and URL.
     */
    public void share() {
        shareDialog = new ShareDialog(activity, "分享帖子");
        shareDialog.setPlatformActionListener(this);
        ShareContent content = new ShareContent();
        content.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
        content.setText(article.content);
        content.setTitle(article.title);
        content.setUrl(ShareConstants.getArticleShareUrl(article.id));
        shareDialog.initShareParams(content);
        shareDialog.show();
    }

    public void onPraiseClick() {
        praise();
    }

    public void onPublishClick() {
        publishComment();
    }

    public void doNothing() {

    }

    /**
     * An empty current uid means logged out: login opens sliding in from the bottom and nothing
     * else happens. Otherwise the follows flag picks follow or unfollow, called on the IO
     * scheduler and observed on the main thread, with subscribers given this view model.
     */
    public void toggleFollow() {
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "帖子点赞");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else if (!StringUtil.isEmpty2(article.authorId)) {

            if (!follows) {
                ApiClient.configureClient().getApiService().following(article.authorId)
                		.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FollowSubscriber(this));
            } else {
                ApiClient.configureClient().getApiService().removeFollow(article.authorId)
                		.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UnfollowSubscriber(this));
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 键盘弹出
        if ((oldBottom != 0 && bottom != 0 && oldBottom - bottom > 100)) {
            // Only the first shrink while hidden measures the input height and sets the hint;
            // later shrinks with the keyboard already shown do nothing.
            if (!isShowKeyboard()) {
                setShowKeyboard(true);
                detector.initSoftInputHeight();
                if (selectedComment != null) {
                    setReplyHint("@" + selectedComment.authorNickname);
                } else {
                    setReplyHint(activity.getString(R.string.reply_writer));
                }
            }
        }
        // 键盘隐藏
        else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 100))) {
            // Closing restores the generic hint but keeps selectedComment, so reopening shows the
            // "@" hint again.
            setShowKeyboard(false);
            setReplyHint(activity.getString(R.string.reply_bbs_hit));
        }
    }

    /**
     * Checks in order: logged in, non-empty text, at least minReplyLength chars, network
     * available; the first failure shows its toast and nothing is sent. Otherwise it creates the
     * loading dialog that onEvent dismisses, sends the reply by target, and closes the input.
     */
    private void publishComment() {
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "帖子回复");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else {
            if (StringUtil.isEmpty2(replyContent)) {
                ToastHelper.showShortCenterToast(activity.getString(R.string.cs_content_cannot_be_empty));
            } else if (replyContent.length() < minReplyLength) {
                ToastHelper.showShortCenterToast("回复不能少于5个字哦!");
            } else if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastHelper.showShortCenterToast(activity.getString(R.string.cs_no_network_exception));
            } else {
                publishDialog = LoadingDialogUtil.createLoadingDialog(activity,
                        activity.getString(R.string.cs_is_publishing), false);
                if (selectedComment == null) {
                    uploadReply(replyContent);
                } else uploadReplyWithImages(replyContent, selectedComment);
                detector.onBackPressed();
            }
        }
    }

    /**
     * Shows the spinner itself because no pull gesture started it; the -1 floor is clamped to 0 by
     * loadComments.
     */
    public void reloadComments() {
        if (!loading) {
            refreshLayout.setRefreshing(true);
            loadComments(0, -1);
        }
    }

    /**
     * Turns the picked image paths into Files (an empty list when none are picked) and hands them,
     * with the target comment and text, to ReplyImageUploadFunc on the IO scheduler; results
     * arrive on the main thread.
     */
    private void uploadReplyWithImages(final String content, final Comment reply) {
        List<File> list = new ArrayList<File>();
        List<String> pathList = pictureAdapter.getRawPaths();
        for (String info : pathList) {
            list.add(new File(info));
        }
        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .flatMap(new ReplyImageUploadFunc(this, reply, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSubscriber.create(new ReplyCommentListener(this)));
    }

    /**
     * Dismisses the dialog before anything else so no outcome leaves it up. Code 410 gets the
     * banned toast and any other non-200 or null response a retry toast; both return before the
     * reset, so the draft survives for a retry.
     */
    public void onEvent(PublishCommentResponse response) {
        if (publishDialog != null && publishDialog.isShowing()) {
            publishDialog.dismiss();
        }
        if (response == null || response.code != 200) {
            if (response != null && response.code == 410) {
                ToastHelper.showShortCenterToast("你被禁言了!");
            } else ToastHelper.showShortToast("回复失败请重试!");
            return;
        }
        // A positive scoreDelta on the first returned comment shows the points dialog, e.g. 3
        // shows it and 0 does not.
        if (!response.comments.isEmpty() && response.comments.get(0).scoreDelta > 0) {
            showPointReward(response.comments.get(0).scoreDelta, "回复成功");
        }
        // Already newest-first: the returned comments are added to the adapter directly. Otherwise
        // the order switches to descending and page 0 reloads, so the list ends up newest-first.
        if (isOrderDesc()) {
            commentAdapter.addFirstComment(response.comments);
        } else {
            setOrderDesc(true);
            loadComments(0, -1);
        }
        // Success clears the draft text, hint, picked pictures and picture count together so the
        // next reply starts empty.
        setReplyContent("");
        setReplyHint(activity.getResources().getString(R.string.reply_writer));
        pictureAdapter.clearPaths();
        setReplyImgCount(0);
    }

    /**
     * Skipped once the activity is finishing; commitAllowingStateLoss lets the dialog be added
     * after state was saved, where commit() would throw.
     */
    void showPointReward(int pointNum, String source) {
        if (!ActivityStackManager.isActivityFinished(activity)) {
            PointRemandDialog popupWindow = new PointRemandDialog(pointNum, source);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(popupWindow, "PointRemandDialog").commitAllowingStateLoss();
        }
    }

    /**
     * Wraps each file as a multipart part named files with its file name and an octet-stream type,
     * sends them all in one upload call, then flatMaps into ReplyPublishFunc with the comment and
     * text; an empty list still makes the call with no parts.
     */
    final Observable<PublishCommentResponse> uploadFiles(List<File> files, String content, Comment comment) {
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part imgPart = MultipartBody.Part.createFormData("files", file.getName(), requestBody);
            parts.add(imgPart);
        }
        return ApiClient.configureClient().getApiService()
                .upLoadFiles(parts)
                .flatMap(new ReplyPublishFunc(this, comment, content));
    }
    
    /**
     * Same path as uploadReplyWithImages for a reply to the article, using ArticleImageUploadFunc
     * and ArticleCommentListener.
     */
    private void uploadReply(String content) {
        List<File> list = new ArrayList<File>();
        List<String> pathList = pictureAdapter.getRawPaths();
        for (String info : pathList) {
            list.add(new File(info));
        }
        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .flatMap(new ArticleImageUploadFunc(this, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiSubscriber.create(new ArticleCommentListener(this)));
    }
    
    /**
     * Requests page 0 with three items; it neither checks nor sets loading, so it can run
     * alongside a normal comment fetch.
     */
    public void loadHotComments() {
		Map<String, String> params = new HashMap<String, String>();
        params.put("cp", "0");
        params.put("psize", "3");
        String params2 = ApiConfig.buildQueryString(params);
        String url = "https://api.lending-forum.example/rest/forum/articles/" + articleId + "/hotComments?" + params2;
        ApiStringRequest request = new ApiStringRequest(url, new HotCommentCallback(this, OperateCommentResponse.class));
        VolleyHelper.post(request);
	}

    /**
     * Returns at once while another fetch is running; otherwise records the page and sets loading,
     * which onCommentsLoaded clears.
     */
    public void loadComments(int page, int lastFloor) {
        if (!loading) {
            this.page = page;
            loading = true;
            // In descending order with comments shown, the first comment's floor replaces the
            // argument; otherwise zero or negative becomes 0. E.g. first floor 42 gives floor=42;
            // ascending with -1 gives floor=0.
            if (isOrderDesc() && commentAdapter.getCount() > 0) {
                lastFloor = commentAdapter.getComment(0).floor;
            } else {
                lastFloor = (lastFloor <= 0) ? 0 : lastFloor;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("cp", String.valueOf(page));
            params.put("psize", String.valueOf(pageSize));
            params.put("floor", String.valueOf(lastFloor));
            params.put("order", isOrderDesc() ? "1" : "0");
            String params2 = ApiConfig.buildQueryString(params);
            String url = "https://api.lending-forum.example/rest/forum/articles/" + articleId + "/comments2?" + params2;
            ApiStringRequest request = new ApiStringRequest(url, new CommentListCallback(this, OperateCommentResponse.class));
            VolleyHelper.post(request);
        }
    }

    /**
     * Page 0 replaces the list and later pages append. loading is cleared even when comments is
     * null.
     */
    void onCommentsLoaded(OperateCommentResponse response) {
        if (response.comments != null) {
            if (page == 0) {
                commentAdapter.clear();
            }
            commentAdapter.addCommentList(response.comments);
            // Load-more stays attached only if response.page.tp differs from page and a full page
            // arrived, e.g. page 0, tp 3, 15 comments keeps it; 9 comments detaches it.
            if (response.page.tp != page && !response.comments.isEmpty() && response.comments.size() >= pageSize) {
                refreshLayout.setOnLoadListener(this);
            } else {
                refreshLayout.setOnLoadListener(null);
            }
            if (commentAdapter.getCount() > 0) {
            }
        }
        loading = false;
    }

    @Override
    public void onLoadMore() {
        // A load already running just stops the footer spinner instead of queuing another page.
        if (loading) {
            refreshLayout.setLoading(false);
        } else {
            loadComments(page + 1, -1);
        }
    }

    @Override
    public void onRefresh() {
        // While loading, only the pull spinner is stopped; otherwise page 0 reloads.
        if (loading) {
            refreshLayout.setRefreshing(false);
        } else {
           loadComments(0, -1);
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        MainHandler.postMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        MainHandler.postMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        MainHandler.postMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // 失败
                Toast.makeText(activity, activity.getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: {
                // 成功
                sharePointReward();
            }
            break;
            case 0: {
                // 取消
                Toast.makeText(activity, activity.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
                break;
            }
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        return false;
    }

    /**
     * Logged-in users only; posts a fixed JSON body with the token attached, and ShareCallback
     * receives this view model.
     */
    private void sharePointReward() {
        String currentUid = AccountManager.getCurrentUid();
        if (!currentUid.isEmpty()) {
            String url = "https://api.lending-forum.example/rest/credits/value";
            ApiStringRequest shareRequest = new ApiStringRequest(1, url, new ShareCallback(this, PointResponse.class));
            shareRequest.setRequestBody("{\"id\":5}");
            VolleyHelper.postWithToken(shareRequest);
        }
    }

    /**
     * An empty uid opens login as in toggleFollow. Otherwise, once the article is loaded, it posts
     * to the favorites URL built from articleId with response caching off.
     */
    private void favorite() {
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "帖子收藏");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else {
            if (article != null) {
                String uploadUrl = "https://api.lending-forum.example/rest/forum/articles/" + articleId + "/favorites";
                ApiStringRequest request = new ApiStringRequest(1, uploadUrl, new FavoriteCallback(this, PointResponse.class));
                request.setShouldCache(false);
                VolleyHelper.postWithToken(request);
            }
        }
    }

    /**
     * Unlike favorite, this sends without checking that the article is loaded; the URL uses
     * articleId.
     */
    private void praise() {
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "帖子点赞");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else {
            String url = "https://api.lending-forum.example/rest/forum/articles/" + articleId + "/praise";
            ApiStringRequest request = new ApiStringRequest(1, url, new PraiseCallback(this, PraiseArticlesResponse.class));
            VolleyHelper.postWithToken(request);
        }
    }

    /**
     * Sets praised to true whatever the response says, and replaces the count only when praise is
     * positive, e.g. 0 keeps the old count and 8 sets 8; then pushes both into the bindable
     * fields.
     */
    void onPraised(PraiseArticlesResponse response) {
        article.praised = true;
        if (response.praise > 0) {
            article.pointsNumber = response.praise;
        }
        setPraised(article.praised);
        setPointsNumber(article.pointsNumber);
    }
}
