/*
 * Key listener for the main menu popup. A menu-key press closes the popup while it is showing and
 * is consumed; every other key passes through unhandled.
 */
package com.peldator.dialog;

import android.view.KeyEvent;
import android.view.View;

/**
 * Listener for main menu key press.
 */
class MainMenuKeyListener implements View.OnKeyListener {
	
	final MainMenuPopup menu;
	
	MainMenuKeyListener(MainMenuPopup menu) {
		this.menu = menu;
	}
	
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_MENU && menu.isShowing()) {
			menu.dismiss();
			handled = true;
		}
		return handled;
	}
};
