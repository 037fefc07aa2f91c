/*
 * Creates FlowUtils objects for the dependency injection graph. The constructor stores three
 * providers. Each get() call asks every provider for a value and passes the values to the
 * FlowUtils constructor in the order flag, profile dataset, attendee dataset, so instances share
 * only what the providers themselves share.
 */
package com.brivivel.android.app.utils;

import dagger.internal.Factory;

import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class FlowUtils_Factory implements Factory<FlowUtils> {
  private final Provider<Boolean> isSingleProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  public FlowUtils_Factory(
      Provider<Boolean> isSingleProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise the providers are
    // stored as given.
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
  }

  @Override
  public FlowUtils get() {
    return new FlowUtils(
        isSingleProvider.get(),
        profileReactiveDatasetProvider.get(),
        myAttendeeDatasetProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, typed as the Factory interface.
   */
  public static Factory<FlowUtils> create(
      Provider<Boolean> isSingleProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
    return new FlowUtils_Factory(
        isSingleProvider, profileReactiveDatasetProvider, myAttendeeDatasetProvider);
  }
}
