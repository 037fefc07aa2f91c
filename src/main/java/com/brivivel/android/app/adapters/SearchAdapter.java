/*
 * Shows mixed search results in one RecyclerView list and hands each row to a delegate that
 * matches the item at that position. The rows can be sponsors, speakers, exhibitors, sessions,
 * places, attendees, an about section, or one of two kinds of section header. The constructor
 * builds the delegates and registers each under a fixed view-type number. getItemViewType,
 * onCreateViewHolder and both onBindViewHolder overloads pass the inherited items list to that one
 * delegates manager, so the base class's item hooks are left empty. Hub settings and the click
 * listener are pushed down into the delegates that use them.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.AboutSectionDelegate;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import rx.functions.Action1;

public class SearchAdapter extends BaseSectionedItemAdapter<Object>{
    /**
     * Types 0 and 1 go to the two header delegates and content delegates take 2 through 8, so each
     * number belongs to exactly one delegate.
     */
    public static final int SECTION_HEADER_VIEWTYYPE = 0;
    public static final int SESSION_SECTION_HEADER_VIEWTYPE = 1;

    private final AboutSectionDelegate aboutSectionDelegate;
    private final SponsorDelegate sponsorDelegate;
    private final SpeakerDelegate speakerDelegate;
    private final ExhibitorDelegate exhibitorDelegate;
    private final SessionDelegate sessionDelegate;
    private final PlaceDelegate placeDelegate;
    private final AttendeeDelegate attendeeDelegate;

    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    public SearchAdapter(final Context context) {
        super(context);

        aboutSectionDelegate = AboutSectionDelegate.create(context);
        sponsorDelegate = SponsorDelegate.create(context, this);
        speakerDelegate = SpeakerDelegate.create(context, this);
        exhibitorDelegate = ExhibitorDelegate.create(context);
        sessionDelegate = SessionDelegate.scheduleSession(context);
        placeDelegate = PlaceDelegate.create(context);
        attendeeDelegate = AttendeeDelegate.create(context);

        // These three values are midnight today and midnight one day either side, so a header date
        // matches them only when it is itself a start-of-day value.
        final LocalDateTime today = LocalDate.now().atStartOfDay();
        final LocalDateTime yesterday = today.minusDays(1L);
        final LocalDateTime tomorrow = today.plusDays(1L);
        final org.threeten.bp.format.DateTimeFormatter monthDayFormatter = Utils.monthDayFormatter(context);
        // The cache lives as long as the adapter and the three reference days are fixed at
        // construction, so titles stay relative to the day the adapter was built.
        final Map<LocalDateTime, CharSequence> headerTitles = new HashMap<>();

        // For a date equal to tomorrow the title is the tomorrow string, while a date three days
        // ahead falls through to the month-day format. The title is stored before it is returned,
        // so later calls for the same date reuse it without comparing again.
        SessionsHeaderDelegate sessionHeaderDelegate = SessionsHeaderDelegate.create(context, R.layout.adapter_item_session_header, date -> {
                CharSequence title = headerTitles.get(date);
                if (title == null) {
                    if (today.isEqual(date)) {
                        title = context.getString(R.string.today);
                    } else if (yesterday.isEqual(date)) {
                        title = context.getString(R.string.yesterday);
                    } else if (tomorrow.isEqual(date)) {
                        title = context.getString(R.string.tomorrow);
                    } else {
                        title = date.format(monthDayFormatter);
                    }
                    headerTitles.put(date, title);
                }

                return title;
        });

        SectionHeaderDelegate sectionHeaderDelegate = SectionHeaderDelegate.create(context, R.layout.adapter_item_section_header);
        // The first argument of each addDelegate is the number getItemViewType returns and
        // onCreateViewHolder later receives for that delegate's rows.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(2, sponsorDelegate)
                .addDelegate(3, speakerDelegate)
                .addDelegate(4, exhibitorDelegate)
                .addDelegate(5, sessionDelegate)
                .addDelegate(6, placeDelegate)
                .addDelegate(7, attendeeDelegate)
                .addDelegate(8, aboutSectionDelegate)
                .addDelegate(SESSION_SECTION_HEADER_VIEWTYPE, sessionHeaderDelegate)
                .addDelegate(SECTION_HEADER_VIEWTYYPE, sectionHeaderDelegate);

    }

    /**
     * The settings name fields to hide, while the delegate takes what to show, hence the negation.
     */
    public void updateSettings(HubSettings hubSettings) {
        attendeeDelegate.setShowCompany(!hubSettings.hideProfileCompany);
        attendeeDelegate.setShowPosition(!hubSettings.hideProfilePosition);
    }

    /**
     * onCreateViewHolder below sends creation straight to the delegates manager, so this base hook
     * has nothing to build.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // do nothing
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    /**
     * Passing payloads on lets a delegate do a partial rebind instead of a full one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    /**
     * A null listener throws at the first method reference, before any delegate is updated. The
     * header delegates are given no listener here.
     */
    @Override
    public void setOnItemClickListener(final Action1<Object> onItemClickListener) {
        sponsorDelegate.setClickListener(onItemClickListener::call);
        speakerDelegate.setClickListener(onItemClickListener::call);
        exhibitorDelegate.setClickListener(onItemClickListener::call);
        sessionDelegate.setClickListener(onItemClickListener::call);
        placeDelegate.setClickListener(onItemClickListener::call);
        attendeeDelegate.setClickListener(onItemClickListener::call);
        aboutSectionDelegate.setClickListener(onItemClickListener::call);
    }
}
