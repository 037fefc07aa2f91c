// Stand-in for the app's backend (not available): a JSON-RPC 2.0 server on localhost that answers the app's RpcApi
// calls (see BackendStore) from an in-memory store seeded from /backend/seed.json, in the wire format of
// com.brivivel.android.app.rpc.RpcApiClient: POST <rpc url> {"jsonrpc":"2.0","id":n,"method":..,"params":[..]}
// with the headers X-App-Id, X-Event-Id, X-Session, X-Access-Hash and If-None-Match; answers
// {"jsonrpc":"2.0","id":n,"result":..} or {"jsonrpc":"2.0","id":n,"error":{"code":..,"message":..,"data":..}},
// HTTP 304 for an unchanged hub snapshot (ETag), HTTP 403 when the hub's access code is needed.
// Next to the rpc path (<base>/rpc) it serves image uploads: POST <base>/upload (the bytes) -> {"url":
// "<base>/files/<id>"}, and GET <base>/files/<id> gives the bytes back (stubs/uploader/ImageUploader uses them).
// Under <base>/twitter/1.1/ it serves the stand-in of Twitter's REST calls (StandInTwitter; twitter4j.restBaseURL).
// GET <base>/codes/<text> renders the text as a QR code PNG (zxing): attendees' badge barcodes, the ads' pictures;
// GET <base>/verify/<token> is the link of a verification email (see mails()).
// Only the JDK's com.sun.net.httpserver and Jackson; binds the loopback address only.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInBackend {
    /** System property with the rpc URL the app uses (as RpcApiClient reads it). */
    public static final String URL_PROPERTY = "brivivel.rpc.url";
    public static final String TWITTER_URL_PROPERTY = "twitter4j.restBaseURL";
    public static final String DEFAULT_URL = "http://localhost:8090/rpc";

    public static final String HEADER_APP_ID = "X-App-Id";
    public static final String HEADER_EVENT_ID = "X-Event-Id";
    public static final String HEADER_SESSION = "X-Session";
    public static final String HEADER_ACCESS_HASH = "X-Access-Hash";
    public static final String HEADER_IF_NONE_MATCH = "If-None-Match";
    public static final String HEADER_ETAG = "ETag";

    private static final int MAX_RPC_BODY = 4 * 1024 * 1024;
    private static final int MAX_UPLOAD = 16 * 1024 * 1024;

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendStore store;
    private final String rpcPath;
    private final String basePath;
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final java.util.List<JsonNode> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final StandInTwitter twitter = StandInTwitter.fromClasspath();
    private volatile boolean verbose = Boolean.getBoolean("brivivel.log");

    private static final class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private StandInBackend(HttpServer server, ExecutorService executor, BackendStore store, String rpcPath) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.rpcPath = rpcPath;
        this.basePath = rpcPath.substring(0, rpcPath.lastIndexOf('/'));
    }

    /** Starts a server on 127.0.0.1 with the rpc endpoint at /rpc; port 0 takes any free port. */
    public static StandInBackend start(int port) {
        return start(port, "/rpc");
    }

    static StandInBackend start(int port, String rpcPath) {
        if (rpcPath == null || !rpcPath.startsWith("/") || rpcPath.endsWith("/")) {
            throw new IllegalArgumentException("rpc path must look like /rpc: " + rpcPath);
        }
        BackendStore store = BackendStore.fromClasspath();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            AtomicInteger threads = new AtomicInteger();
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-backend-" + threads.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
            StandInBackend backend = new StandInBackend(server, executor, store, rpcPath);
            server.createContext("/", backend::handle);
            store.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + backend.basePath;
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in backend on port " + port, e);
        }
    }

    /** The JSON-RPC calls received so far ({"method":..,"params":[..]} as sent), for a test to see what reached it. */
    public java.util.List<JsonNode> requests() {
        return java.util.Collections.unmodifiableList(requests);
    }

    /** The emails the backend sent ({"to", "subject", "link"}), newest last: what reaches the users' mailboxes. */
    public java.util.List<JsonNode> mails() {
        return java.util.Collections.unmodifiableList(store.mails);
    }

    /** The hub the backend serves (its settings under "settings"), for a test to change. */
    public com.fasterxml.jackson.databind.node.ObjectNode hub() {
        return store.hub();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The rpc URL (what brivivel.rpc.url should hold to reach this server). */
    public String url() {
        return "http://127.0.0.1:" + port() + rpcPath;
    }

    /** The base URL of the stand-in Twitter REST API (what twitter4j.restBaseURL should hold). */
    public String twitterUrl() {
        return "http://127.0.0.1:" + port() + basePath + StandInTwitter.PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Starts the server on the port (and path) of brivivel.rpc.url, default 8090, and runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        URI uri = URI.create(System.getProperty(URL_PROPERTY, DEFAULT_URL));
        int port = uri.getPort() != -1 ? uri.getPort() : 8090;
        String path = uri.getPath() == null || uri.getPath().isEmpty() || "/".equals(uri.getPath())
                ? "/rpc" : uri.getPath().replaceAll("/+$", "");
        StandInBackend backend = start(port, path);
        backend.verbose = true;
        System.out.println("Stand-in backend for hub " + backend.store.hubId() + " at " + backend.url());
        System.out.println("Stand-in Twitter REST API at " + backend.twitterUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals(rpcPath)) {
                handleRpc(exchange);
            } else if (path.equals(basePath + "/upload")) {
                handleUpload(exchange);
            } else if (path.startsWith(basePath + "/files/")) {
                handleFile(exchange, path.substring((basePath + "/files/").length()));
            } else if (path.startsWith(basePath + StandInTwitter.PATH)) {
                twitter.handle(exchange, path.substring((basePath + StandInTwitter.PATH).length()));
            } else if (path.startsWith(basePath + "/codes/")) {
                handleCode(exchange, path.substring((basePath + "/codes/").length()));
            } else if (path.startsWith(basePath + "/verify/")) {
                boolean verified = store.verify(path.substring((basePath + "/verify/").length()));
                sendText(exchange, verified ? 200 : 404, verified ? "Your email is verified." : "Unknown link");
            } else {
                sendText(exchange, 404, "Not found");
            }
        } catch (RuntimeException e) {
            if (verbose) {
                e.printStackTrace();
            }
            sendText(exchange, 500, "Internal error: " + e);
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- JSON-RPC

    private void handleRpc(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            sendText(exchange, 405, "POST a JSON-RPC request");
            return;
        }
        byte[] body = readBody(exchange, MAX_RPC_BODY);
        if (body == null) {
            sendText(exchange, 413, "Request too large");
            return;
        }
        JsonNode request;
        try {
            request = BackendStore.JSON.readTree(body);
        } catch (IOException e) {
            request = null;
        }
        if (request == null || request.isMissingNode()) {
            sendJson(exchange, 200, errorEnvelope(null, -32700, "Parse error", null), null);
            return;
        }
        Headers h = exchange.getRequestHeaders();
        if (request.isArray()) {
            // a batch: one answer per call that has an id; HTTP 304 / 403 do not apply inside a batch
            ArrayNode answers = JsonNodeFactory.instance.arrayNode();
            for (JsonNode single : request) {
                Reply reply = process(single, h);
                if (reply.envelope != null && single.has("id")) {
                    answers.add(reply.envelope);
                }
            }
            if (answers.size() == 0) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                sendJson(exchange, 200, answers, null);
            }
            return;
        }
        Reply reply = process(request, h);
        if (reply.status == 304) {
            exchange.getResponseHeaders().set(HEADER_ETAG, reply.etag);
            exchange.sendResponseHeaders(304, -1);
        } else if (reply.status == 403) {
            sendText(exchange, 403, "Access code required");
        } else if (!request.has("id")) {
            exchange.sendResponseHeaders(204, -1); // a notification gets no answer
        } else {
            sendJson(exchange, 200, reply.envelope, reply.etag);
        }
    }

    private static final class Reply {
        final int status;
        final JsonNode envelope;
        final String etag;

        Reply(int status, JsonNode envelope, String etag) {
            this.status = status;
            this.envelope = envelope;
            this.etag = etag;
        }
    }

    private Reply process(JsonNode request, Headers h) {
        JsonNode id = request.get("id");
        if (!request.isObject() || !request.path("method").isTextual()
                || (request.has("jsonrpc") && !"2.0".equals(request.path("jsonrpc").asText()))) {
            return new Reply(200, errorEnvelope(id, -32600, "Invalid Request", null), null);
        }
        String method = request.get("method").asText();
        requests.add(request);
        JsonNode params = request.get("params");
        if (params != null && !params.isNull() && !params.isArray()) {
            return new Reply(200, errorEnvelope(id, -32602, "Invalid params: positional params expected", null),
                    null);
        }
        BackendStore.Call call = new BackendStore.Call(method,
                params == null || params.isNull() ? null : (ArrayNode) params,
                h.getFirst(HEADER_APP_ID), h.getFirst(HEADER_EVENT_ID), h.getFirst(HEADER_SESSION),
                h.getFirst(HEADER_ACCESS_HASH), h.getFirst(HEADER_IF_NONE_MATCH));
        try {
            BackendStore.Answer answer = store.call(call);
            log(method, answer.notModified ? "304 not modified" : "ok");
            if (answer.notModified) {
                return new Reply(304, null, answer.etag);
            }
            ObjectNode envelope = JsonNodeFactory.instance.objectNode();
            envelope.put("jsonrpc", "2.0");
            envelope.set("id", id);
            envelope.set("result", answer.result != null ? answer.result : JsonNodeFactory.instance.nullNode());
            return new Reply(200, envelope, answer.etag);
        } catch (BackendStore.Fault fault) {
            log(method, "error " + fault.code + " " + fault.getMessage());
            return new Reply(200, errorEnvelope(id, fault.code, fault.getMessage(), fault.data), null);
        } catch (BackendStore.AccessDenied denied) {
            log(method, "403 access code required");
            return new Reply(403, errorEnvelope(id, 403, denied.getMessage(), null), null);
        } catch (RuntimeException e) {
            if (verbose) {
                e.printStackTrace();
            }
            return new Reply(200, errorEnvelope(id, -32603, "Internal error: " + e, null), null);
        }
    }

    private static ObjectNode errorEnvelope(JsonNode id, int code, String message, JsonNode data) {
        ObjectNode envelope = JsonNodeFactory.instance.objectNode();
        envelope.put("jsonrpc", "2.0");
        envelope.set("id", id != null ? id : JsonNodeFactory.instance.nullNode());
        ObjectNode error = envelope.putObject("error");
        error.put("code", code);
        error.put("message", message);
        if (data != null) {
            error.set("data", data);
        }
        return envelope;
    }

    private void log(String method, String outcome) {
        if (verbose) {
            System.out.println(method + " -> " + outcome);
        }
    }

    // ---------------------------------------------------------------- uploads

    private void handleUpload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            sendText(exchange, 405, "POST the image bytes");
            return;
        }
        byte[] bytes = readBody(exchange, MAX_UPLOAD);
        if (bytes == null) {
            sendText(exchange, 413, "Upload too large");
            return;
        }
        if (bytes.length == 0) {
            sendText(exchange, 400, "Empty upload");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            contentType = sniffImageType(bytes);
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        uploads.put(id, new Upload(bytes, contentType));
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + port();
        }
        ObjectNode answer = JsonNodeFactory.instance.objectNode();
        answer.put("url", "http://" + host + basePath + "/files/" + id);
        log("upload", bytes.length + " bytes -> " + id);
        sendJson(exchange, 200, answer, null);
    }

    private void handleFile(HttpExchange exchange, String id) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "GET, HEAD");
            sendText(exchange, 405, "GET the file");
            return;
        }
        Upload upload = uploads.get(id);
        if (upload == null) {
            sendText(exchange, 404, "No such file");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", upload.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "max-age=31536000, immutable");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(upload.bytes.length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, upload.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(upload.bytes);
        }
    }

    /** The text as a QR code, a PNG image. */
    private void handleCode(HttpExchange exchange, String text) throws IOException {
        if (text.isEmpty()) {
            sendText(exchange, 404, "No text");
            return;
        }
        java.awt.image.BufferedImage image;
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
        } catch (com.google.zxing.WriterException e) {
            sendText(exchange, 400, "Cannot encode: " + e.getMessage());
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String sniffImageType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- I/O

    /** The request body, or null when it is larger than {@code limit}. */
    private static byte[] readBody(HttpExchange exchange, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = exchange.getRequestBody()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (out.size() + n > limit) {
                    return null;
                }
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonNode json, String etag) throws IOException {
        byte[] bytes = BackendStore.JSON.writeValueAsBytes(json);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (etag != null) {
            exchange.getResponseHeaders().set(HEADER_ETAG, etag);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
