/*
 * ListView for search results; it adds nothing to ListView and only gives the result list its own
 * type.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of search results shown over the full list while searching.
 */
public class SearchListView extends ListView {

    public SearchListView(Context context) {
        super(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
