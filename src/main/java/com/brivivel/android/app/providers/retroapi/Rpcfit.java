/*
 * Builds implementations of RPC interfaces at runtime. create first scans the interface's declared
 * methods once, turning each into an RpcCall that holds the remote name, parameter annotations,
 * result type and a SessionConfig. It then returns a dynamic proxy whose handler looks up that
 * RpcCall on each invocation. The handler filters out optional null arguments and sends the
 * request through RequestManager, either on the session-bound path, which sets an event header, or
 * on the sessionless one. Completable methods are sent as Singles and converted on return.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.session.DefaultSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Single;

public class Rpcfit {
    private final RequestManager requestManager;
    private final String currentEventId;

    public Rpcfit(@EventId String currentEventId, RequestManager requestManager) {
        this.currentEventId = currentEventId;
        this.requestManager = requestManager;
    }

    public <T> T create(final Class<T> service) {
        final HashMap<Method, RpcCall> rpcCalls = buildRpcCalls(service);
        return createImplementationInstance(service, rpcCalls);
    }

    private <T> HashMap<Method, RpcCall> buildRpcCalls(Class<T> service) {
        HashMap<Method, RpcCall> calls = new HashMap<>();
        for (Method method : service.getDeclaredMethods()) {
            RPC rpc = method.getAnnotation(RPC.class);
            if (rpc == null) {
                error(String.format("Method %s in interface %s must be annotated with %s", method,
                                    service, RPC.class));
            }
            String rpcName = rpc.value();
            Class<?> returnClass = method.getReturnType();
            Type resultType;
            // For Single<T>, the type argument T, which may itself be parameterized, becomes the
            // result type. A Completable records null, which RpcCall turns into hasResult false.
            if (returnClass.equals(Single.class)) {
                Type genericReturnType = method.getGenericReturnType();
                ParameterizedType type = (ParameterizedType) genericReturnType;
                resultType = type.getActualTypeArguments()[0];
            } else if (returnClass.equals(rx.Completable.class)) {
                resultType = null;
            } else {
                // error always throws, so this assignment only satisfies Java's
                // definite-assignment rule.
                error("Every call should return Single or Completable");
                resultType = null;
            }
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            // Built per method at create time, so its updater instance is shared by every
            // invocation of that method through this proxy.
            SessionConfig session = new SessionConfig(method.getAnnotation(RPCSession.class));

            RpcCall call = new RpcCall(rpcName, session, parameterAnnotations, resultType);
            calls.put(method, call);
        }
        return calls;
    }

    private <T> T createImplementationInstance(final Class<T> service,
                                               final HashMap<Method, RpcCall> callsMapping) {
        //noinspection unchecked
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                                          (proxy, method, args) -> {
                                              RpcCall call = callsMapping.get(method);
                                              return handleRpcCall(call, args);
                                          });
    }

    private Object handleRpcCall(RpcCall call, Object[] args) {
        List<Object> params;
        // Proxy passes null, not an empty array, for methods without parameters.
        if (args == null) {
            params = Collections.emptyList();
        } else {
            params = createRpcParams(call, args);
        }
        if (call.session.sessionRequired) {
            Object request = registeredRequest(call, params);
            // Single methods return the request as is; Completable methods get it converted with
            // toCompletable.
            if (call.hasResult) {
                return request;
            } else {
                return ((Single) request).toCompletable();
            }
        } else {
            Object request = unregisteredRequest(call, params);
            if (call.hasResult) {
                return request;
            } else {
                return ((Single) request).toCompletable();
            }
        }
    }

    private <T> Single<T> registeredRequest(RpcCall call, List<Object> params) {
        RpcHeaders.Builder headers = requestManager.headersBuilder();
        RpcRequest request;
        // the first param marked with @RPCEvent goes into the headers instead of the params
        if (call.hasEventParam) {
            // For example, joinEvent("e1", "c9") has params ["e1", "c9"]; "e1" becomes the event
            // header and the request gets the subList view ["c9"]. Only position 0 is checked, so
            // @RPCEvent on a later parameter has no effect.
            headers.event((String) params.get(0));
            request = new RpcRequest(call.rpcName, params.subList(1, params.size()));
        } else {
            // Without @RPCEvent the injected event id is used, so both branches set the event
            // header.
            headers.event(currentEventId);
            request = new RpcRequest(call.rpcName, params);
        }
        //noinspection unchecked
        return requestManager.registeredRequest(request, call.session.sessionUpdater, headers.build(),
                                                call.resultType);
    }

    private <T> Single<T> unregisteredRequest(RpcCall call, List<Object> params) {
        RpcHeaders.Builder headers = requestManager.headersBuilder();
        RpcRequest request = new RpcRequest(call.rpcName, params);
        //noinspection unchecked
        return requestManager.unregisteredRequest(request, call.session.sessionUpdater,
                                                  headers.build(), call.resultType);
    }

    private void error(String s) {
        throw new IllegalArgumentException(s);
    }

    /**
     * Per-method description built once by buildRpcCalls and read on every invocation.
     */
    static class RpcCall {
        final String rpcName;
        final Annotation[][] parameterAnnotations;
        final Type resultType;
        final boolean hasResult;
        final SessionConfig session;
        final boolean hasEventParam;

        RpcCall(String rpcName, SessionConfig session, Annotation[][] parameterAnnotations,
                Type resultType) {
            this.rpcName = rpcName;
            this.session = session;
            hasResult = resultType != null;
            // Completable methods get Object.class, so RequestManager is never handed a null type.
            this.resultType = !hasResult ? Object.class : resultType;
            this.parameterAnnotations = parameterAnnotations;
            this.hasEventParam = hasEventParam();
        }

        private boolean hasEventParam() {
            return firstParamHasAnnotation(RPCEvent.class);
        }

        private boolean firstParamHasAnnotation(Class<? extends Annotation> annotation) {
            return paramHasAnnotation(0, annotation);
        }

        private boolean paramHasAnnotation(int paramPos, Class<? extends Annotation> a) {
            return findParamAnnotation(paramPos, a) != null;
        }

        private <T extends Annotation> T findParamAnnotation(int paramPos, Class<T> a) {
            // Guards parameterless methods, whose annotation array is empty. Otherwise paramPos
            // must be within the parameter count, which holds because callers pass argument
            // indexes.
            if (parameterAnnotations.length > 0) {
                Annotation[] methodParamAnnotations = parameterAnnotations[paramPos];
                for (int i = 0; i < methodParamAnnotations.length; i++) {
                    if (a.isInstance(methodParamAnnotations[i])) {
                        //noinspection unchecked
                        return (T) methodParamAnnotations[i];
                    }
                }
            }
            return null;
        }

        private boolean isOptionalParam(int position) {
            return paramHasAnnotation(position, RPCOptional.class);
        }
    }

    static class SessionConfig {
        final boolean sessionRequired;
        final SessionUpdater sessionUpdater;

        SessionConfig(RPCSession annotation) {
            // Matches the RPCSession defaults: a session is required and DefaultSessionUpdater is
            // used.
            if (annotation == null) {
                sessionRequired = true;
                sessionUpdater = new DefaultSessionUpdater();
            } else {
                sessionRequired = annotation.value();
                sessionUpdater = createSessionUpdater(annotation);
            }
        }

        private SessionUpdater createSessionUpdater(RPCSession annotation) {
            try {
                // Reflective no-argument construction. Any failure, including a missing or
                // inaccessible constructor, is rethrown with the class named in the message.
                return annotation.sessionUpdater().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(
                        "Unable to instatiate class: " + annotation.sessionUpdater(), e);
            }
        }
    }

    private List<Object> createRpcParams(RpcCall call, Object[] args) {
        List<Object> ret = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (call.isOptionalParam(i) && args[i] == null) {
                continue;
            }
            ret.add(args[i]);
        }
        return ret;
    }
}
