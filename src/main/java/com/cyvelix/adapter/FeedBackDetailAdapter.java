/*
 * Fills a list of feedback comments, each row showing text, author, date, a send-state indicator
 * and a grid of attachments. Every bind gives the row a fresh grid adapter and click listeners
 * built on that comment's attachment list. Tapping an image attachment opens ImageActivity with
 * the URLs of all image attachments in the comment and the index of the tapped one. A long press
 * offers a download dialog unless the file counts as downloaded. Confirmed downloads report to the
 * single DownloadLoadListener held in loadListener, which reads this adapter's context when a
 * result arrives.
 */
package com.cyvelix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvavia.cyvelix.ImageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarix.view.ChatDialog;
import com.cyvelix.callback.DataLoadListener;
import com.cyvelix.utils.DownloadHelper;
import com.zaldarix.util.CommonUtil;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.peldator.views.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailAdapter extends BaseAdapter {
    private List<Comment> comments;
    /**
     * Package-private so DownloadConfirmListener and DownloadLoadListener can use it for toasts,
     * string resources and the download call.
     */
    Context context;
    private ImageLoader imageLoader;
    /**
     * One instance serves every download started from this adapter. It is created during field
     * initialization, before the constructor assigns context, so it only keeps the adapter
     * reference and reads context later, when a result arrives.
     */
    DataLoadListener loadListener=new DownloadLoadListener(this);


    public FeedBackDetailAdapter(Context context, List<Comment> comments, ImageLoader imageLoader) {
        this.context = context;
        this.comments = comments;
        this.imageLoader = imageLoader;
        // Passes the context to ResourceHelper before getView looks up layouts, ids and strings by
        // name through it.
        ResourceHelper.init(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public Comment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // Only a new row is inflated and has its children looked up. A recycled row reuses the
        // ItemHolder stored as its tag, so every field below must be set again on each bind.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("feed_back_detail_item"), null, false);
            holder.content = (TextView) convertView.findViewById(ResourceHelper.getId("feed_back_detail_content"));
            holder.date = (TextView) convertView.findViewById(ResourceHelper.getId("feed_back_detail_date"));
            holder.name = (TextView) convertView.findViewById(ResourceHelper.getId("feed_back_detail_name"));
            holder.grid = (NoScrollGridView) convertView.findViewById(ResourceHelper.getId("feed_back_detai_grid_view"));
            holder.progressBar = (ProgressBar) convertView.findViewById(ResourceHelper.getId("progressBar"));
            holder.failedImage = (ImageView) convertView.findViewById(ResourceHelper.getId("feed_back_detail_failed_image"));
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        Comment comment = getComment(position);
        holder.content.setText(comment.getContent());
        holder.date.setText(comment.getCreatedAt());
        holder.name.setText(comment.getAuthorName());
        // A null or empty attachment list hides the grid. Otherwise a new grid adapter and both
        // listeners are attached on every bind, since a recycled row may still hold another
        // comment's attachments.
        if (comment.getAttachments() != null && comment.getAttachments().size() > 0) {
            AttachmentGridAdapter gridAdapter = new AttachmentGridAdapter(comment.getAttachments(), context);
            holder.grid.setVisibility(View.VISIBLE);
            holder.grid.setAdapter(gridAdapter);
            holder.grid.setOnItemClickListener(new AttachmentClickListener(comment.getAttachments()));
            holder.grid.setOnItemLongClickListener(new AttachmentLongClickListener(comment.getAttachments()));
        } else {
            holder.grid.setVisibility(View.GONE);
        }
        //发送消息的状态
        switch (comment.getMessageStatus()) {
            // Each case sets both indicators because the row may be recycled. A status that
            // matches none of these cases leaves them as the previous row had them, and a null
            // status makes the switch throw NullPointerException.
            case SUCCESS:
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.failedImage.setVisibility(View.INVISIBLE);
                break;
            case SENDING:
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.failedImage.setVisibility(View.INVISIBLE);
                break;
            case FAILED:
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.failedImage.setVisibility(View.VISIBLE);
                break;
        }


        return convertView;
    }

    /**
     * Caches the child views of one row so a recycled row skips findViewById.
     */
    private class ItemHolder {
        TextView content;
        TextView name;
        TextView date;
        //网格视图，显示附件图片
        NoScrollGridView grid;
        ProgressBar progressBar;
        ImageView failedImage;
    }

    /**
     * Shows one comment's attachments as square thumbnails. Images load from their URL or local
     * path, and other files show a document icon.
     */
    private class AttachmentGridAdapter extends BaseAdapter {
        private List<Attachment> attachments;
        private Context context;

        public AttachmentGridAdapter(List<Attachment> attachments, Context context) {
            this.attachments = attachments;
            this.context = context;
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

        @Override
        public Object getItem(int position) {
            return getAttachment(position);
        }

        public Attachment getAttachment(int position) {
            return attachments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return attachments.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder holder;
            if (convertView == null) {
                holder = new ImageHolder();
                convertView = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("grid_view_item"), null, false);
                holder.imageView = (ImageView) convertView.findViewById(ResourceHelper.getId("image_view"));
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                //每行显示三个ImageView
                layoutParams.width = (CommonUtil.getScreenWidth(context) - 48) / 3;
                // Same value as the width, so each cell is square: a screen width of 1080 gives
                // (1080 - 48) / 3 = 344 for both. The size is set only when a cell is inflated, so
                // recycled cells keep it.
                layoutParams.height = (CommonUtil.getScreenWidth(context) - 48) / 3;
                holder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // The extension is the text after the last dot, so "a.b.png" is checked as "png". A
            // name without a dot is checked whole.
            Attachment attachment = attachments.get(position);
            //按附件名称的扩展名判断是否为图片
            if (CommonUtil.isImage(CommonUtil.getFileType(attachment.getName()))) {
                //图片地址
                if (attachment.getContentUrl().startsWith("http")) {
                    // Any URL starting with http, https included, is loaded as given.
                    imageLoader.displayImage(attachment.getContentUrl(), holder.imageView);
                } else {
                    imageLoader.displayImage("file://" + attachment.getContentUrl(), holder.imageView);
                }
            } else {
                imageLoader.displayImage("drawable://" + ResourceHelper.getDrawableId("document_img"), holder.imageView);
            }


            return convertView;

        }

        class ImageHolder {
            ImageView imageView;
        }
    }

    /**
     * Opens the image viewer when an image attachment is tapped; taps on other files do nothing.
     */
    private class AttachmentClickListener implements AdapterView.OnItemClickListener {
        private List<Attachment> attachments;

        public AttachmentClickListener(List<Attachment> attachments) {
            this.attachments = attachments;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (CommonUtil.isImage(CommonUtil.getFileType(attachments.get(position).getName()))) {
                // Collects the URLs of image attachments only, in list order. The viewer's index
                // must therefore be found within this filtered list, not taken from position.
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attachment = attachments.get(i);
                    if (CommonUtil.isImage(CommonUtil.getFileType(attachment.getName()))) {
                        urls.add(attachment.getContentUrl());
                    }
                }
                Intent intent = new Intent(context, ImageActivity.class);
                // With attachments a.png, b.pdf and c.jpg and c.jpg tapped, urls holds a and c and
                // the index is 1. indexOf returns the first match, so two images sharing a URL
                // both open at the first one.
                intent.putExtra("image_index", urls.indexOf(attachments.get(position).getContentUrl()));
                // The raw cast holds because urls was created as an ArrayList.
                intent.putStringArrayListExtra("image_urls", (ArrayList) urls);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Package-private so DownloadConfirmListener can reach the outer adapter through the adapter
     * field.
     */
    class AttachmentLongClickListener implements AdapterView.OnItemLongClickListener {
        //外部适配器，供DownloadConfirmListener使用
        final FeedBackDetailAdapter adapter = FeedBackDetailAdapter.this;
        private List<Attachment> attachments;

        public AttachmentLongClickListener(List<Attachment> attachments) {
            this.attachments = attachments;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final Attachment attachment = attachments.get(position);
            // A file that counts as downloaded gets a toast and no dialog. Otherwise the dialog's
            // secondary button starts the download, and the primary button is given no listener.
            if (DownloadHelper.isDownloaded(attachments.get(position).getName())) {
                Toast.makeText(context, ResourceHelper.getStringId("downed"), Toast.LENGTH_SHORT).show();
            } else {
                String message = context.getResources().getString(ResourceHelper.getStringId("down_attach"), attachment.getName());
                ChatDialog dialog = new ChatDialog(context)
                        .setTitle("温馨提示")
                        .setMessage("是否下载当前文件？")
                        .setPrimaryButton("取消", null)
                        .setSecondaryButton("确定", new DownloadConfirmListener(this,attachment));
                dialog.show();

            }
            // Returns true in both branches, so the long press is reported as handled.
            return true;
        }
    }

}
