/*
 * Holds one 零钱宝 product as a serializable bean. The private string fields go through getter and
 * setter pairs, while isP2P, sortToken, yeild and sortKey are public and can also be written
 * directly.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.util.StringQuad;

import java.io.Serializable;

/**
 * 零钱宝理财产品
 */
public class BaoBaoProject implements Serializable {
    private String id;
    /**
     * Yield values are stored as text, so numeric use needs parsing, unlike the double field
     * yeild.
     */
    private String yeild10000;
    private String fund;
    private String name;
    private String logoUrl;
    private String yeild7;
    private String date;

    /**
     * 创建时间
     */
    private long createDate;

    /**
     * Public int with no accessor, read and written directly.
     */
    public int isP2P;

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

    public String getFund() {
        return fund;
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

    public String getYeild10000() {
        return yeild10000;
    }

    public void setYeild10000(String yeild10000) {
        this.yeild10000 = yeild10000;
    }

    public String getYeild7() {
        return yeild7;
    }

    public void setYeild7(String yeild7) {
        this.yeild7 = yeild7;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Not transient, so a non-null value is serialized with the object and its type must be
     * Serializable for writeObject to succeed.
     */
    public StringQuad sortToken;

    /**
     * Numeric yield kept apart from the text fields yeild10000 and yeild7; nothing here keeps them
     * in step.
     */
    public double yeild;

    /**
     * Reachable both as a public field and through getSortKey/setSortKey; both paths share the
     * same value.
     */
    public String sortKey;


    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public StringQuad getSortToken() {
        return sortToken;
    }

    public void setSortToken(StringQuad sortToken) {
        this.sortToken = sortToken;
    }
}
