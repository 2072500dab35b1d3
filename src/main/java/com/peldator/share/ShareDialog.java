/*
 * Builds a titled share panel whose channel buttons are created in onCreate from two parallel
 * lists, display names and platform names. Those lists are filled in the constructor and by
 * addChannel. A clicked button carries its list index as a tag, which picks the platform handed to
 * the wrapped InviteShareDialog; that object also holds the share parameters and result listener.
 * Buttons are built only in onCreate, so channels added after the first show do not appear.
 */
package com.peldator.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.peldator.R;
import com.peldator.util.IconFontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的分享面板：微信、朋友圈、QQ空间、QQ，点一项即用 InviteShareDialog 的分享参数分享到该平台。
 * 调用 show() 之前先调用 initShareParams。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final InviteShareDialog sharer;

    private final String title;

    /**
     * Index i here and in platforms describes the same channel; addChannel keeps both lists the
     * same length.
     */
    final List<String> channels = new ArrayList<String>();

    final List<String> platforms = new ArrayList<String>();

    public ShareDialog(Activity activity, String title) {
        super(activity, R.style.remind_dialog);
        this.sharer = new InviteShareDialog(activity);
        this.title = title;
        addChannel("微信", "Wechat");
        addChannel("朋友圈", "WechatMoments");
        addChannel("QQ空间", "QZone");
        addChannel("QQ", "QQ");
    }

    /**
     * Declared final, so the calls made from the constructor cannot reach a subclass override.
     */
    final void addChannel(String channel, String platform) {
        channels.add(channel);
        platforms.add(platform);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        sharer.setPlatformActionListener(listener);
    }

    public void initShareParams(ShareContent shareContent) {
        sharer.initShareParams(shareContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        ((TextView) findViewById(R.id.share_dialog_title)).setText(title);
        LinearLayout channelLayout = (LinearLayout) findViewById(R.id.share_dialog_channels);
        for (int i = 0; i < channels.size(); i++) {
            ShareChannel channel = new ShareChannel(channels.get(i));
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTypeface(IconFontUtil.getIconTypeface());
            // A zero icon resource means no icon line, so only the name shows; otherwise the
            // icon-font glyph sits above the name.
            item.setText((channel.iconRes == 0 ? "" : getContext().getString(channel.iconRes) + "\n") + channel.name);
            if (channel.colorRes != 0) {
                item.setTextColor(getContext().getResources().getColor(channel.colorRes));
            }
            item.setTag(i);
            item.setOnClickListener(this);
            // Zero width with weight 1 gives every channel an equal share of the row.
            channelLayout.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        findViewById(R.id.share_dialog_cancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Every click dismisses first; only views with an Integer tag, which the channel buttons
        // get in onCreate, trigger a share.
        dismiss();
        if (v.getTag() instanceof Integer) {
            sharer.doShare(platforms.get((Integer) v.getTag()));
        }
    }
}
