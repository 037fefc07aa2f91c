/*
 * Builds TimeLineAgregator instances from ten injected providers. The factory stores the
 * providers, and each get() call pulls one value from every provider and passes them to the
 * TimeLineAgregator constructor in its parameter order. A change to that constructor's parameters
 * therefore needs the same change here in the fields, the constructor, get() and create().
 */
package com.brivivel.android.app.providers.timeline;

import dagger.internal.Factory;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class TimeLineAgregator_Factory implements Factory<TimeLineAgregator> {
  /**
   * Despite its name this holds a Provider<HoustonProvider>, not the HoustonProvider itself; get()
   * unwraps it.
   */
  private final Provider<HoustonProvider> houstonProvider;

  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  private final Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider;

  private final Provider<TimeLineCustomItemsProvider> customItemsProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  private final Provider<TimelinePollsReactiveDataset> pollsReactiveDatasetProvider;

  private final Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;

  private final Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider;

  public TimeLineAgregator_Factory(
      Provider<HoustonProvider> houstonProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider,
      Provider<TimeLineCustomItemsProvider> customItemsProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<TimelinePollsReactiveDataset> pollsReactiveDatasetProvider,
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider,
      Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider) {
    // These asserts check only when Java assertions are enabled; without them a null provider is
    // stored and fails with a NullPointerException at get() instead.
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert timelineReactiveDatasetProvider != null;
    this.timelineReactiveDatasetProvider = timelineReactiveDatasetProvider;
    assert customItemsProvider != null;
    this.customItemsProvider = customItemsProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
    assert pollsReactiveDatasetProvider != null;
    this.pollsReactiveDatasetProvider = pollsReactiveDatasetProvider;
    assert sponsorAdsReactiveDatasetProvider != null;
    this.sponsorAdsReactiveDatasetProvider = sponsorAdsReactiveDatasetProvider;
    assert recentAtteneeAgregatorProvider != null;
    this.recentAtteneeAgregatorProvider = recentAtteneeAgregatorProvider;
  }

  /**
   * Returns a new TimeLineAgregator on every call and calls get() on every provider each time; no
   * instance is cached in this class.
   */
  @Override
  public TimeLineAgregator get() {
    // Argument order must match the TimeLineAgregator constructor: houston, attendee dataset,
    // timeline dataset, custom items, mapper, briefcase helper, local timeline manager, polls,
    // sponsor ads, recent attendees.
    return new TimeLineAgregator(
        houstonProvider.get(),
        myAttendeeDatasetProvider.get(),
        timelineReactiveDatasetProvider.get(),
        customItemsProvider.get(),
        mapperProvider.get(),
        briefcaseHelperProvider.get(),
        localTimelineManagerProvider.get(),
        pollsReactiveDatasetProvider.get(),
        sponsorAdsReactiveDatasetProvider.get(),
        recentAtteneeAgregatorProvider.get());
  }

  /**
   * Static shortcut for the constructor that returns the instance typed as the Factory interface;
   * it runs through the same null asserts.
   */
  public static Factory<TimeLineAgregator> create(
      Provider<HoustonProvider> houstonProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider,
      Provider<TimeLineCustomItemsProvider> customItemsProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<TimelinePollsReactiveDataset> pollsReactiveDatasetProvider,
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider,
      Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider) {
    return new TimeLineAgregator_Factory(
        houstonProvider,
        myAttendeeDatasetProvider,
        timelineReactiveDatasetProvider,
        customItemsProvider,
        mapperProvider,
        briefcaseHelperProvider,
        localTimelineManagerProvider,
        pollsReactiveDatasetProvider,
        sponsorAdsReactiveDatasetProvider,
        recentAtteneeAgregatorProvider);
  }
}
