/*
 * Screen for attaching an email login to the account: the first field takes the email, the second
 * a password and the third its repeat, and all three go to presenter.connectEmail. Validation and
 * server errors are shown on the matching field before the base class restores the form.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.utils.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AddEmailFragment extends AbstractCredentialsModifyFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstEditText.setHint(getString(R.string.email));
        configureEmailInput(firstEditText);
        secondEditText.setHint(getString(R.string.password));
        thirdEditText.setHint(getString(R.string.repeat_password));

        // About 500 ms after the view is created, focus and the keyboard move to the email field
        // on the main thread; the timer subscription is registered with
        // addOnDestroyViewSubscription.
        addOnDestroyViewSubscription(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> Utils.requestFocusAndKeyboard(firstEditText.getEditText()))
        );
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_email);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected void submitForm() {
        presenter.connectEmail(
                readText(firstEditText),
                readText(secondEditText),
                readText(thirdEditText)
        );
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult code) {
        // Each listed code marks the field it concerns and moves the keyboard there; for example,
        // PASSWORD_NOT_MATCH marks the repeat field. Codes not listed mark nothing, and super
        // hides the progress in every case.
        switch (code) {
            case EMAIL_EMPTY:
            case EMAIL_INVALID:
                firstEditText.setError(getString((code.getDescriptionId())));
                Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                break;

            case PASSWORD_EMPTY:
            case PASSWORD_TOO_SHORT:
                secondEditText.setError(getString((code.getDescriptionId())));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;

            case PASSWORD_NOT_MATCH:
                thirdEditText.setError(getString((code.getDescriptionId())));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
        }
        super.onCredentialsValidationFailed(code);
    }

    @Override
    public void onCredentialsModificationFailed(CredentialsModificationPresenter.CredentialError error, Throwable throwable) {
        // Only EMAIL_ALREADY_USED_ERROR gets a field message here; super still runs for every
        // error, hiding progress and handling the security and unknown cases.
        switch (error) {
            case EMAIL_ALREADY_USED_ERROR:
                firstEditText.setError(getString(R.string.email_is_already_used));
                Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                break;
        }
        super.onCredentialsModificationFailed(error, throwable);
    }
}
