/*
 * Backs a list of comments, holding them in display order and binding each into a recycled row
 * layout. Alongside the comments it keeps one flat list of every image URL they carry, which the
 * image click listeners copy so the photo viewer can page across all pictures. Each bound row gets
 * new listener objects for author, image and praise taps, and praise taps come back through
 * praiseComment to post the request. addCommentList appends a page, addFirstComment prepends one,
 * and clear empties both lists.
 */
package com.peldator.main.dyb;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.DateUtils;
import com.peldator.views.SimpleImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.LinkedList;
import java.util.List;

public  class CommentAdapter extends BaseAdapter {
    /**
     * Package-visible so the row listeners can start activities and open dialogs through it.
     */
    FragmentActivity activity;
    /**
     * A LinkedList makes addFirstComment's front inserts cheap, while get(position) walks the
     * list.
     */
    private LinkedList<Comment> comments = new LinkedList();
    /**
     * Every held comment's image URLs, flattened. It is public and changed in place, so the image
     * listeners copy it before handing it to the viewer.
     */
    public LinkedList<String> imageUrls = new LinkedList();

    public CommentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public Comment getComment(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever comments are prepended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views cached in a ViewHolder only when no recycled view is
        // offered. Recycled rows keep the last comment's state, so everything below must be set
        // again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_line_item, null);
            holder = new ViewHolder();
            holder.userIcon = (SimpleImageView) convertView.findViewById(R.id.user_icon);
            holder.floorIndex = (TextView) convertView.findViewById(R.id.index_lou);
            holder.content = (EmojiconTextView) convertView.findViewById(R.id.comment_content);
            holder.username = (TextView) convertView.findViewById(R.id.comment_username);
            holder.profitRate = (TextView) convertView.findViewById(R.id.bbs_list_item_profit_rate);
            holder.time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.replyContent = (TextView) convertView.findViewById(R.id.comment_content_relaysomeone);
            holder.praiseCount = (TextView) convertView.findViewById(R.id.comment_praise);
            holder.praiseLayout = convertView.findViewById(R.id.comment_praise_layout);
            holder.praiseIcon = (TextView) convertView.findViewById(R.id.comment_praise_img);
            holder.contentIcon = (SimpleImageView) convertView.findViewById(R.id.content_icon);
            holder.moreImagesLayout = (LinearLayout) convertView.findViewById(R.id.more_img_layout);
            holder.incomeLeft = convertView.findViewById(R.id.bbs_list_item_income_left);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The floor label's background and color are reset on each bind because a recycled row may
        // carry other styling.
        holder.floorIndex.setBackgroundResource(R.drawable.transparent);
        holder.floorIndex.setTextColor(this.activity.getResources().getColor(R.color.text_color_gray_bf));
        Comment comment = this.comments.get(position);
        holder.floorIndex.setText(this.activity.getString(R.string.cs_reply_index, new Object[]{Integer.valueOf(comment.floor)}));


        Object replyTarget = null;


        // A plain comment shows its text in the emoji view; a reply hides that view and shows
        // replyContent with a quoted prefix instead.
        if (comment.replyCommentId == null) {
            holder.content.setText(comment.content);
            holder.content.setVisibility(View.VISIBLE);
            holder.replyContent.setVisibility(View.GONE);

        } else {
            holder.content.setVisibility(View.GONE);
            holder.replyContent.setVisibility(View.VISIBLE);
            replyTarget = "@" + comment.replyUserNickname;
            String floorText = this.activity.getString(R.string.cs_reply_index, new Object[]{Integer.valueOf(comment.replyCommentFloor)});
            String replyText = this.activity.getString(R.string.cs_alt_somebody, new Object[]{replyTarget, floorText}) + comment.content;
            // The quoted prefix is shown smaller and in a secondary color
            int cindex = replyText.length() - comment.content.length();
            // The prefix length is the full length minus the content length. For example, a
            // 12-character prefix and 5 characters of content make replyText 17 long, so cindex is
            // 17 - 5 = 12 and both spans cover characters 0 to 11.
            SpannableStringBuilder replyBuilder = new SpannableStringBuilder(replyText);
            replyBuilder.setSpan(new RelativeSizeSpan(0.85F), 0, cindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyBuilder.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.topic_second_textcolor)), 0, cindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.replyContent.setText(replyBuilder);
        }


        // One image goes in the single large view. Two or more use the first three children of the
        // more-images layout, so a fourth image onward is not shown in the row but stays in
        // imageUrls.
        if (comment.imgs != null && comment.imgs.size() > 0) {
            if ( comment.imgs.size() == 1) {
                holder.contentIcon.setVisibility(View.VISIBLE);
                holder.moreImagesLayout.setVisibility(View.GONE);
                String imageUrl = comment.imgs.get(0);
                holder.contentIcon.setImageURI(Uri.parse(imageUrl));
                holder.contentIcon.setOnClickListener(new SingleImageClickListener(this,imageUrl));
            } else {
                holder.contentIcon.setVisibility(View.GONE);
                holder.moreImagesLayout.setVisibility(View.VISIBLE);
                // The layout must hold at least three image children. With two images, the third
                // child's drawable is cleared so a recycled row does not keep a stale picture.
                for (int i = 0; i < 3; i++) {
                    if ( i < comment.imgs.size() ) {
                        SimpleDraweeView view = (SimpleDraweeView) holder.moreImagesLayout.getChildAt(i);
                        String imageUrl = comment.imgs.get(i);
                        view.setImageURI(Uri.parse(imageUrl));
                        view.setOnClickListener(new GridImageClickListener(this,imageUrl));
                    } else {
                        ((ImageView) holder.moreImagesLayout.getChildAt(i)).setImageDrawable(null);
                    }
                }
            }
        } else {
            holder.contentIcon.setVisibility(View.GONE);
            holder.moreImagesLayout.setVisibility(View.GONE);
        }

        // Null or empty URLs clear the avatar instead, since Uri.parse needs a non-null string.
        if ((comment.authorHeadp != null) && (!comment.authorHeadp.isEmpty())) {
            holder.userIcon.setImageURI(Uri.parse(comment.authorHeadp));
        } else {
            holder.userIcon.setImageURI((Uri) null);
        }

        // The creation time is shown relative to today by DateUtils.
        holder.time.setText(DateUtils.formatRelativeDay(comment.createTime));
        holder.username.setText(comment.authorNickname);
        holder.userIcon.setOnClickListener(new AuthorClickListener2(this, comment));

        // A positive isPraised draws the pressed praise icon; zero or below draws the normal one.
        if (comment.isPraised > 0) {
            holder.praiseIcon.setText(R.string.icon_praise_main_press);
            holder.praiseIcon.setTextColor(-11756323);
        } else {
            holder.praiseIcon.setText(R.string.icon_praise_main_nor);
            holder.praiseIcon.setTextColor(-6579301);
        }
        holder.praiseCount.setText(String.valueOf(comment.pointsNumber));
        // PraiseClickListener changes this same Comment object, so its new count and praised state
        // show up when the row is bound again.
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this,comment));
        return convertView;
    }

    /**
     * Posts the praise with the user's token. PraiseResponseCallback's handlers are empty, so the
     * count shown stays at whatever PraiseClickListener already set.
     */
    void praiseComment(Comment comment) {
        VolleyHelper.postWithToken(new ApiStringRequest(1,
                "https://api.forum-service.example/rest/forum/articles/1/praiseComment/" + comment.id+"",
                new PraiseResponseCallback(this)));
    }

    /**
     * Appends in list order, adding each comment's image URLs after those already held. For
     * example, holding A[a1] and adding B[b1,b2] gives comments A,B and imageUrls a1,b1,b2.
     */
    public void addCommentList(List<Comment> list) {
        for (int i = 0; i < list.size(); i++) {
            Comment comment = list.get(i);
            this.comments.add(comment);
            if (comment.imgs != null && comment.imgs.size() > 0) {
                for (int j = 0; j < comment.imgs.size(); j++) {
                    String imageUrl = comment.imgs.get(j);
                    this.imageUrls.add(imageUrl);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void addFirstComment(List<Comment> list) {
        // Walks the page backward and pushes each comment to the front, so the page keeps its own
        // order ahead of the existing comments.
        for (int i = list.size() - 1; i >= 0; i--) {
            Comment comment = list.get(i);
            this.comments.addFirst(comment);
            if (comment.imgs != null && comment.imgs.size() > 0) {
                for (int j = 0; j < comment.imgs.size(); j++) {
                    String imageUrl = comment.imgs.get(j);
                    this.imageUrls.addFirst(imageUrl);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * No notifyDataSetChanged here, so the list redraws only when the caller adds data or
     * notifies.
     */
    public void clear() {
        this.imageUrls.clear();
        this.comments.clear();
    }

    /**
     * Views looked up once per inflated row and reused on every later bind of that row.
     */
    private class ViewHolder {
        public SimpleImageView userIcon;

        public TextView floorIndex;

        public EmojiconTextView content;

        public TextView username;

        public TextView time;

        public TextView praiseCount;

        public TextView praiseIcon;

        public View praiseLayout;

        public SimpleImageView contentIcon;

        public TextView replyContent;

        public LinearLayout moreImagesLayout;

        public TextView profitRate;

        public View incomeLeft;
        private ViewHolder() {
        }
    }
}
