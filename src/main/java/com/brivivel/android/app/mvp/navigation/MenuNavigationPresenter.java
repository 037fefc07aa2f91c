/*
 * Contract for the navigation menu: the view receives basic, custom and event feature lists,
 * footer and back-to-events visibility, a default selection, and requests to show a feature or
 * open a URL, while onFeatureSelected returns a selection flag.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface MenuNavigationPresenter extends Presenter<MenuNavigationPresenter.View> {

    interface View {
        void onBasicFeaturesReceived(List<Feature> items);
        void onCustomFeaturesReceived(List<Feature> items);
        void onEventFeaturesReceived(List<Feature> items);
        void setDefaultSelectedFeature(String feature);
        void onShowFeature(Feature feature);
        void onShowBrowser(String urlToOpen);
        void showBackToEvents(boolean shouldShow);
        void onShowFooter(boolean shouldShow);
    }

    boolean onFeatureSelected(Feature item);

}
