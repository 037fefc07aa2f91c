package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessManager_Factory implements Factory<AccessManager> {
    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

    public AccessManager_Factory(Provider<SessionManager> sessionManagerProvider,
            Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert accessCursorProvider != null;
        this.accessCursorProvider = accessCursorProvider;
    }

    @Override
    public AccessManager get() {
        return new AccessManager(sessionManagerProvider.get(), DoubleCheck.lazy(accessCursorProvider));
    }

    public static Factory<AccessManager> create(Provider<SessionManager> sessionManagerProvider,
            Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
        return new AccessManager_Factory(sessionManagerProvider, accessCursorProvider);
    }
}
