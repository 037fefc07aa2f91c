package com.brivivel.android.app.fragments.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.makeramen.roundedimageview.RoundedImageView;

import rx.functions.Action1;

public class MenuHeaderHelper implements MenuHeaderPresenter.View, NotificationsPresenter.View {

    private final MenuHeaderPresenter headerPresenter;
    private final NotificationsPresenter notificationsPresenter;
    private final int avatarSize;
    private final View headerView;
    private final NotificationDrawableWrapper notificationsBackground;
    private final NotificationDrawableWrapper messagesBackground;
    private BaseAppFragment parentFragment;

    @BindView(R.id.avatar_image_view)
    RoundedImageView avatarImageView;

    @BindView(R.id.account_actions_bubble)
    ImageView accountActionBubble;

    @BindView(R.id.notifications_container)
    ImageView notificationsContainer;

    @BindView(R.id.messages_container)
    ImageView messagesContainer;

    @BindView(R.id.user_name)
    TextView userNameTextView;

    @BindView(R.id.user_position)
    TextView userPositionTextView;

    @BindView(R.id.user_company)
    TextView userCompanyTextView;

    MenuHeaderHelper(View headerView,
                     MenuHeaderPresenter headerPresenter,
                     NotificationsPresenter notificationsPresenter) {
        this.headerPresenter = headerPresenter;
        this.notificationsPresenter = notificationsPresenter;
        this.avatarSize = headerView.getResources().getDimensionPixelSize(R.dimen.left_menu_avatar_size);
        this.headerView = headerView;
        this.headerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ButterKnife.bind(this, headerView);
        Context context = headerView.getContext();

        messagesBackground = Utils.getNavigationIconWithNotification(context, R.drawable.bg_navigation_notifications_layout);
        messagesContainer.setBackground(messagesBackground);
        notificationsBackground = Utils.getNavigationIconWithNotification(context, R.drawable.bg_navigation_notifications_layout);
        notificationsContainer.setBackground(notificationsBackground);
    }

    void setTopPadding(int topPadding) {
        headerView.setPadding(headerView.getPaddingLeft(), topPadding, headerView.getPaddingRight(), headerView.getPaddingBottom());
    }

    void attachToFragment(BaseAppFragment parent) {
        this.parentFragment = parent;
        headerPresenter.attachView(this);
        notificationsPresenter.attachView(this);
        notificationsPresenter.autoSyncNotifications();
    }

    void detachViews() {
        headerPresenter.detachView();
        notificationsPresenter.detachView();
        this.parentFragment = null;
    }

    @Override
    public void onUserRegistered(final Profile profile, boolean isNew) {
        messagesContainer.setVisibility(View.VISIBLE);
        notificationsContainer.setVisibility(View.VISIBLE);
        updateAccountActionBubble(isNew ? AccountActionType.NONE : AccountActionType.EDIT);
        withFragment(fragment -> {
            if (profile.badge == null) {
                updateBadgeViewState(userNameTextView, null);
                updateBadgeViewState(userCompanyTextView, null);
                updateBadgeViewState(userPositionTextView, null);
            } else {
                Activity activity = fragment.getActivity();
                AvatarUtils.loadAvatarForBadge(activity, profile.badge, avatarImageView, avatarSize);
                updateBadgeViewState(userNameTextView, profile.badge.attrs.name);
                updateBadgeViewState(userCompanyTextView, getCompany(profile));
                updateBadgeViewState(userPositionTextView, getPosition(profile));
            }
        });
    }

    /**
     * Can be overwritten for implementing dynamic badge attrs
     */
    @Nullable
    protected String getCompany(Profile profile) {
        return null;
    }

    /**
     * Can be overwritten for providing position
     */
    @Nullable
    protected String getPosition(Profile profile) {
        return null;
    }

    private void updateAccountActionBubble(AccountActionType actionType) {
        switch (actionType) {
            case REGISTER:
                accountActionBubble.setVisibility(View.VISIBLE);
                accountActionBubble.setBackground(null);
                accountActionBubble.setImageResource(R.drawable.ic_left_menu_create_account_bubble);
                break;
            case EDIT:
                accountActionBubble.setVisibility(View.VISIBLE);
                accountActionBubble.setBackgroundResource(R.drawable.bg_settings_icon);
                accountActionBubble.setImageResource(R.drawable.ic_account_settings);
                break;
            default:
                accountActionBubble.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void updateBadgeViewState(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onUserUnregistered() {
        userNameTextView.setText(R.string.sign_up);
        userCompanyTextView.setVisibility(View.GONE);
        userPositionTextView.setVisibility(View.GONE);
        messagesContainer.setVisibility(View.INVISIBLE);
        notificationsContainer.setVisibility(View.INVISIBLE);

        updateAccountActionBubble(AccountActionType.REGISTER);
    }

    protected void withFragment(Action1<BaseAppFragment> callback) {
        if (null != parentFragment) {
            callback.call(parentFragment);
        }
    }

    @Override
    public void onShowFragment(final BaseAppFragment fragment) {
        withFragment(fragment1 -> fragment1.contentSwitcher().switchContent(
                ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment)));
    }

    @OnClick(R.id.avatar_image_container)
    public void onAvatarClick() {
        headerPresenter.onUserIconClick();
    }

    @OnClick(R.id.messages_container)
    public void onMessagesClick() {
        headerPresenter.onMessageButtonClick();
    }

    @OnClick(R.id.notifications_container)
    public void onNotificationsClick() {
        headerPresenter.onNotificationButtonClick();
    }

    @Override
    public void showNewMessagesCount(int count) {
        messagesBackground.setNotificationsAmount(count);
    }

    @Override
    public void showNewNotificationsCount(int count) {
        notificationsBackground.setNotificationsAmount(count);
    }

    @Override
    public void hasNewNotificationsOrMessages(int notificationsCount) {
        withFragment(baseAppFragment -> baseAppFragment.getBaseActivity().setHasNewNotifications(notificationsCount));
    }

    private enum AccountActionType {
        NONE,
        REGISTER,
        EDIT
    }
}
