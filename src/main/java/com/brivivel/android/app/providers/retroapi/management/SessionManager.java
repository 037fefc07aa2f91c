package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.UUID;

import rx.Observable;
import rx.Single;
import timber.log.Timber;

/**
 * Keeps the session id (through the Persister, {@link StorageKeys#SESSION_ID}).
 * When there is none, opens an anonymous device session with {@link RpcApiClient#DEVICE_REGISTER}
 * for the device id ({@link StorageKeys#DEVICE_ID}, kept across logouts).
 * The session updaters replace the session after login and drop it after logout.
 */
public class SessionManager {
    private final Persister persister;
    private final RpcApiClient rpcApiClient;
    private final RpcHeaders defaultHeaders;

    // a device session being opened, shared by the calls waiting for it
    private Observable<String> pendingSession;

    public SessionManager(Persister persister, RpcApiClient rpcApiClient, RpcHeaders defaultHeaders) {
        this.persister = persister;
        this.rpcApiClient = rpcApiClient;
        this.defaultHeaders = defaultHeaders;
    }

    /** The current session id, null when logged out (no session yet). */
    public synchronized String getSessionId() {
        return persister.load(StorageKeys.SESSION_ID);
    }

    /** Stores the session id; null = logged out. */
    public synchronized void updateSessionId(String sessionId) {
        Timber.d("session %s", sessionId != null ? "updated" : "cleared");
        persister.save(StorageKeys.SESSION_ID, sessionId);
    }

    /** The current session, or a new device session when there is none. */
    public Single<String> session() {
        return Single.defer(() -> {
            String sessionId = getSessionId();
            if (sessionId != null) {
                return Single.just(sessionId);
            }
            return deviceSession();
        });
    }

    public synchronized String deviceId() {
        String deviceId = persister.load(StorageKeys.DEVICE_ID);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            persister.save(StorageKeys.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    private synchronized Single<String> deviceSession() {
        if (pendingSession == null) {
            RpcRequest request = new RpcRequest(RpcApiClient.DEVICE_REGISTER,
                    Collections.<Object>singletonList(deviceId()));
            pendingSession = rpcApiClient.<JsonNode>call(request, defaultHeaders, JsonNode.class)
                    .map(SessionManager::sessionOf)
                    .doOnSuccess(this::deviceSessionOpened)
                    .doOnError(e -> deviceSessionFailed())
                    .toObservable()
                    .cache();
        }
        return pendingSession.toSingle();
    }

    private static String sessionOf(JsonNode result) {
        String session = result == null ? null
                : result.isTextual() ? result.asText() : result.path("session").asText(null);
        if (session == null || session.isEmpty()) {
            throw new IllegalStateException("No session in the answer to " + RpcApiClient.DEVICE_REGISTER);
        }
        return session;
    }

    private synchronized void deviceSessionOpened(String sessionId) {
        pendingSession = null;
        updateSessionId(sessionId);
    }

    private synchronized void deviceSessionFailed() {
        pendingSession = null;
    }
}
