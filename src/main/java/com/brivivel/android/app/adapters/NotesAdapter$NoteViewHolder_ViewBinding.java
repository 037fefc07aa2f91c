/*
 * Binds the five view fields of a note row holder to views looked up by id under the given row
 * view, and clears them again on unbind. Each lookup fails at once if its id is missing or has the
 * wrong view type. unbind may run only once: it clears the stored target before the fields, so a
 * second call finds nothing and throws.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NotesAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  private NotesAdapter.NoteViewHolder target;

  public NotesAdapter$NoteViewHolder_ViewBinding(NotesAdapter.NoteViewHolder target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.note_time, "field 'timeView'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'description'", TextView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.note_tag, "field 'tagsView'", ViewGroup.class);
    // content is taken as a plain View, so any kind of view with this id is accepted.
    target.content = Utils.findRequiredView(source, R.id.note_content, "field 'content'");
    target.selectionIcon = Utils.findRequiredViewAsType(source, R.id.selection_icon, "field 'selectionIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotesAdapter.NoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.description = null;
    target.tagsView = null;
    target.content = null;
    target.selectionIcon = null;
  }
}
