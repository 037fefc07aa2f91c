/*
 * Turns the parent's three-field credentials form into a change-password screen. The fields are
 * relabelled as current, new and repeated new password, and submitting passes all three texts to
 * the presenter's changePassword. Validation and server failures come back through the two
 * callbacks. Each callback marks and refocuses the matching field, then hands the result on to the
 * parent's handling.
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

public class ChangePasswordFragment extends AbstractCredentialsModifyFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        firstEditText.setHint(getString(R.string.current_password));
        secondEditText.setHint(getString(R.string.new_password));
        thirdEditText.setHint(getString(R.string.repeat_new_password));

        // Waits 500 ms and switches to the main thread before asking for focus and the keyboard on
        // the current-password field. The subscription goes to addOnDestroyViewSubscription rather
        // than being left running on its own.
        addOnDestroyViewSubscription(
                Observable.timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(aLong ->
                                Utils.requestFocusAndKeyboard(firstEditText.getEditText()))
        );
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_password);
    }

    @Override
    public void injectMembers(AppStageComponent daggerStageComponent) {
        daggerStageComponent.inject(this);
    }

    /**
     * Passes the raw texts in field order (current, new, repeated); all checking is left to the
     * presenter.
     */
    @Override
    protected void submitForm() {
        presenter.changePassword(readText(firstEditText),
                readText(secondEditText),
                readText(thirdEditText));
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult res) {
        // Too-short and empty passwords both concern the new-password field, so they share one
        // branch. Any other result matches no case, marks no field and goes straight to the parent
        // call.
        switch (res) {
            case PASSWORD_TOO_SHORT:
            case PASSWORD_EMPTY:
                secondEditText.setError(getString(res.getDescriptionId()));
                Utils.requestFocusAndKeyboard(secondEditText.getEditText());
                break;
            case PASSWORD_NOT_MATCH:
                thirdEditText.setError(getString(res.getDescriptionId()));
                Utils.requestFocusAndKeyboard(thirdEditText.getEditText());
                break;
        }
        super.onCredentialsValidationFailed(res);
    }

    @Override
    public void onCredentialsModificationFailed(CredentialsModificationPresenter.CredentialError error, Throwable throwable) {
        // Only PERMISSION_ERROR is mapped to a field, shown as an invalid current password. Every
        // other error is left entirely to the parent.
        switch (error) {
            case PERMISSION_ERROR:
                firstEditText.setError(getString(R.string.password_current_is_invalid));
                Utils.requestFocusAndKeyboard(firstEditText.getEditText());
                break;
        }
        super.onCredentialsModificationFailed(error, throwable);
    }
}
