/*
 * Drives NavigationMenuAdapter with plain strings as section items and reads its flattened list
 * back as text. In the shown cases the list starts with HEADER. Each non-empty section then adds a
 * SECTION row carrying its id, followed by its items, ordered by section id rather than by update
 * order. A section updated with an empty list loses its header row as well. The second test binds
 * single rows to see which section headers show.
 */
package com.brivivel.android.app.adapters.navigation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The navigation menu as a sectioned list: header first, then each section's header and items in section order. */
@RunWith(RobolectricTestRunner.class)
public class NavigationSectionsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NavigationMenuAdapter adapter = new NavigationMenuAdapter(new View(context));

    @Test
    public void sectionsKeepTheirOrderWhenUpdatedAndVanishWhenEmptied() {
        adapter.updateItems(NavigationSection.LIVE_EVENTS, Arrays.asList("e1", "e2"));
        adapter.updateItems(NavigationSection.BASIC_FEATURES, Collections.singletonList("f1"));
        // LIVE_EVENTS was updated first, yet it follows BASIC_FEATURES because id 2 comes before
        // id 4.
        assertEquals("HEADER, SECTION 2, FEATURE f1, SECTION 4, EVENT e1, EVENT e2", describe());

        adapter.updateItems(NavigationSection.BASIC_FEATURES, Arrays.asList("f1", "f2"));
        // Replacing a section's items swaps them in place, so the count goes from 6 to 7.
        assertEquals("HEADER, SECTION 2, FEATURE f1, FEATURE f2, SECTION 4, EVENT e1, EVENT e2", describe());
        // Position 6 is e2: HEADER 0, SECTION 2 at 1, f1 at 2, f2 at 3, SECTION 4 at 4, e1 at 5,
        // e2 at 6.
        assertEquals(NavigationItem.Type.EVENT.getId(), adapter.getItemViewType(6));

        adapter.updateItems(NavigationSection.HAPPENING_NOW, Collections.singletonList("now"));
        adapter.updateItems(NavigationSection.BASIC_FEATURES, Collections.emptyList());
        // Emptying BASIC_FEATURES drops its header too, and HAPPENING_NOW (id 0) goes first: 1
        // header plus 2 rows plus 3 rows gives 6.
        assertEquals("HEADER, SECTION 0, EVENT now, SECTION 4, EVENT e1, EVENT e2", describe());
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void onlyTheFirstSectionHeaderIsHiddenUnlessItIsHappeningNow() {
        adapter.updateItems(NavigationSection.BASIC_FEATURES, Collections.singletonList("f1"));
        adapter.updateItems(NavigationSection.LIVE_EVENTS, Collections.singletonList("e1"));
        // Row 1 is the first section header (BASIC_FEATURES) and is GONE, while the live-events
        // header at row 3 shows with its active_events title.
        assertEquals(View.GONE, bind(1).getVisibility());
        View liveEvents = bind(3);
        assertEquals(View.VISIBLE, liveEvents.getVisibility());
        assertEquals(context.getString(R.string.active_events),
                ((TextView) liveEvents.findViewById(R.id.title)).getText().toString());

        adapter.updateItems(NavigationSection.HAPPENING_NOW, Collections.singletonList("now"));
        // The list is now HEADER, SECTION 0, now, SECTION 2, f1, SECTION 4, e1, so row 1 is
        // HAPPENING_NOW and stays visible with only its divider INVISIBLE. Row 3, the
        // BASIC_FEATURES header, is now shown.
        View happeningNow = bind(1);
        assertEquals(View.VISIBLE, happeningNow.getVisibility());
        assertEquals(View.INVISIBLE, happeningNow.findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, bind(3).getVisibility());
    }

    /**
     * Each call uses a fresh RecyclerView parent and creates and binds a holder for that row's
     * view type, so a row is checked on its own without a layout pass.
     */
    private View bind(int position) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        AbstractNavigationViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Renders each row as its type, followed by the section id for header rows or the item's text;
     * a row without data (the top header) gets the type alone.
     */
    private String describe() {
        List<String> out = new ArrayList<>();
        NavigationList list = adapter.getNavigationList();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            NavigationItem item = list.get(i);
            Object data = item.get();
            out.add(item.getType() + (data instanceof NavigationSection
                    ? " " + ((NavigationSection) data).getId()
                    : data == null ? "" : " " + data));
        }
        return String.join(", ", out);
    }
}
