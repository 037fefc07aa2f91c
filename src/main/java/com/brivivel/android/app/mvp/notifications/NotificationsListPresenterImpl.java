/*
 * Presents the notifications list. It combines the notification dataset with locally stored clear
 * and read records, groups the visible notifications by event into containers ordered newest
 * first, and sends them to the view along with the read mark. Two BehaviorSubjects carry state
 * between the streams. readMarkSubject holds the highest read-record version, which drives both
 * the view payload and the cancelling of system notifications. readSubject holds the newest
 * notification id already saved as read, and it triggers briefcase sync during auto-sync.
 * bindViewSubscriptions must run before refresh, startAutoSync or stopAutoSync, because it creates
 * the subscription holders those methods use.
 */
package com.brivivel.android.app.mvp.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.subscriptions.SerialSubscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class NotificationsListPresenterImpl extends BasePresenter<NotificationsListPresenter.View> implements NotificationsListPresenter {
    private final Context context;

    private final NotificationManager notificationManager;

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;

    private final ReminderHelper reminderHelper;
    private final BriefcaseHelper briefcaseHelper;

    private final AppMetadataHelper appMetadataHelper;

    private final NotificationsReactiveDataset notificationsReactiveDataset;

    private final PowerManager powerManager;

    private final FlowUtils flowUtils;

    private final EventsProvider eventsProvider;

    /**
     * Both are created at each view binding and added to that binding's composite, so they are
     * unsubscribed with it. After that, calling set or add on them unsubscribes the new work at
     * once.
     */
    private SerialSubscription refreshSubscription;
    private CompositeSubscription syncSubscription;

    /**
     * Kept in newest-first group order, because both this map and the map copied into it are
     * LinkedHashMaps.
     */
    private final Map<NotificationContainer, List<Notification>> notificationMap;

    /**
     * Both start as "" so that combineLatest in updateNotifications can emit before any read
     * record arrives. The empty value also makes removeSystemNotifications cancel nothing.
     */
    private final BehaviorSubject<String> readMarkSubject;
    private final BehaviorSubject<String> readSubject;

    private final NotificationTimeComparator notificationTimeComparator;

    NotificationsListPresenterImpl(Context context, Cursor<AppearanceSettings.Colors> appColorsCursor,
                                   ReminderHelper reminderHelper, BriefcaseHelper briefcaseHelper,
                                   AppMetadataHelper appMetadataHelper, NotificationsReactiveDataset notificationsReactiveDataset,
                                   FlowUtils flowUtils, EventsProvider eventsProvider) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.appColorsCursor = appColorsCursor;
        this.reminderHelper = reminderHelper;
        this.briefcaseHelper = briefcaseHelper;
        this.appMetadataHelper = appMetadataHelper;
        this.notificationsReactiveDataset = notificationsReactiveDataset;
        this.flowUtils = flowUtils;
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.eventsProvider = eventsProvider;
        this.notificationMap = new LinkedHashMap<>();
        this.readMarkSubject = BehaviorSubject.create("");
        this.readSubject = BehaviorSubject.create("");
        this.notificationTimeComparator = new NotificationTimeComparator();
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {
        refreshSubscription = new SerialSubscription();
        syncSubscription = new CompositeSubscription();
        subscriptions.add(refreshSubscription);
        subscriptions.add(syncSubscription);

        // Keeps the view's colors in step with the appearance settings store for as long as the
        // view is bound.
        subscriptions.add(
                com.yheriatovych.reductor.rx.RxStore
                        .asObservable(appColorsCursor)
                        .compose(com.jakewharton.rx.transformer.ReplayingShare.instance()).subscribe(AppColorsSetter.create(view))
        );

        updateNotifications(subscriptions);
        updateNotificationsReminder(subscriptions);
    }

    private void updateNotifications(CompositeSubscription subscriptions) {
        // maps the event id (briefcase id without its "nc:clear" prefix and separator) to the cleared version
        final Observable<Map<NotificationContainer, List<Notification>>> mapObs = createNotificationsMap(
                briefcaseHelper.getBriefcaseObservable()
                        .switchMap(
                                allBriefcases -> Observable.from(allBriefcases)
                                        .ofType(NotificationClearBriefcase.class)
                                        .toMap(aBriefcase -> {
                                                    // Example: the id "nc:clear:abc" has an 8-character
                                                    // prefix plus 1 separator, so substring(9) returns
                                                    // "abc". An id shorter than 9 characters throws
                                                    // StringIndexOutOfBoundsException. When event ids
                                                    // repeat, toMap keeps the later version.
                                                    String fullId = aBriefcase.id;
                                                    String prefix = "nc:clear";
                                                    return fullId.substring(prefix.length() + 1);
                                                }
                                                ,  aBriefcase -> aBriefcase.attrs.version)));
        // Emits whenever either the read mark or the grouped map changes. Each emission replaces
        // notificationMap entirely, then notifies the view and cancels system notifications
        // against the same mark. An error ends this subscription, so the view gets no further
        // updates from it.
        subscriptions.add(Observable.combineLatest(readMarkSubject, mapObs, Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(readMarkAndNotifications -> {
                    notificationMap.clear();
                    notificationMap.putAll(readMarkAndNotifications.second);
                    withView(View::onRefreshed);
                    withView(view -> view.onNotificationsReceived(notificationMap, readMarkAndNotifications.first));
                    removeSystemNotifications();
                }, throwable -> {
                    withView(view -> view.onNotificationsUpdateError(throwable));
                })
        );
    }

    private boolean isVisibleForUser(Map<String, String> userIds, Notification notification) {
        String eventId = notification.getEvent();
        // A notification is visible when its event has no clear record, or when the clear version
        // sorts strictly before its id. Example: clear version "0005" hides ids "0003" and "0005"
        // but shows "0007". The comparison uses String.compareTo, not numeric order.
        return !userIds.containsKey(eventId) ||
                userIds.get(eventId).compareTo(notification.getId()) < 0;
    }

    private int sort(List<Notification> notifications1, List<Notification> notifications2) {
        // Groups are ordered by their first notification only, newest first through the
        // comparator. groupBy never yields an empty list, so get(0) always has an element.
        Notification comparedTo = notifications1.get(0);
        Notification currentTo = notifications2.get(0);
        return notificationTimeComparator.compareTimeStamps(comparedTo, currentTo);
    }

    private Observable<Map<NotificationContainer, List<Notification>>> createNotificationsMap(
            Observable<Map<String, String>> readMarks
    ) {
        return
                Observable.combineLatest(notificationsReactiveDataset.getUpdates(), readMarks,
                        (allNotifications, visibilityVerges) ->
                                Observable.from(allNotifications)
                                        .filter(notification ->
                                                isVisibleForUser(visibilityVerges, notification)
                                        )
                                        .groupBy(Notification::getEvent)
                                        .flatMap(Observable::toList)
                                        .sorted(this::sort)
                                        .toMap(
                                                this::containerSelector,
                                                value -> value,
                                                LinkedHashMap::new
                                        )
                )
                .flatMap(UtilityFunctions.identity());
    }

    private NotificationContainer containerSelector(List<Notification> notifications) {
        // Looks up each group's event among the locally held events. An unmatched id throws inside
        // toMap and reaches the view as onNotificationsUpdateError.
        return createContainer(eventsProvider.getLocalEvents(), notifications.get(0));
    }

    private NotificationContainer createContainer(Notification notification) {
        return NotificationContainer.from(context, notification.getEvent(), notification.getEventName(), notification.getEventIcon());
    }

    private NotificationContainer createContainer(List<Event> events, Notification notification) {
        // Notifications without an event all map to one app-level container, and so does every
        // notification when the app is single. These containers are equal to each other because
        // only the app name is compared.
        if(notification.getEvent() == null || appMetadataHelper.isSingle()) {
            return NotificationContainer.from(appMetadataHelper);
        }

        for(Event event: events) {
            if(event.id().equals(notification.getEvent())) {
                return NotificationContainer.from(context, event);
            }
        }
        throw new IllegalArgumentException("Unable to find event with id: " + notification.getEvent());
    }

    private void updateNotificationsReminder(CompositeSubscription subscriptions) {
        // The read mark is the lexicographic maximum version across the read records. Example:
        // "0003", "0009" and "0005" reduce to "0009". The "" seed means an empty set yields "",
        // which resets the mark. switchMap drops the work for an older briefcase list once a newer
        // one arrives.
        subscriptions.add(briefcaseHelper.getBriefcaseObservable()
                .switchMap(allBriefcases -> Observable
                        .from(allBriefcases)
                        .ofType(NotificationReadBriefcase.class)
                        .map(aBriefcase -> aBriefcase.attrs.version)
                        .reduce("", (otherId, previousId) ->
                                otherId.compareTo(previousId) >= 0 ? otherId : previousId)
                ).defaultIfEmpty("")
                .subscribe(this::setLastReadMark, throwable ->
                        Timber.e(throwable, "error while ncRead retrieving")
                )
        );
        // The reminder update lives only as long as this view binding.
        subscriptions.add(reminderHelper.updateReminderNotifications());
        // Marks the newest notification as read on every non-empty dataset emission.
        // Collections.sort reorders the emitted list in place, newest first, before index 0 is
        // read.
        subscriptions.add(notificationsReactiveDataset.getUpdates()
                .filter(list -> !list.isEmpty())
                .map(list -> {
                    Collections.sort(list, notificationTimeComparator);
                    return list.get(0).getId();
                })
                .subscribe(this::readNotifications, throwable -> Timber.e(throwable, "error while ncRead saving"))
        );
    }

    private void setLastReadMark(String id) {
        // Pushes only when the value changes, so the combined stream does not rebuild the view for
        // a repeated mark. TextUtils.equals handles null.
        if (!TextUtils.equals(readMarkSubject.getValue(), id)) {
            readMarkSubject.onNext(id);
        }
    }

    private void readNotifications(String id) {
        // Saves a read record once per distinct newest id. The onNext also wakes the briefcase
        // sync stream in startAutoSync.
        if (!id.equals(readSubject.getValue())) {
            briefcaseHelper.saveLocal(new NotificationReadBriefcase(id));
            readSubject.onNext(id);
        }
    }

    private void removeSystemNotifications() {
        // An empty mark means none is known yet or it was reset in detachView, so nothing is
        // cancelled.
        if (!TextUtils.isEmpty(readMarkSubject.getValue())) {
            for (Map.Entry<NotificationContainer, List<Notification>> entry : notificationMap.entrySet()) {
                removeSystemNotifications(entry.getValue());
            }
        }
    }

    // cancels the system notifications that are newer than the read mark
    private void removeSystemNotifications(List<Notification> notifications) {
        // The loop stops at the first id that is not newer than the mark, so it relies on ids
        // descending within a group. Example: with mark "0005" and ids "0008", "0006", "0004",
        // "0007", it cancels only 0008 and 0006. Each cancel uses the notification id as the tag
        // with a fixed numeric id.
        String lastBriefcaseId = readMarkSubject.getValue();
        for (Notification notification : notifications) {
            if (lastBriefcaseId.compareTo(notification.getId()) >= 0) {
                break;
            }
            notificationManager.cancel(notification.getId(), 98);
        }
    }

    @Override
    public void refresh() {
        // SerialSubscription.set unsubscribes the previous refresh, so a new call cancels one
        // still running. The result value is ignored and only completion or error reaches the
        // view.
        refreshSubscription.set(
                notificationsReactiveDataset.update()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result) -> withView(View::onRefreshed),
                                (throwable) -> withView(view -> view.onNotificationsUpdateError(throwable))
                        )
        );
    }

    @Override
    public void clearNotifications(NotificationContainer container) {
        // Removes the group locally and re-sends the map at once. container must be a current key,
        // because a missing one makes remove return null and get(0) throw. Only the group's first
        // notification is passed to clearNotification.
        final List<Notification> notifications = notificationMap.remove(container);
        briefcaseHelper.clearNotification(notifications.get(0));
        withView(view -> view.onNotificationsReceived(notificationMap, readMarkSubject.getValue()));
    }

    @Override
    public void startAutoSync() {
        // interval is cold, so each of the two subscriptions below runs its own timer: the first
        // tick comes after 1 second, then one every 60 seconds (at 1, 61, 121 s).
        Observable<Long> pollTimer = Observable.interval(1L, 60L, TimeUnit.SECONDS);
        syncSubscription.add(pollTimer
                .flatMap(o -> notificationsReactiveDataset.update())
                .subscribe(notifications -> Timber.d("notification updated"), throwable -> Timber.e(throwable, "notification update error"))
        );

        // Sync runs on every tick and on every new readSubject value, but only while
        // loginedStateUpdates reports true. switchMap cancels a running sync when the next trigger
        // arrives. Calling startAutoSync again adds more timers instead of replacing the existing
        // ones.
        syncSubscription.add(
                Observable
                        .combineLatest(pollTimer, readSubject, (o, s) -> RxUtils.nop())
                        .flatMap(z -> flowUtils.loginedStateUpdates())
                        .filter(logined -> logined)
                        .switchMap(logined -> briefcaseHelper.sync())
                        .subscribe(briefcases ->
                                Timber.d("Briefcase synced, numbers of breifcases = %d", briefcases.size())
                                , throwable -> {
                                    Timber.e(throwable, "Silent briefcase sync error");
                                })
        );
    }

    @Override
    public void stopAutoSync() {
        // clear unsubscribes both auto-sync streams but keeps the composite usable, so
        // startAutoSync can be called again later.
        syncSubscription.clear();
    }

    @Override
    public void detachView() {
        super.detachView();
        // While the screen is on (checked with isInteractive above KitKat and isScreenOn up to
        // it), the read mark is reset to "". setLastReadMark will then push the next mark even if
        // it equals the old one. With the screen off, the mark is kept.
        if (
                (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && powerManager.isInteractive()) ||
                        (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && powerManager.isScreenOn())
                ) {
            readMarkSubject.onNext("");
        }
    }

    /**
     * Orders notifications newest first by comparing the second timestamp to the first. Example:
     * 10:00 against 11:00 gives a positive result, which puts the 11:00 notification ahead. A null
     * timestamp throws NullPointerException.
     */
    private static class NotificationTimeComparator implements Comparator<Notification> {
        @Override
        public int compare(Notification notification1, Notification notification2) {
            return compareTimeStamps(notification1, notification2);
        }

        public int compareTimeStamps(Notification outerNotification, Notification innerNotification) {
            Date outerDate = outerNotification.getTimeStamp();
            Date innerDate = innerNotification.getTimeStamp();
            return innerDate.compareTo(outerDate);
        }
    }
}
