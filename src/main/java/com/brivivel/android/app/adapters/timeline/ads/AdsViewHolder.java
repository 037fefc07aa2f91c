/*
 * Renders one sponsored timeline entry: a header naming the ad's target (a speaker, sponsor or
 * exhibitor), a time, a caption, a hide menu and a body inflated into the sponsored container. The
 * entry type passed to the constructor chooses that body once, as a gallery, a session or a
 * banner. bindView then reuses helper holders, the pager adapter and the session objects, all
 * created lazily on first need. The selected gallery page is stored per ad id in the adapter's
 * custom store, so a rebound row returns to it. Click handlers report to the analytics helper
 * before opening a detail screen, a browser or a full-screen gallery.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.delegates.SessionDelegate;
import com.brivivel.android.app.adapters.timeline.BaseSocialContentAdapter;
import com.brivivel.android.app.adapters.timeline.TimelineViewHolder;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.briefcase.AdsHideBriefcase;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.BannerImageView;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.makeramen.roundedimageview.RoundedImageView;

public class AdsViewHolder extends TimelineViewHolder {
    @BindView(R.id.ads_header_photo_image_view)
    RoundedImageView mTargetImageView;
    @BindView(R.id.ads_header_title)
    TextView adsTitle;
    @BindView(R.id.ads_header_subtitle)
    TextView adsSubtitle;
    @BindView(R.id.ads_header_subsubtitle)
    TextView adsSubSubtitle;
    @BindView(R.id.sponsor_layout)
    View mSponsorLayout;
    @BindView(R.id.caption_text_view)
    TextView mCaptionTextView;
    @BindView(R.id.moreButton)
    View mMoreButton;
    @BindView(R.id.ads_header_time_text_view)
    TextView mTimeTextView;
    @BindView(R.id.button)
    BrivivelButton mButton;
    @BindView(R.id.sponsor_content_container)
    FrameLayout mSponsoredContainer;
    AdsGalleryPagerAdapter galleryAdapter;
    BannerViewHolder bannerViewHolder;
    GalleryViewHolder galleryViewHolder;
    SessionReminderController sessionReminderController;
    SessionDelegate sessionDelegate;
    SessionDelegate.SessionViewHolder sessionViewHolder;
    KeenHelper keenHelper;

    @BindDimen(R.dimen.margin_large)
    int speakerIconSize;
    @BindDimen(R.dimen.margin_extra_medium)
    int sponsorIconHeight;
    @BindDimen(R.dimen.sponsor_icon_width)
    int sponsorIconWidth;
    @BindDrawable(R.drawable.timeline_photo_error)
    Drawable mErrorDrawable;

    /**
     * Fixed for the holder's lifetime, because the body layout is inflated only once in the
     * constructor; bindView branches on it, so a holder should only be bound to items of this
     * type.
     */
    private final TimeLineItem.EntryType adsType;
    private AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> letterHelper;
    /**
     * Replaced on each bind, and the click listeners read it when they fire, so they act on the ad
     * bound most recently.
     */
    private Advertisement mAdvertisement;

    public AdsViewHolder(BaseSocialContentAdapter adapter, AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> letterHelper,
                         ViewGroup parent, TimeLineItem.EntryType adsType) {
        // createView is static because it has to run inside the super call, before any instance
        // field exists.
        super(adapter, createView(LayoutInflater.from(parent.getContext()), parent));
        this.letterHelper = letterHelper;
        this.adsType = adsType;
        // For example, SPONSOR_ADS_SESSION picks the session layout, and any type other than
        // gallery or session falls through to the banner layout.
        int layoutId = adsType == TimeLineItem.EntryType.SPONSOR_ADS_GALLERY ? R.layout.adapter_item_sponsored_gallery :
                adsType == TimeLineItem.EntryType.SPONSOR_ADS_SESSION ? R.layout.adapter_item_sponsored_session :
                        R.layout.adapter_item_sponsored_banner;
        keenHelper = adapter.getSocialAdapterContainer().getBaseActivity().getKeenHelper();

        // Attaches the type-specific body to the sponsored container, where the holders created
        // later in bindView look up their views by id.
        LayoutInflater.from(parent.getContext()).inflate(layoutId, mSponsoredContainer, true);
    }

    @Override
    protected void bindView(TimeLineItem item, final Context context) {
        mAdvertisement = (Advertisement) item;
        mTimeTextView.setText(Utils.getRelativeTimeSpanString(mAdvertisement.getTimeStamp().getTime(), context));
        final AdsTarget target = mAdvertisement.entities.target;
        // A speaker target gets a square icon speakerIconSize wide; every other target gets
        // sponsorIconWidth by sponsorIconHeight.
        mTargetImageView.getLayoutParams().height = target instanceof Speaker ? speakerIconSize : sponsorIconHeight;
        mTargetImageView.getLayoutParams().width = target instanceof Speaker ? speakerIconSize : sponsorIconWidth;
        mTargetImageView.invalidate();

        String subtitle = Utils.nullSafe(() -> target.getSubtitle());
        String subSubtitle = Utils.nullSafe(() -> target.getSubsubtitle());

        Utils.setValueOrHide(subtitle, adsSubtitle);
        Utils.setValueOrHide(subSubtitle, adsSubSubtitle);
        adsTitle.setText(Utils.nullSafe(() -> target.getTitle()));

        // Each branch reports the detail view with the ad id before it switches content; a target
        // that is not a speaker, sponsor or exhibitor leaves the click with no effect.
        mSponsorLayout.setOnClickListener(v ->
        {
            final BaseAppActivity activity = getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
            if (target instanceof Speaker) {
                final Speaker speaker = (Speaker) target;
                keenHelper.reportObjectDetails(speaker.featureId, speaker.type, speaker.id, mAdvertisement.id, "ad");
                activity.contentSwitcher().switchContent(ContentTypes.SPEAKER,
                        SpeakerParams.create(speaker));
            } else if (target instanceof Sponsor) {
                final Sponsor sponsor = (Sponsor) target;
                keenHelper.reportObjectDetails(sponsor.featureId, sponsor.type, sponsor.id, mAdvertisement.id, "ad");
                activity.contentSwitcher().switchContent(ContentTypes.SPONSOR,
                        SponsorParams.create(sponsor));
            } else if (target instanceof Exhibitor) {
                final Exhibitor exhibitor = (Exhibitor) target;
                keenHelper.reportObjectDetails(exhibitor.featureId, exhibitor.type, exhibitor.id, mAdvertisement.id, "ad");
                activity.contentSwitcher().switchContent(ContentTypes.EXHIBITOR,
                        ExhibitorParams.create(exhibitor));
            }
        });

        RequestCreator requestCreator = Picasso.with(context)
                .load(Utils.nullSafe(() -> target.getIconUrl()));

        // The style is reset in both branches because a recycled holder may still carry the look
        // of the other kind of target. Speakers get a plain oval, with a letter avatar as both
        // placeholder and error image.
        if (target instanceof Speaker) {
            mTargetImageView.setBackground(null);
            mTargetImageView.setBorderWidth(0.0F);
            mTargetImageView.setCornerRadius(0.0F);
            mTargetImageView.setOval(true);

            BitmapDrawable avatar = letterHelper.getAvatarDrawable(context, this, mTargetImageView, (Speaker) target, speakerIconSize);
            requestCreator
                    .error(avatar)
                    .placeholder(avatar);
        } else {
            // Other targets get a bordered background, a 1 dp border and 4 dp corners, with the
            // wide guide placeholder for loading and errors.
            mTargetImageView.setBackgroundResource(R.drawable.bg_bordered_rounded_corners);
            mTargetImageView.setBorderWidth((float) Utils.dipToPixels(context, 1));
            mTargetImageView.setCornerRadius(Utils.dipToPixels(context, 4));
            mTargetImageView.setOval(false);
            requestCreator
                    .error(R.drawable.wide_guide_placeholder)
                    .placeholder(R.drawable.wide_guide_placeholder);
        }

        // Loading starts only here, after the placeholder and error images for either branch have
        // been set on the request.
        requestCreator.into(mTargetImageView);

        final Advertisement.AdAttrs attrs = mAdvertisement.attrs;
        mCaptionTextView.setText(attrs.caption);

        // Every type except gallery takes this path, and the banner holder is bound to the
        // container only on the first bind.
        if (adsType != TimeLineItem.EntryType.SPONSOR_ADS_GALLERY) {
            if (bannerViewHolder == null) {
                bannerViewHolder = new BannerViewHolder();
                ButterKnife.bind(bannerViewHolder, mSponsoredContainer);
            }
            // Loads the crop URL of the ad image into the banner, falling back to mErrorDrawable.
            Utils.loadTimelineImageOrDefault(context, Utils.nullSafe(() -> attrs.image.origin.cropUrl),
                    bannerViewHolder.mBannerImageView, mErrorDrawable);
        } else {
            if (galleryViewHolder == null) {
                galleryViewHolder = new GalleryViewHolder();
                ButterKnife.bind(galleryViewHolder, mSponsoredContainer);
            }
            // The adapter and the page listener are created once per holder; the listener reads
            // mAdvertisement when an event arrives, so it saves the page under the id of whichever
            // ad is bound at that time.
            if (galleryAdapter == null) {
                galleryAdapter = new AdsGalleryPagerAdapter();
                galleryViewHolder.mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // save current page
                        getBaseSocialContentAdapter().getCustomStore().put(mAdvertisement.id, position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // disable refresh while the pager is scrolling
                        getBaseSocialContentAdapter().getSocialAdapterContainer().disableSwipeToRefresh(state != ViewPager.SCROLL_STATE_IDLE);
                    }
                });
                // Keeps two pages on each side of the current one loaded.
                galleryViewHolder.mPager.setOffscreenPageLimit(2);

                galleryViewHolder.mPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.margin_tiny));
                galleryViewHolder.mPager.setAdapter(galleryAdapter);
            }
            // Swapping the image list triggers notifyDataSetChanged in the adapter, so the pages
            // are rebuilt for this ad.
            galleryAdapter.setImages(mAdvertisement.attrs.images);
            // The listener is replaced on every bind so a page click opens the full-screen gallery
            // for the current ad at the clicked page.
            galleryAdapter.setAdsClickListener(position -> {
                AdsGalleryFragment fragment = AdsGalleryFragment.newInstance(mAdvertisement,
                        getBaseSocialContentAdapter().getMyAttendeeId(), position, JsonUtils.buildObjectMapper());
                Intent intent = FullScreenActivity.intent(getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity(), fragment);
                getBaseSocialContentAdapter().getContext().startActivity(intent);
            });
            // A stored page is used only if it is an Integer below the new page count; otherwise
            // the pager starts at 0. For example, a stored 3 with three images gives 0.
            int position = getBaseSocialContentAdapter().getCustomStore().get(mAdvertisement.id) instanceof Integer &&
                    (int) getBaseSocialContentAdapter().getCustomStore().get(mAdvertisement.id) < galleryViewHolder.mPager.getAdapter().getCount() ?
                    (int) getBaseSocialContentAdapter().getCustomStore().get(mAdvertisement.id) : 0;
            // Writing the position back means the store holds a valid index for this ad even when
            // nothing was stored before.
            galleryViewHolder.mPager.setCurrentItem(position);
            // save current position
            getBaseSocialContentAdapter().getCustomStore().put(mAdvertisement.id, position);
        }

        // Session ads hide the button and show the session body instead; every other type gets an
        // action button.
        if (adsType != TimeLineItem.EntryType.SPONSOR_ADS_SESSION) {
            mButton.setVisibility(View.VISIBLE);
            String urlStr = attrs.url;

            // App ads use the store link, and document ads use the file URL when it is non-empty;
            // otherwise attrs.url is used. A document with an empty fileurl therefore opens
            // attrs.url.
            if ("ads.app".equals(mAdvertisement.type)) {
                urlStr = attrs.googlePlay;
            } else if ("ads.document".equals(mAdvertisement.type)
                    && !TextUtils.isEmpty(attrs.fileurl)) {
                urlStr = attrs.fileurl;
            }

            mButton.setText(attrs.button);
            // A final copy is kept because urlStr is reassigned above and cannot be captured by
            // the lambda.
            final String finalUrlStr = urlStr;
            mButton.setOnClickListener(v -> {
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().getKeenHelper()
                        .reportAdsAction(mAdvertisement, getBaseSocialContentAdapter().getMyAttendeeId());
                IntentUtils.openBrowser(context, finalUrlStr);
            });
        } else {
            mButton.setVisibility(View.GONE);
            fillSession(mAdvertisement, context);
        }
        // The hide item stores an AdsHideBriefcase for this ad id locally and returns true, so the
        // menu click counts as handled.
        mMoreButton.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.getMenu().add(context.getString(R.string.hide)).setOnMenuItemClickListener(item1 -> {
                getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().getBriefcaseHelper().saveLocal(new AdsHideBriefcase(mAdvertisement.id));
                return true;
            });
            popup.show();
        });
    }

    /**
     * The reminder controller, the delegate and the session holder are created on first use and
     * reused on later binds; updateSessions runs only when the controller is first fetched.
     */
    private void fillSession(Advertisement ads, Context context) {
        final Session session = ads.attrs.session;
        final BaseAppActivity activity = getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
        if (sessionReminderController == null) {
            sessionReminderController = activity.getAppStageComponent().getSessionReminderController();
            sessionReminderController.updateSessions();
        }
        if (sessionDelegate == null) {
            sessionDelegate = SessionDelegate.attachedSession(context, sessionReminderController);
        }

        if (sessionViewHolder == null) {
            sessionViewHolder = new SessionDelegate.SessionViewHolder(mSponsoredContainer);
        }

        // The callback's argument is ignored; any action reported through it is logged as an ad
        // action for this ad.
        sessionDelegate.bindSessionViewHolder(sessionViewHolder, session, 0, integer ->
                keenHelper.reportAdsAction(ads, getBaseSocialContentAdapter().getMyAttendeeId()));

        // A click on the whole body reports both the ad action and the session detail view before
        // it opens the session screen.
        mSponsoredContainer.setOnClickListener(view -> {
            keenHelper.reportAdsAction(ads, getBaseSocialContentAdapter().getMyAttendeeId());
            keenHelper.reportObjectDetails(session.featureId, session.type, session.id, ads.id, "ad");
            activity.contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });
    }

    /**
     * With attachToRoot true, inflate returns the root, so the holder's item view is the container
     * from createItemContainer with the ad layout inside it.
     */
    private static View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.adapter_item_sponsored_ad, createItemContainer(parent), true);
    }

    /**
     * Filled by ButterKnife.bind against the sponsored container, once, the first time a
     * banner-style body is bound.
     */
    static class BannerViewHolder {
        @BindView(R.id.banner_image_view)
        BannerImageView mBannerImageView;
    }

    /**
     * Bound the same way on the first gallery bind; its pager is then given the adapter only once.
     */
    static class GalleryViewHolder {
        @BindView(R.id.pager)
        ViewPager mPager;
    }
}
