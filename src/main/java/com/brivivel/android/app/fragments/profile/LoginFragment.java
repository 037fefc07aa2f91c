/*
 * Runs the email login screen. onCreate takes a starting email from the content params, and
 * onViewCreated colours the toolbar from the appearance cursor, restores the email and wires the
 * keyboard actions and the forgot-password link. Submitting validates the form, then sends the
 * login request through subscribeLogin. An unverified account is turned into an RPC error whose
 * marker handleRpcException catches to open profile verification. The sign-up link and the back
 * key both either return to a sign-up fragment on the back stack or push a new one, carrying the
 * typed email across.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import rx.Single;

public class LoginFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * Injected, not bound to a view; its current state gives the toolbar its background, icon tint
     * and title colour.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText passwordEditText;
    /**
     * Looked up by hand in onViewCreated instead of by annotation, so it stays null until then;
     * setEmail checks for that.
     */
    FloatLabelEditText emailEditText;
    @BindView(R.id.forgot_password_text_view)
    TextView forgotPasswordTV;
    @BindDimen(R.dimen.margin_tiny)
    int forgotPasswordMargin;
    @BindView(R.id.login_button)
    BrivivelButton loginButton;
    @BindView(R.id.switch_action_container)
    View switchActionContainer;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.need_help)
    View needHelpIV;
    @BindView(R.id.access_code)
    FloatLabelEditText accessCode;
    @BindView(R.id.access_code_layout)
    View accessCodeLayout;

    /**
     * Starting email from the content params, or the last value given to setEmail; copied into the
     * field when the view is built.
     */
    private String email;
    /**
     * Built in watchFormState for each new view and cleared in onDestroyView.
     */
    private FormActionStateHelper actionStateHelper;

    @Override
    protected void showProgress() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getContentParams(this).email();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Has to run before watchFormState, which reads this field's EditText.
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);

        watchFormState();

        toolbar.setBackgroundColor(appColorsCursor.getState().background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(),
                appColorsCursor.getState().foreground()));
        toolbar.setTitleTextColor(appColorsCursor.getState().text());
        toolbar.setNavigationOnClickListener(view1 -> getBaseActivity().finish());
        toolbar.setTitle(getString(R.string.log_in));
        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);

        // The params email is written first and then overwritten by the saved one after
        // recreation, so text typed before a configuration change wins. The key matches
        // onSaveInstanceState.
        emailEditText.setText(email);
        if (savedInstanceState != null) {
            String savedEmail = savedInstanceState.getString("email");
            emailEditText.setText(savedEmail);
        }

        Utils.clickify(forgotPasswordTV,
                getString(R.string.forgot_password),
                this::passwordRecovery,
                false);

        // The help icon's width is known only after layout. The access-code field gets a right
        // padding equal to that width, so typed text stops short of it. The listener removes
        // itself first so this runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                EditText editText = accessCode.getEditText();
                editText.setPadding(editText.getPaddingLeft(),
                        editText.getPaddingTop(),
                        needHelpIV.getWidth(),
                        editText.getPaddingBottom());
            }
        });

        // Only IME_ACTION_DONE starts a login; other actions return false and are left to the
        // system. With the access-code field shown, the password key becomes NEXT (see
        // showAccessCodeField), and Done on the access code submits.
        TextView.OnEditorActionListener actionListener = (v, actionId, event) -> {
            boolean consumed = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginWithEmail();
                consumed = true;
            }
            return consumed;
        };
        accessCode.getEditText().setOnEditorActionListener(actionListener);

        passwordEditText.getEditText().setOnEditorActionListener(actionListener);
        passwordEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The forgot-password link shows only while the password is empty, and any typed
                // character hides it.
                forgotPasswordTV.setVisibility(TextUtils.isEmpty(s)
                        ? View.VISIBLE
                        : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void watchFormState() {
        // The button starts disabled; from here on FormActionStateHelper governs it from the
        // password and email fields.
        loginButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(loginButton);
        actionStateHelper.addField(passwordEditText.getEditText());
        actionStateHelper.addField(emailEditText.getEditText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        actionStateHelper.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the email is kept across recreation; the password and access code are not saved
        // here.
        outState.putString("email", emailEditText.getText().toString());
    }

    @OnClick(R.id.login_button)
    public void loginWithEmail() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String accessCodeText = accessCode.getText().toString();

        // Credentials are checked first. The access code is checked only while its layout is
        // visible, and an accepted code is stored before the request is sent.
        if (!validateCredentials(email, password)) {
            return;
        }
        if (accessCodeLayout.getVisibility() == View.VISIBLE) {
            if (!validateAccessCode(accessCodeText)) {
                return;
            }
            appSettingsProvider.setAccessCode(accessCodeText);
        }

        login(email, password);
    }

    private void login(String email, String password) {
        showProgress();

        Utils.hideKeyboard(getBaseActivity(), loginButton);

        // The verification check runs only on success. An unverified response becomes a
        // JsonRpcException with message "email_verification", which handleRpcException then
        // catches. A verified one maps to true only when its action is register. explainRpcErrors
        // gives both "wrong_email_pass" and "Email not found" the same text, so the user cannot
        // tell which was wrong.
        subscribeLogin(
                rpcApi.login("brivivel", email, password)
                        .flatMap(loginResponse -> {
                            if (!loginResponse.isVerified) {
                                RpcError emailVerificationError = new RpcError<>();
                                emailVerificationError.message = "email_verification";
                                return Single.error(
                                        new JsonRpcException(emailVerificationError));
                            } else {
                                return Single.just(loginResponse);
                            }
                        })
                        .map(response -> response.action == LoginResponse.Action.register)
                        .lift(RxUtils.explainRpcErrors("wrong_email_pass",
                                getString(R.string.email_or_password_is_invalid),
                                "Email not found",
                                getString(R.string.email_or_password_is_invalid)))
        );
    }

    @OnClick(R.id.switch_action_container)
    public void showSignupFragment() {
        // Reuses a sign-up fragment from the back stack when there is one. Otherwise it pushes a
        // new one seeded with the typed email, using right-to-left slide animations.
        if (!backToSignupFragment()) {
            BaseFragment fragment = ContentSwitcherCompat.asFragment(
                    SignUpParams.create(emailEditText.getText().toString()),
                    SignupFragment.class);
            getBaseActivity()
                    .switchInnerFragment(fragment,
                            R.anim.slide_in_right, R.anim.slide_out_left,
                            R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected boolean handleRpcException(JsonRpcException e) {
        // Matches the marker set in login. Returning true reports the error as handled; false
        // leaves it to the caller.
        if ("email_verification".equals(e.mRpcError.message)) {
            startModalFragment(
                    ContentSwitcherCompat.asFragment(
                            SignUpParams.create(emailEditText.getText().toString()),
                            ProfileVerificationFragment.class)
            );
            return true;
        }
        return false;
    }

    @Override
    public void showAccessCodeField(boolean show) {
        accessCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // With the code field visible, Done must come from the code field, so the password key
        // moves focus on instead.
        passwordEditText.getEditText().setImeOptions(show
                ? EditorInfo.IME_ACTION_NEXT
                : EditorInfo.IME_ACTION_DONE);
        // A code that is already filled in when the field is asked for is treated as rejected and
        // flagged on the spot.
        if (show && !TextUtils.isEmpty(accessCode.getText())) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    private boolean validateCredentials(String email, String password) {
        boolean success = false;
        // Checks run in order: email empty, email without "@", password empty. Only the first
        // failure is shown and focused. For example, "bob" with an empty password reports only the
        // invalid email.
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (!email.contains("@")) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
        } else {
            success = true;
        }

        return success;
    }

    private boolean validateAccessCode(String accessCodeText) {
        boolean valid = true;
        if (TextUtils.isEmpty(accessCodeText)) {
            valid = false;
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }

        return valid;
    }

    private void passwordRecovery() {
        // This 43 has to equal RESET_PASSWORD in onActivityResult, or the reset result falls
        // through to the parent.
        final int REQUEST_CODE = 43;
        contentSwitcher().switchContentForResult(ContentTypes.RESET_PASSWORD,
                ResetPasswordParams.firstStep(emailEditText.getText().toString()),
                REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int RESET_PASSWORD = 43;

        switch (requestCode) {
            case RESET_PASSWORD:
                // -1 is Activity.RESULT_OK. The reset screen's "reset_email" extra replaces the
                // typed email.
                if (resultCode == -1) {
                    String email = data.getStringExtra("reset_email");
                    emailEditText.setText(email);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent daggerStageComponent) {
        daggerStageComponent.inject(this);
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when a back-stack entry exists to return to; otherwise false lets
        // the host handle it.
        return backToSignupFragment();
    }

    private boolean backToSignupFragment() {
        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
        // After the immediate pop, the fragment in this fragment's container is cast to
        // SignupFragment, so this needs the entry below to be a sign-up fragment. The typed email
        // is then passed back into it.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            SignupFragment signupFragment = (SignupFragment) fm.findFragmentById(getId());
            signupFragment.setEmail(emailEditText.getText().toString());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onKeyboardShown() {
        // INVISIBLE keeps the container's space while it is hidden; the app bar collapses with
        // animation to leave room for the form.
        switchActionContainer.setVisibility(View.INVISIBLE);
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void onKeyboardHidden() {
        switchActionContainer.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true, true);
    }

    public void setEmail(String email) {
        this.email = email;
        // Called before the view exists, it only stores the email for onViewCreated.
        if (emailEditText != null) {
            emailEditText.setText(email);
        }
    }
}
