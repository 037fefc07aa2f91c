/*
 * Binds LoginFragment's views from an inflated layout. The base binding runs first, then each
 * required view is found by id, type-checked and stored in its field. The login button and switch
 * container get debouncing click listeners that call loginWithEmail and showSignupFragment, and
 * the margin dimension is read from resources. emailEditText is not bound here, since the fragment
 * finds it itself. unbind undoes all of this in reverse, and a second call throws.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class LoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginFragment target;

  /**
   * Kept apart from the fragment's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View loginButtonView;
  private View switchActionContainerView;

  public LoginFragment_ViewBinding(final LoginFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    View view;
    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    fragment.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", FloatLabelEditText.class);
    fragment.forgotPasswordTV = Utils.findRequiredViewAsType(source, R.id.forgot_password_text_view, "field 'forgotPasswordTV'", TextView.class);
    // Found as a plain View and cast afterwards, so the same view serves as both the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginWithEmail'");
    fragment.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", BrivivelButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps starts one
    // login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.loginWithEmail();
      }
    });

    fragment.accessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'accessCode'", FloatLabelEditText.class);
    fragment.accessCodeLayout = Utils.findRequiredView(source, R.id.access_code_layout, "field 'accessCodeLayout'");

    view = Utils.findRequiredView(source, R.id.switch_action_container, "field 'switchActionContainer' and method 'showSignupFragment'");
    fragment.switchActionContainer = view;
    switchActionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.showSignupFragment();
      }
    });

    fragment.needHelpIV = Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV'");

    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted to whole pixels; the dimension is read once, at bind time.
    fragment.forgotPasswordMargin = res.getDimensionPixelSize(R.dimen.margin_tiny);
  }

  @Override
  public void unbind() {
    LoginFragment t = this.target;
    // Guards against unbinding twice; target is cleared before any field, so a failure partway
    // still counts as cleared.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    t.appBarLayout = null;
    t.toolbar = null;
    t.mProgressLayout = null;
    t.passwordEditText = null;
    t.forgotPasswordTV = null;
    t.loginButton = null;
    t.accessCode = null;
    t.accessCodeLayout = null;
    t.switchActionContainer = null;
    t.needHelpIV = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    switchActionContainerView.setOnClickListener(null);
    switchActionContainerView = null;

    // The base unbind runs last, clearing the inherited fields after this class's own.
    super.unbind();
  }
}
