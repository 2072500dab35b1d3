package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.main.my.UserHomeActivity;

/**
 * Opens the user home of the current article's author.
 */
class UserHeadClickListener implements View.OnClickListener {
    final TimeLineActivity activity;

    UserHeadClickListener(TimeLineActivity paramTimeLineActivity) {
        this.activity = paramTimeLineActivity;
    }

    @Override
    public void onClick(View paramView) {
        // Taps do nothing until the article has been fetched.
        if (this.activity.article != null) {
            Intent localIntent = new Intent(this.activity, UserHomeActivity.class);
            // Concatenation always passes a String, so a null nickname arrives as the text "null".
            localIntent.putExtra("UserName", "" + this.activity.article.authorNickname);
            localIntent.putExtra("UserId", this.activity.article.authorId);
            localIntent.putExtra("HeadUrl", this.activity.article.authorHeadp);
            this.activity.startActivity(localIntent);
        }
    }
}
