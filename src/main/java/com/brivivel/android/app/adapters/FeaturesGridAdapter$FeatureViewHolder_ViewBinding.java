/*
 * Connects a FeaturesGridAdapter.FeatureViewHolder to the views of one grid item. The constructor
 * finds the icon and name views by id, and unbind drops those references again.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeaturesGridAdapter$FeatureViewHolder_ViewBinding implements Unbinder {
  private FeaturesGridAdapter.FeatureViewHolder target;

  public FeaturesGridAdapter$FeatureViewHolder_ViewBinding(FeaturesGridAdapter.FeatureViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field named in the message.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturesGridAdapter.FeatureViewHolder target = this.target;
    // Because target is cleared first, a second unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
  }
}
