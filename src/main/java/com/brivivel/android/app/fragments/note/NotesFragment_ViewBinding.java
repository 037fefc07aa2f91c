/*
 * Binds a NotesFragment to its inflated layout by looking up its views, wiring its floating
 * buttons to fragment methods, and resolving a color and two drawables, then releases all of it on
 * unbind. The constructor fills the fragment's fields from the source view. The three clickable
 * views are also kept here so that unbind can detach their listeners. Unbind works only once per
 * binding, because it clears target first and any later call throws.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class NotesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  private NotesFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the share and delete view
   * fields below serve the same purpose.
   */
  private View newNoteView;

  private View shareNoteView;

  private View deleteNoteView;

  public NotesFragment_ViewBinding(final NotesFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source, so a layout without one of these
    // ids fails at bind time rather than leaving a null field.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This view is both a field and a click target, so it is looked up once and then cast; the
    // message names both uses so that a failure points at either one.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mNewNote' and method 'onNewNoteClick'");
    target.mNewNote = Utils.castView(view, R.id.fab, "field 'mNewNote'", FloatingActionButton.class);
    newNoteView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap on the new-note button
    // reaches onNewNoteClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_share, "field 'mShareNote' and method 'shareNotes'");
    target.mShareNote = Utils.castView(view, R.id.note_share, "field 'mShareNote'", FloatingActionButton.class);
    shareNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_delete, "field 'mDeleteNote' and method 'deleteNotes'");
    target.mDeleteNote = Utils.castView(view, R.id.note_delete, "field 'mDeleteNote'", FloatingActionButton.class);
    deleteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteNotes();
      }
    });
    target.mNoteActions = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mNoteActions'", FloatingActionMenu.class);

    // The color and drawables are resolved through the source view's context, because the binding
    // receives no Context of its own.
    Context context = source.getContext();
    target.mSecondaryColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
    target.mShareIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_share);
    target.mDeleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_delete);
  }

  @Override
  public void unbind() {
    NotesFragment target = this.target;
    // Clearing target before anything else means a second unbind fails here, before it can reach
    // the listener fields that would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNewNote = null;
    target.mShareNote = null;
    target.mDeleteNote = null;
    target.mNoteActions = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which in turn
    // hold the fragment.
    newNoteView.setOnClickListener(null);
    newNoteView = null;
    shareNoteView.setOnClickListener(null);
    shareNoteView = null;
    deleteNoteView.setOnClickListener(null);
    deleteNoteView = null;
  }
}
