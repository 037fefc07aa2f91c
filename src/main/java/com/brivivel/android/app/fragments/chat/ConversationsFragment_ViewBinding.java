/*
 * Finds the toolbar, refresh layout, list, empty view and new-conversation button of a
 * ConversationsFragment. Taps on that button go to createConversation through a debouncing
 * listener. unbind clears the five view fields, removes the listener, and can be called only once.
 */
package com.brivivel.android.app.fragments.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's own newConversation field
   * has been cleared.
   */
  private View newConversationView;

  public ConversationsFragment_ViewBinding(final ConversationsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View, so the empty state may be any view type.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.new_conversation, "field 'newConversation' and method 'createConversation'");
    target.newConversation = view;
    newConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createConversation();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.newConversation = null;

    // Without this, the button would keep calling createConversation on the fragment after
    // unbinding.
    newConversationView.setOnClickListener(null);
    newConversationView = null;
  }
}
