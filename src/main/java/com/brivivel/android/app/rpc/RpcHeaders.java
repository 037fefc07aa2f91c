/*
 * Carries the four header values of an RPC call and copies them onto an OkHttp request builder. An
 * injected instance holds only the app id; event, session and access hash are added through a
 * Builder, which starts from every value of the instance that made it and builds a new instance,
 * leaving the old one as it was. applyTo writes only the values that are not null.
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.dagger.annotations.AppId;

import okhttp3.Request;

/**
 * Headers of an RPC call: app id, event id, session and access hash
 * (the header names are in {@link RpcApiClient}). Immutable; change through {@link #newBuilder()}.
 */
public class RpcHeaders {
    private final String appId;
    private final String eventId;
    private final String session;
    private final String accessHash;

    /**
     * The injected constructor leaves event, session and access hash null, so applyTo sends only
     * the app id header until a builder adds the others.
     */
    public RpcHeaders(@AppId String appId) {
        this(appId, null, null, null);
    }

    private RpcHeaders(String appId, String eventId, String session, String accessHash) {
        this.appId = appId;
        this.eventId = eventId;
        this.session = session;
        this.accessHash = accessHash;
    }

    public String appId() {
        return appId;
    }

    public String eventId() {
        return eventId;
    }

    public String session() {
        return session;
    }

    public String accessHash() {
        return accessHash;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * header() replaces any earlier value under the same name, so applying twice leaves one value
     * per header. A null field adds nothing and leaves any header already on the builder in place.
     */
    void applyTo(Request.Builder request) {
        if (appId != null) {
            request.header(RpcApiClient.HEADER_APP_ID, appId);
        }
        if (eventId != null) {
            request.header(RpcApiClient.HEADER_EVENT_ID, eventId);
        }
        if (session != null) {
            request.header(RpcApiClient.HEADER_SESSION, session);
        }
        if (accessHash != null) {
            request.header(RpcApiClient.HEADER_ACCESS_HASH, accessHash);
        }
    }

    @Override
    public String toString() {
        // Session and access hash show only as "<set>" or null, so logged headers never contain
        // their values.
        return "RpcHeaders{appId=" + appId + ", eventId=" + eventId
                + ", session=" + (session != null ? "<set>" : null)
                + ", accessHash=" + (accessHash != null ? "<set>" : null) + "}";
    }

    public static class Builder {
        private String appId;
        private String eventId;
        private String session;
        private String accessHash;

        /**
         * The builder has no setter for the app id, so the app id always carries over from the
         * source instance.
         */
        Builder(RpcHeaders headers) {
            appId = headers.appId;
            eventId = headers.eventId;
            session = headers.session;
            accessHash = headers.accessHash;
        }

        /**
         * Each setter also accepts null, which drops that header from the built instance because
         * applyTo skips null fields.
         */
        public Builder event(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder accessHash(String accessHash) {
            this.accessHash = accessHash;
            return this;
        }

        public RpcHeaders build() {
            return new RpcHeaders(appId, eventId, session, accessHash);
        }
    }
}
