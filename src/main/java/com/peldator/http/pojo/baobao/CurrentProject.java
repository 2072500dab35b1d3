/*
 * Bean for a demand-deposit project whose private fields are read and set through accessors.
 * sortKey and sortToken stay public, so the code that groups and searches lists can write them
 * directly.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.util.StringQuad;

import java.io.Serializable;

/**
 * 活期理财项目
 */
public class CurrentProject implements Serializable {
    private String id;
    private String name;
    private String fund;
    private String logoUrl;
    /** 收益率 */
    private double yeild;

    /** 名称的拼音，列表分组与搜索时填入 */
    public String sortKey;
    /**
     * This field is serialized with the rest of the project, so a non-null value must be of a
     * serializable type or writing the object fails.
     */
    public StringQuad sortToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public double getYeild() {
        return yeild;
    }

    public void setYeild(double yeild) {
        this.yeild = yeild;
    }

    public String getSortKey() {
        return sortKey;
    }
}
