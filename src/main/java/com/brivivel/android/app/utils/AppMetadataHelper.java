/*
 * Stores and reads app branding metadata. saveAppMetadata writes the icon as a PNG into the
 * external cache and blocks until a worker thread has fetched the splash image through Picasso. It
 * then serialises the settings to JSON and commits the name, icon path, splash URL, flags and
 * settings to a per-app SharedPreferences file. The instance getters read name, icon and flags
 * from app resources instead.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.model.AppInfo;
import com.squareup.picasso.Picasso;
import com.fasterxml.jackson.core.JsonProcessingException;

import timber.log.Timber;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class AppMetadataHelper {

    /**
     * Keys in the per-app preferences file that saveAppMetadata writes.
     */
    private static final String APP_NAME = "APP_NAME";
    private static final String APP_ICON = "APP_ICON";
    private static final String APP_SPLASH = "APP_SPLASH";
    private static final String IS_SOCIAL = "isSocial";
    private static final String IS_SINGLE = "isSingle";
    private static final String APP_SETTINGS = "app_settings";

    /**
     * Opened by the same name pattern that saveAppMetadata uses, so the same ID gives the same
     * file.
     */
    private final SharedPreferences prefs;
    private final Context ctx;
    private final String appId;

    public AppMetadataHelper(Context ctx, @AppId String appId) {
        this.prefs = getAppSharedPrefs(ctx, appId);
        this.ctx = ctx;
        this.appId = appId;
    }

    private static SharedPreferences getAppSharedPrefs(Context ctx, String appId) {
        // One private preferences file per app ID; for example, ID "abc" gives the file
        // "studio_abc".
        return ctx.getSharedPreferences(String.format("studio_%s", appId), Context.MODE_PRIVATE);
    }

    /**
     * For ID "abc" this is icon_abc.png in the external cache directory; saveAppMetadata writes
     * the file and records its absolute path.
     */
    public static File getFileForIcon(String appId, Context ctx) {
        return new File(ctx.getExternalCacheDir(), "icon_" + appId + ".png");
    }

    public String getSplashUrl() {
        return null;
    }

    /**
     * The calling thread blocks in latch.await until the prefetch thread finishes, so this should
     * run off the UI thread.
     */
    public static void saveAppMetadata(final AppInfo info, Bitmap icon, final Context ctx) {
        String iconUri = null;
        // With a null icon no file is written and APP_ICON is stored as null; if the write fails,
        // the path also stays null.
        if (icon != null) {
            File f = getFileForIcon(info.apiKey, ctx);
            try {
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(f));
                // PNG is lossless, so Bitmap.compress ignores the quality value 80.
                icon.compress(Bitmap.CompressFormat.PNG, 80, os);
                os.close();
                iconUri = f.getAbsolutePath();
            } catch (IOException ex) {
                Timber.e(ex, "Can not write icon file");
            }
        }
        // Waits until the splash image prefetch on the worker thread has finished
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread() {
            @Override
            public void run() {
                try {
                    // Picasso's synchronous get must not run on the main thread, so it runs on
                    // this separate thread; the bitmap it returns is discarded.
                    Picasso.with(ctx)
                            .load(info.splashUrl)
                            .get();
                } catch (Exception ex) {
                    Timber.e(ex, "can not prefetch splash image");
                } finally {
                    // Counting down in finally releases the waiting caller even when the load
                    // throws; without it, await would never return.
                    latch.countDown();
                }
            }
        }.start();
        try {
            // If the wait is interrupted, the method stops waiting and goes on to save the
            // metadata.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String appSettings = null;
        try {
            // If serialisation fails, appSettings stays null and is stored as null.
            appSettings = JsonUtils.buildObjectMapper().writeValueAsString(info.settings);
        } catch (JsonProcessingException e) {
            Timber.e(e, "Error");
        }
        // All keys go in one edit. IS_SINGLE stores the inverse of info.isMulti, and commit writes
        // synchronously, so the values are on disk when this method returns.
        getAppSharedPrefs(ctx, info.apiKey).edit()
                .putString(APP_ICON, iconUri)
                .putString(APP_SPLASH, info.splashUrl)
                .putString(APP_NAME, info.name)
                .putBoolean(IS_SOCIAL, info.isSocial)
                .putBoolean(IS_SINGLE, !info.isMulti)
                .putString(APP_SETTINGS, appSettings)
                .commit();
    }

    /**
     * Reads the flag from app resources, not from the value saved under IS_SINGLE.
     */
    public boolean isSingle() {
        return ctx.getResources().getBoolean(R.bool.builder_is_single);
    }

    public String getApplicationName() {
        return ctx.getString(R.string.app_name);
    }

    public boolean isSocial() {
        return ctx.getResources().getBoolean(R.bool.builder_is_social);
    }

    /**
     * Decodes the launcher mipmap into a new Bitmap on every call.
     */
    public Bitmap getApplicationIcon() {
        return BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher);
    }

    public Drawable getApplicationIconDrawable() {
        return ctx.getResources().getDrawable(R.mipmap.ic_launcher);
    }
}
