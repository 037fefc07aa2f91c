/*
 * Shows an advertisement as a swipeable gallery of its images, with a header describing the ad's
 * target and a call-to-action button. The ad travels in the fragment arguments as a JSON string
 * written by newInstance with Jackson and is parsed back in onCreate, together with the attendee
 * id and the page to open first. onViewCreated fills the header, loading the target's icon with
 * Picasso, wires the button to report the action and open the ad's URL, and wires the header to
 * report and open the target's detail screen for speakers, sponsors and exhibitors. The inner
 * pager adapter inflates or reuses page layouts from a small pool, loads each image with progress
 * and retry, and keeps each page's Rx subscriptions in the page view's tag so destroyItem can
 * cancel them.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class AdsGalleryFragment extends BaseAppFragment implements AppStageInjectable {

    private static final String PARAM_MY_ATTENDEE_ID = "param_my_attendee_id";
    private static final String PARAM_ADVERTISEMENT = "ad_serialized";
    /**
     * Key for the page index, used both in the creation arguments and in the saved instance state.
     */
    private static final String SELECTED_ITEM = "selected_item";

    private Advertisement mAdvertisement;
    private PagerAdapter mAdapter;
    /**
     * Builds the letter avatar drawable that serves as placeholder and error image for speaker
     * targets.
     */
    private AvatarUtils.AvatarHoldersHelper<AdsGalleryFragment> letterHelper = new AvatarUtils.AvatarHoldersHelper<>();
    private int mSelected;
    private String mMyAttendeeId;

    @Inject ObjectMapper objectMapper;
    @Inject KeenHelper keenHelper;

    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.image_controls_layout) ViewGroup mControlsViewGroup;
    @BindView(R.id.ads_header_photo_image_view) RoundedImageView mTargetImageView;
    @BindView(R.id.ads_header_title) TextView adsTitle;
    @BindView(R.id.ads_header_subtitle) TextView adsSubtitle;
    @BindView(R.id.ads_header_subsubtitle) TextView adsSubSubtitle;
    @BindView(R.id.ads_button) BrivivelButton mAdsButton;
    @BindView(R.id.target_layout) View mTargetView;
    @BindView(R.id.ads_header_time_text_view) View timeTV;

    @BindDimen(R.dimen.margin_large) int speakerIconSize;
    @BindDimen(R.dimen.sponsor_icon_width) int sponsorIconWidth;
    @BindDimen(R.dimen.margin_extra_medium) int sponsorIconHeight;

    /**
     * Takes the mapper as a parameter because a static factory has no injected fields; the ad is
     * serialized to JSON so it can be stored in the Bundle as a String. A serialization failure is
     * handed to Utils.throwUnchecked.
     */
    public static AdsGalleryFragment newInstance(Advertisement ad, String attendeeId, int selected, ObjectMapper objectMapper) {
        try {
            final Bundle args = new Bundle();
            args.putInt(SELECTED_ITEM, selected);
            args.putString(PARAM_ADVERTISEMENT, objectMapper.writeValueAsString(ad));
            args.putString(PARAM_MY_ATTENDEE_ID, attendeeId);
            AdsGalleryFragment fragment = new AdsGalleryFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (JsonProcessingException e) {
            Utils.throwUnchecked(e);
            return null;
        }
    }

    @Override
    public boolean isBelowToolbar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ads_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyAttendeeId = getArguments().getString(PARAM_MY_ATTENDEE_ID);
        // Reads back the JSON that newInstance stored, using the injected mapper, so member
        // injection must already have run when onCreate is called; the next line dereferences the
        // parsed ad.
        mAdvertisement = Utils.swallowExceptions(() ->
                objectMapper.readValue(getArguments().getString(PARAM_ADVERTISEMENT), Advertisement.class));
        final List<Image> images = mAdvertisement.attrs.images;
        // A saved index takes precedence over the argument, so a recreated fragment reopens the
        // page the user had reached: opened at page 0, swiped to page 3, then rotated, it returns
        // to page 3.
        mSelected = savedInstanceState != null
                ? savedInstanceState.getInt(SELECTED_ITEM)
                : getArguments().getInt(SELECTED_ITEM);

        // The adapter is created here rather than in onViewCreated, so the same instance and its
        // page pool are reused when the view is recreated.
        mAdapter = new AdsGalleryPagerAdapter(images);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pager's live position, read back in onCreate on recreation.
        outState.putInt(SELECTED_ITEM, mViewPager.getCurrentItem());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        final AdsTarget target = mAdvertisement.entities.target;
        timeTV.setVisibility(View.GONE);
        final String subtitle = Utils.nullSafe(target::getSubtitle);
        final String subSubtitle = Utils.nullSafe(target::getSubsubtitle);
        Utils.setValueOrHide(subtitle, adsSubtitle);
        Utils.setValueOrHide(subSubtitle, adsSubSubtitle);
        adsTitle.setText(Utils.nullSafe(target::getTitle));
        adsTitle.setTextColor(Color.WHITE);
        adsSubtitle.setTextColor(Color.WHITE);
        // Speakers get a square icon of speakerIconSize on each side; every other target gets a
        // sponsorIconWidth by sponsorIconHeight box. The layout params are changed in place, so
        // invalidate is called to redraw.
        mTargetImageView.getLayoutParams().height = target instanceof Speaker ? speakerIconSize : sponsorIconHeight;
        mTargetImageView.getLayoutParams().width = target instanceof Speaker ? speakerIconSize : sponsorIconWidth;
        mTargetImageView.invalidate();

        final RequestCreator requestCreator = Picasso
                .with(getContext())
                .load(Utils.nullSafe(target::getIconUrl));
        // Speakers are drawn as an oval with no border or background, using their letter avatar as
        // placeholder and error image; other targets get a bordered rounded rectangle (1 dp
        // border, 4 dp corners) with the wide guide placeholder.
        if (target instanceof Speaker) {
            mTargetImageView.setBackground(null);
            mTargetImageView.setBorderWidth(0f);
            mTargetImageView.setCornerRadius(0);
            mTargetImageView.setOval(true);
            BitmapDrawable drawable = letterHelper.getAvatarDrawable(getContext(),
                    AdsGalleryFragment.this, mTargetImageView, (Speaker) target, speakerIconSize);
            requestCreator.error(drawable).placeholder(drawable);
        } else {
            mTargetImageView.setBackgroundResource(R.drawable.bg_bordered_rounded_corners);
            mTargetImageView.setBorderWidth((float) Utils.dipToPixels(getContext(), 1));
            mTargetImageView.setCornerRadius(Utils.dipToPixels(getContext(), 4));
            mTargetImageView.setOval(false);
            requestCreator.error(R.drawable.wide_guide_placeholder).placeholder(R.drawable.wide_guide_placeholder);
        }
        // The Picasso request starts only after the branch above has set the shape and the
        // placeholder drawables.
        requestCreator.into(mTargetImageView);

        // Keeps two pages on each side of the current one instantiated, so their images are
        // already loading before the user swipes to them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // Set after the adapter so the saved or requested index refers to pages that exist.
        mViewPager.setCurrentItem(mSelected);
        final String url = mAdvertisement.attrs.url;
        mAdsButton.setText(mAdvertisement.attrs.button);
        // The action is reported with the ad and the attendee id before the browser opens the ad's
        // URL.
        mAdsButton.setOnClickListener(v1 -> {
            keenHelper.reportAdsAction(mAdvertisement, mMyAttendeeId);
            IntentUtils.openBrowser(getActivity(), url);
        });
        // Each of the three known target types reports an object-details event tagged with the ad
        // id and the source "ad", then opens that type's detail content; any other target type
        // makes the click do nothing.
        mTargetView.setOnClickListener(clickedView -> {
            if (target instanceof Speaker) {
                final Speaker speaker = (Speaker) target;
                keenHelper.reportObjectDetails(speaker.featureId, speaker.type, speaker.id, mAdvertisement.id, "ad");
                getBaseActivity().contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
            } else if (target instanceof Sponsor) {
                final Sponsor sponsor = (Sponsor) target;
                keenHelper.reportObjectDetails(sponsor.featureId, sponsor.type, sponsor.id, mAdvertisement.id, "ad");
                contentSwitcher().switchContent(ContentTypes.SPONSOR, SponsorParams.create(sponsor));
            } else if (target instanceof Exhibitor) {
                final Exhibitor exhibitor = (Exhibitor) target;
                keenHelper.reportObjectDetails(exhibitor.featureId, exhibitor.type, exhibitor.id, mAdvertisement.id, "ad");
                contentSwitcher().switchContent(ContentTypes.EXHIBITOR, ExhibitorParams.create(exhibitor));
            }
        });
    }

    /**
     * The controls count as visible only when their alpha is exactly 1, so a tap during a fade
     * counts as hidden and fades them back in. The group is made visible before animating so a
     * fade-in can be seen; when the animation ends the alpha is pinned and the group becomes GONE
     * after fading out or VISIBLE after fading in.
     */
    private void toggleControls() {
        final boolean wasVisible = mControlsViewGroup.getAlpha() == 1.0f;
        mControlsViewGroup.setVisibility(View.VISIBLE);
        final float targetAlpha = wasVisible ? 0.0f : 1.0f;
        final boolean hideControls = wasVisible;
        mControlsViewGroup
                .animate()
                .alpha(targetAlpha)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mControlsViewGroup.setAlpha(targetAlpha);
                        mControlsViewGroup.setVisibility(hideControls ? View.GONE : View.VISIBLE);
                    }
                });
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Pages are plain RelativeLayouts; the object returned by instantiateItem is the page view
     * itself, which isViewFromObject relies on.
     */
    public class AdsGalleryPagerAdapter extends PagerAdapter {

        private List<Image> images;
        /**
         * Holds up to 10 page layouts released by destroyItem, so instantiateItem can reuse them
         * instead of inflating new ones.
         */
        private android.support.v4.util.Pools.Pool<RelativeLayout> pool = new android.support.v4.util.Pools.SimplePool<>(10);

        AdsGalleryPagerAdapter(List<Image> images) {
            this.images = images;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A pooled layout is reused as is; the listeners and the image load below are set up
            // again for the new position.
            RelativeLayout inflate = pool.acquire();
            if (inflate == null) {
                final LayoutInflater inflater = LayoutInflater.from(getActivity());
                inflate = (RelativeLayout) inflater.inflate(R.layout.details_photo_item, container, false);
            }

            final View retryContainer = inflate.findViewById(R.id.retry_container);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) inflate.findViewById(R.id.image_view);
            final MaterialProgressView progressView = (MaterialProgressView) inflate.findViewById(R.id.progress);
            final View retryHolder = inflate.findViewById(R.id.retry_holder);

            final Image image = images.get(position);

            imageView.setMinimumDpi(80);

            // Tapping an image shows or hides the controls overlay through toggleControls.
            imageView.setOnClickListener(v -> toggleControls());

            final Uri imageUri = Uri.parse(image.getURL());

            final CompositeSubscription subscriptions = new CompositeSubscription();

            // The download-progress stream goes into the page's composite so it is cancelled
            // together with the page.
            subscriptions.add(
                    BaseBrivivelApplication
                            .getApp(getActivity())
                            .getImageLoadingProgress(imageUri)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(progressView::setProgressValue));

            // Can be called again for a retry: it disables the retry container, resets and shows
            // the progress view, and starts a new load. Each attempt adds its subscription to the
            // same composite.
            final Action0 loadImage = new Action0() {
                @Override
                public void call() {
                    // avoid multiple clicks
                    retryContainer.setClickable(false);

                    retryHolder.setVisibility(View.GONE);
                    progressView.setProgressValue(0);
                    progressView.show();
                    subscriptions.add(RxUtils
                            .loadImageBitmapObservable(getActivity(), imageUri)
                            .subscribe(bitmap -> {
                                imageView.setImage(ImageSource.bitmap(bitmap));
                                progressView.hide();
                            }, error -> {
                                progressView.hide();
                                retryHolder.setVisibility(View.VISIBLE);
                                // Setting a click listener also makes the container clickable
                                // again, which turns retry back on after it was disabled above.
                                retryContainer.setOnClickListener(v -> call());
                            }));

                }
            };

            loadImage.call();

            // The page's subscriptions are stored in the view's tag, and destroyItem reads them
            // back from there to cancel them.
            inflate.setTag(subscriptions);

            container.addView(inflate, 0);
            return inflate;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final RelativeLayout inflate = (RelativeLayout) object;
            final Subscription subscriptions = (Subscription) inflate.getTag();
            subscriptions.unsubscribe();
            container.removeView(inflate);
            pool.release(inflate);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page view and the object from instantiateItem are the same instance, so equality
            // identifies the page.
            return view.equals(o);
        }
    }
}
