/*
 * Shows a photo entry as a content card: the timeline_photo layout sits inside the
 * ContentViewHolder frame. bindView lets the superclass bind the header, counters and social
 * actions first, then picks the caption and attachments, preferring a local edit from
 * LocalTimelineManager that has not failed. It then sets the hidden overlay and tap targets and
 * loads the image, while the progress wheel follows the application's loading progress for the
 * same URI. A failed load shows the retry view and makes the photo retry on tap; a successful one
 * makes it open full screen unless hidden. A tap on the card, or on show more for a long caption,
 * opens the post details.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

/**
 * Timeline item of a photo (a {@code TimeLinePhoto}, or a display group of one photo): the photo
 * with its loading progress, and its caption under it.
 */
public class PhotoViewHolder extends ContentViewHolder {
    @BindView(R.id.expandable_layout) ExpandablePanel expandablePanel;
    @BindView(R.id.message_text_view) TextView message;
    @BindView(R.id.photo) ImageView photo;
    @BindView(R.id.retry_holder) View retryHolder;
    @BindView(R.id.progress_wheel) MaterialProgressView progressWheel;
    @BindView(R.id.hidden_layout) View hiddenLayout;

    /**
     * Source of local edits, read on every bind and again when the edit screen is built.
     */
    private final LocalTimelineManager mLocalTimelineManager;

    /**
     * Entry of the latest bind. The tap handlers read it when tapped, so they always act on the
     * current entry.
     */
    private TimeLinePhotoContentEntry photoEntry;

    public PhotoViewHolder(BaseSocialContentAdapter baseSocialContentAdapter,
                           AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> holderHelper,
                           ViewGroup parent) {
        // true makes the card frame with the author's avatar used in the timeline.
        super(baseSocialContentAdapter, holderHelper, createView(parent, true));
        this.mLocalTimelineManager = baseSocialContentAdapter.mLocalTimelineManager;
    }

    public static View createView(ViewGroup parent, boolean showAvatar) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = ContentViewHolder.createView(inflater, parent, showAvatar);
        // The frame's layout must contain R.id.content_frame for the photo layout to go in.
        inflater.inflate(R.layout.timeline_photo, (ViewGroup) v.findViewById(R.id.content_frame), true);
        return v;
    }

    @Override
    public void bindView(TimeLineItem item, Context context) {
        // The superclass binds first: it stores the content item that onEdit later passes to
        // createEditFragment.
        super.bindView(item, context);

        photoEntry = (TimeLinePhotoContentEntry) ((AbstractTimeLineContentItem) item).getContent();

        String title = photoEntry.attrs.title;
        List<Attachment> attachments = photoEntry.attachments;

        // A local edit in any status other than FAILED replaces the server title and attachments;
        // a failed one falls back to the entry's own values.
        ContentEditAction contentEditAction = mLocalTimelineManager.getContentEdit(photoEntry.id);
        if (contentEditAction != null && contentEditAction.status != SendingStatus.FAILED) {
            title = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        CharSequence caption = MentionsHelper.markMentions(title, attachments,
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity());
        LinkClickMovementMethod.setTextViewLinkClickable(message);
        // An empty caption hides the whole panel. Otherwise collapse resets a panel that an
        // earlier bind of this holder may have left expanded.
        if (TextUtils.isEmpty(caption)) {
            expandablePanel.setVisibility(View.GONE);
        } else {
            expandablePanel.setVisibility(View.VISIBLE);
            message.setText(caption);
            expandablePanel.collapse(false);
        }

        final boolean hidden = Utils.nullSafe(() -> photoEntry.hidden.status(), false);
        hiddenLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);
        // A hidden entry shows the overlay and the card takes no taps.
        if (hidden) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        } else {
            itemView.setOnClickListener(v -> openDetailedScreen(v.getContext()));
        }

        // Same choice as in createEditFragment: the server URL if present, otherwise the local
        // image URI.
        final Uri source = photoEntry.attrs.url != null
                ? Uri.parse(photoEntry.attrs.url)
                : photoEntry.attrs.localImageUri;

        // Progress values are delivered on the main thread because they update the wheel.
        addSubscription(BaseBrivivelApplication.getApp(context)
                .getImageLoadingProgress(source)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(progressWheel::setProgressValue));

        loadImage(context, source, hidden);
    }

    private void loadImage(final Context context, final Uri source, final boolean hidden) {
        // Each attempt starts from an unclickable photo, no retry view and zero progress, so a
        // retry looks like a fresh load.
        photo.setOnClickListener(null);
        photo.setClickable(false);
        retryHolder.setVisibility(View.GONE);
        progressWheel.setProgressValue(0);
        progressWheel.show();
        addSubscription(
                Utils.loadTimelineImageObservable(context, source, photo)
                        .subscribe(imageUri -> {
                            progressWheel.hide();
                            // A hidden photo stays unclickable after it loads.
                            if (!hidden) {
                                photo.setOnClickListener(v -> openPhotoScreen());
                            }
                        }, throwable -> {
                            // a tap on the photo retries the failed load
                            progressWheel.hide();
                            retryHolder.setVisibility(View.VISIBLE);
                            // The retry tap calls loadImage again with the same arguments, which
                            // adds another subscription.
                            photo.setOnClickListener(v -> loadImage(context, source, hidden));
                        })
        );
    }

    /**
     * Returns true only when the details screen was opened; onShowMoreClick expands the panel in
     * place when this is false.
     */
    private boolean openDetailedScreen(Context context) {
        if (photoEntry.id == null) {
            // not delivered yet
            return false;
        }
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert), context.getString(R.string.no_internet_connection));
            return false;
        }
        // The photo flag is true, so the details open as a photo post.
        getActivity().switchContent(PostDetailsFragment.newInstance(photoEntry.id, true, false));
        return true;
    }

    private void openPhotoScreen() {
        // A photo without an id has not been delivered yet, so the tap does nothing.
        if (photoEntry.id == null) {
            return;
        }
        // A one-id array at position 0 opens only this photo.
        PhotoDetailsFragment fragment = PhotoDetailsFragment.newInstance(new String[]{photoEntry.id}, 0);
        Intent intent = FullScreenActivity.intent(getActivity(), fragment);
        getActivity().startActivity(intent);
    }

    @Override
    protected EditMessageFragment createEditFragment(AbstractTimeLineContentItem timeLineContentItem) {
        TimeLinePhotoContentEntry entry = (TimeLinePhotoContentEntry) timeLineContentItem.getContent();
        String rev = entry.rev;
        String text = entry.attrs.title;
        List<Attachment> attachments = entry.attachments;

        // Unlike bindView, any local edit is used here, even a FAILED one, and its rev too, so
        // editing resumes from the local version.
        ContentEditAction contentEditAction = mLocalTimelineManager.getContentEdit(entry.id);
        if (contentEditAction != null) {
            rev = contentEditAction.rev;
            text = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        Uri image = entry.attrs.url != null ? Uri.parse(entry.attrs.url) : entry.attrs.localImageUri;
        return EditMessageFragment.newInstance(image, entry.id, rev, text, attachments);
    }

    @OnClick(R.id.expandable_layout_show_more)
    public void onShowMoreClick() {
        boolean opened = false;
        // Integer division of expanded by collapsed height, with collapsed at least 1 to avoid
        // dividing by zero. Example: 500 / 200 = 2, not above 2, so the panel expands; 700 / 200 =
        // 3 opens the details. If the details can't open (no id, no network), the panel expands.
        if (expandablePanel.getExpandHeight() / Math.max(1, expandablePanel.getCollapsedHeight()) > 2) {
            opened = openDetailedScreen(itemView.getContext());
        }
        if (!opened) {
            expandablePanel.expand();
        }
    }
}
