/*
 * Persisted dataset holding the current user's attendee under the preference key "attendee_me". A
 * remote fetch calls attendeeMe, stores the returned attendee's id under the separate key
 * "myAttendeeId", and turns JSON-RPC failures into a null attendee.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

@AppStageScope
public class MyAttendeeDataset extends ReactivePersistentDataset<Attendee, Void> {

    /**
     * Not set by the constructor; MyAttendeeDataset_MembersInjector assigns it, and that has to
     * happen before fetchRemote runs.
     */
    protected RpcApi rpcApi;

    private final SharedPreferences mSharedPreferences;

    public MyAttendeeDataset(SharedPreferences sharedPreferences,
                             ObjectMapper mapper, Handler writeHandler) {
        super("attendee_me",
                sharedPreferences,
                mapper
                        .constructType(Attendee.class),
                mapper, writeHandler);
        mSharedPreferences = sharedPreferences;
    }

    @Override
    protected Observable<Attendee> fetchRemote(Attendee prevData, Void id) {
        return rpcApi.attendeeMe()
                .doOnSuccess(attendee -> {
                    // remember the id of the current user's attendee
                    if (attendee != null) {
                        // Written with apply, so the id is saved asynchronously; a null attendee
                        // leaves any previous id in place.
                        mSharedPreferences.edit().putString("myAttendeeId", attendee.id).apply();
                    }
                })
                .toObservable()
                .onErrorResumeNext(e -> e instanceof JsonRpcException ?
                        Observable.just((Attendee) null) : Observable.error(e));
    }
}
