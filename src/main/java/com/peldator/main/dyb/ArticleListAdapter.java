/*
 * Feeds the forum article list and handles sharing from it. getView binds each BriefArticle into a
 * recycled row: a tip label for premium or ad posts, title and summary, first thumbnail, comment
 * count, and a grey color once LoaclDB holds a click for the article. The share SDK callbacks post
 * message codes through UIHandler to handleMessage. On a completed share, handleMessage asks the
 * server for credits, and CreditsCallback then calls showPointDialog.
 */
package com.peldator.main.dyb;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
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
import com.peldator.share.ShareDialog;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter implements Handler.Callback, PlatformActionListener {

	/**
	 * This is the title and summary color for rows whose article id has a click record in LoaclDB.
	 */
	private static final int visitedColor = 0xff919191;

	/**
	 * Backing list in display order. Only addArticleList grows it and only clearArticles empties
	 * it.
	 */
	private List<BriefArticle> articles = new ArrayList<BriefArticle>();

	private LayoutInflater inflater;

	FragmentActivity activity;
	private ShareDialog shareDialog;
	
	/**
	 * When true, premium posts get no tip label, but ads still get theirs.
	 */
	private boolean hidePremium;

	public ArticleListAdapter(FragmentActivity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //得到LayoutInflater
	}

	public void setHidePremium(boolean hidePremium) {
		this.hidePremium = hidePremium;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		View rowView = convertView;
		// Only a new row is inflated and has its child views looked up. Recycled rows reuse the
		// holder kept in the view tag.
		if (rowView == null) {
			holder = new ArticleViewHolder();

			rowView = inflater.inflate(R.layout.bbs_list_item_new, null);
			holder.itemLayout = (View) rowView.findViewById(R.id.bbs_list_item_layout);
			holder.tipView = (TextView) rowView.findViewById(R.id.bbs_list_item_new_tip);
			holder.titleView = (TextView) rowView.findViewById(R.id.bbs_list_item_new_title);
			holder.authorView = (TextView) rowView.findViewById(R.id.bbs_list_item_new_author);
			holder.commentView = (TextView) rowView.findViewById(R.id.bbs_list_item_new_comment);
			holder.contentView = (TextView) rowView.findViewById(R.id.bbs_list_item_new_content);
			holder.thumbView = (SimpleImageView) rowView.findViewById(R.id.bbs_list_item_new_img);
			holder.adThumbView = (SimpleImageView) rowView.findViewById(R.id.bbs_listitem_new_spread_image);
			rowView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) rowView.getTag();
		}

		final BriefArticle article = articles.get(position);

		// Listeners are rebuilt on every bind, so a recycled row never keeps the previous
		// article's click target.
		holder.itemLayout.setOnClickListener(new ArticleClickListener(this, article));

		holder.authorView.setText(article.authorNickname + "");
		holder.authorView.setOnClickListener(new AuthorClickListener(this, article));
		holder.titleView.setMaxLines(1);

		// The ad check below runs after this one, so a post that is both premium and an ad ends
		// with the red ad label.
		if (article.isPremium == 1 && !hidePremium) {
			holder.tipView.setVisibility(View.VISIBLE);
			holder.tipView.setText("精华");
			holder.tipView.setTextColor(0xff78B3DE);
			holder.tipView.setBackgroundResource(R.drawable.bbs_item_tip_premium_bg);
			holder.tipView.setPadding(4, 0, 4, 0);
		} else {
			holder.tipView.setVisibility(View.GONE);
		}
		if (article.isAd()) {
			holder.tipView.setVisibility(View.VISIBLE);
			holder.tipView.setText("推广");
			holder.contentView.setVisibility(View.GONE);
			holder.tipView.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
			holder.tipView.setTextColor(0xffD0021B);
			holder.tipView.setPadding(4, 0, 4, 0);
		}

		// When isEmpty2 reports no title, the summary fills the title line, so the title line
		// always gets text.
		if (!StringUtil.isEmpty2(article.title)) {
			holder.titleView.setText(String.valueOf(article.title));
			holder.contentView.setText(String.valueOf(article.contentDesc));
			holder.contentView.setVisibility(View.VISIBLE);
		} else {
			holder.titleView.setText(String.valueOf(article.contentDesc));
			holder.contentView.setText(String.valueOf(article.contentDesc));
			holder.contentView.setVisibility(View.VISIBLE);
		}
		// Only the first thumbnail URL is shown. A null or empty list hides the small image view.
		if (article.thumbUrl != null && article.thumbUrl.size() != 0) {
			holder.thumbView.setVisibility(View.VISIBLE);
			holder.thumbView.setImageURI(Uri.parse(article.thumbUrl.get(0)));
		} else {
			holder.thumbView.setVisibility(View.GONE);
		}
		// For an ad with a thumbnail, the small view is hidden again and the wide ad image shows
		// the same first URL instead.
		if (article.isAd() && article.thumbUrl != null && article.thumbUrl.size() != 0) {
			holder.thumbView.setVisibility(View.GONE);
			holder.adThumbView.setVisibility(View.VISIBLE);
			holder.adThumbView.setImageURI(Uri.parse(article.thumbUrl.get(0)));
		} else {
			holder.adThumbView.setVisibility(View.GONE);
		}

		holder.commentView.setText("评论 " + article.commentsNumber);
		// 除广告帖外显示评论
		if (article.isAd()) {
			holder.commentView.setVisibility(View.GONE);
		} else {
			holder.commentView.setVisibility(View.VISIBLE);
		}
		// Read state is looked up on each bind. That is how a click recorded by
		// ArticleClickListener turns the row grey after notifyDataSetChanged.
		boolean hasRead = LoaclDB.getInstance().loadArticleClick(article.id) != null;
		if (hasRead) {
			holder.titleView.setTextColor(visitedColor);
			holder.contentView.setTextColor(visitedColor);
		} else {
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.text_color_black));
			holder.contentView.setTextColor(activity.getResources().getColor(R.color.bbs_list_item_new_content));
		}

		return rowView;
	}

	private static class ArticleViewHolder {
		public View itemLayout;
		public TextView tipView;
		public TextView titleView;
		public TextView authorView;
		public TextView commentView;
		public TextView contentView;
		public SimpleImageView thumbView;
		public SimpleImageView adThumbView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// 取消
			break;
		case 1:// 错误
			break;
		case 2:// 完成
			requestCredits();
			break;
		}

		if (shareDialog != null) {
			shareDialog.dismiss();
		}

		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Each callback only builds a message code and hands it to UIHandler, which delivers it to
		// handleMessage. No UI work happens here.
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	// 分享成功增值
	private void requestCredits() {
		// Credits are requested only when getCurrentUid returns a non-empty id. Otherwise a
		// completed share shows neither dialog nor toast.
		String token = AccountManager.getCurrentUid();
		if (!token.isEmpty()) {
			ApiStringRequest request = new ApiStringRequest(1, "https://api.sample-app.example/rest/credits/value",
					new CreditsCallback(this, PointResponse.class));
			request.setRequestBody("{\"id\":5}");
			VolleyHelper.postWithToken(request);
		}
	}

	public void addArticleList(final List<BriefArticle> articleList) {
		if (null != articleList) {
			// A null list is ignored. Otherwise the items are appended after the existing rows and
			// the list redraws.
			articles.addAll(articleList);
			notifyDataSetChanged();
		}
	}

	public void clearArticles() {
		// There is no notify here, so the view keeps its old rows until the next
		// notifyDataSetChanged, such as the one in addArticleList.
		articles.clear();
	}

	private void praiseArticle(BriefArticle article) {
		ApiStringRequest request = new ApiStringRequest(1,
				"https://api.sample-app.example/rest/forum/articles/" + article.id + "/praise", new PraiseCallback(this,
						PraiseArticlesResponse.class));
		VolleyHelper.postWithToken(request);
	}

	/**
	 * 弹出积分弹出框
	 */
	final void showPointDialog(int point, String text) {
		// commitAllowingStateLoss lets the dialog be added even after the activity has saved its
		// state, where a plain commit would throw.
		if (activity != null) {
			PointRemandDialog dialog = new PointRemandDialog(point, text);

			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.add(dialog, "PointRemandDialog").commitAllowingStateLoss();
		}
	}
}
