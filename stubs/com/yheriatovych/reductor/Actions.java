// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

import com.yheriatovych.reductor.annotations.ActionCreator;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.ConcurrentHashMap;

/** Builds implementations of action-creator interfaces. */
public final class Actions {

    private static final ConcurrentHashMap<Class<?>, Object> CACHE = new ConcurrentHashMap<>();

    private Actions() {
    }

    /**
     * Returns an implementation of {@code actionCreator} (an interface annotated {@link ActionCreator}) whose
     * methods annotated {@link ActionCreator.Action}{@code ("TYPE")} return {@code Action.create("TYPE", args...)}.
     */
    public static <T> T from(Class<T> actionCreator) {
        if (actionCreator == null) throw new NullPointerException("actionCreator == null");
        if (!actionCreator.isInterface()) {
            throw new IllegalArgumentException(actionCreator.getName() + " is not an interface");
        }
        if (!actionCreator.isAnnotationPresent(ActionCreator.class)) {
            throw new IllegalArgumentException(actionCreator.getName() + " is not annotated with @ActionCreator");
        }
        Object proxy = CACHE.get(actionCreator);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(actionCreator.getClassLoader(), new Class<?>[]{actionCreator},
                    new Handler(actionCreator));
            Object previous = CACHE.putIfAbsent(actionCreator, proxy);
            if (previous != null) proxy = previous;
        }
        return actionCreator.cast(proxy);
    }

    private static final class Handler implements InvocationHandler {
        private final Class<?> type;
        private final ConcurrentHashMap<Method, String> actionTypes = new ConcurrentHashMap<>();

        Handler(Class<?> type) {
            this.type = type;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getName() + "$Proxy@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            String actionType = actionTypes.get(method);
            if (actionType == null) {
                actionType = findActionType(method);
                actionTypes.put(method, actionType);
            }
            return Action.create(actionType, args == null ? new Object[0] : args.clone());
        }

        /** The method's own annotation, else the one on the same method redeclared in the interface. */
        private String findActionType(Method method) {
            ActionCreator.Action annotation = method.getAnnotation(ActionCreator.Action.class);
            if (annotation == null) {
                try {
                    annotation = type.getMethod(method.getName(), method.getParameterTypes())
                            .getAnnotation(ActionCreator.Action.class);
                } catch (NoSuchMethodException ignored) {
                    // fall through
                }
            }
            if (annotation == null) {
                throw new IllegalStateException(type.getName() + "." + method.getName()
                        + " is not annotated with @ActionCreator.Action");
            }
            return annotation.value();
        }
    }
}
