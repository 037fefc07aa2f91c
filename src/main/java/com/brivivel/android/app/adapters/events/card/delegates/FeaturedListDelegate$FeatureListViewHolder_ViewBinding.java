/*
 * Finds the single RecyclerView of a featured-list row and stores it into FeatureListViewHolder,
 * then clears it on unbind. The lookup throws if the layout lacks the id or the view is not a
 * RecyclerView, and a second unbind throws IllegalStateException.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FeaturedListDelegate$FeatureListViewHolder_ViewBinding implements Unbinder {
    private FeaturedListDelegate.FeatureListViewHolder target;

    public FeaturedListDelegate$FeatureListViewHolder_ViewBinding(FeaturedListDelegate.FeatureListViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeaturedListDelegate.FeatureListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
