/*
 * Declares the contract for an event feature screen: init receives a Feature, and the view has one
 * callback each for speaker, sponsor and exhibitor features.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface EventFeaturePresenter extends Presenter<EventFeaturePresenter.View> {

    void init(Feature feature);

    interface View extends ColoredAppView {
        void onShowSpeakers(SpeakersFeature speakers);

        void onShowSponsors(SponsorsFeature sponsors);

        void onShowExhibitors(ExhibitorsFeature feature);

    }
}
