/*
 * Shows attendees in a sectioned RecyclerView list whose rows are all created and bound by one
 * AttendeeDelegate. It can interleave one-character header strings taken from each attendee's
 * first name, last name or company. setItems keeps a header-free copy of the list, and setSorting
 * changes the grouping mode and rebuilds from that copy. Fast-scroll titles are read back from the
 * sections the base class exposes.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.delegates.AttendeeDelegate;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class AttendeeAdapter
        extends BaseSectionedItemAdapter<Attendee>
        implements SectionTitleProvider {

    /**
     * Header-free copy of the last list given to setItems, so regrouping never stacks headers on
     * top of old ones.
     */
    private List<Attendee> attendees = new ArrayList<>();
    private AttendeeSorting attendeeSorting = AttendeeSorting.NONE;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private final AttendeeDelegate attendeeDelegate;


    public AttendeeAdapter(Context context,
                           FollowBookmarkController controller,
                           boolean showPosition) {

        super(context);
        // The delegate's change callback rebinds rows with payload true, which goes to the
        // three-argument onBindItemViewHolder rather than a full bind.
        attendeeDelegate = AttendeeDelegate.create(
                context,
                controller,
                positions -> notifyItemChanged(positions, true),
                showPosition);

        // The same delegate serves view type 0 and the fallback, and onCreateItemViewHolder always
        // asks for type 0, so it handles every row.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(0, attendeeDelegate)
                .setFallbackDelegate(attendeeDelegate);
    }

    public AttendeeAdapter(Context context, FollowBookmarkController controller) {
        this(context, controller, true);
    }

    public AttendeeAdapter(Context context,
                           FollowBookmarkController controller,
                           List<Attendee> attendees,
                           boolean showPosition) {

        this(context, controller, showPosition);
        setItems(attendees);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return delegatesManager.onCreateViewHolder(parent, 0);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder,
                                     int position,
                                     List<Object> payloads) {

        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void setItems(List<Attendee> items) {
        attendees = new ArrayList<>(items);

        // Nothing is sorted here. Only NAME, LASTNAME and COMPANY add headers, while RATING and
        // NONE publish the list in the order given.
        switch (attendeeSorting) {
            case NAME:
                buildSectionsFromFirstSymbols(attendees,
                        input -> input.badge.attrs.name);
                break;
            case LASTNAME:
                buildSectionsFromFirstSymbols(attendees,
                        input -> input.badge.attrs.lastName);
                break;
            case COMPANY:
                buildSectionsFromFirstSymbols(attendees,
                        input -> input.badge.attrs.company);
                break;
            case RATING:
            case NONE:
            default:
                super.setItems(attendees);
                break;
        }
    }

    private void buildSectionsFromFirstSymbols(List<Attendee> input,
                                               Func1<Attendee, String> selector) {
        // Raw list, since it mixes upper-cased header strings with Attendee objects.
        List items = new ArrayList<>();
        String group = null;
        // offset marks where the run still to be copied starts. It stays at size only for empty
        // input, which yields an empty list.
        int offset = input.size();
        for (int i = 0; i < input.size(); i++) {
            String title = selector.call(input.get(i));
            final String entry;
            // A null or empty title gets a single-space entry, so such attendees share one blank
            // header.
            if (TextUtils.isEmpty(title)) {
                entry = " ";
            } else {
                // Taking a whole code point keeps a supplementary character from being split into
                // half a surrogate pair.
                int firstSymbol = title.codePointAt(0);
                entry = new String(new int[]{firstSymbol}, 0, 1);
            }
            // Only adjacent runs merge, ignoring case, so the input must already be ordered by the
            // chosen field to get one header per letter. For example, "anna", "Alex", "bob" give
            // "A", anna, Alex, "B", bob, but "a", "b", "a" give two "A" headers.
            if (group == null || entry.compareToIgnoreCase(group) != 0) {
                if (group == null) {
                    offset = 0;
                } else {
                    items.addAll(input.subList(offset, i));
                    offset = i;
                }

                group = entry;
                items.add(group.toUpperCase());
            }
        }

        // The last run is never flushed inside the loop, so it is appended here.
        items.addAll(input.subList(offset, input.size()));
        super.setItems(items);
    }

    public void setSorting(AttendeeSorting sorting) {
        attendeeSorting = sorting;
        // we need to resort items
        setItems(attendees);
    }

    @Override
    public void setOnItemClickListener(Action1<Attendee> listener) {
        attendeeDelegate.setClickListener(listener);
    }

    @Override
    public String getSectionTitle(int position) {
        // Null when the base class has no sections or gives a negative section for this position.
        return getSections() != null
                && getSectionForPosition(position) >= 0
                ? getSections()[getSectionForPosition(position)].toString()
                : null;
    }

    /**
     * These setters only update the delegate and notify nothing, so rows that are already bound
     * change only when they are next rebound.
     */
    public void showPosition(boolean showPosition) {
        attendeeDelegate.setShowPosition(showPosition);
    }

    public void showCompany(boolean showCompany) {
        attendeeDelegate.setShowCompany(showCompany);
    }
}
