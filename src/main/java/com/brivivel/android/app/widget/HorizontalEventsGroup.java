/*
 * Shows a titled, horizontally scrolling list of event cards with an optional icon and a "see all"
 * label. The constructor reads the title and icon from XML attributes and inflates the child
 * layout. onFinishInflate binds the child views, fills them in and configures the RecyclerView.
 * The public setters use those bound views, so they need onFinishInflate to have run first. Only
 * scroll-state changes reach the listener given to setOnScrollListener, and they reach it through
 * a forwarding listener added during setup.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.widget.behavior.StartSnapHelper;
import com.brivivel.android.app.widget.decorators.BetweenItemsDecoration;

import rx.functions.Action0;

/**
 * Horizontal list of events with a title, an optional icon and a "see all" action.
 */
public class HorizontalEventsGroup extends RelativeLayout {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.icon)
    ImageView iconVew;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.see_all)
    TextView seeAllView;

    private String title;
    private Drawable icon;
    /**
     * Holds the listener set by setOnScrollListener; the forwarding listener added in
     * onFinishInflate reads it on every scroll-state change, so it can be swapped or nulled at any
     * time.
     */
    private RecyclerView.OnScrollListener onScrollListener;

    @BindDimen(R.dimen.margin_tiny)
    int eventsMargin;

    public HorizontalEventsGroup(Context context) {
        this(context, null);
    }

    public HorizontalEventsGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalEventsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The indices passed to the getters are positions in the HorizontalEventsGroup styleable
        // array: 1 is read as the title text and 0 as the icon drawable. Both are null when the
        // attribute is absent.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalEventsGroup);
        title = typedArray.getString(1);
        icon = typedArray.getDrawable(0);

        typedArray.recycle();

        inflate(context, R.layout.view_events_group, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        // The icon view is checked for null because the layout may not contain it; the title view
        // is used without a check.
        if (iconVew != null) {
            iconVew.setImageDrawable(icon);
        }

        titleView.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The list starts with no adapter until setAdapter is called.
        recyclerView.setAdapter(null);
        // With nested scrolling off, this list's scrolling is not passed to nested-scrolling
        // parents.
        recyclerView.setNestedScrollingEnabled(false);
        new StartSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new BetweenItemsDecoration(eventsMargin));
        // Only onScrollStateChanged is forwarded; onScrolled events never reach the stored
        // listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    public void setAdapter(BaseEventCardAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setShowAllAction(final Action0 showAllAction) {
        // A null action is not checked, so it fails only when the label is clicked.
        seeAllView.setOnClickListener(v -> showAllAction.call());
    }

    public void showAll(boolean show, int allEventsCount) {
        // The count is formatted into the see_all_d string, so 12 events gives that string with 12
        // filled in. INVISIBLE keeps the label's space in the layout, unlike GONE.
        seeAllView.setText(getResources().getString(R.string.see_all_d, allEventsCount));
        seeAllView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void removeOnScrollListener() {
        // clearOnScrollListeners also removes the forwarding listener added in onFinishInflate. A
        // listener set after this call is stored but receives no events.
        recyclerView.clearOnScrollListeners();
        onScrollListener = null;
    }
}
