package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import java.lang.reflect.Type;

import rx.Single;

/**
 * Sends the calls Rpcfit builds: adds session and access to the headers and lets the call's
 * {@link SessionUpdater} update the session from the answer (or the error).
 */
public class RequestManager {
    private final AccessManager accessManager;
    private final RpcHeaders defaultHeaders;
    private final RpcApiClient rpcApiClient;

    public RequestManager(AccessManager accessManager, RpcHeaders defaultHeaders,
                          RpcApiClient rpcApiClient) {
        this.accessManager = accessManager;
        this.defaultHeaders = defaultHeaders;
        this.rpcApiClient = rpcApiClient;
    }

    public RpcHeaders.Builder headersBuilder() {
        return defaultHeaders.newBuilder();
    }

    /** A call that needs a session. */
    public <T> Single<T> registeredRequest(RpcRequest request, SessionUpdater sessionUpdater,
                                           RpcHeaders headers, Type resultType) {
        return accessManager.registered(headers)
                .flatMap(authorized -> rpcApiClient.<T>call(request, authorized, resultType))
                .doOnSuccess(response -> updateSession(sessionUpdater, response))
                .doOnError(error -> updateSession(sessionUpdater, error));
    }

    /** A call that needs no session. */
    public <T> Single<T> unregisteredRequest(RpcRequest request, SessionUpdater sessionUpdater,
                                             RpcHeaders headers, Type resultType) {
        return Single.defer(() -> rpcApiClient.<T>call(request, accessManager.unregistered(headers), resultType))
                .doOnSuccess(response -> updateSession(sessionUpdater, response))
                .doOnError(error -> updateSession(sessionUpdater, error));
    }

    @SuppressWarnings("unchecked")
    private void updateSession(SessionUpdater sessionUpdater, Object response) {
        if (sessionUpdater != null) {
            sessionUpdater.updateSessionId(response, accessManager.sessionManager());
        }
    }

    @SuppressWarnings("unchecked")
    private void updateSession(SessionUpdater sessionUpdater, Throwable error) {
        if (sessionUpdater != null) {
            sessionUpdater.updateSessionId(error, accessManager.sessionManager());
        }
    }
}
