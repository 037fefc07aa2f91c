/*
 * Contract between the credentials settings screen and its presenter: loading the profile, linking
 * an email, changing email and changing password. Outcomes reach the view as success, a validation
 * failure, or a categorized CredentialError with its cause.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface CredentialsModificationPresenter extends Presenter<CredentialsModificationPresenter.View> {
    void loadProfile();

    void connectEmail(String email, String password, String confirmPassword);

    void changeEmail(String email, String password);

    void changePassword(String oldPassword, String newPassword, String confirmPassword);

    /**
     * Category the presenter picks for a failed server request; UNKNOWN_ERROR covers anything not
     * matched.
     */
    enum CredentialError {
        SECURITY_ERROR,
        PERMISSION_ERROR,
        EMAIL_ALREADY_USED_ERROR,
        UNKNOWN_ERROR
    }

    interface View extends ColoredAppView {
        void onCredentialsModified();

        void onCredentialsModificationFailed(CredentialError error, Throwable e);

        /**
         * Called before any request is sent, when local checks on the entered values fail.
         */
        void onCredentialsValidationFailed(CredentialsValidator.ValidationResult validationResult);

        void setProfile(Profile profile);
    }
}
