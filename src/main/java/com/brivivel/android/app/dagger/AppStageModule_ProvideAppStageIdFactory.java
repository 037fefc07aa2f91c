/*
 * Supplies the stage id String by calling AppStageModule.provideAppStageId with the app id from
 * its provider on each get, and throws a NullPointerException if the module returns null.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvideAppStageIdFactory implements Factory<String>  {
  private final AppStageModule module;
  private final Provider<String> appIdProvider;

  public AppStageModule_ProvideAppStageIdFactory(
      AppStageModule module, 
      Provider<String> appIdProvider) {  
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public String get() {    
    // Because provideAppStageId falls back to the app id, this check fires only when both the
    // module's eventId and the provided app id are null.
    return Preconditions.checkNotNull(
        module.provideAppStageId(appIdProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppStageModule module, Provider<String> appIdProvider) {  
    return new AppStageModule_ProvideAppStageIdFactory(module, appIdProvider);
  }
}
