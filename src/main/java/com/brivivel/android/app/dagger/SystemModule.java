/*
 * Exposes platform-level objects: the stored application Context, a Jackson ObjectMapper and an
 * OkHttpClient from helper builders, and a Handler bound to a new background thread.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

public class SystemModule {

    private final Context applicationContext;

    public SystemModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideAppContext() {
        return applicationContext;
    }

    public ObjectMapper provideJacksonObjectMapper() {
        return JsonUtils.buildObjectMapper();
    }

    public OkHttpClient provideOkHttpClient() {
        return Utils.buildOkHttpClient();
    }

    public Handler provideCommitHandler() {
        // Each call starts another HandlerThread named CommitHandler. start must come before
        // getLooper, which returns null for a thread that is not alive.
        HandlerThread handlerThread = new HandlerThread("CommitHandler");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }
}
