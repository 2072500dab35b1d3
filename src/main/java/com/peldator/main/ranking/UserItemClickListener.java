/*
 * Opens the home screen of a tapped user from the platform user list, passing the nickname, user
 * id and avatar URL as extras.
 */
package com.peldator.main.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.ranking.PlatformUser;
import com.peldator.main.my.UserHomeActivity;

class UserItemClickListener implements AdapterView.OnItemClickListener {
	
	final PlatformUserFragment fragment;
	
	UserItemClickListener(PlatformUserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as the adapter index, which holds only while the list has
		// no header views.
		PlatformUser user = fragment.userAdapter.getUser(position);
        Intent intent = new Intent(fragment.getContext(), UserHomeActivity.class);
        intent.putExtra("UserName", user.nickname);
        intent.putExtra("UserId", user.userId);
        intent.putExtra("HeadUrl", user.headUrl);
        fragment.getActivity().startActivity(intent);
	}

}
