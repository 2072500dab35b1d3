package com.peldator.main.dyb.photoPicker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks photos from the device's folders, or takes one with the camera. Extras: is_show_camera,
 * select_mode (1 for several photos), max_num and select_list; the paths come back under
 * picker_result.
 */
public class PhotoPickerActivity extends BaseActivity implements PhotoAdapter.SelectChangedListener, View.OnClickListener {
	private static final int REQUEST_CAMERA = 1;
	/**
	 * The key of the folder holding every photo; onPhotosLoaded takes it out of folderMap.
	 */
	private static final String ALL_PHOTOS = "所有图片";

	boolean isShowCamera;
	private boolean multiSelect;
	private int maxNum;
	/**
	 * Mirrors whether folderLayout is visible; toggleFolderList flips the flag and the view
	 * together.
	 */
	boolean isFolderListShown;
	Map<String, PhotoFolder> folderMap;
	/**
	 * This is the same list object the adapter holds, so filling it fills the grid.
	 */
	List<Photo> photoList = new ArrayList<Photo>();
	ArrayList<String> resultList = new ArrayList<String>();
	PhotoAdapter photoAdapter;
	ProgressDialog progressDialog;
	GridView gridView;
	TextView photoNumText;
	TextView folderNameText;
	private TextView commitText;
	private View folderLayout;
	private ListView folderListView;
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_picker);
		isShowCamera = getIntent().getBooleanExtra("is_show_camera", false);
		// A select_mode of 1 means multi-select; any other value, or none, means single. max_num
		// defaults to 9.
		multiSelect = getIntent().getIntExtra("select_mode", 0) == 1;
		maxNum = getIntent().getIntExtra("max_num", 9);
		gridView = (GridView) findViewById(R.id.photo_picker_grid);
		photoNumText = (TextView) findViewById(R.id.photo_picker_num);
		folderNameText = (TextView) findViewById(R.id.photo_picker_folder_name);
		commitText = (TextView) findViewById(R.id.photo_picker_commit);
		folderLayout = findViewById(R.id.photo_picker_folder_layout);
		folderListView = (ListView) findViewById(R.id.photo_picker_folder_list);
		findViewById(R.id.photo_picker_back).setOnClickListener(new CloseClickListener(this));
		commitText.setOnClickListener(new RefreshClickListener(this));
		commitText.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
		folderNameText.setOnClickListener(this);
		folderLayout.setOnTouchListener(new DismissTouchListener(this));
		findViewById(R.id.photo_picker_bottom).setOnTouchListener(new TouchBlockListener(this));
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));

		photoAdapter = new PhotoAdapter(this, photoList, multiSelect, maxNum);
		photoAdapter.setSelectChangedListener(this);
		// Preselected paths go in before the first label update, so the count starts right: two
		// preselected with max 9 format as 2 and 9.
		List<String> selected = getIntent().getStringArrayListExtra("select_list");
		if (selected != null) {
			photoAdapter.getSelectedPhotos().addAll(selected);
		}
		onSelectChanged();
		new LoadPhotosTask(this).execute();
	}

	final void onPhotosLoaded() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// The folder of all photos comes first and is the one shown.
		PhotoFolder all = folderMap.remove(ALL_PHOTOS);
		// The remaining folders follow in the map's iteration order, after the all-photos folder
		// at index 0.
		List<PhotoFolder> folders = new ArrayList<PhotoFolder>(folderMap.values());
		folders.add(0, all);
		all.setIsSelected(true);
		FolderAdapter folderAdapter = new FolderAdapter(this, folders);
		folderListView.setAdapter(folderAdapter);
		folderListView.setOnItemClickListener(new FolderSelectListener(this, folders, folderAdapter));
		// photoList is filled before the adapter is attached, and the camera flag is set only now.
		photoList.addAll(all.getPhotoList());
		photoAdapter.setIsShowCamera(isShowCamera);
		gridView.setAdapter(photoAdapter);
		// For example, 37 photos format R.string.photos_num with 37.
		photoNumText.setText(PhotoPickerUtils.getFormattedString(this, R.string.photos_num, new Object[] {
				Integer.valueOf(photoList.size())
		}));
		folderNameText.setText(all.getName());
	}

	final void toggleFolderList() {
		isFolderListShown = !isFolderListShown;
		folderLayout.setVisibility(isFolderListShown ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		toggleFolderList();
	}

	final void showCamera() {
		// The millisecond timestamp gives each shot a new file in the external cache path.
		cameraFile = new File(FileUtils.getExternalCachePath(), "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		// The path is kept in cameraFile because, with EXTRA_OUTPUT, the result Intent is not
		// where the picture is looked for; onActivityResult reads the path from this field.
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	final void selectPhoto(Photo photo) {
		// A single pick is wrapped in a one-element list and returned at once.
		List<String> list = new ArrayList<String>();
		list.add(photo.getPath());
		selectPhotos(list);
	}

	final void selectPhotos(List<String> list) {
		// Clearing first means the result holds only the latest choice.
		resultList.clear();
		resultList.addAll(list);
		returnData();
	}

	final void returnData() {
		Intent data = new Intent();
		data.putStringArrayListExtra("picker_result", resultList);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onSelectChanged() {
		// For example, 3 selected with a maximum of 9 formats photo_picker_commit with 3 and 9.
		commitText.setText(getString(R.string.photo_picker_commit, photoAdapter.getSelectedPhotos().size(), maxNum));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The new shot is added to the photos already chosen.
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
			// Copying the selection leaves the adapter's list unchanged; two chosen photos plus
			// the shot return three paths.
			List<String> list = new ArrayList<String>(photoAdapter.getSelectedPhotos());
			list.add(cameraFile.getAbsolutePath());
			selectPhotos(list);
		}
	}
}
