/*
 * Builds the chat input's extra-actions panel in code, with no layout resource. onCreateView puts
 * three equal-width labels in a horizontal row. Each label carries its choice number as a tag and
 * uses this fragment as its click listener. onClick casts the hosting activity to OnChoiceListener
 * and passes it that number.
 */
package com.zaldarix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "others" panel of the chat input: choice 1 takes a photo, choice 2 picks one from the
 * gallery, choice 3 picks a file. The hosting activity gets the choice through OnChoiceListener.
 */
public class ChatByOtherFragment extends Fragment implements View.OnClickListener {

    /**
     * The hosting activity must implement this, because onClick casts getActivity() to it. Any
     * other host throws ClassCastException on the first tap.
     */
    public interface OnChoiceListener {
        void onChoice(int position);
    }

    public static ChatByOtherFragment newInstance() {
        return new ChatByOtherFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        // A zero width with weight 1 splits the row's width evenly among the three labels.
        layout.addView(createChoice("拍照", 1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(createChoice("相册", 2), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(createChoice("文件", 3), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return layout;
    }

    private TextView createChoice(String text, int position) {
        TextView choice = new TextView(getActivity());
        choice.setText(text);
        choice.setGravity(Gravity.CENTER);
        choice.setPadding(0, 40, 0, 40);
        // The position is stored as a boxed Integer, and onClick casts it back, so the tag must
        // stay an Integer.
        choice.setTag(position);
        choice.setOnClickListener(this);
        return choice;
    }

    @Override
    public void onClick(View v) {
        ((OnChoiceListener) getActivity()).onChoice((Integer) v.getTag());
    }
}
