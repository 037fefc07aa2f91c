/*
 * Presents the chat conversation list. Once the user's own badge arrives from the profile stream,
 * it merges chat messages with the briefcase clear and read markers into one Conversation per
 * opponent and pushes the list to the view. bindViewSubscriptions creates the subscription holders
 * that loadConversations, refresh and startNewConversation later fill, and ties them all to the
 * view's lifetime. myBadge is the state everything keys on: getOpponent, isCleared and notRead
 * compare against it, so conversations are loaded only after it is set.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

public class ConversationListPresenterImpl extends BasePresenter<ConversationListPresenter.View> implements ConversationListPresenter {

    private final Context context;
    private final AppMetadataHelper appMetadataHelper;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final ChatReactiveDataset chatReactiveDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final FlowUtils flowUtils;
    private final AttendeesProvider attendeesProvider;

    /**
     * Holds the conversation-list pipeline; it is recreated on each view bind and added to the
     * view subscription, so it ends with the view.
     */
    private CompositeSubscription innerSubscription;
    /**
     * Setting a new subscription here unsubscribes the previous one, so repeated login requests
     * never overlap.
     */
    private SerialSubscription loginSubscription;
    /**
     * The user's own badge, null until the profile stream yields one; getOpponent dereferences it.
     */
    private Badge myBadge;
    /**
     * Not a constructor argument, so it is left for field injection; isConversationCreationEnabled
     * treats null as disabled unless the app is single.
     */
    @EventId String eventId;
    /**
     * Serial holder, so a new refresh replaces and unsubscribes a pending earlier one.
     */
    private SerialSubscription refreshSubscription;

    ConversationListPresenterImpl(Context context,
                                  AppMetadataHelper appMetadataHelper,
                                  Cursor<AppearanceSettings.Colors> appColorsCursor,
                                  ProfileReactiveDataset profileReactiveDataset,
                                  ChatReactiveDataset chatReactiveDataset,
                                  BriefcaseHelper briefcaseHelper,
                                  FlowUtils flowUtils,
                                  AttendeesProvider attendeesProvider) {
        this.context = context;
        this.appMetadataHelper = appMetadataHelper;
        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.chatReactiveDataset = chatReactiveDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.flowUtils = flowUtils;
        this.attendeesProvider = attendeesProvider;
    }

    @Override
    protected void bindViewSubscriptions(ConversationListPresenter.View view, CompositeSubscription viewSubscription) {
        // The holders must exist before the profile callback runs loadConversations and refresh,
        // which add subscriptions to them.
        innerSubscription = new CompositeSubscription();
        loginSubscription = new SerialSubscription();
        refreshSubscription = new SerialSubscription();
        viewSubscription.add(innerSubscription);
        viewSubscription.add(loginSubscription);
        viewSubscription.add(refreshSubscription);

        // Re-applies app colors to the view each time the store cursor changes; ReplayingShare
        // replays the latest colors to late subscribers.
        viewSubscription.add(
                com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                        .compose(com.jakewharton.rx.transformer.ReplayingShare.instance())
                        .subscribe(ConversationListAppColorsAction.create(view))
        );

        // Waits for the first profile whose badge is non-null, then stores it and starts loading
        // and refreshing exactly once. If the stream ends without one, first fails and the error
        // path shows a profile error.
        viewSubscription.add(
                profileReactiveDataset
                        .getUpdates()
                        .map(profile -> profile.badge)
                        .first(RxUtils.notNull)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(myBadge -> {
                            this.myBadge = myBadge;
                            loadConversations();
                            refresh();
                        }, throwable -> {
                            notifyError(throwable, "can't receive profile", R.string.can_not_fetch_profile);
                        })
        );

    }

    private void loadConversations() {

        // Maps each opponent badge id to the version stored in its ChatClearBriefcase; toMap lets
        // a later entry for the same badge overwrite an earlier one.
        Observable<Map<String, String>> chatClearObservable = briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcaseList -> Observable.from(briefcaseList)
                        .ofType(ChatClearBriefcase.class)
                        .toMap(briefcase -> briefcase.attrs.badge, briefcase -> briefcase.attrs.version));

        // Maps each opponent badge id to the last value in its ChatReadBriefcase, which notRead
        // uses as the last seen message id.
        Observable<Map<String, String>> chatReadObservable = briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcaseList -> Observable.from(briefcaseList)
                        .ofType(ChatReadBriefcase.class)
                        .toMap(briefcase -> briefcase.attrs.badge, briefcase -> briefcase.attrs.last));

        // combineLatest emits nothing until messages, clears and reads have each emitted once,
        // then re-emits whenever any of them changes.
        Observable<Triple<List<Message>, Map<String, String>, Map<String, String>>> messages = Observable.combineLatest(
                chatReactiveDataset.getUpdates(),
                chatClearObservable,
                chatReadObservable,
                Triple::create
        );

        // switchMap drops work on an older triple when a newer one arrives. Within a triple,
        // reduce keeps only the latest message per opponent, with ties going to the later-emitted
        // one (createdAt 100 vs 200 keeps 200). Each Conversation therefore gets a one-element
        // list, and it is dropped if that message is the opponent's cleared version.
        innerSubscription.add(
                messages.switchMap(triple -> Observable.from(triple.first)
                        // Group messages by opponent
                        .groupBy(message -> getOpponent(message).id)

                        // Collect each opponent's messages, preferring the later one by creation date
                        .flatMap(map -> map.reduce((message1, message2) -> message1.entry.createdAt.getTime() <= message2.entry.createdAt.getTime() ? message2 : message1)
                                .toList())

                        // Build a Conversation per opponent
                        .map(messages1 -> new Conversation(messages1, getOpponent(messages1.get(0)), notRead(messages1.get(0), triple.third))
                ).filter(conversationListItem -> !isCleared(conversationListItem.getLastMessage(), triple.second))
                        .toList()
                )

                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(conversations -> {
                            // The view receives the whole rebuilt list on every emission, not a
                            // delta.
                            withView(view -> view.onConversationsReceived(conversations));
                        })
        );
    }

    /**
     * A conversation counts as cleared only when the clear version stored for its opponent equals
     * this message's id, and no entry means not cleared. With clears {b7: m3}, a last message m3
     * from b7 gives true and m4 gives false.
     */
    private boolean isCleared(Message entry, Map<String, String> clears) {
        Badge opponent = getOpponent(entry);
        String lastClear = clears.get(opponent.id);
        return lastClear != null && lastClear.equals(entry.id);
    }

    private Badge getOpponent(Message entry) {
        boolean sentNotByMe = entry.entry.toBadge.id.equals(myBadge.id);
        return sentNotByMe ? entry.entry.fromBadge : entry.entry.toBadge;
    }

    /**
     * Unread when nothing is stored for this opponent, or when the stored last-seen id sorts
     * before this message's id as a string. For example, last m5 with message m7 gives true, and
     * equal ids give false.
     */
    private boolean notRead(Message entry, Map<String, String> last) {
        Badge opponent = getOpponent(entry);
        String lastSeenMessageId = last.get(opponent.id);
        return lastSeenMessageId == null || lastSeenMessageId.compareTo(entry.id) < 0;
    }

    /**
     * Shows the localized text to the view and logs the throwable with the technical message.
     */
    private void notifyError(Throwable e, String logMessage, int resId) {
        withView(view -> view.onLoadingError(context.getString(resId)));
        timber.log.Timber.e(e, logMessage);
    }

    @Override
    public void refresh() {
        // Runs the chat and profile updates together. mergeDelayError lets both finish before
        // surfacing an error, onErrorReturn turns that error into a null item, and last takes the
        // final item, so onRefreshed fires even when an update fails. The error branch is reached
        // only when both complete without emitting, because last then signals
        // NoSuchElementException.
        refreshSubscription.set(
                Observable.mergeDelayError(
                        chatReactiveDataset.update(null, null, -1),
                        profileReactiveDataset.update()
                )
                        .onErrorReturn(e -> null)
                        .last()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            withView(View::onRefreshed);
                        }, t -> {
                            notifyError(t, "conversation refresh error", R.string.can_not_load_conversations);
                        })
        );
    }

    @Override
    public void startNewConversation(BaseAppActivity activity) {

        // myBadge.id is read inside the action, so callers should check
        // isConversationCreationEnabled first.
        loginSubscription.set(flowUtils.loginedAction(() -> {
            AttendeeAvailableFilters availableFilters = attendeesProvider.availableFilters();
            withView(view -> view.onStartNewConversation(AttendeeFilteredListParams.forSelection(availableFilters, myBadge.id)));
        }, activity));

    }

    @Override
    public boolean isConversationCreationEnabled() {
        // True only after the own badge has arrived and either the app is single or an event id
        // was injected.
        return myBadge != null && (appMetadataHelper.isSingle() || eventId != null);
    }
}
