/*
 * Keeps the badge tag list as a persisted dataset stored under the "badge_tags_list" key and read
 * by Jackson as an ArrayList of BadgeTag. It also supplies the remote fetch that pulls the list
 * over RPC.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.profile.tags.BadgeTagsListResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@AppStageScope
public class BadgeTagsReactiveDataset extends ReactivePersistentDataset<List<BadgeTag>, Void> {

    private final static String TAGS_KEY = "badge_tags_list";

    private final RpcApi rpcApi;

    public BadgeTagsReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                                    RpcApi rpcApi, ObjectMapper mapper,
                                    Handler writeHandler) {
        super(TAGS_KEY,
                sharedPreferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, BadgeTag.class),
                mapper,
                writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<BadgeTag>> fetchRemote(List<BadgeTag> cached, Void action) {
        // The cached list is ignored: each call issues badgeTagsList and turns its single response
        // into a one-item stream of the response's items, with RPC errors passed through
        // unchanged.
        return rpcApi.badgeTagsList()
                .flatMapObservable((BadgeTagsListResponse response) -> Observable.just(response.items));
    }
}
