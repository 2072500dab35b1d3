/*
 * List adapter that shows brief forum articles as rows and opens the full article when a row is
 * tapped. Callers fill it through addArticles, which appends to the internal list and refreshes
 * the view. getCount and getView read that same list. getView binds the author, time, title, view
 * count, reply count, avatar and a type badge onto a recycled row holder. A row click starts
 * BBSArticleActivity with the article id as the "articleId" extra.
 */
package com.peldator.main.dyb;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.util.DateUtils;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.DybApplication;
import com.peldator.main.bbs.BBSArticleActivity;

import java.util.ArrayList;
import java.util.List;

public class BBSAdapter extends BaseAdapter {

	/**
	 * Owned by the adapter: addArticles copies the elements in one by one, so later changes to the
	 * caller's list do not show up here.
	 */
	private List<BriefArticle> articles = new ArrayList<BriefArticle>();
	Context context;
	private DybApplication app = DybApplication.getInstance();
	private LayoutInflater inflater;

	public BBSAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and looks up its child views; the holder is stored as
		// the view tag so recycled rows skip those lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dyb_fragment_list_item, null);
			holder.authorView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_author);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.dyb_bbs_item_icon);
			holder.replyView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_reply);
			holder.titleView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_time);
			holder.zanView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_zan);
			holder.typeIconView = (ImageView) convertView.findViewById(R.id.mTypeIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The article is read here and also captured by the click listener below, which is set
		// again on every bind so a recycled row opens the article now bound to it.
		BriefArticle article = articles.get(position);
		if (article.authorNickname != null) {
			holder.authorView.setText(article.authorNickname);
		}
		holder.timeView.setText(DateUtils.formatTime(article.lastUpdateTime));
		holder.titleView.setText(article.title);
		holder.zanView.setText(String.valueOf(article.viewedTimes));
		holder.replyView.setText(String.valueOf(article.commentsNumber));
		app.displayImage(article.authorHeadp, holder.avatarView);
		// Visibility is set on every branch because a recycled row may still carry the badge state
		// of the article it showed before; a type other than the two known ones hides the badge.
		if (article.type == null) {
			holder.typeIconView.setVisibility(View.GONE);
		} else {
			holder.typeIconView.setVisibility(View.VISIBLE);
			if (article.type.equals(BriefArticle.JINGHUA)) {
				holder.typeIconView.setImageResource(R.drawable.bbs_icon_tuijian);
			} else if (article.type.equals(BriefArticle.OFFICAL)) {
				holder.typeIconView.setImageResource(R.drawable.bbs_icon_guanfang);
			} else {
				holder.typeIconView.setVisibility(View.GONE);
			}
		}

		// 设置item的点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BBSArticleActivity.class);
				intent.putExtra("articleId", article.id);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		public TextView titleView;
		public ImageView avatarView;
		public TextView authorView;
		public TextView timeView;
		public TextView zanView;
		public TextView replyView;
		public ImageView typeIconView;
	}

	/**
	 * A null list is ignored and does not refresh; otherwise every element is appended in order,
	 * duplicates included, and the list view is told to redraw.
	 */
	public void addArticles(List<BriefArticle> articles) {
		if (articles != null) {
			for (BriefArticle article : articles) {
				this.articles.add(article);
			}
			notifyDataSetChanged();
		}
	}

	public void clearArticles() {
		articles.clear();
	}
}
