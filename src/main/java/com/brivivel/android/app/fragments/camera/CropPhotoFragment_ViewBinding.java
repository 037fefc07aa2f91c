/*
 * Binds the crop view and progress view into CropPhotoFragment's fields, and connects the retake
 * and attach buttons to onRetakePhoto and onPhotoOk. unbind clears the fields and both click
 * listeners, and may be called only once.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CropPhotoFragment target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View retakeButtonView;

  private View attachButtonView;

  public CropPhotoFragment_ViewBinding(final CropPhotoFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, naming the field.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image_view, "field 'cropImageView'", CropImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    view = Utils.findRequiredView(source, R.id.retake_button, "method 'onRetakePhoto'");
    retakeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_button, "method 'onPhotoOk'");
    attachButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoOk();
      }
    });
  }

  @Override
  public void unbind() {
    CropPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.progressView = null;

    // Clearing the listeners drops their references to the fragment.
    retakeButtonView.setOnClickListener(null);
    retakeButtonView = null;
    attachButtonView.setOnClickListener(null);
    attachButtonView = null;
  }
}
