/*
 * Switches the statistics screen between its two record lists when the tab radio group changes:
 * the left tab selects waitRecords and the other doneRecords. It also sets showWaitList, relabels
 * the three column headers and swaps tab styling. The selected tab gets the platform color and a
 * background, and the other tab gets a transparent background and a fixed text color.
 */
package com.peldator.main.finance.p2p;

import android.widget.RadioGroup;

import com.peldator.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PlatformStatisticsActivity activity;

    TabCheckedListener(PlatformStatisticsActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than radio_left_item, not only the right tab's, selects the done list.
        if (checkedId == R.id.radio_left_item) {
            activity.showWaitList = true;
            activity.adapter.setData(activity.waitRecords);
            activity.princaleText.setText(R.string.item_text_daishou_princle);
            activity.interestText.setText(R.string.item_text_daishou_interest);
            activity.stageText.setText(R.string.item_text_progress);
            activity.rightTab.setBackgroundResource(R.drawable.transparent);
            // Both branches use the same fixed text color for the unselected tab, so the two
            // styles mirror each other.
            activity.rightTab.setTextColor(1728053247);
            activity.leftTab.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
            activity.leftTab.setTextColor(activity.platformColor);
        } else {
            activity.showWaitList = false;
            activity.adapter.setData(activity.doneRecords);
            activity.princaleText.setText(R.string.item_text_done_princle);
            activity.interestText.setText(R.string.item_text_done_interest);
            activity.stageText.setText(R.string.item_text_rewards);
            activity.leftTab.setBackgroundResource(R.drawable.transparent);
            activity.leftTab.setTextColor(1728053247);
            activity.rightTab.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
            activity.rightTab.setTextColor(activity.platformColor);
        }
    }
}
