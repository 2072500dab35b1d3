// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: groups; the app keeps none.
package com.hyphenate.chat;

public class EMGroupManager {
	/**
	 * Does nothing; the SDK loads the saved groups into memory.
	 */
	public void loadAllGroups() {
	}
}
