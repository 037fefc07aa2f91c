/*
 * Wires an AttendeeSocialController to its layout: the constructor looks up the four buttons by id
 * and fills both the single fields and the list, and unbind clears them. The list keeps the
 * Facebook, Twitter, LinkedIn, Google+ order that the visibility scan relies on.
 */
package com.brivivel.android.app.fragments.profiles;

import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;

public class AttendeeSocialController_ViewBinding implements Unbinder {
  private AttendeeSocialController target;

  public AttendeeSocialController_ViewBinding(AttendeeSocialController target, View source) {
    this.target = target;


    // findRequiredView fails when the id is missing, so the layout must contain all four buttons.
    target.mFacebookButton = butterknife.internal.Utils.findRequiredView(source, R.id.attendee_facebook, "field 'mFacebookButton'");
    target.mTwitterButton = butterknife.internal.Utils.findRequiredView(source, R.id.attendee_twitter, "field 'mTwitterButton'");
    target.mLinkedInButton = butterknife.internal.Utils.findRequiredView(source, R.id.attendee_linkedin, "field 'mLinkedInButton'");
    target.mGooglePlusButton = butterknife.internal.Utils.findRequiredView(source, R.id.attendee_googleplus, "field 'mGooglePlusButton'");
    target.allViews = butterknife.internal.Utils.listOf(new View[]{
        butterknife.internal.Utils.findRequiredView(source, R.id.attendee_facebook, "field 'allViews'"),
        butterknife.internal.Utils.findRequiredView(source, R.id.attendee_twitter, "field 'allViews'"),
        butterknife.internal.Utils.findRequiredView(source, R.id.attendee_linkedin, "field 'allViews'"),
        butterknife.internal.Utils.findRequiredView(source, R.id.attendee_googleplus, "field 'allViews'")
    });
  }

  @Override
  public void unbind() {
    AttendeeSocialController target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mFacebookButton = null;
    target.mTwitterButton = null;
    target.mLinkedInButton = null;
    target.mGooglePlusButton = null;
    target.allViews = null;
  }
}
