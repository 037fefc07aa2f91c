/*
 * Binds ChatFragment's annotated fields and handlers to its inflated views. The constructor finds
 * each required view by id and stores it on the target, attaches click and text listeners that
 * call the fragment's handlers, and loads the color, color state list and drawable resources from
 * the source view's context. unbind undoes this: it clears the target's view fields and removes
 * the listeners it added, and a second call throws IllegalStateException.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.clans.fab.FloatingActionButton;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept so unbind can remove the click listener from the scroll-down button.
   */
  private View view2131296548;

  private View view2131296709;

  /**
   * The same watcher instance is kept because removeTextChangedListener needs the exact object
   * that was added.
   */
  private TextWatcher view2131296709TextWatcher;

  private View view2131296900;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", CustomToolbarTitle.class);
    view = Utils.findRequiredView(source, R.id.fab_scroll_down, "field 'fabScrollDown' and method 'showLatestMessage'");
    target.fabScrollDown = Utils.castView(view, R.id.fab_scroll_down, "field 'fabScrollDown'", FloatingActionButton.class);
    view2131296548 = view;
    // The debouncing listener ignores rapid repeat clicks before calling showLatestMessage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLatestMessage();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.messageEditText, "field 'messageEditText' and method 'onTextChanged'");
    target.messageEditText = Utils.castView(view, R.id.messageEditText, "field 'messageEditText'", EditText.class);
    view2131296709 = view;
    // Only onTextChanged is forwarded, with just the current text; the before and after callbacks
    // do nothing.
    view2131296709TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296709TextWatcher);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'send'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });

    // Resources are loaded from the source view's context, so the theme and configuration of the
    // inflated layout apply.
    Context context = source.getContext();
    target.mSendButtonColorList = ContextCompat.getColorStateList(context,
      R.color.color_list_chat_send_button);
    target.fabColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
    target.sendDrawable = ContextCompat.getDrawable(context, R.drawable.ic_send);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.fabScrollDown = null;
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.messageEditText = null;
    target.mEmptyView = null;
    target.sendButton = null;

    // Listeners are removed from the stored views, not through the target's fields, which were
    // nulled above.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    ((TextView) view2131296709).removeTextChangedListener(view2131296709TextWatcher);
    view2131296709TextWatcher = null;
    view2131296709 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
