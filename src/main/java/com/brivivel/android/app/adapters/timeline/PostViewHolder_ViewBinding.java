/*
 * Connects PostViewHolder's fields and its show-more click to views found in the item view, after
 * the superclass binds the shared content views. unbind clears those fields and the listener, then
 * the superclass bindings, and a second unbind throws.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;

public class PostViewHolder_ViewBinding extends ContentViewHolder_ViewBinding {
    private PostViewHolder target;

    private View showMoreView;

    public PostViewHolder_ViewBinding(final PostViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent, so a layout
        // missing one of these views fails at bind time.
        target.message = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message'", TextView.class);
        target.expandablePanel = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
        target.hiddenLayout = Utils.findRequiredView(source, R.id.hidden_layout, "field 'hiddenLayout'");
        view = Utils.findRequiredView(source, R.id.expandable_layout_show_more, "method 'onShowMoreClick'");
        showMoreView = view;
        // The debouncing listener filters out rapid repeat taps, so one double tap does not run
        // onShowMoreClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowMoreClick();
            }
        });
    }

    @Override
    public void unbind() {
        PostViewHolder target = this.target;
        // target is nulled here so this check catches a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.expandablePanel = null;
        target.hiddenLayout = null;

        showMoreView.setOnClickListener(null);
        showMoreView = null;

        super.unbind();
    }
}
