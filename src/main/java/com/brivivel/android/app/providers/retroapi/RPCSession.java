/*
 * Marks an interface method and is read at runtime by Rpcfit. value picks the session-bound or the
 * sessionless request path. sessionUpdater names the class that is instantiated once per method
 * and handed to RequestManager with every call.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.providers.retroapi.management.session.DefaultSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Set default session behaviour
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RPCSession {
    // true = session required
    // false = no session required
    boolean value() default true;

    // The class needs an accessible no-argument constructor; without one, Rpcfit.create fails with
    // IllegalArgumentException.
    Class<? extends SessionUpdater> sessionUpdater() default DefaultSessionUpdater.class;
}
