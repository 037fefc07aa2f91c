/*
 * Fills a LoginFragment's injected fields from eight providers held since construction. Seven
 * fields are set through BaseLoginFragment_MembersInjector's static helpers, and the colour cursor
 * is assigned directly. Each provider is queried on every injectMembers call, so whether two
 * fragments share an instance depends on how each provider is bound. create is a static factory
 * around the constructor, and injectAppColorsCursor sets just the colour field.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public LoginFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, in injectMembers.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<LoginFragment> create(
        Provider<RpcApi> rpcApiProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new LoginFragment_MembersInjector(
       rpcApiProvider,
        settingsProvider,
        accessCursorProvider,
        eventsProvider,
        profileDatasetProvider,
        myAttendeeDatasetProvider,
        flowUtilsProvider,
        appColorsCursorProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Base-class fields are set first, through the base injector's helpers, so that logic stays in
    // one place; the fragment's own field comes last.
    BaseLoginFragment_MembersInjector.injectRpcApi(instance,rpcApiProvider);
    BaseLoginFragment_MembersInjector.injectSettingsProvider(instance,settingsProvider);
    BaseLoginFragment_MembersInjector.injectAccessCursor(instance,accessCursorProvider);
    BaseLoginFragment_MembersInjector.injectEventsProvider(instance,eventsProvider);
    BaseLoginFragment_MembersInjector.injectMProfileReactiveDataset(instance,profileDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMMyAttendeeDataset(instance,myAttendeeDatasetProvider);
    BaseLoginFragment_MembersInjector.injectFlowUtils(instance,flowUtilsProvider);
    // get() is called on each injection; whether it returns the same cursor every time depends on
    // that provider's binding.
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Sets only the colour cursor, reading a value from the provider at call time.
   */
  public static void injectAppColorsCursor(
      LoginFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
