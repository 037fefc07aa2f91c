/*
 * Connects an EventCardFragment to its inflated layout. The constructor finds each required view
 * by id, casts it to the field's type and stores it in the fragment. It also hooks the three
 * clickable views to the fragment's click methods. unbind nulls those fields and detaches the
 * listeners, and it can run only once per binding.
 */
package com.brivivel.android.app.fragments.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;

public class EventCardFragment_ViewBinding implements Unbinder {
  private EventCardFragment target;

  private View checkInButtonView;

  private View buyTicketsButtonView;

  private View ignoreEventView;

  public EventCardFragment_ViewBinding(final EventCardFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this throws, and the quoted text names
    // the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_in_button, "field 'checkInButton' and method 'onCheckInClick'");
    target.checkInButton = Utils.castView(view, R.id.check_in_button, "field 'checkInButton'", BrivivelButton.class);
    // The raw view is kept here so unbind can remove its listener after the fragment's own field
    // has been nulled.
    checkInButtonView = view;
    // A DebouncingOnClickListener ignores further clicks until the first one has been handled on
    // the main thread. A quick double tap therefore calls onCheckInClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tickets_button, "field 'buyTicketsButton' and method 'onBuyTicketsClick'");
    target.buyTicketsButton = Utils.castView(view, R.id.buy_tickets_button, "field 'buyTicketsButton'", BrivivelButton.class);
    buyTicketsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyTicketsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ignore_event, "field 'ignoreEventView' and method 'onIgnoreEventClick'");
    target.ignoreEventView = Utils.castView(view, R.id.ignore_event, "field 'ignoreEventView'", TextView.class);
    ignoreEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnoreEventClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventCardFragment target = this.target;
    // A second call fails here. The target is nulled before anything else, so the binding counts
    // as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.checkInButton = null;
    target.buyTicketsButton = null;
    target.ignoreEventView = null;

    // Removing the listeners drops the anonymous objects that hold a reference to the fragment.
    checkInButtonView.setOnClickListener(null);
    checkInButtonView = null;
    buyTicketsButtonView.setOnClickListener(null);
    buyTicketsButtonView = null;
    ignoreEventView.setOnClickListener(null);
    ignoreEventView = null;
  }
}
