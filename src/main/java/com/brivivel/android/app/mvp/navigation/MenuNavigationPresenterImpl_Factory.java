/*
 * Builds MenuNavigationPresenterImpl instances in two stages. get() first reads one value from
 * each of four providers and passes them to the presenter's constructor. It then hands the new
 * object to the stored members injector, which fills its field-injected members before the object
 * is returned. The constructor and create only store their five arguments, so nothing is resolved
 * until get() runs. Each get() call builds a new presenter and asks every provider again.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_Factory
    implements Factory<MenuNavigationPresenterImpl> {
  /**
   * Runs after construction to set the fields the presenter's constructor does not take.
   */
  private final MembersInjector<MenuNavigationPresenterImpl>
      menuNavigationPresenterImplMembersInjector;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<NavigationProvider> navigationProvider;

  public MenuNavigationPresenterImpl_Factory(
      MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<NavigationProvider> navigationProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored as is and fails with a NullPointerException the first time get() uses it.
    assert menuNavigationPresenterImplMembersInjector != null;
    this.menuNavigationPresenterImplMembersInjector = menuNavigationPresenterImplMembersInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public MenuNavigationPresenterImpl get() {
    // Arguments are resolved in the order settings, metadata helper, profile dataset, navigation.
    // The object is fully constructed before injectMembers runs, so its constructor cannot see the
    // injected fields yet.
    return MembersInjectors.injectMembers(
        menuNavigationPresenterImplMembersInjector,
        new MenuNavigationPresenterImpl(
            appSettingsProvider.get(),
            appMetadataHelperProvider.get(),
            profileReactiveDatasetProvider.get(),
            navigationProvider.get()));
  }

  /**
   * Static entry point that only wraps the arguments in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<MenuNavigationPresenterImpl> create(
      MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<NavigationProvider> navigationProvider) {
    return new MenuNavigationPresenterImpl_Factory(
        menuNavigationPresenterImplMembersInjector,
        appSettingsProvider,
        appMetadataHelperProvider,
        profileReactiveDatasetProvider,
        navigationProvider);
  }
}
