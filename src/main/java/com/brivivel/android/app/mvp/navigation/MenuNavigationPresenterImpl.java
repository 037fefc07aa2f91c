package com.brivivel.android.app.mvp.navigation;

import android.net.Uri;
import android.util.Pair;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.b.b.a.a_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MenuNavigationPresenterImpl extends BasePresenter<MenuNavigationPresenter.View>
        implements MenuNavigationPresenter {

    private CompositeSubscription innerSubscription;

    private final AppSettingsProvider appSettingsProvider;
    private final AppMetadataHelper appMetadataHelper;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final NavigationProvider navigationProvider;
    private final Observable<Profile> profileObservable;

    @EventId String eventId;
    EventsProvider eventsProvider;

    MenuNavigationPresenterImpl(final AppSettingsProvider appSettingsProvider,
                                final AppMetadataHelper appMetadataHelper,
                                final ProfileReactiveDataset profileReactiveDataset,
                                final NavigationProvider navigationProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.appMetadataHelper = appMetadataHelper;
        this.profileReactiveDataset = profileReactiveDataset;
        this.navigationProvider = navigationProvider;

        profileObservable = Observable.c(
                profileReactiveDataset.update().h(Observable.c()),
                profileReactiveDataset.getUpdates()
        ).a(a_2.a());
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscriptions) {
        innerSubscription = new CompositeSubscription();
        viewSubscriptions.a(innerSubscription);

        viewSubscriptions.a(appSettingsProvider.hubSettingsUpdates()
                .a(AndroidSchedulers.a())
                .d(hubSettings -> view.onShowFooter(hubSettings.showPoweredBy))
        );

        viewSubscriptions.a(navigationProvider.getNavigationSelectionUpdates()
            .a(AndroidSchedulers.a())
            .d(view::setDefaultSelectedFeature)
        );

        view.showBackToEvents(!appMetadataHelper.isSingle() && eventId != null);

        setupFeatures(viewSubscriptions);
    }

    private void setupFeatures(final CompositeSubscription viewSubscriptions) {
        viewSubscriptions.a(Observable.a(
            appMetadataHelper.isSingle() ? Observable.b(false) :
                eventsProvider.getEventsStateUpdates()
                    .k(eventsState -> eventsState.yourEvents().hasHidden()),
            Observable.b(
                Observable.b(false),
                appSettingsProvider.hubSettingsUpdates()
                    .o(hubSettings -> !hubSettings.leadsEnabled ?
                        Observable.b(false) :
                        Observable.c(
                                    profileReactiveDataset.update().h(Observable.c()),
                                    profileReactiveDataset.getUpdates()
                                ).a(a_2.a())
                                .f(RxUtils.notNull)
                                .k(profile -> profile.verified != Profile.EmailVerified.UNVERIFIED
                                                && profile.isComplete()
                                )
                    )
            ),
            Pair::create
        )
            .d(booleanPair -> navigationProvider.updateItemsVisibility(
                    booleanPair.first, // yourEvents.hasHidden
                    booleanPair.second // leads
                )
            )
        );

        viewSubscriptions.a(navigationProvider.getBasicNavigationUpdates()
                        .i()
                        .a(AndroidSchedulers.a())
                        .d(basicFeatures -> withView(v -> v.onBasicFeaturesReceived(basicFeatures)))
        );

        viewSubscriptions.a(navigationProvider.getCustomFeaturesUpdates()
                        .i()
                        .a(AndroidSchedulers.a())
                        .d(customFeatures -> withView(v -> v.onCustomFeaturesReceived(customFeatures)))
        );

        viewSubscriptions.a(navigationProvider.getEventNavigationUpdates()
                        .i()
                        .a(AndroidSchedulers.a())
                        .d(eventFeatures -> withView(v -> v.onEventFeaturesReceived(eventFeatures)))
        );
    }

    @Override
    public boolean onFeatureSelected(Feature item) {
        final boolean select;
        if (item instanceof WebViewFeature && openInBrowser((WebViewFeature) item)) {
            select = false;
        } else {
            withView(view -> view.onShowFeature(item));
            if (isSelectableFeature(item)) {
                navigationProvider.selectItem(item.id());
                select = true;
            } else {
                select = false;
            }
        }
        return select;
    }

    private boolean openInBrowser(final WebViewFeature feature) {
        final boolean opened;
        if (Utils.nullSafe(() -> feature.webview.openExternal, false)) {
            final String url = feature.webview.url;
            final Uri uri = Uri.parse(url);
            if (Utils.areFeaturePlaceholdersPresent(uri)) {
                innerSubscription.a(profileObservable.j()
                        .a(AndroidSchedulers.a())
                        .k(profile -> Utils.replaceUrlParamsWithContactInfo(profile, uri))
                        .d(this::openUrlInBrowser)
                );
            } else {
                openUrlInBrowser(url);
            }
            opened = true;
        } else {
            opened = false;
        }
        return opened;
    }

    //some items should not register user choice
    private boolean isSelectableFeature(final Feature item) {
        return !(
                item instanceof FavoritesNotesFeature ||
                item instanceof ContactScanFeature ||
                item instanceof EventCodeFeature ||
                item instanceof EventSearchFeature
            );
    }

    private void openUrlInBrowser(final String url) {
        withView(view -> view.onShowBrowser(url));
    }

}
