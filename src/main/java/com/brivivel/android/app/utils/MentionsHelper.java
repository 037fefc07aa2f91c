/*
 * Turns a post text and its attachments into styled text. Web URLs are linked first, then each
 * Mention attachment whose range fits the text gets a MentionSpan. All spans share one
 * WeakReference to the activity, so a span kept by a view does not keep a finished activity alive.
 * Once the activity is gone, clicks do nothing; before that, a click opens the ATTENDEE screen
 * through the activity's content switcher.
 */
package com.brivivel.android.app.utils;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Marks the attendees mentioned in a post or photo text: every {@link Mention} attachment covers the range
 * [offset, offset + length) of the text and becomes a highlighted link to the attendee's profile.
 * Web links in the text are made clickable too (the texts are shown with {@link LinkClickMovementMethod}).
 */
public final class MentionsHelper {

    private MentionsHelper() {
    }

    public static CharSequence markMentions(String text, List<Attachment> attachments, BaseAppActivity activity) {
        // A null text returns "" and an empty text is returned as is, both unstyled, so the result
        // is never null.
        if (TextUtils.isEmpty(text)) {
            return text == null ? "" : text;
        }

        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Links are added before mentions, so a mention range that overlaps a URL carries both
        // spans.
        Linkify.addLinks(builder, Linkify.WEB_URLS);

        if (attachments == null || attachments.isEmpty()) {
            return builder;
        }

        // Color 0 stands for "no activity"; updateDrawState then leaves the paint's color as it
        // is. With a null activity, the WeakReference holds null and the spans never navigate.
        final int color = activity != null
                ? ContextCompat.getColor(activity, R.color.dark_blue_sky)
                : 0;
        final WeakReference<BaseAppActivity> activityRef = new WeakReference<>(activity);

        for (Attachment attachment : attachments) {
            if (!(attachment instanceof Mention)) {
                continue;
            }
            final Mention mention = (Mention) attachment;
            final int start = mention.offset;
            final int end = mention.offset + mention.length;
            // For example, with a 10-character text, offset 6 and length 4 give end 10 and are
            // kept. Length 5 gives end 11 and is skipped, and so is length 0.
            if (start < 0 || mention.length <= 0 || end > builder.length()) {
                // the attachment does not fit this text (e.g. the text was edited)
                continue;
            }
            // With EXCLUSIVE_EXCLUSIVE, text typed at either edge of a mention is not added to its
            // span.
            builder.setSpan(new MentionSpan(mention.id, color, activityRef), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    private static final class MentionSpan extends ClickableSpan {
        private final String attendeeId;
        private final int color;
        private final WeakReference<BaseAppActivity> activityRef;

        MentionSpan(String attendeeId, int color, WeakReference<BaseAppActivity> activityRef) {
            this.attendeeId = attendeeId;
            this.color = color;
            this.activityRef = activityRef;
        }

        @Override
        public void onClick(View widget) {
            final BaseAppActivity activity = activityRef.get();
            // A mention without an attendee id stays styled but does nothing when clicked.
            if (activity != null && !TextUtils.isEmpty(attendeeId)) {
                activity.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendeeId));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (color != 0) {
                ds.setColor(color);
            }
            // Bold is derived from the paint's current typeface, so the text keeps its font
            // family.
            ds.setTypeface(Typeface.create(ds.getTypeface(), Typeface.BOLD));
            ds.setUnderlineText(false);
        }
    }
}
