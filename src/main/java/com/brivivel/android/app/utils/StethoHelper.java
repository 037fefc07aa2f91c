package com.brivivel.android.app.utils;

import android.content.Context;

public class StethoHelper {

    public static void initializeStetho(Context context) {
    }

    public static e.v applyStethoOnDebug(e.v client) {
        return client;
    }

}
