/*
 * Marker annotation with no members, listed in generated docs through @Documented.
 */
package com.brivivel.android.app.dagger;

import java.lang.annotation.Documented;

@Documented
public @interface AppScope {
}
