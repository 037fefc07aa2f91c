/*
 * Presenter for a one-to-one chat screen. init combines my attendee (my attendee record merged
 * with my profile), the opponent attendee (fetched, or built from the badge if the fetch fails)
 * and hub settings. Each emission of that combination stores me and opponent, tells the view, and
 * restarts block monitoring and message loading. Server messages are merged with locally waiting
 * outgoing messages, sorted newest first and split by day into chat items. submittedMessages holds
 * the last server list and is shared by paging, read marks and clearing. bindViewSubscriptions
 * must run before init, because init adds to innerSubscription.
 */
package com.brivivel.android.app.mvp.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatPresenterImpl extends BasePresenter<ChatPresenter.View> implements ChatPresenter {

    /**
     * Page size requested by updateMessages.
     */
    private final static int LOAD_MESSAGE_LIMIT = 30;

    /**
     * Injected; becomes the prefix of the opponent attendee id, as "eventId@profileId".
     */
    @EventId String eventId;

    private final NotificationManager notificationManager;
    private final RpcApi rpcApi;
    private final ChatReactiveDataset chatReactiveDataset;
    private final ChatBlockReactiveDataset chatBlockReactiveDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final MyAttendeeDataset myAttendeeDataset;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final AppSettingsProvider appSettingsProvider;

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Recreated on each view binding and nested in the view's subscription, so the streams started
     * by init end when the view unbinds.
     */
    private CompositeSubscription innerSubscription;
    /**
     * Holds the block and message streams for the current me/opponent pair; it is cleared and
     * refilled on every emission in init.
     */
    private CompositeSubscription chatSubscription;

    private Attendee me;
    private Attendee opponent;

    /**
     * Recomputed on each block emission; read by isOpponentBlocked and by the SENT branch of
     * onMessageSendAction.
     */
    private BlockType chatBlockState = BlockType.NONE;
    /**
     * Last list received from the chat dataset, stored unsorted by combineMessages. Its first
     * element is the reference message for paging, read marks and clearing. It is written inside
     * the combineLatest combiner, before observeOn, so the write may happen off the main thread.
     */
    private volatile List<Message> submittedMessages;
    /**
     * Outgoing messages not yet confirmed by the server; supplies both an observable list and a
     * presenter for each pending message.
     */
    private MessageObservableListImpl waitingMessages;

    ChatPresenterImpl(
            Context context,
            RpcApi rpcApi,
            ChatReactiveDataset chatReactiveDataset,
            ChatBlockReactiveDataset chatBlockReactiveDataset,
            BriefcaseHelper briefcaseHelper,
            MyAttendeeDataset myAttendeeDataset,
            AppSettingsProvider appSettingsProvider,
            Cursor<AppearanceSettings.Colors> appColorsCursor,
            ProfileReactiveDataset profileReactiveDataset) {

        notificationManager = ((NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE)));
        this.rpcApi = rpcApi;
        this.chatReactiveDataset = chatReactiveDataset;
        this.chatBlockReactiveDataset = chatBlockReactiveDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.myAttendeeDataset = myAttendeeDataset;
        this.profileReactiveDataset = profileReactiveDataset;
        this.appSettingsProvider = appSettingsProvider;
        this.appColorsCursor = appColorsCursor;

        // Starting empty lets updateMessages, markRead and clearMessages check isEmpty before the
        // first server emission.
        submittedMessages = new ArrayList<>();
        waitingMessages = new MessageObservableListImpl(rpcApi);
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscription) {
        // A fresh container for each binding, added to the view subscription, so unbinding also
        // drops everything added later in init.
        innerSubscription = new CompositeSubscription();
        viewSubscription.add(innerSubscription);

        // ReplayingShare keeps the last colors, so a later subscriber gets them at once.
        Observable<AppearanceSettings.Colors> colors = com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());
        viewSubscription.add(
                colors.subscribe(
                        view::setAppColors
                )
        );
    }

    @Override
    public void init(Badge opponent) {
        Observable<HubSettings> hubSettings = appSettingsProvider.hubSettingsUpdates();
        Observable<Attendee> meObservable = createMeObservable();
        Observable<Attendee> opponentObservable = createOpponentObservable(opponent);

        // Emits only after all three sources have emitted, then again whenever any of them
        // changes.
        Observable<Triple<Attendee, Attendee, HubSettings>> opponentAttendeeAndSettings = Observable.combineLatest(
                meObservable,
                opponentObservable,
                hubSettings,
                Triple::create
        );

        // Nested in innerSubscription, which exists only after bindViewSubscriptions has run.
        chatSubscription = new CompositeSubscription();
        innerSubscription.add(chatSubscription);
        innerSubscription.add(opponentAttendeeAndSettings
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  triple -> {

                    me = triple.first;
                    ChatPresenterImpl.this.opponent = triple.second;

                    withView(view -> view.onOpponentReceived(triple.third, ChatPresenterImpl.this.opponent));
                    // Clearing first drops the streams bound to the previous me/opponent values,
                    // so only one set of block and message streams runs at a time.
                    chatSubscription.clear();
                    monitorBlocks();
                    loadMessages();
                }
        ));
    }

    private Observable<Attendee> createOpponentObservable(Badge badge) {
        // For example, eventId "ev1" and badge id "p7@ev0" give "ev1@p7".
        String id = createOpponentAttendeeId(badge);

        // falls back to an attendee built from the badge when the fetch fails
        return rpcApi.attendeeFetch(id)
                .toObservable()
                .onErrorReturn(resp -> {
                    Attendee attendee = new Attendee();
                    attendee.badge = badge;
                    attendee.profile = new Profile();
                    attendee.profile.id = getOpponentProfileId(badge);
                    attendee.profile.badge = badge;
                    return attendee;
                });
    }

    private String createOpponentAttendeeId(Badge badge) {
        return String.format("%s@%s",
                eventId,
                getOpponentProfileId(badge));
    }

    private String getOpponentProfileId(Badge badge) {
        // Keeps the part before the first "@"; an id without "@" is returned whole.
        return badge.id.split("@")[0];
    }

    private Observable<Attendee> createMeObservable() {
        // Emits only after both datasets have emitted. A null attendee is replaced with a new one,
        // and the emitted attendee's badge and profile are always overwritten from the profile.
        return Observable
                .combineLatest(
                        myAttendeeDataset
                                .getUpdates(),
                        profileReactiveDataset
                                .getUpdates(),
                        (attendee, profile) -> {
                            if (attendee == null) {
                                attendee = new Attendee();
                            }
                            attendee.badge = profile.badge;
                            attendee.profile = profile;
                            return attendee;
                        });
    }

    private void monitorBlocks() {
        // Emits true for each non-hidden block owned by the opponent in a list; defaultIfEmpty
        // makes a list with no match emit false.
        Observable<Boolean> opponentBlockedMe = chatBlockReactiveDataset.getUpdates()
                .flatMap(blocks -> Observable
                        .from(blocks)
                        .filter(block -> !block.hidden.status()
                                && block.ownerId.equals(opponent.profile.id))
                        .map(block -> true)
                        .defaultIfEmpty(false));

        Observable<Boolean> iBlockedOpponent = briefcaseHelper
                .getBriefcaseObservable()
                .flatMap(env -> Observable
                        .from(env)
                        .ofType(ChatBlockBriefcase.class)
                        .filter(chatBlock -> !chatBlock.hidden.status()
                                && ((ChatBlockBriefcase.ChatBlockAttrs) ((ChatBlockBriefcase) chatBlock).attrs).profileId
                                .equals(opponent.profile.id))
                        .map(chatBlock -> true)
                        .defaultIfEmpty(false));

        // distinctUntilChanged passes only pairs that differ from the previous pair, so the view
        // hears only real changes.
        Observable<Pair<Boolean, Boolean>> blocks = Observable.combineLatest(
                opponentBlockedMe,
                iBlockedOpponent,
                Pair::create)
                .distinctUntilChanged();

        chatSubscription.add(
                blocks
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(states -> {
                            // Priority order: my disabled-messaging setting, then my block, then
                            // the opponent's block. For example, the pair (true, true) with
                            // messaging enabled gives BLOCKED_BY_ME.
                            chatBlockState = isMessagingDisabled()
                                    ? BlockType.MESSAGING_DISABLED
                                    : states.second ? BlockType.BLOCKED_BY_ME
                                    : states.first ? BlockType.BLOCKED_BY_OPPONENT
                                    : BlockType.NONE;
                            withView(View -> View.onChatBlockUpdated(opponent.badge.attrs.name, chatBlockState));
                        })
        );

        // Called after the subscription above is in place, so any emission it causes reaches that
        // subscription.
        chatBlockReactiveDataset.update();
    }

    private boolean isMessagingDisabled() {
        boolean disabledMessaging = false;
        try {
            // parseBoolean is true only for "true" in any letter case. Any exception, such as
            // missing settings, is swallowed and leaves the result false.
            disabledMessaging = Boolean.parseBoolean(me.profile.settings.get("disable_messaging"));
        } catch (Exception ignored) {}
        return disabledMessaging;
    }

    private void loadMessages() {
        // Skips a list equal to the previous one.
        Observable<List<Message>> msgUpdates =
            chatReactiveDataset
                .getConversationUpdates(opponent.badge.id)
                .distinctUntilChanged();

        // Rebuilt whenever either the server list or the waiting list changes.
        Observable<List<ChatItem>> messages = Observable.combineLatest(
                msgUpdates,
                waitingMessages.getObservable(),
                this::createChatItems
        );

        chatSubscription
                .add(messages
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> {
                            withView(view -> view.onMessagesReceived(items));
                            // Runs after every display, so each new server list is marked read
                            // while the chat is shown.
                            markRead();
                        }));
    }

    /**
     * Returns an empty list when both inputs are empty; groupByDate needs at least one message.
     */
    private List<ChatItem> createChatItems(List<Message> messagesReceived, List<Message> waitingMessages) {
        List<Message> messages = combineMessages(messagesReceived, waitingMessages);
        List<ChatItem> items = new ArrayList<>();
        if (!messages.isEmpty()) {
            groupByDate(messages, items);
        }
        return items;
    }

    private List<Message> combineMessages(List<Message> messagesReceived, List<Message> waitingMessages) {
        // Side effect: records the server list for updateMessages, markRead and clearMessages.
        submittedMessages = messagesReceived;
        List<Message> messages = new ArrayList<>(submittedMessages);
        messages.addAll(waitingMessages);
        // Sorts newest first by createdAt; for example, 10:00, 12:00 and 11:00 become 12:00,
        // 11:00, 10:00.
        Collections.sort(messages, (lhs, rhs) -> rhs.entry.createdAt.compareTo(lhs.entry.createdAt));
        return messages;
    }

    /**
     * Items stay newest first, and a DATE item follows the oldest message of each day. For
     * example, messages from day 2, day 1 and day 1 give: message, DATE(day 2), message, message,
     * DATE(day 1).
     */
    private void groupByDate(List<Message> messages, List<ChatItem> items) {
        Calendar curCal = Calendar.getInstance();
        Calendar nextCal = Calendar.getInstance();

        // Stops one short of the end because each step compares a message with the next one; the
        // final message is handled after the loop.
        for (int i = 0; i < messages.size() - 1; i++) {
            Message current = messages.get(i);
            curCal.setTime(current.entry.createdAt);
            nextCal.setTime(messages.get(i + 1).entry.createdAt);

            items.add(createChatItem(current));
            // Compares both year and day of year, so the same calendar day in different years
            // still starts a new group.
            if (curCal.get(Calendar.YEAR) != nextCal.get(Calendar.YEAR)
                    || curCal.get(Calendar.DAY_OF_YEAR) != nextCal.get(Calendar.DAY_OF_YEAR)) {

                items.add(new ChatItem(current.entry.createdAt, ChatItem.Type.DATE));
            }
        }
        Message last = messages.get(messages.size() - 1);
        items.add(createChatItem(last));
        items.add(new ChatItem(last.entry.createdAt, ChatItem.Type.DATE));
    }

    private ChatItem createChatItem(Message message) {
        ChatItem chatItem;
        // An own message with an empty id is still pending, which is how sendMessage creates it.
        // Its waiting-list presenter renders it and reports the outcome to onMessageSendAction.
        if (message.entry.fromBadge.id.equals(me.badge.id)) {
            if (TextUtils.isEmpty(message.id)) {
                MessagePresenter presenter = waitingMessages.findPresenterFor(message);
                // The callback is set again on every rebuild of the items.
                presenter.setOnSendAction(this::onMessageSendAction);
                chatItem = new ChatItem(presenter, ChatItem.Type.MESSAGE_MY_SENDING);
            } else {
                chatItem = new ChatItem(message, ChatItem.Type.MESSAGE_MY_SENT);
            }
        } else {
            chatItem = new ChatItem(message, ChatItem.Type.MESSAGE_OPPONENT);
        }
        return chatItem;
    }

    private void onMessageSendAction(MessagePresenterImpl.MessageState state, MessagePresenterImpl.MessageFailReason reason, Message msg) {
        switch (state) {
            case SENT:
                // Calls update on the conversation with the sent message id and -1, and calls
                // update on block data only while some block state is in effect.
                chatReactiveDataset.update(null, msg.id, -1);
                if (chatBlockState != BlockType.NONE) {
                    chatBlockReactiveDataset.update();
                }
                // a sent message also leaves the waiting list
            case CANCELED:
                waitingMessages.remove(msg);
                break;
            case FAILED:
                // A failed message stays in the waiting list.
                updateBlockState(reason);
                break;
        }
    }

    private void updateBlockState(MessagePresenterImpl.MessageFailReason reason) {
        // A messaging-disabled failure is reported to the view by name; any other failure calls
        // update on the block dataset so the block state is read again.
        if (reason == MessagePresenterImpl.MessageFailReason.MESSAGING_DISABLED) {
            withView(view -> view.onMessagingDisabledBy(opponent.badge.attrs.name));
        } else {
            chatBlockReactiveDataset.update();
        }
    }

    @Override
    public void updateMessages(rx.functions.Action0 submit) {
        // The first element of the last server list is used as afterId, or null when nothing has
        // arrived yet; up to LOAD_MESSAGE_LIMIT messages are requested.
        String afterId = submittedMessages.isEmpty() ? null : submittedMessages.get(0).id;
        chatReactiveDataset
                .update(null, afterId, LOAD_MESSAGE_LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(submit)
                .subscribe(RxUtils.nop());
    }

    @Override
    public void sendMessage(String text) {
        // The empty id marks the message as pending for createChatItem. me and opponent must
        // already be set by init.
        waitingMessages.add(new Message(
                "",
                text,
                me.badge,
                opponent.badge));
    }

    private void markRead() {
        if (!submittedMessages.isEmpty()) {
            Message last = submittedMessages.get(0);
            ChatReadBriefcase readBriefcase = new ChatReadBriefcase(last.id, opponent.badge.id, me.badge.id);
            briefcaseHelper.saveLocal(readBriefcase);
            // Cancels the notification posted under the opponent's badge id as tag with that fixed
            // id.
            notificationManager.cancel(opponent.badge.id, 99);
        }
    }

    @Override
    public void clearMessages() {
        // Does nothing until a server list has arrived. Otherwise it saves a read marker, then a
        // clear marker, both at the reference message, and empties both local lists.
        if (!submittedMessages.isEmpty()) {
            Message last = submittedMessages.get(0);
            ChatReadBriefcase readBriefcase = new ChatReadBriefcase(last.id, opponent.badge.id, me.badge.id);
            ChatClearBriefcase clearBriefcase = new ChatClearBriefcase(opponent.badge.id, last.id, me.badge.id);

            briefcaseHelper.saveLocal(readBriefcase);
            briefcaseHelper.saveLocal(clearBriefcase);

            submittedMessages.clear();
            waitingMessages.clear();
        }
    }

    @Override
    public void blockOpponent() {
        // Saved only locally; the iBlockedOpponent stream reads the block from the briefcase
        // observable.
        ChatBlockBriefcase chatBlockBriefcase = new ChatBlockBriefcase(opponent.profile.id);
        briefcaseHelper.saveLocal(chatBlockBriefcase);
    }

    @Override
    public void unblockOpponent() {
        ChatBlockBriefcase chatBlockBriefcase = new ChatBlockBriefcase(opponent.profile.id);
        // A hidden entry is ignored by the filter in monitorBlocks, so the opponent counts as
        // unblocked.
        chatBlockBriefcase.hidden = Hidden.hidden("unblock");
        briefcaseHelper.saveLocal(chatBlockBriefcase);
    }

    @Override
    public void showOpponentProfile() {
        if (isOpponentProfileAvailable()) {
            withView(view -> view.onViewProfile(opponent.id));
        } else {
            withView(view -> view.onViewBadge(opponent.badge));
        }
    }

    private boolean isOpponentProfileAvailable() {
        // False before init has set opponent, or when the opponent attendee has no id;
        // showOpponentProfile then shows the badge instead.
        return opponent != null && opponent.id != null;
    }

    @Override
    public boolean isOpponentBlocked() {
        // Only my own block counts; an opponent's block or disabled messaging returns false.
        return chatBlockState == BlockType.BLOCKED_BY_ME;
    }
}
