package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.yheriatovych.reductor.Cursor;

import dagger.Lazy;

import rx.Single;

/**
 * Adds what grants access to the API to the headers of a call: the access hash of the app's
 * access code (from the access settings) and, for calls that need it, the session.
 */
public class AccessManager {
    private final SessionManager sessionManager;
    // lazy: the access settings live in the store whose epics call the API through this class
    private final Lazy<Cursor<AccessSettings.State>> accessCursor;

    public AccessManager(SessionManager sessionManager, Lazy<Cursor<AccessSettings.State>> accessCursor) {
        this.sessionManager = sessionManager;
        this.accessCursor = accessCursor;
    }

    public SessionManager sessionManager() {
        return sessionManager;
    }

    /** Headers of a call that needs a session (opens a device session when there is none). */
    public Single<RpcHeaders> registered(RpcHeaders headers) {
        return sessionManager.session()
                .map(session -> headers.newBuilder()
                        .session(session)
                        .accessHash(accessHash())
                        .build());
    }

    /** Headers of a call that needs no session. */
    public RpcHeaders unregistered(RpcHeaders headers) {
        return headers.newBuilder()
                .session(null)
                .accessHash(accessHash())
                .build();
    }

    private String accessHash() {
        AccessSettings.State state = accessCursor.get().getState();
        return state != null ? state.accessHash() : null;
    }
}
