/*
 * Writes five dependencies into a SearchableFeatureFragment: app configs, app settings, a cursor
 * over appearance colors, the notifications presenter and the metadata helper. injectMembers
 * rejects a null fragment, then calls each provider's get() once and assigns the result to a
 * field. Unlike the other injectors here, it has no per-field static methods, so injection is all
 * or nothing through injectMembers.
 */
package com.brivivel.android.app.fragments.base;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Z and T take no part in injection; they only make the injector's type match one concrete
 * SearchableFeatureFragment<Z, T>.
 */
public final class SearchableFeatureFragment_MembersInjector<Z extends SearchableItem & HasPriority, T extends Feature & HasItems<Z>>
    implements MembersInjector<SearchableFeatureFragment<Z, T>> {
  /**
   * Holds a Provider of AppConfigsProvider; its get() result is written to the fragment field that
   * is also named appConfigsProvider.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  /**
   * Its cursor over AppearanceSettings.Colors is written to colorsPreference, not to a field named
   * after the provider.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  /**
   * Its result fills appMetadataHelper.
   */
  private final Provider<AppMetadataHelper> metadataHelperProvider;

  public SearchableFeatureFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider) {
    // These null checks run only with assertions enabled; without them a null provider fails at
    // get() time.
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;
  }

  /**
   * The type arguments are inferred at the call site, so one set of providers can build an
   * injector for any Z and T pair.
   */
  public static <Z extends SearchableItem & HasPriority, T extends Feature & HasItems<Z>> MembersInjector<SearchableFeatureFragment<Z, T>> create(
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AppMetadataHelper> metadataHelperProvider) {
    return new SearchableFeatureFragment_MembersInjector<Z, T>(
        appConfigsProvider,
        appSettingsProvider,
        appColorsCursorProvider,
        notificationsPresenterProvider,
        metadataHelperProvider);
  }

  @Override
  public void injectMembers(SearchableFeatureFragment<Z, T> instance) {
    // Fails fast with a message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned in this order; a provider that throws leaves the fields after it unset.
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.colorsPreference = appColorsCursorProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.appMetadataHelper = metadataHelperProvider.get();
  }
}
