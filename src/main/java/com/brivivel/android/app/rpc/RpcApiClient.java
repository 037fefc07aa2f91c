package com.brivivel.android.app.rpc;

import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * Sends JSON-RPC 2.0 requests over HTTP.
 *
 * <h3>Wire format</h3>
 * <b>Endpoint:</b> the URL in the Java system property {@value #URL_PROPERTY},
 * default {@value #DEFAULT_URL}. Every call is one HTTP {@code POST} to it.
 * <p>
 * <b>Request body</b> ({@code Content-Type: application/json; charset=utf-8}):
 * <pre>
 * {"jsonrpc":"2.0","id":17,"method":"profile.me","params":[ ...positional... ]}
 * </pre>
 * <b>Request headers:</b>
 * <ul>
 * <li>{@value #HEADER_APP_ID}: the app id, always sent;</li>
 * <li>{@value #HEADER_EVENT_ID}: the event id, only when there is one (app-level calls have none);</li>
 * <li>{@value #HEADER_SESSION}: the session id; sent with every call that needs a session, never
 * with the calls that need none (@RPCSession(false)) nor with {@value #DEVICE_REGISTER};</li>
 * <li>{@value #HEADER_ACCESS_HASH}: the hash of the app access code the user entered
 * (Utils.hashAccessCode), only when there is one (not with {@value #DEVICE_REGISTER});</li>
 * <li>{@value #HEADER_IF_NONE_MATCH}: the {@value #HEADER_ETAG} of the last 200 answer to the same
 * call (same method, params, event and session), when that answer carried one (the backend sends
 * an ETag for hub.snapshot.fetchPersonalized).</li>
 * </ul>
 * <b>Answers:</b>
 * <ul>
 * <li>HTTP 200, {@code {"jsonrpc":"2.0","id":17,"result":...}}: the result is read into the
 * type of the call ({@code null} for calls that return nothing);</li>
 * <li>HTTP 200 (or any other status), {@code {"jsonrpc":"2.0","id":17,"error":{"code":-32603,
 * "message":"Session not found","data":{...}}}}: fails with a {@link JsonRpcException}
 * whose {@link RpcError} has the code, the message and payload = "data";</li>
 * <li>HTTP 304 (the If-None-Match matched): fails with a {@link JsonRpcException} of code 304
 * ("not modified");</li>
 * <li>HTTP 401 / 403 (the app's access code is needed or wrong): fails with a
 * {@link SecurityApiException} carrying the status;</li>
 * <li>other HTTP statuses without a JSON-RPC error body, and network errors: fail with an
 * {@link IOException}.</li>
 * </ul>
 * <b>Error codes the app reacts to:</b> -32603 "Session not found" (the session is unknown: the app
 * forgets it), -32603 "Registration is closed" / "Permission denied", -32610 "Email verification
 * required"; any other message is shown or matched by the callers ("wrong_email_pass",
 * "Email not found", "Document not found", "Email is already used", ...).
 * <p>
 * <b>Sessions:</b> every call needs a session unless marked @RPCSession(false). When the app has
 * no session (first start, after logout, after "Session not found") it first opens an anonymous
 * device session: it calls {@value #DEVICE_REGISTER} without {@value #HEADER_SESSION}, params
 * {@code [deviceId]} (a random id the device keeps across logouts), result
 * {@code {"session":"<session id>"}}. device.loginIntoProfile / device.createOrAcceptProfile
 * (sent with the device session) answer a LoginResponse whose "session" replaces it;
 * device.logout / device.logoutAll make the app drop it. A call with an unknown or missing
 * session must be answered with the error -32603 "Session not found".
 */
public class RpcApiClient {
    /** System property holding the endpoint URL. */
    public static final String URL_PROPERTY = "brivivel.rpc.url";
    /** Endpoint used when the property is not set. */
    public static final String DEFAULT_URL = "http://localhost:8090/rpc";

    public static final String HEADER_APP_ID = "X-App-Id";
    public static final String HEADER_EVENT_ID = "X-Event-Id";
    public static final String HEADER_SESSION = "X-Session";
    public static final String HEADER_ACCESS_HASH = "X-Access-Hash";
    public static final String HEADER_IF_NONE_MATCH = "If-None-Match";
    public static final String HEADER_ETAG = "ETag";

    /** Opens an anonymous device session: params [deviceId], result {"session": id}. */
    public static final String DEVICE_REGISTER = "device.register";

    public static final int NOT_MODIFIED = 304;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient okHttpClient;
    private final ObjectMapper objectMapper;
    private final AtomicInteger ids = new AtomicInteger();
    // ETag of the last answer to a call, by call (see etagKey)
    private final Map<String, String> etags = new HashMap<>();

    public RpcApiClient(OkHttpClient okHttpClient, ObjectMapper objectMapper) {
        this.okHttpClient = okHttpClient;
        this.objectMapper = objectMapper;
    }

    public static String endpoint() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    /**
     * The call as a Single, run on the io scheduler: its value is the result read into
     * {@code resultType}, its error a {@link JsonRpcException}, {@link SecurityApiException}
     * or {@link IOException}.
     */
    public <T> Single<T> call(final RpcRequest request, final RpcHeaders headers, final Type resultType) {
        return Single.fromCallable(() -> this.<T>execute(request, headers, resultType))
                .subscribeOn(Schedulers.io());
    }

    /** Sends the call on the current thread. */
    public <T> T execute(RpcRequest request, RpcHeaders headers, Type resultType) throws IOException {
        ObjectNode body = objectMapper.createObjectNode();
        body.put("jsonrpc", "2.0");
        body.put("id", ids.incrementAndGet());
        body.put("method", request.method);
        body.set("params", objectMapper.valueToTree(request.params));

        String etagKey = etagKey(request, headers);
        Request.Builder http = new Request.Builder()
                .url(endpoint())
                .post(RequestBody.create(JSON, objectMapper.writeValueAsString(body)));
        headers.applyTo(http);
        String etag = etag(etagKey);
        if (etag != null) {
            http.header(HEADER_IF_NONE_MATCH, etag);
        }

        try (Response response = okHttpClient.newCall(http.build()).execute()) {
            int status = response.code();
            if (status == NOT_MODIFIED) {
                throw new JsonRpcException(RpcError.of(NOT_MODIFIED, "Not Modified", null));
            }
            if (status == 401 || status == 403) {
                throw new AccessDeniedException(
                        "Access denied: " + status + " " + response.message(), status);
            }
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            JsonNode answer = parse(text);
            JsonNode error = answer != null ? answer.get("error") : null;
            if (error != null && !error.isNull()) {
                throw new JsonRpcException(RpcError.of(
                        error.path("code").asInt(),
                        error.path("message").asText(null),
                        error.get("data")));
            }
            if (!response.isSuccessful() || answer == null || !answer.isObject()) {
                throw new IOException("RPC " + request.method + " failed: HTTP " + status + " "
                        + response.message());
            }
            String newEtag = response.header(HEADER_ETAG);
            if (newEtag != null) {
                saveEtag(etagKey, newEtag);
            }
            JsonNode result = answer.get("result");
            if (result == null) {
                result = objectMapper.getNodeFactory().nullNode();
            }
            return objectMapper.readerFor(objectMapper.constructType(resultType)).readValue(result);
        }
    }

    private JsonNode parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return objectMapper.readTree(text);
        } catch (IOException e) {
            return null;
        }
    }

    private String etagKey(RpcRequest request, RpcHeaders headers) throws IOException {
        return request.method + '|' + headers.eventId() + '|' + headers.session() + '|'
                + objectMapper.writeValueAsString(request.params);
    }

    private synchronized String etag(String key) {
        return etags.get(key);
    }

    private synchronized void saveEtag(String key, String etag) {
        etags.put(key, etag);
    }

    /** HTTP 401 / 403: the app's access code is needed or wrong. */
    public static class AccessDeniedException extends SecurityApiException {
        public AccessDeniedException(String message, int status) {
            super(message, status);
        }
    }
}
