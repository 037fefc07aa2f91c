/*
 * Dagger Factory supplying a Cursor over AppearanceSettings.Colors, one step further down from the
 * appearance state. It takes an appearance-state cursor from its provider and has
 * ReductorModule.appColorsCursor derive the colors cursor from it. The same module derives
 * AppearanceSettings.State cursors from the global state through appAppearanceState.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_AppColorsCursorFactory
    implements Factory<Cursor<AppearanceSettings.Colors>> {
  private final ReductorModule module;

  /**
   * Asked once per get call, so the colors cursor follows the appearance cursor that is current at
   * that moment.
   */
  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public ReductorModule_AppColorsCursorFactory(
      ReductorModule module, Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    // With Java asserts disabled, nulls pass here and fail only when get dereferences them.
    assert module != null;
    this.module = module;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  @Override
  public Cursor<AppearanceSettings.Colors> get() {
    // A null colors cursor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.appColorsCursor(appearanceCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppearanceSettings.Colors>> create(
      ReductorModule module,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new ReductorModule_AppColorsCursorFactory(module, appearanceCursorProvider);
  }

  /** Proxies {@link ReductorModule#appColorsCursor(Cursor)}. */
  public static Cursor<AppearanceSettings.Colors> proxyAppColorsCursor(
      ReductorModule instance, Cursor<AppearanceSettings.State> appearanceCursor) {
    // Unlike get, this returns the module's result as is, null included.
    return instance.appColorsCursor(appearanceCursor);
  }
}
