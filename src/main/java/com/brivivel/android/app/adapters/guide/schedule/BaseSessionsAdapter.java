/*
 * Backs a RecyclerView with one flat list that mixes LocalDateTime header markers and Session
 * rows. Subclasses fill `items` in addSessions and choose how header titles read. setItems
 * rebuilds the whole list: it drops the section index, lets the subclass fill the items, indexes
 * the headers, then refreshes the view. The index of headers serves the sticky header layout
 * through StickyHeaderSectionIndexer. Header titles are cached per time, so list headers and the
 * sticky header share one formatted string.
 */
package com.brivivel.android.app.adapters.guide.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.delegates.SessionsHeaderDelegate;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public abstract class BaseSessionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderSectionIndexer {

    private final SessionDelegate sessionDelegate;

    /**
     * Subclasses write to this list; the section index below is built from it.
     */
    protected List<Object> items = new ArrayList<>();

    private final IdGenerator<String> mIdGenerator = new IdGenerator<>();
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    /**
     * This cache is never cleared, so each distinct header time is formatted at most once for the
     * adapter's life, even across calls to setItems.
     */
    private final Map<LocalDateTime, CharSequence> titlesCache = new HashMap<>();

    private Object[] sections;
    private List<Integer> sectionPositions;
    private int[] itemSections;

    private final Context mContext;

    BaseSessionsAdapter(Context context, SessionDelegate delegate, int headerLayout) {
        sessionDelegate = delegate;
        // A change reported by the session delegate triggers a partial rebind with payload true,
        // which reaches the three-argument onBindViewHolder.
        sessionDelegate.setItemsChangesListener(position -> notifyItemChanged(position, true));

        // View type 0 is handled by the session delegate and 1 by the header delegate. Items
        // neither delegate claims fall back to the session delegate. Headers get their titles
        // through the same cache as the sticky header.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(0, sessionDelegate)
                .addDelegate(1, SessionsHeaderDelegate.create(context, headerLayout, time -> getHeaderTitle(time)))
                .setFallbackDelegate(sessionDelegate);
        mContext = context;
        // Stable ids rely on getItemId giving the same id to the same item across rebuilds.
        setHasStableIds(true);
    }

    private CharSequence getHeaderTitle(LocalDateTime time) {
        CharSequence title = titlesCache.get(time);
        if (title == null) {
            title = formatHeaderTitle(mContext, time);
            titlesCache.put(time, title);
        }
        return title;
    }

    abstract protected CharSequence formatHeaderTitle(Context context, LocalDateTime time);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    public void setSessionClickListener(rx.functions.Action1<Session> clickListener) {
        sessionDelegate.setClickListener(clickListener);
    }

    /**
     * Order matters. buildSections scans `items`, so it must run after addSessions has filled
     * them, and the view is told last, once the index matches the data.
     */
    public void setItems(List<Session> sessions) {
        clearSections();
        addSessions(sessions);
        buildSections();
        notifyDataSetChanged();
    }

    abstract protected void addSessions(List<Session> sessions);

    /**
     * Each item is turned into a string key and mapped to a long by the id generator. Sessions use
     * their id, headers use their time as epoch milliseconds, and anything else uses toString.
     */
    @Override
    public long getItemId(int position) {
        Object o = items.get(position);
        if (o instanceof Session) {
            return mIdGenerator.getId(((Session) o).id);
        } else if (o instanceof LocalDateTime) {
            // UTC only gives a fixed conversion, so the same header time always yields the same
            // key.
            return mIdGenerator.getId(Long.toString(((LocalDateTime) o).toInstant(ZoneOffset.UTC).toEpochMilli()));
        } else {
            return mIdGenerator.getId(o.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    /**
     * The header index is rebuilt from `items`. Each header records its position, and each item
     * records the index of the last header at or before it. For example, [H, S, S, H, S] gives
     * positions [0, 3] and item sections [0, 0, 0, 1, 1]. Items before the first header get -1.
     */
    private void buildSections() {
        List<Object> headers = new ArrayList<>();

        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];

        for (int i = 0; i < items.size(); ++i) {
            Object item = items.get(i);
            if (item instanceof LocalDateTime) {
                headers.add(item);
                sectionPositions.add(i);
            }
            itemSections[i] = headers.size() - 1;
        }

        sections = new Object[headers.size()];
        headers.toArray(sections);
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns -1 for an out-of-range section and before any index has been built.
        if (section < 0 || sectionPositions == null || section >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (itemSections == null || itemSections.length == 0 || position < 0) {
            return -1;
        }
        // Positions past the end are clamped to the last item. With 5 items, position 9 reads
        // itemSections[4].
        if (position > itemSections.length - 1) {
            position = itemSections.length - 1;
        }
        return itemSections[position];
    }

    @Override
    public void updateHeaderView(StickyHeaderLayout header, int sectionIndex) {
        // The cast holds because buildSections only collects LocalDateTime items. An index of -1
        // would throw here.
        LocalDateTime time = (LocalDateTime) getSections()[sectionIndex];
        TextView textView = ButterKnife.findById(header, R.id.header_text_view);
        textView.setText(getHeaderTitle(time));
    }
}
