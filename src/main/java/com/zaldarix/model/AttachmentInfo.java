/*
 * Holds one uploaded file's metadata as ChatJsonParser.parseAttachment reads it (id, name, type,
 * url, size, created), plus a localPath that the parser leaves unset. It is Serializable with a
 * fixed serialVersionUID, so stored copies stay readable while the fields are unchanged.
 */
package com.zaldarix.model;

import java.io.Serializable;

public class AttachmentInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    private String url;
    /**
     * Filled through optInt, so a missing or non-numeric value arrives as -100 rather than 0; size
     * is read the same way.
     */
    private int created;
    private int size;
    private String type;

    private String localPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

}
