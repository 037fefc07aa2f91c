/*
 * Dagger members injector for EditMessageFragment: it holds one provider for each injected field
 * and, in injectMembers, takes a value from each and stores it in the fragment's field. appColors
 * and profileDataset are not declared in EditMessageFragment itself and so are inherited, while
 * localTimelineManager is its own field. Each static inject method sets a single field from the
 * provider it is given.
 */
package com.brivivel.android.app.fragments.create_post;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EditMessageFragment_MembersInjector implements MembersInjector<EditMessageFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  public EditMessageFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider) {
    // These checks run only when the runtime has assertions enabled; with them off, a null
    // provider is stored and fails later, when get() is called on it.
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
  }

  public static MembersInjector<EditMessageFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider) {
    return new EditMessageFragment_MembersInjector(
        appColorsProvider, profileDatasetProvider, localTimelineManagerProvider);
  }

  @Override
  public void injectMembers(EditMessageFragment instance) {
    // Rejects a null fragment with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether the same object comes back each time depends on
    // how the provider is bound.
    instance.appColors = appColorsProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }

  /**
   * Sets appColors alone and leaves the other fields untouched.
   */
  public static void injectAppColors(
      EditMessageFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    instance.appColors = appColorsProvider.get();
  }

  public static void injectProfileDataset(
      EditMessageFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  public static void injectLocalTimelineManager(
      EditMessageFragment instance, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }
}
