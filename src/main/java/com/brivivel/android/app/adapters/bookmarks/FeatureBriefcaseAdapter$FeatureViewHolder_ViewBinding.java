/*
 * Wires a feature-briefcase list row to its holder. The constructor finds the name text, icon and
 * count views in the row by resource id and stores them on the holder, and unbind clears them
 * again. The holder can read those fields only after construction.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeatureBriefcaseAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureBriefcaseAdapter.FeatureViewHolder target;

  public FeatureBriefcaseAdapter$FeatureViewHolder_ViewBinding(FeatureBriefcaseAdapter.FeatureViewHolder target,
      View source) {
    this.target = target;

    target.featureName = Utils.findRequiredViewAsType(source, R.id.feature_name, "field 'featureName'", TextView.class);
    target.featureIcon = Utils.findRequiredViewAsType(source, R.id.feature_icon, "field 'featureIcon'", ImageView.class);
    target.briefcasesCount = Utils.findRequiredViewAsType(source, R.id.briefcase_count, "field 'briefcasesCount'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    FeatureBriefcaseAdapter.FeatureViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binder is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureName = null;
    target.featureIcon = null;
    target.briefcasesCount = null;
  }
}
