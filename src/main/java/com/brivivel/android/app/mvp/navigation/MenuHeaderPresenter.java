/*
 * Contract for the menu header: the presenter handles taps on the user icon, notification and
 * message buttons, and the view shows fragments and reflects whether a user is registered.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.Presenter;

public interface MenuHeaderPresenter extends Presenter<MenuHeaderPresenter.View> {

    interface View {
        void onShowFragment(BaseAppFragment fragment);
        void onUserRegistered(Profile profile, boolean isInEvent);
        void onUserUnregistered();
    }

    void onUserIconClick();

    void onNotificationButtonClick();

    void onMessageButtonClick();

}
