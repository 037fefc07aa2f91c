/*
 * Displays notifications grouped under section headers, with a header that can stick to the top of
 * the list. setItems pushes the last-read marker to the row delegates, flattens the group map into
 * one list, then rebuilds the section index from that list and redraws. The delegate manager
 * decides for each item which delegate creates and binds its view. The sticky header container
 * calls back through the section lookups and updateHeaderView, which all read the arrays built in
 * buildSections.
 */
package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;
import com.brivivel.android.app.adapters.delegates.notifications.AnnouncementDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.LikeDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.MentionDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.NotificationSectionDelegate;
import com.brivivel.android.app.adapters.delegates.notifications.ReplyDelegate;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class NotificationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderSectionIndexer {

    public static final int VIEW_TYPE_HEADER = 0;

    /**
     * Flat list of headers (NotificationContainer) and notifications in display order. It is
     * cleared and refilled in place, never replaced.
     */
    final private List<Object> items = new ArrayList<>();

    /**
     * The section index is derived from items: the headers in order, their positions, and for each
     * position the index of the header above it.
     */
    private NotificationContainer[] sections;
    private final NotificationSectionDelegate sectionDelegate;
    private final AnnouncementDelegate announcementDelegate;
    private final ReplyDelegate replyDelegate;
    private final MentionDelegate mentionDelegate;
    private final LikeDelegate likeDelegate;

    private final AdapterDelegatesManager<List<Object>> delegatesManager;
    private List<Integer> sectionPositions;
    private int[] itemSections;

    public NotificationsListAdapter() {
        sectionDelegate = new NotificationSectionDelegate();
        announcementDelegate = new AnnouncementDelegate();
        replyDelegate = new ReplyDelegate();
        mentionDelegate = new MentionDelegate();
        likeDelegate = new LikeDelegate();

        // The header delegate gets fixed view type 0. The other delegates are numbered by the
        // manager, which asks each delegate whether it handles an item.
        delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(VIEW_TYPE_HEADER, sectionDelegate)
                .addDelegate(announcementDelegate)
                .addDelegate(replyDelegate)
                .addDelegate(mentionDelegate)
                .addDelegate(likeDelegate)
        ;
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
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
     * Only reply, mention and like rows are given the listener; announcement rows receive none
     * here.
     */
    public void setOnItemClickListener(final Action1<Object> onItemClickListener) {
        replyDelegate.setClickListener(onItemClickListener::call);
        mentionDelegate.setClickListener(onItemClickListener::call);
        likeDelegate.setClickListener(onItemClickListener::call);
    }

    public void setOnSectionClearListener(Action1<NotificationContainer> onSectionClearListener) {
        sectionDelegate.setClickListener(onSectionClearListener);
    }

    /**
     * Order matters here. Delegates must know lastRead before rows are rebound, and sections are
     * built from the new items, so updateItems runs before buildSections.
     */
    public void setItems(Map<NotificationContainer, List<Notification>> groups, String lastRead) {
        updateDelegates(lastRead);
        updateItems(groups);
        clearSections();
        buildSections();

        notifyDataSetChanged();
    }

    private void updateDelegates(String lastRead) {
        replyDelegate.setLastRead(lastRead);
        announcementDelegate.setLastRead(lastRead);
        mentionDelegate.setLastRead(lastRead);
        likeDelegate.setLastRead(lastRead);
    }

    /**
     * Each group adds its key as a header row, then its notifications. A null key adds the
     * notifications with no header. Group order is the map's iteration order.
     */
    private void updateItems(Map<NotificationContainer, List<Notification>> groups) {
        items.clear();
        for (Map.Entry<NotificationContainer, List<Notification>> entry : groups.entrySet()) {
            if (entry.getKey() != null) {
                items.add(entry.getKey());
            }

            items.addAll(entry.getValue());
        }
    }

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    /**
     * itemSections[i] is the index of the last header at or before position i. For items [H, a, b,
     * H, c] this gives sectionPositions [0, 3] and itemSections [0, 0, 0, 1, 1]. Rows before the
     * first header get -1.
     */
    private void buildSections() {
        List<NotificationContainer> sectionsList = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];

        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof NotificationContainer) {
                sectionsList.add((NotificationContainer) item);
                sectionPositions.add(i);
            }

            itemSections[i] = sectionsList.size() - 1;
        }

        sections = new NotificationContainer[sectionsList.size()];
        sectionsList.toArray(sections);
    }

    @Override
    public NotificationContainer[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns -1 for an unknown section instead of throwing.
        if (sectionIndex < 0 || sectionPositions == null || sectionIndex >= sectionPositions.size()) return -1;

        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int adapterPosition) {
        if (itemSections == null || itemSections.length == 0 || adapterPosition < 0) return -1;
        // Positions past the end are clamped to the last row, so they map to the final section.
        if (adapterPosition > itemSections.length - 1) adapterPosition = itemSections.length - 1;

        return itemSections[adapterPosition];
    }

    @Override
    public void updateHeaderView(StickyHeaderLayout stickyContainer, int headerIndex) {
        NotificationSectionDelegate.HeaderViewHolder headerViewholder =
                new NotificationSectionDelegate.HeaderViewHolder(stickyContainer);

        NotificationContainer item = getSections()[headerIndex];

        sectionDelegate.bindItem(headerViewholder, item, getPositionForSection(headerIndex));
    }
}
