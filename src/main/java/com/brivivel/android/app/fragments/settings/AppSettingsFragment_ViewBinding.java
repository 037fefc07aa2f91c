/*
 * Connects an AppSettingsFragment to its inflated layout. The constructor looks up each required
 * view by id, casts and stores it in the fragment's fields where needed, attaches debouncing click
 * listeners that call the fragment's handlers, and resolves the logout color. unbind undoes this
 * once: it clears the fragment's view fields and every listener.
 */
package com.brivivel.android.app.fragments.settings;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it doubles as the flag that tells whether the
   * bindings were already cleared.
   */
  private AppSettingsFragment target;

  /**
   * These eight views are kept only so unbind can remove their listeners, including rows the
   * fragment has no field for.
   */
  private View logoutView;
  private View changePasswordView;
  private View changeEmailView;
  private View privacyPolicyView;
  private View termsOfServicesView;
  private View profileEditView;
  private View deviceManageView;
  private View notificationsSettingsView;

  public AppSettingsFragment_ViewBinding(AppSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onLogoutClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap
    // cannot start logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.privateMessagesSwitch = Utils.findRequiredViewAsType(
        source, R.id.private_messages_switch, "field 'privateMessagesSwitch'", SwitchCompatFix.class);
    view = Utils.findRequiredView(source, R.id.profile_password_edit_settings, "field 'changePassword' and method 'changePassword'");
    target.changePassword = Utils.castView(view, R.id.profile_password_edit_settings, "field 'changePassword'", TextView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_email_edit_settings, "field 'changeEmail' and method 'changeEmail'");
    target.changeEmail = Utils.castView(view, R.id.profile_email_edit_settings, "field 'changeEmail'", TextView.class);
    changeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView, the type changeEmail declares; the name
        // and index arguments only label the error if that cast fails.
        target.changeEmail(Utils.castParam(p0, "doClick", 0, "changeEmail", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_services, "method 'openTermsOfServices'");
    termsOfServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_settings, "method 'onEditProfile'");
    profileEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage, "method 'manageDevices'");
    deviceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_settings, "method 'onEditNotifications'");
    notificationsSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNotifications();
      }
    });

    // The color is resolved from the view's context, so it follows the current theme and
    // resources.
    target.logoutColor = ContextCompat.getColor(source.getContext(), R.color.settings_logout_color);
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // A second unbind throws rather than failing silently on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its view is destroyed;
    // logoutColor is a primitive and is left as is.
    target.logout = null;
    target.privateMessagesSwitch = null;
    target.changePassword = null;
    target.changeEmail = null;

    // Listeners are removed so that a retained view cannot call back into the fragment after
    // unbind.
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    changeEmailView.setOnClickListener(null);
    changeEmailView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfServicesView.setOnClickListener(null);
    termsOfServicesView = null;
    profileEditView.setOnClickListener(null);
    profileEditView = null;
    deviceManageView.setOnClickListener(null);
    deviceManageView = null;
    notificationsSettingsView.setOnClickListener(null);
    notificationsSettingsView = null;
  }
}
