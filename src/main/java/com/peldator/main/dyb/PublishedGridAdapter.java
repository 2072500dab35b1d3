package com.peldator.main.dyb;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.views.SimpleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PublishedGridAdapter extends BaseAdapter {

	private LinkedList<String> paths = new LinkedList<>();

	private LayoutInflater inflater;

	private Context context;

	private int maxCount;

	private boolean disabled;

	public PublishedGridAdapter(Context context, int maxCount) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.maxCount = maxCount;
	}

	public void reset() {

	}

	@Override
	public int getCount() {
		return paths.size() + 1;
	}

	public int getImageCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.published_grid_item, parent, false);
			holder = new GridItemHolder();
			holder.imageView = (SimpleImageView) convertView.findViewById(R.id.published_grid_item_image);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		// Visibility is reset on every bind because a recycled view may come from a hidden add
		// cell.
		holder.imageView.setVisibility(View.VISIBLE);
		// 最后一格为添加图片按钮
		if (position == paths.size()) {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// A fixed resource URI, drawn centered as the add button.
			holder.imageView.setImageURI(Uri.parse("res:///2130837608"));
			if (position == maxCount) {
				holder.imageView.setVisibility(View.GONE);
			}
		} else {
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.imageView.setImageURI(Uri.parse(paths.get(position)));
		}
		return convertView;
	}

	public class GridItemHolder {
		public SimpleImageView imageView;
	}

	/**
	 * 加载图片
	 * 
	 * @param path
	 *            拼接file://
	 */
	public void addPath(String path) {
		paths.addFirst("file://" + path);
		notifyDataSetChanged();
	}

	/**
	 * 加载图片
	 * 
	 * @param filePaths
	 *            拼接file://
	 */
	public void addPaths(List<String> filePaths) {
		if (null != filePaths) {
			Iterator<String> it = filePaths.iterator();
			while (it.hasNext()) {
				String path = it.next();
				// Each path goes to the head, so a batch ends up reversed: adding [a, b] to [x]
				// gives [b, a, x].
				paths.addFirst("file://" + path);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空后加载图片
	 * 
	 * @param filePaths
	 *            拼接file://
	 */
	public void initPaths(List<String> filePaths) {
		// The list is cleared before the null check, so a null list still empties the stored
		// paths.
		paths.clear();
		if (null != filePaths) {
			Iterator<String> it = filePaths.iterator();
			while (it.hasNext()) {
				String path = it.next();
				paths.addFirst("file://" + path);
			}
			notifyDataSetChanged();
		}
	}

	public ArrayList<String> getPaths() {
		// Returns a copy with the prefixes intact, so callers can change it without touching the
		// grid.
		return new ArrayList<String>(paths);
	}

	// 去掉 "file://" 前缀
	public List<String> getRawPaths() {
		List<String> result = new ArrayList<>();
		for (String path : paths) {
			result.add(path.substring(7));
		}
		return result;
	}

	public void initImages(List<String> paths) {
		// Stores the strings as given, with no prefix added, and in the given order rather than
		// reversed.
		this.paths.clear();
		this.paths.addAll(paths);
		notifyDataSetChanged();
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void clearPaths() {
		if (!paths.isEmpty()) {
			paths.clear();
			notifyDataSetChanged();
		}
	}

}
