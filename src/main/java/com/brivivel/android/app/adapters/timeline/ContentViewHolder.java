package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.mvp.timeline.PostWrapperImpl;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline item of the attendees' own content (a post or a photo): the author's header, the
 * content (which the subclass inflates into {@code R.id.content_frame}), the likes and comments
 * count and the like / comment / more buttons, driven by a {@link SocialActionHelper}.
 */
public abstract class ContentViewHolder extends TimeLineHeaderViewHolder
        implements SocialActionHelper.SocialActionListener {

    @BindView(R.id.likes_comments_count) TextView likesCommentsCount;

    private final SocialActionHelper socialActionHelper;

    private AbstractTimeLineContentItem contentItem;

    protected ContentViewHolder(BaseSocialContentAdapter adapter,
                                AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHelper,
                                View itemView) {
        super(adapter, avatarHelper, itemView);
        socialActionHelper = new SocialActionHelper(
                adapter.getSocialAdapterContainer().getBaseActivity().getAppStageComponent(), itemView);
    }

    /**
     * Inflates the frame of a content item; the content goes into its {@code R.id.content_frame}.
     *
     * @param showAvatar true for the timeline, where the item is a card whose header shows the
     *                   author's avatar; false for a bare item (the header of the details screen,
     *                   which fills the author's views itself)
     */
    public static View createView(LayoutInflater inflater, ViewGroup parent, boolean showAvatar) {
        if (showAvatar) {
            return inflater.inflate(R.layout.timeline_content_item, createItemContainer(parent), true);
        }
        return inflater.inflate(R.layout.timeline_content_item, parent, false);
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        contentItem = (AbstractTimeLineContentItem) item;
        final AbstractTimeLineContentEntry entry = contentItem.getContent();

        super.bindView(entry, context);

        bindCounters(entry);

        final boolean hidden = Utils.nullSafe(() -> entry.hidden.status(), false);
        final boolean own = entry.owner != null
                && TextUtils.equals(entry.owner.id, getBaseSocialContentAdapter().getMyAttendeeId());
        socialActionHelper.setContent(new PostWrapperImpl(entry), isPhoto(entry), own);
        socialActionHelper.attach(getActivity(), this);

        if (hidden || entry.owner == null) {
            badgeLayout.setOnClickListener(null);
            badgeLayout.setClickable(false);
        } else {
            final String ownerId = entry.owner.id;
            badgeLayout.setOnClickListener(v -> getActivity().contentSwitcher()
                    .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(ownerId)));
        }

        likesCommentsCount.setOnClickListener(v -> openDetails(false));
    }

    /**
     * @return the screen that edits the content of the item
     */
    protected abstract EditMessageFragment createEditFragment(AbstractTimeLineContentItem timeLineContentItem);

    protected AbstractTimeLineContentItem getContentItem() {
        return contentItem;
    }

    protected BaseAppActivity getActivity() {
        return getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
    }

    private static boolean isPhoto(AbstractTimeLineContentEntry entry) {
        return entry instanceof TimeLinePhotoContentEntry;
    }

    private void bindCounters(AbstractTimeLineContentEntry entry) {
        final Resources res = itemView.getResources();
        final List<String> counters = new ArrayList<>(2);
        if (entry.likes > 0) {
            counters.add(res.getQuantityString(R.plurals.likes, entry.likes, entry.likes));
        }
        if (entry.replies > 0) {
            counters.add(res.getQuantityString(R.plurals.comments, entry.replies, entry.replies));
        }
        Utils.setValueOrHide(TextUtils.join(" \u00b7 ", counters), likesCommentsCount);
    }

    /**
     * Opens the details of the item (with its likes and comments).
     *
     * @param toComment whether to go straight to writing a comment
     */
    private void openDetails(boolean toComment) {
        if (contentItem == null) {
            return;
        }
        final AbstractTimeLineContentEntry entry = contentItem.getContent();
        if (entry.id == null) {
            // not delivered yet
            return;
        }
        final Context context = itemView.getContext();
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert), context.getString(R.string.no_internet_connection));
            return;
        }
        getActivity().switchContent(PostDetailsFragment.newInstance(entry.id, isPhoto(entry), toComment, !toComment));
    }

    @Override
    protected void onRelease() {
        socialActionHelper.detach();
    }

    /* =========== SocialActionHelper.SocialActionListener ========= */

    @Override
    public void onLike(boolean isOn) {
        final AbstractTimeLineContentEntry entry = contentItem.getContent();
        entry.likes = Math.max(0, entry.likes + (isOn ? 1 : -1));
        bindCounters(entry);
        final View likeButton = itemView.findViewById(R.id.likeButton);
        if (likeButton instanceof Checkable) {
            ((Checkable) likeButton).setChecked(isOn);
        }
    }

    @Override
    public void onComment() {
        openDetails(true);
    }

    @Override
    public void onHide(boolean isHidden) {
        // reload the visible items: the content shows (or drops) its hidden state
        getBaseSocialContentAdapter().requestViewportUpdate();
    }

    @Override
    public void onComplain() {
        Toast.makeText(itemView.getContext(), R.string.post_reported, Toast.LENGTH_SHORT).show();
        getBaseSocialContentAdapter().requestViewportUpdate();
    }

    @Override
    public void onEdit() {
        getActivity().switchContent(createEditFragment(contentItem));
    }
}
