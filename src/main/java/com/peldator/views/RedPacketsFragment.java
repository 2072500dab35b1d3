/*
 * Shows a red-packet icon that opens a share dialog for a picture of the whole window when tapped.
 * While the dialog is open the icon slides out to the side, and listener objects built with this
 * fragment react to the click, the animation and the dialog's dismissal. A completed share posts
 * this fragment's share type to the server with the user's token, and a callback handles the
 * reply. Errors and cancelled shares are ignored.
 */
package com.peldator.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.share.ShareImageDialog;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Red packet floating over a screen: tapping it shares a picture of the screen, and a completed
 * share claims the points of this share type, shown in a red packets dialog when there are any.
 */
public class RedPacketsFragment extends Fragment implements PlatformActionListener {
    /**
     * Share type read from the arguments in onCreateView; 0 when none were given.
     */
    int sharePlatform;
    ShareImageDialog dialog;
    View redPacketsView;

    /**
     * The framework recreates fragments through this no-argument constructor, restoring the
     * arguments set before.
     */
    public RedPacketsFragment() {
    }

    /**
     * @param sharePlatform the share type, the id sent when claiming its points
     */
    public RedPacketsFragment(int sharePlatform) {
        // Kept in the arguments Bundle rather than a field so it survives the fragment being
        // recreated.
        Bundle args = new Bundle();
        args.putInt("sharePlatform", sharePlatform);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here rather than in the constructor, so a recreated fragment gets it back from its
        // restored arguments.
        sharePlatform = getArguments() == null ? 0 : getArguments().getInt("sharePlatform");
        ImageView view = new ImageView(getActivity());
        view.setImageResource(R.drawable.red_packets_icon);
        view.setContentDescription("红包");
        view.setOnClickListener(new RedPacketsClickListener(this));
        redPacketsView = view;
        return view;
    }

    final void onRedPacketsClick() {
        dialog = new ShareImageDialog(getActivity());
        // The decor view is the whole window, so the shared picture shows the full screen; this
        // fragment gets the share result.
        dialog.setShareContent(getActivity().getWindow().getDecorView(), this);
        dialog.setOnDismissListener(new RedPacketsDismissListener(this));
        dialog.show();
        // The packet slides out to the side while the share dialog is open.
        Animation animation = new TranslateAnimation(0, redPacketsView.getWidth(), 0, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new RedPacketsAnimationListener(this));
        redPacketsView.startAnimation(animation);
    }

    /**
     * Shows the packet again after the screen has reloaded, unless the share dialog is open.
     */
    public void refresh() {
        // Does nothing before onCreateView has made the view, or while the share dialog is still
        // showing.
        if (redPacketsView != null && (dialog == null || !dialog.isShowing())) {
            redPacketsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only a completed share reaches here, so only it claims points.
        ApiStringRequest request = new ApiStringRequest(1, "https://api.app.example/rest/credits/share",
                new ShareDataCallback(this, ShareDataResponse.class));
        // Built by string concatenation; sharePlatform is an int, so the body is always a valid
        // JSON number, e.g. {"id":3}.
        request.setRequestBody("{\"id\":" + sharePlatform + "}");
        VolleyHelper.postWithToken(request);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
