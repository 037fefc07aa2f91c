/*
 * Keeps the profile returned by rpcApi.myProfile() persisted under the key user_profile, with Void
 * as the action type. The base class handles caching and stale results. A successful fetch also
 * saves the profile id under profileId in the same preferences. A JSON-RPC error becomes a null
 * profile instead of a failure.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.functions.Func1;
import rx.Observable;

@AppStageScope
public class ProfileReactiveDataset extends ReactivePersistentDataset<Profile, Void> {

    /**
     * The constructor does not set this; field injection must fill it before update() reaches
     * fetchRemote, or myProfile() is called on null.
     */
    protected RpcApi rpcApi;

    private final SharedPreferences mSharedPreferences;

    public ProfileReactiveDataset(@ForApplication SharedPreferences preferences,
                                  ObjectMapper mapper,
                                  Handler handler) {
        super("user_profile", preferences, mapper.getTypeFactory().constructType(Profile.class), mapper, handler);
        this.mSharedPreferences = preferences;
    }

    @Override
    protected Observable<Profile> fetchRemote(Profile cached, Void action) {
        // doOnSuccess runs before the error mapping, so profileId is written only for a
        // successful, non-null response; apply() saves it asynchronously.
        return rpcApi.myProfile()
                .doOnSuccess(new rx.functions.Action1<Profile>() {
                    @Override
                    public void call(Profile profile) {
                        if (profile != null) {
                            mSharedPreferences
                                    .edit()
                                    .putString("profileId", profile.id)
                                    .apply();
                        }
                    }
                })
                .toObservable()
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Profile>>() {
                    @Override
                    public Observable<? extends Profile> call(Throwable throwable) {
                        if (throwable instanceof JsonRpcException) {
                            // The null profile reaches the base update, which serializes it as the
                            // JSON string "null"; getCached later turns that string into a null
                            // emission rather than an error.
                            return Observable.just((Profile) null);
                        }

                        return Observable.error(throwable);
                    }
                });
    }
}
