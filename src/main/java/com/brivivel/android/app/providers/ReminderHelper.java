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
import com.f.a.e_2;

import org.a.a.r;
import org.a.a.u;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class ReminderHelper {

    e_2<AppConfigs.State> appConfigCursor;
    e_2<Briefcases.State> briefcaseCursor;

    Context appContext;
    @BriefcaseEventId
    String briefcaseEventId;
    @AppId
    String appId;


    public Subscription updateReminderNotifications() {
        Func2<ConfigDetails, String, Pair<Session, r>> detailsToPair = (details, sessionId) -> {
            for (ScheduleFeature feature : details.getFeaturesByClass(ScheduleFeature.class)) {
                if (feature.days == null) continue;

                for (Day day : feature.days) {
                    for (Session session : day.sessions) {
                        if (session.id.equals(sessionId)) {
                            return Pair.create(session,
                                    Utils.errorSafeResult(() -> r.a(feature.settings.timeZone), r.a("UTC"))
                            );
                        }
                    }
                }
            }

            return null;
        };

        AppStageConfig appStageConfig = appConfigCursor.a().appConfig();
        return appStageConfig == null
                ? Subscriptions.a()
                : Observable.b(briefcaseCursor.a().briefcases())
                .b(ScheduleBriefcase.class)
                .f(b -> b.getEventId().equals(briefcaseEventId))
                .a(Schedulers.c())
                .k(b -> Pair.create(detailsToPair.call(appStageConfig.data, b.getTargetId()), b))
                .f(p -> p.first != null)

                .a(p -> {
                    Session session = p.first.first;
                    r eventTimeZone = p.first.second;
                    ScheduleBriefcase b = p.second;

                    u startTime = u.a(session.startTime, eventTimeZone);
                    if (b.isBriefcaseHidden() || ((ScheduleAttrs) b.attrs).reminder == 0) {
                        ReminderReceiver.cancel(appContext, b.id);
                        Timber.a("reminder canceled for session %s", b.getTargetId());
                    } else {
                        String eventId = appId.equals(b.getEventId()) ? null : b.getEventId();
                        ReminderReceiver.setAlarm(appContext, appId, eventId, session, startTime, ((ScheduleAttrs) b.attrs).reminder);
                        Timber.a("reminder created for session %s", b.getTargetId());
                    }
                }, e -> {
                    Timber.b(e, "Error while updating reminders");
                });
    }
}
