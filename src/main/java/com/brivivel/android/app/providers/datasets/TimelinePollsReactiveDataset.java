/*
 * Keeps the timeline polls list under timeline_polls_data. Each fetch ignores the cached list and
 * the action and replaces the stored list with the items of one pollsForTimeline response.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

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
    protected Observable<List<QuickPollTimeLineItem>> fetchRemote(List<QuickPollTimeLineItem> quickPollTimeLineItems, Void action) {
        return rpcApi.pollsForTimeline()
                .flatMapObservable(new rx.functions.Func1<PollsListResponse, Observable<List<QuickPollTimeLineItem>>>() {
                    @Override
                    public Observable<List<QuickPollTimeLineItem>> call(PollsListResponse response) {
                        // A null items field is stored as JSON "null" and read back as a null
                        // list. If the call fails, the update ends without touching what is
                        // stored.
                        return Observable.<List<QuickPollTimeLineItem>>just(response.items);
                    }
                });
    }

}
