/*
 * Pairs a content type with its typed parameters, which is the value the navigation registry
 * dispatches on, and builds such pairs from either a tapped model item or a menu feature. Item
 * mapping is a plain type switch that yields null for unknown objects. Feature mapping also
 * reports the feature to analytics, picks or constructs the fragment to show, and throws for any
 * feature it cannot map. Most features are wrapped as ready fragments under the generic FRAGMENT
 * type, while events, attendees, about sections and event lookup get their own content types, so
 * their dedicated handlers build the screen.
 */
package com.brivivel.android.app.ui.navigation;

import android.text.TextUtils;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.PagerFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragmentBuilder;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragmentBuilder;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.ExhibitMapFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.features.guide.page.TwitterFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the immutable implementation with value-based equals, hashCode and toString,
 * and its constructor rejects null for either property.
 */
@AutoValue
public abstract class NavigationParams<P extends ContentParams> {
    public abstract ContentType<P> contentType();
    public abstract P contentParams();

    public static <P extends ContentParams> NavigationParams<P> create(ContentType<P> contentType,
                                                                       P contentParams) {
        return new AutoValue_NavigationParams<>(contentType, contentParams);
    }

    /**
     * Returns a raw NavigationParams, or null when the item is none of the seven listed model
     * types, so callers must check for null before dispatching. The instanceof tests run in order
     * and the first match wins.
     */
    public static NavigationParams fromObjectItem(Object item) {
        NavigationParams params = null;
        if (item instanceof Speaker) {
            params = create(ContentTypes.SPEAKER, SpeakerParams.create((Speaker) item));
        } else if (item instanceof Sponsor) {
            params = create(ContentTypes.SPONSOR, SponsorParams.create((Sponsor) item));
        } else if (item instanceof Attendee) {
            params = create(ContentTypes.ATTENDEE, AttendeeParams.create((Attendee) item));
        } else if (item instanceof Exhibitor) {
            params = create(ContentTypes.EXHIBITOR, ExhibitorParams.create((Exhibitor) item));
        } else if (item instanceof Place) {
            params = create(ContentTypes.PLACE, PlaceParams.create((Place) item));
        } else if (item instanceof Session) {
            params = create(ContentTypes.SESSION, SessionParams.create((Session) item));
        } else if (item instanceof AboutSection) {
            // An about section is unpacked field by field: feature name and id, title, section id,
            // then false, where the single-section path in fromFeature passes true.
            AboutSection section = (AboutSection) item;
            params = create(ContentTypes.ABOUT_SECTION, AboutSectionParams.create(
                section.featureName, section.featureId,
                section.title, section.id,
                false
            ));
        }

        return params;
    }

    /**
     * Reads the event id, app id, metadata helper and analytics helper from the activity, reports
     * the feature, then maps the feature's runtime class to params. Unknown classes raise
     * IllegalStateException, but they are still reported first, because reporting happens before
     * the type checks.
     */
    public static NavigationParams fromFeature(BaseAppActivity activity, Feature feature) {
        final String eventId = activity.eventId;
        final String appId = activity.appId;
        final AppMetadataHelper mAppMetadataHelper = activity.mAppMetadataHelper;
        final KeenHelper keenHelper = activity.getKeenHelper();

        // TextUtils.isEmpty treats a null type and an empty type alike, so such features skip
        // reporting but still navigate.
        if (!TextUtils.isEmpty(feature.type())) {
            keenHelper.reportFeature(feature);
        }

        // The instanceof chain is checked from top to bottom and the first match wins, so
        // reordering branches can change which screen a feature opens when one checked class
        // extends another.
        NavigationParams params;
        if (feature instanceof EventFeature) {
            // Event features open the events list, built with
            // EventsListParams.attendedEvents(true), through the EVENTS_LIST handler instead of a
            // ready fragment.
            params = create(ContentTypes.EVENTS_LIST,
                EventsListParams.attendedEvents(true));
        } else if (feature instanceof FakeAttendeeFeature) {
            // The attendee list takes no parameters; its handler always builds the host fragment
            // itself.
            params = create(ContentTypes.ATTENDEE_LIST, Empty.create());
        } else if (feature instanceof AboutFeature) {
            AboutFeature aboutFeature = (AboutFeature) feature;
            // Exactly one section skips the list and opens that section's details directly,
            // reported as an object view with source "feature"; zero or several sections show the
            // list fragment instead. For example, one section gives ABOUT_SECTION, while three
            // give FRAGMENT with AboutListFragment.
            if (aboutFeature.sections.size() == 1) {
                final AboutSection section = aboutFeature.sections.get(0);
                keenHelper.reportObjectDetails(feature.id(), section.type, section.id, feature.id(), "feature");
                params = create(ContentTypes.ABOUT_SECTION, AboutSectionParams.create(
                    aboutFeature.name(), aboutFeature.id(), section.title, section.id, true));
            } else {
                AbstractFeatureFragment fragment =
                    AbstractFeatureFragment.create(aboutFeature, AboutListFragment.class,
                        activity);
                params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
            }
        } else if (feature instanceof ExhibitMapFeature) {
            // The extra true separates the exhibit-map pager from the news and Twitter pagers,
            // which use the one-argument factory.
            final PagerFragment fragment = PagerFragment.newInstance(feature, true);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof InteractiveMapFeature) {
            final InteractiveMapFeatureFragment fragment = InteractiveMapFeatureFragment.create(feature);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof MapFeature) {
            final MapFeatureFragment fragment = MapFeatureFragmentBuilder.newMapFeatureFragment(feature.id(), feature.name());
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof ExhibitorsFeature) {
            AbstractFeatureFragment fragment =
                AbstractFeatureFragment.create((ExhibitorsFeature) feature,
                    ExhibitorsFragment.class, activity);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof NewsFeature) {
            final PagerFragment fragment = PagerFragment.newInstance(feature);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof ScheduleFeature) {
            final SchedulePagerFragment fragment = SchedulePagerFragmentBuilder.newSchedulePagerFragment(feature.id(), feature.name());
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof SpeakersFeature) {
            final AbstractFeatureFragment fragment =
                AbstractFeatureFragment.create((SpeakersFeature) feature,
                    SpeakersFragment.class, activity);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof TwitterFeature) {
            final PagerFragment fragment = PagerFragment.newInstance(feature);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof TimeLineFeature) {
            // The timeline fragment is built from the activity, not the feature, so the feature's
            // id and name play no part in it.
            final TimeLineFragment fragment = TimeLineFragment.newInstance(activity);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof SponsorsFeature) {
            final AbstractFeatureFragment fragment =
                AbstractFeatureFragment.create((SponsorsFeature) feature,
                    SponsorsFragment.class, activity);
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof WebViewFeature) {
            final WebViewFeatureFragment fragment = WebViewFeatureFragment.newInstance(
                    feature.name(),
                    Utils.nullSafe(() -> ((WebViewFeature) feature).webview.url));
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof EventCodeFeature) {
            // Event-code features go to FIND_EVENT with findAny params; that handler picks the
            // finder or the password fragment from joinAfter and never clears the back stack.
            params = create(ContentTypes.FIND_EVENT,
                FindEventParams.findAny());
        } else if (feature instanceof ContactScanFeature) {
            final ContactScanFragment fragment = ContactScanFragment.newInstance();
            // ContactScan, FavoritesNotes and EventSearch use the one-argument
            // BaseFragmentParams.create, unlike the other fragment branches, which pass true.
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment));
        } else if (feature instanceof FavoritesNotesFeature) {
            BaseAppFragment fragment;
            // A multi-event app with no current event gets notes grouped by event; a single-event
            // app, or one with an event selected, gets the pager for appId and eventId. For
            // example, isSingle false with a null eventId gives FavoritesNotesByEventFragment,
            // while isSingle true with a null eventId still gives the pager.
            if (!mAppMetadataHelper.isSingle() && eventId == null) {
                fragment = new FavoritesNotesByEventFragment();
            } else {
                fragment = FavoritesNotesPagerFragment.newInstance(appId, eventId);
            }
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment));
        } else if (feature instanceof HomeFeature) {
            EventsHomeFragment fragment = EventsHomeFragment.newInstance();
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof EventSearchFeature) {
            SearchFragment fragment = new SearchFragment();
            params = create(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment));
        } else {
            // The message embeds the feature's toString, so the failure shows which unmapped
            // feature reached this point.
            throw new IllegalStateException("Can't find content type and params for this feature: " + feature);
        }
        return params;
    }
}
