/*
 * Fresco drawee view that attaches its own listener to every controller built in setImageURI.
 * updateAspectRatio sets the view's aspect ratio from a loaded image's size, taking the larger of
 * the image's width-to-height ratio and the view's width over its maximum height.
 */
package com.peldator.views;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.peldator.R;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {
  /**
   * One listener per view, shared by every controller this view builds.
   */
  private final ControllerListener controllerListener = new ImageSizeListener(this);

  public WrapContentDraweeView(Context context) {
    super(context);
  }

  public WrapContentDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle,
      int imagePipelineUri) {
    super(context, attrs, defStyle, imagePipelineUri);
  }

  public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
    super(context, hierarchy);
  }

  @Override
  public void setImageURI(Uri uri, Object callerContext) {
    // @formatter:off
    DraweeController controller = ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder)
        ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) getControllerBuilder())
            .setControllerListener(controllerListener))
            .setCallerContext(callerContext))
            .setUri(uri)
            .setOldController(getController()))
        .build();

    setController(controller);
    // @formatter:on
  }

  void updateAspectRatio(@android.support.annotation.Nullable ImageInfo imageInfo) {
    // Without image info, the current aspect ratio is left unchanged.
    if (imageInfo == null) {
      return;
    }
    float height = 0;
    // getMaxHeight exists only from API 16, so older devices read a fixed dimension resource.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      height = getMaxHeight();
    } else {
      height =
          getResources().getDimensionPixelOffset(R.dimen.finance_viewpager_item_height);
    }
    // An 800x400 image gives 2.0. A 1080 px wide view with height 600 gives 1.8, so 2.0 wins and
    // the view is drawn no taller than the image's proportions allow.
    float ratio = imageInfo.getWidth() / (float) imageInfo.getHeight();
    float screenRatio = getWidth() / height;
    setAspectRatio(Math.max(ratio, screenRatio));
  }
}
