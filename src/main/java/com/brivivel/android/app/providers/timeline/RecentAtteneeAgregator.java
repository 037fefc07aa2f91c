/*
 * Produces a stream of recent-attendee lists for the timeline. A list cached in SharedPreferences
 * is emitted first, then a fresh list is fetched over RPC whenever hub settings change or the
 * caller's update signal fires, as long as recentBadges is on. Each fetched list is written back
 * to the cache as JSON, so the next subscription starts from it.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RecentAtteneeAgregator {
    /**
     * Preferences key holding the cached list as a JSON array; with a different key, reads fall
     * back to "[]" and the cache starts empty.
     */
    public static final String RECENT_ATTENDEES_KEY = "recent_attendees_2";
    private final AppSettingsProvider appSettingsProvider;
    private final ObjectMapper mapper;
    private final SharedPreferences preferences;

    public RecentAtteneeAgregator(AppSettingsProvider appSettingsProvider,
                                  ObjectMapper mapper,
                                  SharedPreferences preferences,
                                  RpcApi rpcApi) {
        this.appSettingsProvider = appSettingsProvider;
        this.mapper = mapper;
        this.preferences = preferences;
        this.rpcApi = rpcApi;
    }

    private final RpcApi rpcApi;

    private static Func2<Attendee, HubSettings, Boolean> attendeeFilter =
            (attendee, hubSettings) -> {
                final String attendeeBadgeName = attendee.badge.attrs.name;
                final boolean showPrecreatedProfiles =
                        hubSettings.showPrecreatedProfiles
                                || attendee.isPrecreatedShowable();
                final boolean shouldAccept = !TextUtils.isEmpty(attendeeBadgeName)
                        && !attendee.isBanned()
                        && showPrecreatedProfiles;
                return shouldAccept;
            };

    /**
     * Subscribers first get the cached list, then one item per successful fetch; an item equal to
     * the one just before it is dropped by distinctUntilChanged.
     */
    Observable<RecentAttendeeItem> buildRecentItems(Observable<?> updateSignal) {
        // The leading null makes basic emit at once, so combineLatest can fire as soon as the
        // first hub settings arrive instead of waiting for updateSignal.
        Observable<Object> basic = Observable.just((Object) null)
                .concatWith(updateSignal);

        // Only the settings value is kept; the signal value is ignored and just retriggers the
        // fetch.
        return Observable.combineLatest(appSettingsProvider.hubSettingsUpdates(), basic,
                (settings, aVoid) -> settings)
                .flatMap(settings -> {
                    // With recentBadges off, nothing new is emitted, so subscribers keep seeing
                    // the cached list.
                    if (settings.recentBadges) {
                        return rpcApi.attendeeRecents()
                                .flatMapObservable(response -> {
                                    // The response items are gathered into a single list so one
                                    // RecentAttendeeItem is made per fetch.
                                    return Observable.from(response.items)
                                            .toList()
                                            .doOnNext(list -> {
                                                try {
                                                    if (false) throw new JsonProcessingException("") {};
                                                    final String json = mapper.writeValueAsString(list);
                                                    // apply() writes in the background; a serialization
                                                    // failure is only logged and the list is still
                                                    // emitted.
                                                    preferences.edit().putString(RECENT_ATTENDEES_KEY, json).apply();
                                                } catch (JsonProcessingException e) {
                                                    Timber.e(e, "Unable to save recent attendees");
                                                }
                                            });
                                })
                                .onErrorResumeNext(throwable -> {
                                    Timber.e(throwable, "error updating recent attendees");
                                    return Observable.empty();
                                });
                    }

                    return Observable.empty();
                })
                .startWith(cachedRecentItems())
                .map(RecentAttendeeItem::new)
                .distinctUntilChanged();
    }

    /**
     * Reads the cached JSON on Schedulers.computation() via RxUtils.async; a missing key parses as
     * an empty array, and any read or parse error yields an empty list instead of an error.
     */
    @SuppressWarnings("unchecked")
    private Observable<List<AttendeeStripped>> cachedRecentItems() {
        return RxUtils.async(() -> {
            final String json;
            List<AttendeeStripped> items;
            try {
                json = preferences.getString(RECENT_ATTENDEES_KEY, "[]");
                items = Utils.filterNotNull(
                        mapper.readValue(
                                json,
                                mapper.getTypeFactory().constructCollectionType(
                                        ArrayList.class,
                                        AttendeeStripped.class))
                );
            } catch (Exception e) {
                Timber.e(e, "error reading attendees from storage");
                items = Collections.emptyList();
            }

            return items;
        }, Schedulers.computation());
    }
}
