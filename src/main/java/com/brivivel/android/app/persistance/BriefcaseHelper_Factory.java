/*
 * Builds a new BriefcaseHelper on each get() from a Cursor over Briefcases.State and a Dispatcher,
 * both taken from their providers at that moment. Unlike the persister factories, it applies no
 * members injector, so the constructor alone sets the object up. create simply wraps both
 * providers.
 */
package com.brivivel.android.app.persistance;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class BriefcaseHelper_Factory implements Factory<BriefcaseHelper> {
    private final Provider<Cursor<Briefcases.State>> briefcaseCursorProvider;
    private final Provider<Dispatcher> dispatcherProvider;

    public BriefcaseHelper_Factory(Provider<Cursor<Briefcases.State>> briefcaseCursorProvider, Provider<Dispatcher> dispatcherProvider) {
        // Checked only when JVM assertions are enabled.
        assert briefcaseCursorProvider != null;
        this.briefcaseCursorProvider = briefcaseCursorProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public BriefcaseHelper get() {
        return new BriefcaseHelper(briefcaseCursorProvider.get(), dispatcherProvider.get());
    }

    public static Factory<BriefcaseHelper> create(Provider<Cursor<Briefcases.State>> briefcaseCursorProvider, Provider<Dispatcher> dispatcherProvider) {
        return new BriefcaseHelper_Factory(briefcaseCursorProvider, dispatcherProvider);
    }
}
