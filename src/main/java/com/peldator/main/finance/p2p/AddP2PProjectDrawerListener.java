/*
 * Bridges drawer events to AddP2PProjectFragment. Opening the drawer asks the fragment for its
 * templates, and starting a drag hides the keyboard. Slide and close events do nothing.
 */
package com.peldator.main.finance.p2p;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class AddP2PProjectDrawerListener implements DrawerLayout.DrawerListener {
    final AddP2PProjectFragment fragment;
    AddP2PProjectDrawerListener(AddP2PProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.requestTemplates();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Only the dragging state hides the keyboard; the idle and settling states are ignored.
        if (newState == DrawerLayout.STATE_DRAGGING) {
            fragment.hideKeyboard();
        }
    }
}
