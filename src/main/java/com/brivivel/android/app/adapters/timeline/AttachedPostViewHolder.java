/*
 * Renders a text post in the timeline using the same header as the photo row. The post text is
 * shown with mentions and links marked, and the avatar and header hooks apply the same enlarged
 * avatar with a white ring and the smaller position and company text. A tap on the item opens the
 * post details screen when the network is available and shows an alert otherwise. A tap on the
 * author badge opens the owner's attendee screen unless the entry is hidden.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;

public class AttachedPostViewHolder extends TimeLineHeaderViewHolder {

    @BindView(R.id.message_text_view) TextView message;
    @BindDimen(R.dimen.text_small) int positionAndCompanyTextSize;

    /**
     * Latest bound entry; the item click listener reads this field at tap time, so it opens the
     * currently bound post rather than one captured earlier.
     */
    private TimeLinePostContentEntry postEntry;
    private int photoSize;

    public AttachedPostViewHolder(
            BaseSocialContentAdapter adapter,
            AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper,
            View container,
            ViewGroup parent
    ) {
        // createView must be static to be called inside the super(...) arguments; the row is
        // inflated with no root and added to parent before the superclass gets it.
        super(adapter, avatarHoldersHelper, createView(container, parent));

        photoSize = Utils.dipToPixels(container.getContext(), 44);
        // Same 44dp and 40dp pair as the photo row, so the ring in loadAvatar is (44 - 40) / 2 =
        // 2dp wide.
        avatarSize = Utils.dipToPixels(container.getContext(), 40);
    }

    public static View createView(View container, ViewGroup parent) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_timeline_attached_post, null, false);
        parent.addView(view);
        return view;
    }

    @Override
    public void bindView(AbstractTimeLineContentEntry entry, Context context) {
        super.bindView(entry, getBaseSocialContentAdapter().getContext());

        postEntry = (TimeLinePostContentEntry) entry;
        CharSequence messageText = MentionsHelper.markMentions(
                postEntry.attrs.text,
                postEntry.attachments,
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
        );
        LinkClickMovementMethod.setTextViewLinkClickable(message);

        // The text is set even when empty and the view stays visible, unlike the photo row, which
        // hides an empty title.
        message.setText(messageText);

        itemView.setOnClickListener(v -> {
            // Connectivity is checked at tap time, not at bind time.
            if (!Utils.isNetworkAvailable(v.getContext())) {
                Utils.showAlert(
                        v.getContext(),
                        v.getContext().getString(R.string.alert),
                        v.getContext().getString(R.string.no_internet_connection)
                );
            } else {
                // The second flag is false here, while the photo row passes true to the same
                // details screen.
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(PostDetailsFragment.newInstance(postEntry.id , false, false));
            }
        });

        // A hidden entry, with false as the nullSafe fallback, cannot open the author's attendee
        // screen from the badge.
        final boolean clickable = !Utils.nullSafe(() -> postEntry.hidden.status(), false);
        bindBadgeClick(clickable, postEntry);
    }

    protected void bindBadgeClick(boolean clickable, TimeLinePostContentEntry postEntry) {
        if (!clickable) {
            badgeLayout.setClickable(false);
        } else {
            badgeLayout.setOnClickListener(v -> getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(postEntry.owner.id)));
        }
    }

    @Override
    protected void loadAvatar(Attendee attendee, Context context) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badgeIcon.getLayoutParams();
        // Keeps the larger of the current top margin and half the height freed by shrinking to
        // photoSize; the offset is negative for WRAP_CONTENT or MATCH_PARENT, and then the margin
        // is unchanged.
        lp.topMargin = Math.max(lp.topMargin, (lp.height - photoSize) / 2);
        lp.height = photoSize;
        lp.width = photoSize;
        badgeIcon.setLayoutParams(lp);

        // white ring fills the gap between the photo size and the avatar size
        badgeIcon.setBorderColor(0xffffffff);
        badgeIcon.setBorderWidth((photoSize - avatarSize) / 2f);
        badgeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        AvatarUtils.loadAvatarForAttendee(context, attendee, badgeIcon, photoSize);
    }

    @Override
    protected void prepareHeader() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) attendeeDescriptionLayout.getLayoutParams();
        // Only the top margin is cleared; the side and bottom margins are passed back unchanged.
        mlp.setMargins(mlp.leftMargin, 0, mlp.rightMargin, mlp.bottomMargin);
        attendeeDescriptionLayout.setLayoutParams(mlp);

        badgePosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
        badgeCompany.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
    }
}
