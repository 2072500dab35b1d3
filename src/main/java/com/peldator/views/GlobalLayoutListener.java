/*
 * Holds a BaseSoftInputLayout and forwards each global layout callback to its onLayoutChanged; it
 * must be registered on a view tree observer to receive any calls.
 */
package com.peldator.views;

import android.view.ViewTreeObserver;

/**
 * Passes every global layout of the window on, so the layout can notice the keyboard.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseSoftInputLayout layout;

    GlobalLayoutListener(BaseSoftInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.onLayoutChanged();
    }
}
