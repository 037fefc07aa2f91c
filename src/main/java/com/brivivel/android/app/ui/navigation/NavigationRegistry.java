/*
 * Maps each content type to the handler that turns its params into an opened screen, using one
 * shared instance whose constructor fills the map once. Simple types use registerFragmentClass,
 * which packs the params into a fragment's arguments and opens it through whichever Navigator the
 * caller supplies. Types that need a choice of fragment or of back-stack behaviour get
 * hand-written handlers. dispatch is the only entry point and fails fast for any type nobody
 * registered.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;

import java.util.HashMap;
import java.util.Map;

class NavigationRegistry {
    /**
     * Created during class initialization, so the whole table exists before the first dispatch; it
     * is not changed afterwards, since register is private and called only while constructing.
     */
    static final NavigationRegistry instance = new NavigationRegistry();

    /**
     * Raw key and value types let one map hold handlers for differently typed params. register is
     * the only writer, and because HashMap.put replaces, a second registration for the same type
     * silently overrides the first.
     */
    private final Map<ContentType, NavigationHandler>
            handlers = new HashMap<>();

    private <P extends ContentParams> void register(ContentType<P> contentType, NavigationHandler<P> handler) {
        handlers.put(contentType, handler);
    }

    /**
     * Defaults to keeping the back stack, so the fragment opens as a details or modal screen.
     */
    private <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> void registerFragmentClass(ContentType<P> contentType, Class<F> fragmentClass) {
        registerFragmentClass(contentType, fragmentClass, false);
    }

    private <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> void registerFragmentClass(ContentType<P> contentType, Class<F> fragmentClass, boolean clearBackstack) {
        register(contentType, (params, requestCode, navigator) -> {
            navigator.startFragment(createFragment(fragmentClass, params, navigator), clearBackstack, requestCode);
        });
    }

    /**
     * Stores the params, which putParcelable requires to be Parcelable, under "content_params" in
     * a one-entry Bundle, then has the navigator instantiate the class by its canonical name.
     */
    private <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> BaseFragment createFragment(Class<F> fragmentClass, P contentParams, Navigator navigator) {
        final Bundle args = new Bundle(1);
        args.putParcelable("content_params", contentParams);
        return navigator.instantiateFragment(fragmentClass.getCanonicalName(), args);
    }

    private NavigationRegistry() {
        // any fragment conforming to BaseFragment can be handled this way:
        // if you can do something else -- do and register new handler instead
        register(ContentTypes.FRAGMENT, (params, requestCode, navigator) -> {
            // The params already name the fragment class and its arguments, so no extra Bundle is
            // built here.
            navigator.startFragment(
                navigator.instantiateFragment(params.fragmentClassName(), params.fragmentArgs()),
                params.clearBackStack(),
                requestCode
            );
        });

        registerFragmentClass(ContentTypes.ATTENDEE, AttendeeProfileFragment.class);
        registerFragmentClass(ContentTypes.SPEAKER, SpeakerDetailsFragment.class);
        registerFragmentClass(ContentTypes.SPONSOR, SponsorDetailsFragment.class);
        registerFragmentClass(ContentTypes.EXHIBITOR, ExhibitorDetailsFragment.class);
        registerFragmentClass(ContentTypes.SESSION, SessionFragment.class);
        registerFragmentClass(ContentTypes.PLACE, PlaceFragment.class);
        registerFragmentClass(ContentTypes.BADGE, BadgeFragment.class);

        // Ignores its params and always clears the back stack, so the attendee list opens as a
        // main host screen.
        register(ContentTypes.ATTENDEE_LIST, (params, requestCode, navigator) -> {
            navigator.startFragment(new AttendeesHostFragment(), true, requestCode);
        });
        registerFragmentClass(ContentTypes.ATTENDEE_FILTERED_LIST,
                AttendeeFilteredListFragment.class);
        registerFragmentClass(ContentTypes.ATTENDEE_FILTER, AttendeeFilterFragment.class);

        registerFragmentClass(ContentTypes.EVENT_CARD, EventCardFragment.class);

        registerFragmentClass(ContentTypes.POWERED_BY, PoweredByBrivivelFragment.class);

        registerFragmentClass(ContentTypes.SIGN_UP, SignupFragment.class);
        registerFragmentClass(ContentTypes.UPDATE_PROFILE, UpdateProfileFragment.class);

        // Unlike the handlers with a fixed flag, ABOUT_SECTION and EVENTS_LIST take the back-stack
        // choice from their own params.
        register(ContentTypes.ABOUT_SECTION, (params, requestCode, navigator) -> {
            BaseFragment fragment = createFragment(AboutDetailsFragment.class, params, navigator);
            navigator.startFragment(fragment, params.clearBackstack(), requestCode);
        });

        register(ContentTypes.EVENTS_LIST, (params, requestCode, navigator) -> {
            BaseFragment fragment =
                createFragment(EventsFragment.class, params, navigator);
            navigator.startFragment(fragment, params.clearBackStack(), requestCode);
        });
        registerFragmentClass(ContentTypes.EVENTS_SEARCH, EventsSearchFragment.class);

        // joinAfter true opens the password screen and false opens the finder; both get the same
        // params, and neither clears the back stack.
        register(ContentTypes.FIND_EVENT, (params, requestCode, navigator) -> {
            final BaseFragment fragment;
            if (params.joinAfter()) {
                fragment = createFragment(EventPasswordFragment.class, params, navigator);
            } else {
                fragment = createFragment(FindEventFragment.class, params, navigator);
            }
            navigator.startFragment(fragment, false, requestCode);
        });

        // firstStep selects step 1 or step 2 of the reset flow.
        register(ContentTypes.RESET_PASSWORD, (params, requestCode, navigator) -> {
            final BaseFragment fragment;
            if (params.firstStep()) {
                fragment = createFragment(ResetPasswordStep1Fragment.class, params, navigator);
            } else {
                fragment = createFragment(ResetPasswordStep2Fragment.class, params, navigator);
            }
            navigator.startFragment(fragment, false, requestCode);
        });
    }

    <P extends ContentParams> void dispatch(ContentType<P> contentType, P contentParams, Integer requestCode, Navigator navigator) {
        // The map is raw, so this lookup is an unchecked narrowing; the generic signature of
        // register is what keeps each handler's params type matched to its key.
        NavigationHandler<P> handler = handlers.get(contentType);
        if (handler == null) {
            // Raised for any content type the constructor did not register, for example a new
            // ContentTypes constant added without a register call.
            throw new IllegalStateException("ContentType \"" + contentType.id() + "\" not registered");
        }
        handler.handle(contentParams, requestCode, navigator);
    }
}
