/*
 * Binds a list of BriefArticle items to forum rows and serves as the hub for the row listeners in
 * this package. getView inflates a row or reuses one through ViewHolder. It then styles the row
 * either as a compact pinned row, when isTop is 1, or as a full row with author, timestamp,
 * thumbnails, counts and share and praise buttons. Tap handling goes to listener objects that call
 * back into the package-private activity field and into shareArticle, accessPraiseArticle and
 * showPointRemandDialog. Share results arrive through the ShareSDK PlatformActionListener
 * callbacks and are posted as messages to handleMessage; a successful share triggers a credits
 * request whose reply goes to PointResponseCallback.
 */
package com.peldator.main.dyb;

import android.content.Context;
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

public class ArticleListAdapter2 extends BaseAdapter implements Handler.Callback, PlatformActionListener{
	
	/**
	 * Opaque grey used for the title, content, author and time of rows that LoaclDB has recorded
	 * as clicked.
	 */
	private static final int ITEM_GRAY_COLOR = 0xFF919191;
	/**
	 * setArticleList replaces this reference with the caller's list, so later clear and
	 * addArticleList calls act on that same list object.
	 */
	private List<BriefArticle> articles = new ArrayList<>();
	private LayoutInflater inflater;
	/**
	 * When true, rows hide the author header and action bar, and the first row gets no top
	 * padding. Only enableCompactMode sets it, and nothing in this class resets it.
	 */
	private boolean compactMode = false;
	/**
	 * When set, the action bar of non-pinned rows is hidden.
	 */
	private boolean noButton = false;
	/**
	 * Package-private so the listeners in this package can start activities and read resources
	 * through it.
	 */
	FragmentActivity activity ;
	/** 分享弹框 */
	private ShareDialog shareDialog;

	/**
	 * The activity is kept for resources, intents and fragment transactions; the inflater is taken
	 * from its system service.
	 */
	public ArticleListAdapter2(FragmentActivity activity) {
		// 上下文对象
		this.activity = activity;
		// 取得LayoutInflater对象
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	public BriefArticle getArticle(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an id follows the slot, not the article, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only newly inflated rows look up their child views; reused rows take the holder stored
		// in their tag. Because a recycled row keeps the previous article's state, every branch
		// below must reset each property it sets.
		if (convertView == null) {
			holder = new ViewHolder();
			
			//获取文章视图
			convertView = inflater.inflate(R.layout.dyb_bbs_list_item, null);

			holder.itemLayout = convertView.findViewById(R.id.bbs_list_item_layout);
			holder.tipView = (TextView) convertView.findViewById(R.id.bbs_list_item_tip);
			holder.titleView = (TextView) convertView.findViewById(R.id.bbs_list_item_title);
			
			holder.avatarView  = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_icon);
			holder.authorView  = (TextView) convertView.findViewById(R.id.bbs_list_item_author);
			holder.timestampView     = (TextView) convertView.findViewById(R.id.bbs_list_item_timestamp);
			
			holder.profitRateView   = (TextView) convertView.findViewById(R.id.bbs_list_item_profit_rate);
			holder.praiseView = (TextView) convertView.findViewById(R.id.bbs_list_item_praise);
			holder.praiseIconView = (TextView) convertView.findViewById(R.id.bbs_list_item_praise_icon);
			holder.replyView    = (TextView) convertView.findViewById(R.id.bbs_list_item_replay);
			holder.contentView  = (TextView) convertView
					.findViewById(R.id.bbs_list_item_content);
			holder.thumb0View       = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_thumb_0);
			holder.thumb1View       = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_thumb_1);
			holder.thumb2View       = (SimpleImageView) convertView.findViewById(R.id.bbs_list_item_thumb_2);

			holder.headLayout  = convertView
					.findViewById(R.id.bbs_list_item_head_layout);
			holder.bottomLayout = convertView.findViewById(R.id.bbs_list_item_buttom_layout);
			holder.shareView   = convertView.findViewById(R.id.bbs_list_item_fenxiang);
			holder.replyLayout   = convertView.findViewById(R.id.bbs_list_item_replay_layout);
			holder.praiseLayout = convertView.findViewById(R.id.bbs_list_item_praise_layout);
			holder.thumbView     = (WrapContentDraweeView) convertView.findViewById(R.id.bbs_list_item_thumb);
			holder.bottomLine = convertView.findViewById(R.id.bbs_list_item_buttom_layout_line);
			holder.titleLine = convertView.findViewById(R.id.dyb_bbs_item_title_line);
			holder.incomeLeftView = (TextView)convertView.findViewById(R.id.bbs_list_item_income_left);
			holder.praiseAddOneView = convertView.findViewById(R.id.praise_add_one);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The grey state depends on whether LoaclDB holds a click record for this id, which
		// ArticleClickListener2 writes before opening the article.
		BriefArticle article = articles.get(position);

		//判断此贴子是否已点击过
		boolean isClicked=(LoaclDB.getInstance().loadArticleClick(article.id)) != null;
		
		//监听item
		holder.itemLayout.setOnClickListener(new ArticleClickListener2(this, article));
		
		//设置此文章的项边距
		if(position==0&&!compactMode){
			// Padding is in pixels: 20 on top for the first row outside compact mode, 20 below a
			// promoted row, and none otherwise. The pinned branch may override this below.
			convertView.setPadding(0, 20, 0, 0);
		} else if (article.isAd()) {
			convertView.setPadding(0, 0, 0, 20);
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}
		
		// Reset to one line, because a recycled row may have been set to three lines for an
		// article with no title.
		holder.titleView.setMaxLines(1);
		// Pinned rows show only a one-line title, or up to three lines of summary when the title
		// is empty, plus a pinned tag. The header, content, action bar and every thumbnail are
		// hidden.
		if(article.isTop==1){
			
			if(StringUtil.isEmpty2(article.title)){
				holder.titleView.setText(String.valueOf(article.contentDesc));
				holder.titleView.setMaxLines(3);
			}else{
				holder.titleView.setText(String.valueOf(article.title));
			}
			
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
			
			holder.tipView.setVisibility(View.VISIBLE);
			holder.tipView.setText("置顶");
			holder.tipView.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
			holder.tipView.setTextColor(0xFFD0021B);
			holder.tipView.setPadding(4, 0, 4, 0);
			
			holder.contentView.setVisibility(View.GONE);
			holder.headLayout.setVisibility(View.GONE);
			holder.bottomLayout.setVisibility(View.GONE);

			// The separator is chosen by looking one row ahead. Between two pinned rows the title
			// line is shown; the last pinned row before an ordinary one gets 20 px bottom padding
			// instead, or 20 top and bottom at position 0. Example: with pinned rows at 0 and 1
			// and an ordinary row at 2, row 0 shows its title line and row 1 gets bottom padding
			// 20. When the pinned row is the last item, neither line is touched.
			if (getCount() > position + 1) {
				BriefArticle nextArticle = articles.get(position + 1);
				if (nextArticle.isTop == 1) {
					holder.titleLine.setVisibility(View.VISIBLE);
					holder.bottomLine.setVisibility(View.GONE);
				} else {
					holder.titleLine.setVisibility(View.GONE);
					if (position == 0) {
						convertView.setPadding(0, 20, 0, 20);
					} else {
						convertView.setPadding(0, 0, 0, 20);
					}
				}
			}
			holder.thumb0View.setVisibility(View.GONE);
			holder.thumb1View.setVisibility(View.GONE);
			holder.thumb2View.setVisibility(View.GONE);
			holder.thumbView.setVisibility(View.GONE);
		} else {
			// Ordinary rows restore the visibilities that a pinned row may have hidden on a
			// recycled view.
			holder.titleLine.setVisibility(View.GONE);

			holder.headLayout.setVisibility(View.VISIBLE);		
			holder.bottomLayout.setVisibility(View.VISIBLE);
			
			holder.contentView.setVisibility(View.VISIBLE);

			// Clicked rows use grey text; unclicked rows restore the normal colours, since the
			// view may be recycled.
			if (isClicked) {
				holder.titleView.setTextColor(ITEM_GRAY_COLOR);
				holder.contentView.setTextColor(ITEM_GRAY_COLOR);

				holder.authorView.setTextColor(ITEM_GRAY_COLOR);
				holder.timestampView.setTextColor(ITEM_GRAY_COLOR);
			} else {
				holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
				holder.contentView.setTextColor(activity.getResources().getColor(R.color.bbs_list_item_new_content));

				holder.authorView.setTextColor(0xFF565656);
				holder.timestampView.setTextColor(0xFF808080);
			}

			// The premium tag is set first and the promoted tag overwrites it, so a promoted
			// premium article shows only the promoted tag.
			if (article.isPremium == 1) {
				holder.tipView.setVisibility(View.VISIBLE);
				holder.tipView.setText("精华");
				holder.tipView.setTextColor(0xFF78B3DE);
				holder.tipView.setBackgroundResource(R.drawable.bbs_item_tip_premium_bg);
				holder.tipView.setPadding(4, 0, 4, 0);
			}else{
				holder.tipView.setVisibility(View.GONE);
			}
			// 广告推广文章
			if (article.isAd()) {
				holder.tipView.setVisibility(View.VISIBLE);
				holder.tipView.setText("推广");
				holder.contentView.setVisibility(View.GONE);
				holder.tipView.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
				holder.tipView.setTextColor(0xFFD0021B);
				holder.tipView.setPadding(4, 0, 4, 0);
			}
			if (!compactMode) {
				// Concatenation turns a null nickname into the text null instead of throwing.
				holder.authorView.setText(""+article.authorNickname);

				if (article.authorHeadp != null
						&& article.authorHeadp.toLowerCase().startsWith("http")) {

					holder.avatarView.setImageURI(Uri.parse(article.authorHeadp));

				} else {
					// A null avatar value, or one not starting with http in any letter case, falls
					// back to a bundled resource URI.
					holder.avatarView.setImageURI(Uri.parse("res:///2130838624"));
				}
				//头像点击跳转到发帖人用户主页
				holder.avatarView.setOnClickListener(new AuthorClickListener3(this,article));
				//显示发帖时间
				holder.timestampView.setText(DateUtils.formatFriendlyTime(article.lastUpdateTime));
			} else {
				holder.headLayout.setVisibility(View.GONE);
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.bottomLayout.setVisibility(View.GONE);
			}
			
			// 显示贴子内容
			if (StringUtil.isEmpty2(article.title)) {
				// With an empty title, the summary takes its place on up to three lines and the
				// separate content view is hidden.
				holder.titleView.setText(String.valueOf(article.contentDesc));
				holder.titleView.setMaxLines(3);
				holder.contentView.setVisibility(View.GONE);
			} else {
				holder.titleView.setText(String.valueOf(article.title));
				holder.contentView.setText(String.valueOf(article.contentDesc));
				holder.contentView.setVisibility(View.VISIBLE);
			}
			
			//显示缩略图
			if (article.thumbUrl == null || article.thumbUrl.size() == 0) {
				holder.thumb0View.setVisibility(View.GONE);
				holder.thumb1View.setVisibility(View.GONE);
				holder.thumb2View.setVisibility(View.GONE);
				holder.thumbView.setVisibility(View.GONE);

			} else if(article.thumbUrl.size() > 1){
				// Two or more URLs use the small thumbnails and show at most three. With exactly
				// two, the third slot is INVISIBLE rather than GONE, so it still takes up its
				// space.
				holder.thumbView.setVisibility(View.GONE);
				holder.thumb0View.setVisibility(View.VISIBLE);
				holder.thumb0View.setImageURI(Uri.parse(article.thumbUrl.get(0)));

				holder.thumb1View.setVisibility(View.VISIBLE);
				holder.thumb1View.setImageURI(Uri.parse(article.thumbUrl.get(1)));

				if(article.thumbUrl.size()>2){
					holder.thumb2View.setVisibility(View.VISIBLE);
					holder.thumb2View.setImageURI(Uri.parse(article.thumbUrl.get(2)));
				}else{
					holder.thumb2View.setVisibility(View.INVISIBLE);
				}
			}else{
				// Exactly one URL uses the single wrap-content image, which also receives the
				// activity.
				holder.thumb0View.setVisibility(View.GONE);
				holder.thumb1View.setVisibility(View.GONE);
				holder.thumb2View.setVisibility(View.GONE);

				holder.thumbView.setVisibility(View.VISIBLE);
				holder.thumbView.setImageURI(Uri.parse(article.thumbUrl.get(0)), activity);
				
			}
			
			//显示评论数
			holder.replyView.setText(String.valueOf(article.commentsNumber));
			// The icon and its colour follow article.praised, which PraiseClickListener2 sets
			// locally on tap, so a rebind keeps the praised look.
			holder.praiseView.setText(""+article.praiseCount);
			
			if (article.praised) {
				//显示点赞效果
				holder.praiseIconView.setText(R.string.icon_praise_main_press);
				holder.praiseIconView.setTextColor(0xFF4C9CDD);
			} else {
				//显示未点赞效果
				holder.praiseIconView.setText(R.string.icon_praise_main_nor);
				holder.praiseIconView.setTextColor(0xFF9B9B9B);
			}
			
			//添加分享点击事件
			holder.shareView.setOnClickListener(new ShareClickListener(ArticleListAdapter2.this,article));
			
			//添加点赞点击事件
			holder.praiseLayout.setTag(holder.praiseAddOneView);
			// The praise layout carries the +1 view as its tag, and PraiseClickListener2 reads
			// that tag from the tapped view to animate it.
			holder.praiseLayout.setOnClickListener(new PraiseClickListener2(this,article));

			// Applied last, so it overrides the action-bar visibility set above in both compact
			// and normal modes.
			if (noButton || article.isAd()) {
				holder.bottomLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Cached child views of one row, stored as the row's tag so reused rows skip the findViewById
	 * lookups.
	 */
	static private class ViewHolder {
		public View itemLayout;
		public TextView tipView;
		public TextView titleView;
		public View unusedView;
		public SimpleImageView avatarView;
		public TextView authorView;
		public TextView timestampView;
		public TextView profitRateView;
		public TextView praiseView;
		public TextView praiseIconView;
		public TextView replyView;
		public TextView contentView;
		public SimpleImageView thumb0View,thumb1View,thumb2View;
		public WrapContentDraweeView thumbView;
		public View headLayout,bottomLayout,replyLayout,praiseLayout;
		public View shareView;
		public View bottomLine,titleLine;
		public TextView incomeLeftView;
		public View praiseAddOneView;
	}

	/**
	 * A one-way switch; it does not trigger a redraw, so it affects rows only when they are next
	 * bound.
	 */
	public void enableCompactMode() {
		compactMode = true;
	}
	
	/**
	 * Affects rows only when they are next bound; no redraw is triggered here.
	 */
	public void setIsNoButton(boolean isNoButton){
		this.noButton = isNoButton;
	}


	@Override
	public boolean handleMessage(Message msg) {
		// The codes come from the share callbacks below: 0 for cancel, 1 for error and 2 for
		// success. Only success does more than close the dialog, by requesting share credits.
		switch (msg.what) {
		case 1://分享错误
			break;
		case 2://分享成功
			requestShareScore();
			break;
		}
		// Every message, whatever its code, closes the share dialog if one has been created.
		if (null != shareDialog) {
			shareDialog.dismiss();
		}
		// Returning false means the message is not consumed here, so the handler's own handling
		// may still run.
		return false;
	}

	/** 分享取消 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		// Cancellation posts code 0, which handleMessage handles only by closing the dialog.
		Message msg = new Message();
		msg.what = 0;
		MainHandler.postMessage(msg, this);
	}

	/** 分享成功 */
	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		// Success posts code 2 along with the platform and action, but handleMessage reads only
		// the code.
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	/** 分享错误 */
	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		// An error posts code 1.
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	/** 请求分享 获取分享积分记录 */
	private void requestShareScore() {
		// Credits are requested only when the current uid is non-empty, that is, when someone is
		// logged in; the reply goes to PointResponseCallback.
		String id = AccountManager.getCurrentUid();
		if (!id.isEmpty()) {
			ApiStringRequest req = new ApiStringRequest(1,
					"https://api.forumapp.example/rest/credits/value",
					new PointResponseCallback(this, PointResponse.class));
			req.setRequestBody("{\"id\":5}");
			VolleyHelper.postWithToken(req);
		}
	}

	public void clearArticles() {
		// Empties the list in place, which also empties any list a caller handed to
		// setArticleList.
		articles.clear();
		notifyDataSetChanged();
	}

	public void setArticleList(List<BriefArticle> articleList) {
		// A null list is ignored and the current rows stay.
		if (articleList != null) {
			this.articles = articleList;
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends a page to the current list. A null list is ignored.
	 */
	public void addArticleList(List<BriefArticle> articleList) {
		if (articleList != null) {
			articles.addAll(articleList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears without notifying the list view; a later notifyDataSetChanged or setArticleList call
	 * is needed before it redraws.
	 */
	public void clearArticlesSilently() {
		articles.clear();
	}

	/** 供同包的点赞监听调用 */
	static void accessPraiseArticle(ArticleListAdapter2 adapter, BriefArticle article) {
		adapter.praiseArticle(article);
	}

	/**
	 * 点赞文章
	 * @param item
	 */
	private void praiseArticle(BriefArticle item) {
		// Posts the praise for item.id with the user's token. PraiseResponseCallback2 leaves the
		// reply unused, so the count shown is only the local increment.
		ApiStringRequest req = new ApiStringRequest(1,
				"https://api.forumapp.example/rest/forum/articles/" + item.id + "/praise",
				new PraiseResponseCallback2(this, PraiseArticlesResponse.class));
		VolleyHelper.postWithToken(req);
	}

	final void shareArticle(BriefArticle article) {
		// A null article is ignored. Each call builds a new dialog and stores it in shareDialog,
		// so handleMessage closes only the latest one.
		if (null != article) {
			/** 初始化分享弹框 */
			shareDialog = new ShareDialog(activity, "分享帖子");
			shareDialog.setPlatformActionListener(this);
			ShareContent shareContent = new ShareContent();
			shareContent.setImagePath(ShareConstants.SHARE_IMAGE_PATH);
			shareContent.setText(article.contentDesc);
			shareContent.setTitle(article.title);
			shareContent
					.setUrl(ShareConstants.getArticleShareUrl(article.id));
			shareDialog.initShareParams(shareContent);
			shareDialog.show();
			ZhugeTracker.track("社区-列表-分享");

		}
	}

	final void showPointRemandDialog(int score, String tip) {
		// Added through a fragment transaction that allows state loss, so the commit does not fail
		// after the activity has saved its state.
		if (null != activity) {
			PointRemandDialog dialog = new PointRemandDialog(score, tip);
			activity.getSupportFragmentManager().beginTransaction()
					.add(dialog, "PointRemandDialog")
					.commitAllowingStateLoss();
		}
	}
}
