/*
 * Base ListFragment for screens that carry a label. While the fragment resumes and pauses, it
 * reports page start and page end to MobclickAgent under getLabel(). It passes button data to the
 * host activity only when that activity implements OnFragmentInteractionListener. Without an
 * override, the fragment shows a TextView with the app name.
 */
package com.peldator.main.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseListFragment extends ListFragment implements Labeled {
	/**
	 * Set in onAttach only when the host implements the interface and cleared in onDetach. While
	 * it is null, onButtonPressed does nothing.
	 */
	private OnFragmentInteractionListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onButtonPressed(Object data) {
		if (listener != null) {
			listener.onFragmentInteraction(data);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface leaves listener null instead of failing the
		// attach.
		try {
			listener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {

		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageEnd in onPause uses the same label, so getLabel must return the same value on both
		// calls for the pair to match.
		MobclickAgent.onPageStart(getLabel());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLabel());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = new TextView(getActivity());
		textView.setText(R.string.app_name);
		return textView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Object data);
	}
}
