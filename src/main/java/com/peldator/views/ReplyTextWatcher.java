/*
 * After each edit of the reply box, keeps the editor's indentSpan as the only leading-margin span,
 * anchored at the start, and rewrites the newly inserted characters. Spaces become non-breaking
 * spaces, and each newline sends a synthetic Q key and then a delete key. beforeTextChanged
 * records the inserted range that afterTextChanged walks.
 */
package com.peldator.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;

class ReplyTextWatcher  implements TextWatcher {
	final BBSReplayEditText editText;
	private int selectionStart;
	private int selectionEnd;
	
	ReplyTextWatcher(BBSReplayEditText editText){
		this.editText = editText;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		selectionStart = start;
		// start + after is the end of the inserted text, e.g. two characters typed at 5 give 5 to
		// 7.
		selectionEnd = start + after;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int pos = editText.getSelectionStart();
		// Detached while editing so its own changes do not re-enter it; the cursor is restored at
		// the end.
		editText.removeTextChangedListener(this);
		
		LeadingMarginSpan[] spans = s.getSpans(0, s.length(), LeadingMarginSpan.class);
		Editable editable = s;
		for (LeadingMarginSpan span : spans) {
			editable.removeSpan(span);
		}
		editable.setSpan(editText.indentSpan, 0, 0, 0);

		for (; selectionStart < selectionEnd; selectionStart++) {
			char ch = s.charAt(selectionStart);
			switch (ch) {
			case ' ':
				// A one-for-one replacement keeps the recorded indices valid.
				editable.replace(selectionStart, selectionStart + 1, "\u00A0");
				break;
			case '\n':
				editText.setSelection(selectionStart);
				editText.dispatchKeyEvent(BBSReplayEditText.LETTER_Q_KEY_EVENT);
				editText.dispatchKeyEvent(BBSReplayEditText.DEL_KEY_EVENT);
				break;
			}
		}
		editText.addTextChangedListener(this);
		editText.setSelection(pos);
	}
}
