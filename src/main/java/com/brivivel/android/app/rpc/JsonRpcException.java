package com.brivivel.android.app.rpc;

/** An RPC call answered with an error (or with HTTP 304, code 304). */
public class JsonRpcException extends RuntimeException {
    public final RpcError mRpcError;

    public JsonRpcException(RpcError rpcError) {
        super(rpcError.code + ": " + rpcError.message);
        mRpcError = rpcError;
    }
}
