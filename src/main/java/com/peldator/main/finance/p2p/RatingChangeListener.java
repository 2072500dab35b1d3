/*
 * Keeps the rating at 1 or above. A rating of 0, whether set by the user or by code, is raised to
 * 1 and written back to the bar.
 */
package com.peldator.main.finance.p2p;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final PlatformCommentActivity activity;
    RatingChangeListener(PlatformCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating == 0) {
            rating = 1;
            ratingBar.setRating(rating);
        }
    }
}
