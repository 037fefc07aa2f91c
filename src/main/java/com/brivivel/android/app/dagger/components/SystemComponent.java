/*
 * Lists the shared services callers pull from the system graph; DaggerSystemComponent caches three
 * and fetches Context afresh.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.OkHttpClient;

public interface SystemComponent {

    ObjectMapper getObjectMapper();

    Context getAppContext();

    Handler getCommitHandler();

    OkHttpClient getOkHttpClient();

}
