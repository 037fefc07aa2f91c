/*
 * Binds social-story notifications such as likes and mentions. It first runs the base read-state
 * binding, then builds the title from a string resource by replacing "%s" with the author's name
 * set in a medium typeface. It loads the author's icon with a letters avatar as the fallback and
 * shows the small icon and relative time. Subclasses supply only the title resource, chosen by
 * whether the story's target is a timeline post, and the small icon.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

public abstract class AbstractStoryNotificationDelegate<T extends AbstractStory>
        extends AbstractNotificationDelegate<T> {

    /**
     * Builds the letters avatar drawable for each holder, used as the fallback when the author has
     * no icon.
     */
    private final AvatarUtils.AvatarHoldersHelper<AbstractNotificationDelegate.NotificationViewHolder>
            mLettersAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();

    protected abstract int getSmallIconRes();

    /**
     * Receives true when the story's target is a TimeLinePostContentEntry, as worked out by
     * isForPost.
     */
    protected abstract int getTitleRes(boolean forImage);

    AbstractStoryNotificationDelegate(Class itemClass) {
        super(itemClass);
    }

    @Override
    protected final void bindNotification
            (AbstractNotificationDelegate.NotificationViewHolder holder, T story, int position) {
        // Must run first so the read mark and bold typeface are set before the text is replaced.
        super.bindNotification(holder, story, position);

        final Context context = holder.itemView.getContext();
        final Badge author = story.entry.actor.badge;
        final String authorName = author.attrs.name;
        final String rawText = context.getString(getTitleRes(isForPost(story)));

        final SpannableStringBuilder replacement =
                new SpannableStringBuilder(rawText);

        final SpannableStringBuilder name =
                new SpannableStringBuilder(authorName == null ? "" : authorName);

        name.setSpan(
                new TypefaceSpan("sans-serif-medium"),
                0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.replace keeps the span of the replacement. For example, "%s liked your post"
        // with name "NAME" becomes "NAME liked your post", with only NAME in medium weight.
        final CharSequence text = TextUtils.replace(
                replacement,
                new String[] {"%s"},
                new CharSequence[] {name}
        );

        holder.text.setText(text);

        final BitmapDrawable default_avatar = mLettersAvatarHelper.getAvatarDrawable(
                context, holder,
                holder.mainIcon,
                author,
                holder.dAvatarSize
        );

        AvatarUtils.loadAvatarOrDefault(context,
                Utils.nullSafe(() -> author.attrs.icon, null),
                holder.mainIcon,
                default_avatar, holder.dAvatarSize);

        holder.smallIcon.setImageResource(getSmallIconRes());
        // Set visible every time because rows share one layout and an announcement row, which
        // hides this icon, may be recycled here.
        holder.smallIcon.setVisibility(View.VISIBLE);


        final long timeStamp = story.getTimeStamp().getTime();
        holder.time.setText(Utils.getRelativeTimeSpanString(timeStamp, holder.itemView.getContext()));
    }

    private boolean isForPost(T story) {
        return story.entry.target instanceof TimeLinePostContentEntry;
    }
}
