/*
 * Keeps a list of Advertisement objects under the key sponsor_ads, with Void as the action type.
 * Each fetch finds the highest rev among the cached ads and loads ads from that rev through
 * RxUtils.loadAllfromLastRev. It then merges the loaded ads with the cached list. When an id
 * appears in both, the loaded copy wins.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.ads.AdsListResponse;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

@AppStageScope
public class SponsorAdsReactiveDataset extends ReactivePersistentDataset<List<Advertisement>, Void> {

    private final static String SPONSOR_ADS = "sponsor_ads";

    private final RpcApi rpcApi;

    public SponsorAdsReactiveDataset(
            SharedPreferences preferences,
            ObjectMapper mapper,
            Handler writeHandler,
            RpcApi rpcApi) {
        super(
                SPONSOR_ADS,
                preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, Advertisement.class),
                mapper,
                writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<Advertisement>> fetchRemote(List<Advertisement> list, Void action) {
        // Revs are compared with String.compareTo, so the ordering is lexicographic. A null or
        // empty cache gives a null maxRev. Example: cached revs "3" and "7" give maxRev "7".
        String maxRev = list == null || list.size() == 0 ? null : Collections.max(list, new Comparator<Advertisement>() {
            @Override
            public int compare(Advertisement lhs, Advertisement rhs) {
                return lhs.rev.compareTo(rhs.rev);
            }
        }).rev;

        // Loaded ads come before cached ones, and distinct keeps the first ad seen for each id.
        // Example: loaded A with cached A and B gives loaded A, then cached B. toList emits one
        // list only after both sources complete, so a loading error fails the whole fetch.
        return Observable.concat(
                loadAllAds(maxRev),
                list != null ? Observable.from(list) : Observable.<Advertisement>empty()
        )
                .distinct(new rx.functions.Func1<Advertisement, Object>() {
                    @Override
                    public Object call(Advertisement advertisement) {
                        return advertisement.id;
                    }
                })
                .toList();
    }

    /**
     * Passes the starting rev, a function that maps a cursor to the item list of one adsAll
     * response, and a function that reads each ad's rev.
     */
    private Observable<Advertisement> loadAllAds(String maxRev) {
        return RxUtils.loadAllfromLastRev(
                maxRev,
                new rx.functions.Func1<String, Observable<List<Advertisement>>>() {
                    @Override
                    public Observable<List<Advertisement>> call(String cursor) {
                        return rpcApi.adsAll(cursor)
                                .flatMapObservable(new rx.functions.Func1<AdsListResponse, Observable<List<Advertisement>>>() {
                                    @Override
                                    public Observable<List<Advertisement>> call(AdsListResponse response) {
                                        return Observable.<List<Advertisement>>just(response.items);
                                    }
                                });
                    }
                },
                new rx.functions.Func1<Advertisement, String>() {
                    @Override
                    public String call(Advertisement advertisement) {
                        return advertisement.rev;
                    }
                }
        );
    }
}
