/*
 * Sends analytics events to Keen from background threads, gated by a process-wide scope.
 * initializeKeen configures the shared client and records the active scope. Each helper owns a
 * collection name and its own handler thread. On that thread, sendReport builds each event from
 * the subclass's newReportMap, adds the given pairs on top, and queues the event.
 */
package com.brivivel.android.app.keen;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brivivel.android.app.R;

import io.keen.client.android.AndroidKeenClientBuilder;
import io.keen.client.java.KeenClient;
import io.keen.client.java.KeenProject;

import timber.log.Timber;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper for Keen reports generation.
 */
public abstract class BaseKeenHelper {

    public static final String SCOPE_APP = "builderAppScope";
    public static final String SCOPE_STUDIO = "studioScope";

    /**
     * Shared by all helpers; set only by initializeKeen and compared with getScope() before any
     * report is queued.
     */
    private static String keenReportScope;

    private final Handler reportHandler;
    private final String collectionName;

    /**
     * Any exception is only logged; if it comes before the scope is assigned, keenReportScope
     * keeps its previous value and reports stay dropped.
     */
    public static void initializeKeen(final Context context, String scope) {
        try {
            final KeenClient keen = new AndroidKeenClientBuilder(context).build();
            KeenClient.initialize(keen);

            keen.setDefaultProject(new KeenProject(
                    context.getString(R.string.keen_project_id),
                    context.getString(R.string.keen_write_key),
                    context.getString(R.string.keen_read_key)));

            KeenClient.client().setGlobalProperties(new HashMap<String, Object>() {
                {
                    put("platform", "Android");
                    put("build", "v2.7.11.16");
                }
            });

            keenReportScope = scope;

            String baseUrl = context.getString(R.string.keen_base_url);
            KeenClient.client().setBaseUrl(baseUrl);
        } catch (Exception e) {
            Timber.e(e, "Keen initialization error");
        }
    }

    /**
     * Each instance starts its own handler thread, so its reports are built and queued in posting
     * order, away from the caller's thread.
     */
    public BaseKeenHelper(String collectionName) {
        HandlerThread thread = new HandlerThread("KeenReportHandlerThread");
        thread.start();
        reportHandler = new Handler(thread.getLooper());

        this.collectionName = collectionName;
    }

    protected abstract String getScope();

    protected Map<String, Object> newReportMap() {
        return new HashMap<>();
    }

    // Arguments are key/value pairs; pairs with a null key or value are skipped
    protected void sendReport(final String ... keyValuePairs) {
        // Reports are dropped unless the client is initialized and the scopes match; for example,
        // initializeKeen(ctx, SCOPE_STUDIO) makes a helper returning SCOPE_APP send nothing.
        if (KeenClient.isInitialized() &&
                !TextUtils.isEmpty(keenReportScope) &&
                keenReportScope.equals(getScope())) {

            Timber.d("Keen send report: %s", Arrays.asList(keyValuePairs));
            reportHandler.post(() -> {
                final Map<String, Object> report = newReportMap();
                // Arguments are read two at a time, so their count must be even: index i+1 is read
                // for every even i.
                for (int i = 0; i < keyValuePairs.length; i += 2) {
                    String key = keyValuePairs[i];
                    String value = keyValuePairs[i+1];
                    if (key != null && value != null) {
                        report.put(key, value);
                    }
                }
                KeenClient.client().queueEvent(collectionName, report);
            });
        }
    }

    public void reportInstall() {
        sendReport("action", "install");
    }

    public void reportSession() {
        sendReport("action", "session");
    }
}
