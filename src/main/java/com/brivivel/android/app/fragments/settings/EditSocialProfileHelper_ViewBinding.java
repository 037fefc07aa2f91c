/*
 * Assigns each of EditSocialProfileHelper's six view fields the view with the matching id inside
 * the source view, and clears them again on unbind. Utils.findRequiredViewAsType throws an
 * exception naming the field when a view is missing or has the wrong type. unbind works only once,
 * because the first call drops the target reference.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class EditSocialProfileHelper_ViewBinding implements Unbinder {
  private EditSocialProfileHelper target;

  public EditSocialProfileHelper_ViewBinding(EditSocialProfileHelper target, View source) {
    this.target = target;

    target.socialLayout = Utils.findRequiredViewAsType(source, R.id.social_panel_container, "field 'socialLayout'", ViewGroup.class);
    target.twitterButton = Utils.findRequiredViewAsType(source, R.id.twitter_btn, "field 'twitterButton'", Button.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_btn, "field 'facebookButton'", Button.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.google_btn, "field 'googleButton'", Button.class);
    target.linkedinButton = Utils.findRequiredViewAsType(source, R.id.linkedin_btn, "field 'linkedinButton'", Button.class);
    target.chatterButton = Utils.findRequiredViewAsType(source, R.id.chatter_btn, "field 'chatterButton'", Button.class);
  }

  @Override
  public void unbind() {
    EditSocialProfileHelper target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialLayout = null;
    target.twitterButton = null;
    target.facebookButton = null;
    target.googleButton = null;
    target.linkedinButton = null;
    target.chatterButton = null;
  }
}
