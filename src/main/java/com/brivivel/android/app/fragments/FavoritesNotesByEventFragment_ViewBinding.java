/*
 * Looks up the views of a FavoritesNotesByEventFragment layout, stores them in the fragment's
 * fields, and also loads two drawables from the view's context. unbind later nulls the view
 * fields. The constructor needs the inflated layout, and unbind can run only once because the
 * first call leaves target null.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FavoritesNotesByEventFragment_ViewBinding implements Unbinder {
  private FavoritesNotesByEventFragment target;

  public FavoritesNotesByEventFragment_ViewBinding(FavoritesNotesByEventFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Drawables come through ContextCompat from the inflated view's context. Unlike the view
    // fields, unbind does not clear them.
    Context context = source.getContext();
    target.emptySearch = ContextCompat.getDrawable(context, R.drawable.ic_search_empty);
    target.emptyFavorites = ContextCompat.getDrawable(context, R.drawable.ic_favorites_empty);
  }

  @Override
  public void unbind() {
    FavoritesNotesByEventFragment target = this.target;
    // Clearing target before the fields makes unbind single-use: a second call reads null here and
    // throws IllegalStateException instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEmptyView = null;
    target.emptyTextView = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
