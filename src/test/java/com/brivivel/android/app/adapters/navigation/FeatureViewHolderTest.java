/*
 * Builds a navigation menu adapter holding one schedule feature, then creates and binds the row at
 * position 1 through a real RecyclerView parent. It checks the row's ButterKnife binding, text,
 * icon, checked state and name colour before and after selection. Position 0 is the menu header,
 * so the feature's row is at 1.
 */
package com.brivivel.android.app.adapters.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A feature row of the navigation menu: inflated by its adapter, bound by ButterKnife, shown selected. */
@RunWith(RobolectricTestRunner.class)
public class FeatureViewHolderTest {

    @Test
    public void featureRowShowsTheFeatureAndItsSelection() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        NavigationMenuAdapter adapter = new NavigationMenuAdapter(null);
        adapter.updateItems(NavigationSection.BASIC_FEATURES, Collections.singletonList(
                new ScheduleFeature("f-schedule", "feature-schedule", "Schedule", "31", "manual", null)));

        // Creating the holder from position 1's view type picks whatever holder class the adapter
        // maps to that type; the instanceof check below confirms it is a FeatureViewHolder.
        AbstractNavigationViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);

        assertTrue(holder instanceof FeatureViewHolder);
        TextView name = holder.itemView.findViewById(R.id.name_text_view);
        ImageView icon = holder.itemView.findViewById(R.id.icon_image_view);
        // assertSame proves that the bound field is the very view found by id in the inflated row,
        // not a copy or a different view.
        assertSame(name, ((FeatureViewHolder) holder).nameTextView);
        assertEquals("Schedule", name.getText().toString());
        assertNotNull(icon.getDrawable());
        assertFalse(((Checkable) holder.itemView).isChecked());
        assertEquals(ContextCompat.getColor(context, R.color.charcoal_grey), name.getCurrentTextColor());

        // Selection turns the row checked and switches the name colour from charcoal_grey to
        // dark_blue_sky.
        holder.setSelected(true);
        assertTrue(((Checkable) holder.itemView).isChecked());
        assertEquals(ContextCompat.getColor(context, R.color.dark_blue_sky), name.getCurrentTextColor());
    }
}
