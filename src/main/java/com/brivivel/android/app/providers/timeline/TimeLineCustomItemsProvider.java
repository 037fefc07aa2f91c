/*
 * Builds the list of extra, locally generated timeline items by combining profile updates with a
 * map of item keys to dates that is stored as JSON in SharedPreferences. Each time either source
 * emits, the list is rebuilt, and a login item is added when there is no profile or its email is
 * unverified. The first time an item key is needed, the current time is recorded and written back
 * to preferences, so later rebuilds reuse the same date.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.custom.LoginTimelineItem;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TimeLineCustomItemsProvider {

    private static final String LOGIN_CUSTOM_ITEM_DATE = "login_custom_item_date";
    /**
     * Preference key holding the JSON map from item key to the date that item was first produced.
     */
    private static final String CUSTOM_ITEMS_TIMESTAMPS = "custom_times_timestamps";

    @Inject
    protected ProfileReactiveDataset profileReactiveDataset;

    @Inject
    protected SharedPreferences preferences;

    @Inject
    protected ObjectMapper mapper;

    public TimeLineCustomItemsProvider() {

    }

    /**
     * combineLatest emits nothing until both the profile stream and the saved-dates stream have
     * emitted once, then emits a fresh list on every later emission from either.
     */
    public Observable<List<TimeLineItem>> customItemUpdates() {
        return Observable.combineLatest(
                profileReactiveDataset.getUpdates(),
                getSavedDatesUpdates(),
                (profile, savedDates) -> {
                    final List<TimeLineItem> items = new ArrayList<>(4);

                    // Returns the saved date for a key, or records now, stores it in the shared
                    // map and persists the whole map; if serialization fails the date lives only
                    // in this in-memory map.
                    final Func1<String, Date> ensureDate = (key) -> {
                        Date out = savedDates.get(key);
                        if (out == null) {
                            out = new Date();
                            savedDates.put(key, out);
                            try {
                                preferences.edit().putString(
                                        CUSTOM_ITEMS_TIMESTAMPS,
                                        mapper.writeValueAsString(savedDates)
                                ).apply();
                            } catch (JsonProcessingException e) {
                                // ignore
                            }
                        }

                        return out;
                    };

                    // A null profile counts like an unverified one, so for example a verified
                    // profile yields an empty list.
                    if (profile == null || profile.verified == Profile.EmailVerified.UNVERIFIED) {
                        final Date loginDate = ensureDate.call(LOGIN_CUSTOM_ITEM_DATE);
                        items.add(new LoginTimelineItem(loginDate));
                    }
                    return items;
                }
        );
    }

    private Observable<Map<String, Date>> getSavedDatesUpdates() {
        return
                Observable.concat(
                        Observable.just(CUSTOM_ITEMS_TIMESTAMPS),
                        RxUtils.getSharedPrefUpdateObservable(preferences, CUSTOM_ITEMS_TIMESTAMPS)
                )
                        .observeOn(Schedulers.computation())
                        .map(allowedKey -> {
                            // A missing preference defaults to "{}", which parses to an empty map.
                            final String json = preferences.getString(allowedKey, "{}");
                            Map<String, Date> values;

                            try {
                                values = mapper.readValue(
                                        json,
                                        mapper.getTypeFactory().constructMapType(
                                                HashMap.class,
                                                String.class,
                                                Date.class)
                                );
                            } catch (IOException e) {
                                // Unreadable JSON becomes an empty map, so dates are recreated and
                                // re-saved when next needed.
                                values = new HashMap<>();
                            }

                            return values;
                        });
    }
}
