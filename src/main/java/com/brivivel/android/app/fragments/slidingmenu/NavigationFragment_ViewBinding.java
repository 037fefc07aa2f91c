/*
 * Binds a NavigationFragment's views and click handlers from an inflated root view, and undoes
 * that on unbind. The constructor finds three views by id and stores them in the fragment's
 * fields. It also attaches debouncing click listeners to two other views, which call the
 * fragment's handlers. Those two views are kept here so unbind can detach their listeners. unbind
 * can succeed only once; a second call throws.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    private View viewBackToEventsList;
    private View viewFooterContainer;

    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if the id is missing under source or the view has the wrong
        // type, Utils throws, naming the field or method in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'recyclerView'", RecyclerView.class);
        target.poweredByBrivivelText = Utils.findRequiredViewAsType(source, R.id.text_powered_by_brivivel, "field 'poweredByBrivivelText'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.back_to_events_list_view, "method 'onBackToHomeScreen'");
        viewBackToEventsList = view;
        // While a click is being handled, further clicks are dropped, so a quick double tap calls
        // onBackToHomeScreen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackToHomeScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.footer_container, "method 'onPoweredByBrivivelClick'");
        viewFooterContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPoweredByBrivivelClick();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationFragment target = this.target;
        // Clearing target first marks the binding as released, which is what makes a repeated
        // unbind fail here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.poweredByBrivivelText = null;
        target.appBarLayout = null;

        // The listeners capture the fragment, so they are removed to keep the views from holding
        // it after unbinding.
        viewBackToEventsList.setOnClickListener(null);
        viewBackToEventsList = null;
        viewFooterContainer.setOnClickListener(null);
        viewFooterContainer = null;
    }
}
