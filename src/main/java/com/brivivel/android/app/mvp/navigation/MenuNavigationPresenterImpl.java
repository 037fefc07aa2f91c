/*
 * Drives the navigation menu. While a view is bound, it forwards footer visibility, the default
 * selected item and the basic, custom and event feature lists. It also keeps item visibility in
 * step with whether your events have hidden items and whether leads are available. A tapped
 * feature is either opened in an external browser, with profile data put into URL placeholders
 * when needed, or shown in the view. A shown feature is marked selected unless isSelectableFeature
 * excludes its type.
 */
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
import com.jakewharton.rx.transformer.ReplayingShare;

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

        // Merges a one-off profile refresh, whose errors are swallowed, with the ongoing profile
        // updates; ReplayingShare shares this and replays the last profile to new subscribers, so
        // openInBrowser's first() need not wait for a fresh emission.
        profileObservable = Observable.merge(
                profileReactiveDataset.update().onErrorResumeNext(Observable.empty()),
                profileReactiveDataset.getUpdates()
        ).compose(ReplayingShare.instance());
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscriptions) {
        // A new inner composite is made for each binding, which ties browser-opening work to the
        // view's lifetime; innerSubscription stays null until the first bind.
        innerSubscription = new CompositeSubscription();
        viewSubscriptions.add(innerSubscription);

        viewSubscriptions.add(appSettingsProvider.hubSettingsUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hubSettings -> view.onShowFooter(hubSettings.showPoweredBy))
        );

        viewSubscriptions.add(navigationProvider.getNavigationSelectionUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setDefaultSelectedFeature)
        );

        // Back to events is offered only when appMetadataHelper is not single and an event id is
        // present.
        view.showBackToEvents(!appMetadataHelper.isSingle() && eventId != null);

        setupFeatures(viewSubscriptions);
    }

    private void setupFeatures(final CompositeSubscription viewSubscriptions) {
        // combineLatest emits only once both sources have a value. The first source is a constant
        // false when single, and otherwise tracks whether your events have hidden items. The
        // second source begins with false through concat, so visibility is set at once, then
        // follows hub settings: it gives false when leads are disabled, and otherwise tells
        // whether the profile is not UNVERIFIED and is complete. For example, with leads on and a
        // verified but incomplete profile, leads stays false.
        viewSubscriptions.add(Observable.combineLatest(
            appMetadataHelper.isSingle() ? Observable.just(false) :
                eventsProvider.getEventsStateUpdates()
                    .map(eventsState -> eventsState.yourEvents().hasHidden()),
            Observable.concat(
                Observable.just(false),
                appSettingsProvider.hubSettingsUpdates()
                    .switchMap(hubSettings -> !hubSettings.leadsEnabled ?
                        Observable.just(false) :
                        Observable.merge(
                                    profileReactiveDataset.update().onErrorResumeNext(Observable.empty()),
                                    profileReactiveDataset.getUpdates()
                                ).compose(ReplayingShare.instance())
                                .filter(RxUtils.notNull)
                                .map(profile -> profile.verified != Profile.EmailVerified.UNVERIFIED
                                                && profile.isComplete()
                                )
                    )
            ),
            Pair::create
        )
            .subscribe(booleanPair -> navigationProvider.updateItemsVisibility(
                    booleanPair.first, // yourEvents.hasHidden
                    booleanPair.second // leads
                )
            )
        );

        // distinctUntilChanged skips re-rendering when the provider repeats an equal list; the
        // custom and event lists below work the same way.
        viewSubscriptions.add(navigationProvider.getBasicNavigationUpdates()
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(basicFeatures -> withView(v -> v.onBasicFeaturesReceived(basicFeatures)))
        );

        viewSubscriptions.add(navigationProvider.getCustomFeaturesUpdates()
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(customFeatures -> withView(v -> v.onCustomFeaturesReceived(customFeatures)))
        );

        viewSubscriptions.add(navigationProvider.getEventNavigationUpdates()
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventFeatures -> withView(v -> v.onEventFeaturesReceived(eventFeatures)))
        );
    }

    /**
     * Returns true only when the item is shown and recorded through selectItem. An externally
     * opened web feature is neither shown nor selected, and excluded types are shown but not
     * selected.
     */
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
        // openExternal is read through Utils.nullSafe with false as the fallback, so a web feature
        // without that setting is shown in the view instead.
        if (Utils.nullSafe(() -> feature.webview.openExternal, false)) {
            final String url = feature.webview.url;
            final Uri uri = Uri.parse(url);
            // URLs with placeholders wait for the first profile, get contact info filled in and
            // open later, tracked in innerSubscription; the method still returns true straight
            // away.
            if (Utils.areFeaturePlaceholdersPresent(uri)) {
                innerSubscription.add(profileObservable.first()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(profile -> Utils.replaceUrlParamsWithContactInfo(profile, uri))
                        .subscribe(this::openUrlInBrowser)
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
        // Excluded types are still shown by onFeatureSelected, which just skips selectItem for
        // them.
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
