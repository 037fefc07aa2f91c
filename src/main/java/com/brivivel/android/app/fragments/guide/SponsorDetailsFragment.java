/*
 * Shows the detail screen for one sponsor on top of a shared social-details base class. The
 * sponsor arrives through navigation params in onCreate. getItemData later swaps it for the
 * matching sponsor found in the config's SponsorsFeature lists, so the getters below read that
 * refreshed copy. onViewCreated attaches a title animator to the app bar. bindDetails adds
 * bookmark and notes actions to the menu FAB.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;

import java.util.List;

public class SponsorDetailsFragment extends SocialDetailsFragment<Sponsor> implements
        ParametrizedFragment<SponsorParams>,
        AppStageInjectable {

    /**
     * Set from the navigation params in onCreate and replaced in getItemData when the config holds
     * a sponsor with the same id; most getters read this field, while getWebsite reads its
     * argument.
     */
    private Sponsor mSponsor;
    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, because the title animator there is built from mSponsor.
        mSponsor = getContentParams(this).sponsor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new animator is made for each created view, using the sponsor's current state and the
        // title for the current context.
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mSponsor, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected boolean isOval() {
        return false;
    }

    @Override
    protected boolean isRatingEnabled() {
        return false;
    }

    @Override
    protected Sponsor getItem() {
        return mSponsor;
    }

    @Override
    protected List<FileItem> getFiles(Sponsor item) {
        return mSponsor.files;
    }

    @Override
    protected String getEmail(Sponsor item) {
        return mSponsor.email;
    }

    @Override
    protected String getPhone(Sponsor item) {
        return mSponsor.phone;
    }

    @Override
    protected String getWebsite(Sponsor item) {
        return item.website;
    }

    @Override
    protected String getProfile(Sponsor item) {
        return mSponsor.profile;
    }

    @Override
    protected String getTwitter(Sponsor item) {
        return mSponsor.twitter;
    }

    @Override
    protected String getGoogle(Sponsor item) {
        return mSponsor.google;
    }

    @Override
    protected String getFacebook(Sponsor item) {
        return mSponsor.facebook;
    }

    @Override
    protected String getLinkedin(Sponsor item) {
        return mSponsor.linkedin;
    }

    @Override
    protected ItemData<Sponsor> getItemData(AppStageConfig config) {
        // These stay null when no feature holds the sponsor id; the stored sponsor is then kept,
        // and ItemData gets a null feature id and type.
        String featureId = null;
        String featureType = null;
        Sponsor sponsor = null;

        final List<SponsorsFeature> sponsorsFeatures = config.data.getFeaturesByClass(SponsorsFeature.class);

        // look up the current version of the sponsor and the feature that contains it
        L:
        for (SponsorsFeature feature : sponsorsFeatures) {
            for (Sponsor sponsorFound : feature.sponsors()) {
                if (sponsorFound.id.equals(mSponsor.id)) {
                    featureId = feature.id();
                    featureType = feature.type();
                    sponsor = sponsorFound;
                    // The labeled break leaves both loops at the first match, so if several
                    // features list the same id, the earliest feature in list order wins.
                    break L;
                }
            }
        }

        if (sponsor != null) {
            mSponsor = sponsor;
        }

        // Attached maps are looked up by the sponsor id in the same config, after any replacement
        // above.
        return ItemData.create(mSponsor,
                Utils.findAttachedMaps(mSponsor.id, config),
                featureId,
                featureType);
    }

    @Override
    protected void bindDetails(AppStageConfig config, Sponsor item) {
        super.bindDetails(config, item);
        // The returned subscription is registered through addOnDestroySubscription, tying it to
        // the fragment's destroy step.
        addOnDestroySubscription(guideActionFabController.bindBookmarkAndNotesButton(item, mMenuFab, getBaseActivity()));
    }

    @Override
    protected Drawable getPlaceholder(Sponsor item) {
        // Every sponsor gets the same wide placeholder; the item is not consulted.
        return getResources().getDrawable(R.drawable.wide_guide_placeholder);
    }

    @Override
    public void injectMembers(AppStageComponent c) {
        c.inject(this);
    }
}
