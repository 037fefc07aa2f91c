/*
 * Connects a PhotoCameraFragment to the views of its inflated layout and later undoes that
 * connection. The constructor finds each required view by id in source and casts it to the field's
 * type. For five views it also attaches a debouncing click listener that calls the matching
 * fragment method: switch camera, take photo, request permissions, close and pick photo. Those
 * five views are also kept in fields of this class so unbind can remove their listeners. unbind
 * nulls every view field on the fragment and may run only once.
 */
package com.brivivel.android.app.fragments.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

public class PhotoCameraFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PhotoCameraFragment target;

  /**
   * Click-bound views are held here because close and pick_photo have no fragment field, yet
   * unbind still needs them to clear their listeners.
   */
  private View switchCameraView;

  private View photoBtnView;

  private View cameraAccessBtnView;

  private View closeView;

  private View pickPhotoView;

  public PhotoCameraFragment_ViewBinding(final PhotoCameraFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView reports if the id is absent, so a missing
    // view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCameraButton' and method 'onSwitchCameraClick'");
    // castView checks the found view against ImageButton and reports a type mismatch using the
    // given description.
    target.switchCameraButton = Utils.castView(view, R.id.switch_camera, "field 'switchCameraButton'", ImageButton.class);
    switchCameraView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, which guards onSwitchCameraClick against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClick();
      }
    });
    target.showHideGridToggle = Utils.findRequiredViewAsType(source, R.id.grid, "field 'showHideGridToggle'", ToggleImageButton.class);
    target.flashModeToggle = Utils.findRequiredViewAsType(source, R.id.flash_mode, "field 'flashModeToggle'", ToggleImageButton.class);
    target.guideGridView = Utils.findRequiredView(source, R.id.camera_grid_view, "field 'guideGridView'");
    target.cameraViewContainer = Utils.findRequiredViewAsType(source, R.id.camera_view_container, "field 'cameraViewContainer'", AspectFrameLayout.class);
    target.topBar = Utils.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", MaterialProgressView.class);
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'photoBtn' and method 'onTakePhoto'");
    target.photoBtn = Utils.castView(view, R.id.take_photo, "field 'photoBtn'", ImageButton.class);
    photoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    target.emptyPermissions = Utils.findRequiredView(source, R.id.empty_permission, "field 'emptyPermissions'");
    view = Utils.findRequiredView(source, R.id.camera_access_btn, "field 'cameraAccessBtn' and method 'requestPermissions'");
    target.cameraAccessBtn = Utils.castView(view, R.id.camera_access_btn, "field 'cameraAccessBtn'", BrivivelButton.class);
    cameraAccessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestPermissions();
      }
    });
    target.cameraAccessTitle = Utils.findRequiredViewAsType(source, R.id.camera_access_title, "field 'cameraAccessTitle'", TextView.class);
    target.cameraAccessText = Utils.findRequiredViewAsType(source, R.id.camera_access_text, "field 'cameraAccessText'", TextView.class);
    // close and pick_photo are bound only for clicks; the fragment keeps no field for them, so
    // this class holds the only reference.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photo, "method 'onPickPhotoClick'");
    pickPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickPhotoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoCameraFragment target = this.target;
    // target is cleared right after this check, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchCameraButton = null;
    target.showHideGridToggle = null;
    target.flashModeToggle = null;
    target.guideGridView = null;
    target.cameraViewContainer = null;
    target.topBar = null;
    target.bottomBar = null;
    target.progressView = null;
    target.photoBtn = null;
    target.emptyPermissions = null;
    target.cameraAccessBtn = null;
    target.cameraAccessTitle = null;
    target.cameraAccessText = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment; it relies on the constructor having set these fields.
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    photoBtnView.setOnClickListener(null);
    photoBtnView = null;
    cameraAccessBtnView.setOnClickListener(null);
    cameraAccessBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    pickPhotoView.setOnClickListener(null);
    pickPhotoView = null;
  }
}
