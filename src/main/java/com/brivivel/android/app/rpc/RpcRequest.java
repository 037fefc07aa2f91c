/*
 * Holds the method name and positional params of one JSON-RPC call. A null params list becomes an
 * empty list, so params is never null.
 */
package com.brivivel.android.app.rpc;

import java.util.Collections;
import java.util.List;

/** A JSON-RPC call: method name and positional params. */
public class RpcRequest {
    public final String method;
    public final List<Object> params;

    public RpcRequest(String method, List<Object> params) {
        this.method = method;
        this.params = params != null ? params : Collections.emptyList();
    }

    @Override
    public String toString() {
        return "RpcRequest{method=" + method + ", params=" + params + "}";
    }
}
