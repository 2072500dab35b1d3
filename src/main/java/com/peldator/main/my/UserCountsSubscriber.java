/*
 * Copies fetched user counts into the view model bound to MyFragment. Fans, concerns, favorites
 * and score go through its setters, so the bound views update.
 */
package com.peldator.main.my;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.account.UserCountsInfoResponse;

class UserCountsSubscriber implements ApiCallback<UserCountsInfoResponse> {
    final MyFragment fragment;

    UserCountsSubscriber(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserCountsInfoResponse response) {
        // Counts are applied only for code 200 with data present, and only while the fragment's
        // binding exists. Otherwise the previous values stay.
        if (response.code == 200 && null != response.data) {
            if (null != fragment.binding) {
                fragment.binding.getViewModel().setFans(response.data.fans);
                fragment.binding.getViewModel().setConcerns(response.data.concerns);
                fragment.binding.getViewModel().setFavorites(response.data.favorites);
                fragment.binding.getViewModel().setScore(response.data.score);
            }
        }
    }

    /**
     * Errors leave the displayed counts unchanged.
     */
    @Override
    public void onError(int warning, String errorMessage) {

    }
}
