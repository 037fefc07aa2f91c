/*
 * Callbacks letting an API call's response or error update the session id held by a
 * SessionManager.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;

public interface SessionUpdater<T> {
    void updateSessionId(T response, SessionManager sessionManager);

    void updateSessionId(Throwable throwable, SessionManager sessionManager);
}
