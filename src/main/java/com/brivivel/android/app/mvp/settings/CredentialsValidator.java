/*
 * Checks email and password input and returns the first failing rule as an enum value that carries
 * a string resource id for its message. The email is checked before the password. Password checks
 * run in order: empty, then too short, then confirmation mismatch.
 */
package com.brivivel.android.app.mvp.settings;

import android.text.TextUtils;
import android.util.Patterns;

import com.brivivel.android.app.R;

public class CredentialsValidator {
    /**
     * A five-character password yields PASSWORD_TOO_SHORT, while a six-character one passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public enum ValidationResult {
        /**
         * -1 is not a valid string resource, so SUCCESS has no message to show.
         */
        SUCCESS(-1),
        EMAIL_EMPTY(R.string.email_is_empty),
        EMAIL_INVALID(R.string.email_is_invalid),
        PASSWORD_EMPTY(R.string.password_is_empty),
        PASSWORD_NOT_MATCH(R.string.password_does_not_match),
        PASSWORD_TOO_SHORT(R.string.password_is_too_short);

        private final int descriptionId;

        ValidationResult(int descriptionId) {
            this.descriptionId = descriptionId;
        }

        public int getDescriptionId() {
            return descriptionId;
        }
    }

    /**
     * With an empty email and a short password, this returns EMAIL_EMPTY and never checks the
     * password.
     */
    public ValidationResult validate(String email, String password, String confirmPassword) {
        ValidationResult result = validateEmail(email);
        return result == ValidationResult.SUCCESS
                ? validatePassword(password, confirmPassword)
                : result;
    }

    public ValidationResult validate(String email, String password) {
        ValidationResult result = validateEmail(email);
        return result == ValidationResult.SUCCESS
                ? validatePassword(password)
                : result;
    }

    public ValidationResult validateEmail(String email) {
        // TextUtils.isEmpty treats null and "" alike, so a null email yields EMAIL_EMPTY instead
        // of throwing.
        if (TextUtils.isEmpty(email)) {
            return ValidationResult.EMAIL_EMPTY;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return ValidationResult.EMAIL_INVALID;
        } else {
            return ValidationResult.SUCCESS;
        }
    }

    public ValidationResult validatePassword(String password, String confirmPassword) {
        ValidationResult result = validatePassword(password);
        // equals runs only after the password has passed its checks, so password is non-null here,
        // and a null confirmPassword gives PASSWORD_NOT_MATCH.
        return result == ValidationResult.SUCCESS && !password.equals(confirmPassword)
                ? ValidationResult.PASSWORD_NOT_MATCH
                : result;
    }

    public ValidationResult validatePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return ValidationResult.PASSWORD_EMPTY;
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
            return ValidationResult.PASSWORD_TOO_SHORT;
        } else {
            return ValidationResult.SUCCESS;
        }
    }

}
