/*
 * Supplies the session id from a login response's session field to the shared updater logic in
 * AbstractSessionUpdater.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.model.profile.LoginResponse;

public class LoginSessionUpdater extends AbstractSessionUpdater<LoginResponse> {
    @Override
    protected String extractSessionId(LoginResponse response) {
        return response.session;
    }
}
