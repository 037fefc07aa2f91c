/*
 * Persists the list of chat block entries under the "chat_blocks" key as an ArrayList of
 * ChatBlockBriefcase, refreshing it from the chatFetchBlocks RPC.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class ChatBlockReactiveDataset extends ReactivePersistentDataset<List<ChatBlockBriefcase>, Void> {

    private final static String KEY_CHAT_BLOCK = "chat_blocks";
    private final RpcApi rpcApi;

    public ChatBlockReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                                    ObjectMapper mapper, Handler writeHandler,
                                    RpcApi rpcApi) {
        super(KEY_CHAT_BLOCK,
              sharedPreferences,
              mapper.getTypeFactory().constructCollectionType(ArrayList.class, ChatBlockBriefcase.class),
              mapper,
              writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<ChatBlockBriefcase>> fetchRemote(List<ChatBlockBriefcase> cached, Void action) {
        // The cached list is not used; the Single response becomes a one-item stream of its items.
        return rpcApi.chatFetchBlocks()
                .toObservable()
                .map(response -> response.items)
                .onErrorResumeNext(error -> error instanceof JsonRpcException ?
                        Observable.just(Collections.<ChatBlockBriefcase>emptyList()) :
                        Observable.error(error));
    }
}
