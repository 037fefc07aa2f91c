/*
 * Connects MapListFragment's views and favourites click handler after its layout is inflated, and
 * disconnects them in unbind. The constructor finds each view in source and writes it into the
 * target's fields. unbind nulls those fields and removes the listener, so it can succeed only once
 * per binding.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;

public class MapListFragment_ViewBinding implements Unbinder {
  private MapListFragment target;

  private View view2131296546;

  public MapListFragment_ViewBinding(final MapListFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent from the layout or the view has the wrong
    // type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoContentTextView = Utils.findRequiredView(source, R.id.no_content, "field 'mNoContentTextView'");
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFavoritesClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // The fab view is kept so unbind can detach its click listener.
    view2131296546 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onFavoritesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    // The colour is resolved once here from the layout's context.
    target.mFabColor = ContextCompat.getColor(source.getContext(), R.color.dark_blue_sky);
  }

  @Override
  public void unbind() {
    MapListFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mNoContentTextView = null;
    target.mFab = null;

    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
