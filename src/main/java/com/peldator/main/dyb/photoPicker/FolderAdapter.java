/*
 * Adapts a list of PhotoFolder to single-choice rows labelled with the name and photo count. The
 * checked state comes from each folder's isSelected. The list is held by reference, so changes to
 * it show after notifyDataSetChanged.
 */
package com.peldator.main.dyb.photoPicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The photo folders, each with its photo count; the chosen one is checked.
 */
public class FolderAdapter extends BaseAdapter {
	private Context context;
	private List<PhotoFolder> folders;

	public FolderAdapter(Context context, List<PhotoFolder> folders) {
		this.context = context;
		this.folders = folders;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused. The cast holds because the root of the platform's
		// simple_list_item_single_choice layout is a CheckedTextView.
		CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		PhotoFolder folder = folders.get(position);
		// For example, a folder named Camera with 12 photos reads "Camera (12)".
		view.setText(folder.getName() + " (" + folder.getPhotoList().size() + ")");
		// The check mark follows the model, not the ListView's choice mode, so the selection has
		// to be kept on the folders.
		view.setChecked(folder.isSelected());
		return view;
	}
}
