/*
 * Runs the sign-up screen. The email comes from SignUpParams or saved state, and
 * FormActionStateHelper enables the sign-up button once the form fields change. The button or the
 * keyboard's Done action validates the input, stores an access code when that field is shown, and
 * then registers through RpcApi. The result goes to subscribeLogin as a Single, and RPC errors
 * come back through handleRpcException, which opens the verification screen or a dialog for known
 * messages. Login is reached by popping the back stack when it has an entry, or else by switching
 * in a LoginFragment that carries the typed email.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.subscriptions.Subscriptions;

import static com.brivivel.android.app.utils.Utils.hideKeyboard;
import static com.brivivel.android.app.utils.Utils.isValidEmail;
import static com.brivivel.android.app.utils.Utils.requestFocusAndKeyboard;

public class SignupFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams>{
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    /**
     * This field is not bound by annotation. onViewCreated looks it up by id, so it stays null
     * until then, which is why setEmail checks for null.
     */
    FloatLabelEditText emailEditText;
    @BindView(R.id.password_edit_text) FloatLabelEditText passwordEditText;
    @BindView(R.id.repeat_password_edit_text) FloatLabelEditText repeatPasswordEditText;
    @BindView(R.id.sign_up_info_text_view) TextView signUpInfoTextView;
    @BindView(R.id.sign_up_button) BrivivelButton mSignupButton;
    @Nullable @BindView(R.id.app_icon) ImageView appIcon;
    @Nullable @BindView(R.id.app_name) TextView appName;
    @BindView(R.id.access_code) FloatLabelEditText accessCode;
    @BindView(R.id.access_code_layout) View accessCodeLayout;
    @BindView(R.id.switch_action_container) View switchActionContainer;
    @BindView(R.id.need_help) View needHelpIV;

    @BindColor(R.color.gunmetal) int linkColor;

    /**
     * Holds the email from the navigation params or from setEmail. onViewCreated copies it into
     * the field, but a saved-state value replaces it.
     */
    private String email;

    /**
     * Created in watchFormState and cleared in onDestroyView, so it lives only as long as the
     * view.
     */
    private FormActionStateHelper actionStateHelper;

    AppMetadataHelper appMetadataHelper;

    /**
     * Supplies the background, foreground and text colours that onViewCreated applies to the
     * toolbar.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;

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
        return R.layout.fragment_sign_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the content params for this fragment are SignUpParams.
        email = ((SignUpParams) getContentParams(this)).email();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before watchFormState, which reads this field's EditText.
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
        watchFormState();
        // toolbar setup
        toolbar.setBackgroundColor(appColorsCursor.getState().background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(), appColorsCursor.getState().foreground()));
        toolbar.setTitleTextColor(appColorsCursor.getState().text());
        // The back arrow finishes the whole activity instead of returning to login.
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().finish());
        toolbar.setTitle(getString(R.string.sign_up));
        // set AppIcon
        appIcon.setImageDrawable(appMetadataHelper.getApplicationIconDrawable());
        appName.setText(appMetadataHelper.getApplicationName());
        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);
        emailEditText.setText(email);
        // A restored value overrides the params email, so a rotation keeps what the user typed.
        if(savedInstanceState != null){
            String email = savedInstanceState.getString("email");
            emailEditText.setText(email);
        }
        // make the agreement links clickable
        Utils.clickify(signUpInfoTextView, getString(R.string.terms_of_services),
                () -> BrowserUtils.showTermsOfService(getActivity()), true, linkColor);
        Utils.clickify(signUpInfoTextView, getString(R.string.privacy_policy),
                () -> BrowserUtils.showPrivacyPolicy(getActivity()), true, linkColor);

        // Takes the same path as the Done key handled below.
        mSignupButton.setOnClickListener(v -> updateAccessCodeIfNeedAndSignup());

        // Widths are known only after layout. On the first layout pass, the access code input's
        // right padding is set to the help view's width so typed text stays clear of that view.
        // Removing the listener makes this run only once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final EditText editText = accessCode.getEditText();
                editText.setPadding(editText.getPaddingLeft(),
                        editText.getPaddingTop(),
                        needHelpIV.getWidth(),
                        editText.getPaddingBottom());
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Done starts sign-up. Returning false for any other action leaves it, such as Next, to
        // the default handling.
        final OnEditorActionListener listener = (v, actionId, event) -> {
            final boolean handled;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateAccessCodeIfNeedAndSignup();
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        };

        // Next moves focus from password to repeat-password. The repeat field's own action is set
        // by showAccessCodeField.
        passwordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Both possible last fields get the listener, because which one ends the form depends on
        // whether the access code is shown.
        repeatPasswordEditText.getEditText().setOnEditorActionListener(listener);
        accessCode.getEditText().setOnEditorActionListener(listener);
    }

    /**
     * Keeps the button disabled until the helper, which watches email, password and
     * repeat-password, enables it. The access code field is not watched.
     */
    private void watchFormState() {
        // disable your action by default!
        mSignupButton.setEnabled(false);

        // helper for state observing
        actionStateHelper = new FormActionStateHelper(mSignupButton);
        // listen all field for changing to improve form state
        actionStateHelper.addField(emailEditText.getEditText());
        actionStateHelper.addField(passwordEditText.getEditText());
        actionStateHelper.addField(repeatPasswordEditText.getEditText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the watchers added in watchFormState. The next onViewCreated builds a new
        // helper.
        actionStateHelper.clear();
    }

    @Override
    public void showAccessCodeField(boolean show) {
        accessCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // With the access code shown, repeat-password offers Next to move on to it. Otherwise Done
        // there triggers sign-up through the shared listener.
        repeatPasswordEditText.getEditText().setImeOptions(show ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        // A code already typed when the field appears gets the invalid-event error and takes
        // focus.
        if(show && !TextUtils.isEmpty(accessCode.getText())){
            accessCode.setError(getString(R.string.invalid_event_id));
            requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onViewCreated.
        outState.putString("email", emailEditText.getText().toString());
    }

    private void updateAccessCodeIfNeedAndSignup() {
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        final String repeatPassword = repeatPasswordEditText.getText().toString();
        final String accessCode = this.accessCode.getText().toString();

        // The access code is checked only when its layout is visible. An empty code stops the flow
        // here, before any request is sent.
        if (validateCredentials(email, password, repeatPassword)) {
            if (accessCodeLayout.getVisibility() == View.VISIBLE) {
                if (!validateAccessCode(accessCode)) {
                    return;
                } else {
                    // Saved before registering, so it stays saved even if registration then fails.
                    appSettingsProvider.setAccessCode(accessCode);
                }
            }
            signup(email, password);
        }
    }

    private void signup(String email, String password) {
        showProgress();
        hideKeyboard(getBaseActivity(), mSignupButton);
        // A registration response that is not verified becomes a JsonRpcException with the message
        // email_verification. handleRpcException turns that into the verification screen.
        Observable<LoginResponse> registration = rpcApi
                .register("brivivel", email, password).toObservable()
                .flatMap(response -> {
                    final Observable<LoginResponse> result;
                    if (!response.isVerified){
                        RpcError error = new RpcError();
                        error.message = "email_verification";
                        result = Observable.error(new JsonRpcException(error));
                    } else {
                        result = Observable.just(response);
                    }
                    return result;
                })
                .filter(response -> response.action == LoginResponse.Action.register);
        // Only success matters to subscribeLogin, so each surviving response maps to true.
        subscribeLogin(registration.map(response -> true).toSingle());
    }

    @Override
    protected boolean handleRpcException(JsonRpcException e) {
        final boolean handled;
        final String rpcErrorMessage = e.mRpcError.message;
        if ("email_verification".equals(rpcErrorMessage)){
            // Passes the typed email so the verification screen works with the same address.
            startModalFragment(ContentSwitcherCompat.asFragment(SignUpParams.create(emailEditText.getText().toString()), ProfileVerificationFragment.class));
            handled = true;
        } else {
            // Both error dialogs below are themed through this wrapper.
            final ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.BrivivelMaterialTheme);
            if ("Email is already used".equals(rpcErrorMessage)) {
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(wrapper);
                builder
                        .content(R.string.this_email_is_already_used_error)
                        .positiveText(R.string.log_in)
                        .negativeText(android.R.string.cancel)
                        .onPositive((dialog1, which) -> showLoginFragment())
                        .onNegative((dialog1, which) -> dialog1.dismiss())
                        .build();
                final MaterialDialog dialog = builder.build();
                // Subscriptions.create runs the action on unsubscribe, so the dialog is dismissed
                // together with the view's destroy-time subscriptions.
                addOnDestroyViewSubscription(Subscriptions.create(DismissDialogActionAlt.create(dialog)));
                dialog.show();
                handled = true;
            } else {
                if ("Registration is closed".equals(rpcErrorMessage)) {
                    // hubSettings is read once and captured by the button callbacks. The dialog
                    // offers to send mail to the help address, copy that address, or cancel.
                    final HubSettings hubSettings = appSettingsProvider.getHubSettings();
                    final MaterialDialog.Builder builder = new MaterialDialog.Builder(wrapper);
                    builder
                            .title(R.string.unrecognized_email)
                            .content(R.string.please_contact_event_organizer, IntentUtils.getSupportEmail(hubSettings.accessCodeHelpEmail))
                            .positiveText(R.string.send_email)
                            .negativeText(R.string.copy_email_address)
                            .neutralText(android.R.string.cancel)
                            .onPositive((dialog1, which) -> IntentUtils.sendEmailToSupport(getActivity(), null, hubSettings.accessCodeHelpEmail))
                            .onNegative((dialog1, which) -> IntentUtils.copyEmailToSupport(getActivity(), hubSettings.accessCodeHelpEmail))
                            .onNeutral((dialog1, which) -> dialog1.dismiss())
                            .build();
                    final MaterialDialog dialog = builder.build();

                    addOnDestroyViewSubscription(Subscriptions.create(DismissDialogAction.create(dialog)));
                    dialog.show();

                    handled = true;
                } else {
                    // Returning false reports that this error was not handled here.
                    handled = false;
                }
            }
        }
        return handled;
    }

    /**
     * Checks run in order and stop at the first failure, which sets that field's error and focuses
     * it. Example: a valid email with password abc12 fails on length (5 < 6), so repeat-password
     * is never compared.
     */
    private boolean validateCredentials(String email, String password, String repeatPassword) {
        boolean result = false;
        if (TextUtils.isEmpty(email)){
            emailEditText.setError(getString(R.string.email_is_empty));
            requestFocusAndKeyboard(emailEditText.getEditText());
        }else if(!isValidEmail(email)){
            emailEditText.setError(getString(R.string.email_is_invalid));
            requestFocusAndKeyboard(emailEditText.getEditText());
        }else if(TextUtils.isEmpty(password)){
            passwordEditText.setError(getString(R.string.password_is_empty));
            requestFocusAndKeyboard(passwordEditText.getEditText());
        }else if(password.length() < 6){
            passwordEditText.setError(getString(R.string.password_is_too_short));
            requestFocusAndKeyboard(passwordEditText.getEditText());
        }else if(!password.equals(repeatPassword)){
            repeatPasswordEditText.setError(getString(R.string.password_does_not_match));
            requestFocusAndKeyboard(repeatPasswordEditText.getEditText());
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only emptiness is checked here; an empty code sets the error and focuses the field.
     */
    private boolean validateAccessCode(String accessCode) {
        boolean result = true;
        if (TextUtils.isEmpty(accessCode)) {
            this.accessCode.setError(getString(R.string.please_enter_event_id));
            requestFocusAndKeyboard(this.accessCode.getEditText());
            result = false;
        }
        return result;
    }

    @OnClick(R.id.switch_action_container)
    public void onLoginClicked() {
        showLoginFragment();
    }

    private void showLoginFragment() {
        View focused = getActivity().getCurrentFocus();
        if(focused != null){
            focused.clearFocus();
        }

        // A new LoginFragment carrying the typed email is created only when there is no back stack
        // entry to return to.
        if (!backToLoginFragment()) {

            final BaseFragment fragment = ContentSwitcherCompat.asFragment(SignUpParams.create(emailEditText.getText().toString()), LoginFragment.class);

            getBaseActivity().switchInnerFragment(fragment,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    private boolean backToLoginFragment() {
        final FragmentManager fm = getBaseActivity().getSupportFragmentManager();
        final boolean backed;
        // Assumes the entry beneath is a LoginFragment in this fragment's container. After the
        // immediate pop, this fragment's id finds that fragment, and the cast fails for any other
        // type. The typed email is handed over to it.
        if (fm.getBackStackEntryCount() > 0){
            // go back to the previous entry of the back stack
            fm.popBackStackImmediate();
            final LoginFragment loginFragment = (LoginFragment) fm.findFragmentById(this.getId());
            loginFragment.setEmail(emailEditText.getText().toString());
            backed = true;
        } else {
            backed = false;
        }
        return backed;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a back stack entry was popped.
        return backToLoginFragment();
    }

    @Override
    public void injectMembers(AppStageComponent injector) {
        injector.inject(this);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * The view may not exist yet. In that case the field is null and onViewCreated later applies
     * the stored email.
     */
    public void setEmail(String email){
        this.email = email;
        if(emailEditText != null){
            emailEditText.setText(email);
        }
    }

    @Override
    public void onKeyboardShown() {
        // While typing, the login link is hidden and the app bar collapses; onKeyboardHidden
        // reverses both.
        switchActionContainer.setVisibility(View.INVISIBLE);
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void onKeyboardHidden() {
        switchActionContainer.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true, true);
    }
}
