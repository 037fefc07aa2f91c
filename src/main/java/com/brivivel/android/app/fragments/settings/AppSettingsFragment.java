/*
 * Settings screen that mirrors the signed-in profile into its controls and pushes changes back to
 * the server. When the view is created it subscribes to profile updates and, on the main thread,
 * sets the messaging switch and picks which email and password rows to show. Toggling the switch
 * sends the setting through rpcApi and then refreshes the profile dataset, which emits back into
 * that same subscription. Both subscriptions are tied to the view's lifetime through
 * addOnDestroyViewSubscription. Row clicks open other screens through the base activity's
 * switchContent or start logout.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class AppSettingsFragment extends BaseLogoutFragment {

    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
    /**
     * Key read from profile.settings and also sent as the setting name; its stored value is the
     * inverse of the switch state.
     */
    public static final String DISABLE_MESSAGING = "disable_messaging";

    @BindView(R.id.logout)
    TextView logout;
    @BindColor(R.color.settings_logout_color)
    int logoutColor;

    @BindView(R.id.private_messages_switch)
    SwitchCompatFix privateMessagesSwitch;

    @BindView(R.id.profile_password_edit_settings)
    TextView changePassword;

    @BindView(R.id.profile_email_edit_settings)
    TextView changeEmail;

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_app_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null profiles are dropped, so the controls keep their layout defaults until a real
        // profile arrives.
        addOnDestroyViewSubscription(profileReactiveDataset
                .getUpdates()
                .filter(profile -> profile != null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // Boolean.parseBoolean gives false for null or anything but "true" in any
                    // case, so a missing setting leaves the switch on; a stored "true" turns it
                    // off.
                    privateMessagesSwitch.setChecked(
                            !Boolean.parseBoolean(profile.settings.get(DISABLE_MESSAGING)),
                            false);

                    // TextUtils.isEmpty covers both a missing and a blank "brivivel" entry; then
                    // the row offers Add email and the password row is hidden, otherwise it offers
                    // Change email, hidden for precreated profiles.
                    if(TextUtils.isEmpty(profile.social.get("brivivel"))) {
                        changeEmail.setText(R.string.add_email);
                        changeEmail.setVisibility(View.VISIBLE);
                        changePassword.setVisibility(View.GONE);
                    } else {
                        changeEmail.setText(R.string.change_email);
                        changeEmail.setVisibility(profile.isPrecreated() ? View.GONE : View.VISIBLE);
                        changePassword.setVisibility(View.VISIBLE);
                    }
                }));

        // Each toggle sends the inverse of the switch, e.g. switching off sends true, then reloads
        // the profile; errors are only logged and the switch is not moved back. Every toggle adds
        // another subscription held until the view is destroyed.
        privateMessagesSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> addOnDestroyViewSubscription(rpcApi
                        .profileSettings(DISABLE_MESSAGING, !isChecked)
                        .flatMapObservable(s -> profileReactiveDataset
                                .update())
                        .subscribe(ignore -> { }, t -> timber.log.Timber.e(t, "disable messages error"))
                )
        );

        // Tints only the left drawable, index 0 of the left, top, right, bottom array; the other
        // three positions are set to null.
        logout.setCompoundDrawables(Utils.tintedDrawable(logout.getCompoundDrawables()[0], logoutColor), null, null, null);
    }

    @OnClick(R.id.logout)
    protected void onLogoutClick() {
        showLogoutDialog(
                rpcApi.logout(),
                true
        );
    }

    @OnClick(R.id.privacy_policy)
    protected void openPrivacyPolicy() {
        BrowserUtils.showPrivacyPolicy(getActivity());
    }

    @OnClick(R.id.terms_of_services)
    protected void openTermsOfServices() {
        BrowserUtils.showTermsOfService(getActivity());
    }

    @OnClick(R.id.profile_edit_settings)
    protected void onEditProfile() {
        EditProfileFragment editProfile = EditProfileFragment.newInstanceEditProfile();
        getBaseActivity().switchContent(editProfile);
    }

    @OnClick(R.id.device_manage)
    protected void manageDevices() {
        getBaseActivity().switchContent(new DevicesManageFragment());
    }

    @OnClick(R.id.profile_email_edit_settings)
    protected void changeEmail(TextView v) {
        // The branch follows the row's current label, which the profile subscription sets, so
        // before the first profile arrives the label comes from the layout.
        if(v.getText().equals(getString(R.string.add_email))) {
            getBaseActivity().switchContent(new AddEmailFragment());
        } else {
            getBaseActivity().switchContent(new ChangeEmailFragment());
        }
    }

    @OnClick(R.id.profile_password_edit_settings)
    protected void changePassword() {
        getBaseActivity().switchContent(new ChangePasswordFragment());
    }

    @OnClick(R.id.notifications_settings)
    protected void onEditNotifications() {
        getBaseActivity().switchContent(new NotificationSettingsFragment());
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.settings);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

}
