/*
 * Turns bookmarked sessions into timed reminders through the alarm service and shows them as
 * notifications. setAlarm and cancel both rebuild the alarm intent from the bookmark id, so the
 * system matches them to the same pending intent. When the alarm fires, that intent returns to
 * onReceive with the session details as extras. onReceive turns them into a title, a
 * time-and-place line and a tap target that opens the session, and posts the notification under a
 * per-session tag.
 */
package com.brivivel.android.app.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.Utils;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import timber.log.Timber;

/**
 * Session reminders: {@link #setAlarm} schedules the alarm of a bookmarked session
 * ({@code reminder} minutes before its start) and {@link #cancel} drops it; the alarm shows
 * a notification that opens the session.
 * <p/>
 * The alarm of a session is keyed by its bookmark id ({@code "session:" + session id}), so
 * setting it again replaces it. Only strings and numbers travel in the alarm intent.
 */
public class ReminderReceiver extends BroadcastReceiver {

    /**
     * Public so other code can name the same channel; onReceive registers it before each post on
     * Android O and later.
     */
    public static final String REMINDER_CHANNEL = "channel_reminder";

    private static final String ACTION_REMINDER = "com.brivivel.android.app.action.SESSION_REMINDER";
    /**
     * Used both for the alarm key and as the notification tag, so one session maps to one alarm
     * and one notification.
     */
    private static final String BOOKMARK_ID_PREFIX = "session:";
    private static final int NOTIFICATION_REMINDER_ID = 97;

    private static final String EXTRA_APP_ID = "appId";
    private static final String EXTRA_EVENT_ID = "eventId";
    private static final String EXTRA_SESSION_ID = "sessionId";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_LOCATION = "location";
    private static final String EXTRA_START_TIME = "startTime";
    private static final String EXTRA_ZONE_ID = "zoneId";

    /**
     * Schedules the reminder of {@code session}, {@code reminder} minutes before {@code startTime}.
     * A reminder whose time has passed is dropped.
     */
    public static void setAlarm(Context context, String appId, String eventId, Session session,
                                ZonedDateTime startTime, int reminder) {
        // For session id 42 this yields session:42, which alarmIntent turns into the data URI
        // reminder:session:42.
        final String bookmarkId = BOOKMARK_ID_PREFIX + session.getId();
        // A session starting at 10:30 with reminder 15 triggers at 10:15 in its own zone, as epoch
        // milliseconds. A reminder of 0 fires at the start, and a negative value fires after it.
        final long triggerAt = startTime.minusMinutes(reminder).toInstant().toEpochMilli();

        // A trigger time that has already passed also clears any earlier alarm for this session,
        // so no stale reminder stays behind.
        if (triggerAt <= System.currentTimeMillis()) {
            cancel(context, bookmarkId);
            return;
        }

        // Extras take no part in intent matching, so they can change freely; the action, class and
        // data URI are what identify this alarm.
        final Intent intent = alarmIntent(context, bookmarkId)
                .putExtra(EXTRA_APP_ID, appId)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_SESSION_ID, session.getId())
                .putExtra(EXTRA_TITLE, session.title)
                .putExtra(EXTRA_LOCATION, session.location)
                .putExtra(EXTRA_START_TIME, startTime.toInstant().toEpochMilli())
                .putExtra(EXTRA_ZONE_ID, startTime.getZone().getId());

        // Request code 0 is shared by all reminders, which stay distinct through the data URI.
        // FLAG_UPDATE_CURRENT swaps the extras of an existing pending intent, so a rescheduled
        // session carries its latest title, place and time.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From Marshmallow, an alarm must be allowed while idle to fire on time under Doze. From
        // KitKat, plain set() may be deferred, so setExact is used. Before KitKat, set() is
        // already exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

    /**
     * Drops the reminder of the session bookmarked as {@code bookmarkId}.
     */
    public static void cancel(Context context, String bookmarkId) {
        // FLAG_NO_CREATE only looks the pending intent up and returns null when none was scheduled
        // for this bookmark, so cancelling an unknown session does nothing.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                alarmIntent(context, bookmarkId), PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the pending intent too makes later FLAG_NO_CREATE lookups return null.
            pendingIntent.cancel();
        }
    }

    private static Intent alarmIntent(Context context, String bookmarkId) {
        return new Intent(context, ReminderReceiver.class)
                .setAction(ACTION_REMINDER)
                .setData(Uri.fromParts("reminder", bookmarkId, null));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_REMINDER.equals(intent.getAction())) {
            return;
        }

        final String appId = intent.getStringExtra(EXTRA_APP_ID);
        final String eventId = intent.getStringExtra(EXTRA_EVENT_ID);
        final String sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
        // The app and session ids are needed for the tap target and the tag; the event id may be
        // null and is passed on as is.
        if (appId == null || sessionId == null) {
            Timber.w("Reminder without a session: %s", intent);
            return;
        }

        final String title = intent.getStringExtra(EXTRA_TITLE);
        // A missing start time reads as 0, which reminderText treats as no time.
        final String text = reminderText(context,
                intent.getLongExtra(EXTRA_START_TIME, 0L),
                intent.getStringExtra(EXTRA_ZONE_ID),
                intent.getStringExtra(EXTRA_LOCATION));

        // a tap opens the session
        final SessionFragment fragment = ContentSwitcherCompat.asFragment(
                SessionParams.create(sessionId), SessionFragment.class);
        final Intent sessionIntent = ModalEventActivity.intent(context, appId, eventId, fragment);
        // Using the hash of the session id as the request code lets different sessions get
        // separate pending intents. FLAG_UPDATE_CURRENT refreshes an existing one.
        final PendingIntent contentIntent = PendingIntent.getActivity(context,
                sessionId.hashCode(), sessionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The sound setting is read from a per-app preferences file (for app id abc, the file
        // storate_abc) and is on when never set.
        final boolean withSound = context
                .getSharedPreferences(String.format("storate_%s", appId), Context.MODE_PRIVATE)
                .getBoolean(NotificationSettingsFragment.SETTINGS_SOUND_ENABLED, true);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(TextUtils.isEmpty(title) ? context.getString(R.string.session_reminder) : title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setSound(withSound ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();

        // From Android O a notification needs a channel, and the compat builder here is given
        // none. So the channel is registered and the notification is rebuilt with the channel's
        // id.
        if (Utils.isAtLeastO()) {
            registerReminderChannel(context);
            notification = Notification.Builder.recoverBuilder(context, notification)
                    .setChannelId(REMINDER_CHANNEL)
                    .build();
        }

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag and the fixed id together identify the notification, so a second reminder for
        // the same session replaces the first while other sessions keep theirs.
        notificationManager.notify(BOOKMARK_ID_PREFIX + sessionId, NOTIFICATION_REMINDER_ID, notification);
    }

    /**
     * "Starts at 10:30 AM, Room 1": the start time in the event's time zone and the place.
     */
    private static String reminderText(Context context, long startTime, String zoneId, String location) {
        String time = null;
        if (startTime > 0L) {
            // ZoneId.of throws on a null or malformed id; errorSafeResult receives the device's
            // default zone as the alternative value.
            final ZoneId zone = Utils.errorSafeResult(() -> ZoneId.of(zoneId), ZoneId.systemDefault());
            // A start at 08:30 UTC with zone Europe/Paris in summer gives 10:30, shown in the
            // default locale's short time style.
            time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(startTime), zone)
                    .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
        }

        // With neither part the result is empty, a location alone is returned as is, and a time
        // uses the starts-at string, with the place added when one exists.
        if (time == null) {
            return TextUtils.isEmpty(location) ? "" : location;
        } else if (TextUtils.isEmpty(location)) {
            return context.getString(R.string.session_reminder_starts_at, time);
        } else {
            return context.getString(R.string.session_reminder_starts_at_place, time, location);
        }
    }

    private static void registerReminderChannel(Context context) {
        // Default importance lets the channel make sound without a heads-up display; lights and
        // vibration match the compat defaults.
        final NotificationChannel channel = new NotificationChannel(
                REMINDER_CHANNEL,
                context.getString(R.string.notification_channel_reminder),
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);

        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This runs on every reminder; registering an existing channel id again keeps the settings
        // the user has changed.
        notificationManager.createNotificationChannel(channel);
    }
}
