/*
 * Copies three views found under a root view into fields of the target fragment, and nulls them
 * again on unbind so the fragment drops its view references.
 */
package com.brivivel.android.app.fragments.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field when the id is absent or the type
    // differs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.contentEditingView = Utils.findRequiredView(source, R.id.edit_layout, "field 'contentEditingView'");
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // A repeat unbind throws because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressView = null;
    target.contentEditingView = null;
  }
}
