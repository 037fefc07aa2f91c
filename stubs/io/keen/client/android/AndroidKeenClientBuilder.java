// Stand-in for Keen's Android client builder (keen-client-api-android is not served by any registry),
// written from this app's callers: build() gives a KeenClient over the served keen-client-java-core that
// keeps events in memory and never sends them anywhere (its HTTP handler answers locally and drops them).
package io.keen.client.android;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.keen.client.java.KeenClient;
import io.keen.client.java.KeenEventStore;
import io.keen.client.java.KeenJsonHandler;
import io.keen.client.java.RamEventStore;
import io.keen.client.java.http.HttpHandler;
import io.keen.client.java.http.Request;
import io.keen.client.java.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AndroidKeenClientBuilder extends KeenClient.Builder {

    private final Context context;

    public AndroidKeenClientBuilder(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    @Override
    protected KeenJsonHandler getDefaultJsonHandler() {
        return new JacksonJsonHandler();
    }

    @Override
    protected KeenEventStore getDefaultEventStore() {
        RamEventStore store = new RamEventStore();
        store.setMaxEventsPerCollection(1000);
        return store;
    }

    @Override
    protected HttpHandler getDefaultHttpHandler() {
        return new DroppingHttpHandler(new JacksonJsonHandler());
    }

    /** JSON through Jackson (already a dependency of the app). */
    static final class JacksonJsonHandler implements KeenJsonHandler {
        private final ObjectMapper mapper = new ObjectMapper();

        @Override
        @SuppressWarnings("unchecked")
        public Map<String, Object> readJson(Reader reader) throws IOException {
            return mapper.readValue(reader, Map.class);
        }

        @Override
        public void writeJson(Writer writer, Map<String, ?> value) throws IOException {
            mapper.writeValue(writer, value);
        }
    }

    /**
     * Never opens a connection: it answers every upload locally with "success" for each event,
     * so the client removes the events from its store, i.e. they are dropped.
     */
    static final class DroppingHttpHandler implements HttpHandler {
        private final KeenJsonHandler json;

        DroppingHttpHandler(KeenJsonHandler json) {
            this.json = json;
        }

        @Override
        public Response execute(Request request) throws IOException {
            Map<String, Object> result = new LinkedHashMap<>();
            if (request != null && request.body != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                request.body.writeTo(out);
                Map<String, Object> sent = json.readJson(
                        new java.io.StringReader(new String(out.toByteArray(), "UTF-8")));
                if (sent != null) {
                    for (Map.Entry<String, Object> entry : sent.entrySet()) {
                        int count = entry.getValue() instanceof List ? ((List<?>) entry.getValue()).size() : 1;
                        List<Object> statuses = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            statuses.add(Collections.singletonMap("success", true));
                        }
                        result.put(entry.getKey(), statuses);
                    }
                }
            }
            java.io.StringWriter body = new java.io.StringWriter();
            json.writeJson(body, result);
            return new Response(201, body.toString());
        }
    }
}
