/*
 * Base for fragments that add records to one account book. The book is put in the arguments
 * bundle, so it survives the fragment being re-created, and read back into the field in onCreate.
 * Subclasses supply reload and onNewIntent, and shared helpers hide or show the soft keyboard for
 * the focused view.
 */
package com.peldator.main.finance.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.peldator.database.entity.AccountBook;
import com.peldator.main.base.BaseFragment;

public abstract class BaseAddRecordFragment extends BaseFragment{
	
	protected AccountBook book;
    
    public BaseAddRecordFragment(AccountBook book){
        Bundle args = new Bundle();  
        args.putSerializable("AccountBook", book);  
        this.setArguments(args); 
    }
    
    /**
     * Used when the framework re-creates the fragment; the arguments saved earlier are restored
     * then.
     */
    public BaseAddRecordFragment(){
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Throws if no arguments were ever set, because getArguments then returns null.
        book = (AccountBook) getArguments().getSerializable("AccountBook");
    }
    
    public abstract void reload();
    
    public abstract void onNewIntent(Intent intent);
    
    /**
     * Fetched on first use by either keyboard helper and kept for later calls.
     */
    private InputMethodManager inputMethodManager;
    
    /** 隐藏键盘 */
    public void hideKeyboard(){
	    if(inputMethodManager == null){
	    	inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    }
	    if(inputMethodManager != null){
	    	// Any exception, such as no view having focus, is swallowed, so hiding is best effort.
	    	try{
	    		inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
	    	}catch(Exception e){
	    		
	    	}
		}
    }
    
    /** 显示键盘 */
    public void showKeyboard(){
	    if(inputMethodManager == null){
	    	inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    }
	    if(inputMethodManager != null){
	    	// Same best-effort rule as hideKeyboard: failures, including no focused view, are
	    	// ignored.
	    	try{
	    		inputMethodManager.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
	    	}catch(Exception e){
	    		
	    	}
	    	
		}
    }
}
