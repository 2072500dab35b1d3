/*
 * Routes URLs to screens. A URL with a market scheme is handed to the system as a view intent. The
 * points-task scheme opens the points task screen. A web URL on the fixed host whose path starts
 * with the article prefix opens the article screen, with the rest of the path as the article id.
 * Both methods return true when they took the URL, so a caller can fall back to its own handling
 * on false.
 */
package com.peldator.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.main.my.PointsTaskActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 类DeepLinkHandler.java的实现描述：处理深度链接
 * 
 */
public class DeepLinkHandler {

	/**
	 * Compared with equals against URL.getHost(), so only this exact host matches and any other
	 * subdomain does not.
	 */
	private static final String HOST = "www.app-site.example";
    private static final String ARTICLE_PATH_PREFIX = "/bbs/article/";

    /**
     * 打开应用市场
     * @param context
     * @param url
     * @return true: deep link or market; false: not handled
     */
    public static boolean openMarketLink(Activity context, String url) {
        if (!StringUtil.isEmpty2(url) && (url.startsWith("tmast://") || url.startsWith("market://"))) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // empty
            }
            // Returns true even when no activity could open the link, because
            // ActivityNotFoundException is swallowed above.
            return true;
        }
        return false;
    }

    /**
     * 处理深度链接
     * @param context
     * @param url
     * @return true: deep link or market; false: not handled
     */
    public static boolean handleDeepLink(Activity context, String url) {
    	
        if (!StringUtil.isEmpty2(url)) 
        {
        	//打开积分任务页
            if(url.startsWith("appsite://pickshell"))
            {
            	// Matched by prefix only, so any text after the scheme still opens the same
            	// screen.
            	context.startActivity(new Intent(context, PointsTaskActivity.class));
                return true;
            }
            //打开文章链接
            else
            {
                try {
                    // java.net.URL throws MalformedURLException for schemes it has no handler for,
                    // such as custom app schemes; that is caught below and the method returns
                    // false.
                    URL deepLink = new URL(url);
                    if (HOST.equals(deepLink.getHost())) {
                        String articlePath = deepLink.getPath();
                        if (!StringUtil.isEmpty2(articlePath) && articlePath.startsWith(ARTICLE_PATH_PREFIX)) {
                            String articleId = articlePath.substring(ARTICLE_PATH_PREFIX.length());
                            Intent intent = new Intent(context, BBSArticleActivity.class);
                            intent.putExtra("articleId", articleId);
                            context.startActivity(intent);
                            return true;
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached for an empty URL, another host, another path, or an unparsable URL.
        return false;
    }
}
