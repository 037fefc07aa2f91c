/*
 * Screen for changing the account email: the first field shows the current email, the second takes
 * the new one, and the third takes the current password. On start it asks the presenter for the
 * profile, which arrives in setProfile and fills the current-email field. Submission sends only
 * the new email and password to presenter.changeEmail, and on success it opens
 * ProfileVerificationFragment for the new address before the base class closes this screen.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChangeEmailFragment extends AbstractCredentialsModifyFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstEditText.setHint(getString(R.string.current_email));
        configureEmailInput(firstEditText);
        firstEditText.getEditText().setBackground(null);
        secondEditText.setHint(getString(R.string.new_email));
        configureEmailInput(secondEditText);
        thirdEditText.setHint(getString(R.string.current_password));

        // Focus goes to the new-email field at once and again after 500 ms on the main thread, so
        // the keyboard is requested twice; the timer is registered with
        // addOnDestroyViewSubscription.
        Utils.requestFocusAndKeyboard(secondEditText.getEditText());
        addOnDestroyViewSubscription(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> Utils.requestFocusAndKeyboard(secondEditText.getEditText()))
        );
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart has attached the view to the presenter, so the loaded profile
        // can be delivered to setProfile.
        presenter.loadProfile();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_email);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void setProfile(Profile profile) {
        // Reads the "brivivel" entry of the profile's social map as the current email.
        firstEditText.setText(profile.social.get("brivivel"));
        // the current email stays editable only when the profile has none
        boolean enabled = TextUtils.isEmpty(firstEditText.getText());
        firstEditText.setEnabled(enabled);
    }

    @Override
    protected void submitForm() {
        // The current email in the first field is not sent; only the new email and the password
        // are.
        presenter.changeEmail(
                readText(secondEditText),
                readText(thirdEditText)
        );
    }

    @Override
    public void onCredentialsModified() {
        // Read before super closes this fragment, while the field still holds the typed address,
        // which is then passed in SignUpParams to the verification screen.
        String newEmail = secondEditText.getText().toString();
        getBaseActivity().switchContent(ContentSwitcherCompat.asFragment(
                SignUpParams.create(newEmail), ProfileVerificationFragment.class
        ));
        super.onCredentialsModified();
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult code) {
        // Email codes mark the new-email field and password codes mark the password field;
        // PASSWORD_NOT_MATCH and any other code mark nothing, and super hides progress either way.
        switch (code) {
            case EMAIL_EMPTY:
            case EMAIL_INVALID:
                secondEditText.setError(getString((code.getDescriptionId())));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            case PASSWORD_EMPTY:
            case PASSWORD_TOO_SHORT:
                thirdEditText.setError(getString((code.getDescriptionId())));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
        }
        super.onCredentialsValidationFailed(code);
    }

    @Override
    public void onCredentialsModificationFailed(CredentialsModificationPresenter.CredentialError error, Throwable throwable) {
        // PERMISSION_ERROR is shown as a wrong current password. Any other unlisted error only
        // focuses the new-email field, after which super hides progress and may open the
        // access-code screen or show a generic error.
        switch (error) {
            case PERMISSION_ERROR:
                thirdEditText.setError(getString(R.string.password_is_invalid));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
            case EMAIL_ALREADY_USED_ERROR:
                secondEditText.setError(getString(R.string.email_is_already_used));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            default:
                secondEditText.requestFocus();
                break;
        }
        super.onCredentialsModificationFailed(error, throwable);
    }
}
