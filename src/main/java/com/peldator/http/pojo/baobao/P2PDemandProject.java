/*
 * Bean with getters only, so name and logo can be set only by reflection such as JSON parsing; the
 * public sort fields are filled afterwards.
 */
package com.peldator.http.pojo.baobao;

import com.peldator.util.StringQuad;

/**
 * P2P公司的活期项目
 */
public class P2PDemandProject {
    private String name;
    private String logoUrl;

    /** 名称的拼音，列表分组与搜索时填入 */
    public String sortKey;
    public StringQuad sortToken;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getSortKey() {
        return sortKey;
    }
}
