/*
 * Clears the stored session id when a returned session list shows the current session among its
 * items, and ignores failed requests so a failed call leaves the session as it was.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.brivivel.android.app.providers.retroapi.management.SessionManager;

public class TokenLogoutSessionUpdater implements SessionUpdater<ProfileSessionListResponse> {
    @Override
    public void updateSessionId(ProfileSessionListResponse response, SessionManager sessionManager) {
        // An empty list changes nothing; if several entries were marked current, the id would
        // simply be cleared again for each one.
        for (ProfileSession session : response.items) {
            if (session.current) {
                sessionManager.updateSessionId(null);
            }
        }
    }

    @Override
    public void updateSessionId(Throwable throwable, SessionManager sessionManager) {
        // do nothing
    }
}
