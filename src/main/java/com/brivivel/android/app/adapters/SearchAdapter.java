package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.a.a.b_2;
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

import org.a.a.h;

import rx.functions.Action1;

public class SearchAdapter extends BaseSectionedItemAdapter<Object>{
    public static final int SECTION_HEADER_VIEWTYYPE = 0;
    public static final int SESSION_SECTION_HEADER_VIEWTYPE = 1;

    private final AboutSectionDelegate aboutSectionDelegate;
    private final SponsorDelegate sponsorDelegate;
    private final SpeakerDelegate speakerDelegate;
    private final ExhibitorDelegate exhibitorDelegate;
    private final SessionDelegate sessionDelegate;
    private final PlaceDelegate placeDelegate;
    private final AttendeeDelegate attendeeDelegate;

    private final b_2<List<Object>> delegatesManager;

    public SearchAdapter(final Context context) {
        super(context);

        aboutSectionDelegate = AboutSectionDelegate.create(context);
        sponsorDelegate = SponsorDelegate.create(context, this);
        speakerDelegate = SpeakerDelegate.create(context, this);
        exhibitorDelegate = ExhibitorDelegate.create(context);
        sessionDelegate = SessionDelegate.scheduleSession(context);
        placeDelegate = PlaceDelegate.create(context);
        attendeeDelegate = AttendeeDelegate.create(context);

        final h today = h.a();
        final h yesterday = today.f(1L);
        final h tomorrow = today.a(1L);
        final org.a.a.b.b_2 monthDayFormatter = Utils.monthDayFormatter(context);
        final Map<h, CharSequence> headerTitles = new HashMap<>();

        SessionsHeaderDelegate sessionHeaderDelegate = SessionsHeaderDelegate.create(context, R.layout.adapter_item_session_header, date -> {
                CharSequence title = headerTitles.get(date);
                if (title == null) {
                    if (today.d(date)) {
                        title = context.getString(R.string.today);
                    } else if (yesterday.d(date)) {
                        title = context.getString(R.string.yesterday);
                    } else if (tomorrow.d(date)) {
                        title = context.getString(R.string.tomorrow);
                    } else {
                        title = date.a(monthDayFormatter);
                    }
                    headerTitles.put(date, title);
                }

                return title;
        });

        SectionHeaderDelegate sectionHeaderDelegate = SectionHeaderDelegate.create(context, R.layout.adapter_item_section_header);
        delegatesManager = new b_2<List<Object>>()
                .a(2, sponsorDelegate)
                .a(3, speakerDelegate)
                .a(4, exhibitorDelegate)
                .a(5, sessionDelegate)
                .a(6, placeDelegate)
                .a(7, attendeeDelegate)
                .a(8, aboutSectionDelegate)
                .a(SESSION_SECTION_HEADER_VIEWTYPE, sessionHeaderDelegate)
                .a(SECTION_HEADER_VIEWTYYPE, sectionHeaderDelegate);

    }

    public void updateSettings(HubSettings hubSettings) {
        attendeeDelegate.setShowCompany(!hubSettings.hideProfileCompany);
        attendeeDelegate.setShowPosition(!hubSettings.hideProfilePosition);
    }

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
        return delegatesManager.a(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.a(items, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.a(items, position, holder, payloads);
    }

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
