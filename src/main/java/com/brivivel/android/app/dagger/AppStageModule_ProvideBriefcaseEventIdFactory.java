/*
 * Computes the briefcase event id by reading the stage id, app id and single flag from three
 * providers and passing them to AppStageModule.provideBriefcaseEventId. All three providers are
 * read on every get, although the module uses only one of the two ids, depending on the flag.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvideBriefcaseEventIdFactory implements Factory<String>  {
  private final AppStageModule module;
  private final Provider<String> appStageIdProvider;
  private final Provider<String> appIdProvider;
  private final Provider<Boolean> isSingleProvider;

  public AppStageModule_ProvideBriefcaseEventIdFactory(
      AppStageModule module, 
      Provider<String> appStageIdProvider, 
      Provider<String> appIdProvider, 
      Provider<Boolean> isSingleProvider) {  
    assert module != null;
    this.module = module;
    assert appStageIdProvider != null;
    this.appStageIdProvider = appStageIdProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
  }

  @Override
  public String get() {    
    // In the non-single case appStageId passes through unchanged, so a null stage id triggers the
    // NullPointerException here. The single branch always yields a non-null string starting with
    // "s_".
    return Preconditions.checkNotNull(
        module.provideBriefcaseEventId(appStageIdProvider.get(), appIdProvider.get(), isSingleProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      AppStageModule module, 
      Provider<String> appStageIdProvider, 
      Provider<String> appIdProvider, 
      Provider<Boolean> isSingleProvider) {  
    return new AppStageModule_ProvideBriefcaseEventIdFactory(
        module, appStageIdProvider, appIdProvider, isSingleProvider);
  }
}
