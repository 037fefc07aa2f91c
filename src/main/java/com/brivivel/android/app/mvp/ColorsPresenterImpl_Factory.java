/*
 * Dagger factory for ColorsPresenterImpl. Each get call builds a new presenter from a fresh cursor
 * supplied by the provider, then runs the members injector on it before returning. create is the
 * static entry that wraps both dependencies.
 */
package com.brivivel.android.app.mvp;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ColorsPresenterImpl_Factory
    implements Factory<ColorsPresenterImpl> {
  private final MembersInjector<ColorsPresenterImpl>
      colorsPresenterImplMembersInjector;
  private final Provider<Cursor<AppearanceSettings.Colors>>
      colorsCursorProvider;

  public ColorsPresenterImpl_Factory(
      MembersInjector<ColorsPresenterImpl>
          colorsPresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>>
          colorsCursorProvider) {  
    // The non-null checks only run when Java assertions are enabled.
    assert colorsPresenterImplMembersInjector != null;
    this.colorsPresenterImplMembersInjector = colorsPresenterImplMembersInjector;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  @Override
  public ColorsPresenterImpl get() {    return MembersInjectors.injectMembers(
        colorsPresenterImplMembersInjector,
        new ColorsPresenterImpl(
            colorsCursorProvider.get())    );
  }

  public static Factory<ColorsPresenterImpl> create(
      MembersInjector<ColorsPresenterImpl>
          colorsPresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>>
          colorsCursorProvider) {  
    return new ColorsPresenterImpl_Factory(
        colorsPresenterImplMembersInjector, colorsCursorProvider);
  }
}
