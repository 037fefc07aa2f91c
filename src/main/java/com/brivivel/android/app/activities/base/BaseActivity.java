/*
 * Decides when a new analytics session begins and flushes queued analytics events when the screen
 * stops. Two timestamps in the default shared preferences are shared by every activity built on
 * this class. onStart reads them and, if the session rule holds, reports a session through the
 * helper the subclass supplies. onStop then records the real stop time and starts an asynchronous
 * upload. A null helper turns off session reporting but not the stop bookkeeping or the upload.
 */
package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.brivivel.android.app.keen.BaseKeenHelper;

import io.keen.client.java.KeenClient;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();

        final BaseKeenHelper helper = getKeenHelper();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults for a first run: start is Long.MIN_VALUE and stop is one above it, so "now -
        // 10000 > lastStop" holds and a session is reported.
        long lastStart = sp.getLong("last_activity_start", Long.MIN_VALUE);
        long lastStop = sp.getLong("last_activity_stop", Long.MIN_VALUE + 1);
        long now = System.currentTimeMillis();
        // a new session starts after more than 10 seconds since the last stop, or when no stop followed the last start
        if (helper != null && (now - 10000L > lastStop || lastStart > lastStop)) {
            timber.log.Timber.d("Keen session started");
            helper.reportSession();
            // Long.MAX_VALUE marks "started, not yet stopped". Until some onStop writes a real
            // time, neither test can pass, so a second onStart (for example, a newly opened
            // activity) does not count as a new session.
            sp.edit().putLong("last_activity_stop", Long.MAX_VALUE).apply();
            sp.edit().putLong("last_activity_start", System.currentTimeMillis()).apply();
        }
    }

    public abstract @Nullable BaseKeenHelper getKeenHelper();

    @Override
    protected void onStop() {
        super.onStop();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putLong("last_activity_stop", System.currentTimeMillis()).apply();

        // Upload failures are only logged, so onStop never throws because of analytics.
        try {
            KeenClient.client().sendQueuedEventsAsync();
        } catch (Exception e) {
            timber.log.Timber.e(e, "Keen upload error");
        }
    }
}
