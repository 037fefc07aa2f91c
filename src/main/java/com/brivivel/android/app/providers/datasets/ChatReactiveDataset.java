/*
 * Holds chat messages as a persisted, paged dataset under the "chat_4" key. Remote loads go
 * through an ItemStreamer built over the chatFetch RPC. getConversationUpdates narrows the message
 * stream to one conversation and hides messages at or below that conversation's clear version,
 * taken from the briefcase stream.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.Lazy;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.chat.ChatMessagesResponse;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.internal.util.UtilityFunctions;

@AppStageScope
public class ChatReactiveDataset extends ReactivePersistentDataset<List<Message>, ItemStreamer.LoadAction> {

    private final Lazy<BriefcaseHelper> mBriefcaseHelperLazy;
    private final ItemStreamer<Message, ChatMessagesResponse> mItemStreamer;

    public ChatReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                               ObjectMapper mapper, Handler writeHandler,
                               RpcApi api, Lazy<BriefcaseHelper> briefcaseHelperLazy) {
        super(
                "chat_4",
                sharedPreferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, Message.class),
                mapper,
                writeHandler);
        mBriefcaseHelperLazy = briefcaseHelperLazy;
        // Each page request fetches by cursor; a JsonRpcException becomes an empty response, so
        // paging sees no items instead of failing, while other errors propagate.
        mItemStreamer = ItemStreamer.createStreamer(cursor -> api.chatFetch(cursor)
                .onErrorResumeNext(error -> error instanceof JsonRpcException ?
                                Single.just(ChatMessagesResponse.empty()) :
                                Single.error(error))
        );
    }

    @Override
    protected Observable<List<Message>> fetchRemote(List<Message> cached, ItemStreamer.LoadAction action) {
        return mItemStreamer.applyAction(cached, action, null);
    }

    public Observable<List<Message>> getConversationUpdates(String conversationId) {
        // combineLatest emits only after both streams have emitted, then again whenever either one
        // does; each result is an Observable of a list, which flatMap(identity) flattens into list
        // emissions.
        return Observable.combineLatest(
                mBriefcaseHelperLazy.get().getBriefcaseObservable()
                        .flatMap(briefcases -> Observable.from(briefcases)
                                .ofType(ChatClearBriefcase.class)
                                .filter(briefcase -> briefcase.getBadgeId().equals(conversationId))
                                .map(briefcase -> briefcase.attrs.version)
                                .defaultIfEmpty("0")),
                getUpdates()
                        .map(msgsBriefcases -> Observable.from(msgsBriefcases)
                                .filter(msgBriefcase -> msgBriefcase.entry.fromBadge.id.equals(conversationId) ||
                                        msgBriefcase.entry.toBadge.id.equals(conversationId))
                        ),
                (version, messages) -> messages.filter(message -> version.compareTo(message.id) < 0)
                        .toList()
        ).flatMap(UtilityFunctions.identity());
    }

    public Observable<List<Message>> update(String conversationId, String version, int limit) {
        return update(new ItemStreamer.LoadAction(conversationId, version, limit));
    }

}
