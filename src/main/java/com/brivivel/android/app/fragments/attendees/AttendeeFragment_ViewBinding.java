/*
 * Looks up the attendee fragment's views by id inside a root view, stores them in the fragment's
 * fields, and routes clicks on the sign-up and retry views to onSignUpClick() and onRetry(). The
 * constructor does all of this at once. unbind() then clears every field and both listeners so the
 * fragment no longer holds the old view tree, and it may run only once per binding.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class AttendeeFragment_ViewBinding implements Unbinder {
    private AttendeeFragment target;

    /**
     * The fragment has no fields for these two views, so they are kept here so that unbind() can
     * detach their click listeners.
     */
    private View signUpButtonView;
    private View retryView;

    public AttendeeFragment_ViewBinding(final AttendeeFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent, and the quoted description names the
        // field in that error; the AsType form also checks the view's class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmtpyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'mEmtpyContainer'");
        target.mRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressLayout'", MaterialProgressView.class);
        signUpButtonView = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onSignUpClick'");
        // DebouncingOnClickListener ignores further clicks until its reset is posted back on the
        // main thread, so a quick double tap calls the handler once.
        signUpButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpClick();
            }
        });
        retryView = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetry();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and nulling it before anything else makes a second unbind() throw instead
        // of clearing fields that may belong to a new binding.
        AttendeeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEmtpyContainer = null;
        target.mRecyclerView = null;
        target.mStickyHeaderLayout = null;
        target.errorLayout = null;
        target.progressLayout = null;

        // The anonymous listeners capture the fragment, so they are removed before the views are
        // dropped to stop the views keeping it reachable.
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
