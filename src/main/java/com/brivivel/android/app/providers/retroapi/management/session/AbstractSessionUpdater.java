/*
 * Pushes the session id that a subclass extracts from each successful response into the
 * SessionManager; errors change nothing.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;

public abstract class AbstractSessionUpdater<T> implements SessionUpdater<T> {
    @Override
    public void updateSessionId(T response, SessionManager sessionManager) {
        sessionManager.updateSessionId(extractSessionId(response));
    }

    @Override
    public void updateSessionId(Throwable throwable, SessionManager sessionManager) {
        // do nothing
    }

    /**
     * The result, even null, goes straight to SessionManager.updateSessionId.
     */
    protected abstract String extractSessionId(T response);
}
