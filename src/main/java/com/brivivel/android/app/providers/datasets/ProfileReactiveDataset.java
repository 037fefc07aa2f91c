package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.c.h;
import rx.f_2;

@AppStageScope
public class ProfileReactiveDataset extends ReactivePersistentDataset<Profile, Void> {

    protected RpcApi rpcApi;

    private final SharedPreferences mSharedPreferences;

    public ProfileReactiveDataset(@ForApplication SharedPreferences preferences,
                                  ObjectMapper mapper,
                                  Handler handler) {
        super("user_profile", preferences, mapper.getTypeFactory().constructType(Profile.class), mapper, handler);
        this.mSharedPreferences = preferences;
    }

    @Override
    protected f_2<Profile> fetchRemote(Profile cached, Void action) {
        return rpcApi.myProfile()
                .c(new rx.c.b_2<Profile>() {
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
                .b()
                .l(new h<Throwable, f_2<? extends Profile>>() {
                    @Override
                    public f_2<? extends Profile> call(Throwable throwable) {
                        if (throwable instanceof JsonRpcException) {
                            return f_2.b((Profile) null);
                        }

                        return f_2.b(throwable);
                    }
                });
    }
}
