/*
 * Looks up two views in a source hierarchy, stores them in an AbstractGuideItemTitleAnimator's
 * fields, and nulls them on unbind. Unbind works once; a second call finds the target cleared and
 * throws.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;

public class AbstractGuideItemTitleAnimator_ViewBinding implements Unbinder {
  private AbstractGuideItemTitleAnimator target;

  public AbstractGuideItemTitleAnimator_ViewBinding(AbstractGuideItemTitleAnimator target,
      View source) {
    this.target = target;

    // This is a required lookup, so a missing guide_title view throws rather than leaving content
    // null.
    target.content = Utils.findRequiredView(source, R.id.guide_title, "field 'content'");
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", CustomToolbarTitle.class);
  }

  @Override
  public void unbind() {
    AbstractGuideItemTitleAnimator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.title = null;
  }
}
