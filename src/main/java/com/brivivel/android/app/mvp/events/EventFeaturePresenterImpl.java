/*
 * Shows a single event feature screen. init stores the feature, and binding observes the app
 * colors cursor. Each color emission applies the colors to the view and then re-sends the feature
 * to the view method for its concrete type. Speakers, sponsors and exhibitors each have their own
 * callback; any other type, or a null feature, gets colors only. Because the dispatch runs on
 * every color emission, the feature is shown again whenever the colors change.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class EventFeaturePresenterImpl extends BasePresenter<EventFeaturePresenter.View>
                                       implements EventFeaturePresenter {

    private final Cursor<AppearanceSettings.Colors> appColors;

    /**
     * Stays null until init is called; a null feature matches none of the instanceof checks.
     */
    private Feature feature;

    EventFeaturePresenterImpl(Cursor<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    public void init(Feature feature) {
        this.feature = feature;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscriptions) {

        // The cursor is wrapped as an observable, and showFeature runs on the main thread for each
        // colors value it emits.
        subscriptions.add(com.yheriatovych.reductor.rx.RxStore
                .asObservable(appColors)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFeature));
    }

    private void showFeature(AppearanceSettings.Colors appColors) {

        // Colors are applied before the feature, so the feature view is drawn with the current
        // colors.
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
