/*
 * Binds the fragment's eight view fields to its layout and routes clicks on the demo button to
 * onRequestADemoClick. unbind clears those fields and the click listener again. Every lookup is
 * required, so a layout that lacks one of these ids, or holds the wrong view type for it, throws
 * IllegalStateException at bind time. unbind may run only once; a second call throws.
 */
package com.brivivel.android.app.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class PoweredByBrivivelFragment_ViewBinding implements Unbinder {
    private PoweredByBrivivelFragment target;
    /**
     * The demo button has no field in the fragment, so the binding holds it itself in order to
     * remove the listener in unbind.
     */
    private View requestDemoButtonView;

    public PoweredByBrivivelFragment_ViewBinding(final PoweredByBrivivelFragment fragment, View view) {
        this.target = fragment;
        fragment.mAppIDView = Utils.findRequiredViewAsType(view, R.id.app_id, "field 'mAppIDView'", TextView.class);
        fragment.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        fragment.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        fragment.mNameEditText = Utils.findRequiredViewAsType(view, R.id.name_edit_text, "field 'mNameEditText'", FloatLabelEditText.class);
        fragment.mEmailEditText = Utils.findRequiredViewAsType(view, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
        fragment.mCompanyEditText = Utils.findRequiredViewAsType(view, R.id.company_edit_text, "field 'mCompanyEditText'", FloatLabelEditText.class);
        View requestDemoButton = Utils.findRequiredView(view, R.id.request_a_demo_button, "method 'onRequestADemoClick'");
        this.requestDemoButtonView = requestDemoButton;
        // Debounced, so a rapid double tap triggers one demo request rather than two.
        requestDemoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.onRequestADemoClick();
            }
        });
    }

    @Override
    public void unbind() {
        PoweredByBrivivelFragment poweredByBrivivelFragment = this.target;
        if (poweredByBrivivelFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any repeated call hits the check above.
        this.target = null;
        poweredByBrivivelFragment.mAppIDView = null;
        poweredByBrivivelFragment.mProgressLayout = null;
        poweredByBrivivelFragment.toolbar = null;
        poweredByBrivivelFragment.appBarLayout = null;
        poweredByBrivivelFragment.collapsingToolbarLayout = null;
        poweredByBrivivelFragment.mNameEditText = null;
        poweredByBrivivelFragment.mEmailEditText = null;
        poweredByBrivivelFragment.mCompanyEditText = null;
        // Removing the listener drops the anonymous class that captures the fragment.
        this.requestDemoButtonView.setOnClickListener(null);
        this.requestDemoButtonView = null;
    }
}
