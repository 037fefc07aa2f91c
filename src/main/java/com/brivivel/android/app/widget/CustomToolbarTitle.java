/*
 * Shows a toolbar title block with an avatar image, a title and a subtitle, all inflated from one
 * layout into this RelativeLayout. Callers set the text, color and avatar after construction.
 * Empty text hides its line, and the avatar appears only once it is loaded or shown and can be
 * hidden again.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.ColorUtils;

public class CustomToolbarTitle extends RelativeLayout {

    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView avatarView;
    private final int avatarSize;

    public CustomToolbarTitle(final Context context) {
        this(context, null);
    }

    public CustomToolbarTitle(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbarTitle(final Context context, final AttributeSet attrs, final int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        // Inflating with attachToRoot true adds the layout's views as children of this view, so
        // the returned view is this panel and the lookups below search its children.
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_toolbar_badge, this, true);

        avatarView = (ImageView) view.findViewById(R.id.avatar_image_view);
        titleView = (TextView) view.findViewById(R.id.title_text_view);
        subtitleView = (TextView) view.findViewById(R.id.subtitle_text_view);

        // Pixel size handed to AvatarUtils on every avatar load; it is read once here.
        avatarSize = context.getResources().getDimensionPixelSize(R.dimen.toolbar_avatar_size);
    }

    public void setTextColor(final int color) {
        titleView.setTextColor(color);
        // The subtitle color is derived from the title color through ColorUtils.dimmedColor with a
        // factor of 0.05f, so one call colors both lines.
        subtitleView.setTextColor(ColorUtils.dimmedColor(color, 0.05f));
    }

    public void setTitle(final CharSequence text) {
        setText(titleView, text);
    }

    private void setText(final TextView textView, final CharSequence text) {
        // TextUtils.isEmpty is true for null as well as for zero length, so either one collapses
        // the line with GONE instead of leaving blank space.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    public void setSubtitle(final CharSequence text) {
        setText(subtitleView, text);
    }

    public void loadAvatar(final Badge badge) {
        avatarView.setVisibility(VISIBLE);
        AvatarUtils.loadAvatarForBadge(getContext(), badge, avatarView, avatarSize);
    }

    public void loadAvatar(final Speaker speaker) {
        avatarView.setVisibility(VISIBLE);
        AvatarUtils.loadAvatarForSpeaker(getContext(), speaker, avatarView, avatarSize);
    }

    public void hideAvatar() {
        avatarView.setVisibility(GONE);
    }

    public void showAvatar() {
        avatarView.setVisibility(VISIBLE);
    }

    public void clickableAvatar(boolean clickable){
        avatarView.setClickable(clickable);
    }

    /**
     * Setting a click listener on a view also makes it clickable, so call clickableAvatar(false)
     * after this if clicks must stay off.
     */
    public void setAvatarViewClickListener(final OnClickListener clickListener) {
        avatarView.setOnClickListener(clickListener);
    }
}
