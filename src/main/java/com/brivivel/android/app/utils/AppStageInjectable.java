/*
 * Contract for objects that receive their dependencies from an AppStageComponent passed to
 * injectMembers.
 */
package com.brivivel.android.app.utils;

import android.support.annotation.NonNull;

import com.brivivel.android.app.dagger.components.AppStageComponent;

public interface AppStageInjectable {
    void injectMembers(@NonNull AppStageComponent injector);
}
