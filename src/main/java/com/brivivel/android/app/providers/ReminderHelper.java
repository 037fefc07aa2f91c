/*
 * Keeps reminder alarms in line with the schedule bookmarks held in the store. Both the config and
 * the briefcase list are read once, when the method is called. Each ScheduleBriefcase for the
 * injected event id is matched to a session in the config's schedule features, together with that
 * feature's time zone. The briefcase's visibility and reminder value then decide whether
 * ReminderReceiver cancels or sets the alarm. The returned Subscription covers work that runs on
 * the computation scheduler.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.util.Pair;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleAttrs;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.receivers.ReminderReceiver;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class ReminderHelper {

    Cursor<AppConfigs.State> appConfigCursor;
    Cursor<Briefcases.State> briefcaseCursor;

    Context appContext;
    @BriefcaseEventId
    String briefcaseEventId;
    @AppId
    String appId;


    public Subscription updateReminderNotifications() {
        // Features are scanned in order, and the first session whose id matches wins. The zone
        // comes from the feature's time-zone setting, with UTC as the fallback passed in. Features
        // without days are skipped. A null result means no match, and the later filter drops that
        // briefcase.
        Func2<ConfigDetails, String, Pair<Session, ZoneId>> detailsToPair = (details, sessionId) -> {
            for (ScheduleFeature feature : details.getFeaturesByClass(ScheduleFeature.class)) {
                if (feature.days == null) continue;

                for (Day day : feature.days) {
                    for (Session session : day.sessions) {
                        if (session.id.equals(sessionId)) {
                            return Pair.create(session,
                                    Utils.errorSafeResult(() -> ZoneId.of(feature.settings.timeZone), ZoneId.of("UTC"))
                            );
                        }
                    }
                }
            }

            return null;
        };

        // With no config loaded, nothing is scheduled or cancelled, and an empty subscription is
        // returned.
        AppStageConfig appStageConfig = appConfigCursor.getState().appConfig();
        return appStageConfig == null
                ? Subscriptions.empty()
                : Observable.from(briefcaseCursor.getState().briefcases())
                .ofType(ScheduleBriefcase.class)
                .filter(b -> b.getEventId().equals(briefcaseEventId))
                .observeOn(Schedulers.computation())
                .map(b -> Pair.create(detailsToPair.call(appStageConfig.data, b.getTargetId()), b))
                .filter(p -> p.first != null)

                .subscribe(p -> {
                    Session session = p.first.first;
                    ZoneId eventTimeZone = p.first.second;
                    ScheduleBriefcase b = p.second;

                    // The session's start time is read as wall-clock time in the event's zone, so
                    // the same session falls at different instants in different zones.
                    ZonedDateTime startTime = ZonedDateTime.of(session.startTime, eventTimeZone);
                    // A hidden briefcase or a reminder value of 0 cancels the alarm keyed by the
                    // briefcase id. The cast assumes every ScheduleBriefcase carries
                    // ScheduleAttrs.
                    if (b.isBriefcaseHidden() || ((ScheduleAttrs) b.attrs).reminder == 0) {
                        ReminderReceiver.cancel(appContext, b.id);
                        Timber.d("reminder canceled for session %s", b.getTargetId());
                    } else {
                        // A briefcase whose event id equals the app id passes a null event id to
                        // the alarm.
                        String eventId = appId.equals(b.getEventId()) ? null : b.getEventId();
                        ReminderReceiver.setAlarm(appContext, appId, eventId, session, startTime, ((ScheduleAttrs) b.attrs).reminder);
                        Timber.d("reminder created for session %s", b.getTargetId());
                    }
                }, e -> {
                    // An error ends the stream, so the briefcases after the failing one are left
                    // unprocessed.
                    Timber.e(e, "Error while updating reminders");
                });
    }
}
