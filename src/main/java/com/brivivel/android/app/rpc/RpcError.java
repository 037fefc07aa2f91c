package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The "error" of a JSON-RPC answer; payload is its "data" (e.g. {"organizerEmail": ...}).
 * Code 304 stands for an HTTP 304 "not modified" answer.
 */
public class RpcError<T> {
    public int code;
    public String message;
    public JsonNode payload;

    public RpcError() {
    }

    static <T> RpcError<T> of(int code, String message, JsonNode payload) {
        RpcError<T> error = new RpcError<>();
        error.code = code;
        error.message = message;
        error.payload = payload;
        return error;
    }

    @Override
    public String toString() {
        return "RpcError{code=" + code + ", message=" + message + ", payload=" + payload + "}";
    }
}
