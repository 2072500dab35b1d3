/*
 * Holder for one add-book option (icon resource, title, description, type code), plus a binding
 * adapter that sets an ImageView's image from a resource id given through the srcRes attribute.
 */
package com.peldator.main.finance.book;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

public class BookTypeItem {
	
	private int icon;
	private String title;
	private String content;
	private String type;
	
	public BookTypeItem(){
		
	}

	public BookTypeItem(int icon, String title, String content, String type){
		this.icon = icon;
		this.title = title;
		this.content = content;
		this.type = type;
	}
	
	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * BookViewModel declares the same srcRes adapter with the same behaviour.
	 */
	@BindingAdapter(value = {"srcRes"})
    public static void setSrcRes(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }
	
	
}
