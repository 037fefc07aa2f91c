/*
 * Binds UpdateProfileFragment's toolbar, progress wheel, editing area and bottom bar to views by
 * id. It also wires the decline and save buttons to onDeclineClick and onSaveClick. Clicks pass
 * through DebouncingOnClickListener, which drops rapid repeat clicks so a double tap does not save
 * twice. unbind nulls the four fields and removes both click listeners, and it may run only once.
 */
package com.brivivel.android.app.fragments.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class UpdateProfileFragment_ViewBinding implements Unbinder {
  private UpdateProfileFragment target;

  /**
   * Holds the decline button so unbind can clear its listener.
   */
  private View view2131296387;

  /**
   * Holds the save button so unbind can clear its listener.
   */
  private View view2131296390;

  public UpdateProfileFragment_ViewBinding(final UpdateProfileFragment target, View source) {
    this.target = target;

    // One local is reused for both buttons; plain findRequiredView suffices because only View
    // methods are needed.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.contentEditingView = Utils.findRequiredView(source, R.id.edit_layout, "field 'contentEditingView'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    view = Utils.findRequiredView(source, R.id.button_decline, "method 'onDeclineClick'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save_changes, "method 'onSaveClick'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProfileFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressView = null;
    target.contentEditingView = null;
    target.bottomBar = null;

    // Clearing the listeners drops the anonymous classes' references to the fragment, along with
    // the fields that hold the views.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
