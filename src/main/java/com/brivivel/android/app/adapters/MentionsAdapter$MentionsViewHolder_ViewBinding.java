/*
 * Binds the mention row holder's icon and three text views by id and stores the small photo size
 * in pixels; unbind clears the four view fields once. A missing view, or one of the wrong type,
 * makes the constructor throw with the field name.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class MentionsAdapter$MentionsViewHolder_ViewBinding implements Unbinder {
  private MentionsAdapter.MentionsViewHolder target;

  public MentionsAdapter$MentionsViewHolder_ViewBinding(MentionsAdapter.MentionsViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // small_photo_size is converted to whole pixels for the source view's display; as a primitive
    // it is not reset by unbind.
    target.dSize = res.getDimensionPixelSize(R.dimen.small_photo_size);
  }

  @Override
  public void unbind() {
    MentionsAdapter.MentionsViewHolder target = this.target;
    // Only the first call succeeds; later calls throw because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.position = null;
    target.company = null;
  }
}
