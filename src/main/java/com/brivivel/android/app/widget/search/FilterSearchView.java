/*
 * Adds a filter button with an applied-filters badge to the search bar. The constructor inflates a
 * separate layout, appends it to the parent's inner search_view_layout, and then reapplies the
 * styled buttons color so the new icon is tinted too. Callers set the container's click listener
 * and visibility, dim or enable the icon, and set the number shown in the badge.
 */
package com.brivivel.android.app.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;

public class FilterSearchView extends SearchView {

    private final View filterContainer;
    private final ImageView filterButton;
    private final TextView appliedFilters;

    public FilterSearchView(Context context) {
        this(context, null);
    }

    public FilterSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);

        filterContainer = inflater.inflate(R.layout.layout_filter_button, null, false);
        ((LinearLayout)findViewById(R.id.search_view_layout)).addView(filterContainer);

        filterButton = (ImageView)filterContainer.findViewById(R.id.filters_icon);
        appliedFilters = (TextView)filterContainer.findViewById(R.id.applied_filters);

        // The super constructor applied the buttons color before the filter button existed
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SearchView, defStyle, 0);
        // Index 7 is the same attribute that the parent's applyStyle passes to setButtonsColor.
        // Reading it again here tints the filter icon, which exists only now, along with the other
        // buttons.
        if (arr.hasValue(7)) {
            int mainColor = arr.getColor(7, Color.BLACK);
            setButtonsColor(mainColor);
        }
        arr.recycle();
    }

    public void setFilterClickListener(OnClickListener listener) {
        filterContainer.setOnClickListener(listener);
    }

    public void setFilterVisible(boolean visible) {
        filterContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isFilterVisible() {
        return filterContainer.getVisibility() == VISIBLE;
    }

    public void setFilterEnabled(boolean enabled) {
        // 0x9B is 155 of 255, so a disabled icon is drawn at about 61% opacity rather than being
        // hidden.
        filterButton.getDrawable().setAlpha(enabled ? 0xFF : 0x9B);
        filterButton.setEnabled(enabled);
    }

    public void setFiltersCount(int count) {
        // A count of zero or less hides the badge, though its text is still updated. For example,
        // 3 shows "3" and 0 shows nothing.
        boolean visible = count > 0;
        appliedFilters.setText(Integer.toString(count));
        appliedFilters.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setButtonsColor(int color) {
        super.setButtonsColor(color);
        // filterButton is null while the parent constructor runs, because applyStyle calls this
        // override before this class assigns its fields.
        if (filterButton != null) {
            filterButton.setColorFilter(color);
        }
    }
}
