package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.a.a.b_2;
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

import org.a.a.h;

public class FavoritesAdapter extends BaseSectionedItemAdapter<Object> {

    public final static int SECTION_HEADER_VIEWTYYPE = 0;
    public final static int SESSION_SECTION_HEADER_VIEWTYPE = 1;

    private final b_2<List<Object>> delegatesManager;

    // Delegates

    private final SponsorDelegate sponsorDelegate;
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
        sessionDelegate = SessionDelegate.scheduleSession(context, sessionReminderController, true, true);
        sessionDelegate.setItemsChangesListener(this::notifyItemChanged);
        placeDelegate = PlaceDelegate.create(context, followBookmarkController, this::notifyItemChanged, true);
        attendeeDelegate = AttendeeDelegate.create(context, followBookmarkController, this::notifyItemChanged, true);

        final SectionHeaderDelegate sectionHeaderDelegate = SectionHeaderDelegate.create(context, R.layout.adapter_item_section_header);

        final h today = h.a();
        final h yesterday = today.f(1L);
        final h tomorrow = today.a(1L);
        final org.a.a.b.b_2 formatter = Utils.monthDayFormatter(context);
        final Map<h, CharSequence> dateCache = new HashMap<>();

        final SessionsHeaderDelegate sessionsHeaderDelegate =
                SessionsHeaderDelegate.create(context, R.layout.adapter_item_session_header, (dateTime -> {
                    CharSequence string = dateCache.get(dateTime);

                    if (string == null) {
                        if (today.d(dateTime)) {
                            string = context.getString(R.string.today);
                        } else if (yesterday.d(dateTime)) {
                            string = context.getString(R.string.yesterday);
                        } else if (tomorrow.d(dateTime)) {
                            string = context.getString(R.string.tomorrow);
                        } else {
                            string = dateTime.a(formatter);
                        }

                        dateCache.put(dateTime, string);
                    }

                    return string;
                }
                ));

        delegatesManager =
                new b_2<List<Object>>()
                        .a(2, sponsorDelegate)
                        .a(3, speakerDelegate)
                        .a(4, exhibitorDelegate)
                        .a(5, sessionDelegate)
                        .a(6, placeDelegate)
                        .a(7, attendeeDelegate)
                        .a(SESSION_SECTION_HEADER_VIEWTYPE, sessionsHeaderDelegate)
                        .a(SECTION_HEADER_VIEWTYYPE, sectionHeaderDelegate);

        attendeeDelegate.setShowCompany(!hubSettings.hideProfileCompany);
        attendeeDelegate.setShowPosition(!hubSettings.hideProfilePosition);
    }

    //region Adapter methods

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.a(items, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        delegatesManager.a(items, position, viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        delegatesManager.a(items, position, viewHolder, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.a(parent, viewType);
    }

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
    public void setOnItemClickListener(final rx.c.b_2<Object> callback) {
        sponsorDelegate.setClickListener(callback::call);
        speakerDelegate.setClickListener(callback::call);
        exhibitorDelegate.setClickListener(callback::call);
        sessionDelegate.setClickListener(callback::call);
        placeDelegate.setClickListener(callback::call);
        attendeeDelegate.setClickListener(callback::call);
    }
}
