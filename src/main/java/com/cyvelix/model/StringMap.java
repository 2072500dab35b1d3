/*
 * A serializable wrapper around a string-to-string map. The setter keeps the given map itself, so
 * later changes to that map show through getMap.
 */
package com.cyvelix.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Title: StringMap
 * <p>
 * Description: 存放字符串键值对
 */
public class StringMap implements Serializable{
    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    private Map<String,String> map;
    private static final long serialVersionUID = 1L;
}
