/*
 * Serializable value holder pairing a title with a url; each field is written and read only
 * through its own plain setter and getter, with no checks or defaults.
 */
package com.peldator.views;

import java.io.Serializable;

/*
*链接的标题和url
*/
public class StageTab implements Serializable {
    /**
     * Both fields stay null until their setters are called.
     */
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
