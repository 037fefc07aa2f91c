/*
 * Binds an AttachedPhotoViewHolder to its inflated layout and releases it again. The constructor
 * lets the parent binding fill the inherited fields first, then looks up four child views by id
 * and converts two dimension resources into pixel sizes. unbind clears this class's view
 * references before handing off to the parent, so teardown runs in the reverse order of setup.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

public class AttachedPhotoViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private AttachedPhotoViewHolder target;

  public AttachedPhotoViewHolder_ViewBinding(AttachedPhotoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails immediately with an error naming the quoted field if the id is missing
    // from the layout or the view has a different type.
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'mMessageTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mImageView'", RoundedImageView.class);
    target.mRetryHolder = Utils.findRequiredView(source, R.id.retry_holder, "field 'mRetryHolder'");
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", MaterialProgressView.class);

    Context context = source.getContext();
    Resources resources = context.getResources();

    // Dimensions are rounded to whole pixels for the current screen density; these int fields are
    // not reset in unbind.
    target.positionAndCompanyTextSize = resources.getDimensionPixelSize(R.dimen.text_small);
    target.textMargin = resources.getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    AttachedPhotoViewHolder target = this.target;
    // A second unbind fails here instead of clearing the parent's bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.mImageView = null;
    target.mRetryHolder = null;
    target.mProgressWheel = null;

    super.unbind();
  }
}
