/*
 * Binds a TwitterAdapter.ViewHolder to its row layout: the constructor looks up six child views of
 * the source view by resource id and stores them in the holder's fields, and unbind clears those
 * fields again. The target field doubles as the flag that says whether the bindings are still
 * live.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class TwitterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TwitterAdapter.ViewHolder target;

  public TwitterAdapter$ViewHolder_ViewBinding(TwitterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.usernameRt = Utils.findRequiredViewAsType(source, R.id.rt_username, "field 'usernameRt'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
  }

  @Override public void unbind() {
    TwitterAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.username = null;
    target.usernameRt = null;
    target.time = null;
    target.imageView = null;
    target.source = null;
  }
}
