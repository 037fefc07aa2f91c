/*
 * Clears the session id after every successful response by extracting null.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

public class LogoutSessionUpdater extends AbstractSessionUpdater {
    @Override
    protected String extractSessionId(Object response) {
        return null;
    }
}
