/*
 * Runs the invite flow after a login: opens the invite row from the "我的" tab, fetches the page the
 * WebView was told to load, and plays the WebView's side of it by hand through the shadow's chrome
 * and view clients. The page's title goes to the title bar, and its invite link goes to the
 * client, which shows a dialog with a QR code. The test reads that bitmap's pixels, decodes them
 * with ZXing and compares the text with the invite URL built from the server address and the
 * current uid. It then shares to the Wechat platform and checks that a link to another site leaves
 * the page without its "control" bridge. Native graphics mode is set so the QR bitmap holds real
 * pixels to decode.
 */
package com.peldator.main.my;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.main.base.BrowerActivity;

import cn.sharesdk.framework.ShareSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: inviting friends from the "my" tab, with the invite link as a QR code and a share to WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own launcher and
     * server.
     */
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        // The server is started before the app launches, and the @After method stops the launcher
        // again.
        app.startServer();
        app.launch();
        app.tap("跳过");
        // These two taps get past the startup prompts so the main tabs can be reached.
        app.tap("关闭");
        MyTest.login(app, "13800000031");
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theInviteLinkIsSharedAsAQrCode() throws Exception {
        app.tap("我的");
        MyTest.row(app, "邀请好友");
        assertTrue(app.current() instanceof BrowerActivity);
        WebView web = (WebView) app.current().findViewById(R.id.mWebView);
        // The page is the API server's, asked as this user; its invite link is what the user taps there.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // Copying the WebView's extra headers onto the request makes the server answer as the
        // logged-in user, as it would for the WebView itself.
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(page::setRequestProperty);
        // The "\A" delimiter makes Scanner read the whole body as one token; an empty body would
        // make next() throw.
        String html = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertNotNull(shadowOf(web).getJavascriptInterface("control"));
        // The WebView reports the page's title, which the title bar shows.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, html.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
        assertTrue(app.texts().toString(), app.texts().contains("邀请好友"));
        String invite = html.replaceAll("(?s).*href=\"(sampleapp://invite[^\"]*)\".*", "$1");
        // Passing the link to the client is what tapping it in the page would do.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, invite);
        app.settle();
        // The expected QR text: with uid 7 it ends in /rest/invite/index?from=7.
        String link = app.server.baseUrl() + "/rest/invite/index?from=" + AccountManager.getCurrentUid();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(app.texts().contains("扫码或分享邀请好友"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.invest_qr_image)).getDrawable()).getBitmap();
        // Pixels are copied row by row with a stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
        // Giving the Wechat platform a device account lets the share complete, so the dialog
        // should close without a failure toast.
        ShareSDK.getPlatform("Wechat").setDeviceAccount("wx-13800000031", "微信好友");
        app.tap("微信");
        assertFalse(dialog.isShowing());
        assertFalse(app.texts().contains("toast: 分享失败"));
        // a link to another site loads without the page bridges
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/42");
        // The bridge is checked again after the foreign link, since it was there for the server's
        // page.
        assertNull(shadowOf(web).getJavascriptInterface("control"));
    }
}
