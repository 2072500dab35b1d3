/*
 * Lists brief forum articles, each row showing the title and a description and opening the article
 * on tap. addcommentList appends pages and refreshes the list, while clearArticles only empties
 * the backing list.
 */
package com.peldator.main.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.BriefArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛文章数据Adapter
 * 
 */
public class UserCommentedArticlesAdpter extends BaseAdapter {

	/**
	 * Pages are appended to this list, and it is emptied only by clearArticles.
	 */
	private List<BriefArticle> articles = new ArrayList<BriefArticle>();
	private LayoutInflater inflater;
	Context context;

	public UserCommentedArticlesAdpter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int id) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder = null;

		// Rows are inflated once and then reused through the tag-stored holder, so the view
		// lookups run only for new rows.
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = inflater.inflate(R.layout.user_commented_articles_list_item, null);
			holder.replyView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_reply);
			holder.titleView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.dyb_bbs_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		BriefArticle article = articles.get(position);
		// Concatenating with an empty string turns a null title or description into the text
		// "null" instead of throwing.
		holder.titleView.setText("" + article.title);
		holder.replyView.setText("" + article.contentDesc);

		// A new listener is bound on every call, so a reused row opens the article it currently
		// shows.
		convertView.setOnClickListener(new ArticleClickListener(this, article));
		return convertView;
	}

	public void addcommentList(List<BriefArticle> _articles) {
		if (_articles != null) {
			// A null page is ignored; otherwise the items are appended after the existing ones and
			// the list refreshes.
			articles.addAll(_articles);
			notifyDataSetChanged();
		}
	}

	public void clearArticles() {
		// This does not notify the list, so the display updates only on the next notify, such as
		// the one in addcommentList.
		articles.clear();
	}

	private static class ArticleViewHolder {
		public TextView titleView;
		public TextView replyView;
		public TextView timeView;
	}
}
