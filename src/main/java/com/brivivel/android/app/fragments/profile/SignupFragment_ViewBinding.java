/*
 * Binds the signup screen's views onto a SignupFragment's fields, wires the login-switch click,
 * and later clears them. The constructor runs the parent binding first, then looks up each view by
 * id in the source view, installs a debouncing click listener and reads one color. unbind reverses
 * this: it nulls the fields, detaches the listener and then calls the parent's unbind. unbind can
 * succeed only once per binding.
 */
package com.brivivel.android.app.fragments.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class SignupFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SignupFragment target;

  /**
   * Keeps the clicked container so unbind can still remove its listener after the fragment's field
   * is nulled.
   */
  private View view2131296966;

  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    // The parent binds its own fields first, from the same source.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the string names
    // the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", FloatLabelEditText.class);
    target.repeatPasswordEditText = Utils.findRequiredViewAsType(source, R.id.repeat_password_edit_text, "field 'repeatPasswordEditText'", FloatLabelEditText.class);
    target.signUpInfoTextView = Utils.findRequiredViewAsType(source, R.id.sign_up_info_text_view, "field 'signUpInfoTextView'", TextView.class);
    target.mSignupButton = Utils.findRequiredViewAsType(source, R.id.sign_up_button, "field 'mSignupButton'", BrivivelButton.class);
    // Optional lookups leave the field null when the layout lacks the id, so fragment code must
    // null-check appIcon and appName.
    target.appIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findOptionalViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.accessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'accessCode'", FloatLabelEditText.class);
    target.accessCodeLayout = Utils.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");
    view = Utils.findRequiredView(source, R.id.switch_action_container, "field 'switchActionContainer' and method 'onLoginClicked'");
    target.switchActionContainer = view;
    view2131296966 = view;
    // Clicks that arrive in quick succession are dropped, so rapid taps call onLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    target.needHelpIV = Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");

    target.linkColor = ContextCompat.getColor(source.getContext(), R.color.gunmetal);
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.mProgressLayout = null;
    target.passwordEditText = null;
    target.repeatPasswordEditText = null;
    target.signUpInfoTextView = null;
    target.mSignupButton = null;
    target.appIcon = null;
    target.appName = null;
    target.accessCode = null;
    target.accessCodeLayout = null;
    target.switchActionContainer = null;
    target.needHelpIV = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // fragment reachable through the view.
    view2131296966.setOnClickListener(null);
    view2131296966 = null;

    super.unbind();
  }
}
