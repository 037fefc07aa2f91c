package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.f.a.e_2;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class EventFeaturePresenterImpl extends BasePresenter<EventFeaturePresenter.View>
                                       implements EventFeaturePresenter {

    private final e_2<AppearanceSettings.Colors> appColors;

    private Feature feature;

    EventFeaturePresenterImpl(e_2<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    public void init(Feature feature) {
        this.feature = feature;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {

        subscriptions.a(com.f.a.c.a_2
                .a(appColors)
                .a(AndroidSchedulers.mainThread())
                .d(this::showFeature));
    }

    private void showFeature(AppearanceSettings.Colors appColors) {

        withView(v -> v.setAppColors(appColors));

        if (feature instanceof SpeakersFeature) {
            withView(v -> v.onShowSpeakers((SpeakersFeature) feature));

        } else if (feature instanceof SponsorsFeature) {
            withView(v -> v.onShowSponsors((SponsorsFeature) feature));

        } else if (feature instanceof ExhibitorsFeature) {
            withView(v -> v.onShowExhibitors((ExhibitorsFeature) feature));
        }
    }
}
