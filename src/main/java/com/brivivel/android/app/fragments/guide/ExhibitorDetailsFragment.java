/*
 * Shows the detail screen for one exhibitor, taking the exhibitor passed in its navigation
 * parameters and refreshing it from the current app config. The base details fragment calls the
 * Identifiable-typed hooks, and each one casts to Exhibitor and forwards to an Exhibitor-typed
 * overload. Those overloads read the stored mExhibitor field rather than their argument.
 * getItemData swaps that field for the matching full record when any exhibitors feature holds one,
 * so later reads see the fuller data. onViewCreated wires a title animator to the app bar, and
 * bindItem adds the bookmark and notes controls on top of the base binding.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;

import java.util.List;

public class ExhibitorDetailsFragment extends SocialDetailsFragment implements ParametrizedFragment<ExhibitorParams>, AppStageInjectable {

    /**
     * Set from the navigation parameters in onCreate and replaced in getItemData by the config's
     * copy with the same id; every Exhibitor-typed getter below reads this field.
     */
    private Exhibitor mExhibitor;
    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    /**
     * The casts in these hook overrides assume the item handed in is an Exhibitor, as getItem
     * returns; any other Identifiable would throw ClassCastException.
     */
    @Override
    protected List getFiles(Identifiable item) {
        return getFiles((Exhibitor) item);
    }

    @Override
    protected void bindItem(AppStageConfig config, Identifiable item) {
        bindItem(config, (Exhibitor) item);
    }

    @Override
    protected Identifiable getItem() {
        return getExhibitor();
    }

    @Override
    protected String getProfile(Identifiable item) {
        return getProfile((Exhibitor) item);
    }

    @Override
    protected Drawable getPlaceholder(Identifiable item) {
        return getPlaceholder((Exhibitor) item);
    }

    @Override
    protected String getLinkedin(Identifiable item) {
        return getLinkedin((Exhibitor) item);
    }

    @Override
    protected String getFacebook(Identifiable item) {
        return getFacebook((Exhibitor) item);
    }

    @Override
    protected String getGoogle(Identifiable item) {
        return getGoogle((Exhibitor) item);
    }

    @Override
    protected String getTwitter(Identifiable item) {
        return getTwitter((Exhibitor) item);
    }

    @Override
    protected String getWebsite(Identifiable item) {
        return getWebsite((Exhibitor) item);
    }

    @Override
    protected String getPhone(Identifiable item) {
        return getPhone((Exhibitor) item);
    }

    @Override
    protected String getEmail(Identifiable item) {
        return getEmail((Exhibitor) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExhibitorParams params = getContentParams(this);
        mExhibitor = params.exhibitor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from mExhibitor as it stands when the view is created, together with the title
        // from getTitle, and then handed to the app bar layout through AnimatableAppBarBehavior.
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mExhibitor, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    protected Exhibitor getExhibitor() {
        return mExhibitor;
    }

    /**
     * Like the other Exhibitor-typed getters, this ignores its item argument and returns the field
     * from mExhibitor, so the result follows whatever getItemData last stored there.
     */
    protected List<FileItem> getFiles(Exhibitor item) {
        return mExhibitor.files;
    }

    protected String getEmail(Exhibitor item) {
        return mExhibitor.email;
    }

    protected String getPhone(Exhibitor item) {
        return  mExhibitor.phone;
    }

    protected String getWebsite(Exhibitor item) {
        return  mExhibitor.website;
    }

    protected String getTwitter(Exhibitor item) {
        return  mExhibitor.twitter;
    }

    protected String getGoogle(Exhibitor item) {
        return  mExhibitor.google;
    }

    protected String getFacebook(Exhibitor item) {
        return  mExhibitor.facebook;
    }

    protected String getLinkedin(Exhibitor item) {
        return  mExhibitor.linkedin;
    }

    protected String getProfile(Exhibitor item) {
        return  mExhibitor.profile;
    }

    @Override
    protected ItemData<Exhibitor> getItemData(AppStageConfig config) {
        // All three stay null unless some feature holds an exhibitor with the same id, in which
        // case that feature's id and type are captured alongside it.
        Exhibitor exhibitorFull = null;
        String exhibitorsFeatureId = null;
        String exhibitorsFeatureType = null;

        // look up the full exhibitor by id in the current config
        for (ExhibitorsFeature exhibitorsFeature : config.data.getFeaturesByClass(ExhibitorsFeature.class)) {
            for (Exhibitor e : exhibitorsFeature.exhibitors()) {
                // The first match wins: if the id appears in the second of two features, the whole
                // first feature is scanned, the inner break fires in the second, and the check
                // after the inner loop stops the outer scan.
                if (e.id.equals(mExhibitor.id)) {
                    exhibitorFull = e;
                    exhibitorsFeatureId = exhibitorsFeature.id();
                    exhibitorsFeatureType = exhibitorsFeature.type();
                    break;
                }
            }

            if (exhibitorFull != null) {
                break;
            }
        }

        // With no match, mExhibitor keeps the copy from the parameters, and the feature id and
        // type passed to ItemData.create are null.
        if (exhibitorFull != null) {
            mExhibitor = exhibitorFull;
        }

        // Attached maps are looked up by the exhibitor's id in the same config that was searched
        // above.
        return ItemData.create(mExhibitor, Utils.findAttachedMaps(mExhibitor.id, config), exhibitorsFeatureId, exhibitorsFeatureType);
    }

    protected void bindItem(AppStageConfig config, Exhibitor item) {
        super.bindItem(config, item);
        // Binds the bookmark and notes controls to the menu FAB for this item and registers the
        // returned subscription with the fragment.
        addSubscription(guideActionFabController.bindBookmarkAndNotesButton(item, mMenuFab, getBaseActivity()));
    }

    protected Drawable getPlaceholder(Exhibitor item) {
        // The same wide placeholder drawable is returned for every exhibitor.
        return getResources().getDrawable(R.drawable.wide_guide_placeholder);
    }

    @Override
    protected boolean isOval() {
        return false;
    }

    @Override
    public void injectMembers(AppStageComponent injector) {
        injector.inject(this);
    }
}
