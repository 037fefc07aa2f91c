/*
 * Supplies a Cursor over AppNavigation.State for injection, built by
 * ReductorModule.navigationCursor from a Cursor over AppStageState. The factory stores just the
 * module and the upstream provider, and nothing is computed until get() is called.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_NavigationCursorFactory implements Factory<Cursor<AppNavigation.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_NavigationCursorFactory(ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {  
    // The null checks are asserts, so they do nothing unless assertions are enabled at run time.
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<AppNavigation.State> get() {  
    // Rejects a null module result with a NullPointerException that carries the message below.
    return Preconditions.checkNotNull(
        module.navigationCursor(appStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppNavigation.State>> create(ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {  
    return new ReductorModule_NavigationCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#navigationCursor(Cursor)}. */
  public static Cursor<AppNavigation.State> proxyNavigationCursor(ReductorModule instance, Cursor<AppStageState> appStateCursor) {  
    return instance.navigationCursor(appStateCursor);
  }
}
