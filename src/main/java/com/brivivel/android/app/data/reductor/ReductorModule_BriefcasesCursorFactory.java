/*
 * Supplies a Cursor over Briefcases.State for injection by passing a Cursor over GlobalAppState to
 * ReductorModule.briefcasesCursor. Each get() call asks the held provider for the upstream cursor
 * again and calls the module again, so this class keeps no result of its own.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_BriefcasesCursorFactory implements Factory<Cursor<Briefcases.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  public ReductorModule_BriefcasesCursorFactory(ReductorModule module, Provider<Cursor<GlobalAppState>> appStateCursorProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null is stored here
    // and fails later, in get().
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Briefcases.State> get() {  
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.briefcasesCursor(appStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Briefcases.State>> create(ReductorModule module, Provider<Cursor<GlobalAppState>> appStateCursorProvider) {  
    return new ReductorModule_BriefcasesCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#briefcasesCursor(Cursor)}. */
  public static Cursor<Briefcases.State> proxyBriefcasesCursor(ReductorModule instance, Cursor<GlobalAppState> appStateCursor) {  
    return instance.briefcasesCursor(appStateCursor);
  }
}
