/*
 * Connects the views of an inflated layout to a SocialDetailsFragment's fields, and later
 * disconnects them. The constructor first lets the parent binding fill its own fields, then looks
 * up each view here by id in source. Every lookup is required, so a missing id, or a view of the
 * wrong class, throws instead of leaving a null field. unbind reverses the constructor: it clears
 * this class's fields and then the parent's. It may run only once per binding.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SocialDetailsFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind. A null value marks the bindings as already cleared.
   */
  private SocialDetailsFragment target;

  public SocialDetailsFragment_ViewBinding(SocialDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.guide_image_view, "field 'mImageView'", RoundedImageView.class);
    target.mWebsiteView = Utils.findRequiredViewAsType(source, R.id.guide_website, "field 'mWebsiteView'", TextView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.guide_email, "field 'mEmailView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.guide_phone, "field 'mPhoneView'", TextView.class);
    target.mWebsiteLayout = Utils.findRequiredView(source, R.id.guide_website_layout, "field 'mWebsiteLayout'");
    target.mEmailLayout = Utils.findRequiredView(source, R.id.guide_email_layout, "field 'mEmailLayout'");
    target.mPhoneLayout = Utils.findRequiredView(source, R.id.guide_phone_layout, "field 'mPhoneLayout'");
    target.mLinkedinView = Utils.findRequiredView(source, R.id.attendee_linkedin, "field 'mLinkedinView'");
    target.mFacebookView = Utils.findRequiredView(source, R.id.attendee_facebook, "field 'mFacebookView'");
    target.mTwitterView = Utils.findRequiredView(source, R.id.attendee_twitter, "field 'mTwitterView'");
    target.mGooglePlusView = Utils.findRequiredView(source, R.id.attendee_googleplus, "field 'mGooglePlusView'");
    target.mSocialLayout = Utils.findRequiredView(source, R.id.guide_social_layout, "field 'mSocialLayout'");
    target.infoDivider = Utils.findRequiredView(source, R.id.additional_info_divider, "field 'infoDivider'");
    target.mPostsLayout = Utils.findRequiredView(source, R.id.posts_layout, "field 'mPostsLayout'");
    // Holds five views in this order: rating, website, email, phone, social. Four of them are the
    // same View objects already stored in mWebsiteLayout, mEmailLayout, mPhoneLayout and
    // mSocialLayout, because they are looked up by the same ids. Code that indexes this list
    // depends on that order.
    target.infoViews = Utils.listOf(
      Utils.findRequiredView(source, R.id.rating_layout, "field 'infoViews'"), 
      Utils.findRequiredView(source, R.id.guide_website_layout, "field 'infoViews'"), 
      Utils.findRequiredView(source, R.id.guide_email_layout, "field 'infoViews'"), 
      Utils.findRequiredView(source, R.id.guide_phone_layout, "field 'infoViews'"), 
      Utils.findRequiredView(source, R.id.guide_social_layout, "field 'infoViews'"));
  }

  @Override
  public void unbind() {
    SocialDetailsFragment target = this.target;
    // A second unbind lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the fragment drop its views after unbinding.
    target.mImageView = null;
    target.mWebsiteView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mWebsiteLayout = null;
    target.mEmailLayout = null;
    target.mPhoneLayout = null;
    target.mLinkedinView = null;
    target.mFacebookView = null;
    target.mTwitterView = null;
    target.mGooglePlusView = null;
    target.mSocialLayout = null;
    target.infoDivider = null;
    target.mPostsLayout = null;
    target.infoViews = null;

    // The parent is unbound last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
