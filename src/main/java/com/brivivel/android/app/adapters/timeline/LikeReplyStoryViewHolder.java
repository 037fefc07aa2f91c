/*
 * Shows a like, reply or mention story in a timeline list: the actor's name, avatar, action icon
 * and relative time, the reply text when the story's object is a reply, and the content the story
 * targets. bindView fills the header views, wires the tap on the actor, and passes the target
 * entry to a nested holder kept in attachedHolder. That holder is reused while the target stays
 * the same kind (photo or post), and is released and rebuilt when the kind changes. Inside a
 * profile, whether the actor is tappable is decided asynchronously from that profile's attendee.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileHost;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Timeline item of a like, reply or mention story: who did it (with an icon of the action) and
 * when, the text of the reply, and the post or photo it was done to, shown with
 * {@link AttachedPostViewHolder} / {@link AttachedPhotoViewHolder}.
 */
public class LikeReplyStoryViewHolder extends TimelineViewHolder {

    @BindView(R.id.story_header) View storyHeader;
    @BindView(R.id.story_actor_icon) RoundedImageView actorIcon;
    @BindView(R.id.story_action_icon) ImageView actionIcon;
    @BindView(R.id.story_actor_name) TextView actorName;
    @BindView(R.id.story_time_text_view) TextView time;
    @BindView(R.id.story_reply_text) TextView replyText;
    /**
     * Holds the views of the nested holder for the target content; releaseAttached empties it.
     */
    @BindView(R.id.attached_content_container) ViewGroup attachedContainer;
    /**
     * Pixel size used both for the default avatar drawable and for the loaded avatar.
     */
    @BindDimen(R.dimen.timeline_header_avatar_size) int avatarSize;

    private final AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper;
    /** The profile this list belongs to, or null outside a profile. */
    private final AttendeeProfileHost attendeeProfileHost;

    /**
     * Nested holder of the last bound target; null when nothing is attached. It is an
     * AttachedPhotoViewHolder exactly when the last target was a photo entry.
     */
    private TimeLineHeaderViewHolder attachedHolder;

    public LikeReplyStoryViewHolder(BaseSocialContentAdapter adapter,
                                    AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper,
                                    AttendeeProfileHost attendeeProfileHost,
                                    ViewGroup parent) {
        // createView is static because it runs before this holder's fields exist.
        super(adapter, createView(parent));
        this.avatarHoldersHelper = avatarHoldersHelper;
        this.attendeeProfileHost = attendeeProfileHost;
    }

    private static View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timeline_like_reply_story, createItemContainer(parent), true);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        final AbstractStory<?> story = (AbstractStory<?>) item;
        // The actor, its badge and the badge attrs are read without null checks, so every story
        // must carry them.
        final Attendee actor = story.entry.actor;

        actorName.setText(actor.badge.attrs.name);
        time.setText(Utils.getRelativeTimeSpanString(story.getTimeStamp().getTime(), context));
        actionIcon.setImageResource(getActionIcon(story));

        // The helper's drawable is passed to loadAvatarOrDefault as the fallback for the actor's
        // icon.
        final BitmapDrawable defaultAvatar =
                avatarHoldersHelper.getAvatarDrawable(context, this, actorIcon, actor.badge, avatarSize);
        AvatarUtils.loadAvatarOrDefault(context, actor.badge.attrs.icon, actorIcon, defaultAvatar, avatarSize);

        final Object object = story.entry.object;
        // Only a Reply object has text to show. Any other object hides the view, which an earlier
        // bind of this recycled holder may have left showing reply text.
        if (object instanceof TimelineDetails.Reply) {
            LinkClickMovementMethod.setTextViewLinkClickable(replyText);
            // markMentions gets no attachments here, only the reply's text.
            Utils.setValueOrHide(MentionsHelper.markMentions(((TimelineDetails.Reply) object).text, null,
                    getActivity()), replyText);
        } else {
            replyText.setVisibility(View.GONE);
        }

        bindActorClick(actor);
        bindAttachedContent(story.entry.target, context);
    }

    /**
     * Picks the icon by story class: LikeStory gives the like icon, MentionStory the mention icon,
     * and any other story the comment icon.
     */
    private static int getActionIcon(AbstractStory<?> story) {
        if (story instanceof LikeStory) {
            return R.drawable.ic_notification_like;
        } else if (story instanceof MentionStory) {
            return R.drawable.ic_notification_mention;
        } else {
            return R.drawable.ic_notification_comment;
        }
    }

    /**
     * A tap on the actor opens the actor's profile, unless this list is that profile already.
     */
    private void bindActorClick(Attendee actor) {
        // The old listener is cleared first, so the header never keeps the previous actor's tap
        // while the profile lookup is pending. It stays unclickable when the profile is the
        // actor's own.
        storyHeader.setOnClickListener(null);
        storyHeader.setClickable(false);
        if (attendeeProfileHost == null) {
            setActorClickable(actor);
        } else {
            // first() takes only the current profile. A null profile, another attendee or a failed
            // lookup all enable the tap; only the profile's own attendee leaves it off.
            addSubscription(attendeeProfileHost.getAttendeeObservable()
                    .first()
                    .subscribe(profile -> {
                        if (profile == null || !actor.id.equals(profile.id)) {
                            setActorClickable(actor);
                        }
                    }, throwable -> setActorClickable(actor)));
        }
    }

    /**
     * setOnClickListener also makes the header clickable again after bindActorClick switched it
     * off.
     */
    private void setActorClickable(Attendee actor) {
        storyHeader.setOnClickListener(v -> getActivity().contentSwitcher()
                .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(actor.id)));
    }

    /**
     * A story without a target drops the nested holder and hides the container.
     */
    private void bindAttachedContent(AbstractTimeLineContentEntry target, Context context) {
        if (target == null) {
            releaseAttached();
            attachedContainer.setVisibility(View.GONE);
            return;
        }
        attachedContainer.setVisibility(View.VISIBLE);

        final boolean photo = target instanceof TimeLinePhotoContentEntry;
        // The holder is rebuilt when none exists or its kind differs. Example: a post holder
        // followed by a photo target gives false != true, so it is rebuilt; a photo holder with a
        // photo target is just rebound.
        if (attachedHolder == null || (attachedHolder instanceof AttachedPhotoViewHolder) != photo) {
            releaseAttached();
            attachedHolder = photo
                    ? new AttachedPhotoViewHolder(adapter, avatarHoldersHelper, itemView, attachedContainer)
                    : new AttachedPostViewHolder(adapter, avatarHoldersHelper, itemView, attachedContainer);
        }
        // Reused or new, the nested holder is rebound to the current target on every bind.
        attachedHolder.bindView(target, context);
    }

    /**
     * Releases the holder's resources before dropping the reference. The container is emptied even
     * when no holder exists, so no stale content views remain.
     */
    private void releaseAttached() {
        if (attachedHolder != null) {
            attachedHolder.releaseResources();
            attachedHolder = null;
        }
        attachedContainer.removeAllViews();
    }

    private BaseAppActivity getActivity() {
        return getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
    }

    @Override
    protected void onRelease() {
        // Unlike releaseAttached, this keeps the holder and its views, so a later bind of the same
        // kind can reuse them.
        if (attachedHolder != null) {
            attachedHolder.releaseResources();
        }
    }
}
