/*
 * Leaves the session alone on success and clears it only when a call fails with one specific
 * JSON-RPC error.
 */
package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;

public class DefaultSessionUpdater implements SessionUpdater {
    @Override
    public void updateSessionId(Object response, SessionManager sessionManager) {
        // do nothing
    }

    @Override
    public void updateSessionId(Throwable throwable, SessionManager sessionManager) {
        if (throwable instanceof JsonRpcException) {
            final RpcError rpcError = ((JsonRpcException) throwable).mRpcError;
            // Both the code and the exact, case-sensitive message must match; any other error
            // keeps the current session.
            if (rpcError.code == -32603 && "Session not found".equals(rpcError.message)) {
                sessionManager.updateSessionId(null);
            }
        }
    }
}
