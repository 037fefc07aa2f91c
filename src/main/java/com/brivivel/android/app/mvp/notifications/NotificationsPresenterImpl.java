package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import timber.log.Timber;

/**
 * Counts the new chat messages (sent to the user after the last read mark of their conversation,
 * for a registered user) and the new notifications (after the read mark of the notifications list
 * and not cleared), from the local datasets and the briefcase marks.
 */
public class NotificationsPresenterImpl extends BasePresenter<NotificationsPresenter.View>
        implements NotificationsPresenter {

    private static final long SYNC_PERIOD_SECONDS = 60L;

    private final FlowUtils flowUtils;
    private final BriefcaseHelper briefcaseHelper;
    private final NotificationsReactiveDataset notificationsReactiveDataset;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final ChatReactiveDataset chatReactiveDataset;

    private SerialSubscription syncSubscription;

    NotificationsPresenterImpl(FlowUtils flowUtils,
                               BriefcaseHelper briefcaseHelper,
                               NotificationsReactiveDataset notificationsReactiveDataset,
                               ProfileReactiveDataset profileReactiveDataset,
                               ChatReactiveDataset chatReactiveDataset) {
        this.flowUtils = flowUtils;
        this.briefcaseHelper = briefcaseHelper;
        this.notificationsReactiveDataset = notificationsReactiveDataset;
        this.profileReactiveDataset = profileReactiveDataset;
        this.chatReactiveDataset = chatReactiveDataset;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {
        syncSubscription = new SerialSubscription();
        subscriptions.add(syncSubscription);

        final Observable<Integer> messagesCount = newMessagesCount()
                .distinctUntilChanged()
                .onErrorResumeNext(e -> {
                    Timber.e(e, "Unable to count the new messages");
                    return Observable.just(0);
                })
                .replay(1)
                .refCount();

        final Observable<Integer> notificationsCount = newNotificationsCount()
                .distinctUntilChanged()
                .onErrorResumeNext(e -> {
                    Timber.e(e, "Unable to count the new notifications");
                    return Observable.just(0);
                })
                .replay(1)
                .refCount();

        subscriptions.add(messagesCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> withView(v -> v.showNewMessagesCount(count))));

        subscriptions.add(notificationsCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> withView(v -> v.showNewNotificationsCount(count))));

        subscriptions.add(Observable.combineLatest(
                messagesCount.startWith(0),
                notificationsCount.startWith(0),
                (messages, notifications) -> messages + notifications)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(total -> withView(v -> v.hasNewNotificationsOrMessages(total))));
    }

    @Override
    public void autoSyncNotifications() {
        if (syncSubscription == null || getView() == null) {
            Timber.w("Auto sync without an attached view");
            return;
        }

        final Observable<Long> pollTimer = Observable.interval(0L, SYNC_PERIOD_SECONDS, TimeUnit.SECONDS);

        final CompositeSubscription sync = new CompositeSubscription();
        sync.add(pollTimer
                .onBackpressureDrop()
                .concatMap(tick -> notificationsReactiveDataset.update()
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(notifications -> Timber.d("Notifications synced"),
                        e -> Timber.e(e, "Notifications sync error")));

        // messages and briefcase marks only exist for a logged in user
        sync.add(pollTimer
                .onBackpressureDrop()
                .concatMap(tick -> flowUtils.loginedState().toObservable()
                        .onErrorReturn(e -> false))
                .filter(logined -> logined)
                .concatMap(logined -> Observable.merge(
                        chatReactiveDataset.update(null, null, -1).map(messages -> (Object) messages),
                        briefcaseHelper.sync().map(briefcases -> (Object) briefcases))
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(synced -> Timber.d("Messages synced"),
                        e -> Timber.e(e, "Messages sync error")));

        syncSubscription.set(sync);
    }

    private Observable<Integer> newMessagesCount() {
        return profileReactiveDataset.getUpdates()
                .switchMap(profile -> {
                    if (!canReceiveMessages(profile)) {
                        return Observable.just(0);
                    }
                    final String myBadgeId = profile.badge.id;
                    return Observable.combineLatest(
                            chatReactiveDataset.getUpdates(),
                            briefcaseHelper.getBriefcaseObservable(),
                            (messages, briefcases) -> countNewMessages(messages, briefcases, myBadgeId));
                });
    }

    private Observable<Integer> newNotificationsCount() {
        return Observable.combineLatest(
                notificationsReactiveDataset.getUpdates(),
                briefcaseHelper.getBriefcaseObservable(),
                NotificationsPresenterImpl::countNewNotifications);
    }

    private static boolean canReceiveMessages(Profile profile) {
        if (profile == null || profile.badge == null || profile.badge.id == null
                || profile.verified == Profile.EmailVerified.UNVERIFIED) {
            return false;
        }
        return profile.settings == null || !Boolean.parseBoolean(profile.settings.get("disable_messaging"));
    }

    private static int countNewMessages(List<Message> messages, List<Briefcase> briefcases, String myBadgeId) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }

        // marks by the badge of the other side of the conversation
        final Map<String, String> lastRead = new HashMap<>();
        final Map<String, String> cleared = new HashMap<>();
        if (briefcases != null) {
            for (Briefcase briefcase : briefcases) {
                if (briefcase.isBriefcaseHidden()) {
                    continue;
                }
                if (briefcase instanceof ChatReadBriefcase) {
                    final ChatReadBriefcase.ChatReadAttrs attrs = ((ChatReadBriefcase) briefcase).attrs;
                    if (attrs != null && attrs.badge != null) {
                        putLatest(lastRead, attrs.badge, attrs.last);
                    }
                } else if (briefcase instanceof ChatClearBriefcase) {
                    final ChatClearBriefcase.ChatClearAttrs attrs = ((ChatClearBriefcase) briefcase).attrs;
                    if (attrs != null && attrs.badge != null) {
                        putLatest(cleared, attrs.badge, attrs.version);
                    }
                }
            }
        }

        int count = 0;
        for (Message message : messages) {
            if (message == null || message.id == null || message.entry == null
                    || message.entry.toBadge == null || message.entry.fromBadge == null) {
                continue;
            }
            if (!myBadgeId.equals(message.entry.toBadge.id)) {
                // sent by the user
                continue;
            }
            final String opponentId = message.entry.fromBadge.id;
            if (isAfter(message.id, lastRead.get(opponentId)) && isAfter(message.id, cleared.get(opponentId))) {
                count++;
            }
        }
        return count;
    }

    private static int countNewNotifications(List<Notification> notifications, List<Briefcase> briefcases) {
        if (notifications == null || notifications.isEmpty()) {
            return 0;
        }

        String readMark = null;
        // cleared versions by event
        final Map<String, String> cleared = new HashMap<>();
        if (briefcases != null) {
            for (Briefcase briefcase : briefcases) {
                if (briefcase instanceof NotificationReadBriefcase) {
                    final NotificationReadBriefcase.NotificationReadAttrs attrs =
                            ((NotificationReadBriefcase) briefcase).attrs;
                    if (attrs != null && attrs.version != null
                            && (readMark == null || attrs.version.compareTo(readMark) > 0)) {
                        readMark = attrs.version;
                    }
                } else if (briefcase instanceof NotificationClearBriefcase) {
                    final NotificationClearBriefcase.NotificationClearAttrs attrs =
                            ((NotificationClearBriefcase) briefcase).attrs;
                    if (attrs != null) {
                        putLatest(cleared, attrs.event, attrs.version);
                    }
                }
            }
        }

        int count = 0;
        for (Notification notification : notifications) {
            if (notification == null || notification.getId() == null) {
                continue;
            }
            if (isAfter(notification.getId(), readMark)
                    && isAfter(notification.getId(), cleared.get(notification.getEvent()))) {
                count++;
            }
        }
        return count;
    }

    private static void putLatest(Map<String, String> marks, String key, String mark) {
        if (mark == null) {
            return;
        }
        final String current = marks.get(key);
        if (current == null || current.compareTo(mark) < 0) {
            marks.put(key, mark);
        }
    }

    /**
     * Ids grow with time: an item is after a mark when its id is greater (no mark: always after).
     */
    private static boolean isAfter(String id, String mark) {
        return mark == null || mark.compareTo(id) < 0;
    }
}
