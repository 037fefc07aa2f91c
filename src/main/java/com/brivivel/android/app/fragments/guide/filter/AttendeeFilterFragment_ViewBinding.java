/*
 * Wires AttendeeFilterFragment's fields and handlers to the views of a bound layout for
 * ButterKnife. The constructor looks up each view, stores it in the fragment's field, and attaches
 * listeners: the five checkboxes call their on...Checked handlers, and the apply and reset buttons
 * call showResults and reset. It also resolves smallMargin from resources. The class keeps its own
 * references to the views it listens to, so unbind can detach those listeners after clearing the
 * fragment's fields. unbind may run only once after construction.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  private AttendeeFilterFragment target;

  /**
   * These views are kept only so unbind can remove their listeners; resetButton has no matching
   * field on the fragment.
   */
  private View twitterCheckbox;
  private View facebookCheckbox;
  private View linkedInCheckbox;
  private View googleCheckbox;
  private View chatterCheckbox;
  private View applyButton;
  private View resetButton;

  public AttendeeFilterFragment_ViewBinding(final AttendeeFilterFragment target, View source) {
    this.target = target;

    View view;
    // Required-view lookups throw with the given description when the id is missing from source,
    // so a layout without any of these views fails at bind time rather than later.
    target.mInterestsLayout = Utils.findRequiredViewAsType(source, R.id.interests_layout, "field 'mInterestsLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.twitter_checkbox, "field 'mTwitterCheckbox' and method 'onTwitterChecked'");
    target.mTwitterCheckbox = Utils.castView(view, R.id.twitter_checkbox, "field 'mTwitterCheckbox'", CheckBox.class);
    twitterCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTwitterChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linked_in_checkbox, "field 'mLinkedInCheckbox' and method 'onLinkedinhecked'");
    target.mLinkedInCheckbox = Utils.castView(view, R.id.linked_in_checkbox, "field 'mLinkedInCheckbox'", CheckBox.class);
    linkedInCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onLinkedinhecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkbox, "field 'mFacebookCheckbox' and method 'onFacebookChecked'");
    target.mFacebookCheckbox = Utils.castView(view, R.id.facebook_checkbox, "field 'mFacebookCheckbox'", CheckBox.class);
    facebookCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onFacebookChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_checkbox, "field 'mGoogleCheckbox' and method 'onGoogleChecked'");
    target.mGoogleCheckbox = Utils.castView(view, R.id.google_checkbox, "field 'mGoogleCheckbox'", CheckBox.class);
    googleCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onGoogleChecked(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatter_checkbox, "field 'mChatterCheckbox' and method 'onChatterChecked'");
    target.mChatterCheckbox = Utils.castView(view, R.id.chatter_checkbox, "field 'mChatterCheckbox'", CheckBox.class);
    chatterCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChatterChecked(isChecked);
      }
    });
    target.mInterestsHeader = Utils.findRequiredView(source, R.id.interests_category_text_view, "field 'mInterestsHeader'");
    target.mSocialsHeader = Utils.findRequiredView(source, R.id.social_category_text_view, "field 'mSocialsHeader'");
    view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton' and method 'showResults'");
    target.mApplyButton = Utils.castView(view, R.id.apply_button, "field 'mApplyButton'", BrivivelButton.class);
    applyButton = view;
    // The debouncing listener ignores clicks that arrive before the previous click has finished
    // dispatching, so a quick double tap does not run showResults twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showResults();
      }
    });
    // The reset button is wired only to a method, so nothing is assigned on the fragment.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'reset'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reset();
      }
    });

    Context context = source.getContext();
    // getDimensionPixelSize converts the dimension to whole pixels for the screen density (for
    // example, 4dp at density 2.0 gives 8); bindData uses this value for the chip margins.
    target.smallMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    AttendeeFilterFragment target = this.target;
    // A second call fails immediately instead of trying to clear bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call hits the check above.
    this.target = null;

    // The fragment's view fields are nulled so the fragment holds no views after its view is gone;
    // smallMargin is a primitive and stays as it is.
    target.mInterestsLayout = null;
    target.mTwitterCheckbox = null;
    target.mLinkedInCheckbox = null;
    target.mFacebookCheckbox = null;
    target.mGoogleCheckbox = null;
    target.mChatterCheckbox = null;
    target.mInterestsHeader = null;
    target.mSocialsHeader = null;
    target.mApplyButton = null;

    ((CompoundButton) twitterCheckbox).setOnCheckedChangeListener(null);
    twitterCheckbox = null;
    ((CompoundButton) linkedInCheckbox).setOnCheckedChangeListener(null);
    linkedInCheckbox = null;
    ((CompoundButton) facebookCheckbox).setOnCheckedChangeListener(null);
    facebookCheckbox = null;
    ((CompoundButton) googleCheckbox).setOnCheckedChangeListener(null);
    googleCheckbox = null;
    ((CompoundButton) chatterCheckbox).setOnCheckedChangeListener(null);
    chatterCheckbox = null;
    // The click listeners are removed in the same way as the checkbox listeners, so neither button
    // keeps a reference back to the fragment.
    applyButton.setOnClickListener(null);
    applyButton = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
