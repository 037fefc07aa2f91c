package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.Collections;

import rx.Single;

public class EventJoinHelper {
    private final RpcApi rpcApi;

    public EventJoinHelper(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    /**
     * joins current user to an event using access code
     *
     * @param eventId   id of an event user wants to join
     * @param eventCode access code that allows user to join the event
     * @return stream emitting the join response
     */
    public Single<EventJoinResponse> join(String eventId, String eventCode) {
        return rpcApi.joinEvent(eventId, eventCode)
                .map(
                        response -> EventJoinResponse.create(
                                response.id,
                                response.rev,
                                Collections.emptyMap()
                        )
                );
    }
}
