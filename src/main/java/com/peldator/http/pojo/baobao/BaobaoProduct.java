/*
 * Public-field record of a financial product from the server, with the annual yield as a double
 * and the P2P flag as an int.
 */
package com.peldator.http.pojo.baobao;

/**
 * 服务器返回的理财产品
 */
public class BaobaoProduct {

    /**
     * 唯一id
     */
    public String id;

    /**
     * Logo
     */
    public String logoUrl;

    /**
     * 名字
     */
    public String name;

    /**
     * 年化
     */
    public double yield;

    /**
     * 产品类型
     */
    public String productType;
    /**
     * 是不是p2p
     */
    public int isP2P;

    public String fund;

}
