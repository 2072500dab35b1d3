/*
 * Binds a list of forum articles to list rows and handles the praise and share actions started
 * from those rows. getView reuses rows through an ArticleViewHolder kept in each row's tag. Pinned
 * items (isTop == 1) show only a title line; other items get an author header, content, thumbnails
 * and a praise/share/reply bar, each shaped further by compactMode, noButton and whether the item
 * is an ad. Data arrives through addArticleList and clearArticles. Share callbacks post messages
 * back to handleMessage, which asks for points after a completed share and dismisses the share
 * dialog.
 */
package com.peldator.main.bbs;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.database.global.LoaclDB;
import com.peldator.dialog.PointRemandDialog;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.PraiseArticlesResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.share.ShareConstants;
import com.peldator.share.ShareContent;
import com.peldator.share.ShareDialog;
import com.peldator.util.DateUtils;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;
import com.peldator.views.WrapContentDraweeView;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BbsArticleAdapter extends BaseAdapter implements Handler.Callback, PlatformActionListener {
	/**
	 * Supplies resources, the share and point dialogs, and the fragment manager used by
	 * showPointRemandDialog.
	 */
	FragmentActivity activity;
	private LayoutInflater inflater;

	/**
	 * Holds the dialog from the most recent shareArticle call, so handleMessage can dismiss it
	 * once a share callback arrives.
	 */
	private ShareDialog shareDialog; //分享专用
	private static final int MUTED_COLOR=0xFF919191;

	/**
	 * Backing list for every position-based method; getItemId returns the position itself, so ids
	 * shift whenever the list is cleared or refilled.
	 */
	private List<BriefArticle> articles = new ArrayList<BriefArticle>();

	/**
	 * Set only by setCompactMode and never cleared, so the header and bottom bar stay hidden for
	 * the adapter's lifetime.
	 */
	private boolean compactMode = false;
	private boolean noButton = false;
	

	/**
	 * Caches the row's child views after the first inflate, so a recycled row skips the
	 * findViewById lookups.
	 */
	private static class ArticleViewHolder{
		public View itemLayout;
		public TextView tipText;
		public TextView titleText;
		public View spareView;
		public SimpleImageView authorIcon;
		public TextView authorText;
		public TextView timestampText;
		public TextView profitRateText;
		public TextView incomeLeftText;
		public TextView praiseCountText;
		public TextView praiseIcon;
		public TextView replyCountText;
		public TextView contentText;
		public SimpleImageView thumb0;
		public SimpleImageView thumb1;
		public SimpleImageView thumb2;
		public WrapContentDraweeView singleThumb;
		public View headLayout;
		public View bottomLayout;
		public View praiseAddOne;
		public View shareButton;
		public View replyLayout;
		public View praiseLayout;
		public View bottomLayoutLine;
		public View titleLine;

	}
	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}
	
	public BbsArticleAdapter(FragmentActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	/**
	 * Indexes the list directly, so a position outside 0..getCount()-1 throws rather than
	 * returning null.
	 */
	public BriefArticle getArticle(int pos) {
		return articles.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder mHolder;
		// A new row is inflated only when the list has none to recycle; otherwise the holder is
		// read back from the tag set below.
		if (convertView == null) {
			mHolder = new ArticleViewHolder();
			convertView = inflater.inflate(R.layout.dyb_bbs_list_item, null);
			mHolder.itemLayout = convertView.findViewById(R.id.bbs_list_item_layout);
			mHolder.tipText = (TextView) convertView.findViewById(R.id.bbs_list_item_tip);
			mHolder.titleText = (TextView) convertView.findViewById(R.id.bbs_list_item_title);
			mHolder.authorIcon = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_icon);
			mHolder.authorText = (TextView) convertView.findViewById(R.id.bbs_list_item_author);
			mHolder.timestampText = (TextView) convertView.findViewById(R.id.bbs_list_item_timestamp);
			mHolder.profitRateText = (TextView) convertView.findViewById(R.id.bbs_list_item_profit_rate);
			mHolder.praiseCountText = (TextView) convertView.findViewById(R.id.bbs_list_item_praise);
			mHolder.praiseIcon = (TextView) convertView.findViewById(R.id.bbs_list_item_praise_icon);
			mHolder.replyCountText = (TextView) convertView.findViewById(R.id.bbs_list_item_replay);
			mHolder.contentText = (TextView) convertView.findViewById(R.id.bbs_list_item_content);
			mHolder.thumb0 = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_thumb_0);
			mHolder.thumb1 = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_thumb_1);
			mHolder.thumb2 = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_thumb_2);
			mHolder.headLayout = convertView.findViewById(R.id.bbs_list_item_head_layout);
			mHolder.bottomLayout = convertView.findViewById(R.id.bbs_list_item_buttom_layout);
			mHolder.shareButton = convertView.findViewById(R.id.bbs_list_item_fenxiang);
			mHolder.replyLayout = convertView.findViewById(R.id.bbs_list_item_replay_layout);
			mHolder.praiseLayout = convertView.findViewById(R.id.bbs_list_item_praise_layout);
			mHolder.singleThumb = (WrapContentDraweeView) convertView.findViewById(R.id.bbs_list_item_thumb);
			mHolder.bottomLayoutLine = convertView.findViewById(R.id.bbs_list_item_buttom_layout_line);
			mHolder.titleLine = convertView.findViewById(R.id.dyb_bbs_item_title_line);
			mHolder.incomeLeftText = (TextView) convertView.findViewById(R.id.bbs_list_item_income_left);
			mHolder.praiseAddOne = convertView.findViewById(R.id.praise_add_one);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ArticleViewHolder) convertView.getTag();
		}

		final BriefArticle article = articles.get(position);

		// A stored click record for the article id means it was opened before, which switches its
		// text to MUTED_COLOR further down.
		boolean isClicked = LoaclDB.getInstance().loadArticleClick(article.id) != null;
		
		// Listeners are rebuilt on every bind so a recycled row acts on its current article, not
		// the one it showed earlier.
		mHolder.itemLayout.setOnClickListener(new ArticleItemClickListener(this, article));
		// Padding is set on every branch because recycled rows keep earlier padding. In
		// non-compact mode the first row gets none; otherwise ads get 20 pixels of bottom padding
		// and all other rows get none.
		if(position==0&&!compactMode){
			convertView.setPadding(0, 0, 0, 0);
		}else{
			if (article.isAd()){
				convertView.setPadding(0, 0, 0, 20);
			}else{
				convertView.setPadding(0, 0, 0, 0);
			}

		}
		
		// Reset to one line because a recycled row may still allow the three lines set for
		// untitled items.
		mHolder.titleText.setMaxLines(1);
		if (article.isTop == 1){
			if (StringUtil.isEmpty(article.title)) {
				mHolder.titleText.setText(String.valueOf(article.contentDesc));
				mHolder.titleText.setMaxLines(3);
			} else {
				mHolder.titleText.setText(String.valueOf(article.title));
			}
			mHolder.titleText.setTextColor(activity.getResources().getColor(R.color.text_color_black));
			mHolder.tipText.setVisibility(View.VISIBLE);
			mHolder.tipText.setText("置顶");
			mHolder.tipText.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
			mHolder.tipText.setTextColor(0xFFD0021B);
			mHolder.tipText.setPadding(4, 0, 4, 0);
			mHolder.contentText.setVisibility(View.GONE);
			mHolder.headLayout.setVisibility(View.GONE);
			mHolder.bottomLayout.setVisibility(View.GONE);
			// The divider under a pinned title shows only when the next item is pinned too, which
			// visually joins consecutive pinned rows.
			if (getCount() > position + 1) {
				if (articles.get(position + 1).isTop == 1) {
					mHolder.titleLine.setVisibility(View.VISIBLE);
					mHolder.bottomLayoutLine.setVisibility(View.GONE);
				} else {
					mHolder.titleLine.setVisibility(View.GONE);
				}
			}
			mHolder.thumb0.setVisibility(View.GONE);
			mHolder.thumb1.setVisibility(View.GONE);
			mHolder.thumb2.setVisibility(View.GONE);
			mHolder.singleThumb.setVisibility(View.GONE);
		} else {
			mHolder.titleLine.setVisibility(View.GONE);
			mHolder.headLayout.setVisibility(View.VISIBLE);
			mHolder.bottomLayout.setVisibility(View.VISIBLE);

			mHolder.contentText.setVisibility(View.VISIBLE);
			if (isClicked) {
				mHolder.titleText.setTextColor(MUTED_COLOR);
				mHolder.contentText.setTextColor(MUTED_COLOR);
				mHolder.authorText.setTextColor(MUTED_COLOR);
				mHolder.timestampText.setTextColor(MUTED_COLOR);
			} else {
				mHolder.titleText.setTextColor(activity.getResources().getColor(R.color.text_color_black));
				mHolder.contentText.setTextColor(activity.getResources().getColor(R.color.bbs_list_item_new_content));

				mHolder.authorText.setTextColor(0xFF565656);
				mHolder.timestampText.setTextColor(0xFF808080);
			}

			// The premium tag is set first and the ad check runs after it, so an article that is
			// both premium and an ad ends up showing the ad tag and styling.
			if (article.isPremium == 1) {
				mHolder.tipText.setVisibility(View.VISIBLE);
				mHolder.tipText.setText("精华");
				mHolder.tipText.setTextColor(0xFF78B3DE);
				mHolder.tipText.setBackgroundResource((R.drawable.bbs_item_tip_premium_bg));
				mHolder.tipText.setPadding(4, 0, 4, 0);

			} else {
				mHolder.tipText.setVisibility(View.GONE);
			}
			if (article.isAd()) {
				mHolder.tipText.setVisibility(View.VISIBLE);
				mHolder.tipText.setText("推广");
				mHolder.contentText.setVisibility(View.GONE);
				mHolder.tipText.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
				mHolder.tipText.setTextColor(0xFFD0021B);
				mHolder.tipText.setPadding(4, 0, 4, 0);
			}
			// Outside compact mode the author header is filled in; in compact mode the header and
			// bottom bar are hidden and the separator line is shown instead.
			if(!compactMode){
				mHolder.authorText.setText(""+article.authorNickname);
				// 头像
				if (article.authorHeadp != null && article.authorHeadp.toLowerCase().startsWith("http")) {
					mHolder.authorIcon.setImageURI(Uri.parse(article.authorHeadp));
				} else {
					mHolder.authorIcon.setImageURI(Uri.parse("res:///2130838624"));
				}
				mHolder.authorIcon.setOnClickListener(new AuthorClickListener(this, article));
				mHolder.timestampText.setText(DateUtils.formatFriendlyTime(article.lastUpdateTime));
			}else{
				mHolder.headLayout.setVisibility(View.GONE);
				mHolder.bottomLayoutLine.setVisibility(View.VISIBLE);
				mHolder.bottomLayout.setVisibility(View.GONE);
			}

			// With an empty title, the content description is shown in the title view with up to
			// three lines and the separate content view is hidden, so the text is not shown twice.
			if (StringUtil.isEmpty(article.title)) {
				mHolder.titleText.setText(String.valueOf(article.contentDesc));
				mHolder.titleText.setMaxLines(3);
				mHolder.contentText.setVisibility(View.GONE);
			} else {
				mHolder.titleText.setText(String.valueOf(article.title));
				mHolder.contentText.setText(String.valueOf(article.contentDesc));
				mHolder.contentText.setVisibility(View.VISIBLE);
			}

			// 根据返回内容长度显示或者隐藏
			if (article.thumbUrl != null && article.thumbUrl.size() != 0) {
				if (article.thumbUrl.size() > 1) {
					mHolder.singleThumb.setVisibility(View.GONE);
					mHolder.thumb0.setVisibility(View.VISIBLE);
					mHolder.thumb0.setImageURI(Uri.parse(article.thumbUrl.get(0)));
					mHolder.thumb1.setVisibility(View.VISIBLE);
					mHolder.thumb1.setImageURI(Uri.parse(article.thumbUrl.get(1)));
					if (article.thumbUrl.size() > 2) {
						mHolder.thumb2.setVisibility(View.VISIBLE);
						mHolder.thumb2.setImageURI(Uri.parse(article.thumbUrl.get(2)));
					} else {
						mHolder.thumb2.setVisibility(View.INVISIBLE);
					}
				} else {
					mHolder.thumb0.setVisibility(View.GONE);
					mHolder.thumb1.setVisibility(View.GONE);
					mHolder.thumb2.setVisibility(View.GONE);
					mHolder.singleThumb.setVisibility(View.VISIBLE);
					mHolder.singleThumb.setImageURI(Uri.parse(article.thumbUrl.get(0)),activity);
				}
			} else {
				mHolder.thumb0.setVisibility(View.GONE);
				mHolder.thumb1.setVisibility(View.GONE);
				mHolder.thumb2.setVisibility(View.GONE);
				mHolder.singleThumb.setVisibility(View.GONE);
			}

			
			mHolder.replyCountText.setText(String.valueOf(article.commentsNumber));
			mHolder.praiseCountText.setText(""+article.praiseCount);
			// Only 0 counts as not praised; any other value gets the highlighted icon.
			if (article.isPraised==0) {
				mHolder.praiseIcon.setText(R.string.icon_praise_main_nor);
				mHolder.praiseIcon.setTextColor(0xFF9B9B9B);
			} else {
				mHolder.praiseIcon.setText(R.string.icon_praise_main_press);
				mHolder.praiseIcon.setTextColor(0xFF4C9CDD);
			}

			mHolder.shareButton.setOnClickListener(new ArticleActionClickListener(this, article));

			// 点赞
			mHolder.praiseLayout.setTag(mHolder.praiseAddOne);
			mHolder.praiseLayout.setOnClickListener(new PraiseClickListener(this, article));

			// 无按钮模式或广告时隐藏底部操作栏

			if(noButton||article.isAd()){
				mHolder.bottomLayout.setVisibility(View.GONE);
			}

		}
		return convertView;
	}

	public void setCompactMode(){
		compactMode=true;
	}
	
	public void setIsNoButton(boolean is){
		this.noButton=is;
	}
	
	

	/**
	 * Only what == 2, which comes from onComplete, triggers the point request. Every message,
	 * including what == 0 from onCancel, dismisses the share dialog. Returning false leaves the
	 * message marked as unhandled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			break;
		case 2:
			fetchPointValue();

			break;
		}
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel is posted through MainHandler, while complete and error go through UIHandler; all
		// three end up in handleMessage.
		Message msg = new Message();
		msg.what = 0;
		MainHandler.postMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// arg1, arg2 and obj are filled in, but handleMessage reads only what.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Sends the request only when a user id is present, so logged-out shares award nothing. The
	 * response goes to SharePointCallback, parsed as PointResponse.
	 */
	private void fetchPointValue() {

		if (!AccountManager.getCurrentUid().isEmpty()) {
			ApiStringRequest sr = new ApiStringRequest(1, "https://api.forum-app.example/rest/credits/value", new SharePointCallback(this,
					PointResponse.class));

			sr.setRequestBody("{\"id\":5}");
			VolleyHelper.postWithToken(sr);
		}
	}

	/**
	 * Clears and notifies the list at once, unlike resetArticles.
	 */
	public void clearArticles() {
		articles.clear();
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored; otherwise items are appended after the existing ones, so paging
	 * calls accumulate.
	 */
	public void addArticleList(List<BriefArticle> articleList) {
		if (null != articleList) {
			articles.addAll(articleList);
			notifyDataSetChanged();
		}
	}
	/**
	 * Clears without notifyDataSetChanged, so the caller must notify before the list next lays
	 * out, or it may read positions that no longer exist.
	 */
	public void resetArticles(){
		articles.clear();
	}

	/**
	 * Sends a token-authenticated request to the article's praise endpoint; the result is parsed
	 * as PraiseArticlesResponse by ArticleResponseListener.
	 */
	void praiseArticle(BriefArticle article) {
		VolleyHelper.postWithToken(new ApiStringRequest(1, "https://api.forum-app.example/rest/forum/articles/" + article.id + "/praise",
				new ArticleResponseListener(this, PraiseArticlesResponse.class)));

	}

	/**
	 * Each call builds a new dialog and replaces the stored reference. The share content is filled
	 * from the article's title, description and id-based URL, plus a fixed image path, and the
	 * share event is tracked.
	 */
	final void shareArticle(BriefArticle article) {
		if (article != null) {
			shareDialog = new ShareDialog(activity, "分享帖子");
			shareDialog.setPlatformActionListener(this);
			ShareContent content = new ShareContent();
			content.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
			content.setText(article.contentDesc);
			content.setTitle(article.title);
			content.setUrl(ShareConstants.getArticleShareUrl(article.id));
			shareDialog.initShareParams(content);
			shareDialog.show();

			ZhugeTracker.track("社区-列表-分享");

		}
	}

	/**
	 * commitAllowingStateLoss lets this run after the activity has saved its state without
	 * throwing, at the cost that the dialog may not be restored.
	 */
	final void showPointRemandDialog(int point, String contractId) {
		if (activity != null) {
			PointRemandDialog pointRemandDialog = new PointRemandDialog(point, contractId);
			activity.getSupportFragmentManager().beginTransaction()
					.add(pointRemandDialog, "PointRemandDialog")
					.commitAllowingStateLoss();
		}
	}

}
