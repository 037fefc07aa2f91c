// Stand-in for the app's image uploader (outside code, not available), written from its callers
// (mvp/settings/ProfileEditingPresenterImpl, providers/timeline/LocalTimelineManager): upload(bytes, client) POSTs
// the image bytes to the stand-in backend's upload endpoint (stubs/backend/StandInBackend: <base>/upload, where
// <base> is the brivivel.rpc.url endpoint without its last path segment) and gives the URL it answers;
// isUploadedUrl tells whether a URL is one that endpoint serves (<base>/files/...).
package uploader;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Single;
import rx.schedulers.Schedulers;

public final class ImageUploader {
    /** The rpc endpoint property the app's RpcApiClient reads; the upload endpoint sits beside it. */
    public static final String URL_PROPERTY = "brivivel.rpc.url";
    public static final String DEFAULT_URL = "http://localhost:8090/rpc";

    private ImageUploader() {
    }

    /** Uploads the image and emits the URL it can be fetched from (on the io scheduler). */
    public static Single<URL> upload(final byte[] bytes, final OkHttpClient client) {
        return Single.fromCallable(() -> uploadNow(bytes, client)).subscribeOn(Schedulers.io());
    }

    /** Whether the URL was served by the upload endpoint (an already uploaded image). */
    public static boolean isUploadedUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            URI candidate = new URI(url);
            URI files = new URI(base() + "/files/");
            String path = candidate.getPath();
            return candidate.getScheme() != null && candidate.getScheme().equalsIgnoreCase(files.getScheme())
                    && candidate.getHost() != null && candidate.getHost().equalsIgnoreCase(files.getHost())
                    && port(candidate) == port(files)
                    && path != null && path.startsWith(files.getPath()) && path.length() > files.getPath().length();
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private static int port(URI uri) {
        return uri.getPort() != -1 ? uri.getPort() : "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    static URL uploadNow(byte[] bytes, OkHttpClient client) throws IOException {
        if (bytes == null || bytes.length == 0) {
            throw new IOException("Nothing to upload");
        }
        OkHttpClient http = client != null ? client : new OkHttpClient();
        Request request = new Request.Builder()
                .url(base() + "/upload")
                .post(RequestBody.create(MediaType.parse(contentType(bytes)), bytes))
                .build();
        try (Response response = http.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            if (!response.isSuccessful()) {
                throw new IOException("Upload failed: HTTP " + response.code() + " " + text);
            }
            JsonNode answer;
            try {
                answer = new ObjectMapper().readTree(text);
            } catch (IOException e) {
                answer = null;
            }
            String url = answer != null ? answer.path("url").asText(null) : null;
            if (url == null) {
                throw new IOException("Upload failed: unexpected answer " + text);
            }
            try {
                return new URL(url);
            } catch (MalformedURLException e) {
                throw new IOException("Upload failed: bad URL " + url, e);
            }
        }
    }

    /** brivivel.rpc.url without its last path segment, e.g. http://localhost:8090 for .../rpc. */
    static String base() {
        String rpc = System.getProperty(URL_PROPERTY, DEFAULT_URL).replaceAll("/+$", "");
        int slash = rpc.lastIndexOf('/');
        int schemeEnd = rpc.indexOf("://");
        return slash > schemeEnd + 2 ? rpc.substring(0, slash) : rpc;
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }
}
