/*
 * Feeds timeline items to a RecyclerView. swap keeps the full list, filters out hidden items and
 * patches poll vote times, then hands the rest to the base adapter. Each item's EntryType ordinal
 * is its view type, and onCreateViewHolder uses it to pick the holder class. Binding is delegated
 * to the holder, and rows reached for the first time slide up into place. Recycling releases the
 * holder's subscriptions, and hub settings read once in the constructor tell header holders
 * whether to hide position and company.
 */
package com.brivivel.android.app.adapters.timeline;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.adapters.timeline.ads.AdsViewHolder;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileHost;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

public class TimeLineAdapter extends BaseSocialContentAdapter {

    protected final SocialAdapterContainer adapterContainer;

    private IdGenerator<String> mIdGenerator = new IdGenerator<String>();

    private AttendeeProfileHost attendeeProfileHost;
    /**
     * Highest position bound so far; starting at -1 makes position 0 the first row to animate. It
     * only grows, so each position animates at most once for the life of the adapter.
     */
    private int lastPosition = -1;
    /**
     * Start offset of the slide-in, 100dp converted to pixels in the constructor.
     */
    private int animationDistance;
    /**
     * Unfiltered list from the last swap, hidden items included; it stays empty until the first
     * swap, so getFirstId and getLastId return null before then.
     */
    private List<TimeLineItem> allItems = Collections.emptyList();

    private boolean hideProfileCompany;
    private boolean hideProfilePosition;

    public TimeLineAdapter(SocialAdapterContainer adapterContainer) {
        super(adapterContainer);
        adapterContainer.getBaseActivity().getAppStageComponent().inject(this);
        this.adapterContainer = adapterContainer;

        // Stays null unless the container implements AttendeeProfileHost, and
        // LikeReplyStoryViewHolder then receives null.
        if(this.adapterContainer instanceof AttendeeProfileHost){
            attendeeProfileHost = (AttendeeProfileHost) this.adapterContainer;
        }

        LayoutInflater.from(getContext());

        setHasStableIds(true);
        animationDistance = Utils.dipToPixels(adapterContainer.getBaseActivity(), 100);

        // The two hide flags are read only here, so this adapter ignores later changes to the hub
        // settings.
        HubSettings hubSettings = appSettingsProvider.getHubSettings();

        hideProfileCompany = hubSettings.hideProfileCompany;
        hideProfilePosition = hubSettings.hideProfilePosition;
    }

    @Override
    public long getItemId(int position) {
        // The item's string id is mapped through mIdGenerator to the long value used as the stable
        // id.
        return mIdGenerator.getId(getItem(position).getId());
    }

    @Override
    public void onBindViewHolder(TimelineViewHolder holder, int position) {
        holder.bindView(getItem(position), getContext());

        // Example: binding 0, 1 and 2 animates each row; scrolling back and rebinding 1 does not,
        // because 1 is not above lastPosition 2.
        if(position > lastPosition){
            lastPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, View.TRANSLATION_Y, animationDistance, 0).start();
        }
    }

    @Override
    public TimelineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TimelineViewHolder holder = null;

        // Reverses getItemViewType, which returns an EntryType ordinal, so values()[viewType]
        // recovers the type.
        TimeLineItem.EntryType type = TimeLineItem.EntryType.values()[viewType];

        switch (type){
            case POST:
                holder = new PostViewHolder(this, avatarHoldersHelper, parent);
                break;
            case PHOTO:
                holder = new PhotoViewHolder(this, avatarHoldersHelper, parent);
                break;
            case PHOTO_GROUP:
                holder = new PhotoGroupViewHolder(this, avatarHoldersHelper, parent);
                break;
            case REPLY_STORY:
            // Reply and like stories share one holder class, which also gets the profile host.
            case LIKE_STORY:
                holder = new LikeReplyStoryViewHolder(this, avatarHoldersHelper, attendeeProfileHost,parent);
                break;
            case RECENT_ATTENDEES:
                holder = new RecentAttendeesViewHolder(this, parent);
                break;
            case LOGIN:
                holder = new TimelineLoginViewHolder(this, parent);
                break;
            case QUICK_POLL_QUESTION:
                holder = new PollQuestionTimeLineViewHolder(this, parent);
                break;
            case QUICK_POLL_THANKS:
                holder = new PollThanksTimeLineViewHolder(this, parent);
                break;
            case QUICK_POLL_RESULT:
                holder = new PollResultsTimeLineViewHolder(this, parent);
                break;

            case SPONSOR_ADS_SIMPLE:
            case SPONSOR_ADS_SESSION:
            // The three sponsor ad types share AdsViewHolder, which is given the concrete type.
            case SPONSOR_ADS_GALLERY:
                holder = new AdsViewHolder(this, avatarHoldersHelper, parent, type);
                break;
            default:
                timber.log.Timber.e("returning null for %s, be ready to crash", type);
                break;
        }

        return holder;
    }

    public boolean getHideProfileCompany() {
        return hideProfileCompany;
    }

    public boolean getHideProfilePosition() {
        return hideProfilePosition;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getTimeLineType().ordinal();
    }

    @Override
    public void onViewDetachedFromWindow(TimelineViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        resetAnimation(holder);
    }

    @Override
    public void onViewRecycled(TimelineViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the holder's Rx subscriptions before it is reused for another item.
        holder.releaseResources();
        resetAnimation(holder);
    }

    private void resetAnimation(TimelineViewHolder holder) {
        //stop animation
        ViewCompat.animate(holder.itemView).cancel();
        ViewCompat.setTranslationX(holder.itemView, 0);
    }

    @Override
    public void swap(List<TimeLineItem> items) {
        // Keeps the unfiltered list so that getFirstId and getLastId also see hidden items.
        allItems = items;
        items = TimeLineAgregator.filterHidden(allItems, getMyAttendeeId(), getCustomStore());
        for(TimeLineItem item:items){
            // Poll items get their stored vote time before the base adapter sees the list.
            fixVoteTimeIfPoll(item);
        }
        super.swap(items);
    }

    private void fixVoteTimeIfPoll(TimeLineItem item){
        if(item instanceof QuickPollTimeLineItem){
            QuickPollTimeLineItem quickPollTimeLineItem = (QuickPollTimeLineItem)item;
            // Example: a poll entry with id "42" is looked up under "showCongratsFor:42".
            String key = "showCongratsFor:"+quickPollTimeLineItem.entry.id;
            // A stored value must be a Long or this cast throws; a missing key leaves votedAt as
            // it was.
            Long votedTime = (Long)getCustomStore().get(key);
            if(votedTime!=null){
                quickPollTimeLineItem.entry.votedAt = votedTime;
            }
        }
    }

    /**
     * Scans the unfiltered list from the end and returns the id of the last
     * AbstractTimeLineContentItem, skipping other entries. Example: for [A, B, X] where only A and
     * B are content items, the result is B's id. The result is null for an empty list or one with
     * no content items.
     */
    public String getLastId() {
        String id = null;
        for(int i = allItems.size()-1; i >= 0; i--){
            TimeLineItem item = allItems.get(i);
            if(item instanceof AbstractTimeLineContentItem){
                id = ((AbstractTimeLineContentItem)item).id;
                break;
            }
        }

        return id;
    }

    /**
     * Same scan as getLastId but from the front, so [X, A, B] gives A's id, and the result is null
     * when no content item exists.
     */
    public String getFirstId() {
        String id = null;
        for(int i = 0; i < allItems.size(); i++){
            TimeLineItem item = allItems.get(i);
            if(item instanceof AbstractTimeLineContentItem){
                id = ((AbstractTimeLineContentItem)item).id;
                break;
            }
        }

        return id;
    }
}
