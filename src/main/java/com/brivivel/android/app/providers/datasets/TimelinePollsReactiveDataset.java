package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.f_2;

public class TimelinePollsReactiveDataset extends ReactivePersistentDataset<List<QuickPollTimeLineItem>, Void> {

    public static final String POLLS_KEY = "timeline_polls_data";

    private final RpcApi rpcApi;

    public TimelinePollsReactiveDataset(
            SharedPreferences preferences,
            ObjectMapper mapper,
            Handler writeHandler,
            RpcApi rpcApi) {

        super(
                POLLS_KEY,
                preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, QuickPollTimeLineItem.class),
                mapper,
                writeHandler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected f_2<List<QuickPollTimeLineItem>> fetchRemote(List<QuickPollTimeLineItem> quickPollTimeLineItems, Void action) {
        return rpcApi.pollsForTimeline()
                .b(new rx.c.h<PollsListResponse, f_2<List<QuickPollTimeLineItem>>>() {
                    @Override
                    public f_2<List<QuickPollTimeLineItem>> call(PollsListResponse response) {
                        return f_2.<List<QuickPollTimeLineItem>>b(response.items);
                    }
                });
    }

}
