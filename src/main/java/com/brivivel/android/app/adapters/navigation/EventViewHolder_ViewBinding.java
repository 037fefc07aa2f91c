/*
 * Binds an EventViewHolder to its layout: the constructor fills the icon, name and checkout view
 * fields from the row and resolves one colour for the checkout view, and unbind clears the view
 * fields once.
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

public class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder target;

  public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.checkoutView = Utils.findRequiredViewAsType(source, R.id.checkout, "field 'checkoutView'", ImageView.class);

    // The colour is read once, at bind time, from the row view's context. It is a plain int, so
    // unbind leaves it in place.
    Context context = source.getContext();
    target.colorCheckout = ContextCompat.getColor(context, R.color.steel);
  }

  @Override public void unbind() {
    EventViewHolder target = this.target;
    // A second unbind call throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.checkoutView = null;
  }
}
