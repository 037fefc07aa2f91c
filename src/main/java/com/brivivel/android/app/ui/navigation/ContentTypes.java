/*
 * Holds one shared ContentType per screen, each fixing the params class that screen takes, so a
 * switchContent call with params of the wrong class does not compile. ContentType equality and
 * hashing go by id alone, so every id string here must stay unique. Two constants with the same id
 * would be equal and hash alike, and any map keyed by ContentType would treat them as one key,
 * whatever their params class.
 */
package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;

/**
 * Every screen that can be opened through a {@link ContentSwitcher}; the way each one is shown is
 * registered in {@link NavigationRegistry}.
 */
public final class ContentTypes {

    /** Any {@link com.brivivel.android.app.fragments.base.BaseFragment}, by class name and arguments. */
    public static final ContentType<BaseFragmentParams> FRAGMENT = new ContentType<>("fragment");

    /**
     * Entity screens take params that name the item to show. For example, MentionsHelper opens
     * ATTENDEE with AttendeeParams.create(attendeeId).
     */
    public static final ContentType<AttendeeParams> ATTENDEE = new ContentType<>("attendee");
    public static final ContentType<SpeakerParams> SPEAKER = new ContentType<>("speaker");
    public static final ContentType<SessionParams> SESSION = new ContentType<>("session");
    public static final ContentType<SponsorParams> SPONSOR = new ContentType<>("sponsor");
    public static final ContentType<ExhibitorParams> EXHIBITOR = new ContentType<>("exhibitor");
    public static final ContentType<PlaceParams> PLACE = new ContentType<>("place");
    /**
     * Ids are compared with equals, so a ContentType created elsewhere in this package with the id
     * "event_card" is equal to EVENT_CARD.
     */
    public static final ContentType<EventCardParams> EVENT_CARD = new ContentType<>("event_card");
    public static final ContentType<AboutSectionParams> ABOUT_SECTION = new ContentType<>("about_section");

    public static final ContentType<AttendeeFilteredListParams> ATTENDEE_FILTERED_LIST =
            new ContentType<>("attendee_filtered_list");
    public static final ContentType<EventsListParams> EVENTS_LIST = new ContentType<>("events_list");
    /**
     * ATTENDEE_LIST, EVENTS_SEARCH and POWERED_BY share the Empty params class. Sharing a params
     * class does not make them equal, because equality goes by id.
     */
    public static final ContentType<Empty> ATTENDEE_LIST = new ContentType<>("attendee_list");
    public static final ContentType<FindEventParams> FIND_EVENT = new ContentType<>("find_event");
    public static final ContentType<Empty> EVENTS_SEARCH = new ContentType<>("events_search");
    public static final ContentType<ResetPasswordParams> RESET_PASSWORD = new ContentType<>("reset_password");
    public static final ContentType<BadgeParams> BADGE = new ContentType<>("badge");
    public static final ContentType<AttendeeFilterParams> ATTENDEE_FILTER = new ContentType<>("attendee_filter");
    public static final ContentType<Empty> POWERED_BY = new ContentType<>("powered_by");
    public static final ContentType<SignUpParams> SIGN_UP = new ContentType<>("sign_up");
    public static final ContentType<UpdateProfileParams> UPDATE_PROFILE = new ContentType<>("update_profile");

    /**
     * The private constructor prevents instances; the class only holds the constants.
     */
    private ContentTypes() {
    }
}
