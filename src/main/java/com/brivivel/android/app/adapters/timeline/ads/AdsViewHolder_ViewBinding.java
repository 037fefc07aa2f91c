/*
 * Binds an ads timeline view holder to its inflated layout: the constructor looks up each required
 * view by id in the source view, assigns it to the holder's fields, then loads three pixel sizes
 * and an error drawable from resources. Unbinding clears the view fields so the holder no longer
 * references the layout, and works once per binding.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdsViewHolder_ViewBinding implements Unbinder {
  private AdsViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, and the quoted field
   * name goes into that error message.
   */
  public AdsViewHolder_ViewBinding(AdsViewHolder target, View source) {
    this.target = target;

    target.mTargetImageView = Utils.findRequiredViewAsType(source, R.id.ads_header_photo_image_view, "field 'mTargetImageView'", RoundedImageView.class);
    target.adsTitle = Utils.findRequiredViewAsType(source, R.id.ads_header_title, "field 'adsTitle'", TextView.class);
    target.adsSubtitle = Utils.findRequiredViewAsType(source, R.id.ads_header_subtitle, "field 'adsSubtitle'", TextView.class);
    target.adsSubSubtitle = Utils.findRequiredViewAsType(source, R.id.ads_header_subsubtitle, "field 'adsSubSubtitle'", TextView.class);
    target.mSponsorLayout = Utils.findRequiredView(source, R.id.sponsor_layout, "field 'mSponsorLayout'");
    target.mCaptionTextView = Utils.findRequiredViewAsType(source, R.id.caption_text_view, "field 'mCaptionTextView'", TextView.class);
    target.mMoreButton = Utils.findRequiredView(source, R.id.moreButton, "field 'mMoreButton'");
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.ads_header_time_text_view, "field 'mTimeTextView'", TextView.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", BrivivelButton.class);
    target.mSponsoredContainer = Utils.findRequiredViewAsType(source, R.id.sponsor_content_container, "field 'mSponsoredContainer'", FrameLayout.class);

    // Resources come from the source view's context, so the sizes and drawable follow that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The size is converted to whole pixels.
    target.speakerIconSize = res.getDimensionPixelSize(R.dimen.margin_large);
    target.sponsorIconHeight = res.getDimensionPixelSize(R.dimen.margin_extra_medium);
    target.sponsorIconWidth = res.getDimensionPixelSize(R.dimen.sponsor_icon_width);
    target.mErrorDrawable = ContextCompat.getDrawable(context, R.drawable.timeline_photo_error);
  }

  @Override
  public void unbind() {
    AdsViewHolder target = this.target;
    // A second unbind call reaches this check because the target was already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target before the fields means a repeated call fails fast.
    this.target = null;

    // Only the view fields are cleared; the pixel sizes and error drawable stay on the holder.
    target.mTargetImageView = null;
    target.adsTitle = null;
    target.adsSubtitle = null;
    target.adsSubSubtitle = null;
    target.mSponsorLayout = null;
    target.mCaptionTextView = null;
    target.mMoreButton = null;
    target.mTimeTextView = null;
    target.mButton = null;
    target.mSponsoredContainer = null;
  }
}
