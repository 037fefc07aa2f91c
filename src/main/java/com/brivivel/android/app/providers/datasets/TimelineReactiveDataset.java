/*
 * Keeps the timeline item list under timeline_2. It uses ItemStreamer.LoadAction as the action, so
 * the base class tracks stale results per load action. Fetching is delegated to a single
 * ItemStreamer, built from TimelineFetchFunc in the constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@AppStageScope
public class TimelineReactiveDataset extends ReactivePersistentDataset<List<AbstractTimeLineContentItem>, ItemStreamer.LoadAction> {

    private static final String TIMELINE = "timeline_2";

    private final ItemStreamer<AbstractTimeLineContentItem, TimeLineResponse> timelineStreamer;

    public TimelineReactiveDataset(
            RpcApi rpcApi,
            SharedPreferences preferences,
            ObjectMapper mapper,
            Handler writeHandler) {
        super(
                TIMELINE,
                preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, AbstractTimeLineContentItem.class),
                mapper,
                writeHandler);

        timelineStreamer = ItemStreamer.createStreamer(TimelineFetchFunc.fromApi(rpcApi));
    }

    @Override
    protected Observable<List<AbstractTimeLineContentItem>> fetchRemote(List<AbstractTimeLineContentItem> cache, ItemStreamer.LoadAction action) {
        return timelineStreamer
                .applyAction(cache, action,
                        item -> Utils.nullSafe(() -> !item.getContent().hidden.status(), false));
    }

    public Observable<List<AbstractTimeLineContentItem>> update(String ts, String prev, int limit) {
        // LoadActions are keys in the base class's lastRequestTimes, so their equals and hashCode
        // decide which requests replace each other; update() with no arguments still uses the
        // null-action path.
        return update(new ItemStreamer.LoadAction(ts, prev, limit));
    }
}
