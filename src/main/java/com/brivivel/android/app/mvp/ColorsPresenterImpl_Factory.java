package com.brivivel.android.app.mvp;

import c.a.d_2;
import c.a.f_2;
import c.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.f.a.e_2;

import javax.a.a_2;

public final class ColorsPresenterImpl_Factory
    implements d_2<ColorsPresenterImpl> {
  private final b_2<ColorsPresenterImpl>
      colorsPresenterImplMembersInjector;
  private final a_2<e_2<AppearanceSettings.Colors>>
      colorsCursorProvider;

  public ColorsPresenterImpl_Factory(
      b_2<ColorsPresenterImpl>
          colorsPresenterImplMembersInjector,
      a_2<e_2<AppearanceSettings.Colors>>
          colorsCursorProvider) {  
    assert colorsPresenterImplMembersInjector != null;
    this.colorsPresenterImplMembersInjector = colorsPresenterImplMembersInjector;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  @Override
  public ColorsPresenterImpl get() {    return f_2.a(
        colorsPresenterImplMembersInjector,
        new ColorsPresenterImpl(
            colorsCursorProvider.get())    );
  }

  public static d_2<ColorsPresenterImpl> create(
      b_2<ColorsPresenterImpl>
          colorsPresenterImplMembersInjector,
      a_2<e_2<AppearanceSettings.Colors>>
          colorsCursorProvider) {  
    return new ColorsPresenterImpl_Factory(
        colorsPresenterImplMembersInjector, colorsCursorProvider);
  }
}
