/*
 * Produces the event id through AppStageModule.provideEventId, reading the single flag and the app
 * id from their providers on each get.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStageModule_ProvideEventIdFactory implements Factory<String>  {
  private final AppStageModule module;
  private final Provider<Boolean> isSingleProvider;
  private final Provider<String> appIdProvider;

  public AppStageModule_ProvideEventIdFactory(
      AppStageModule module, 
      Provider<Boolean> isSingleProvider, 
      Provider<String> appIdProvider) {  
    assert module != null;
    this.module = module;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public String get() {    
    // There is no checkNotNull here, unlike the sibling factories, so in the non-single case a
    // null eventId reaches the caller as null.
    return module.provideEventId(isSingleProvider.get(), appIdProvider.get());  }

  public static Factory<String> create(
      AppStageModule module, 
      Provider<Boolean> isSingleProvider, 
      Provider<String> appIdProvider) {  
    return new AppStageModule_ProvideEventIdFactory(module, isSingleProvider, appIdProvider);
  }
}
