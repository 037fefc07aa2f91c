/*
 * Adapts a list of AboutSection items to a RecyclerView by handing view-holder creation and
 * binding to an AdapterDelegatesManager that holds a single AboutSectionDelegate. The delegate is
 * also kept in its own field, so a click listener can be attached to it after construction.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.delegates.AboutSectionDelegate;
import com.brivivel.android.app.model.features.items.AboutSection;

import java.util.List;

public class AboutAdapter extends ListRecyclerViewAdapter<AboutSection, RecyclerView.ViewHolder> {

    private final AdapterDelegatesManager adapterDelegatesManager;
    /**
     * Kept next to the manager so setOnClicklListener reaches the same delegate instance that
     * binds the rows.
     */
    private final AboutSectionDelegate aboutSectionDelegate;

    public AboutAdapter(Context context) {
        aboutSectionDelegate = new AboutSectionDelegate(context);
        adapterDelegatesManager = new AdapterDelegatesManager()
                .addDelegate(aboutSectionDelegate);
    }

    /**
     * Chains to the one-argument constructor first, so the delegate manager exists before swap
     * fills the list.
     */
    public AboutAdapter(Context context, List<AboutSection> aboutSections) {
        this(context);
        swap(aboutSections);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItems() is the list held by the base class, and the manager binds the item found at
        // position.
        adapterDelegatesManager.onBindViewHolder(getItems(), position, holder);
    }

    /**
     * Forwards the listener to the delegate that binds every row; no notify call follows.
     */
    public void setOnClicklListener(rx.functions.Action1<AboutSection> listener) {
        aboutSectionDelegate.setClickListener(listener);
    }
}
