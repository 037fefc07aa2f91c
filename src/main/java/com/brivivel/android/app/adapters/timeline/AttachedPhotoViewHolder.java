/*
 * Renders a timeline entry that carries a photo, on top of the shared header from
 * TimeLineHeaderViewHolder. It shows the entry's title with mentions and links marked, streams
 * load progress into a progress wheel, and loads the image into a rounded view. The image load
 * drives the item's click behaviour: while loading the item is not clickable, after a successful
 * load a tap opens the post details screen, and after a failure a tap reruns the load. The avatar
 * and header hooks enlarge the author avatar with a white ring and set the position and company
 * text to a smaller size.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.Observable;

public class AttachedPhotoViewHolder extends TimeLineHeaderViewHolder {

    @BindView(R.id.message_text_view) TextView mMessageTextView;
    @BindView(R.id.photo) RoundedImageView mImageView;
    @BindView(R.id.retry_holder) View mRetryHolder;
    @BindView(R.id.progress_wheel) MaterialProgressView mProgressWheel;
    @BindDimen(R.dimen.text_small) int positionAndCompanyTextSize;
    @BindDimen(R.dimen.margin_small) int textMargin;


    /**
     * Pixel size of the author avatar box, 44dp converted at construction; together with
     * avatarSize (40dp) it sets the white ring width in loadAvatar.
     */
    private int photoSize;
    /**
     * Entry from the latest bindView; openDetailedScreen reads this field when tapped, so a tap
     * acts on the currently bound entry.
     */
    private TimeLinePhotoContentEntry photoEntry;

    public AttachedPhotoViewHolder(
            BaseSocialContentAdapter adapter,
            AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper,
            View container,
            ViewGroup parent
    ) {
        // createView is static because an instance method cannot be called inside the arguments of
        // super(...); the inflated row is already attached to parent when the superclass receives
        // it.
        super(adapter, avatarHoldersHelper, createView(container, parent));

        photoSize = Utils.dipToPixels(container.getContext(), 44);
        // Assigned after the super call, replacing the inherited value; for example, at density
        // 2.0 photoSize is 88px and avatarSize is 80px.
        avatarSize = Utils.dipToPixels(container.getContext(), 40);

        int radius = Utils.dipToPixels(container.getContext(), 6);
        // The first two arguments are zero, so two corners stay square and the other two get the
        // 6dp radius.
        mImageView.setCornerRadius(0f, 0f, radius, radius);
        mImageView.setBackground(null);
    }

    public static View createView(View container, ViewGroup parent) {
        // Inflating with a null root drops the layout root's own layout_ attributes; addView then
        // gives the view default layout params from parent.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_timeline_attached_photo, null, false);
        parent.addView(view);
        return view;
    }

    @Override
    public void bindView(AbstractTimeLineContentEntry entry, Context context) {
        // The superclass gets the adapter's context, while the image load below uses the context
        // passed in.
        super.bindView(entry, getBaseSocialContentAdapter().getContext());

        this.photoEntry = (TimeLinePhotoContentEntry) entry;

        String message = photoEntry.attrs.title;
        List<Attachment> attachments = photoEntry.attachments;
        LinkClickMovementMethod.setTextViewLinkClickable(mMessageTextView);
        CharSequence markedContent =
                MentionsHelper.markMentions(
                        message,
                        attachments,
                        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity()
                );

        // A null or empty result hides the text view so it takes no space in the row.
        if (TextUtils.isEmpty(markedContent)) {
            mMessageTextView.setVisibility(View.GONE);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMessageTextView.getLayoutParams();
            // Margins are changed in place on the existing params object, with no setLayoutParams
            // call.
            lp.leftMargin = textMargin;
            lp.rightMargin = textMargin;
            mMessageTextView.setVisibility(View.VISIBLE);
            mMessageTextView.setText(markedContent);
        }

        // A remote url wins when present; otherwise the entry's local image Uri is used for both
        // the progress stream and the load.
        final Uri source = photoEntry.attrs.url != null
                    ? Uri.parse(photoEntry.attrs.url)
                    : photoEntry.attrs.localImageUri;

        // Progress values come from the application-wide loader keyed by source and are moved to
        // the main thread, because the wheel is a view.
        Observable<Integer> animProgressObs = BaseBrivivelApplication.getApp(context)
                .getImageLoadingProgress(source)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        addSubscription(animProgressObs.subscribe(mProgressWheel::setProgressValue));

        loadImage(context, source);


        // A hidden entry (status() true) disables the author badge; false is the fallback passed
        // to nullSafe when the chain cannot be evaluated.
        final boolean clickable = !Utils.nullSafe(() -> photoEntry.hidden.status(), false);
        bindBadgeClick(clickable, photoEntry);
    }

    /**
     * When clickable, a badge tap switches to the attendee screen for the entry owner's id.
     */
    protected void bindBadgeClick(boolean clickable, TimeLinePhotoContentEntry entry) {
        if (!clickable) {
            badgeLayout.setClickable(false);
        } else {
            badgeLayout.setOnClickListener(v -> getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(entry.owner.id)));
        }
    }

    private void loadImage(final Context context, final Uri source) {
        // Resets the row to its loading state on every call, retries included: item clicks off,
        // retry hint hidden, wheel at 0 and shown.
        itemView.setClickable(false);
        mRetryHolder.setVisibility(View.GONE);
        mProgressWheel.setProgressValue(0);
        mProgressWheel.show();
        addSubscription(
                Utils
                        .loadTimelineImageObservable(context, source, mImageView)
                        .subscribe(imageUri -> {
                            mProgressWheel.hide();
                            // The details listener is set only after a successful load, so the
                            // item cannot be tapped through while the image is still loading.
                            itemView.setOnClickListener((v) -> openDetailedScreen());
                        }, throwable -> {
                            // a tap on the item retries the failed load
                            mProgressWheel.hide();
                            mRetryHolder.setVisibility(View.VISIBLE);
                            itemView.setOnClickListener((v) -> loadImage(context, source));
                        })
        );
    }

    private void openDetailedScreen() {
        String widgetId = photoEntry.id;
        PostDetailsFragment postDetailsFragment = PostDetailsFragment.newInstance(widgetId, true, false);
        BaseSocialContentAdapter baseSocialContentAdapter = getBaseSocialContentAdapter();
        baseSocialContentAdapter.getSocialAdapterContainer()
                .getBaseActivity().switchContent(postDetailsFragment);
    }


    @Override
    protected void loadAvatar(Attendee attendee, Context context) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badgeIcon.getLayoutParams();
        // Centres the smaller box within the old height but never lowers the top margin; for
        // example, height 120px and photoSize 88px give max(margin, 16). A WRAP_CONTENT or
        // MATCH_PARENT height is negative, so the margin stays as it is, and after the first bind
        // height equals photoSize, so the offset is 0.
        lp.topMargin = Math.max(lp.topMargin, (lp.height - photoSize) / 2);
        lp.height = photoSize;
        lp.width = photoSize;
        badgeIcon.setLayoutParams(lp);

        // white ring fills the gap between the photo size and the avatar size
        badgeIcon.setBorderColor(0xffffffff);
        // For example, an 88px photo and an 80px avatar give a 4px ring on each side.
        badgeIcon.setBorderWidth((photoSize - avatarSize) / 2f);
        badgeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The avatar is requested at photoSize, the full box including the ring.
        AvatarUtils.loadAvatarForAttendee(context, attendee, badgeIcon, photoSize);
    }

    @Override
    protected void prepareHeader() {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) attendeeDescriptionLayout.getLayoutParams();
        // Clears only the top margin of the name block and keeps the other three.
        mlp.setMargins(mlp.leftMargin, 0, mlp.rightMargin, mlp.bottomMargin);
        attendeeDescriptionLayout.setLayoutParams(mlp);

        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        badgePosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
        badgeCompany.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionAndCompanyTextSize);
    }
}
