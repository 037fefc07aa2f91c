/*
 * Fills the two injected fields of a SponsoredPostsFragment, the timeline aggregator and the
 * sponsor ads dataset, from the providers passed to create or the constructor. injectMembers
 * rejects a null fragment, then sets both fields. The two static inject methods each set one field
 * from a given provider, without that null check.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;

import javax.inject.Provider;

public final class SponsoredPostsFragment_MembersInjector
    implements MembersInjector<SponsoredPostsFragment> {
  private final Provider<TimeLineAgregator> timeLineAgregatorProvider;

  private final Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;

  public SponsoredPostsFragment_MembersInjector(
      Provider<TimeLineAgregator> timeLineAgregatorProvider,
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert timeLineAgregatorProvider != null;
    this.timeLineAgregatorProvider = timeLineAgregatorProvider;
    assert sponsorAdsReactiveDatasetProvider != null;
    this.sponsorAdsReactiveDatasetProvider = sponsorAdsReactiveDatasetProvider;
  }

  public static MembersInjector<SponsoredPostsFragment> create(
      Provider<TimeLineAgregator> timeLineAgregatorProvider,
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider) {
    return new SponsoredPostsFragment_MembersInjector(
        timeLineAgregatorProvider, sponsorAdsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SponsoredPostsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be set before onViewCreated runs, because the seeded update trigger queries
    // timeLineAgregator at once.
    instance.timeLineAgregator = timeLineAgregatorProvider.get();
    instance.sponsorAdsDataset = sponsorAdsReactiveDatasetProvider.get();
  }

  public static void injectTimeLineAgregator(
      SponsoredPostsFragment instance, Provider<TimeLineAgregator> timeLineAgregatorProvider) {
    instance.timeLineAgregator = timeLineAgregatorProvider.get();
  }

  public static void injectSponsorAdsReactiveDataset(
      SponsoredPostsFragment instance,
      Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider) {
    instance.sponsorAdsDataset = sponsorAdsReactiveDatasetProvider.get();
  }
}
