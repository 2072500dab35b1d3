// Stand-in for the Hyphenate IM SDK, which no registry serves and whose server cannot be had: a failed call.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
	public HyphenateException(String description) {
		super(description);
	}
}
