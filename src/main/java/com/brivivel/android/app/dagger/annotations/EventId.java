package com.brivivel.android.app.dagger.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents event id.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface EventId {

}
