/*
 * Adapts RpcApi.timelineFetch to ItemStreamer's cursor function; the private constructor leaves
 * fromApi as the only way to create one.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;

final class TimelineFetchFunc implements ItemStreamer.CursorSingleFunc {

    private final RpcApi rpcApi;

    private TimelineFetchFunc(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    static ItemStreamer.CursorSingleFunc fromApi(RpcApi rpcApi) {
        return new TimelineFetchFunc(rpcApi);
    }

    @Override
    public Object call(Object cursor) {
        // The cursor must be a String or null; any other type throws ClassCastException.
        return rpcApi.timelineFetch((String) cursor);
    }
}
