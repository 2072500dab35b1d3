/*
 * Opens the home screen of the article's author when the header avatar is tapped. Until the
 * article has loaded, the tap does nothing.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.main.my.UserHomeActivity;

class UserHeadClickListener implements View.OnClickListener {
    final TimeLineActivity activity;

    UserHeadClickListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.article != null) {
            Intent intent = new Intent(this.activity, UserHomeActivity.class);
            // Concatenating with "" turns a null nickname into the text "null" rather than a null
            // extra.
            intent.putExtra("UserName", "" + this.activity.article.authorNickname);
            intent.putExtra("UserId", this.activity.article.authorId);
            intent.putExtra("HeadUrl", this.activity.article.authorHeadp);
            this.activity.startActivity(intent);
        }
    }
}
