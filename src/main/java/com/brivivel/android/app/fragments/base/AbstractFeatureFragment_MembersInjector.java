/*
 * Fills the five dependency fields of an AbstractFeatureFragment from Dagger providers. The
 * constructor, or create, stores one Provider per dependency. injectMembers then calls get() on
 * each provider and writes the results into the fragment's fields, so every injection asks the
 * providers afresh. Whether the same object comes back each time depends on how each provider is
 * scoped. The static inject methods each set a single field from a given provider. The type
 * parameter T only carries the fragment's Feature type; no field depends on it.
 */
package com.brivivel.android.app.fragments.base;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class AbstractFeatureFragment_MembersInjector<T extends Feature> implements MembersInjector<AbstractFeatureFragment<T>> {
  /**
   * Providers are held rather than resolved here, so each object is produced only when
   * injectMembers or a static inject method runs.
   */
  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  /**
   * Supplies the colors cursor that ends up in the fragment's colorsPreference field.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AppMetadataHelper> metadataHelperProvider;

  public AbstractFeatureFragment_MembersInjector(Provider<AppConfigsProvider> appConfigsProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<NotificationsPresenter> notificationsPresenterProvider, Provider<AppMetadataHelper> metadataHelperProvider) {  

    // These asserts are checked only when Java assertions are enabled; otherwise a null provider
    // is stored and fails later at get().
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;  }

  /**
   * Static factory that lets the caller fix T by inference; it does nothing beyond the
   * constructor.
   */
  public static <T extends Feature> MembersInjector<AbstractFeatureFragment<T>> create(Provider<AppConfigsProvider> appConfigsProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<NotificationsPresenter> notificationsPresenterProvider, Provider<AppMetadataHelper> metadataHelperProvider) {  
      return new AbstractFeatureFragment_MembersInjector<T>(appConfigsProvider, appSettingsProvider, appColorsCursorProvider, notificationsPresenterProvider, metadataHelperProvider);
  }

  @Override
  public void injectMembers(AbstractFeatureFragment<T> instance) {
    // A null fragment is rejected before any provider is asked, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a get() throws, the fields before it stay set and the later
    // ones stay untouched.
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.colorsPreference = appColorsCursorProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.appMetadataHelper = metadataHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these setters have no null check on instance, so a null fragment ends in
   * a NullPointerException at the assignment after get() has run.
   */
  public static <T extends Feature> void injectAppConfigsProvider(AbstractFeatureFragment<T> instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static <T extends Feature> void injectAppSettingsProvider(AbstractFeatureFragment<T> instance, Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  /**
   * Writes colorsPreference, the same field injectMembers fills from appColorsCursorProvider.
   */
  public static <T extends Feature> void injectAppColorsCursor(AbstractFeatureFragment<T> instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.colorsPreference = appColorsCursorProvider.get();
  }

  public static <T extends Feature> void injectNotificationsPresenter(AbstractFeatureFragment<T> instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static <T extends Feature> void injectMetadataHelper(AbstractFeatureFragment<T> instance, Provider<AppMetadataHelper> metadataHelperProvider) {
    instance.appMetadataHelper = metadataHelperProvider.get();
  }
}
