/*
 * Binds one BriefArticle into a page of a convenientbanner carousel, reusing the forum list-item
 * layout. createView inflates that layout once per holder and caches its child views in the root's
 * tag. UpdateUI then fills those views with the badge, headline, thumbnail, comment count and read
 * color. UpdateUI depends on createView having run first, because it writes only through the
 * cached views.
 */
package com.peldator.main.bbs;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.peldator.R;
import com.peldator.database.global.LoaclDB;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;

public class BannerArticleHolder implements Holder<BriefArticle> {

    private static final int COLOR_READ = 0xff919191;
    private View view;
    private BannerItemViews holder;

    @Override
    public View createView(Context context) {

        // A second createView call on the same holder returns the same view and reloads the cache
        // from its tag.
        if (view == null) {
            holder = new BannerItemViews();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.bbs_list_item, null);
            holder.tipView = (TextView) view.findViewById(R.id.bbs_list_item_tip);
            holder.titleView = (TextView) view.findViewById(R.id.bbs_list_item_title);
            holder.authorView = (TextView) view.findViewById(R.id.bbs_list_item_author);
            holder.commentView = (TextView) view.findViewById(R.id.bbs_list_item_comment);
            holder.contentView = (TextView) view.findViewById(R.id.bbs_list_item_content);
            holder.imageView = (SimpleImageView) view.findViewById(R.id.bbs_list_item_img);
            view.setTag(holder);
        } else {
            holder = (BannerItemViews) view.getTag();
        }
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, BriefArticle article) {

        // holder is set only in createView, and until then UpdateUI leaves everything untouched.
        if (holder != null) {
            // Concatenation turns a null nickname into the text "null".
            holder.authorView.setText("" + article.authorNickname);
            // Reset on every bind because the untitled branch below raises the limit to 3 on this
            // same view.
            holder.titleView.setMaxLines(1);
            if (article.isPremium == 1) {
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText("精华");
                holder.tipView.setTextColor(0xff78b3de);
                holder.tipView.setBackgroundResource(R.drawable.bbs_item_tip_premium_bg);
                holder.tipView.setPadding(4, 0, 4, 0);
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
            // Checked after the premium branch, so an article that is both premium and an ad ends
            // up with the promotion badge. The content line hidden here is shown again below
            // whenever the title is non-empty.
            if (article.isAd()) {
                holder.tipView.setVisibility(View.VISIBLE);
                holder.tipView.setText("推广");
                holder.contentView.setVisibility(View.GONE);
                holder.tipView.setBackgroundResource(R.drawable.dynamic_item_tip_bg);
                holder.tipView.setTextColor(0xffd0021b);
                holder.tipView.setPadding(4, 0, 4, 0);
            }

            // Without a title, the description becomes a headline of up to 3 lines. String.valueOf
            // renders a null field as "null".
            if (StringUtil.isEmpty(article.title)) {
                holder.titleView.setText(String.valueOf(article.contentDesc));
                holder.titleView.setMaxLines(3);
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(String.valueOf(article.title));
                holder.contentView.setText(String.valueOf(article.contentDesc));
                holder.contentView.setVisibility(View.VISIBLE);
            }
            // A missing or empty thumbnail list hides the image. Otherwise only the first is
            // shown.
            if(article.thumbUrl==null||article.thumbUrl.size()==0){
                holder.imageView.setVisibility(View.GONE);
            }else{
                if(article.thumbUrl.size()>=1){
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageURI(Uri.parse(article.thumbUrl.get(0)));
                }
            }

            holder.commentView.setText("评论 " + article.commentsNumber);
            //已读过的文章显示为灰色
            boolean clicked = LoaclDB.getInstance().loadArticleClick(article.id) != null;
            if (clicked) {
                holder.titleView.setTextColor(COLOR_READ);
                holder.contentView.setTextColor(COLOR_READ);
            } else {
                // Both colors are written on every bind so that a reused view does not keep the
                // grey of an earlier article.
                holder.titleView.setTextColor(-11908534);
                holder.contentView.setTextColor(-11908534);
            }
        }
    }

    private static class BannerItemViews {
        public View view;
        public TextView tipView;
        public TextView titleView;
        public TextView authorView;
        public TextView commentView;
        public TextView contentView;
        public SimpleImageView imageView;
    }

}
