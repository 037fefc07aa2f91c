// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface whose methods create actions; see {@link com.yheriatovych.reductor.Actions#from}.
 * Each method carries {@link Action} with the action type; its arguments become the action's values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActionCreator {

    /** The type of the action an action-creator method builds. */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Action {
        String value();
    }
}
