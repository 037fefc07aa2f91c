/*
 * Extends the base details binding with SessionFragment's tracks flow layout, place text and polls
 * layout, and routes taps on the polls layout to onPollsClick. The parent constructor binds its
 * fields first. unbind clears this class's fields and listener before handing over to the parent's
 * unbind.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment_ViewBinding;
import com.brivivel.android.app.widget.InformLayout;

import org.apmem.tools.layouts.FlowLayout;

public class SessionFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private SessionFragment target;

  private View view2131296797;

  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTracksFlowLayout = Utils.findRequiredViewAsType(source, R.id.tracks_flow_layout, "field 'mTracksFlowLayout'", FlowLayout.class);
    target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.place_text_view, "field 'mPlaceTextView'", TextView.class);
    // The polls layout is both a bound field and a click target, so one lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.polls_layout, "field 'mPollsLayout' and method 'onPollsClick'");
    target.mPollsLayout = Utils.castView(view, R.id.polls_layout, "field 'mPollsLayout'", InformLayout.class);
    // Stored so unbind can remove the click listener later.
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPollsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    // A repeat call fails here, before any of the parent's bindings are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksFlowLayout = null;
    target.mPlaceTextView = null;
    target.mPollsLayout = null;

    view2131296797.setOnClickListener(null);
    view2131296797 = null;

    // The parent unbinds last, after this class's own fields and listener have been released.
    super.unbind();
  }
}
