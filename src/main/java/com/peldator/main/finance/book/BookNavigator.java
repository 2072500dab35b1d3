/*
 * Binding target whose close action finishes the activity it was built with.
 */
package com.peldator.main.finance.book;

import android.app.Activity;

public class BookNavigator {

    private Activity activity;
    
    public BookNavigator(Activity activity) {
        this.activity = activity;
    }
    
    
    public void close() {
        activity.finish();
    }
}
