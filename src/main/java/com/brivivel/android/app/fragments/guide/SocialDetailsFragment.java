/*
 * Shows the header of a details screen for an item that ads can target: an icon, contact rows,
 * social links and a bar that opens the item's sponsored posts. Subclasses supply the per-item
 * values through the abstract getters, and bindItem writes them into the views bound by
 * ButterKnife, hiding each social link whose value is null or empty. onCreate builds a shared
 * stream that reports whether any non-hidden sponsored ad targets the current item. onResume
 * subscribes to that stream until pause and shows or hides the posts bar with each result.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.transformation.SquareInsetsTransformation;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * T must provide an id to match ads against, and the title, subtitle, type and icon URL read in
 * this class.
 */
public abstract class SocialDetailsFragment<T extends Identifiable & AdsTarget & Parcelable> extends BaseDetailsFragment<T> {
    /**
     * Each getter is read once per bindItem; a null or empty social link hides its button, and
     * isOval picks between a round and a wide icon.
     */
    protected abstract String getEmail(T item);
    protected abstract String getPhone(T item);
    protected abstract String getWebsite(T item);
    protected abstract boolean isOval();
    protected abstract String getTwitter(T item);
    protected abstract String getFacebook(T item);
    protected abstract String getLinkedin(T item);
    protected abstract String getGoogle(T item);
    protected abstract Drawable getPlaceholder(T item);

    /**
     * onCreate dereferences this without a null check, so it must be assigned before onCreate
     * runs.
     */
    TimeLineAgregator mTimeLineAgregator;

    @BindView(R.id.guide_image_view)
    RoundedImageView mImageView;

    @BindView(R.id.guide_website)
    TextView mWebsiteView;

    @BindView(R.id.guide_email)
    TextView mEmailView;

    @BindView(R.id.guide_phone)
    TextView mPhoneView;

    @BindView(R.id.guide_website_layout)
    View mWebsiteLayout;

    @BindView(R.id.guide_email_layout)
    View mEmailLayout;

    @BindView(R.id.guide_phone_layout)
    View mPhoneLayout;

    @BindView(R.id.attendee_linkedin)
    View mLinkedinView;

    @BindView(R.id.attendee_facebook)
    View mFacebookView;

    @BindView(R.id.attendee_twitter)
    View mTwitterView;

    @BindView(R.id.attendee_googleplus)
    View mGooglePlusView;

    @BindView(R.id.guide_social_layout)
    View mSocialLayout;

    @BindView(R.id.additional_info_divider)
    View infoDivider;

    @BindView(R.id.posts_layout)
    View mPostsLayout;

    /**
     * At the end of bindItem, the divider is shown if any one of these views is not GONE.
     */
    @BindViews({
            R.id.rating_layout,
            R.id.guide_website_layout, R.id.guide_email_layout, R.id.guide_phone_layout,
            R.id.guide_social_layout
    })
    List<View> infoViews;

    /**
     * Emits true while at least one non-hidden sponsored ad targets the current item; the latest
     * value is replayed, so the onResume subscriber gets the last answer at once.
     */
    private rx.Observable<Boolean> sponsoredPostExistObservable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // combineLatest recomputes whenever the ad list or itemFound emits, but passes on only the
        // ads. Example: ads targeting ids 7 and 9, item id 9: the filter keeps one ad, isEmpty
        // gives false, and not turns it into true.
        sponsoredPostExistObservable = rx.Observable.combineLatest(mTimeLineAgregator.sponsoredAds(), itemFound, (ads, found) -> ads)
                .flatMap((List<Advertisement> data) ->
                        rx.Observable.from(data)
                                .filter((Advertisement advertisement) -> {
                                    // The item is read when the filter runs, so an ad list that
                                    // arrives before any item is set yields false through the null
                                    // check.
                                    T item = getItem();
                                    return (advertisement.hidden == null ||
                                            !advertisement.hidden.status()) &&
                                            item != null &&
                                            advertisement.targetId.equals(item.getId());
                                })
                                .isEmpty()
                                .map(RxUtils.not)
                )
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance());

        // This no-op subscription lasts until destroy, so the shared chain keeps running across
        // pause and resume and the replayed value stays current.
        addOnDestroySubscription(sponsoredPostExistObservable.subscribe(RxUtils.nop()));
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.layout_guide_details_info;
    }

    /**
     * Title, subtitle and type come straight from the item.
     */
    @Override
    protected String getItemTitle(T item) {
        return item.getTitle();
    }

    @Override
    protected String getItemSubtitle(T item) {
        return item.getSubtitle();
    }

    @Override
    protected String getItemType(T item) {
        return item.getType();
    }

    @Override
    protected void bindItem(AppStageConfig appStageConfig, T item) {
        super.bindItem(appStageConfig, item);

        // setup icon
        final ViewGroup.LayoutParams imageViewLayoutParams = mImageView.getLayoutParams();
        // Oval icons are square, both sides at margin_extra_large; other icons keep that height
        // but are 123dp wide.
        if (isOval()) {
            mImageView.setOval(true);
            mImageView.setBackgroundResource(R.drawable.bg_attendee_details_icon);
            imageViewLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.margin_extra_large);
            imageViewLayoutParams.width = imageViewLayoutParams.height;
        } else {
            mImageView.setOval(false);
            mImageView.setBackgroundResource(R.drawable.bg_exhibitor_details_icon);
            imageViewLayoutParams.width = Utils.dipToPixels(getActivity(), 123);
            imageViewLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.margin_extra_large);
        }
        // 2dp padding on every side, applied again on each bind.
        int padding = Utils.dipToPixels(getActivity(), 2);
        mImageView.setPadding(padding, padding, padding, padding);
        mImageView.setLayoutParams(imageViewLayoutParams);
        mImageView.requestLayout();

        final Drawable iconPlaceholder = getPlaceholder(item);
        final String iconUrl = item.getIconUrl();
        // The placeholder also serves as the error image, so an icon that fails to load still
        // shows something; only oval icons get the square-insets transformation.
        final RequestCreator requestCreator = Picasso.with(getActivity()).load(iconUrl);
        if (isOval()) {
            requestCreator.transform(SquareInsetsTransformation.instance);
        }
        requestCreator.placeholder(iconPlaceholder).error(iconPlaceholder).into(mImageView);

        final String emailAddress = getEmail(item);
        final String phoneNumber = getPhone(item);
        final String websiteUrl = getWebsite(item);
        final String linkedinUrl = getLinkedin(item);
        final String facebookUrl = getFacebook(item);
        final String twitterUrl = getTwitter(item);
        final String googlePlusUrl = getGoogle(item);
        // The social container is shown when at least one of the four links is non-empty.
        boolean hasSocial = !TextUtils.isEmpty(linkedinUrl) ||
            !TextUtils.isEmpty(facebookUrl) ||
            !TextUtils.isEmpty(twitterUrl) ||
            !TextUtils.isEmpty(googlePlusUrl);

        // Listeners are attached even for empty links; those buttons are set to GONE below, so
        // they cannot be tapped.
        mLinkedinView.setOnClickListener((View view) -> IntentUtils.openBrowser(getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.linkedin, linkedinUrl)));
        mFacebookView.setOnClickListener((View view) -> IntentUtils.openBrowser(getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.facebook, facebookUrl)));
        mTwitterView.setOnClickListener((View view) -> IntentUtils.openBrowser(getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.twitter, twitterUrl)));
        mGooglePlusView.setOnClickListener((View view) -> IntentUtils.openBrowser(getActivity(), Utils.getValidSocialNetworkLink(SocialNetwork.google, googlePlusUrl)));

        mLinkedinView.setVisibility(!TextUtils.isEmpty(linkedinUrl) ? View.VISIBLE : View.GONE);
        mFacebookView.setVisibility(!TextUtils.isEmpty(facebookUrl) ? View.VISIBLE : View.GONE);
        mTwitterView.setVisibility(!TextUtils.isEmpty(twitterUrl) ? View.VISIBLE : View.GONE);
        mGooglePlusView.setVisibility(!TextUtils.isEmpty(googlePlusUrl) ? View.VISIBLE : View.GONE);

        mSocialLayout.setVisibility(hasSocial ? View.VISIBLE : View.GONE);

        mEmailView.setText(emailAddress);
        mPhoneView.setText(phoneNumber);
        mWebsiteView.setText(websiteUrl);

        setTextOrHide(emailAddress, mEmailLayout);
        setTextOrHide(phoneNumber, mPhoneLayout);
        setTextOrHide(websiteUrl, mWebsiteLayout);

        // Each listener captures the value read above, so taps use the item from this bind, not a
        // later one.
        mPhoneLayout.setOnClickListener((View v) -> IntentUtils.showDialer(v.getContext(), phoneNumber));
        mEmailLayout.setOnClickListener((View v) -> IntentUtils.sendEmail(v.getContext(), emailAddress));
        mWebsiteLayout.setOnClickListener((View v) -> IntentUtils.openBrowser(v.getContext(), websiteUrl));

        // the divider is hidden only when every info view is gone
        boolean allViewsAreVisible = true;
        // The loop stops at the first view that is not GONE. Example: rating GONE, website
        // visible: i=1 sets the flag false, the loop ends and the divider is shown.
        // rating_layout's visibility is not set in this method, so its current state counts.
        for (int i = 0; i < infoViews.size() && allViewsAreVisible; ++i) {
            allViewsAreVisible = infoViews.get(i).getVisibility() == View.GONE;
        }
        infoDivider.setVisibility(allViewsAreVisible ? View.GONE : View.VISIBLE);

    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.layout_sponsor_posts_bar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is dropped on pause and made again on each resume; results are delayed
        // 300 ms and delivered on the main thread, where the views are changed.
        addOnPauseSubscription(sponsoredPostExistObservable
                .delay(300L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Boolean show) -> {
                    mPostsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                    // The listener reads the item when clicked and does nothing if none is set.
                    mPostsLayout.setOnClickListener((v) -> {
                        final T item = getItem();
                        if (item != null) {
                            getBaseActivity().switchContent(SponsoredPostsFragment.newInstance(item.getId()));
                        }
                    });
                }));
    }
}
