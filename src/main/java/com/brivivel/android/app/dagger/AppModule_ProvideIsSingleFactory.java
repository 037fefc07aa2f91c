/*
 * Produces the boxed Boolean flag from AppModule.provideIsSingle, computed from an
 * AppMetadataHelper taken from its provider on each get call.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

public final class AppModule_ProvideIsSingleFactory implements Factory<Boolean>  {
  private final AppModule module;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public AppModule_ProvideIsSingleFactory(
      AppModule module, 
      Provider<AppMetadataHelper> appMetadataHelperProvider) {  
    assert module != null;
    this.module = module;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  @Override
  public Boolean get() {    
    // If provideIsSingle returns null, checkNotNull throws a NullPointerException with this
    // message; a non-null result is returned as is.
    return Preconditions.checkNotNull(
        module.provideIsSingle(appMetadataHelperProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module, Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new AppModule_ProvideIsSingleFactory(module, appMetadataHelperProvider);
  }
}
