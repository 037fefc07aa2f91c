/*
 * Shows a mixed, sectioned list of favourited sponsors, speakers, exhibitors, sessions, places and
 * attendees, plus section headers and session headers. The constructor builds one delegate per
 * kind and registers each with an AdapterDelegatesManager under its own view type. Every
 * RecyclerView callback then passes the inherited items list and the position to that manager,
 * which picks the delegate. Clicks are not wired at construction; setOnItemClickListener hands one
 * callback to all six item delegates.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.AttendeeDelegate;
import com.brivivel.android.app.adapters.delegates.ExhibitorDelegate;
import com.brivivel.android.app.adapters.delegates.PlaceDelegate;
import com.brivivel.android.app.adapters.delegates.SectionHeaderDelegate;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.delegates.SessionsHeaderDelegate;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.adapters.delegates.SponsorDelegate;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public class FavoritesAdapter extends BaseSectionedItemAdapter<Object> {

    /**
     * View types for the two header delegates; item delegates use 2 to 7, so these must stay
     * outside that range.
     */
    public final static int SECTION_HEADER_VIEWTYYPE = 0;
    public final static int SESSION_SECTION_HEADER_VIEWTYPE = 1;

    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    // Delegates

    private final SponsorDelegate sponsorDelegate;
    /**
     * These item delegates, with sponsorDelegate above, are kept as fields so that
     * setOnItemClickListener and the attendee display flags can reach them after construction.
     */
    private final SpeakerDelegate speakerDelegate;
    private final ExhibitorDelegate exhibitorDelegate;
    private final SessionDelegate sessionDelegate;
    private final PlaceDelegate placeDelegate;
    private final AttendeeDelegate attendeeDelegate;

    public FavoritesAdapter(Context context,
                            final HubSettings hubSettings,
                            final FollowBookmarkController followBookmarkController,
                            final SessionReminderController sessionReminderController) {
        super(context);

        sponsorDelegate = SponsorDelegate.create(context, followBookmarkController, this, true);
        speakerDelegate = SpeakerDelegate.create(context, followBookmarkController, this, true);
        exhibitorDelegate = ExhibitorDelegate.create(context, followBookmarkController, this, true);
        // Session rows report changes through a listener set afterwards, place and attendee rows
        // take notifyItemChanged at creation, and the sponsor, speaker and exhibitor delegates
        // take the adapter itself.
        sessionDelegate = SessionDelegate.scheduleSession(context, sessionReminderController, true, true);
        sessionDelegate.setItemsChangesListener(this::notifyItemChanged);
        placeDelegate = PlaceDelegate.create(context, followBookmarkController, this::notifyItemChanged, true);
        attendeeDelegate = AttendeeDelegate.create(context, followBookmarkController, this::notifyItemChanged, true);

        final SectionHeaderDelegate sectionHeaderDelegate = SectionHeaderDelegate.create(context, R.layout.adapter_item_section_header);

        // Relative labels are fixed against midnight of the day the adapter was built, and matched
        // with isEqual. A header at exactly one of these midnights gets the today, yesterday or
        // tomorrow string, while today at 10:00 falls through to the month-day format.
        final LocalDateTime today = LocalDate.now().atStartOfDay();
        final LocalDateTime yesterday = today.minusDays(1L);
        final LocalDateTime tomorrow = today.plusDays(1L);
        final org.threeten.bp.format.DateTimeFormatter formatter = Utils.monthDayFormatter(context);
        // Stores each header label by its dateTime so repeated binds skip formatting; nothing
        // clears it, so entries last as long as the adapter.
        final Map<LocalDateTime, CharSequence> dateCache = new HashMap<>();

        final SessionsHeaderDelegate sessionsHeaderDelegate =
                SessionsHeaderDelegate.create(context, R.layout.adapter_item_session_header, (dateTime -> {
                    CharSequence string = dateCache.get(dateTime);

                    // On a miss, the three relative days are checked in order before the formatter
                    // is used, and the chosen label is cached.
                    if (string == null) {
                        if (today.isEqual(dateTime)) {
                            string = context.getString(R.string.today);
                        } else if (yesterday.isEqual(dateTime)) {
                            string = context.getString(R.string.yesterday);
                        } else if (tomorrow.isEqual(dateTime)) {
                            string = context.getString(R.string.tomorrow);
                        } else {
                            string = dateTime.format(formatter);
                        }

                        dateCache.put(dateTime, string);
                    }

                    return string;
                }
                ));

        // Fixed view types: sponsors 2, speakers 3, exhibitors 4, sessions 5, places 6, attendees
        // 7, session header 1, section header 0.
        delegatesManager =
                new AdapterDelegatesManager<List<Object>>()
                        .addDelegate(2, sponsorDelegate)
                        .addDelegate(3, speakerDelegate)
                        .addDelegate(4, exhibitorDelegate)
                        .addDelegate(5, sessionDelegate)
                        .addDelegate(6, placeDelegate)
                        .addDelegate(7, attendeeDelegate)
                        .addDelegate(SESSION_SECTION_HEADER_VIEWTYPE, sessionsHeaderDelegate)
                        .addDelegate(SECTION_HEADER_VIEWTYYPE, sectionHeaderDelegate);

        // Company and position are shown on attendee rows unless the hub settings hide them.
        attendeeDelegate.setShowCompany(!hubSettings.hideProfileCompany);
        attendeeDelegate.setShowPosition(!hubSettings.hideProfilePosition);
    }

    //region Adapter methods

    @Override
    public int getItemViewType(int position) {
        // The manager finds which registered delegate handles the item at this position and
        // returns that delegate's view type.
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        delegatesManager.onBindViewHolder(items, position, viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, viewHolder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    /**
     * Rows are created and bound through delegatesManager in the overrides above, so these
     * base-class hooks return null and do nothing.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        /* no-op */
    }

    //endregion

    @Override
    public void setOnItemClickListener(final rx.functions.Action1<Object> callback) {
        // The same callback goes to every item delegate and receives the tapped item; the header
        // delegates are not given it.
        sponsorDelegate.setClickListener(callback::call);
        speakerDelegate.setClickListener(callback::call);
        exhibitorDelegate.setClickListener(callback::call);
        sessionDelegate.setClickListener(callback::call);
        placeDelegate.setClickListener(callback::call);
        attendeeDelegate.setClickListener(callback::call);
    }
}
