/*
 * Lets the user give a star rating, optional text and impression tags for the platform named in
 * the "PlatformName" intent extra, and posts them to the server. onCreate checks the name, wires
 * the views, then requests the platform's tags with a callback that receives this activity.
 * setTags renders one selectable label per tag and keeps the list in the tags field, which
 * submitComment later scans for selected ids. Click, rating and submit handling go through
 * listener objects that are each handed this activity.
 */
package com.peldator.main.finance.p2p;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.PlatformTag;
import com.peldator.http.pojo.finance.PlatformTagResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.views.FixGridLayout;
import com.peldator.views.TitleView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PlatformCommentActivity extends BaseActivity {

    private RatingBar ratingBar;
    private EditText commentEdit;
    private GridView tagGridView;
    private PlatformTagAdapter adapter;
    private FixGridLayout tagLayout;
    private View impressionTitle;
    private Context context;
    List<PlatformTag> tags;

    private String platformName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and lets the window resize when it does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_platform_comment);
        context = this;

        if (getIntent() != null) {
            platformName = getIntent().getStringExtra("PlatformName");
        }

        // Both request URLs and the title need the name, so the activity closes here; the return
        // is required because finish() does not stop the rest of onCreate.
        if (platformName == null || platformName.isEmpty()) {
            finish();
            return;
        }

        initViews();
        loadTags();
    }

    private void loadTags() {
        String url = "https://api.ledger.example/rest/data/platformTags?platformName=" + platformName;
        VolleyHelper.post(new ApiStringRequest(url, new PlatformTagCallback(this, PlatformTagResponse.class)));
    }


    private void initViews() {
        TitleView titleView = (TitleView) findViewById(R.id.platform_comment_title);
        titleView.setStyle(1);
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new CloseClickListener(this));
        titleView.setTitle(getResources().getString(R.string.comment_platform_title, platformName));

        ratingBar = (RatingBar) findViewById(R.id.platform_ratingbar);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        commentEdit = (EditText) findViewById(R.id.platform_comment_content);

        impressionTitle = findViewById(R.id.platform_impression_title);
        tagLayout = (FixGridLayout) findViewById(R.id.platform_impression_gridView);
        findViewById(R.id.comment_commit_btn).setOnClickListener(new SubmitClickListener(this));
    }


    /**
     * 提交评价
     */
    final void submitComment() {
        // The cast drops any fraction, so 3.5 stars becomes 3, and 0.5 becomes 0, which counts as
        // no rating.
        int star = (int) ratingBar.getRating();
        if (star == 0) {
            ToastHelper.showShortCenterToast("请评分后再提交!");
        } else {
            String content = commentEdit.getText().toString();
            // Empty text becomes null, and Gson's addProperty stores null as JsonNull, so the body
            // carries "comments":null rather than an empty string.
            if (content.isEmpty()) {
                content = null;
            }
            final ApiStringRequest submitRequest = new ApiStringRequest(1, "https://api.ledger.example/rest/data/commentPlatform?platformName=" + platformName, new SubmitCallback(this));
            // With 4 stars, no text and tags 3 and 7 selected, the body is
            // {"star":4,"comments":null,"tagIds":[3,7]}.
            JsonObject object = new JsonObject();
            object.addProperty("star", star);
            object.addProperty("comments", content);

            JsonArray array = new JsonArray();

            // tags stays null until setTags receives a non-empty list; in that case tagIds is sent
            // as an empty array.
            if (tags != null) {
                for (PlatformTag tag : tags) {
                    if (tag.isSelecet) {
                        array.add(tag.id);
                    }
                }
            }
            object.add("tagIds", array);

            submitRequest.setRequestBody(object.toString());
            VolleyHelper.postWithToken(submitRequest);
        }
    }


    /**
     * 加载该平台评论印象
     */
    public void setTags(List<PlatformTag> tags) {
        // A null or empty list leaves the impression title, the tag layout and the tags field
        // untouched.
        if (tags == null || tags.isEmpty()) {
            return;
        }
        impressionTitle.setVisibility(View.VISIBLE);
        this.tags = tags;
        // Each tag becomes a styled TextView; selected tags start white and selected, the rest
        // gray.
        for (int i = 0; i < this.tags.size(); i++) {
            PlatformTag _tag = this.tags.get(i);

            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.platform_impression_bg);

            if (_tag.isSelecet) {
                tv.setTextColor(Color.WHITE);
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
                tv.setTextColor(0xff9b9b9b);
            }

            tv.setText(_tag.tag);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Padding is in raw pixels, while the text size above is in dip.
            tv.setPadding(20, 12, 20, 12);
            // The view's tag holds the index into this.tags, so a click can be mapped back to its
            // PlatformTag.
            tv.setTag(i);
            tv.setOnClickListener(new TagSelectClickListener(this));
            // Views are only appended, so each further call adds another full set of labels.
            tagLayout.addView(tv);
        }


    }


    /**
     * Keeps its own list of tags and builds one label view per position, styled the same way
     * setTags does.
     */
    class PlatformTagAdapter extends BaseAdapter {
        private List<PlatformTag> tags = new ArrayList<PlatformTag>();

        private PlatformTagAdapter() {
        }

        /**
         * Appends to the existing list instead of replacing it, so repeated calls accumulate
         * entries; null only triggers a refresh.
         */
        public void init(List<PlatformTag> _tags) {
            if (_tags != null) {
                tags.addAll(_tags);
            }
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return getTagAt(position);
        }


        /**
         * Collects ids in list order, returning an empty list when nothing is selected.
         */
        public List<Integer> getSelectedTagIds() {
            List<Integer> tagIds = new ArrayList<Integer>();
            for (PlatformTag tag : tags) {
                if (tag.isSelecet) {
                    tagIds.add(tag.id);
                }
            }
            return tagIds;
        }

        public PlatformTag getTagAt(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is created on each call and convertView is not reused; the click listener
            // receives this adapter and the position.
            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.platform_impression_bg);

            if (getTagAt(position).isSelecet) {
                tv.setTextColor(Color.WHITE);
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
                tv.setTextColor(0xff9b9b9b);
            }

            tv.setText(getTagAt(position).tag);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setPadding(20, 12, 20, 12);
            tv.setOnClickListener(new TagAdapterSelectClickListener(this, position));
            return tv;
        }
    }
}
