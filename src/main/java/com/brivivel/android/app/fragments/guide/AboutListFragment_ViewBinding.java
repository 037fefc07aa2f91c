/*
 * Binds the list fragment's recycler view on top of the base fragment's bindings. On unbind it
 * clears the recycler view before the base class clears its own views.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_ViewBinding;

public class AboutListFragment_ViewBinding extends AbstractFeatureFragment_ViewBinding {
  private AboutListFragment target;

  public AboutListFragment_ViewBinding(AboutListFragment target, View source) {
    // The base binding runs first, so its views are already set before this class looks up the
    // recycler view.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AboutListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
