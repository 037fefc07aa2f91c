/*
 * Prepares a conversation list row holder. The constructor finds the author, message, new-message
 * marker, icon and date views by id and reads the small photo size in pixels from resources.
 * unbind clears the five view fields but leaves the pixel size, a plain int, as it is.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ConversationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationsAdapter.ViewHolder target;

  public ConversationsAdapter$ViewHolder_ViewBinding(ConversationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.author = Utils.findRequiredViewAsType(source, R.id.name, "field 'author'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // The marker is kept as a plain View, so any widget type in the layout is accepted for it.
    target.newMessagesView = Utils.findRequiredView(source, R.id.new_messages, "field 'newMessagesView'");
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconView'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the screen density; for
    // example, 40dp on a 2.0 density screen gives 80.
    target.dSize = res.getDimensionPixelSize(R.dimen.small_photo_size);
  }

  @Override
  public void unbind() {
    ConversationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.author = null;
    target.message = null;
    target.newMessagesView = null;
    target.iconView = null;
    target.date = null;
  }
}
