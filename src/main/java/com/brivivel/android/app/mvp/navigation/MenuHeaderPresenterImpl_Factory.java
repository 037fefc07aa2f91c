/*
 * Builds MenuHeaderPresenterImpl for Dagger. Each get() call pulls one value from each of the four
 * providers and passes them to the constructor. It then runs the members injector, which sets
 * eventId on the new instance before it is returned. Providers are resolved at get() time rather
 * than when the factory is built, so every call yields a new presenter with current dependencies.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

public final class MenuHeaderPresenterImpl_Factory implements Factory<MenuHeaderPresenterImpl> {
  private final MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<FlowUtils> flowUtilsProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public MenuHeaderPresenterImpl_Factory(
      MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, inside get().
    assert menuHeaderPresenterImplMembersInjector != null;
    this.menuHeaderPresenterImplMembersInjector = menuHeaderPresenterImplMembersInjector;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  @Override
  public MenuHeaderPresenterImpl get() {
    // The constructor runs before member injection, so eventId is still null inside the
    // constructor. MembersInjectors.injectMembers injects the instance and returns it.
    return MembersInjectors.injectMembers(
        menuHeaderPresenterImplMembersInjector,
        new MenuHeaderPresenterImpl(
            profileReactiveDatasetProvider.get(),
            myAttendeeDatasetProvider.get(),
            flowUtilsProvider.get(),
            appMetadataHelperProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor, used when the factory is wired
   * into the graph.
   */
  public static Factory<MenuHeaderPresenterImpl> create(
      MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new MenuHeaderPresenterImpl_Factory(
        menuHeaderPresenterImplMembersInjector,
        profileReactiveDatasetProvider,
        myAttendeeDatasetProvider,
        flowUtilsProvider,
        appMetadataHelperProvider);
  }
}
