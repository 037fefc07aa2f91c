/*
 * Binds the gallery holder's pager found under the source view, with the library helper failing if
 * the id is missing or not a ViewPager. unbind clears the reference and throws if it is called a
 * second time.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AdsViewHolder$GalleryViewHolder_ViewBinding implements Unbinder {
  private AdsViewHolder.GalleryViewHolder target;

  public AdsViewHolder$GalleryViewHolder_ViewBinding(AdsViewHolder.GalleryViewHolder target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdsViewHolder.GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mPager = null;
  }
}
