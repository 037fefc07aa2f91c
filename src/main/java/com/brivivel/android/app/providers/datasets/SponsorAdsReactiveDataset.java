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

import rx.f_2;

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
    protected f_2<List<Advertisement>> fetchRemote(List<Advertisement> list, Void action) {
        String maxRev = list == null || list.size() == 0 ? null : Collections.max(list, new Comparator<Advertisement>() {
            @Override
            public int compare(Advertisement lhs, Advertisement rhs) {
                return lhs.rev.compareTo(rhs.rev);
            }
        }).rev;

        return f_2.b(
                loadAllAds(maxRev),
                list != null ? f_2.b(list) : f_2.<Advertisement>c()
        )
                .c(new rx.c.h<Advertisement, Object>() {
                    @Override
                    public Object call(Advertisement advertisement) {
                        return advertisement.id;
                    }
                })
                .x();
    }

    private f_2<Advertisement> loadAllAds(String maxRev) {
        return RxUtils.loadAllfromLastRev(
                maxRev,
                new rx.c.h<String, f_2<List<Advertisement>>>() {
                    @Override
                    public f_2<List<Advertisement>> call(String cursor) {
                        return rpcApi.adsAll(cursor)
                                .b(new rx.c.h<AdsListResponse, f_2<List<Advertisement>>>() {
                                    @Override
                                    public f_2<List<Advertisement>> call(AdsListResponse response) {
                                        return f_2.<List<Advertisement>>b(response.items);
                                    }
                                });
                    }
                },
                new rx.c.h<Advertisement, String>() {
                    @Override
                    public String call(Advertisement advertisement) {
                        return advertisement.rev;
                    }
                }
        );
    }
}
