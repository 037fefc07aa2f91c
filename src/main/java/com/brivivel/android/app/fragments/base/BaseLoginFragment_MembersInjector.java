/*
 * Copies seven dependencies into a BaseLoginFragment from Dagger providers. The constructor or the
 * static create factory stores one provider per target field. injectMembers checks the fragment
 * for null, then calls get() on each provider once and writes each result straight into the
 * matching fragment field, so those fields can't be private. The static inject methods each do the
 * same for a single field.
 */
package com.brivivel.android.app.fragments.base;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * One Provider per injected field; get() runs at injection time, not at construction, so each
 * injectMembers call asks every provider again, and whether that yields a new or a shared object
 * is up to the provider's binding.
 */
public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  /**
   * Supplies a reductor Cursor over AccessSettings.State; its result goes to accessSettingsCursor,
   * not to a field named after the provider.
   */
  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<EventsProvider> eventsProvider;

  /**
   * The m-prefixed provider names match their fields only loosely: this one fills profileDataset
   * and the next fills myAttendeeDataset.
   */
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  public BaseLoginFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider is
    // stored and only fails with a NullPointerException when injectMembers calls get() on it.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
  }

  /**
   * Same as calling the constructor; every provider has a different type, so a swapped argument
   * fails to compile rather than wiring the wrong field.
   */
  public static MembersInjector<BaseLoginFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    return new BaseLoginFragment_MembersInjector(
        rpcApiProvider,
        settingsProvider,
        accessCursorProvider,
        eventsProvider,
        mProfileReactiveDatasetProvider,
        mMyAttendeeDatasetProvider,
        flowUtilsProvider);
  }

  @Override
  public void injectMembers(BaseLoginFragment instance) {
    // Rejects a null fragment up front with a clear message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order; if one provider's get() throws, the fields above it are
    // already set and the ones below stay unset.
    instance.rpcApi = rpcApiProvider.get();
    instance.appSettingsProvider = settingsProvider.get();
    instance.accessSettingsCursor = accessCursorProvider.get();
    instance.eventsProvider = eventsProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
  }

  /**
   * Each static injector writes one field without injectMembers' null check, so a null instance
   * fails with a plain NullPointerException on the field write.
   */
  public static void injectRpcApi(BaseLoginFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectSettingsProvider(BaseLoginFragment instance,
      Provider<AppSettingsProvider> settingsProvider) {
    instance.appSettingsProvider = settingsProvider.get();
  }

  /**
   * Named after the provider, not the field: this writes accessSettingsCursor.
   */
  public static void injectAccessCursor(BaseLoginFragment instance,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    instance.accessSettingsCursor = accessCursorProvider.get();
  }

  public static void injectEventsProvider(BaseLoginFragment instance,
      Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }

  /**
   * Writes profileDataset despite the method's name.
   */
  public static void injectMProfileReactiveDataset(BaseLoginFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMMyAttendeeDataset(BaseLoginFragment instance,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectFlowUtils(BaseLoginFragment instance,
      Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }
}
