/*
 * Wires up and later releases the two text views of a CollapsedSectionViewHolder.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class CollapsedSectionViewHolder_ViewBinding implements Unbinder {
  private CollapsedSectionViewHolder target;

  public CollapsedSectionViewHolder_ViewBinding(CollapsedSectionViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a TextView with that id under the source view. ButterKnife's
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.seeAllView = Utils.findRequiredViewAsType(source, R.id.text_see_all, "field 'seeAllView'", TextView.class);
  }

  @Override
  public void unbind() {
    CollapsedSectionViewHolder target = this.target;
    // unbind may run only once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.seeAllView = null;
  }
}
