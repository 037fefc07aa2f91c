/*
 * Binds EditProfileAvatarHelper's avatar image, edit-photo background and add-photo view from a
 * source view, and routes avatar clicks to onAvatarClick through a debouncing listener. unbind
 * clears those fields and the click listener, and may run only once.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditProfileAvatarHelper_ViewBinding implements Unbinder {
  private EditProfileAvatarHelper target;

  private View avatarClickTarget;

  public EditProfileAvatarHelper_ViewBinding(final EditProfileAvatarHelper target, View source) {
    this.target = target;

    View view;
    // Each view must exist in source; the text names the field and method for the failure message.
    view = Utils.findRequiredView(source, R.id.avatar_image_view, "field 'avatarImageView' and method 'onAvatarClick'");
    target.avatarImageView = Utils.castView(view, R.id.avatar_image_view, "field 'avatarImageView'", RoundedImageView.class);
    avatarClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClick();
      }
    });
    target.editPhotoLayout = Utils.findRequiredView(source, R.id.edit_avatar_image_view_background, "field 'editPhotoLayout'");
    target.addPhotoView = Utils.findRequiredView(source, R.id.add_photo_view, "field 'addPhotoView'");
  }

  @Override
  public void unbind() {
    EditProfileAvatarHelper target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.editPhotoLayout = null;
    target.addPhotoView = null;

    avatarClickTarget.setOnClickListener(null);
    avatarClickTarget = null;
  }
}
