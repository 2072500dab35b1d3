/*
 * One point of a recent yield series: a long date paired with a double yield.
 */
package com.peldator.http.pojo.baobao;

public class QueryCurrentRecentlyYeldBean {
    public long date;
    public double yield;
}
