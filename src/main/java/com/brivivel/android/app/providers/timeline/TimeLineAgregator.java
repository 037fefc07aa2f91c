/*
 * Merges the local timeline, a recent-attendee item, custom items, sponsored ads and quick polls
 * into one newest-first list of TimeLineItem, and re-emits it when any source changes. Hide
 * briefcases are read twice: content-hide entries mark timeline entries hidden, and ads-hide
 * entries mark ads hidden, in both cases by setting the Hidden status on the shared model objects
 * in place. filterHidden is a separate static pass that removes hidden, draft, future-scheduled or
 * unresolved items. loadNewer refreshes the datasets and also signals contentUpdates, the subject
 * agregate hands to the recent-attendee builder; loadOlder and updateItems only page the timeline
 * dataset.
 */
package com.brivivel.android.app.providers.timeline;

import android.util.Pair;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.briefcase.AdsHideBriefcase;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;
import rx.internal.util.UtilityFunctions;
import rx.schedulers.Schedulers;

@AppStageScope
public class TimeLineAgregator {

    private final MyAttendeeDataset myAttendeeDataset;
    private final TimelineReactiveDataset timelineReactiveDataset;
    private final TimeLineCustomItemsProvider mCustomItemsProvider;
    private final ObjectMapper mMapper;
    private final BriefcaseHelper mBriefcaseHelper;

    /**
     * loadNewer pushes null into this subject, and agregate hands it to buildRecentItems as its
     * refresh trigger. A PublishSubject keeps no past values, so a signal sent while nothing is
     * subscribed is dropped.
     */
    private final PublishSubject<Object> contentUpdates = PublishSubject.create();
    private final HoustonProvider mHoustonProvider;
    private final LocalTimelineManager mLocalTimelineManager;
    private final TimelinePollsReactiveDataset mPollsReactiveDataset;
    private final SponsorAdsReactiveDataset mSponsorAdsReactiveDataset;
    private final RecentAtteneeAgregator recentAtteneeAgregator;

    /**
     * Page size for loadOlder, and for updateItems when either bound is null; loadNewer and fully
     * bounded updateItems pass -1 instead.
     */
    public static final int DEF_TIMELINE_ITEMS_LIMIT = 50;

    public TimeLineAgregator(final HoustonProvider houstonProvider,
                             final MyAttendeeDataset myAttendeeDataset,
                             final TimelineReactiveDataset timelineReactiveDataset,
                             final TimeLineCustomItemsProvider customItemsProvider,
                             final ObjectMapper mapper,
                             final BriefcaseHelper briefcaseHelper,
                             final LocalTimelineManager localTimelineManager,
                             final TimelinePollsReactiveDataset pollsReactiveDataset,
                             final SponsorAdsReactiveDataset sponsorAdsReactiveDataset,
                             final RecentAtteneeAgregator recentAtteneeAgregator) {
        this.myAttendeeDataset = myAttendeeDataset;
        mHoustonProvider = houstonProvider;
        this.timelineReactiveDataset = timelineReactiveDataset;
        mCustomItemsProvider = customItemsProvider;
        mMapper = mapper;
        mBriefcaseHelper = briefcaseHelper;
        mLocalTimelineManager = localTimelineManager;
        mPollsReactiveDataset = pollsReactiveDataset;
        mSponsorAdsReactiveDataset = sponsorAdsReactiveDataset;
        this.recentAtteneeAgregator = recentAtteneeAgregator;
    }

    /**
     * combineLatest emits nothing until each of its six sources has emitted once. For that reason
     * five of them are wrapped in withDefault, and sponsoredAds starts with an empty list. Each
     * combination becomes an Observable that concatenates the pieces and sorts them;
     * flatMap(identity) then flattens these into one stream of sorted lists.
     */
    public Observable<List<TimeLineItem>> agregate() {
        final Observable<RecentAttendeeItem> recentContentUpdates = recentAtteneeAgregator.buildRecentItems(contentUpdates);

        final Observable<List<AbstractTimeLineContentItem>> timeLineContentUpdates =
                mLocalTimelineManager.timeline();

        final Observable<List<TimeLineItem>> customItemUpdates = mCustomItemsProvider.customItemUpdates();

        // Rebuilds the set of hidden content ids from each briefcase emission, keeping only
        // ContentHideBriefcase entries; an empty briefcase list yields an empty set.
        final Observable<Set<String>> hiddenObservable = mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(ContentHideBriefcase.class)
                        .map(briefcase -> briefcase.attrs.contentId)
                        .toList()
                        .map(HashSet::new));

        // Marks matching entries hidden by mutating them in place and returns the same list. It
        // only ever sets status to true, so an entry hidden here stays hidden on that object even
        // if a later id set no longer holds its id. Display groups are checked photo by photo
        // against each photo's id rather than the group's content id.
        final Observable<List<AbstractTimeLineContentItem>> markContentAsHidden = Observable.combineLatest(timeLineContentUpdates,
                hiddenObservable,
                (abstractTimeLineContentItems, hiddenIds) -> {
                    if (!hiddenIds.isEmpty()) {
                        for (final AbstractTimeLineContentItem abstractTimeLineItem : abstractTimeLineContentItems) {
                            if (abstractTimeLineItem instanceof TimeLineDisplayGroup) {
                                final TimeLineDisplayGroup displayGroup = (TimeLineDisplayGroup) abstractTimeLineItem;
                                for (final TimeLinePhoto item : displayGroup.entry) {
                                    if (hiddenIds.contains(item.id)) {
                                        item.entry.hidden = item.entry.hidden.withStatus(true);
                                    }
                                }
                            } else {
                                if (hiddenIds.contains(abstractTimeLineItem.getContent().id)) {
                                    final AbstractTimeLineContentEntry entry = abstractTimeLineItem.getContent();
                                    entry.hidden = entry.hidden.withStatus(true);
                                }
                            }
                        }
                    }
                    return abstractTimeLineContentItems;
                });

        // A null attendee maps to an empty string, the same value withDefault supplies when no
        // attendee arrives within a second.
        final Observable<String> attendeeUidUpdates = myAttendeeDataset.getUpdates()
                .map(attendee -> attendee != null ? attendee.id : "");

        final Observable<List<Advertisement>> sponsoredAds = sponsoredAds();

        // The comparator puts right before left, so a timestamp of 200 sorts ahead of 100. The
        // recent-attendee item is added only when it is non-null and holds at least one item,
        // which skips the null default. sponsoredAds needs no withDefault because it already emits
        // an empty list first.
        return Observable.combineLatest(
                withDefault(markContentAsHidden, Collections.emptyList()),
                withDefault(recentContentUpdates, null),
                withDefault(customItemUpdates, Collections.emptyList()),
                withDefault(attendeeUidUpdates, ""),
                sponsoredAds,
                withDefault(mPollsReactiveDataset.getUpdates(), Collections.emptyList()),
                (timeLineContentItems, recents, customItemUpdates1, attendeeUid1, advertisements, polls) ->
                        Observable.concat(
                                Observable.from(timeLineContentItems).filter(emptyTimelineContentFilter),
                                Observable.from(polls),
                                (recents != null && recents.getItems().size() > 0) ? Observable.just(recents) : Observable.empty(),
                                Observable.from(advertisements),
                                Observable.from(customItemUpdates1)
                        )
                                .toSortedList((left, right) -> right.getTimeStamp().compareTo(left.getTimeStamp()))
        ).flatMap(UtilityFunctions.identity());
    }

    // Emits defaultValue after one second unless the source has emitted by then.
    private <T> Observable<T> withDefault(Observable<T> defaultSource, final T defaultValue) {
        // publish shares one subscription to the source between the timer branch and the merge.
        // Example: if the source first emits at 300 ms, takeUntil ends the timer and only source
        // values pass; if it first emits at 2 s, defaultValue goes out at 1 s and the real value
        // follows.
        return defaultSource.publish((upstream) -> Observable.timer(1L, TimeUnit.SECONDS).map(ignore -> defaultValue).takeUntil(upstream).mergeWith(upstream));
    }

    /**
     * Emits an empty list at once, then enriched ad lists whenever the app config, the sponsor ads
     * dataset or the hide briefcases change. Each ad gets its resolved target, its session if it
     * is a session ad, and a hidden flag, all by mutating the ad objects from the dataset.
     */
    public Observable<List<Advertisement>> sponsoredAds() {
        final Observable<Set<String>> hiddenObservable = mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(AdsHideBriefcase.class)
                        .map(briefcase -> briefcase.attrs.targetId)
                        .toList()
                        .map(HashSet::new));

        // publish lets both switchMap branches share one config subscription, and zip pairs the
        // target map and the session map built from the same config emission. switchMap drops work
        // still running for an older config when a new one arrives. Only non-personalized schedule
        // features feed the session map, and null days or sessions count as empty.
        final Observable<Pair<Map<String, AdsTarget>, Map<String, Session>>> sponsoredAdsObservable =
                mHoustonProvider.getApplicationConfig()
                        .observeOn(Schedulers.io())
                        .publish(appStageConfigWithLatestSettings -> Observable.zip(appStageConfigWithLatestSettings.switchMap(appStageConfig -> {
                            final Observable<AdsTarget> sponsorTargetsObservable = Observable.from(appStageConfig.data.getFeaturesByClass(SponsorsFeature.class))
                                    .flatMapIterable(feature -> Utils.emptyIfNull(feature.getItems()));

                            final Observable<AdsTarget> exhibitorTargetsObservable = Observable.from(appStageConfig.data.getFeaturesByClass(ExhibitorsFeature.class))
                                    .flatMapIterable(feature -> Utils.emptyIfNull(feature.getItems()));

                            final Observable<AdsTarget> speakersTargetsObservable = Observable.from(appStageConfig.data.getFeaturesByClass(SpeakersFeature.class))
                                    .flatMapIterable(feature -> Utils.emptyIfNull(feature.getItems()));

                            // toMap keeps the last value for a repeated id, and concat runs
                            // sponsors, then exhibitors, then speakers, so a speaker sharing id x
                            // with a sponsor replaces the sponsor in the map.
                            return Observable.concat(sponsorTargetsObservable, exhibitorTargetsObservable, speakersTargetsObservable)
                                    .toMap(Identifiable::getId);
                        }), appStageConfigWithLatestSettings.switchMap(appStageConfig -> Observable.from(appStageConfig.data.getFeaturesByClass(ScheduleFeature.class))
                                .filter(feature -> !feature.isPersonalized())
                                .flatMapIterable(feature -> Utils.emptyIfNull(feature.days))
                                .flatMapIterable(day -> Utils.emptyIfNull(day.sessions))
                                .toMap(session -> session.id)
                                )
                        , Pair::create));

        // The leading empty list lets downstream combineLatest callers start before config, ads
        // and briefcases have all arrived.
        return Observable.<List<Advertisement>>just(Collections.<Advertisement>emptyList())
                .concatWith(Observable.combineLatest(sponsoredAdsObservable, mSponsorAdsReactiveDataset.getUpdates(), hiddenObservable,
                        (associationMapPair, ads, hiddenAds) -> {
                            final Map<String, AdsTarget> targets = associationMapPair.first;
                            final Map<String, Session> sessions = associationMapPair.second;

                            for (final Advertisement advertisement : ads) {
                                // A target found by id in the config wins; otherwise the ad's
                                // defaultTargetNode is converted with Jackson. If that conversion
                                // throws, the exception is swallowed and target keeps whatever
                                // value it already held.
                                final AdsTarget adsTarget = targets.get(advertisement.targetId);
                                if (adsTarget != null) {
                                    advertisement.entities.target = adsTarget;
                                } else {
                                    try {
                                        advertisement.entities.target = mMapper.treeToValue(advertisement.entities.defaultTargetNode, AdsTarget.class);
                                    } catch (Exception ignored) {
                                    }
                                }

                                // Session ads get their session looked up by attrs.sessionId; an
                                // unknown id sets session to null, and filterHidden later drops
                                // such ads.
                                if (advertisement.type.equals("ads.session")) {
                                    final Session value = sessions.get(advertisement.attrs.sessionId);
                                    advertisement.attrs.session = value;
                                }

                                // Only sets hidden; an ad whose id has left the hidden set keeps a
                                // true status from an earlier pass.
                                if (hiddenAds.contains(advertisement.id)) {
                                    advertisement.hidden = advertisement.hidden.withStatus(true);
                                }
                            }

                            return ads;
                        })
                );
    }

    /**
     * Requests up to DEF_TIMELINE_ITEMS_LIMIT entries relative to lastUid, which goes in as the
     * dataset's first argument with a null second bound.
     */
    public Observable<List<AbstractTimeLineContentItem>> loadOlder(final String lastUid) {
        return timelineReactiveDataset.update(lastUid,
                null,
                DEF_TIMELINE_ITEMS_LIMIT);
    }

    public Observable<List<AbstractTimeLineContentItem>> loadNewer(final String firstUid) {
        // defer runs the signal and the three updates again for each subscriber, on the io
        // scheduler. Ad and poll failures become null so zip can still emit. The combiner returns
        // only the timeline list, and a timeline failure still reaches the subscriber.
        return Observable.defer(() -> {
            contentUpdates.onNext(null);
            return Observable.zip(
                    timelineReactiveDataset.update(null,
                            firstUid,
                            -1),
                    mSponsorAdsReactiveDataset.update().onErrorReturn(e -> null),
                    mPollsReactiveDataset.update().onErrorReturn(e -> null),
                    (list, value, value2) -> list);
        }).subscribeOn(Schedulers.io());
    }

    public void updateItems(final String firstUid, final String lastUid) {
        // Example: (null, "a9") gives a limit of 50, and a bounded pair ("a1", "a9") gives -1.
        final int limit = firstUid == null || lastUid == null ? DEF_TIMELINE_ITEMS_LIMIT : -1;

        timelineReactiveDataset.update(firstUid, lastUid, limit);
    }

    /**
     * Returns a new list of the items to show, in input order; items of unlisted types pass
     * through unchanged. Display groups and polls are also mutated: groups have their photo list
     * replaced by the visible photos only, and polls take votedAt from prefs.
     */
    public static List<TimeLineItem> filterHidden(List<? extends TimeLineItem> items, final String ownerUid, final Map<String, Object> prefs) {

        // An item is visible when it has no Hidden, its status is false, or it was hidden by
        // "owner" and the owner is ownerUid. Example: status true by "owner" with owner "u1" stays
        // for ownerUid "u1" but is dropped for "u2". Calls that pass null as owner never match
        // that last clause.
        final Func2<Hidden, String, Boolean> isNotHidden
                = (hidden, owner) ->
                hidden == null
                        || !hidden.status()
                        || "owner".equals(hidden.by()) && owner != null && owner.equals(ownerUid);

        final List<TimeLineItem> filteredItems = new ArrayList<>(items.size());

        for (final TimeLineItem item : items) {
            if (item instanceof TimeLinePost) {
                final TimeLinePost post = (TimeLinePost) item;
                if (isNotHidden.call(post.entry.hidden, post.entry.owner.id)) {
                    filteredItems.add(item);
                }
            } else if (item instanceof TimeLineDisplayGroup) {
                final TimeLineDisplayGroup group = (TimeLineDisplayGroup) item;
                final List<TimeLinePhoto> visibleItems = new ArrayList<>(group.entry.size());
                for (final TimeLinePhoto photo : group.entry) {
                    if (isNotHidden.call(photo.entry.hidden, photo.entry.owner.id)) {
                        visibleItems.add(photo);
                    }
                }
                // A group whose photos are all hidden is dropped entirely rather than shown empty.
                if (visibleItems.size() > 0) {
                    group.entry = visibleItems;
                    filteredItems.add(group);
                }
            } else if (item instanceof QuickPollTimeLineItem) {
                final QuickPollTimeLineItem pollItem = (QuickPollTimeLineItem) item;

                // Runs before the visibility test, so even polls that end up filtered out get
                // their votedAt updated.
                fixVoteTimeIfPoll(pollItem, prefs);

                // Polls are also dropped when their type is QUICK_POLL_HIDDEN or their status is
                // "draft".
                if (isNotHidden.call(pollItem.entry.hidden, null) &&
                        pollItem.getTimeLineType() != TimeLineItem.EntryType.QUICK_POLL_HIDDEN &&
                        !"draft".equals(pollItem.entry.status)) {
                    filteredItems.add(item);
                }
            } else if (item instanceof Advertisement) {
                final Advertisement advertisement = (Advertisement) item;
                // Session ads whose session did not resolve in sponsoredAds are skipped.
                if ("ads.session".equals(advertisement.type) && advertisement.attrs.session == null) {
                    continue;
                }
                // Unless publish is "now", an ad waits for scheduledAt: one scheduled an hour
                // ahead is skipped until that time has passed.
                if (!"now".equals(advertisement.publish) && System.currentTimeMillis() < advertisement.scheduledAt.time.getTime()) {
                    continue;
                }
                if (advertisement.hidden.status()) {
                    continue;
                }
                if (isNotHidden.call(advertisement.hidden, null)) {
                    filteredItems.add(item);
                }
            } else if ((item instanceof LikeStory) || (item instanceof ReplyStory)) {
                // Like and reply stories follow the hidden state of their target, not their own.
                final AbstractStory story = (AbstractStory) item;
                if (isNotHidden.call(story.entry.target.hidden, null)) {
                    filteredItems.add(item);
                }
            } else {
                filteredItems.add(item);
            }
        }
        return filteredItems;
    }

    /**
     * Overrides votedAt with the time stored under "showCongratsFor:" plus the poll id, e.g.
     * "showCongratsFor:p7". The stored value must be a Long, or the cast throws
     * ClassCastException, and prefs must be non-null. With no stored value the poll is left as is.
     */
    private static void fixVoteTimeIfPoll(final QuickPollTimeLineItem pollItem, final Map<String, Object> prefs) {
        if (pollItem != null) {
            final String congratsKey = "showCongratsFor:" + pollItem.entry.id;
            final Long voteTime = (Long) prefs.get(congratsKey);
            if (voteTime != null) {
                pollItem.entry.votedAt = voteTime;
            }
        }
    }

    /**
     * Drops display groups whose photo list is null or empty; every other item passes. agregate
     * applies it to timeline content only, before the sort.
     */
    private static Func1<AbstractTimeLineContentItem, Boolean> emptyTimelineContentFilter =
            item -> {
                boolean emptyGroup = false;
                if (item instanceof TimeLineDisplayGroup) {
                    emptyGroup = ((TimeLineDisplayGroup) item).entry == null || ((TimeLineDisplayGroup) item).entry.isEmpty();
                }
                return !emptyGroup;
            };
}
