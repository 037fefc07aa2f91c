/*
 * Supplies a TimeLineFragment with its eleven dependencies: the timeline aggregator, the houston
 * and app config providers, three datasets, the keenHelper and flowUtils helpers, the local
 * timeline manager, shared preferences and a Cursor over AppearanceSettings.State. The injector is
 * built through create or the constructor and keeps one Provider per dependency. injectMembers
 * calls each provider once and assigns the result to the matching package-private field of the
 * fragment. The static inject methods do the same for a single field, for callers that set fields
 * one at a time.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class TimeLineFragment_MembersInjector implements MembersInjector<TimeLineFragment> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call asks for a fresh
   * get(). Whether that returns a shared object or a new one depends on how the provider is bound.
   */
  private final Provider<TimeLineAgregator> aggregatorProvider;

  private final Provider<HoustonProvider> houstonProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The Cursor object itself is injected rather than one State value, so the fragment can read
   * later states through it.
   */
  private final Provider<Cursor<AppearanceSettings.State>> appearanceSettingsObservableProvider;

  /**
   * Takes the providers in the same order as create. Each is checked only by an assert, which runs
   * solely when Java assertions are enabled, so with them off a null provider shows up as a
   * NullPointerException inside injectMembers.
   */
  public TimeLineFragment_MembersInjector(
      Provider<TimeLineAgregator> aggregatorProvider,
      Provider<HoustonProvider> houstonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceSettingsObservableProvider) {
    assert aggregatorProvider != null;
    this.aggregatorProvider = aggregatorProvider;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert hubSettingsDatasetProvider != null;
    this.hubSettingsDatasetProvider = hubSettingsDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert appearanceSettingsObservableProvider != null;
    this.appearanceSettingsObservableProvider = appearanceSettingsObservableProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<TimeLineFragment> create(
      Provider<TimeLineAgregator> aggregatorProvider,
      Provider<HoustonProvider> houstonProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceSettingsObservableProvider) {
    return new TimeLineFragment_MembersInjector(
        aggregatorProvider, houstonProvider, appConfigsProvider, hubSettingsDatasetProvider, myAttendeeDatasetProvider, profileDatasetProvider, keenHelperProvider, flowUtilsProvider, localTimelineManagerProvider, sharedPreferencesProvider, appearanceSettingsObservableProvider);
  }

  @Override
  public void injectMembers(TimeLineFragment instance) {
    // Rejects a null fragment before any provider is called, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field order with one get() each. If a provider throws, the fields after
    // it keep their earlier values, which are null on a fresh fragment.
    instance.aggregator = aggregatorProvider.get();
    // The fragment fields named houstonProvider and appConfigsProvider receive the objects
    // returned by get(), not the Provider wrappers held here.
    instance.houstonProvider = houstonProvider.get();
    instance.appConfigsProvider = appConfigsProvider.get();
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.appearanceSettingsObservable = appearanceSettingsObservableProvider.get();
  }

  /**
   * Unlike injectMembers, none of the static setters checks the fragment for null. A null instance
   * throws a NullPointerException only after the provider's get() has already run.
   */
  public static void injectAggregator(
      TimeLineFragment instance, Provider<TimeLineAgregator> aggregatorProvider) {
    instance.aggregator = aggregatorProvider.get();
  }

  /**
   * Like the other static setters, it calls get() on each use, so calling it twice may put a
   * different object in the field, depending on the provider.
   */
  public static void injectHoustonProvider(
      TimeLineFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houstonProvider = houstonProvider.get();
  }

  public static void injectAppConfigsProvider(
      TimeLineFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectHubSettingsDataset(
      TimeLineFragment instance, Provider<HubSettingsReactiveDataset> hubSettingsDatasetProvider) {
    instance.hubSettingsDataset = hubSettingsDatasetProvider.get();
  }

  public static void injectMyAttendeeDataset(
      TimeLineFragment instance, Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
  }

  public static void injectProfileDataset(
      TimeLineFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectKeenHelper(
      TimeLineFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  public static void injectFlowUtils(
      TimeLineFragment instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectLocalTimelineManager(
      TimeLineFragment instance, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }

  public static void injectSharedPreferences(
      TimeLineFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Each static setter takes its provider as a parameter and ignores this class's fields, so it
   * works without an injector instance.
   */
  public static void injectAppearanceSettingsObservable(
      TimeLineFragment instance, Provider<Cursor<AppearanceSettings.State>> appearanceSettingsObservableProvider) {
    instance.appearanceSettingsObservable = appearanceSettingsObservableProvider.get();
  }
}
