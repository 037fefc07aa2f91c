/*
 * Binds a RatingDialog's rating list and makes the got_it view call gotItClicked. The one-argument
 * constructor searches the dialog window's decor view. unbind clears the list field and detaches
 * the click listener, and may run only once.
 */
package com.brivivel.android.app.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  /**
   * Kept only so unbind can detach the listener it set.
   */
  private View gotItView;

  public RatingDialog_ViewBinding(final RatingDialog target) {
    // The dialog's window must already exist, since its decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    View view;
    target.ratingList = Utils.findRequiredViewAsType(source, R.id.rating_list, "field 'ratingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.got_it, "method 'gotItClicked'");
    gotItView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotItClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingList = null;

    // Removing the listener stops further clicks from reaching a dialog whose bindings are
    // cleared.
    gotItView.setOnClickListener(null);
    gotItView = null;
  }
}
