/*
 * Checks whether Google Play services can be used, fetches a GCM token and registers it with the
 * backend, and creates the app's notification channels. checkPlayServices turns the availability
 * code into a GcmError holding a message, a button label and a recovery intent, or returns null
 * when services work. attemptToRegisterGCM uses that null result as its gate. It then chains the
 * InstanceID token fetch into rpcApi.deviceSubscribe and saves the result with the app version
 * code in default shared preferences. The three channel methods do nothing below Android O and do
 * not depend on registration.
 */
package com.brivivel.android.app.gcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.brivivel.android.app.R;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;

import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Single;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class GcmUtils {
    /**
     * Preference key for the version code that is written together with the registration id after
     * each successful registration.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    public static final String PROPERTY_REG_ID = "registration_id";
    /**
     * Request code given to getErrorResolutionPendingIntent, so a result from the recovery screen
     * can be told apart from other requests.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Channel ids given to NotificationChannel; a notification posted on Android O or later must
     * use one of these ids to appear in that channel.
     */
    public static final String ANNOUNCEMENT_CHANNEL = "channel_announcement";
    public static final String CHAT_CHANNEL = "channel_chat";
    public static final String SOCIAL_STORY_CHANNEL = "channel_social_story";

    /**
     * Carries what a caller needs to show a Play services problem; recoverActionString and
     * recoverPendingIntent are both null when the error cannot be resolved by the user.
     */
    public static class GcmError {
        public String errorMessage;
        public String recoverActionString;
        public PendingIntent recoverPendingIntent;

        public GcmError(String errorMessage, String recoverActionString, PendingIntent recoverPendingIntent) {
            this.errorMessage = errorMessage;
            this.recoverActionString = recoverActionString;
            this.recoverPendingIntent = recoverPendingIntent;
        }
    }

    /**
     * Returns null only when isGooglePlayServicesAvailable reports SUCCESS, so callers treat null
     * as "usable". For example, SERVICE_MISSING yields the missing-services title, an install
     * label and a resolution intent, while a non-resolvable code yields only the generic error
     * message.
     */
    public static GcmError checkPlayServices(Activity activity) {
        GcmError error = null;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int errorCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (errorCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(errorCode)) {
                String title = activity.getString(R.string.problems_with_play_services);
                String action = activity.getString(android.R.string.ok);
                // The generic title and the OK label set above stay in place for any resolvable
                // code other than these three.
                if (errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    title = activity.getString(R.string.play_services_needs_to_be_updated);
                    action = activity.getString(R.string.update);
                } else {
                    if (errorCode == ConnectionResult.SERVICE_MISSING) {
                        title = activity.getString(R.string.google_play_services_missing);
                        action = activity.getString(R.string.install);
                    } else {
                        if (errorCode == ConnectionResult.SERVICE_DISABLED) {
                            title = activity.getString(R.string.play_services_disabled);
                            action = activity.getString(R.string.enable);
                        }
                    }
                }
                // The application context is used so the pending intent does not hold on to the
                // activity.
                PendingIntent recover = googleApiAvailability.getErrorResolutionPendingIntent(activity.getApplicationContext(), errorCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                error = new GcmError(title, action, recover);
            } else {
                Timber.d("This device is not supported.");
                error = new GcmError(activity.getString(R.string.play_services_error_message), null,
                        null);
            }
        }
        return error;
    }

    /**
     * Registers the application with GCM servers asynchronously.
     * The registration id is saved to the default shared preferences.
     */
    public static Subscription attemptToRegisterGCM(Activity activity, RpcApi rpcApi) {
        // The returned subscription lets the caller cancel the pending registration, for example
        // when the activity is destroyed.
        Subscription registerGCMSubscription;
        // first - if we have play services
        if (checkPlayServices(activity) == null) {
            final Context applicationContext = activity.getApplicationContext();
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // retry resubscribes up to three times after an error, so there are at most four
            // attempts. The ten-minute timeout covers the whole retried sequence, and a timeout or
            // the last failure reaches the logging error handler instead of crashing.
            registerGCMSubscription = registerGCMObservable(applicationContext)
                    .flatMap((Func1<String, Single<String>>) token -> {
                        // The token is sent under the "gcm" type. The value that deviceSubscribe
                        // emits is what the success handler stores as the registration id.
                        return rpcApi.deviceSubscribe("gcm", token);
                    })
                    // auto retry 3 times
                    .retry(3)
                    .timeout(10, TimeUnit.MINUTES)
                    .subscribe(
                            token -> prefs.edit()
                                    .putInt(PROPERTY_APP_VERSION, getAppVersion(activity))
                                    .putString(PROPERTY_REG_ID, token)
                                    .apply(),
                            throwable -> Timber.w(throwable, "Can not register GCM")
                    );
        } else {
            Timber.i("No valid Google Play Services APK found.");
            // An empty subscription keeps the return value non-null, so callers can unsubscribe
            // without checking which branch ran.
            registerGCMSubscription = Subscriptions.empty();
        }

        return registerGCMSubscription;
    }

    /**
     * Runs the blocking getToken call on the computation scheduler rather than the caller's
     * thread, and emits the token string.
     */
    private static Single<String> registerGCMObservable(final Context applicationContext) {
        return RxUtils.singleAsync(
                () -> {
                    try {
                        final InstanceID instanceID = InstanceID.getInstance(applicationContext);
                        return instanceID.getToken(SENDER_ID, "GCM", null);
                    } catch (IOException e) {
                        // Wrapping the checked IOException lets it escape the lambda, so it
                        // reaches the Single as an error and triggers the retry in
                        // attemptToRegisterGCM.
                        throw new RuntimeException(e);
                    }
                },
                Schedulers.computation());
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            // Flags 0 are enough because only versionCode is read, and the app's own package name
            // always resolves for the running app.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    /**
     * Sender id passed to InstanceID.getToken as the entity that may send messages to this token.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static void registerAnnouncementChannel(Context context) {
        // Notification channels exist only from Android O; on older versions the method returns
        // without doing anything.
        if (Utils.isAtLeastO()) {
            CharSequence name = context.getString(R.string.notification_channel_announcement);
            NotificationChannel notificationChannel = new NotificationChannel(
                    ANNOUNCEMENT_CHANNEL,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not reset settings the user changed,
            // so this method can be called on every start.
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void registerChatChannel(Context context) {
        if (Utils.isAtLeastO()) {
            CharSequence name = context.getString(R.string.notification_channel_chat);
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHAT_CHANNEL,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void registerSocialChannel(Context context) {
        if (Utils.isAtLeastO()) {
            CharSequence name = context.getString(R.string.notification_channel_social_story);
            NotificationChannel notificationChannel = new NotificationChannel(
                    SOCIAL_STORY_CHANNEL,
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
