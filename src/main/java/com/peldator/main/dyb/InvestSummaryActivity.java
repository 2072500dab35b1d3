/*
 * InvestSummaryActivity shows the investment summary as a single DybListFragment under a title
 * bar; the right title button only reports an analytics event, and the left one reports one and
 * closes the screen.
 */
package com.peldator.main.dyb;

import android.os.Bundle;
import android.view.View;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.peldator.views.TitleView;

/**
 * Description:投资总结
 */
public class InvestSummaryActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_summary);
        DybListFragment fragment = DybListFragment.newInstance(getResources().getString(R.string
                .invest_summary_title), "");
        // Replaces the fragment's argument bundle with this activity's intent extras.
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss commits even after state has been saved, so this add could be
        // lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.invest_summary_frament, fragment).commitAllowingStateLoss();

        TitleView title = (TitleView)findViewById(R.id.invest_summary_title);
        title.setStyle(1);
        title.setTitle(getResources().getString(R.string.invest_summary_title));
        title.setRightBtnImageStyle(getResources().getDrawable(R.drawable.bbs_fatie));
        title.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(InvestSummaryActivity.this, "1018", getResources().getString(R.string.analy_dyb_publishpost));
            }
        });
        title.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        title.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(InvestSummaryActivity.this, "1017", getResources().getString(R.string.analy_dyb_quit));
                finish();
            }
        });
    }
}
