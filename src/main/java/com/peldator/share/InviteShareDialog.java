/*
 * Shows a share sheet that invites friends through WeChat, WeChat Moments or QQ. The constructor
 * prepares a local share image file, and initShareParams stores the content that onCreate turns
 * into a QR code. A tap on a platform button runs onClick, which calls shareToChannel to pick a
 * platform name. doShare then builds platform-specific ShareSDK parameters and hands them, with
 * the registered listener, to that platform. onClick dismisses the dialog after every tap.
 */
package com.peldator.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.peldator.R;
import com.peldator.util.BitmapUtil;
import com.peldator.util.QrCodeUtils;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class InviteShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by initShareParams. onCreate and doShare read it with no null check, so
     * initShareParams must be called with non-null content before the dialog is shown.
     */
    private Platform.ShareParams shareParams;

    private Activity activity;

    /**
     * Passed to the platform in every doShare call. It is null when setPlatformActionListener was
     * never called.
     */
    private PlatformActionListener listener;

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Initializes ShareSDK with the activity. When no file exists at SHARE_IMAGE_PATH, it writes
     * the launcher icon there as a PNG so that a local image path is available. Any exception
     * while writing is printed and otherwise ignored.
     */
    public InviteShareDialog(Activity activity) {
        super(activity, R.style.remind_dialog);
        ShareSDK.initSDK(activity);

        this.activity = activity;

        File file = new File(ShareConstants.SHARE_IMAGE_PATH);
        if(!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            try {
                int quality = BitmapUtil.compressQuality(bitmap, 100);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws a QR code of the stored share URL, sized by the share_qr_image_width dimension, with
     * the share logo inside. If encoding throws WriterException, the image is hidden and the title
     * is replaced with plain invitation text. It then binds the three platform buttons and sizes
     * the window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_invite_friends);
        ImageView imageView = (ImageView) findViewById(R.id.invest_qr_image);
        try {
            Bitmap logoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);
            Bitmap bitmap = QrCodeUtils
                    .createQrBitmapWithLogo(shareParams.getUrl(), activity.getResources()
                            .getDimensionPixelOffset(R.dimen.share_qr_image_width), logoBitmap);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            imageView.setVisibility(View.GONE);
            ((TextView)findViewById(R.id.share_invite_title)).setText("分享邀请好友");
        }
        findViewById(R.id.share_invite_wechart).setOnClickListener(this);
        findViewById(R.id.share_invite_wechatmoments).setOnClickListener(this);
        findViewById(R.id.share_invite_qq).setOnClickListener(this);
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Puts the window at x 0, offsets it by the full display height and stretches it to the
        // display width. onWindowAttributesChanged then applies these values.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        final int cMakeBottom = activity.getWindowManager().getDefaultDisplay().getHeight();
        lp.y = cMakeBottom;
        lp.width = dm.widthPixels;
        onWindowAttributesChanged(lp);

        // A touch outside the sheet cancels it.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Resolves the channel to a platform name, shares, and then records a "分享" event whose type is
     * that name. For example, channel 2 is recorded with type "QQ". The event is recorded once
     * doShare returns, without waiting for the listener's callbacks.
     */
    private void shareToChannel(final int channel) {
        doShare(platformName(channel));

        final HashMap<String, Object> map = new HashMap<>();
        map.put("type", "" + platformName(channel));
        com.peldator.util.ZhugeTracker.trackEvent("分享", map);
    }

    /**
     * Copies the title, text, URL, image URL and image path into a new ShareParams. Null content
     * leaves the previous params in place, which are null before the first call.
     */
    public void initShareParams(ShareContent shareContent) {
        if (shareContent != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setShareType(4);
            shareParams.setTitle(shareContent.getTitle());
            shareParams.setText(shareContent.getText());
            shareParams.setUrl(shareContent.getUrl());
            shareParams.setImageUrl(shareContent.getImageUrl());
            shareParams.setImagePath(shareContent.getImagePath());

            this.shareParams = shareParams;
        }
    }

    /**
     * Maps 0 to "Wechat", 1 to "WechatMoments" and 2 to "QQ". Any other value falls back to
     * "WechatMoments", the same as 1. These names are passed to ShareSDK.getPlatform.
     */
    private String platformName(int platform) {
        String platformName;
        switch (platform) {
            case 0:
                platformName = "Wechat";
                break;
            case 1:
                platformName = "WechatMoments";
                break;
            case 2:
                platformName = "QQ";
                break;
            default:
                platformName = "WechatMoments";
                break;
        }
        return platformName;
    }

    /**
     * 进行分享
     *
     * @param name
     */
    void doShare(String name) {
        // Each call builds a new ShareParams from the stored one, so fields set for one platform
        // never carry over to the next share.
        Platform.ShareParams shareParams = new Platform.ShareParams();

        // A remote image URL takes precedence. The local image path is used only when isEmpty2
        // reports the URL empty.
        if (StringUtil.isEmpty2(this.shareParams.getImageUrl())) {
            shareParams.setImagePath(this.shareParams.getImagePath());
        } else {
            shareParams.setImageUrl(this.shareParams.getImageUrl());
        }

        // QZone and QQ receive the link as titleUrl and the title as site, and QQ also gets
        // siteUrl. Every other name receives the link through setUrl.
        if ("QZone".equals(name)) {
            shareParams.setTitleUrl(this.shareParams.getUrl());

            shareParams.setSite(this.shareParams.getTitle());
        } else if ("QQ".equals(name)) {
            shareParams.setSite(this.shareParams.getTitle());
            shareParams.setSiteUrl(this.shareParams.getUrl());

            shareParams.setTitleUrl(this.shareParams.getUrl());
        } else {
            shareParams.setUrl(this.shareParams.getUrl());
        }

        shareParams.setShareType(4);
        // The file path is set to the same link URL as the other link fields.
        shareParams.setFilePath(this.shareParams.getUrl());

        shareParams.setText(this.shareParams.getText());
        shareParams.setTitle(this.shareParams.getTitle());
        shareParams.setComment("来自示例 APP");

        // 面向不同平台编辑分享信息，根据不同平台自定义分享内容
        Platform plat = ShareSDK.getPlatform(activity, name);

        // 设置分享事件回调
        plat.setPlatformActionListener(listener);

        // 执行图文分享
        plat.share(shareParams);
    }

    /**
     * Maps the three button ids to channels 0, 1 and 2. dismiss runs on every click, including
     * unknown ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_invite_wechart:
                shareToChannel(0);
                break;
            case R.id.share_invite_wechatmoments:
                shareToChannel(1);
                break;
            case R.id.share_invite_qq:
                shareToChannel(2);
                break;
            default:
                break;
        }
        dismiss();
    }
}
