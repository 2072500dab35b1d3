/*
 * Shows the photo list it is given by reference, with an optional camera cell at position 0 that
 * shifts every photo by one. Selection is kept as paths in selectedPhotos; getSelectedPhotos hands
 * out that same list, and getView reads it. In multi-select mode each photo row gets an
 * ImageCheckClickListener holding this adapter.
 */
package com.peldator.main.dyb.photoPicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.views.SimpleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photos, with a camera cell first when shown. In multi-select mode a tap toggles a
 * photo's selection; in single mode the grid's item click picks it.
 */
public class PhotoAdapter extends BaseAdapter {
	Context context;
	private List<Photo> photos;
	private boolean isShowCamera;
	private boolean multiSelect;
	int maxNum;
	/**
	 * These are path strings, not Photo objects, and contains compares them by string equality.
	 */
	List<String> selectedPhotos = new ArrayList<String>();
	SelectChangedListener selectChangedListener;

	public interface SelectChangedListener {
		void onSelectChanged();
	}

	public PhotoAdapter(Context context, List<Photo> photos, boolean multiSelect, int maxNum) {
		this.context = context;
		this.photos = photos;
		this.multiSelect = multiSelect;
		this.maxNum = maxNum;
	}

	public void setSelectChangedListener(SelectChangedListener listener) {
		this.selectChangedListener = listener;
	}

	public void setIsShowCamera(boolean isShowCamera) {
		this.isShowCamera = isShowCamera;
	}

	public boolean isShowCamera() {
		return isShowCamera;
	}

	public List<String> getSelectedPhotos() {
		return selectedPhotos;
	}

	public Photo getPhoto(int position) {
		// With the camera shown, position 3 maps to index 2. Position 0 would map to -1, which is
		// why getItem answers null there instead.
		return photos.get(isShowCamera ? position - 1 : position);
	}

	@Override
	public int getCount() {
		// The camera cell counts as one extra row.
		return photos.size() + (isShowCamera ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return isShowCamera && position == 0 ? null : getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.photo_picker_item, parent, false);
		View checkmark = view.findViewById(R.id.checkmark);
		// The camera cell hides the check mark and returns before any photo lookup.
		if (isShowCamera && position == 0) {
			view.findViewById(R.id.photo_picker_camera).setVisibility(View.VISIBLE);
			checkmark.setVisibility(View.GONE);
			return view;
		}
		String path = getPhoto(position).getPath();
		SimpleImageView imageView = (SimpleImageView) view.findViewById(R.id.imageview_photo);
		imageView.setTag(path);
		imageView.setImageURI(Uri.fromFile(new File(path)));
		if (multiSelect) {
			// A selected path shows the mask and puts the check mark into its selected state.
			boolean selected = selectedPhotos.contains(path);
			view.findViewById(R.id.mask).setVisibility(selected ? View.VISIBLE : View.GONE);
			checkmark.setSelected(selected);
			view.setOnClickListener(new ImageCheckClickListener(this));
		} else {
			checkmark.setVisibility(View.GONE);
		}
		return view;
	}
}
