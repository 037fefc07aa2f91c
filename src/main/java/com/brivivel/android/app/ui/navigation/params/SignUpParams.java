/*
 * Navigation parameters for sign-up holding one email. The no-argument create delegates to
 * create(String) with a null email.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SignUpParams implements ContentParams {

    public abstract String email();

    public static SignUpParams create() {
        return create(null);
    }

    public static SignUpParams create(String email) {
        return new AutoValue_SignUpParams(email);
    }
}
