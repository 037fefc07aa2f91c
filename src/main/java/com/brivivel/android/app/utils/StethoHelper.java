/*
 * Both methods do nothing: nothing is initialized and the given client is returned unchanged.
 */
package com.brivivel.android.app.utils;

import android.content.Context;

public class StethoHelper {

    public static void initializeStetho(Context context) {
    }

    public static okhttp3.OkHttpClient applyStethoOnDebug(okhttp3.OkHttpClient client) {
        return client;
    }

}
