/*
 * Shows a text post in the timeline and opens its details screen on tap. bindView fills the shared
 * content header through the superclass, then shows the post text with mentions marked and links
 * clickable, preferring a pending local edit over the server text. The text panel starts
 * collapsed, and "show more" either opens the details screen for long text or expands the panel in
 * place. createEditFragment seeds the editor from the same local edit when one exists.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;

import java.util.List;

public class PostViewHolder extends ContentViewHolder {
    @BindView(R.id.expandable_layout) ExpandablePanel expandablePanel;
    @BindView(R.id.message_text_view) TextView message;
    @BindView(R.id.hidden_layout) View hiddenLayout;

    private TimeLinePost mPost;

    private LocalTimelineManager mLocalTimelineManager;

    public PostViewHolder(BaseSocialContentAdapter baseSocialContentAdapter,
                          AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> holderHelper,
                          ViewGroup parent) {
        super(baseSocialContentAdapter, holderHelper, createView(parent, true));
        // Source of pending local edits to posts, used both to display a post and to edit it.
        this.mLocalTimelineManager = baseSocialContentAdapter.mLocalTimelineManager;
    }

    public static View createView(ViewGroup parent, boolean showAvatar) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = ContentViewHolder.createView(inflater, parent, showAvatar);
        inflater.inflate(R.layout.timeline_message, (ViewGroup) v.findViewById(R.id.content_frame), true);
        return v;
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        super.bindView(item, context);

        mPost = (TimeLinePost) item;

        TimeLinePostContentEntry postContent = mPost.entry;
        String text = postContent.attrs.text;
        List<Attachment> attachments = postContent.attachments;

        // A local edit that has not failed is shown instead of the server text and attachments, so
        // users see their change while it is being sent; a failed edit falls back to the server
        // version.
        ContentEditAction contentEditAction = mLocalTimelineManager.getContentEdit(mPost.id);
        if (contentEditAction != null && contentEditAction.status != SendingStatus.FAILED) {
            text = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        CharSequence mentionString = MentionsHelper.markMentions(text, attachments, getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());
        message.setText(mentionString);
        LinkClickMovementMethod.setTextViewLinkClickable(message);

        // Collapsed on every bind so a recycled holder does not keep another post's expanded
        // state.
        expandablePanel.collapse(false);

        boolean hidden = ((TimeLinePost) item).getContent().hidden.status();
        hiddenLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);

        // Hidden posts show the hidden overlay and are made non-clickable; other posts open the
        // details screen on tap.
        if (hidden) {
            itemView.setClickable(false);
        } else {
            itemView.setOnClickListener(v -> openDetailedScreen(v.getContext()));
        }
    }

    /**
     * Returns whether the details screen was opened; with no network an alert is shown instead and
     * false is returned.
     */
    private boolean openDetailedScreen(Context context) {
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert), context.getString(R.string.no_internet_connection));
            return false;
        }
        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().switchContent(PostDetailsFragment.newInstance(mPost.id, false, false));
        return true;
    }

    @Override
    protected EditMessageFragment createEditFragment(AbstractTimeLineContentItem timeLineContentItem) {
        TimeLinePostContentEntry postContent = mPost.entry;
        String rev = postContent.rev;
        String text = postContent.attrs.text;
        List<Attachment> attachments = postContent.attachments;

        // Unlike bindView, this uses any local edit, even a failed one, to supply the revision,
        // text and attachments, so the editor starts from the user's last version.
        ContentEditAction contentEditAction = mLocalTimelineManager.getContentEdit(mPost.id);
        if (contentEditAction != null) {
            rev = contentEditAction.rev;
            text = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        return EditMessageFragment.newInstance(null, mPost.id, rev, text, attachments);
    }

    @OnClick(R.id.expandable_layout_show_more)
    public void onShowMoreClick() {
        boolean opened = false;
        // Integer division of the heights decides: 300 expanded over 100 collapsed gives 3 and
        // opens details, while 250 over 100 gives 2 and expands in place. If details cannot open
        // for lack of network, the panel expands instead.
        if (expandablePanel.getExpandHeight() / expandablePanel.getCollapsedHeight() > 2) {
            opened = openDetailedScreen(itemView.getContext());
        }
        if (!opened) {
            expandablePanel.expand();
        }
    }
}
