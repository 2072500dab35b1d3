/*
 * Asks the user for one line of text, with an optional title, hint, default text and
 * decimal-number input. Each setter only stores a value that onCreate applies, so configuration
 * must happen before the first show; later calls have no visible effect. The OK and Cancel buttons
 * use the supplied listeners, or else this dialog's onClick, which just dismisses.
 */
package com.peldator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peldator.R;

public class InputTextDialog extends Dialog implements View.OnClickListener {

	private Button cancelButton;
	private Button okButton;
	private EditText inputEdit;
	private TextView titleView;
	private View.OnClickListener cancelListener;
	private View.OnClickListener okListener;
	private String title;
	private String hint;
	private String defaultText;
	private Context context;
	private boolean decimal;
	
	public InputTextDialog(Context context) {
		super(context, R.style.remind_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_text_dialog_layout);
		cancelButton = (Button) findViewById(R.id.cancel);
		okButton = (Button) findViewById(R.id.ok);
		inputEdit = (EditText) findViewById(R.id.input_edit);
		titleView = (TextView) findViewById(R.id.title);
		// A supplied listener replaces the default dismissal, so it must dismiss the dialog itself
		// if the dialog should close.
		okButton.setOnClickListener(okListener==null?this:okListener);
		cancelButton.setOnClickListener(cancelListener==null?this:cancelListener);
		if (title != null) {
		    titleView.setText(title);
		}
		if (hint != null) {
		    inputEdit.setHint(hint);
		}
		if (defaultText != null) {
		    inputEdit.setText(defaultText);
		}
		if(decimal){
			// Decimal mode accepts digits with a decimal point.
			inputEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER |android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}
	}
	
	@Override
	public void show() {
	    super.show();
	}
	
	@Override
	public void dismiss() {
	    try {
	        // Hides the soft keyboard from the focused view's window before closing. Any exception
	        // there is ignored, so dismissal still happens.
	        if (getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!= null){   
	            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);   
	            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	        }  
	    }catch (Exception e) {
	        
	    }    
	    super.dismiss();
	}

	@Override
	public void onClick(View v) {
	    dismiss();
	}

	public void setDecimal(boolean decimal) {
		this.decimal = decimal;
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
	
	public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }
	
	/**
	 * inputEdit is null until onCreate has run, so this needs the dialog to have been shown.
	 */
	public String getInputText() {
	    return inputEdit.getText().toString();
	}
	
	public String getTitleText() {
	    return title;
	}

	/**
	 * Overloads Dialog.setTitle(CharSequence). A String argument selects this version, which only
	 * stores the text for onCreate.
	 */
	public void setTitle(String title) {
        this.title = title;
    }

	public void setInputHint(String hint) {
        this.hint = hint;
    }

	public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

}
