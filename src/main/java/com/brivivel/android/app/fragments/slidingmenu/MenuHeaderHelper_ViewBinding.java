package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MenuHeaderHelper_ViewBinding implements Unbinder {
  private MenuHeaderHelper target;

  private View view2131296756;

  private View view2131296714;

  private View view2131296346;

  public MenuHeaderHelper_ViewBinding(final MenuHeaderHelper target, View source) {
    this.target = target;

    View view;
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", RoundedImageView.class);
    target.accountActionBubble = Utils.findRequiredViewAsType(source, R.id.account_actions_bubble, "field 'accountActionBubble'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notifications_container, "field 'notificationsContainer' and method 'onNotificationsClick'");
    target.notificationsContainer = Utils.castView(view, R.id.notifications_container, "field 'notificationsContainer'", ImageView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.messages_container, "field 'messagesContainer' and method 'onMessagesClick'");
    target.messagesContainer = Utils.castView(view, R.id.messages_container, "field 'messagesContainer'", ImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessagesClick();
      }
    });
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.userPositionTextView = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPositionTextView'", TextView.class);
    target.userCompanyTextView = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompanyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar_image_container, "method 'onAvatarClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuHeaderHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.accountActionBubble = null;
    target.notificationsContainer = null;
    target.messagesContainer = null;
    target.userNameTextView = null;
    target.userPositionTextView = null;
    target.userCompanyTextView = null;

    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
