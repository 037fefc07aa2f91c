/*
 * In-memory list of chat messages that publishes its contents through a BehaviorSubject and caches
 * one MessagePresenter per key derived from each message's creation time. add and clear emit the
 * updated list, and subscribers get the latest value on subscribe, starting with an empty list.
 * findPresenterFor creates presenters lazily with the shared RpcApi, while remove and clear drop
 * cached ones.
 */
package com.brivivel.android.app.mvp.chat;

import android.support.v4.util.LongSparseArray;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

@SuppressWarnings("PointlessArithmeticExpression")
public class MessageObservableListImpl implements ObservableList<Message> {

    private final List<Message> messages;
    private final LongSparseArray<MessagePresenter> presenters;
    /**
     * Replays the most recent list to each new subscriber.
     */
    private final BehaviorSubject<List<Message>> onUpdate;
    private final RpcApi rpcApi;

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY_MILLIS = 1000 * 60 * 60 * 24;

    public MessageObservableListImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        messages = new ArrayList<>();
        presenters = new LongSparseArray<>();
        onUpdate = BehaviorSubject.create(Collections.emptyList());
    }

    /**
     * @param message new message
     */
    @Override
    public void add(Message message) {
        messages.add(message);
        onUpdate.onNext(messages);
    }

    /**
     * @param message message to remove
     */
    @Override
    public void remove(Message message) {
        // The cached presenter is dropped only if the message was actually in the list.
        if (messages.remove(message)) {
            presenters.remove(keyFor(message));
        }
    }

    /**
     * @param message message
     * @return the message's time of day in milliseconds, used as presenter key
     */
    private long keyFor(Message message) {
        // For example, a createdAt of 90,061,000 gives 90,061,000 % 86,400,000 = 3,661,000. abs
        // keeps keys non-negative for timestamps before 1970.
        return Math.abs(message.entry.createdAt.getTime() % DAY_MILLIS);
    }

    @Override
    public void clear() {
        // Skipping an already empty list avoids emitting an unchanged value.
        if (!messages.isEmpty()) {
            messages.clear();
            presenters.clear();
            onUpdate.onNext(messages);
        }
    }

    /**
     * Not thread safe
     *
     * @param message message model to find/create presenter
     * @return MessagePresenter instance for message argument
     */
    public MessagePresenter findPresenterFor(Message message) {
        long key = keyFor(message);
        // indexOfKey is negative when the key is absent, so a presenter is built on the first
        // request and reused afterwards.
        if (presenters.indexOfKey(key) < 0) {
            presenters.put(key, createMessagePresenter(message));
        }
        return presenters.get(key);
    }

    private MessagePresenter createMessagePresenter(Message message) {
        return new MessagePresenterImpl(message, rpcApi);
    }

    @Override
    public Observable<List<Message>> getObservable() {
        return onUpdate;
    }

}
