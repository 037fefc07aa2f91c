/*
 * Binds AdsGalleryFragment to its layout through ButterKnife. The constructor finds the pager, the
 * controls group, the header image, three header text views, the button, the target view and the
 * time view in source. It also reads three pixel sizes from resources. No click listeners are
 * attached, so unbind only has to null the view fields on the fragment.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdsGalleryFragment_ViewBinding implements Unbinder {
  private AdsGalleryFragment target;

  public AdsGalleryFragment_ViewBinding(AdsGalleryFragment target, View source) {
    this.target = target;

    // Each typed lookup fails with an error naming the quoted field when the id is missing from
    // source or the view is not of the requested class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mControlsViewGroup = Utils.findRequiredViewAsType(source, R.id.image_controls_layout, "field 'mControlsViewGroup'", ViewGroup.class);
    target.mTargetImageView = Utils.findRequiredViewAsType(source, R.id.ads_header_photo_image_view, "field 'mTargetImageView'", RoundedImageView.class);
    target.adsTitle = Utils.findRequiredViewAsType(source, R.id.ads_header_title, "field 'adsTitle'", TextView.class);
    target.adsSubtitle = Utils.findRequiredViewAsType(source, R.id.ads_header_subtitle, "field 'adsSubtitle'", TextView.class);
    target.adsSubSubtitle = Utils.findRequiredViewAsType(source, R.id.ads_header_subsubtitle, "field 'adsSubSubtitle'", TextView.class);
    target.mAdsButton = Utils.findRequiredViewAsType(source, R.id.ads_button, "field 'mAdsButton'", BrivivelButton.class);
    // These two lookups take no class, so the fragment receives them as plain View.
    target.mTargetView = Utils.findRequiredView(source, R.id.target_layout, "field 'mTargetView'");
    target.timeTV = Utils.findRequiredView(source, R.id.ads_header_time_text_view, "field 'timeTV'");
    // Resources come from the source view's context, so the sizes follow the current display
    // density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the scaled dimension to whole pixels; for example, 16dp at
    // density 2.0 gives 32 pixels.
    target.speakerIconSize = res.getDimensionPixelSize(R.dimen.margin_large);
    target.sponsorIconHeight = res.getDimensionPixelSize(R.dimen.margin_extra_medium);
    target.sponsorIconWidth = res.getDimensionPixelSize(R.dimen.sponsor_icon_width);
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a repeated unbind throws IllegalStateException.
    AdsGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are reset; the three pixel-size ints keep their values after unbind.
    target.mViewPager = null;
    target.mControlsViewGroup = null;
    target.mTargetImageView = null;
    target.adsTitle = null;
    target.adsSubtitle = null;
    target.adsSubSubtitle = null;
    target.mAdsButton = null;
    target.mTargetView = null;
    target.timeTV = null;
  }
}
