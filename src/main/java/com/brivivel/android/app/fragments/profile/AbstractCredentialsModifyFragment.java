/*
 * Base screen for forms that change account credentials. It has three labelled fields, a submit
 * button, and a progress wheel that replaces the form while a request runs. Subclasses set the
 * hints, choose which fields feed submitForm, and refine the presenter callbacks, usually marking
 * a field before calling the versions here, which hide progress and handle the shared cases. The
 * presenter is attached in onStart and detached in onStop, so its results reach the view only
 * while the fragment is started.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public abstract class AbstractCredentialsModifyFragment
        extends BaseAppFragment implements CredentialsModificationPresenter.View, AppStageInjectable {

    /**
     * Filled by injection (AddEmailFragment_MembersInjector sets it) and must be set before
     * onStart, which attaches this view to it.
     */
    CredentialsModificationPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.credentials_form)
    View formView;

    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;

    @BindView(R.id.first_field)
    FloatLabelEditText firstEditText;

    @BindView(R.id.second_field)
    FloatLabelEditText secondEditText;

    @BindView(R.id.third_field)
    FloatLabelEditText thirdEditText;

    @BindView(R.id.button_submit)
    BrivivelButton submitButton;

    /**
     * Returns the field's text exactly as typed, with no trimming, and submitForm implementations
     * pass it to the presenter as is.
     */
    protected String readText(FloatLabelEditText fieldEditText) {
        return fieldEditText.getText().toString();
    }

    private FormActionStateHelper actionStateHelper;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_credentials_modification;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> closeFragment());
        toolbar.setTitle(getTitle(getContext()));
        submitButton.setText(getTitle(getContext()));

        // Pressing Done on the keyboard in the last field submits through the same path as the
        // button, including showing progress; other editor actions return false so their default
        // handling continues.
        thirdEditText.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmitClick();
                return true;
            }

            return false;
        });

        watchFormState();
    }

    private void watchFormState() {
        // The button starts disabled, and the helper is handed the button together with all three
        // inputs.
        submitButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(submitButton);

        actionStateHelper.addField(firstEditText.getEditText());
        actionStateHelper.addField(secondEditText.getEditText());
        actionStateHelper.addField(thirdEditText.getEditText());
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the helper created in watchFormState, which holds the button and inputs of the
        // view being destroyed.
        actionStateHelper.clear();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        Context context = getContext();

        toolbar.setNavigationIcon(Utils.tintedDrawable(context, R.drawable.ic_close, colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
    }

    @Override
    public void setProfile(Profile profile) {
        // NO-OP
    }

    @Override
    public void onCredentialsModificationFailed(CredentialsModificationPresenter.CredentialError error, Throwable throwable) {
        // Progress is hidden for every error. SECURITY_ERROR opens the access-code screen with
        // forGuest false, and UNKNOWN_ERROR shows a generic message tagged with the title plus "
        // error". Any other error only restores the form, leaving subclasses to mark a field.
        hideProgress();
        switch (error) {
            case SECURITY_ERROR:
                boolean forGuest = false;
                startActivity(AccessCodeActivity.intent(getBaseActivity(), forGuest));
                break;
            case UNKNOWN_ERROR:
                Utils.userError(getActivity(), throwable, getString(R.string.could_not_proceed_at_the_moment_error),
                        getTitle(getContext()) + " error");
                break;
            default:
                // noop
        }
    }

    private void hideProgress() {
        // Undoes showProgress; the form was only INVISIBLE, so its layout space stayed reserved in
        // the meantime.
        formView.setVisibility(View.VISIBLE);
        progressView.hide();
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult code) {
        hideProgress();
    }

    @Override
    public void onCredentialsModified() {
        // The form is restored before closing; a subclass that navigates elsewhere does so before
        // calling this.
        hideProgress();
        closeFragment();
    }

    protected abstract void submitForm();

    /**
     * Final, so every submission, whether from the button or the Done action, shows progress
     * before the subclass sends its request; hideProgress comes from whichever presenter callback
     * follows.
     */
    @OnClick(R.id.button_submit)
    public final void onSubmitClick() {
        showProgress();
        submitForm();
    }

    private void showProgress() {
        formView.setVisibility(View.INVISIBLE);
        progressView.show();
    }

    /**
     * Applies to whichever field is passed, despite the parameter name: the field becomes
     * single-line and gets an email keyboard.
     */
    protected void configureEmailInput(FloatLabelEditText secondEditText) {
        EditText editText = secondEditText.getEditText();
        editText.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }
}
