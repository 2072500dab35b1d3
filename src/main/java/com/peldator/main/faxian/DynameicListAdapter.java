/*
 * Feeds a list of DynamicState entries into the rows of a ListView. setData appends entries and
 * clear empties them, while getView binds one entry to a recycled row. For that entry, getView
 * picks a thumbnail strip, a single cover image or no image from thumbUrls, and switches ad
 * entries to their own layout. It also greys out rows whose wapUrl already has a click record in
 * the local database, and gives each bound row a fresh click listener for its entry.
 */
package com.peldator.main.faxian;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.global.LoaclDB;
import com.peldator.http.pojo.platform.DynamicState;
import com.peldator.main.DybApplication;
import com.peldator.util.DateUtils;
import com.peldator.views.SimpleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynameicListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Public, so callers can read it directly; setData only appends and clear only empties, so
     * replacing the contents takes clear followed by setData.
     */
    public List<DynamicState> items = new ArrayList<DynamicState>();
    private DybApplication app = DybApplication.getInstance();


    /**
     * Text colour for title, source and time on rows already read; unread rows get fixed colours
     * in getView.
     */
    private static final int HIGHLIGHT_COLOR = 0xffaeb3bc;


    public DynameicListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends rather than replaces, then refreshes the list; a null list is ignored and triggers
     * no refresh.
     */
    public void setData(List<DynamicState> newDatas) {
        if (newDatas != null) {
            items.addAll(newDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }


    public DynamicState getState(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getState(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when entries are
        // cleared.
        return position;
    }


    private static class ViewHolder {
        public SimpleImageView coverImage;
        public TextView titleView;
        public TextView sourceView;
        public SimpleImageView spreadImage;
        public TextView timeView;
        public TextView tipView;
        public View thumbLayout;
        public SimpleImageView thumbLeft;
        public SimpleImageView thumbMid;
        public SimpleImageView thumbRight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A ViewHolder keeps references to children views to avoid unneccessary
        // calls
        // to findViewById() on each row.
        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated without a parent, so the list does not supply layout parameters for the
            // row's root.
            convertView = inflater.inflate(R.layout.dynameic_list_item, null);
            holder.coverImage = (SimpleImageView) convertView.findViewById(R.id.dynamic_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.sourceView = (TextView) convertView.findViewById(R.id.source);
            holder.spreadImage = (SimpleImageView) convertView.findViewById(R.id.dynamic_spread_image);
            holder.timeView = (TextView) convertView.findViewById(R.id.list_item_time);
            holder.thumbLayout = convertView.findViewById(R.id.dynamic_thumb_layout);
            holder.thumbLeft = (SimpleImageView) convertView.findViewById(R.id.dynamic_thumb_image_left);
            holder.thumbMid = (SimpleImageView) convertView.findViewById(R.id.dynamic_thumb_image_mid);
            holder.thumbRight = (SimpleImageView) convertView.findViewById(R.id.dynamic_thumb_image_right);
            holder.tipView = (TextView) convertView.findViewById(R.id.dynamic_item_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DynamicState dynamicState = items.get(position);

        // A row counts as read when the local database returns a click record for the entry's
        // wapUrl; this lookup runs on every bind.
        boolean isRead = LoaclDB.getInstance().loadArticleClick(dynamicState.wapUrl) != null;

        // Reset on every bind because a recycled row may still carry the one-line limit of a
        // previous entry.
        holder.titleView.setMaxLines(2);
        // Two or more thumbnails select the strip and shrink the title to one line. For example,
        // three URLs fill left, mid and right, while two URLs fill left and mid and leave right
        // invisible.
        if (dynamicState.thumbUrls != null && dynamicState.thumbUrls.size() > 1) {
            holder.coverImage.setVisibility(View.GONE);
            holder.thumbLayout.setVisibility(View.VISIBLE);
            holder.thumbLeft.setVisibility(View.VISIBLE);
            holder.thumbMid.setVisibility(View.VISIBLE);
            holder.titleView.setMaxLines(1);
            holder.thumbLeft.setImageURI(Uri.parse(dynamicState.thumbUrls.get(0)));
            holder.thumbMid.setImageURI(Uri.parse(dynamicState.thumbUrls.get(1)));
            if (dynamicState.thumbUrls.size() > 2) {
                holder.thumbRight.setVisibility(View.VISIBLE);
                holder.thumbRight.setImageURI(Uri.parse(dynamicState.thumbUrls.get(2)));
            } else {
                // INVISIBLE keeps the right slot's space in the strip instead of removing it.
                holder.thumbRight.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.thumbLayout.setVisibility(View.GONE);
            holder.thumbLeft.setVisibility(View.GONE);
            holder.thumbMid.setVisibility(View.GONE);
            holder.thumbRight.setVisibility(View.GONE);
            // Null hides the cover entirely; an empty list leaves the cover visible and sets no
            // image on it.
            if (dynamicState.thumbUrls == null) {
                holder.coverImage.setVisibility(View.GONE);
            } else if (dynamicState.thumbUrls.size() > 0) {
                holder.coverImage.setImageURI(Uri.parse(dynamicState.thumbUrls.get(0)));
            }
        }


        // Ad rows override the layout chosen above. They show thumbUrls.get(0) when present, and
        // hide the spread image otherwise.
        if (isAdType(dynamicState.type)) {
            holder.coverImage.setVisibility(View.GONE);
            holder.thumbLayout.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.VISIBLE);
            // String concatenation turns related into text whatever its type; the time is blanked
            // because ad rows show none.
            holder.sourceView.setText("" + dynamicState.related);
            holder.titleView.setMaxLines(1);
            holder.timeView.setText("");
            if (dynamicState.thumbUrls != null && dynamicState.thumbUrls.size() > 0) {
                holder.spreadImage.setImageURI(Uri.parse(dynamicState.thumbUrls.get(0)));
                holder.spreadImage.setVisibility(View.VISIBLE);
            } else {
                holder.spreadImage.setVisibility(View.GONE);
            }
        } else {
            // Non-ad rows hide the spread image and the tip explicitly, since a recycled row may
            // have been an ad row.
            holder.spreadImage.setVisibility(View.GONE);
            holder.tipView.setVisibility(View.GONE);
            holder.sourceView.setText(dynamicState.source);
            holder.timeView.setText(DateUtils.formatFriendlyTime(dynamicState.getTime));
        }


        // Colours are set in both branches so a recycled row never keeps the read colour of a
        // previous entry.
        if (isRead) {
            holder.titleView.setTextColor(HIGHLIGHT_COLOR);
            holder.sourceView.setTextColor(HIGHLIGHT_COLOR);
            holder.timeView.setTextColor(HIGHLIGHT_COLOR);
        } else {
            holder.titleView.setTextColor(0xff4a4a4a);
            holder.sourceView.setTextColor(0xff999999);
            holder.timeView.setTextColor(0xff999999);
        }


        holder.titleView.setText(dynamicState.title);

        // A new listener on each bind, because the recycled row may now show a different entry.
        convertView.setOnClickListener(new DynamicStateClickListener(this, dynamicState));

        return convertView;
    }

    /**
     * Only an exact "a" marks an ad; a null type is not an ad.
     */
    boolean isAdType(String type) {
        return "a".equals(type);
    }

    /**
     * Empties the list without notifying; the next setData call refreshes the view.
     */
    public void clear() {
        items.clear();
    }

}
