/*
 * Binds the views of a HorizontalEventsGroup to its fields with Butter Knife lookups and reads one
 * dimension into eventsMargin. All lookups happen once, at construction, against a source view.
 * Unbind clears the view fields and works only once.
 */
package com.brivivel.android.app.widget;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/** @noinspection ALL*/
public class HorizontalEventsGroup_ViewBinding implements Unbinder {
  private HorizontalEventsGroup target;

  public HorizontalEventsGroup_ViewBinding(HorizontalEventsGroup target) {
    // The group is its own view root, so lookups search its own children.
    this(target, target);
  }

  public HorizontalEventsGroup_ViewBinding(HorizontalEventsGroup target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // The icon is optional: when R.id.icon is absent, iconVew is left null, while the other three
    // lookups fail if their view is missing.
    target.iconVew = Utils.findOptionalViewAsType(source, R.id.icon, "field 'iconVew'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.seeAllView = Utils.findRequiredViewAsType(source, R.id.see_all, "field 'seeAllView'", TextView.class);

    Resources res = source.getContext().getResources();
    // A pixel size, so it is kept after unbind, since only view references are cleared.
    target.eventsMargin = res.getDimensionPixelSize(R.dimen.margin_tiny);

  }

  @Override
  public void unbind() {
    HorizontalEventsGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.titleView = null;
    target.iconVew = null;
    target.recyclerView = null;
    target.seeAllView = null;
  }
}
