/*
 * Binds a FeatureViewHolder to its layout. The constructor fills the icon and name views and
 * resolves three colours: normal text, normal image and a selected colour. unbind clears only the
 * two view fields.
 */
package com.brivivel.android.app.adapters.navigation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeatureViewHolder_ViewBinding implements Unbinder {
  private FeatureViewHolder target;

  public FeatureViewHolder_ViewBinding(FeatureViewHolder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);

    // The colours are resolved once from the row's context and kept as ints, so they stay on the
    // holder after unbind.
    Context context = source.getContext();
    target.textColorNormal = ContextCompat.getColor(context, R.color.charcoal_grey);
    target.imageColorNormal = ContextCompat.getColor(context, R.color.steel);
    target.colorSelected = ContextCompat.getColor(context, R.color.dark_blue_sky);
  }

  @Override public void unbind() {
    FeatureViewHolder target = this.target;
    // A second unbind call throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.nameTextView = null;
  }
}
