/*
 * Binds the banner holder's single view by looking up the banner image under the source view, with
 * the library helper failing if that id is missing or of another type. unbind clears the field and
 * throws if it is called a second time.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BannerImageView;

public class AdsViewHolder$BannerViewHolder_ViewBinding implements Unbinder {
  private AdsViewHolder.BannerViewHolder target;

  public AdsViewHolder$BannerViewHolder_ViewBinding(AdsViewHolder.BannerViewHolder target, View source) {
    this.target = target;

    target.mBannerImageView = Utils.findRequiredViewAsType(source, R.id.banner_image_view, "field 'mBannerImageView'", BannerImageView.class);
  }

  @Override
  public void unbind() {
    AdsViewHolder.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mBannerImageView = null;
  }
}
