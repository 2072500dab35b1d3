/*
 * Shows one image full-screen with pinch-zoom, loading it from the URL or local path passed in its
 * arguments. The layout and view ids are looked up by name at runtime through ResourceHelper, and
 * a missing view is reported instead of being inflated. Android calls the steps in order: onCreate
 * reads the "url" argument, onCreateView builds the views and the zoom attacher, and
 * onActivityCreated starts the load. ImageLoadCallback and PhotoTapCallback reach back into this
 * fragment through the package-visible loadingBar and attacher fields.
 */
package com.cyvelix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    /**
     * Package-visible so ImageLoadCallback can refresh the zoom state once the bitmap arrives.
     */
    PhotoViewAttacher attacher;
    private ImageView imageView;
    /**
     * Shown and hidden by ImageLoadCallback as loading starts and ends.
     */
    ProgressBar loadingBar;
    private View rootView;
    /**
     * Resolved to a layout id by name at runtime instead of through a compiled resource constant.
     */
    private String layoutName = "image_detail_fragment";

    /**
     * Stores the URL under the "url" key that onCreate reads back; fragment arguments survive
     * re-creation, unlike constructor fields.
     */
    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments() != null ? getArguments().getString("url"): null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before any of the name-to-id lookups below.
        ResourceHelper.init(getActivity());
        int id = ResourceHelper.getLayoutId(layoutName);
        // A non-positive id means no layout of that name exists, so inflation is skipped and
        // rootView is returned as it stands, null on a first call.
        if(id <= 0){
            return rootView;
        }
        rootView = inflater.inflate(id,container,false);
        int imageViewId = ResourceHelper.getViewId("image");
        // An id of 0 means the layout has no view of that name; it is reported and the fragment
        // returns no view.
        if (imageViewId == 0) {
            MissingResourceReporter.reportMissingView(getActivity(), layoutName, "image", "ImageView");
            return null;
        }
        imageView = (ImageView) rootView.findViewById(imageViewId);
        int progressBarId = ResourceHelper.getViewId("loading");
        if (progressBarId == 0) {
            MissingResourceReporter.reportMissingView(getActivity(), layoutName, "loading", "ProgressBar");
            return null;
        }
        loadingBar = (ProgressBar) rootView.findViewById(progressBarId);
        attacher = new PhotoViewAttacher(imageView);

        // A single tap on the photo closes the hosting activity.
        attacher.setOnPhotoTapListener(new PhotoTapCallback(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String path = imageUrl;
        if (!path.startsWith("http")) {
            path = "file://" + path;
        }
        ImageLoader.getInstance().displayImage(
                path,
                imageView, new ImageLoadCallback(this));
    }
}
