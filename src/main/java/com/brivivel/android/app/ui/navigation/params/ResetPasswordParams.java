/*
 * Navigation parameters for a two-step password reset, carrying the email and which step to show.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ResetPasswordParams implements ContentParams {

    public abstract String email();
    public abstract boolean firstStep();

    /**
     * Private so that callers pick a step by name: firstStep sets the flag to true and secondStep
     * sets it to false.
     */
    private static ResetPasswordParams create(String email, boolean firstStep) {
        return new AutoValue_ResetPasswordParams(email, firstStep);
    }

    public static ResetPasswordParams firstStep(String email) {
        return create(email, true);
    }

    public static ResetPasswordParams secondStep(String email) {
        return create(email, false);
    }
}
