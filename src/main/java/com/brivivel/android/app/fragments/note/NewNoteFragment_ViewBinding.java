/*
 * Ties the note text, tag container and add-tag view of a NewNoteFragment to its layout, and
 * routes clicks on the add-tag view to onAddTagClick. The constructor finds each view by id and
 * fails if one is missing or has the wrong type. unbind clears the fields and the listener once
 * and throws on any later call.
 */
package com.brivivel.android.app.fragments.note;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NewNoteFragment_ViewBinding implements Unbinder {
  private NewNoteFragment target;

  /**
   * Kept so that unbind can remove the click listener, which holds a reference to the fragment.
   */
  private View addTagView;

  public NewNoteFragment_ViewBinding(final NewNoteFragment target, View source) {
    this.target = target;

    View view;
    target.mNoteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'mNoteText'", EditText.class);
    target.mNoteTagContainer = Utils.findRequiredViewAsType(source, R.id.note_tag, "field 'mNoteTagContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.add_tag, "field 'mAddTag' and method 'onAddTagClick'");
    target.mAddTag = Utils.castView(view, R.id.add_tag, "field 'mAddTag'", TextView.class);
    addTagView = view;
    // A debouncing listener drops rapid repeated clicks, so a double tap does not open two
    // AddTagFragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTagClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteText = null;
    target.mNoteTagContainer = null;
    target.mAddTag = null;

    // Removing the listener breaks the link from the view back to the fragment.
    addTagView.setOnClickListener(null);
    addTagView = null;
  }
}
