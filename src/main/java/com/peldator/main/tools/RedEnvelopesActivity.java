/*
 * Shows a reward summary passed in through the "data" intent extra: points, an amount, the number
 * of available share tasks and a list of those tasks. It also shows the current user's avatar in a
 * circular frame. onCreate binds the views before filling them, and the screen closes itself when
 * no data arrives. One button opens the credit screen in login mode; the other just closes.
 */
package com.peldator.main.tools;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.http.pojo.account.ShareTaskStatus;
import com.peldator.http.pojo.account.User;
import com.peldator.views.SimpleImageView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

public class RedEnvelopesActivity extends BaseActivity {

    /**
     * Stays null unless the launching intent carries a ShareDataResponse under "data".
     */
    private ShareDataResponse shareData;

    private TextView pointsText;
    private TextView rmbText;
    private TextView taskTitleText;

    private ListView taskList;
    private ShareTaskAdapter taskAdapter;

    private SimpleImageView userIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelopes);
        bindViews();
        // bindViews must run first, because loadShareData writes into the views it finds.
        loadShareData();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarRes(R.color.transparent);
    }

    private void loadShareData() {
        if(getIntent().getSerializableExtra("data") != null) {
            shareData = (ShareDataResponse)getIntent().getSerializableExtra("data");
        }
        // Without data there is nothing to show, so the activity finishes right after creation.
        if(shareData == null) {
            finish();
            return ;
        }

        pointsText.setText(getResources().getString(R.string.red_evnelopes_points, shareData.scoreDelta));
        rmbText.setText("" + shareData.rmb);
        int acCount = 0;
        // Counts tasks whose clickable flag is nonzero: flags 1, 0, 2 give 2 in the title. The
        // loop expects clickStates to be non-null.
        for(ShareTaskStatus status : shareData.clickStates) {
            if(status.clickable != 0) {
                acCount++;
            }
        }
        taskTitleText.setText(getResources().getString(R.string.red_evnelopes_task_title, acCount));
        User user = UserStore.getCurrentUser();
        // The avatar loads only when a user is stored, a current uid is set and the head portrait
        // URL is non-empty. Otherwise the placeholder set in bindViews stays.
        if(user != null && !AccountManager.getCurrentUid().isEmpty() && user.headportrait != null && !user.headportrait.isEmpty()) {
            userIcon.setImageURI(Uri.parse(user.headportrait));
        }

        taskAdapter = new ShareTaskAdapter(this, shareData.clickStates);
        taskAdapter.setFinishAfterAction();
        taskList.setAdapter(taskAdapter);
    }

    private void bindViews() {
        pointsText = (TextView) findViewById(R.id.red_evnelopes_points);
        rmbText = (TextView) findViewById(R.id.red_evnelopes_rmb);
        taskTitleText = (TextView) findViewById(R.id.red_evnelopes_task_title);
        taskList = (ListView) findViewById(R.id.red_evnelopes_task_list);

        userIcon = (SimpleImageView)findViewById(R.id.red_evnelopes_user_icon);
        // The avatar is center-cropped into a circle with a translucent border of width 5 and
        // padding of 5. It shows the default head image until a URL loads.
        userIcon.getHierarchy().setPlaceholderImage(R.drawable.user_head_default);
        userIcon.getHierarchy().setActualImageScaleType(
                ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(0x51000000, (float) 5);
        roundingParams.setPadding(5);
        userIcon.getHierarchy().setRoundingParams(roundingParams);

        findViewById(R.id.red_evnelopes_btn).setOnClickListener(new RedEnvelopesLoginListener(this));
        findViewById(R.id.red_evnelopes_title_back).setOnClickListener(new RedEnvelopesBackListener(this));
    }
}
