/*
 * Holds the filters for a forum article list request and turns them into request parameters. The
 * constructors fill the fields. getGetArticlesMapParams writes them into a map the caller passes
 * in, while getParams builds its own map, sorts it through ApiConfig.sortParams and joins it into
 * a query string. Both always send adv=1, the page as cp and the size as psize, and add each other
 * filter only when it is non-null.
 */
package com.peldator.http.pojo.bbs;

import com.peldator.http.ApiConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 获取论坛文章的参数封装
 */
public class GetArticlesParams {

    /**
     * Leaves every field at its default, so a request built from it sends only adv=1, cp=0 and
     * psize=0.
     */
    public GetArticlesParams() {
    }


    /**
     * 按平台获取，按最后更新时间排序
     */
    public GetArticlesParams(String plateId, int page, int psize) {
        // Fixes the order rule to update and stores plateId in platformId. articleType, plateType
        // and mine stay null, so they are not sent.
        this.psize = psize;
        this.orderRule = "update";
        this.platformId = plateId;
        this.page = page;
    }

    /**
     * 文章类型 a 文章，f 收藏
     */
    public String articleType;

    /**
     * 板块类型
     */
    public String plateType;

    /**
     * 是否是自己
     */
    public String mine;
    /**
     * 要获取的页码
     */
    public int page;

    /**
     * 页面大小
     */
    public int psize;

    public String platformId;

    /**
     * 排序规则
     */
    public String orderRule;

    /**
     * Request keys; the page is sent under cp, not under page.
     */
    public static final String kEY_PSIZE = "psize";
    public static final String kEY_PAGE = "cp";

    /**
     * Values for articleType: f for favorites, a for the user's own articles.
     */
    public static final String USER_FAVORITES = "f";
    public static final String USER_ARTICVLES = "a";
    public static final String kEY_MINE = "mine";
    public static final String kEY_PLATETYPE = "plateType";
    public static final String kEY_ARTICLETYPE = "articleType";

    /**
     * A value usable as orderRule.
     */
    public static final String HOT_ARTICLE = "hot"; // 热门文章

    /**
     * 构造方法
     *
     * @param articleType 文章类型  a文章列表、f我的收藏
     * @param plateType   板块类型
     * @param mine        是否是自己
     * @param page        页码
     * @param psize       页面大小
     * @param orderRule   排序规则
     */
    public GetArticlesParams(String articleType, String plateType, String mine, int page, int psize, String orderRule) {
        this.articleType = articleType;
        this.plateType = plateType;
        this.mine = mine;
        this.page = page;
        this.psize = psize;
        this.orderRule = orderRule;
    }


    /**
     * 获取请求参数
     */
    public Map<String, String> getGetArticlesMapParams(Map<String, String> requestParams) {
        // Writes into the caller's map and returns that same map, overwriting any entries with
        // these keys. A null map makes put throw NullPointerException.
        requestParams.put("adv", "1");
        if (mine != null) {
            requestParams.put(kEY_MINE, mine);
        }
        if (plateType != null) {
            requestParams.put(kEY_PLATETYPE, plateType);
        }
        if (articleType != null) {
            requestParams.put(kEY_ARTICLETYPE, articleType);
        }
        if (orderRule != null) {
            requestParams.put("orderRule", orderRule);
        }
        if (platformId != null) {
            requestParams.put("platformId", platformId);
        }
        // Page and size are always sent as decimal strings, even when they are 0.
        requestParams.put(kEY_PAGE, String.valueOf(page));
        requestParams.put(kEY_PSIZE, String.valueOf(psize));
        return requestParams;
    }

    /**
     * Produces key=value pairs joined by &. For example, with no filters, page 2 and size 20 it
     * yields the pairs adv=1, cp=2 and psize=20, in the key order that sortParams leaves.
     */
    public String getParams() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("adv", "1");
        if (mine != null) {
            params.put(kEY_MINE, mine);
        }
        if (plateType != null) {
            params.put(kEY_PLATETYPE, plateType);
        }
        if (articleType != null) {
            params.put(kEY_ARTICLETYPE, articleType);
        }

        if (orderRule != null) {
            params.put("orderRule", orderRule);
        }
        if (platformId != null) {
            params.put("platformId", platformId);
        }
        params.put(kEY_PAGE, String.valueOf(page));
        params.put(kEY_PSIZE, String.valueOf(psize));

        // The order of the output comes from the map sortParams returns; the loop below follows
        // that map's own iteration order.
        params = ApiConfig.sortParams(params);
        Iterator<String> it = params.keySet().iterator();
        StringBuilder parmas = new StringBuilder();
        while (it.hasNext()) {
            String key = it.next();
            String value = params.get(key);
            // Every pair gets a leading &, so the first character is always a stray & that has to
            // be removed.
            parmas.append("&" + key + "=" + value);
        }
        // Drops the leading &. If sortParams returned an empty map, the builder would be empty and
        // deleteCharAt would throw StringIndexOutOfBoundsException.
        return parmas.deleteCharAt(0).toString();
    }
}
