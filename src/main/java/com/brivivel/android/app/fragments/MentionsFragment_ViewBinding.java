/*
 * Binds the mention field and recycler view of a MentionsFragment, and wires clicks on the exit
 * view to onExitClick. The exit view is kept in exitView because the fragment has no field for it,
 * which lets unbind remove its listener. A second unbind throws, since the first leaves target
 * null.
 */
package com.brivivel.android.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class MentionsFragment_ViewBinding implements Unbinder {
  private MentionsFragment target;

  private View exitView;

  public MentionsFragment_ViewBinding(final MentionsFragment target, View source) {
    this.target = target;

    View view;
    target.mention = Utils.findRequiredViewAsType(source, R.id.mention, "field 'mention'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExitClick'");
    exitView = view;
    // The debouncing listener filters rapid repeat clicks before calling onExitClick on the
    // captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    MentionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mention = null;
    target.recyclerView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
